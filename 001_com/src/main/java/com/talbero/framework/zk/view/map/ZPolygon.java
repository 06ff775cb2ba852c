/*
 * Represents a polygon as a list of linear rings, built from rings, from JSON or from a compact
 * text form. The text form joins "x,y" pairs with single spaces; equals and hashCode compare
 * polygons through this form.
 */
package com.talbero.framework.zk.view.map;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

public class ZPolygon extends ZGeometry {

    public static final String OPENLAYERS_CLASS_NAME = "OpenLayers.Geometry.Polygon";

    /**
     * Only getElements exposes the list, and it returns a read-only view, so the rings are fixed
     * after construction.
     */
    private final List<ZLinearRing> _elements;

    public ZPolygon(List<ZLinearRing> inRings) {
        _elements = new ArrayList<ZLinearRing>(inRings);
    }

    public ZPolygon(ZLinearRing inRing) {
        _elements = new ArrayList<ZLinearRing>(1);
        _elements.add(inRing);
    }

    /**
     * Each entry of components is parsed as a linear ring, in order; a missing components array
     * throws a NullPointerException in the loop.
     */
    public ZPolygon(JSONObject inPolygon) {
        JSONArray elements = (JSONArray) inPolygon.get("components");
        _elements = new ArrayList<ZLinearRing>();
        setAttributes((Map) inPolygon.get("attributes"));
        for (Object element : elements) {
            ZLinearRing ring = new ZLinearRing((JSONObject) element);
            _elements.add(ring);
        }
    }

    public List<ZLinearRing> getElements() {
        return Collections.unmodifiableList(_elements);
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put("elements", _elements);

        return encodedObject;
    }

    /**
     * Joins the points of all rings into one list, which loses the ring boundaries. Points with a
     * null coordinate are skipped, and intValue cuts toward zero: points (1.7, 2.2) and (3, -4.9)
     * give "1,2 3,-4". A null polygon gives an empty string.
     */
    public static String toCompressedPolygonString(ZPolygon inSrc) {
        if (inSrc == null) {
            return "";
        }
        return StringUtils.join(inSrc
                .getElements()
                .stream()
                .map(ZLineString::getPoints)
                .flatMap(Collection::stream)
                .filter(point -> point.getX() != null && point.getY() != null)
                .map(point -> String.format("%d,%d", point.getX().intValue(), point.getY().intValue()))
                .collect(Collectors.toList()), " ");
    }

    /**
     * Never returns null: blank input gives a polygon with one empty ring. Input must be
     * space-separated "x,y" pairs; a pair without a comma throws ArrayIndexOutOfBoundsException,
     * and a bad number throws NumberFormatException.
     */
    @Nullable
    public static ZPolygon fromCompressedPolygonString(String inSrc) {
        List<ZPoint> zPoints = Lists.newArrayList();
        if (StringUtils.isNotBlank(inSrc)) {
            String[] coordinates = inSrc.split(" ");
            for (String coordinate : coordinates) {
                String[] points = coordinate.split(",");
                zPoints.add(new ZPoint(Double.parseDouble(points[0]), Double.parseDouble(points[1])));
            }
        }
        return new ZPolygon(new ZLinearRing(zPoints));
    }

    /**
     * Two polygons are equal when their compact strings match, so attributes and fractions are
     * ignored: (1.2, 2.9) and (1.9, 2.1) both give "1,2".
     */
    @Override
    public boolean equals(Object inO) {
        if (inO == null) {
            return false;
        }
        if (inO == this) {
            return true;
        }
        if (inO.getClass() != getClass()) {
            return false;
        }

        ZPolygon that = (ZPolygon) inO;
        return new EqualsBuilder()
                .append(toCompressedPolygonString(this), toCompressedPolygonString(that))
                .isEquals();
    }

    /**
     * Uses the same compact string as equals, so polygons that are equal always share a hash code.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(toCompressedPolygonString(this))
                .toHashCode();
    }

}
