package com.talbero.framework.util.typedkey;

/**
 * The tests of every supplier map, on the map that TypedMap.create() makes.
 */
public class DefaultSupplierMapTest extends BaseSupplierMapTest {

    @Override
    protected SupplierMap createMap() {
        return TypedMap.create();
    }
}
