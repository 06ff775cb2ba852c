package com.talbero.community.bento;

import com.talbero.framework.util.BizFailure;
import com.sun.org.apache.xml.internal.utils.XMLChar;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract object class for attributes recorded in Bento streams.
 */
public abstract class BentoAttribute implements Serializable {
    /**
     * The name of the attribute. May be an empty string if unnamed.
     */
    private final String _name;

    /**
     * The data type of the attribute.
     */
    private final String _type;

    /**
     * Constructs an empty attribute.
     */
    public BentoAttribute() {
        // The name is the placeholder "uninitialized", not an empty string, so toXmlElement would
        // still emit an id for it.
        _name = "uninitialized";
        _type = "";
    }

    /**
     * Constructs an attribute from a stream. The inDataType should be passed into this
     * function so that the subclass can read the appropriate number of bytes from the stream.
     *
     * @param inStream   The stream to extract from.
     * @param inDataType The data type of the attribute.
     */
    public BentoAttribute(@NotNull DataInput inStream, @NotNull String inDataType) {
        // Only the name is read here. newObjectFromStream has already consumed the length and
        // type, and the subclass reads the value after this returns. A read error is rethrown as a
        // BizFailure, not an IOException.
        try {
            _name = BentoNode.readDynamicLengthString(inStream);
        } catch (IOException e) {
            throw BizFailure.wrap(e);
        }
        _type = inDataType;
    }

    /**
     * Constructs an attribute.
     *
     * @param inName     The name of the attribute. May be an empty string.
     * @param inDataType The type of data that this attribute represents.
     */
    public BentoAttribute(@NotNull String inName, @NotNull String inDataType) {
        _name = inName;
        _type = inDataType;
    }

    /**
     * Gets the name of the Bento Attribute. May be an empty string the Bento Attribute is unnamed.
     *
     * @return The name of the attribute.
     */
    @NotNull
    public String getName() {
        return _name;
    }

    /**
     * Gets the data type (e.g. 'vs_8' or 'flot') of the Bento Attribute.
     */
    @NotNull
    public String getDataType() {
        return _type;
    }

    /**
     * Constant for attribute 'id' value.
     */
    static final String A_BENTO_ATTRIBUTE_ID = "id";

    /**
     * Constant for attribute 'value' value.
     */
    static final String A_BENTO_ATTRIBUTE_VALUE = "value";

    /**
     * Must equal the number of bytes writeDataToStream writes, or the length prefix will not match
     * the content.
     */
    protected abstract long getDataLength();

    protected abstract void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException;

    /**
     * Content is the four-char type, the encoded name and the data, without the length prefix. For
     * a bool attribute this is 4 + name length + 1.
     */
    public long calculateContentSize() {
        long lengthOfType = 4;
        long lengthOfName = BentoNode.getBinaryStringLength(_name);
        long lengthOfData = getDataLength();

        return lengthOfType + lengthOfName + lengthOfData;
    }

    /**
     * Calculates the number of bytes that this Bento Attribute occupies in a stream.
     *
     * @return The size of this Bento Attribute in bytes when written to a stream.
     */
    public long calculateTotalSize() {
        // Adds the length prefix, whose own size depends on the content size it encodes.
        long contentSize = calculateContentSize();
        long lengthOfLength = BentoNode.getLengthOfLength(contentSize);
        return lengthOfLength + contentSize;
    }

    /**
     * The write order (length, type, name, data) must mirror the read order in newObjectFromStream
     * and the stream constructor.
     */
    public void writeToStream(@NotNull DataOutput inOutputStream) throws IOException {
        final long contentSize = calculateContentSize();
        // Write length of Bento Attribute
        BentoNode.writeLengthToStream(inOutputStream, contentSize);
        // Write out 4 byte type
        BentoNode.writeFourCharCodeToStream(inOutputStream, _type);
        // Write out the name of the attribute (which may be an empty string).
        BentoNode.writeDynamicLengthString(inOutputStream, _name);
        // Write out the data of the attribute.
        writeDataToStream(inOutputStream);
    }

