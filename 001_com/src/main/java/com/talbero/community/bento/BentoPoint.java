package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Point;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/** Holds a single 'pt_d' format bento value.
 */

public class BentoPoint extends BentoAttribute {

    /**
     * Leaves the value null. The other constructors or setValue supply it.
     */
    public BentoPoint() {
    }

    public BentoPoint(@NotNull  DataInput inStream) throws IOException {
        // The superclass reads the attribute header first, so the point data is read from where
        // the header ends.
        super(inStream, ID);
        _value = new Point(inStream);
    }

    public BentoPoint(@NotNull  String inName, @NotNull Point inPoint) {
        super(inName, ID);
        _value = inPoint;
    }

    public Point getValue() {
        return _value;
    }

    public void setValue(@NotNull Point inValue) {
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
        // Produces "x,y", for example "1.5,2.0", which is the form parseStringToPoint reads back.
        return Double.toString(_value.getX()) + ',' + Double.toString(_value.getY());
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
        // A null namespace means the element is not in any XML namespace. The element is named
        // after the data type code.
        final Element element = new Element(getDataType(), namespace);
        // The id attribute is left out when the name is null or empty, so fromXmlElement then gets
        // a null name.
        if (StringUtils.isNotEmpty(getName())) {
            element.setAttribute(A_BENTO_ATTRIBUTE_ID, getName());
        }
        addDoubleXmlElement(element, namespace, _value.getX(), X_ELEMENT_NAME);
        addDoubleXmlElement(element, namespace, _value.getY(), Y_ELEMENT_NAME);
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

        // 0.0 is passed as the fallback for a missing coordinate, so an element without x or y
        // gives 0.0 for it.
        final double x = getDoubleXmlElementValue(inElement, X_ELEMENT_NAME, 0.0d);
        final double y = getDoubleXmlElementValue(inElement, Y_ELEMENT_NAME, 0.0d);

        return new BentoPoint(id, new Point(x, y));
    }

    /** Gets the bento file format code for the data type of this attribute.
     *
     * @return  the attribute data type code
     */
    @NotNull
    protected String getClassId() {
        return ID;
    }

    /**
     * Parses a point from a comma separated "x,y" string. Returns the point (0,0) if the string
     * does not consist of exactly two parts.
     */
    @NotNull
    public static Point parseStringToPoint(@NotNull String inValue) {
        // split drops trailing empty strings, so "1.5," has one part and gives the origin. A part
        // that is not a number throws NumberFormatException. For example, "3,4" gives (3.0, 4.0)
        // and "3,4,5" gives (0.0, 0.0).
        String[] values = inValue.split(",");
        if (values.length != 2)
            return new Point(0.0, 0.0);

        return new Point(Double.parseDouble(values[0]), Double.parseDouble(values[1]));
    }

    private Point _value;
    protected static final String ID = "pt_d";

    private static final String X_ELEMENT_NAME = "x";
    private static final String Y_ELEMENT_NAME = "y";
}
