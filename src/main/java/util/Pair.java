package util;

/**
 * An immutable pair of a list of items and the kind of update that produced it.
 */
public final class Pair<A, B> {
    public final A items;
    public final B type;

    public Pair(A items, B type) {
        this.items = items;
        this.type = type;
    }
}
