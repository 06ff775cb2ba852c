package com.talbero.framework.util.typedkey;

import junit.framework.TestCase;

/**
 * Keys are distinct objects: two keys with the same name or type are different keys of a map.
 */
public class TypedKeySaTestSuite extends TestCase {

    public static final TypedKey<Integer> INTEGER_KEY = TypedKey.random(Integer.class);

    public void testKeysAreDistinct() {
        TypedKey<String> first = TypedKey.stringKey("SAME");
        TypedKey<String> second = TypedKey.stringKey("SAME");
        assertEquals(first.getName(), second.getName());
        assertFalse(first.equals(second));

        TypedKey<Integer> other = TypedKey.random(Integer.class);
        assertEquals(Integer.class, other.getType());
        assertFalse(other.getName().equals(INTEGER_KEY.getName()));
    }
}
