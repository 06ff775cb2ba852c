package com.talbero.framework.util;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Static utility methods pertaining to {@link Predicate} instances.
 */
public final class Predicates {
    private Predicates() {
    }

    /** Returns a predicate that always evaluates to {@code true}. */
    @SuppressWarnings("unchecked")
    public static <T> Predicate<T> alwaysTrue() {
        // The intersection cast makes the lambda Serializable; the suite asserts the same instance
        // comes back on each call.
        return (Predicate<T> & Serializable) t -> true;
    }

    /** Returns a predicate that always evaluates to {@code false}. */
    @SuppressWarnings("unchecked")
    public static <T> Predicate<T> alwaysFalse() {
        return (Predicate<T> & Serializable) t -> false;
    }

    /**
     * Returns true if the input is equal to target by {@link Objects#equals(Object, Object)}.
     *
     * If target is null, the {@link #isNull()} predicate is returned instead.
     */
    @SuppressWarnings({ "unchecked", "Java8MapApi" })
    public static <T> Predicate<T> equalTo(final T inTarget) {
        // A null target falls back to isNull(), so equalTo(null) matches only null.
        return inTarget == null
                ? Predicates.isNull()
                : (Predicate<T> & Serializable) inTest -> Objects.equals(inTest, inTarget);
    }

    /** Returns true if the input is {@link Objects#isNull(Object)}. */
    @SuppressWarnings("unchecked")
    public static <T> Predicate<T> isNull() {
        return (Predicate<T> & Serializable) Objects::isNull;
    }

    /** Returns true if the input {@code Objects#nonNull(Object)}. */
    @SuppressWarnings("unchecked")
    public static <T> Predicate<T> isNotNull() {
        return (Predicate<T> & Serializable) Objects::nonNull;
    }

    /**
     * Returns a predicate that evaluates to {@code true} if the given predicate evaluates to {@code
     * false}.
     */
    public static <T> Predicate<T> not(final Predicate<T> inPredicate) {
        return inPredicate.negate();
    }

    /**
     * Returns a predicate that evaluates to {@code true} if the class of the given object is exactly
     * the given class. If the object is {@code null}, it tests {@code false}.
     */
    public static <T> Predicate<Object> matchesClass(final Class<T> inClass) {
        return new MatchesClassPredicate<>(inClass);
    }

    /**
     * Returns the elements of {@code unfiltered} that satisfy a predicate. The resulting iterable's
     * iterator does not support {@code remove()}.
     */
    public static <T> Iterable<T> filter(
            final Iterable<T> inUnfiltered,
            final Predicate<? super T> inRetainIfTrue) {
        // Adapts the java.util.function predicate to Guava's type. The result is a lazy view, so
        // later changes to the input show through.
        return Iterables.filter(inUnfiltered, inRetainIfTrue::test);
    }

    static class MatchesClassPredicate<S>
            implements Predicate<S>, Serializable {

        MatchesClassPredicate(final Class<?> inClazz) {
            // Abstract classes and interfaces are rejected because no object's getClass() can
            // equal them, so the predicate could never be true.
            Preconditions.checkArgument(!Modifier.isAbstract(inClazz.getModifiers()));
            // The following constraint is based on the limitation that only instances
            // of final and exactly matching classes can pass the test.
            Preconditions.checkArgument(!Modifier.isInterface(inClazz.getModifiers()));
            this._clazz = Preconditions.checkNotNull(inClazz);
        }

        @SuppressWarnings("GetClassOnAnonymousOrLocal") // The check is to avoid anonymous extensions.
        @Override
        public boolean test(final S inTest) {
            // Exact class match only: subclasses and superclasses of _clazz test false.
            return inTest != null && inTest.getClass() == _clazz;
        }

        @Override
        public String toString() {
            return "Predicates.matchesClass(" + _clazz + ')';
        }

        /**
         * Class is serializable, so the predicate survives serialization with the same Class
         * object.
         */
        final Class<?> _clazz;
    }

    /**
     * Returns a predicate that evaluates to {@code true} if any of its components evaluates to
     * {@code true}. The components are evaluated in order, and evaluation will be "short-circuited"
     * as soon as a true predicate is found. Without components, it evaluates to {@code false}.
     */
    public static <T> Predicate<T> or(final Predicate<? super T>... inPredicates) {
        return Predicates.<T>orStream(Arrays.stream(inPredicates));
    }

    /**
     * Returns a predicate that evaluates to {@code true} if any of its components evaluates to
     * {@code true}. The components are evaluated in order, and evaluation will be "short-circuited"
     * as soon as a true predicate is found. Without components, it evaluates to {@code false}.
     */
    public static <T> Predicate<T> or(final Iterable<Predicate<? super T>> inPredicates) {
        return orStream(StreamSupport.stream(inPredicates.spliterator(), false));
    }

    /**
     * Left fold: p1.or(p2).or(p3) tests in argument order and stops at the first true. An empty
     * stream gives a predicate that is always false.
     */
    static <T> Predicate<T> orStream(final Stream<Predicate<? super T>> inStream) {
        //noinspection unchecked
        return inStream
                .map(Predicate.class::cast)
                .reduce(Predicate::or)
                .orElse(t -> false);
    }

}
