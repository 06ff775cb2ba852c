/*
 * Stores one 64-bit value as a Bento vu64 attribute, read and written as exactly eight bytes
 * through readLong and writeLong.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * This attribute contains vu64 value. Signed or unsigned long.
 */
public class BentoU64 extends BentoAttribute {

    private long _value;

    public BentoU64() {
    }

    public BentoU64(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);

        _value = inStream.readLong();
    }

    public BentoU64(@NotNull final String inName, long inValue) {
        super(inName, ID);
        _value = inValue;
    }

    public long getValue() {
        return _value;
    }

    /**
     * A byte argument is sign-extended, so (byte) -1 sets all 64 bits.
     */
    public void setValue(byte inValue) {
        _value = inValue;
    }

    public void setValue(long inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        return 8; //u64 is long.
    }

    @Override
    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        inOutputStream.writeLong(_value);
    }

    @Override
    @NotNull
    protected String getValueAsString() {
        // Printed as signed: a value with all 64 bits set reads as -1.
        return Long.toString(_value);
    }

    @Override
    @NotNull
    public Serializable getValueAsObject() {
        // Autoboxed to a Long.
        return _value;
    }

    @Override
    @NotNull
    protected String getClassId() {
        return ID;
    }

    protected static final String ID = "vu64";
}
