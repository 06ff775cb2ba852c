package com.talbero.framework.util.typedkey;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A map whose keys carry the type of their values, so values come out typed.
 */
public interface TypedMap {

  /**
   * @return a new empty map
   */
  @NotNull
  static SupplierMap create() {
    return new DefaultSupplierMap();
  }

  /**
   * Stores the value under the key (replacing an earlier one).
   */
  <T> void putValue(@NotNull TypedKey<T> inKey, @Nullable T inValue);

  /**
   * Stores the value unless the key is present.
   *
   * @return true if the value was stored
   */
  <T> boolean putValueIfAbsent(@NotNull TypedKey<T> inKey, @Nullable T inValue);

  /**
   * @return the value of the key, null if the key is not present
   */
  @Nullable
  <T> T getValue(@NotNull TypedKey<T> inKey);

  boolean containsKey(@NotNull TypedKey<?> inKey);

  /**
   * @return the value of the key, empty if the key is absent or its value is null
   */
  <T> Optional<T> findResourceOptional(@NotNull TypedKey<T> inKey);

  /**
   * @return the value of the key, or null if the key is absent
   */
  @Nullable
  default <T> T findResource(@NotNull TypedKey<T> inKey) {
    return findResourceOptional(inKey).orElse(null);
  }

  /**
   * The map created by TypedMap.create(): each value is kept as a supplier of it.
   */
  final class DefaultSupplierMap implements SupplierMap {

    private final Map<TypedKey<?>, Supplier<?>> _suppliers = new HashMap<TypedKey<?>, Supplier<?>>();

    private DefaultSupplierMap() {
    }

    @Override
    public synchronized <T> void putValue(@NotNull TypedKey<T> inKey, @Nullable final T inValue) {
      putSupplier(inKey, () -> inValue);
    }

    @Override
    public synchronized <T> boolean putValueIfAbsent(@NotNull TypedKey<T> inKey, @Nullable final T inValue) {
      return putSupplierIfAbsent(inKey, () -> inValue);
    }

    @Override
    public synchronized <T> T getValue(@NotNull TypedKey<T> inKey) {
      Supplier<T> supplier = getSupplier(inKey);
      return supplier == null ? null : supplier.get();
    }

    @Override
    public synchronized boolean containsKey(@NotNull TypedKey<?> inKey) {
      return _suppliers.containsKey(inKey);
    }

    @Override
    public synchronized <T> Optional<T> findResourceOptional(@NotNull TypedKey<T> inKey) {
      Supplier<T> supplier = getSupplier(inKey);
      return supplier == null ? Optional.<T>empty() : Optional.ofNullable(supplier.get());
    }

    @Override
    public synchronized <T> void putSupplier(@NotNull TypedKey<T> inKey, @NotNull Supplier<T> inSupplier) {
      if (inKey == null || inSupplier == null) {
        throw new NullPointerException("key and supplier are required: " + inKey + ", " + inSupplier);
      }
      _suppliers.put(inKey, inSupplier);
    }

    @Override
    public synchronized <T> boolean putSupplierIfAbsent(@NotNull TypedKey<T> inKey, @NotNull Supplier<T> inSupplier) {
      if (inKey == null || inSupplier == null) {
        throw new NullPointerException("key and supplier are required: " + inKey + ", " + inSupplier);
      }
      if (_suppliers.containsKey(inKey)) {
        return false;
      }
      _suppliers.put(inKey, inSupplier);
      return true;
    }

    @Override
    @Nullable
    public synchronized <T> Supplier<T> getSupplier(@NotNull TypedKey<T> inKey) {
      if (inKey == null) {
        throw new NullPointerException("key is required");
      }
      return (Supplier<T>) _suppliers.get(inKey);
    }

    @Override
    public void putAllSuppliers(@NotNull SupplierMap inOther) {
      Map<TypedKey<?>, Supplier<?>> suppliers = new HashMap<TypedKey<?>, Supplier<?>>(inOther.asSupplierMap());
      synchronized (this) {
        _suppliers.putAll(suppliers);
      }
    }

    @Override
    public synchronized int size() {
      return _suppliers.size();
    }

    @Override
    public Map<TypedKey<?>, Supplier<?>> asSupplierMap() {
      // a live view: what is put through it is checked (a typed key and a supplier, neither null)
      // and lands in this map
      return new AbstractMap<TypedKey<?>, Supplier<?>>() {
        @Override
        public Set<Entry<TypedKey<?>, Supplier<?>>> entrySet() {
          synchronized (DefaultSupplierMap.this) {
            return new HashMap<TypedKey<?>, Supplier<?>>(_suppliers).entrySet();
          }
        }

        @Override
        public Supplier<?> put(TypedKey<?> inKey, Supplier<?> inSupplier) {
          if (inKey == null || inSupplier == null) {
            throw new IllegalArgumentException("key and supplier are required: " + inKey + ", " + inSupplier);
          }
          synchronized (DefaultSupplierMap.this) {
            return _suppliers.put(inKey, inSupplier);
          }
        }
      };
    }

    @Override
    public synchronized String toString() {
      return "TypedMap" + _suppliers.keySet();
    }
  }
}
