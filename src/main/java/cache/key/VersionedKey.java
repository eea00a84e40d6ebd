/*
 * Glide key that pairs an inner key with an integer version. Changing the version changes both
 * equality and the disk-cache digest, so cached entries under the old version stop matching.
 */
package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class VersionedKey implements Key {
    public final int version;
    public final Key key;

    public VersionedKey(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // ByteBuffer writes big-endian, so version 1 adds the bytes 00 00 00 01 after the inner
        // key's own digest bytes.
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
        // The hash mixes both fields, matching equals, which needs both to agree.
        return Util.hashCode(this.key, this.version);
    }
}
