/*
 * Checks that an Integer survives a byte round trip with an equal value, and that serializing a
 * plain Object fails with an UncheckedIOException whose cause is NotSerializableException.
 */
package com.talbero.framework.util;

import java.io.NotSerializableException;
import java.io.UncheckedIOException;

import org.junit.Assert;
import org.junit.Test;

public class SerializableUtilsTest {

    @Test
    public void testObjectToBytes() throws Exception {
        Integer i = new Integer(2809);
        byte[] arr = SerializableUtils.toByteArray(i);
        Integer copy = SerializableUtils.fromByteArray(arr);
        // equals compares values, so this passes even though the copy is a different instance.
        Assert.assertEquals(i, copy);
    }

    @Test
    public void testObjectToBytesNotSerializable() throws Exception {
        Object o = new Object();
        try {
            SerializableUtils.toByteArray(o);
            Assert.fail("should have thrown exception");
        } catch (UncheckedIOException e) {
            Assert.assertTrue(e.getCause() instanceof NotSerializableException);
        }
    }
}
