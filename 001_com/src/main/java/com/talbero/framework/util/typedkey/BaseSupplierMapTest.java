/*
 * Contract tests shared by SupplierMap implementations: a concrete subclass supplies the map
 * through createMap and inherits these tests along with those of BaseTypedMapTest. Values are held
 * as suppliers and read only by getValue, while storing, looking up and testing keys must not call
 * a supplier. putSupplier replaces an entry, whereas putSupplierIfAbsent keeps the first one.
 * asSupplierMap must be a live two-way view that rejects nulls with IllegalArgumentException and
 * wrong types with ClassCastException, while direct puts reject nulls with NullPointerException.
 */
package com.talbero.framework.util.typedkey;

import com.talbero.framework.util.Suppliers;

import java.util.Map;
import java.util.function.Supplier;

import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.Test;

public abstract class BaseSupplierMapTest extends BaseTypedMapTest {

    /**
     * These suppliers stand in for fixed values; the tests expect getValue to read 1 back from
     * SUPPLIER_ONE.
     */
    public final static Supplier<Integer> SUPPLIER_ONE = Suppliers.ofInstance(1);
    public final static Supplier<String> SUPPLIER_A = Suppliers.ofInstance("A");

    @Test(expected = NullPointerException.class)
    public void testPutSupplierNullKey() {
        SupplierMap map = createMap();
        //noinspection ConstantConditions
        map.putSupplier(null, SUPPLIER_ONE);
    }

    @Test(expected = NullPointerException.class)
    public void testPutSupplierNullValue() {
        SupplierMap map = createMap();
        //noinspection ConstantConditions
        map.putSupplier(INTEGER_KEY, null);
    }

    @Test
    public void testPutSupplier() {
        SupplierMap map = createMap();
        map.putSupplier(INTEGER_KEY, SUPPLIER_ONE);
        Assert.assertEquals(1, map.size());
        Assert.assertTrue(map.containsKey(INTEGER_KEY));
        Assert.assertEquals(1, map.getValue(INTEGER_KEY).intValue());
        // A second putSupplier on the same key replaces the supplier instead of adding an entry,
        // so size stays 1 and getValue now reads 2.
        map.putSupplier(INTEGER_KEY, Suppliers.ofInstance(2));
        Assert.assertEquals(1, map.size());
        Assert.assertEquals(2, map.getValue(INTEGER_KEY).intValue());
    }

    @Test
    public void testPutSupplierDoesNotCallGet() {
        SupplierMap map = createMap();
        // A mock replayed with no expectations fails on any call to get, so the test passes only
        // if putSupplier stores the supplier without invoking it; verify then confirms no
        // unexpected call happened.
        Supplier mock = EasyMock.createMock(Supplier.class);
        EasyMock.replay(mock);
        map.putSupplier(INTEGER_KEY, mock);
        EasyMock.verify(mock);
    }

    @Test
    public void testContainsKeyDoesNotCallGet() {
        SupplierMap map = createMap();
        Supplier mock = EasyMock.createMock(Supplier.class);
        EasyMock.replay(mock);
        map.putSupplier(INTEGER_KEY, mock);
        // containsKey must answer from the stored entry alone; evaluating the mock supplier here
        // would fail the test.
        Assert.assertTrue(map.containsKey(INTEGER_KEY));
        EasyMock.verify(mock);
    }

    @Test(expected = NullPointerException.class)
    public void testPutSupplierIfAbsentNullKey() {
        SupplierMap map = createMap();
        //noinspection ConstantConditions
        map.putSupplierIfAbsent(null, SUPPLIER_ONE);
    }

    @Test(expected = NullPointerException.class)
    public void testPutSupplierIfAbsentNullValue() {
        SupplierMap map = createMap();
        //noinspection ConstantConditions
        map.putSupplierIfAbsent(INTEGER_KEY, null);
    }

    @Test
    public void testPutSupplierIfAbsent() {
        SupplierMap map = createMap();
        Assert.assertTrue(map.putSupplierIfAbsent(INTEGER_KEY, SUPPLIER_ONE));
        Assert.assertTrue(map.containsKey(INTEGER_KEY));
        Assert.assertEquals(1, map.getValue(INTEGER_KEY).intValue());
        Assert.assertFalse(map.putSupplierIfAbsent(INTEGER_KEY, Suppliers.ofInstance(2)));
        Assert.assertEquals(1, map.getValue(INTEGER_KEY).intValue());
    }

    @Test
    public void testPutSupplierIfAbsentDoesNotCallGet() {
        SupplierMap map = createMap();
        Supplier mock = EasyMock.createMock(Supplier.class);
        EasyMock.replay(mock);
        map.putSupplierIfAbsent(INTEGER_KEY, mock);
        // The second call finds the key already present and must return without calling either the
        // stored supplier or the offered one.
        map.putSupplierIfAbsent(INTEGER_KEY, mock);
        Assert.assertTrue(map.containsKey(INTEGER_KEY));
        EasyMock.verify(mock);
    }