    /**
     * Escapes a string for use in a Bento text stream. Outputs a new string.
     *
     * @param inString The original unescaped string.
     * @return The escaped result string, or null if the input is null.
     */
    @Nullable
    private static String escapeString(@Nullable String inString) {
        // Backslashes must be doubled first. Otherwise the backslashes added by the later
        // replacements would be doubled too, e.g. "{" would become "\\{" instead of "\{".
        String s;

        if (inString == null) {
            return null;
        }

        s = inString;
        // Single backslash should be output as two backslashes
        s = s.replace("\\", "\\\\");
        // Single '{' should be output as '\{' to prevent the start of a folder
        s = s.replace("{", "\\{");
        // Single '}' should be output as '\}' to prevent the end of a folder
        s = s.replace("}", "\\}");
        // Single '"' should be output as '\"' to prevent the end of a string
        s = s.replace("\"", "\\\"");
        // Single single quote should be output as '\'' to prevent the end of a char
        s = s.replace("'", "\\'");
        return s;
    }

    /**
     * Strings are double-quoted, chars single-quoted, and vs32 and bool values written bare. Every
     * other type puts its type code in parentheses. For example, a bool named "on" set to true
     * writes [ "on"=true ].
     */
    public void writeToBentoTextStream(@NotNull DataOutput inOutputStream) throws IOException {
        final String name = escapeString(_name);
        final String value = escapeString(getValueAsBentoTextString());

        // Check for special compact data types
        if ("vstr".equals(_type)) {
            inOutputStream.write(("[ \"" + name + "\"=\"" + value + "\" ]").getBytes(StandardCharsets.UTF_8));
        } else if (BentoChar.ID.equals(_type)) {
            inOutputStream.write(("[ \"" + name + "\"='" + value + "' ]").getBytes(StandardCharsets.UTF_8));
        } else if ("vs32".equals(_type) || BentoBoolean.ID.equals(_type)) {
            inOutputStream.write(("[ \"" + name + "\"=" + value + " ]").getBytes(StandardCharsets.UTF_8));
        } else {
            // In default case, just use the general format.
            // Escape any '"' or '\' characters in the data type itself. Shouldn't actually be necessary, but may catch an error.
            final String dataType = escapeString(_type);
            inOutputStream.write(("[ \"" + name + "\"(" + dataType + ")=\"" + value + "\" ]").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Given a stream, with the next unread bytes corresponding to the start of a
     * Bento Attribute, determine the attribute's type and create the appropriate class.
     *
     * @param inStream The stream to read from.
     * @return The next Bento Attribute in the stream.
     * @throws IOException If there is an error reading from the stream.
     */
    @NotNull
    public static BentoAttribute newObjectFromStream(@NotNull DataInput inStream) throws IOException {
        // The length is used only for unrecognised types, so BentoUnknown can take the right
        // number of bytes. These type codes must stay in step with createFromElement and each
        // subclass's ID.
        long theDataLength = BentoNode.readLengthFromStream(inStream);
        String theDataType = BentoNode.readFourCharCodeFromStream(inStream);

        // Based on the data type, create an instance of the appropriate BentoAttribute subclass.
        if ("vs_8".equals(theDataType)) {
            return new BentoS8(inStream);
        } else if ("vu_8".equals(theDataType)) {
            return new BentoU8(inStream);
        } else if ("vs16".equals(theDataType)) {
            return new BentoS16(inStream);
        } else if ("vu16".equals(theDataType)) {
            return new BentoU16(inStream);
        } else if ("vs32".equals(theDataType)) {
            return new BentoS32(inStream);
        } else if ("vu32".equals(theDataType)) {
            return new BentoU32(inStream);
        } else if ("vs64".equals(theDataType)) {
            return new BentoS64(inStream);
        } else if ("vu64".equals(theDataType)) {
            return new BentoU64(inStream);
        } else if ("dura".equals(theDataType)) {
            return new BentoDuration(inStream);
        } else if (BentoBoolean.ID.equals(theDataType)) {
            return new BentoBoolean(inStream);
        } else if ("vstr".equals(theDataType)) {
            return new BentoString(inStream);
        } else if ("vsta".equals(theDataType)) {
            return new BentoStringArray(inStream);
        } else if (BentoDouble.ID.equals(theDataType)) {
            return new BentoDouble(inStream);
        } else if ("flot".equals(theDataType)) {
            return new BentoFloat(inStream);
        } else if (BentoChar.ID.equals(theDataType)) {
            return new BentoChar(inStream);
        } else if ("inst".equals(theDataType)) {
            return new BentoInstant(inStream);
        } else if ("insa".equals(theDataType)) {
            return new BentoInstantArray(inStream);
        } else if (BentoColor.ID.equals(theDataType)) {
            return new BentoColor(inStream);
        } else if ("pt_d".equals(theDataType)) {
            return new BentoPoint(inStream);
        } else if ("pt3d".equals(theDataType)) {
            return new BentoPoint3D(inStream);
        } else if ("recd".equals(theDataType)) {
            return new BentoRect(inStream);
        } else if ("sizd".equals(theDataType)) {
            return new BentoSize(inStream);
        } else if ("pold".equals(theDataType)) {
            return new BentoPolygon(inStream);
        } else {
            // Did not recognize the type of the attribute. Create a generic BentoUnknown object.
            return new BentoUnknown(inStream, theDataLength, theDataType);
        }
    }


    /**
     * Writes one debug line per attribute: name, type code and plain value.
     */
    protected void printStreamLayout(@NotNull StringBuffer inOutBuffer, int inIndentLevel) {
        String valueString = getValueAsString();
        BentoNode.printIndent(inOutBuffer, inIndentLevel);
        inOutBuffer.append("attribute '").append(_name).append("' (").append(_type).append(") = ").append(valueString).append("\n");
    }

    /**
     * By default the text form is the plain value and the XML form is the text form. Subclasses
     * override either one.
     */
    @NotNull
    protected String getValueAsBentoTextString() {
        return getValueAsString();
    }

    @NotNull
    protected String getValueAsXmlTextString() {
        return getValueAsBentoTextString();
    }

    @NotNull
    protected abstract String getValueAsString();

    @NotNull
    protected abstract String getClassId();

    @NotNull
    protected Element toXmlElement() {
        // The element has no namespace and is named by the type code. The id is omitted for an
        // empty name, and the value goes in the "value" attribute.
        String namespace = null;
        Element element = new Element(_type, namespace);
        if (StringUtils.isNotEmpty(_name)) {
            element.setAttribute(A_BENTO_ATTRIBUTE_ID, _name);
        }
        element.setAttribute(A_BENTO_ATTRIBUTE_VALUE, getValueAsXmlTextString());
        return element;
    }


    protected static void addDoubleXmlElement(@NotNull Element inElement, @Nullable String inNamespace, double inValue, @NotNull String inElementName) {
        Element e = new Element(inElementName, inNamespace);
        e.setAttribute(BentoAttribute.A_BENTO_ATTRIBUTE_VALUE, Double.toString(inValue));
        inElement.addContent(e);
    }

    /**
     * Returns the default when the child element or its value attribute is missing. A malformed
     * number throws NumberFormatException.
     */
    protected static double getDoubleXmlElementValue(@NotNull Element inElement, @NotNull String inElementName, double inDefaultValue) {
        double result = inDefaultValue;
        Element e = inElement.getChild(inElementName);
        if (e != null) {
            String s = e.getAttributeValue(BentoAttribute.A_BENTO_ATTRIBUTE_VALUE);
            if (s != null) {
                result = Double.parseDouble(s);
            }
        }
        return result;
    }

    protected static void addIntXmlElement(@NotNull Element inElement, @Nullable String inNamespace, int inValue, @NotNull String inElementName) {
        Element e = new Element(inElementName, inNamespace);
        e.setAttribute(BentoAttribute.A_BENTO_ATTRIBUTE_VALUE, Integer.toString(inValue));
        inElement.addContent(e);
    }

    /**
     * Same as the double variant. The default applies only when the child or its value is absent.
     */
    protected static int getIntXmlElementValue(@NotNull Element inElement, @NotNull String inElementName, int inDefaultValue) {
        int result = inDefaultValue;
        Element e = inElement.getChild(inElementName);
        if (e != null) {
            String s = e.getAttributeValue(BentoAttribute.A_BENTO_ATTRIBUTE_VALUE);
            if (s != null) {
                result = Integer.parseInt(s);
            }
        }
        return result;
    }


    /**
     * Reverses toXmlElement. A missing id attribute becomes an empty name. A missing value attribute
     * makes the numeric parses throw.
     */
    @NotNull
    protected static BentoAttribute createFromElement(@NotNull Element inElement) {
        String theDataType = inElement.getName();
        String id = StringUtils.defaultString(inElement.getAttributeValue(A_BENTO_ATTRIBUTE_ID));
        String value = inElement.getAttributeValue(A_BENTO_ATTRIBUTE_VALUE);

        if ("vs_8".equals(theDataType)) {
            return new BentoS8(id, Byte.parseByte(value));
        } else if ("vu_8".equals(theDataType)) {
            return new BentoU8(id, Byte.parseByte(value));
        } else if ("vs16".equals(theDataType)) {
            return new BentoS16(id, Short.parseShort(value));
        } else if ("vu16".equals(theDataType)) {
            return new BentoU16(id, Short.parseShort(value));
        } else if ("vs32".equals(theDataType)) {
            return new BentoS32(id, Integer.parseInt(value));
        } else if ("vu32".equals(theDataType)) {
            return new BentoU32(id, Integer.parseInt(value));
        } else if ("vs64".equals(theDataType)) {
            return new BentoS64(id, Long.parseLong(value));
        } else if ("vu64".equals(theDataType)) {
            return new BentoU64(id, Long.parseLong(value));
        } else if ("dura".equals(theDataType)) {
            return new BentoDuration(id, Long.parseLong(value));
        } else if (BentoBoolean.ID.equals(theDataType)) {
            return new BentoBoolean(id, Boolean.valueOf(value));
        } else if ("vstr".equals(theDataType)) {
            return new BentoString(id, value);
        } else if ("vsta".equals(theDataType)) {
            return BentoStringArray.fromXmlElement(inElement);
        } else if (BentoDouble.ID.equals(theDataType)) {
            return new BentoDouble(id, Double.parseDouble(value));
        } else if ("flot".equals(theDataType)) {
            return new BentoFloat(id, Float.parseFloat(value));
        } else if (BentoChar.ID.equals(theDataType)) {
            return new BentoChar(id, value);
        } else if ("inst".equals(theDataType)) {
            return BentoInstant.parseInstantXmlString(id, value);
        } else if ("insa".equals(theDataType)) {
            return BentoInstantArray.parseInstantArrayXmlString(id, value);
        } else if (BentoColor.ID.equals(theDataType)) {
            return BentoColor.fromXmlElement(inElement);
        } else if ("pt_d".equals(theDataType)) {
            return BentoPoint.fromXmlElement(inElement);
        } else if ("pt3d".equals(theDataType)) {
            return BentoPoint3D.fromXmlElement(inElement);
        } else if ("recd".equals(theDataType)) {
            return BentoRect.fromXmlElement(inElement);
        } else if ("sizd".equals(theDataType)) {
            return BentoSize.fromXmlElement(inElement);
        } else if ("pold".equals(theDataType)) {
            return BentoPolygon.fromXmlElement(inElement);
        } else {
            // Did not recognize the type of the attribute. Create a generic BentoUnknown object.
            return new BentoUnknown(id, value);
        }
    }


    /**
     * Strips characters that are not valid in XML from the given string.
     *
     * @param inInput the string for which invalid characters to be removed
     * @return string that does not have any invalid character
     */
    public static String stripInvalidXmlCharacters(@NotNull String inInput) {
        // Filters one code point at a time with XMLChar.isValid. An empty input gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0, c; i < inInput.length(); i += Character.charCount(c)) {
            c = inInput.codePointAt(i);
            if (XMLChar.isValid(c)) {
                sb.appendCodePoint(c);
            }
        }
        return sb.toString();
    }


    /**
     * Returns the value as a boxed or serializable object for callers that do not know the
     * subclass.
     */
    @NotNull
    public abstract Serializable getValueAsObject();
}
