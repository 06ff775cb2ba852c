/*
 * Holds a named float that is stored in a binary stream as one 4-byte value written by
 * DataOutput.writeFloat. The stream constructor lets the superclass read its part before the float
 * is read. The value is exposed as text through Float.toString and as a boxed Float.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class BentoFloat extends BentoAttribute {

    public BentoFloat() {
    }
    public BentoFloat(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);
        _value = inStream.readFloat();
    }
    public BentoFloat(@NotNull final String inName, final float inValue) {
        super(inName, ID);
        _value = inValue;
    }
    public float getValue() {
        return _value;
    }
    public void setValue(final float inValue) {
        _value = inValue;
    }
    protected long getDataLength() {
        // Must stay equal to the byte count that writeFloat emits in writeDataToStream.
        return 4;
    }
    protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
        inOutputStream.writeFloat(_value);
    }
    @NotNull
    protected String getValueAsString() {
        return Float.toString(_value);
    }
    @NotNull
    public Serializable getValueAsObject() {
        return Float.valueOf(_value);
    }

    @NotNull
    protected String getClassId() {
        return ID;
    }

    private float _value;
    protected static final String ID = "flot";
}
