package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Point3D;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/** Holds a single 'pt3d' format bento value.
 */

public class BentoPoint3D extends BentoAttribute {

    /**
     * Leaves the value null. The other constructors or setValue supply it.
     */
    public BentoPoint3D() {
    }

    public BentoPoint3D(@NotNull  DataInput inStream) throws IOException {
        // The superclass reads the attribute header first, so the three coordinates are read from
        // where the header ends.
        super(inStream, ID);
        _value = new Point3D(inStream);
    }

    public BentoPoint3D(@NotNull String inName, @NotNull Point3D inPoint3D) {
        super(inName, ID);
        _value = inPoint3D;
    }

    public Point3D getValue() {
        return _value;
    }

    public void setValue(@NotNull Point3D inValue) {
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
        // Produces "x,y,z", for example "1.0,2.0,3.0", which is the form parseStringToPoint3D
        // reads back.
        return Double.toString(_value.getX()) + ',' + Double.toString(_value.getY()) + ','
                + Double.toString(_value.getZ());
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
        addDoubleXmlElement(element, namespace, _value.getZ(), Z_ELEMENT_NAME);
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

        // 0.0 is passed as the fallback for each missing coordinate, so a partly filled element
        // still gives a point.
        final double x = getDoubleXmlElementValue(inElement, X_ELEMENT_NAME, 0.0d);
        final double y = getDoubleXmlElementValue(inElement, Y_ELEMENT_NAME, 0.0d);
        final double z = getDoubleXmlElementValue(inElement, Z_ELEMENT_NAME, 0.0d);

        return new BentoPoint3D(id, new Point3D(x, y, z));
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
     * Parses a 3D point from a comma separated "x,y,z" string. Returns the point (0,0,0) if the string
     * does not consist of exactly three parts.
     */
    public static Point3D parseStringToPoint3D(@NotNull String inValue) {
        // split drops trailing empty strings, so "1,2," has two parts and gives the origin. A part
        // that is not a number throws NumberFormatException. For example, "1,2,3" gives (1.0, 2.0,
        // 3.0).
        String[] values = inValue.split(",");
        if (values.length != 3)
            return new Point3D(0.0, 0.0, 0.0);

        return new Point3D(Double.parseDouble(values[0]), Double.parseDouble(values[1]), Double.parseDouble(values[2]));
    }

    private Point3D _value;
    protected static final String ID = "pt3d";

    private static final String X_ELEMENT_NAME = "x";
    private static final String Y_ELEMENT_NAME = "y";
    private static final String Z_ELEMENT_NAME = "z";
}
