package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Class corresponding to the 'char' node in a Bento Box. This node represents a
 * 1 byte character value.
 */
public class BentoChar extends BentoAttribute {
    /**
     * The value of this attribute.
     */
    private char _value;

    /**
     * "char" is the four character code that indicates this attribute is an char value.
     */
    protected static final String ID = "char";

    /**
     * Constructs an empty node. Use only during deserialization or reflection.
     */
    public BentoChar() {
        super();
    }

    /**
     * Constructs a BentoChar instance from data in an input stream. The current location in the stream should be at
     * the start of a char node.
     *
     * @param inStream The stream supplying the data for this node.
     * @throws IOException If there is an error reading from the stream.
     */
    public BentoChar(@NotNull DataInput inStream) throws IOException {
        super(inStream, ID);
        _value = (char)inStream.readUnsignedByte();
    }

    public BentoChar(@NotNull String inName, char inValue) {
        super(inName, ID);
        _value = inValue;
    }

    public BentoChar(@NotNull String inName, @NotNull String inValue) {
        super(inName, ID);
        Matcher matcher = JAVA_UNICODE_ESCAPE_PATTERN.matcher(inValue);
        if (inValue.length() == 0) {
            _value = ' ';
        }
        else if (matcher.matches()) {
            _value = (char)Integer.parseInt(matcher.group(1), 16);
        }
        else {
            _value = inValue.charAt(0);
        }
    }

    public char getValue() {
        return _value;
    }

    /**
     * Forces use of the specified value.
     *
     * @param inValue The value to set the node to.
     */
    public void setValue(char inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        return 1;
    }

    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        // writeByte keeps only the low 8 bits, so chars above 0xFF lose their high bits.
        inOutputStream.writeByte(_value);
    }

    @NotNull
    protected String getValueAsXmlTextString() {
        if (_value > 31 && _value < 127) {
            return Character.toString(_value);
        } else {
            return String.format("\\u%04x", (int)_value);
        }
    }

    @NotNull
    protected String getValueAsString() {
        return Character.toString(_value);
    }

    private static final Pattern JAVA_UNICODE_ESCAPE_PATTERN = Pattern.compile("\\\\u(\\p{XDigit}{4})");

    @NotNull
    public Serializable getValueAsObject() {
        return _value;
    }

    @NotNull
    @Override
    protected String getClassId() {
        return ID;
    }
}
