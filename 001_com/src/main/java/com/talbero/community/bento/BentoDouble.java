package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Class corresponding to the 'doub' node in a Bento Box. This node represents a
 * 64-bit double-precision floating point value.
 */
public class BentoDouble extends BentoAttribute {
    /**
     * The value of this attribute.
     */
    private double _value;

    /**
     * "doub" is the four character code that indicates this attribute is a double.
     */
    protected static final String ID = "doub";

    /**
     * Constructs an empty node. Use only during deserialization or reflection.
     */
    public BentoDouble() {
        super();
    }

    /**
     * Constructs a BentoDouble instance from data in an input stream. The current location in the stream should be at
     * the start of a doub node.
     *
     * @param inStream The stream supplying the data for this node.
     * @throws IOException If there is an error reading from the stream.
     */
    public BentoDouble(@NotNull DataInput inStream) throws IOException {
        super(inStream, ID);
        // Reads 8 bytes as a big-endian IEEE 754 double, as DataInput specifies.
        _value = inStream.readDouble();
    }

    public BentoDouble(@NotNull String inName, double inValue) {
        super(inName, ID);
        _value = inValue;
    }

    public double getValue() {
        return _value;
    }

    /**
     * Forces use of the specified value.
     *
     * @param inValue The value to set the node to.
     */
    public void setValue(double inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        // Must match the 8 bytes written by writeDouble.
        return 8;
    }

    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        inOutputStream.writeDouble(_value);
    }

    @NotNull
    protected String getValueAsString() {
        // Double.toString output, including NaN and Infinity, parses back exactly with
        // Double.parseDouble in createFromElement.
        return Double.toString(_value);
    }

    @NotNull
    public Serializable getValueAsObject() {
        // Autoboxed to Double.
        return _value;
    }

    @NotNull
    @Override
    protected String getClassId() {
        return ID;
    }
}
