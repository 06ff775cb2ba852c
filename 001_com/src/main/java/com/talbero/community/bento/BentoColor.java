/*
 * Bento attribute holding a Color under the four-character code rgba. Binary reading, writing and
 * length are delegated to Color; text output is comma-separated red, green, blue, alpha; XML
 * stores each channel as a child element with a value attribute, which fromXmlElement reads back.
 */
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Color;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class BentoColor extends BentoAttribute {
    private Color _value;

    /**
     * "rgba" is the four character code that indicates this attribute is a Color attribute.
     */
    protected static final String ID = "rgba";
    /**
     * Child element names shared by toXmlElement and fromXmlElement; renaming one stops XML
     * written with the old name from being read back.
     */
    private static final String R_ELEMENT_NAME = "red";
    private static final String G_ELEMENT_NAME = "green";
    private static final String B_ELEMENT_NAME = "blue";
    private static final String A_ELEMENT_NAME = "alpha";

    /**
     * Constructs an empty node. Use only during deserialization or reflection.
     */
    public BentoColor() {
    }

    public BentoColor(@NotNull DataInput inStream) throws IOException {
        super(inStream, ID);
        _value = new Color(inStream);
    }

    public BentoColor(@NotNull String inName, @NotNull Color inColor) {
        super(inName, ID);
        _value = inColor;
    }

    @NotNull
    public Color getValue() {
        return _value;
    }

    /**
     * Sets the value of this node.
     *
     * @param inValue The value to set the node to.
     */
    public void setValue(@NotNull Color inValue) {
        _value = inValue;
    }

    @Override
    protected long getDataLength() {
        // calculateContentSize relies on this, so it stays correct only while
        // Color.writeDataToStream emits exactly getBinaryLength bytes.
        return _value.getBinaryLength();
    }

    @Override
    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        _value.writeDataToStream(inOutputStream);
    }

    @NotNull
    protected String getValueAsString() {
        // Example: red 255, green 0, blue 0, alpha 128 gives "255,0,0,128".
        StringBuilder b = new StringBuilder();
        b.append(_value.getRed()); b.append(',');
        b.append(_value.getGreen()); b.append(',');
        b.append(_value.getBlue()); b.append(',');
        b.append(_value.getAlpha());
        return b.toString();

    }

    @NotNull
    public Serializable getValueAsObject() {
        return _value;
    }

    @NotNull
    protected Element toXmlElement() {
        // Replaces the base single value attribute with one child element per channel; the id
        // attribute is written only for a non-empty name.
        String namespace = null;
        Element element = new Element(getDataType(), namespace);
        if (StringUtils.isNotEmpty(getName())) {
            element.setAttribute(BentoAttribute.A_BENTO_ATTRIBUTE_ID, getName());
        }
        addIntXmlElement(element, namespace, _value.getRed(), R_ELEMENT_NAME);
        addIntXmlElement(element, namespace, _value.getGreen(), G_ELEMENT_NAME);
        addIntXmlElement(element, namespace, _value.getBlue(), B_ELEMENT_NAME);
        addIntXmlElement(element, namespace, _value.getAlpha(), A_ELEMENT_NAME);
        return element;
    }

    @NotNull
    public static BentoAttribute fromXmlElement(@NotNull Element inElement) {
        // A missing channel element defaults to 0, except alpha, which defaults to 0xff; an
        // element carrying only red 10 yields Color(10, 0, 0, 255).
        String id = inElement.getAttributeValue(A_BENTO_ATTRIBUTE_ID);
        int r = getIntXmlElementValue(inElement, R_ELEMENT_NAME, 0);
        int g =  getIntXmlElementValue(inElement, G_ELEMENT_NAME, 0);
        int b =  getIntXmlElementValue(inElement, B_ELEMENT_NAME, 0);
        int a =  getIntXmlElementValue(inElement, A_ELEMENT_NAME, 0xff);
        return new BentoColor(id, new Color(r, g, b, a));
    }

    @NotNull
    @Override
    protected String getClassId() {
        return ID;
    }
}
