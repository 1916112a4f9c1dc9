/*
 * An inclusive int range built on IntProgression. Any two empty ranges (first greater than last)
 * are equal and share hash -1, and step is never compared.
 */
package range;

public final class IntRange extends IntProgression {

    /**
     * 1..0 is empty, so EMPTY equals every other empty range.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                IntRange intRange = (IntRange) other;
                if (this.first != intRange.first || last != intRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..5 hashes to 31*2+5 = 67. Equal non-empty ranges share first and last, so
        // they share the hash.
        return (31 * first) + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
