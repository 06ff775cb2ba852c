package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Attribute holding a list of instants in millis: an int count followed by one long per element.
 */
@SuppressWarnings({"RawUseOfParameterizedType", "unchecked"})
public class BentoInstantArray extends BentoAttribute {

    public BentoInstantArray() {
    }

    /**
     * C'tor used when reading from a stream.
     *
     * @param inStream stream to read the elements from
     * @throws java.io.IOException
     */
    public BentoInstantArray(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);
        // The count must be read before the elements, mirroring writeDataToStream. A zero or
        // negative count yields an empty list.
        final int numElements = inStream.readInt();
        _value = new ArrayList();
        for (int i = 0; i < numElements; i++) {
            final long utcOffsetMilliseconds = inStream.readLong();
            _value.add(Long.valueOf(utcOffsetMilliseconds));
        }
    }

    /**
     * C'tor for programmatic creation
     */
    public BentoInstantArray(@NotNull final String inName, @NotNull final List<Long> inValue) {
        super(inName, ID);
        // The caller's list is copied, so later changes to it do not affect this attribute.
        _value = new ArrayList(inValue);
    }

    /**
     * Create a BentoInstantArray directly from an XML string containing a string of comma-separated
     * timestamps. If the string is empty, then an empty array will be returned.
     */
    @NotNull
    public static BentoInstantArray parseInstantArrayXmlString(@NotNull final String inNodeName, @NotNull final String inXmlTimestampText) {
        final List<Long> array = new ArrayList<Long>();
        // The empty check matters because splitting "" yields one empty chunk, and parsing that
        // would throw.
        if (inXmlTimestampText.length() > 0) {
            try {
                // There is no trimming, and one bad chunk rejects the whole string with
                // NumberFormatException.
                final String[] chunks = inXmlTimestampText.split(",");
                for (final String chunk : chunks) {
                    final Date dt = BentoInstant.getBentoInstantXmlFormat().parse(chunk);
                    long millis = BentoInstant.convertFromTextRange(dt.getTime());
                    array.add(Long.valueOf(millis));
                }
            } catch (final ParseException ex) {
                throw new NumberFormatException(ex.getMessage());
            }
        }
        return new BentoInstantArray(inNodeName, array);
    }


    public List<Long> getValue() {
        return Collections.unmodifiableList(_value);
    }

    protected long getDataLength() {
        // The size is 4 bytes for the count plus 8 per element. For example, 3 elements give 4 +
        // 24 = 28.
        return 4 + 8 * _value.size();
    }

    protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
        inOutputStream.writeInt(_value.size());
        for (final Long i : _value) {
            inOutputStream.writeLong(i.longValue());
        }
    }

    /**
     * Write the elements as a comma-separated list of timestamps
     */
    @NotNull
    protected String getValueAsString() {
        final StringBuilder b = new StringBuilder();
        for (final Long i : _value) {
            // This uses the space-separated text format, not the 'T' form that
            // parseInstantArrayXmlString expects.
            final String s = BentoInstant.getBentoInstantTextFormat().format(new Date(BentoInstant.convertToTextRange(i)));
            b.append(s);
            b.append(',');
        }
        if (b.length() > 0) {
            b.setLength(b.length() - 1);   // remove final comma
        }
        return b.toString();
    }

    @NotNull
    protected String getClassId() {
        return ID;
    }

    @NotNull
    public Serializable getValueAsObject() {
        return getValueAsString();
    }

    /**
     * Create an array of Date objects from an array of strings.
     *
     * @return array of Date
     */
    @NotNull
    public static Date[] parseStringToDateArray(@NotNull final ArrayList<String> inValue) {
        // Null or unparseable strings become Date(Long.MAX_VALUE) rather than being dropped, so
        // the result has the same length as the input.
        final ArrayList<Date> dates = new ArrayList<Date>();
        for (final String iString : inValue) {
            final Date date = BentoInstant.parseStringToDate(iString);
            dates.add(date);
        }
        return dates.toArray(new Date[dates.size()]);
    }


    private List<Long> _value;
    protected static final String ID = "insa";
}
