package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Class to represent the node "bool" in a Bento Box. This node corresponds to
 * a Boolean (single byte) value.
 */
public class BentoBoolean extends BentoAttribute {
    /**
     * The Boolean value contained in this node.
     */
    private boolean _value;

    /**
     * "bool" is the four character code that indicates this node is a boolean value.
     */
    protected static final String ID = "bool";

    /**
     * Constructs an empty node. Use only during deserialization or reflection.
     */
    public BentoBoolean() {
        super();
    }

    /**
     * Constructs a BentoBoolean instance from data in an input stream. The current location in the stream should be at
     * the start of a bool node.
     *
     * @param inStream The stream supplying the data for this node.
     * @throws IOException If there is an error reading from the stream.
     */
    public BentoBoolean(@NotNull DataInput inStream) throws IOException {
        // The value is the single byte written by writeBoolean.
        super(inStream, ID);
        _value = inStream.readBoolean();
    }

    /**
     * Constructs a node for a boolean value.
     *
     * @param inName  The name of the node (or empty string).
     * @param inValue The value corresponding to the node.
     */
    public BentoBoolean(@NotNull String inName, boolean inValue) {
        super(inName, ID);
        _value = inValue;
    }

    /**
     * Gets the value of this node.
     *
     * @return The boolean value of the node.
     */
    public boolean getValue() {
        return _value;
    }

    /**
     * Sets the value of this node.
     *
     * @param inValue The value to set the node to.
     */
    public void setValue(boolean inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        // Must match the one byte written by writeBoolean.
        return 1;
    }

    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        inOutputStream.writeBoolean(_value);
    }

    @NotNull
    protected String getValueAsString() {
        // createFromElement reads this back with Boolean.valueOf, which yields true only for
        // "true" in any case and false for anything else, including null.
        return _value ? "true" : "false";
    }

    @NotNull
    public Serializable getValueAsObject() {
        // Autoboxed to Boolean.
        return  _value;
    }

    @NotNull
    @Override
    protected String getClassId() {
        return ID;
    }
}
