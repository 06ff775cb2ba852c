/*
 * Stores one 16-bit value as a Bento vu16 attribute, read and written as exactly two bytes through
 * readShort and writeShort.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * This attribute contains vu16 value. Signed or unsigned short.
 */
public class BentoU16 extends BentoAttribute {

    private short _value;

    public BentoU16() {
    }

    public BentoU16(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);

        _value = inStream.readShort();
    }

    public BentoU16(@NotNull final String inName, short inValue) {
        super(inName, ID);
        _value = inValue;
    }

    public short getValue() {
        return _value;
    }

    /**
     * A byte argument is sign-extended, so (byte) -1 is stored as 0xFFFF.
     */
    public void setValue(byte inValue) {
        _value = inValue;
    }

    public void setValue(short inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        return 2; //u16 is stored as a short.
    }

    @Override
    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        inOutputStream.writeShort(_value);
    }

    @Override
    @NotNull
    protected String getValueAsString() {
        // Printed as signed: a stored 0xFFFF reads as -1, not 65535.
        return Short.toString(_value);
    }

    @Override
    @NotNull
    public Serializable getValueAsObject() {
        // Autoboxed to a Short.
        return _value;
    }

    @Override
    @NotNull
    protected String getClassId() {
        return ID;
    }

    protected static final String ID = "vu16";
}
