package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Rect;
import com.talbero.community.bento.datatypes.Size;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/** Holds a bento 'recd' format rectangle value.
 */
public class BentoRect extends BentoAttribute {

    public BentoRect() {
    }

    public BentoRect(@NotNull DataInput inStream) throws IOException {
        // The superclass reads the attribute header first, so the rectangle data is read from
        // where the header ends.
        super(inStream, ID);
        _value = new Rect(inStream);
    }

    public BentoRect(@NotNull String inName, @NotNull Rect inRect) {
        super(inName, ID);
        _value = inRect;
    }

    @NotNull
    public Rect getValue() {
        return _value;
    }

    public void setValue(@NotNull Rect inValue) {
        _value = inValue;
    }

    /** Gets the length of the attribute data, not counting the length of the length prefix itself.
     *
     * @return  the length of the attribute data
     */
    protected long getDataLength() {
        // Must equal the number of bytes writeDataToStream writes, because this figure becomes the
        // length prefix in front of the data.
        return _value.getBinaryLength();
    }

   /** Writes the attribute data to the output stream. This should NOT include the length prefix, as that has been
     * done for you elsewhere.
     *
     * @param inOutputStream    the stream to write the data to
     * @throws IOException  on I/O errors
     */
    protected void writeDataToStream(@NotNull  DataOutput inOutputStream) throws IOException {
        _value.writeDataToStream(inOutputStream);
    }

    /** Gets the value of this attribute as a string appropriate for inclusion in log messages.
     *
     * @return  the attribute value, as a string
     */
    @NotNull
    protected String getValueAsString() {
        // Produces "left,top:width*height", for example "100.0,200.0:40.0*50.0". parseStringToRect
        // expects four comma-separated parts, so it cannot read this form back.
        StringBuilder b = new StringBuilder();
        b.append(_value.getLeft());
        b.append(',');
        b.append(_value.getTop());
        b.append(':');
        b.append(_value.getWidth());
        b.append('*');
        b.append(_value.getHeight());
        return b.toString();
    }

    /** Gets the value of this attribute as a plain Object.
     *
     * @return  the value
     */
    @NotNull
    public Serializable getValueAsObject() {
        return _value;
    }

    /** Creates an XML element that represents the content of this Bento attribute node, but not including any child
     * nodes.
     *
     * @return  an XML element representing this attribute
     */
    @NotNull
    protected Element toXmlElement() {
        final String namespace = null;
        final Element element = new Element(getDataType(), namespace);
        // The id attribute is left out when the name is null or empty, so fromXmlElement then gets
        // a null name.
        if (StringUtils.isNotEmpty(getName())) {
            element.setAttribute(A_BENTO_ATTRIBUTE_ID, getName());
        }
        addDoubleXmlElement(element, namespace, _value.getLeft(), LEFT_ELEMENT_NAME);
        addDoubleXmlElement(element, namespace, _value.getTop(), TOP_ELEMENT_NAME);
        addDoubleXmlElement(element, namespace, _value.getWidth(), WIDTH_ELEMENT_NAME);
        addDoubleXmlElement(element, namespace, _value.getHeight(), HEIGHT_ELEMENT_NAME);
        return element;
    }

    /** Creates a bento attribute from the XML element that represents it.
     *
     * @param inElement the XML element that represents the Bento attribute
     * @return  the new Bento attribute
     */

    @NotNull

    public static BentoAttribute fromXmlElement(@NotNull final Element inElement) {
        final String id = inElement.getAttributeValue(A_BENTO_ATTRIBUTE_ID);
        // The left and top elements become the corner point. Each missing element falls back to
        // 0.0.
        final double x = getDoubleXmlElementValue(inElement, LEFT_ELEMENT_NAME, 0.0d);
        final double y = getDoubleXmlElementValue(inElement, TOP_ELEMENT_NAME, 0.0d);
        final double width = getDoubleXmlElementValue(inElement, WIDTH_ELEMENT_NAME, 0.0d);
        final double height = getDoubleXmlElementValue(inElement, HEIGHT_ELEMENT_NAME, 0.0d);

        return new BentoRect(id, new Rect(new Point(x, y), new Size(width, height)));
    }

    /**
     * Converts a string to a rectangle. The string should be in the format:
     *
     *    left, top, width, height
     *
     * e.g.
     *    100,200,40,50
     *
     * An empty rectangle is returned if the string does not have exactly four parts.
     */
    @NotNull
    public static Rect parseStringToRect(@NotNull String inValue) {
        // split drops trailing empty strings, so "1,2,3," has three parts and gives an empty
        // rectangle. A part that is not a number throws NumberFormatException.
        String[] values = inValue.split(",");
        if (values.length != 4)
            return new Rect();

        // The first two parts are the corner and the last two the size, so "100,200,40,50" has
        // left 100, top 200, width 40 and height 50.
        final Point leftTop = new Point(Double.parseDouble(values[0]), Double.parseDouble(values[1]));
        final Size size = new Size(Double.parseDouble(values[2]), Double.parseDouble(values[3]));
        return new Rect(leftTop, size);
    }

    /** Gets the bento file format code for the data type of this attribute.
     *
     * @return  the attribute data type code
     */
    @NotNull
    protected String getClassId() {
        return ID;
    }

    private Rect _value;
    protected static final String ID = "recd";

    private static final String LEFT_ELEMENT_NAME = "left";
    private static final String TOP_ELEMENT_NAME = "top";
    private static final String WIDTH_ELEMENT_NAME = "width";
    private static final String HEIGHT_ELEMENT_NAME = "height";
}
