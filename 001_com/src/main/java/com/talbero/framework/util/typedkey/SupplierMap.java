package com.talbero.framework.util.typedkey;

import java.util.Map;
import java.util.function.Supplier;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A TypedMap whose values are given by suppliers, asked for the value each time it is read.
 */
public interface SupplierMap extends TypedMap {

  /**
   * Stores the supplier (not called now) under the key, replacing an earlier one.
   *
   * @throws NullPointerException for a null key or supplier
   */
  <T> void putSupplier(@NotNull TypedKey<T> inKey, @NotNull Supplier<T> inSupplier);

  /**
   * @return true if the supplier was stored, false if the key was present
   * @throws NullPointerException for a null key or supplier
   */
  <T> boolean putSupplierIfAbsent(@NotNull TypedKey<T> inKey, @NotNull Supplier<T> inSupplier);

  /**
   * @return the supplier of the key, or null if the key is absent
   */
  @Nullable
  <T> Supplier<T> getSupplier(@NotNull TypedKey<T> inKey);

  /**
   * Stores all suppliers of the other map.
   */
  void putAllSuppliers(@NotNull SupplierMap inOther);

  int size();

  /**
   * @return the suppliers by key, a live view of this map: a supplier put through it is stored here
   * (a key that is no TypedKey or a value that is no Supplier throws ClassCastException, a null one
   * IllegalArgumentException)
   */
  Map<TypedKey<?>, Supplier<?>> asSupplierMap();
}
