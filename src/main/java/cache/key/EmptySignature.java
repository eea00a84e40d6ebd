package cache.key;

import java.security.MessageDigest;

import u1.e_2;

/**
 * Singleton key that adds no bytes to the digest.
 */
public final class EmptySignature implements e_2 {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void b(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
