package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import q2.l_2;

import u1.e_2;

/**
 * Key that combines another key with an int version, so a different version gives a different key.
 */
public final class VersionedKey implements e_2 {
    public final int version;
    public final e_2 key;

    public VersionedKey(int version, e_2 key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        this.key.b(messageDigest);
        // The version goes after the inner key as 4 big-endian bytes; for example, 1 becomes 00 00
        // 00 01.
        byte[] array = ByteBuffer.allocate(4).putInt(this.version).array();
        messageDigest.update(array);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VersionedKey)) {
            return false;
        }
        VersionedKey versionedKey = (VersionedKey) obj;
        if (this.version == versionedKey.version && this.key.equals(versionedKey.key)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return l_2.g(this.key, this.version);
    }
}
