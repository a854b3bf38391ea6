/*
 * Pairs two Maybe slots, of which the factories fill exactly one: ofLeft fills the left slot and
 * ofRight the right one. isLeft reports whether the left slot is present.
 */
package app.data;

import app.function.Maybe;

/** Holds either a left value or a right value. */
public final class Optional<L, R> {
    private final Maybe<L> left;
    private final Maybe<R> right;

    private Optional(Maybe<L> left, Maybe<R> right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> Optional<L, R> ofLeft(L value) {
        return new Optional<>(Maybe.of(value), Maybe.<R>empty());
    }

    public static <L, R> Optional<L, R> ofRight(R value) {
        return new Optional<>(Maybe.<L>empty(), Maybe.of(value));
    }

    /**
     * Another name for ofRight.
     */
    public static <L, R> Optional<L, R> withRight(R value) {
        return ofRight(value);
    }

    public boolean isLeft() {
        return left.isPresent();
    }

    public Maybe<L> left() {
        return left;
    }

    public Maybe<R> right() {
        return right;
    }
}
