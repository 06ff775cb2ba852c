package com.talbero.framework.util.typedkey;

/**
 * A builder of typed properties, whose setters return the builder for chaining.
 *
 * @param <B> type of the builder
 */
public interface PropertyBuilder<B extends PropertyBuilder> extends TypedMap {

  /**
   * Sets the property.
   *
   * @throws IllegalArgumentException if the property is unmodifiable and the value differs
   */
  <S> B withProperty(TypedKey<S> inKey, S inValue);

  /**
   * Sets the property and makes it unmodifiable.
   *
   * @throws IllegalArgumentException if the property is unmodifiable already and the value differs
   */
  <S> B withPropertyUnmodifiable(TypedKey<S> inKey, S inValue);
}
