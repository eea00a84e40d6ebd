/*
 * Glide cache key that wraps any non-null object. Equality, hash code and disk-cache digest bytes
 * all come from that wrapped object.
 */
package cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest sees only the object's toString text in Key.CHARSET, so two objects with
        // equal text produce the same disk key.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            // Equality delegates to the wrapped object, which keeps it consistent with hashCode.
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ObjectKey{object=");
        builder.append(this.object);
        builder.append('}');
        return builder.toString();
    }
}
