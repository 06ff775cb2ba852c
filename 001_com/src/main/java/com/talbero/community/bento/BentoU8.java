/*
 * Stores one 8-bit value as a Bento attribute, read and written as a single byte through readByte
 * and writeByte.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * This attribute contains vu8 value. TODO: do we need just unsigned byte?
 */
public class BentoU8 extends BentoAttribute {

    private byte _value;

    public BentoU8() {
    }

    public BentoU8(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);

        // Java bytes are signed, so an unsigned 200 in the stream is held as -56.
        _value = inStream.readByte();
    }

    public BentoU8(@NotNull final String inName, byte inValue) {
        super(inName, ID);
        _value = inValue;
    }

    public byte getValue() {
        return _value;
    }

    public void setValue(byte inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        return 1; //u8 is byte.
    }

    @Override
    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        inOutputStream.writeByte(_value);
    }

    @Override
    @NotNull
    protected String getValueAsString() {
        // Printed as signed: a stored 200 appears as -56.
        return Byte.toString(_value);
    }

    @Override
    @NotNull
    public Serializable getValueAsObject() {
        // Autoboxed to a Byte.
        return _value;
    }

    @Override
    @NotNull
    protected String getClassId() {
        return ID;
    }

    protected static final String ID = "vu_8";
}
