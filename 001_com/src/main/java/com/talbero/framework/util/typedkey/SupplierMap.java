package com.talbero.framework.util.typedkey;

public interface SupplierMap {
}