    @Test
    public void testGetSupplier() {
        SupplierMap map = createMap();
        // getSupplier returns null for an absent key, and after a put it returns the exact
        // supplier instance that was stored, not a wrapper.
        Assert.assertNull(map.getSupplier(INTEGER_KEY));
        map.putSupplier(INTEGER_KEY, SUPPLIER_ONE);
        Assert.assertSame(SUPPLIER_ONE, map.getSupplier(INTEGER_KEY));
    }

    @Test(expected = NullPointerException.class)
    public void testGetSupplierNullKey() {
        SupplierMap map = createMap();
        //noinspection ConstantConditions
        map.getSupplier((TypedKey<Integer>) null);
    }

    @Test
    public void testGetSupplierDoesNotCallGet() {
        SupplierMap map = createMap();
        Supplier mock = EasyMock.createMock(Supplier.class);
        EasyMock.replay(mock);
        map.putSupplier(INTEGER_KEY, mock);
        map.getSupplier(INTEGER_KEY);
        EasyMock.verify(mock);
    }

    @Test
    public void testAsSupplierMapEmpty() {
        SupplierMap supplierMap = createMap();
        Map map = supplierMap.asSupplierMap();
        Assert.assertTrue(map.isEmpty());
    }

    @Test
    public void testAsSupplierMapSeesChangesInOriginalMap() {
        SupplierMap supplierMap = createMap();
        Map map = supplierMap.asSupplierMap();
        supplierMap.putSupplier(INTEGER_KEY, SUPPLIER_ONE);
        // The view is live: a supplier put on the SupplierMap after the view was taken shows up in
        // it without taking a new view.
        Assert.assertTrue(map.containsKey(INTEGER_KEY));
        //noinspection SuspiciousMethodCalls
        Assert.assertSame(SUPPLIER_ONE, map.get(INTEGER_KEY));
    }

    /**
     * The raw Map type lets any key or value compile, so the view itself must check types at run
     * time and throw ClassCastException for a String key or a non-supplier value.
     */
    @Test(expected = ClassCastException.class)
    public void testAsSupplierMapIllegalKeys() {
        SupplierMap supplierMap = createMap();
        //noinspection unchecked
        Map map = supplierMap.asSupplierMap();
        //noinspection unchecked
        map.put("illegalKey", SUPPLIER_ONE);
    }

    @Test(expected = ClassCastException.class)
    public void testAsSupplierMapIllegalValues() {
        SupplierMap supplierMap = createMap();
        //noinspection unchecked
        Map map = supplierMap.asSupplierMap();
        //noinspection unchecked
        map.put(INTEGER_KEY, "not a supplier");
    }

    /**
     * Nulls written through the view raise IllegalArgumentException, unlike putSupplier, which
     * raises NullPointerException for the same inputs.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testAsSupplierMapNullKeys() {
        SupplierMap supplierMap = createMap();
        //noinspection unchecked
        Map map = supplierMap.asSupplierMap();
        //noinspection unchecked
        map.put(null, SUPPLIER_ONE);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testAsSupplierMapNullValues() {
        SupplierMap supplierMap = createMap();
        //noinspection unchecked
        Map map = supplierMap.asSupplierMap();
        //noinspection unchecked
        map.put(INTEGER_KEY, null);
    }

    @Test
    public void testAsSupplierMapChangesAppearInOriginalMap() {
        SupplierMap supplierMap = createMap();
        //noinspection unchecked
        Map map = supplierMap.asSupplierMap();
        //noinspection unchecked
        map.put(INTEGER_KEY, SUPPLIER_ONE);
        // A supplier put through the view is visible to the SupplierMap, and getValue evaluates
        // it, reading 1.
        Assert.assertTrue(supplierMap.containsKey(INTEGER_KEY));
        Assert.assertEquals(1, supplierMap.getValue(INTEGER_KEY).intValue());
    }

    @Test
    public void testPutAllSuppliers() {
        SupplierMap m1 = createMap();
        SupplierMap m2 = createMap();
        m1.putAllSuppliers(m2);
        m1.putValue(INTEGER_KEY, 1);
        m2.putValue(INTEGER_KEY, 2);
        m2.putValue(STRING_KEY, "thekey");
        // After the copy, m1 holds m2's two entries: INTEGER_KEY is overwritten from 1 to 2 and
        // STRING_KEY is added, so size is 2, which shows that incoming entries replace existing
        // ones.
        m1.putAllSuppliers(m2);
        Assert.assertTrue(m1.containsKey(STRING_KEY));
        Assert.assertEquals(2, m1.getValue(INTEGER_KEY).intValue());
        Assert.assertEquals(2, m1.size());
    }

    /**
     * Redeclared abstract with a SupplierMap result so the tests here can call supplier methods on
     * it; each call must return an empty map, as the emptiness and size checks require.
     */
    @Override
    protected abstract SupplierMap createMap();
}
