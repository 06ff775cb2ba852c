/*
 * Contract tests that any TypedMap implementation inherits: a subclass supplies a new empty map
 * through createMap, and each test builds its own map, so no state passes between tests. The tests
 * cover put and overwrite, lookup of an absent key, put-if-absent, the two find methods, and how a
 * stored null is kept.
 */
package com.talbero.framework.util.typedkey;


import org.junit.Assert;
import org.junit.Test;

/**
 * Tests every typed map must pass. Subclasses supply the map under test through createMap.
 */
public abstract class BaseTypedMapTest {

    public static final TypedKey<Integer> INTEGER_KEY = TypedKey.random(Integer.class);
    public static final TypedKey<String> STRING_KEY = TypedKey.stringKey("STRING_KEY");

    /**
     * @return a new empty map of the kind under test
     */
    protected abstract TypedMap createMap();

    @Test
    public void testPutAndGetValue() {
        TypedMap map = createMap();
        Assert.assertFalse(map.containsKey(INTEGER_KEY));
        map.putValue(INTEGER_KEY, 1);
        Assert.assertTrue(map.containsKey(INTEGER_KEY));
        Assert.assertEquals(1, map.getValue(INTEGER_KEY).intValue());
        map.putValue(INTEGER_KEY, 2);
        Assert.assertEquals(2, map.getValue(INTEGER_KEY).intValue());
        // Storing a value under INTEGER_KEY must not make STRING_KEY present.
        Assert.assertFalse(map.containsKey(STRING_KEY));
    }

    @Test
    public void testGetValueOfAbsentKey() {
        Assert.assertNull(createMap().getValue(INTEGER_KEY));
    }

    @Test
    public void testPutValueIfAbsent() {
        TypedMap map = createMap();
        Assert.assertTrue(map.putValueIfAbsent(STRING_KEY, "first"));
        // A second putValueIfAbsent returns false and must not overwrite the value, which stays
        // "first".
        Assert.assertFalse(map.putValueIfAbsent(STRING_KEY, "second"));
        Assert.assertEquals("first", map.getValue(STRING_KEY));
    }

    @Test
    public void testFindResource() {
        TypedMap map = createMap();
        Assert.assertNull(map.findResource(STRING_KEY));
        Assert.assertFalse(map.findResourceOptional(STRING_KEY).isPresent());
        map.putValue(STRING_KEY, "value");
        Assert.assertEquals("value", map.findResource(STRING_KEY));
        Assert.assertEquals("value", map.findResourceOptional(STRING_KEY).get());
    }

    @Test
    public void testNullValueIsKept() {
        TypedMap map = createMap();
        map.putValue(STRING_KEY, null);
        // A null value still counts as a stored key, yet findResourceOptional reports it as empty,
        // so only containsKey tells a stored null apart from an absent key.
        Assert.assertTrue(map.containsKey(STRING_KEY));
        Assert.assertNull(map.getValue(STRING_KEY));
        Assert.assertFalse(map.findResourceOptional(STRING_KEY).isPresent());
    }
}
