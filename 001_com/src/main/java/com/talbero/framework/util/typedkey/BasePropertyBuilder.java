package com.talbero.framework.util.typedkey;

import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * A basic property builder implementation backed by a typed map. Properties may be marked unmodifiable, after which
 * an attempt to change their value fails.
 */
public class BasePropertyBuilder<B extends PropertyBuilder> implements PropertyBuilder<B> {
    private final TypedMap _map;
    private final Set<TypedKey> _unmodifiable;

    /**
     * Nothing is locked until withPropertyUnmodifiable is called for a key.
     */
    public BasePropertyBuilder() {
        _map = TypedMap.create();
        _unmodifiable = new HashSet<>();
    }


    @Override
    public final <S> B withProperty(TypedKey<S> inKey, S inValue) {
        // Checked before storing, so a rejected change leaves the map untouched and does not fire
        // onModify.
        checkUnmodifiable(inKey, inValue);
        _map.putValue(inKey, inValue);
        onModify(inKey, inValue);
        return downcast();
    }

    @Override
    public final <S> B withPropertyUnmodifiable(TypedKey<S> inKey, S inValue) {
        // The value is stored before the key is locked. Repeating the call with an equal value
        // passes the check, while a different value throws.
        withProperty(inKey, inValue);
        _unmodifiable.add(inKey);
        return downcast();
    }

    @Override
    public final <T> T getValue(TypedKey<T> inKey) {
        return _map.getValue(inKey);
    }


    @Override
    public final boolean containsKey(TypedKey<?> inKey) {
        return _map.containsKey(inKey);
    }

    protected final void checkUnmodifiable(TypedKey<?> inKey, Object inValue) {
        if (isUnmodifiable(inKey)) {
            // Objects.equals is null-safe, so rewriting a locked property with an equal value,
            // including null, is allowed.
            if (!Objects.equals(_map.getValue(inKey), inValue)) {
                throw new IllegalArgumentException("an attempt was made to change an unmodifiable property: " + inKey);
            }
        }
    }

    protected final boolean isUnmodifiable(TypedKey<?> inKey) {
        return _unmodifiable.contains(inKey);
    }


    @Override
    public <T> Optional<T> findResourceOptional(TypedKey<T> inKey) {
        return _map.findResourceOptional(inKey);
    }

    @Override
    public final <T> void putValue(TypedKey<T> inKey, T inValue) {
        // Goes through withProperty, so the lock check and onModify apply here too.
        withProperty(inKey, inValue);
    }

    @Override
    public <T> boolean putValueIfAbsent(TypedKey<T> inKey, T inValue) {
        // A present key returns false without throwing, even when it is locked.
        if (containsKey(inKey)) {
            return false;
        } else {
            withProperty(inKey, inValue);
            return true;
        }
    }

    /**
     * Overridable event hook when this builder's properties are modified. The base implementation has no action.
     *
     * @param inKey   The key set or modified
     * @param inValue The new value
     * @param <T>     The key type
     */
    protected <T> void onModify(TypedKey<T> inKey, T inValue) {

    }

    /**
     * Unchecked: valid only when the subclass declares itself as B, which lets chained calls keep
     * the subclass type.
     */
    @SuppressWarnings("unchecked")
    private B downcast() {
        return (B) this;
    }
}
