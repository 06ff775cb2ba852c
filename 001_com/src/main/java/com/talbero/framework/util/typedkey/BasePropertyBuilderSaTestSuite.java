/*
 * Tests that withProperty and withPropertyUnmodifiable return the builder itself for chaining.
 * Once a key is marked unmodifiable, any later attempt to store a different value fails with an
 * IllegalArgumentException that names the key, whether the attempt goes through withProperty,
 * withPropertyUnmodifiable or putValue.
 */
package com.talbero.framework.util.typedkey;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

public class BasePropertyBuilderSaTestSuite {

    static final TypedKey<Integer> KEY = TypedKey.random(Integer.class);

    /**
     * Each test sets its expectations just before the call meant to throw, so a failure in the
     * setup lines still fails the test instead of satisfying the rule.
     */
    @Rule
    public ExpectedException _thrown = ExpectedException.none();

    @Test
    public void testWithProperty() {
        final PropertyBuilder<?> b = new BasePropertyBuilder<>();
        final Object returned = b.withProperty(KEY, 3);
        // assertSame proves the returned value is the very same builder, which is what lets calls
        // chain.
        Assert.assertSame(returned, b);
        Assert.assertTrue(b.containsKey(KEY));
        Assert.assertEquals(3, b.findResource(KEY).intValue());
    }


    @Test
    public void testWithPropertyUnmodifiable() {
        final PropertyBuilder<?> b = new BasePropertyBuilder<>();
        final Object returned = b.withPropertyUnmodifiable(KEY, 3);
        Assert.assertSame(returned, b);
        Assert.assertTrue(b.containsKey(KEY));
        Assert.assertEquals(3, b.findResource(KEY).intValue());
        // Can set another property
        b.withPropertyUnmodifiable(TypedKeySaTestSuite.INTEGER_KEY, 3);
    }

    @Test
    public void testWithPropertyUnmodifiableThrows() {
        final PropertyBuilder<?> b = new BasePropertyBuilder<>();
        b.withPropertyUnmodifiable(KEY, 2189);
        _thrown.expectMessage(KEY.getName());
        _thrown.expect(IllegalArgumentException.class);
        b.withPropertyUnmodifiable(KEY, 12892);
    }

    @Test
    public void testWithPropertyThrows() {
        final PropertyBuilder<?> b = new BasePropertyBuilder<>();
        b.withPropertyUnmodifiable(KEY, 2189);
        _thrown.expectMessage(KEY.getName());
        _thrown.expect(IllegalArgumentException.class);
        b.withProperty(KEY, 12892);
    }

    @Test
    public void testPutValueUnmodifiable() {
        final PropertyBuilder<?> b = new BasePropertyBuilder<>();
        b.withPropertyUnmodifiable(KEY, 2189);
        _thrown.expectMessage(KEY.getName());
        _thrown.expect(IllegalArgumentException.class);
        b.putValue(KEY, 12892);
    }

    @Test
    public void testPutIfAbsentUnmodifiable() {
        PropertyBuilder<?> b = new BasePropertyBuilder<>();
        b.withPropertyUnmodifiable(KEY, 2189);
        // putValueIfAbsent checks containsKey first and returns false without reaching the
        // unmodifiable check, so no exception is thrown here.
        Assert.assertFalse(b.putValueIfAbsent(KEY, 12892));
    }

}
