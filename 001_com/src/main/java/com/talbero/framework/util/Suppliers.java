package com.talbero.framework.util;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang.reflect.ConstructorUtils;

/**
 * Utilities for {@link java.util.function.Supplier}.
 */
public final class Suppliers {

    /**
     * Static utilities only; no instances.
     */
    private Suppliers() {
    }

    /**
     * Returns a {@link Supplier} which produces a new instance of a class using a no-arg
     * constructor. Suppliers returned by this method are {@link Serializable}.
     * 
     * @param inClass the class to instantiate via its no-arg constructor
     * @return a serializable supplier
     * @throws IllegalArgumentException if the call to {@link Class#newInstance}
     *         throws an {@link ReflectiveOperationException}
     */
    public static <T> Supplier<T> newInstance(final Class<T> inClass) {
        // The intersection cast makes the lambda serializable. Without it, copying the supplier
        // fails.
        return (Supplier<T> & Serializable) () -> {
            try {
                // Class.newInstance lets exceptions thrown by the constructor pass through
                // unwrapped. Only the reflective failures are wrapped.
                return inClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        };
    }

    /**
     * Returns a {@link Supplier} which produces new instances of the type produced by
     * {@code inConstructor} by invoking the given constructor with the given parameters.
     * 
     * @param <S> the type produced by the constructor
     * @param inConstructor the constructor
     * @param inParameters the parameters to supply to the constructor
     * @return the supplier
     * 
     * @see NewInstanceSupplier
     */
    public static <S> Supplier<S> fromConstructor(final Constructor<S> inConstructor,
                                                  final Object... inParameters) {
        return new NewInstanceSupplier<>(inConstructor, inParameters);
    }

    /**
     * Returns a {@link Supplier} which produces new instances of the type specified by
     * {@code inClass} by invoking a matching constructor with the given parameters.
     * 
     * @param <S> the type produced by the constructor
     * @param inClass the type produced
     * @param inParameters the parameters to supply to the constructor
     * @return the supplier
     * @throws IllegalArgumentException if a matching constructor could not be found
     * 
     * @see NewInstanceSupplier
     */
    public static <S> Supplier<S> fromConstructor(final Class<S> inClass,
                                                  final Object... inParameters) {
        // Parameter types come from the runtime class of each argument, so a null argument throws
        // NullPointerException here. Assignable types also match, for example a LinkedList
        // argument selects ArrayList(Collection).
        final Class<?>[] parameterTypes =
            Arrays.stream(inParameters)
                  .map(Object::getClass)
                  .toArray(Class<?>[]::new);
        final Constructor<S> c =
                ConstructorUtils.getMatchingAccessibleConstructor(inClass,
                                                                  parameterTypes);
        // A missing constructor fails when the supplier is built, not on each get.
        if (c == null) {
            throw new IllegalArgumentException("cannot locate constructor matching "
                    + inClass + ' ' + Arrays.toString(parameterTypes));
        }
        return fromConstructor(c, inParameters);
    }

    /**
     * Returns a {@link Serializable} supplier which always returns the given object.
     * 
     * @param <S> the supplied type
     * @param inInstance the instance to supply
     * @return the supplier
     */
    public static <S> Supplier<S> ofInstance(S inInstance) {
        return new SupplierOfInstance<>(inInstance);
    }

    /**
     * Returns a generic function which invokes {@link Supplier#get()} on its single
     * argument. The function is {@link java.io.Serializable Serializable}.
     * 
     * @param <S> the supplied type
     * @return the supplier function
     */
    public static <S> Function<Supplier<S>, S> supplierFunction() {
        // The intersection cast makes the method reference serializable.
        return (Function<Supplier<S>, S> & Serializable) Supplier::get;
    }

    /**
     * Returns a serializable composed supplier that first obtains a value from
     * {@code inSupplier}, and then applies {@code inFunction} to the result. If evaluation
     * of either throws an exception, it is relayed to the caller of the composed
     * supplier.
     * 
     * @param <S> the type of supplied value
     * @param <T> the type returned by the {@code inFunction} function
     * @param inFunction the function to apply after the supplier is applied
     * @param inSupplier the supplier to apply before the function is applied
     * @return a composed supplier that first applies {@code inSupplier} and then applies
     *         {@code inFunction}
     */
    public static <S, T> Supplier<T> compose(final Function<? super S, T> inFunction,
                                             final Supplier<S> inSupplier) {
        // The lambda captures both arguments. Serializing it therefore also requires inFunction
        // and inSupplier to be serializable.
        return (Supplier<T> & Serializable) () -> inFunction.apply(inSupplier.get());
    }

    /**
     * Returns a supplier which passes any value produced by the supplied {@code inSupplier} to the {@code inConsumer}.
     *
     * @param <S> the supplied type
     * @param inSupplier the wrapped supplier
     * @param inConsumer the consumer
     * @return a decorated supplier
     */
    public static <S> Supplier<S> withConsumer(Supplier<S> inSupplier, Consumer<S> inConsumer) {
        return new SupplierWithConsumer<>(inSupplier, inConsumer);
    }

    /**
     * A supplier which passes any object produced by its wrapped supplier to a consumer.
     *
     * @param <T> the type supplied
     */
    private static class SupplierWithConsumer<T> implements Supplier<T>, Serializable {

        SupplierWithConsumer(Supplier<T> inSupplier, Consumer<T> inConsumer) {
            _supplier = inSupplier;
            _consumer = inConsumer;
        }

        @Override
        public T get() {
            // The consumer sees the same object that is returned, on every call. If the consumer
            // throws, nothing is returned.
            T t = _supplier.get();
            _consumer.accept(t);
            return t;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("_supplier", _supplier)
                    .add("_consumer", _consumer)
                    .toString();
        }

        final Supplier<T> _supplier;
        final Consumer<T> _consumer;

        private static final long serialVersionUID = 0;
    }

    /**
     * A serializable supplier which always supplies the same instance.
     * 
     * @param <T> the type supplied
     */
    private static class SupplierOfInstance<T> implements Supplier<T>, Serializable {

        SupplierOfInstance(T inInstance) {
            _instance = inInstance;
        }

        @Override
        public T get() {
            // Returns the same reference every time. After deserialization this is the
            // deserialized copy, still shared across calls.
            return _instance;
        }

        @Override
        public String toString() {
            return "Suppliers.ofInstance(" + _instance + ')';
        }

        final T _instance;

        private static final long serialVersionUID = 0L;

    }

    /**
     * Supplier implementation which produces instances by invoking particular constructor
     * with the given parameters.
     * 
     * @param <T> the type produced by the supplier
     * 
     * @see Suppliers#fromConstructor(Class, Object...)
     * @see Suppliers#fromConstructor(Constructor, Object...)
     */
    private static class NewInstanceSupplier<T> implements Supplier<T>, Serializable {

        NewInstanceSupplier(Constructor<T> inConstructor, Object[] inParameters) {
            // A null constructor fails here when the supplier is built, not later when get is
            // called.
            _constructor = Objects.requireNonNull(inConstructor);
            // The declaring class and parameter types are kept because the constructor field is
            // transient. After deserialization they are the only way to find the constructor
            // again.
            _declaringClass = _constructor.getDeclaringClass();
            _parameterTypes = _constructor.getParameterTypes();
            // The array is copied so later changes to the caller's array do not change the
            // arguments. The argument objects themselves are shared.
            _parameters = Arrays.copyOf(inParameters, inParameters.length);
        }

        /**
         * (Re)locates the constructor via reflection.
         * 
         * @return the constructor
         * @throws NoSuchMethodException if the constructor cannot be found
         */
        Constructor<T> getConstructor() throws NoSuchMethodException {
            if (_constructor == null) {
                // Looks the constructor up again by its exact parameter types. This only happens
                // when the field is null.
                _constructor = _declaringClass.getConstructor(_parameterTypes);
            }
            return _constructor;
        }

        @Override
        public T get() {
            try {
                // Constructor.newInstance throws IllegalArgumentException itself for a wrong
                // argument count or type. An exception thrown by the constructor arrives wrapped
                // in InvocationTargetException and is rewrapped below.
                return getConstructor().newInstance(_parameters);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("while invoking constructor: "
                        + _constructor, e);
            }
        }

        @Override
        public String toString() {
            // Uses the declaring class rather than the transient constructor, so it still works
            // after deserialization.
            return MoreObjects.toStringHelper(this)
                              .add("constructor", _declaringClass.getSimpleName())
                              .add("parameters", Arrays.toString(_parameters))
                              .toString();
        }

        /**
         * Transient, so this field is null after deserialization until getConstructor looks it up
         * again.
         */
        private transient Constructor<T> _constructor;

        private final Class<?>[] _parameterTypes;
        private final Class<T> _declaringClass;
        private final Object[] _parameters;

        private static final long serialVersionUID = 0L;
    }
}
