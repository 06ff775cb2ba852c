/*
 * Holds a named duration as a long that goes to and from a binary stream as a single 8-byte value,
 * and whose text form is the plain decimal number. The stream constructor hands the stream to the
 * superclass first, so the long is read after whatever that constructor consumes.
 * writeDataToStream and getDataLength describe the same 8 bytes. parseStringToDuration turns text
 * input into the millisecond value.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class BentoDuration extends BentoAttribute {

    public BentoDuration() {
    }
    public BentoDuration(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);
        _value = inStream.readLong();
    }
    public BentoDuration(@NotNull final String inName, final long inValue) {
        super(inName, ID);
        _value = inValue;
    }
    public long getValue() {
        return _value;
    }
    public void setValue(final long inValue) {
        _value = inValue;
    }
    protected long getDataLength() {
        return 8;
    }
    protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
        inOutputStream.writeLong(_value);
    }
    @NotNull
    protected String getValueAsString() {
        return Long.toString(_value);
    }
    @NotNull
    public Serializable getValueAsObject() {
        return Long.valueOf(_value);
    }

    @NotNull
    protected String getClassId() {
        return ID;
    }

    /**
     * Parse a string of the format "####[unit]", where units can be ms (milliseconds) or absent.
     *
     * @param inValue string representation of a duration value.
     * @return numeric duration value in milliseconds
     */
    public static long parseStringToDuration(@NotNull final String inValue) {
        // Special Cases first
        if ("UNSPECIFIED".equalsIgnoreCase(inValue)) {
            // Keyword checks ignore case and run before any numeric parsing, so "unspecified"
            // gives -1 and "Zero" gives 0.
            return -1L;
        } else if ("ZERO".equalsIgnoreCase(inValue)) {
            return 0L;
        }

        // Now general cases
        CharSequence unit = "ms";
        final CharSequence emptyStr = "";
        String trimmedValue;
        if (inValue.contains(unit)) {
            // String.replace removes every "ms" and matches case, so "250ms" becomes 250. "250MS"
            // is left whole, and Long.parseLong throws NumberFormatException on it, as it does for
            // any other non-numeric text.
            trimmedValue = inValue.replace(unit, emptyStr);
            return Long.parseLong(trimmedValue);
        } else {
            return Long.parseLong(inValue);
        }
    }

    private long _value;
    protected static final String ID = "dura";
}
