package com.talbero.framework.presentation.charting;

import com.talbero.framework.metafields.MetafieldId;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Chart layout model: one domain axis, an orientation that defaults to VERTICAL, per-target colors
 * and fonts, and a list of series. Panel, series and axis each keep their own color and font maps,
 * and none of them falls back to another.
 */
public class PlotPanel {

    public enum PlotOrientation {
        HORIZONTAL,
        VERTICAL
    }

    private Axis _domainAxis;

    private PlotOrientation _orientation = PlotOrientation.VERTICAL;


    // List of colors to apply to the chart.  Keyed on target
    protected final Map<String, Color> _colors = new HashMap<String, Color>(5);
    // Keyed on target;

    protected final Map<String, Font> _fonts = new HashMap<String, Font>(5);


    /**
     * Null until setSeriesList is called. getRangeAxis reads it without a check.
     */
    private List<Series> _seriesList;

    /**
     * Get the Domain Axis.
     *
     * @return Axis
     */
    public Axis getDomainAxis() {
        return _domainAxis;
    }

    /**
     * Set the Domain Axis.
     *
     * @param inDomainAxis
     */

    public void setDomainAxis(Axis inDomainAxis) {
        this._domainAxis = inDomainAxis;
    }

    /**
     * Returns only the first series' range axis. It throws NullPointerException before
     * setSeriesList is called and IndexOutOfBoundsException on an empty list.
     */
    public Axis getRangeAxis() {
        return _seriesList.get(0).getRangeAxis();
    }

    public PlotOrientation getOrientation() {
        return _orientation;
    }

    public void setOrientation(PlotOrientation inOrientation) {
        this._orientation = inOrientation;
    }

    /**
     * Returns the live map, so a caller's puts and removes change this panel directly.
     */
    public Map<String, Color> getColors() {
        return _colors;
    }

    /**
     * Get the Color for "target"
     *
     * @param inTarget
     * @return
     */
    public Color getColor(String inTarget) {
        return _colors.get(inTarget);
    }

    /**
     * Set the Color for "target"
     *
     * @param inTarget
     */
    public void setColor(String inTarget, Color inColor) {
        _colors.put(inTarget, inColor);
    }

    /**
     * Live map, as with getColors.
     */
    public Map<String, Font> getFonts() {
        return _fonts;
    }

    /**
     * Get the Font for "target"
     *
     * @param inTarget
     * @return
     */
    public Font getFont(String inTarget) {
        return _fonts.get(inTarget);
    }

    /**
     * Set the Font for "target"
     *
     * @param inTarget
     */
    public void setFont(String inTarget, Font inFont) {
        _fonts.put(inTarget, inFont);
    }

