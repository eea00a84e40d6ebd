/*
 * Indexes CA certificates by subject name so a certificate's issuer can be found by looking up its
 * issuer name and then checking the signature. The constructor groups the given certificates once,
 * and findByIssuerAndSignature only reads that map.
 */
package certs;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class TrustAnchorStore implements TrustRootIndex {
    /**
     * Each set keeps insertion order, and a certificate passed twice is stored once in its
     * subject's set.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public TrustAnchorStore(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map map = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Certificates sharing a subject name go into the same set; for example, two CA
            // certificates with one subject but different keys are both kept.
            Object certs = map.get(subjectX500Principal);
            if (certs == null) {
                certs = new LinkedHashSet();
                map.put(subjectX500Principal, certs);
            }
            ((Set) certs).add(caCert);
        }
        this.certsByIssuer = map;
    }

    /**
     * Returns the first CA certificate whose public key verifies the given certificate, or null.
     */
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Set set = this.certsByIssuer.get(issuerX500Principal);
        // With no CA under the issuer name, the method returns null without checking any
        // signature.
        if (set == null) {
            return null;
        }
        Object issuer = null;
        for (Object candidate : set) {
            X509Certificate caCert = (X509Certificate) candidate;
            boolean verified = true;
            try {
                // Any exception from verify, such as a bad signature or an unsupported key, marks
                // this candidate as not matching, and the next one is tried.
                certificate.verify(caCert.getPublicKey());
            } catch (Exception unused) {
                verified = false;
            }
            if (verified) {
                issuer = candidate;
                break;
            }
        }
        // Null when every candidate with the matching name fails verification.
        return (X509Certificate) issuer;
    }

    public boolean equals(Object other) {
        // Two stores are equal when their maps hold the same subjects mapped to equal sets.
        return other == this || ((other instanceof TrustAnchorStore) && Intrinsics.areEqual(((TrustAnchorStore) other).certsByIssuer, this.certsByIssuer));
    }

    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
