package com.talbero.framework.util.typedkey;

import java.io.Serializable;
import java.util.UUID;
import org.jetbrains.annotations.NotNull;

/**
 * A key of a TypedMap that carries the type of its value. Each key is distinct: two keys with the
 * same name are different keys.
 *
 * @param <T> type of the value stored under the key
 */
public final class TypedKey<T> implements Serializable {

  private final String _name;
  private final Class<T> _type;

  private TypedKey(@NotNull String inName, @NotNull Class<T> inType) {
    _name = inName;
    _type = inType;
  }

  /**
   * @return a new key for values of the type, with a generated unique name
   */
  @NotNull
  public static <T> TypedKey<T> random(@NotNull Class<T> inType) {
    return new TypedKey<T>(inType.getSimpleName() + "-" + UUID.randomUUID(), inType);
  }

  /**
   * @return a new key for String values with the name
   */
  @NotNull
  public static TypedKey<String> stringKey(@NotNull String inName) {
    return new TypedKey<String>(inName, String.class);
  }

  public String getName() {
    return _name;
  }

  public Class<T> getType() {
    return _type;
  }

  @Override
  public String toString() {
    return "TypedKey[" + _name + "]";
  }
}