    public List<Series> getSeriesList() {
        return _seriesList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setSeriesList(List<Series> inSeriesList) {
        this._seriesList = inSeriesList;
    }

    /**
     * Domain and range axes are fixed at construction. The other axis is optional and may be null.
     */
    public static class Series {

        private final Axis _domainAxis;

        private final Axis _rangeAxis;

        private final Axis _otherAxis;

        private Map<String, Object> _seriesAttributes;

        // List of colors to apply to the chart.  Keyed on target
        protected final Map<String, Color> _colors;

        // Keyed on target;
        protected final Map<String, Font> _fonts;

        /**
         * Leaves the other axis null, so getOtherAxisField returns null and getOtherAxis must be
         * null-checked.
         */
        public Series(Axis inDomainAxis, Axis inRangeAxis) {
            this(inDomainAxis, inRangeAxis, null);
        }

        public Series(Axis inDomainAxis, Axis inRangeAxis, Axis inOtherAxis) {
            this._domainAxis = inDomainAxis;
            this._rangeAxis = inRangeAxis;
            this._otherAxis = inOtherAxis;
            this._seriesAttributes = new HashMap<String, Object>(5);
            this._colors = new HashMap<String, Color>(5);
            this._fonts = new HashMap<String, Font>(5);
        }

        public Axis getDomainAxis() {
            return _domainAxis;
        }

        public Axis getRangeAxis() {
            return _rangeAxis;
        }

        public Axis getOtherAxis() {
            return _otherAxis;
        }

        /**
         * Convenience method to DomainAxis MetafieldId
         *
         * @return MetafieldId
         */
        public MetafieldId getDomainField() {
            // Throws NullPointerException if the series was built with a null domain axis.
            // getRangeField behaves the same way for the range axis.
            return _domainAxis.getAxisField();
        }

        /**
         * Convenience method to RangeAxis MetafieldId
         *
         * @return MetafieldId
         */
        public MetafieldId getRangeField() {
            return _rangeAxis.getAxisField();
        }

        /**
         * Convenience method to OtherAxis MetafieldId
         *
         * @return MetafieldId
         */
        @Nullable
        public MetafieldId getOtherAxisField() {
            // This is the only null-checked field getter, because the other axis is the optional
            // one.
            return _otherAxis == null ? null : _otherAxis.getAxisField();
        }

        public Map<String, Color> getColors() {
            return _colors;
        }

        /**
         * Get the Color for "target"
         *
         * @param inTarget
         * @return
         */
        public Color getColor(String inTarget) {
            return _colors.get(inTarget);
        }

        /**
         * Set the Color for "target"
         *
         * @param inTarget
         */
        public void setColor(String inTarget, Color inColor) {
            _colors.put(inTarget, inColor);
        }

        public Map<String, Font> getFonts() {
            return _fonts;
        }

        /**
         * Set the Font for "target"
         *
         * @param inTarget
         */
        public void setFont(String inTarget, Font inFont) {
            _fonts.put(inTarget, inFont);
        }

         /**
         * Get the specified series attribute
         *
         * @param inAttributeName String
         * @return Object
         */
        public Object getSeriesAttribute(String inAttributeName) {
            return _seriesAttributes.get(inAttributeName);
        }

        public void setSeriesAttribute(String inName, Object inValue) {
            _seriesAttributes.put(inName, inValue);
        }

        /**
         * Returns the live map. After setSeriesAttributes, this is the caller's map.
         */
        public Map<String, Object> getSeriesAttributes() {
            return _seriesAttributes;
        }

        /**
         * Replaces the map by reference. Passing null makes getSeriesAttribute and
         * setSeriesAttribute throw NullPointerException.
         */
        public void setSeriesAttributes(Map<String, Object> inSeriesAttributes) {
            this._seriesAttributes = inSeriesAttributes;
        }

    }

    /**
     * One chart axis: its metafield plus attribute, color and font maps keyed by name or target.
     */
    public static class Axis {
        private final MetafieldId _axisField;

        private Map<String, Object> _axisAttributes;

        // List of colors to apply to the chart.  Keyed on target
        protected Map<String, Color> _colors;

        // Keyed on target;
        protected Map<String, Font> _fonts;

        public Axis(MetafieldId inAxisFieldId) {
            this._axisField = inAxisFieldId;
            this._axisAttributes = new HashMap<String, Object>(5);
            this._colors = new HashMap<String, Color>(5);
            this._fonts = new HashMap<String, Font>(5);
        }

        /**
         * Copies the same settings onto a different field. Each map is copied into a new HashMap,
         * so later puts on either axis stay separate. The values themselves are shared, though, so
         * a mutable attribute object changed through one axis is seen by both.
         */
        public Axis createClone(MetafieldId inAxisField) {
            Axis clone = new Axis(inAxisField);
            clone._axisAttributes = new HashMap<String, Object>(_axisAttributes);
            clone._colors = new HashMap<String, Color>(_colors);
            clone._fonts = new HashMap<String, Font>(_fonts);
            return clone;
        }

        public MetafieldId getAxisField() {
            return _axisField;
        }

        /**
         * Live map; writes go straight into this axis.
         */
        public Map<String, Object> getAxisAttributes() {
            return _axisAttributes;
        }

        public Object getAxisAttribute(String inAttribName){
            return _axisAttributes.get(inAttribName);
        }

        public void setAxisAttribute(String inName, Object inValue) {
            _axisAttributes.put(inName, inValue);
        }

        public Map<String, Color> getColors() {
            return _colors;
        }

        /**
         * Get the Color for "target"
         *
         * @param inTarget
         * @return
         */
        public Color getColor(String inTarget) {
            return _colors.get(inTarget);
        }

        /**
         * Set the Color for "target"
         *
         * @param inTarget
         */
        public void setColor(String inTarget, Color inColor) {
            _colors.put(inTarget, inColor);
        }

        public Map<String, Font> getFonts() {
            return _fonts;
        }

        /**
         * Get the Font for "target"
         *
         * @param inTarget
         * @return
         */
        public Font getFont(String inTarget) {
            return _fonts.get(inTarget);
        }

        /**
         * Set the Font for "target"
         *
         * @param inTarget
         */
        public void setFont(String inTarget, Font inFont) {
            _fonts.put(inTarget, inFont);
        }

    }
}
