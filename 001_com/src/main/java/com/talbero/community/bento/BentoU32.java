/*
 * Stores one 32-bit value as a Bento vu32 attribute, read and written as exactly four bytes
 * through readInt and writeInt.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * This attribute contains vu32 value. Signed or unsigned integer.
 */
public class BentoU32 extends BentoAttribute {

    private int _value;

    public BentoU32() {
    }

    public BentoU32(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);

        _value = inStream.readInt();
    }

    public BentoU32(@NotNull final String inName, int inValue) {
        super(inName, ID);
        _value = inValue;
    }

    public int getValue() {
        return _value;
    }

    /**
     * A byte argument is sign-extended, so (byte) -1 is stored as 0xFFFFFFFF.
     */
    public void setValue(byte inValue) {
        _value = inValue;
    }

    public void setValue(int inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        return 4; //u32 is int.
    }

    @Override
    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        inOutputStream.writeInt(_value);
    }

    @Override
    @NotNull
    protected String getValueAsString() {
        // Printed as signed: a stored 0xFFFFFFFF reads as -1, not 4294967295.
        return Integer.toString(_value);
    }

    @Override
    @NotNull
    public Serializable getValueAsObject() {
        // Autoboxed to an Integer.
        return _value;
    }

    @Override
    @NotNull
    protected String getClassId() {
        return ID;
    }

    protected static final String ID = "vu32";
}
