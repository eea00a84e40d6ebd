/*
 * Mutable two-value holder with value equality. equals compares both fields with
 * ObjectsCompat.equals, so two nulls count as equal, and hashCode XORs the fields' hashes with
 * null taken as 0.
 */
package util.pool;

import androidx.core.util.ObjectsCompat;

public class Pair<F, S> {

    public F first;
    public S second;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes (a, b) and (b, a) hash alike, and equal fields cancel, so ("x", "x") hashes to
        // 0.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("Pair{").append(first).append(" ")
                .append(second).append("}").toString();
    }
}
