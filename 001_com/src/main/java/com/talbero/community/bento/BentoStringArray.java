/*
 * Holds an ordered list of strings as a Bento attribute of type vsta and converts it between three
 * forms: binary stream, XML element and quoted comma-separated text. The binary form is an int
 * count followed by each string written by BentoNode.writeDynamicLengthString. getDataLength must
 * predict exactly the bytes writeDataToStream emits, and the stream constructor reads them back in
 * the same order. The XML form uses one vstr child per string, which fromXmlElement turns back
 * into an instance.
 */
package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * This attribute contains VSTA type and a list of VSTRs.
 */
public class BentoStringArray extends BentoAttribute {

    /**
     * Private list of the strings, exposed only read-only through getValue.
     */
    private List<String> _value;

    public BentoStringArray() {
    }

    public BentoStringArray(@NotNull final DataInput inStream) throws IOException {
        super(inStream, ID);

        // A zero or negative count leaves the list empty, since the loop body never runs.
        int numElements = inStream.readInt();
        _value = new ArrayList<String>();
        for (int i = 0; i < numElements; i++) {
            String s = BentoNode.readDynamicLengthString(inStream);
            _value.add(s);
        }
    }

    public BentoStringArray(@NotNull final String inName, @NotNull final List<String> inValue) {
        super(inName, ID);

        //copy list for immutability.
        _value = new ArrayList<String>(inValue);
    }

    @NotNull
    public List<String> getValue() {
        return Collections.unmodifiableList(_value);
    }

    @Override
    protected long getDataLength() {
        long totalLength = 4; //length (int) + lengths of strings inside + elements themselves.
        // Each string adds the size of its length prefix plus its UTF-8 bytes; for the list ["ab"]
        // the total is 4 + getLengthOfLength(2) + 2.
        for (String s : _value) {
            long textLength;
            try {
                // Measured in UTF-8 bytes, not chars, so one non-ASCII character can count for
                // more than one byte.
                textLength = s.getBytes("UTF-8").length;
            } catch (IOException e) {
                //should not happen
                textLength = 0;
            }

            totalLength += BentoNode.getLengthOfLength(textLength); //length of string length (see readDynamicLengthString for details)
            totalLength += textLength; //size of string text
        }

        return totalLength;
    }

    @Override
    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        inOutputStream.writeInt(_value.size());
        for (String s : _value) {
            BentoNode.writeDynamicLengthString(inOutputStream, s);
        }
    }

    @Override
    @NotNull
    protected String getValueAsString() {
        StringBuilder b = new StringBuilder();

        for (String s : _value) {
            b.append('"');
            // replaceAll reads its second argument as a replacement pattern, so the backslashes
            // yield one literal backslash before each quote; the list [x, a"b] becomes "x","a\"b".
            b.append(s.replaceAll("\"", "\\\\\""));
            b.append('"');
            b.append(',');
        }

        // The guard keeps an empty list as an empty string instead of cutting the length below
        // zero.
        if (b.length() > 0) {
            b.setLength(b.length() - 1); //lose last ,
        }
        return b.toString();
    }

    @Override
    @NotNull
    protected Element toXmlElement() {
        Element element = new Element(getDataType());
        // A null or empty name adds no id attribute.
        if (StringUtils.isNotEmpty(getName())) {
            element.setAttribute(A_BENTO_ATTRIBUTE_ID, getName());
        }

        for (String s : _value) {
            Element att = new Element("vstr");
            att.setAttribute(A_BENTO_ATTRIBUTE_VALUE, s);
            element.addContent(att);
        }

        return element;
    }

    @Override
    @NotNull
    protected String getClassId() {
        return ID;
    }

    @Override
    @NotNull
    public Serializable getValueAsObject() {
        // The object form is the quoted text from getValueAsString, not the list itself.
        return getValueAsString();
    }

    @NotNull
    public static BentoAttribute fromXmlElement(@NotNull final Element inElement) {
        String id = inElement.getAttributeValue(A_BENTO_ATTRIBUTE_ID);
        // JDOM's getChildren returns an untyped list, hence the unchecked cast.
        List<Element> arrayElements = (List<Element>) inElement.getChildren();
        List<String> array = new ArrayList<String>();
        for (final Element arrayElement : arrayElements) {
            Element e = arrayElement;
            if ("vstr".equals(e.getName())) {
                array.add(e.getAttributeValue(A_BENTO_ATTRIBUTE_VALUE));
            } else {
                // Any child other than vstr rejects the whole element, so no partial array is
                // built.
                throw new IllegalArgumentException("Illegal element type " + e.getName() + "; " + "vstr" + " expected.");
            }
        }
        return new BentoStringArray(id, array);
    }

    protected static final String ID = "vsta";
}
