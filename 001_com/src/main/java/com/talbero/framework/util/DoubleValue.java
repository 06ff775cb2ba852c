package com.talbero.framework.util;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.Nullable;

/**
 * A simple immutable data structure for returning or passing two values in an expression or method, for purposes of
 * less syntactic overhead.
 *
 * <b>It is usually a mistake to use generics, or something similar, to replace an object that can be instantiated and
 * still provide the same functionality, but be named, providing more clear semantics.</b>
 *
 * The following usages are encouraged:
 * <ul>
 * <li> When the use of the second value is so obvious that a good name for an object referencing the class seems just
 * a synonym for the class name.  For example, building a cartesian product space, or iterating over it.
 * <li> When the returned class is used only in one isolated location.
 * </ul>
 * And the following usage is discouraged:
 * <li> Instead of a class that is useful in at least three places, even if the class only has an additional constructor
 * method or two and aliases to its members.
 *
 * A particularly egregious use, that should be refactored at every opportunity,
 * is: Map<Key, DoubleValue<Key, SomeOtherObjectThatCouldBeAValueObject>>
 *
 * Immutable Support Pair Class
 */
@Immutable
public final class DoubleValue<T, U> {
    /**
     * Either value may be null. References are stored as given, so the pair is only as immutable
     * as the objects it holds.
     */
    public DoubleValue(@Nullable T inFirst, @Nullable U inSecond) {
        _first = inFirst;
        _second = inSecond;
    }

    /**
     * There is no equals or hashCode override, so two pairs with equal contents are different keys
     * in a map or set.
     */
    @Nullable
    public T getFirst() {
        return _first;
    }

    @Nullable
    public U getSecond() {
        return _second;
    }

    @Nullable
    private final T _first;
    @Nullable
    private final U _second;
}
