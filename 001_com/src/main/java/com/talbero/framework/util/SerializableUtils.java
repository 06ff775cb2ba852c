/*
 * Converts objects to and from Java serialization bytes, either as a raw byte array or as a hex
 * string. copySerializable chains toByteArray and fromByteArray to make a deep copy through a
 * serialization round trip. Stream failures come out as UncheckedIOException, while a class that
 * cannot be loaded when reading is left to the caller as ClassNotFoundException.
 */
package com.talbero.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

import javax.xml.bind.DatatypeConverter;

/**
 * Utilities for copying objects using Java standard serialization.
 */
public final class SerializableUtils {

    private SerializableUtils() {
    }

    public static byte[] toByteArray(Object inObject) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // try-with-resources closes the object stream before baos.toByteArray runs, so buffered
        // block data is flushed into baos first.
        try (
                ObjectOutputStream oos = new ObjectOutputStream(baos);
        ) {
            oos.writeObject(inObject);
        } catch (IOException e) {
            // An object that is not serializable raises NotSerializableException, an IOException,
            // which ends up here.
            throw new UncheckedIOException(e);
        }
        return baos.toByteArray();
    }

    /**
     * The cast to T is unchecked, so a type mismatch shows up as ClassCastException where the
     * caller assigns the result.
     */
    public static <T> T fromByteArray(byte[] inBytes) throws ClassNotFoundException {
        ByteArrayInputStream bais = new ByteArrayInputStream(inBytes);
        try (
                ObjectInputStream ois = new ObjectInputStream(bais);
        ) {
            //noinspection unchecked
            return (T) ois.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String convertToString(Object inObject) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try(java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(baos);) {
            oos.writeObject(inObject);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        // Each byte becomes two uppercase hex digits, so the string is twice as long as the
        // serialized data.
        return javax.xml.bind.DatatypeConverter.printHexBinary(baos.toByteArray());
    }

    public static <T> T convertFromString(String inData) throws ClassNotFoundException {
        // parseHexBinary rejects an odd-length or non-hex string with IllegalArgumentException
        // before any stream is built.
        ByteArrayInputStream bais = new ByteArrayInputStream(javax.xml.bind.DatatypeConverter.parseHexBinary(inData));
        try (ObjectInputStream ois = new ObjectInputStream(bais)){
            return (T) ois.readObject();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static <T> T copySerializable(T inObject) {
        try {
            return fromByteArray(toByteArray(inObject));
        } catch (ClassNotFoundException e) {
            // Only arises if a class named in the bytes cannot be loaded, which a same-JVM copy
            // should not meet.
            throw new RuntimeException(e);
        }
    }
}
