package util.pool;

public class Pair<F, S> {

    public F first;
    public S second;

    @Override
    public boolean equals(Object o) {
        // Any Pair matches, because the generic types are not compared.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return ObjectUtils.equal(p.first, first) && ObjectUtils.equal(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes with null counted as 0, so (a, b) and (b, a) hash the same.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return androidx.activity.e_2.a("Pair{").append(first).append(" ")
                .append(second).append("}").toString();
    }
}
