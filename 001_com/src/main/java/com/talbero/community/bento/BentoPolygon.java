package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Point;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Holds a single 'pold' format bento value.
 */

public class BentoPolygon extends BentoAttribute {

    public BentoPolygon() {
    }

    public BentoPolygon(@NotNull DataInput inStream) throws IOException {
        super(inStream, ID);
        // The data is a 4-byte point count followed by that many points. A count of zero or less
        // gives an empty polygon.
        _value = new ArrayList<Point>();
        int numPoints = inStream.readInt();
        for (int i = 0; i < numPoints; ++i) {
            _value.add(new Point(inStream));
        }
    }
    
        /**
         * Copies the list, so later changes to the caller's list do not affect this attribute. The
         * Point objects themselves are shared.
         */
        public BentoPolygon(@NotNull String inName, @NotNull List<Point> inPolygon) {
        super(inName, ID);
        _value = new ArrayList<Point>(inPolygon);
    }

    @NotNull
    public List<Point> getValue() {
        // Read-only view. Callers change the points through setValue, which replaces the stored
        // list with a copy.
        return Collections.unmodifiableList(_value);
    }

    public void setValue(@NotNull List<Point> inValue) {
        _value = new ArrayList<Point>(inValue);
    }

    /** Gets the length of the attribute data, not counting the length of the length prefix itself.
     *
     * @return  the length of the attribute data
     */
    protected long getDataLength() {
        // 4 bytes for the count written by writeInt plus 16 per point, which must match what
        // Point.writeDataToStream writes. For example, 3 points give 4 + 48 = 52.
        return 4 + 16 * _value.size();
    }

   /** Writes the attribute data to the output stream. This should NOT include the length prefix, as that has been
     * done for you elsewhere.
     *
     * @param inOutputStream    the stream to write the data to
     * @throws IOException  on I/O errors
     */
    protected void writeDataToStream(@NotNull  DataOutput inOutputStream) throws IOException {
        // The count must come before the points, because the stream constructor reads it first to
        // know how many points follow.
        inOutputStream.writeInt(_value.size());
        for (Point p : _value) {
            p.writeDataToStream(inOutputStream);
        }
    }

    /** Gets the value of this attribute as a string appropriate for inclusion in log messages.
     *
     * @return  the attribute value, as a string
     */
    @NotNull
    protected String getValueAsString() {
        // Produces "(x,y)(x,y)..." with no separator between points. An empty polygon gives an
        // empty string.
        StringBuilder b = new StringBuilder();
        for (Point p : _value) {
            b.append('(');
            b.append(p.getX());
            b.append(',');
            b.append(p.getY());
            b.append(')');
        }
        return b.toString();
    }

    /** Gets the value of this attribute as a plain Object.
     *
     * @return  the value
     */
    @NotNull
    public Serializable getValueAsObject() {
        // Returns a new array of the points rather than the stored list.
        return _value.toArray();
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
        if (StringUtils.isNotEmpty(getName())) {
            element.setAttribute(A_BENTO_ATTRIBUTE_ID, getName());
        }
        // Each point gets its own "point" child element in list order, so the order survives the
        // XML round trip.
        for (Point p : _value) {
            final Element pointElement = new Element(POINT_ELEMENT_NAME, namespace);
            element.addContent(pointElement);
            addDoubleXmlElement(pointElement, namespace, p.getX(), X_ELEMENT_NAME);
            addDoubleXmlElement(pointElement, namespace, p.getY(), Y_ELEMENT_NAME);
        }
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
        final List<Point> points = new ArrayList<Point>();
        // Points are added in document order. An element with no children gives an empty polygon.
        for (Iterator i = inElement.getChildren().iterator(); i.hasNext();) {
            final Element pointElement = (Element)i.next();
            if (POINT_ELEMENT_NAME.equals(pointElement.getName())) {
                final double x = getDoubleXmlElementValue(pointElement, X_ELEMENT_NAME, 0.0d);
                final double y = getDoubleXmlElementValue(pointElement, Y_ELEMENT_NAME, 0.0d);
                points.add(new Point(x, y));
            }
            else {
                // Any child other than "point" fails the whole conversion rather than being
                // skipped.
                throw new IllegalArgumentException("Illegal element type " + pointElement.getName() + "; " + POINT_ELEMENT_NAME + " expected.");
            }
        }
        return new BentoPolygon(id, points);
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
     * Compares two polygon lists for equality, point by point.
     */
    public static boolean equalPolygons(@Nullable List<Point> inPolygon1, @Nullable List<Point> inPolygon2) {
        // Two nulls are equal. A null and a non-null list are not.
        if (inPolygon1 == null) {
            return inPolygon2 == null;
        }
        if (inPolygon2 == null) {
            return false;
        }

        if (inPolygon1.size() != inPolygon2.size()) {
            return false;
        }

        int numPoints = inPolygon1.size();

        // Order matters: the same points starting at a different vertex compare unequal. Each pair
        // is compared with Point.equals.
        for (int i = 0; i < numPoints; ++i) {
            final Point p1 = inPolygon1.get(i);
            final Point p2 = inPolygon2.get(i);
            if (!p1.equals(p2))
                return false;
        }
        return true;
    }

    private List<Point> _value;
    protected static final String ID = "pold";

    private static final String POINT_ELEMENT_NAME = "point";
    private static final String X_ELEMENT_NAME = "x";
    private static final String Y_ELEMENT_NAME = "y";
}
