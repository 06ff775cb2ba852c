/*
 * Supplies scatter plot charts with a shape vocabulary and a per-value series descriptor; the
 * chart class itself adds no members to AbstractChart. Shapes are looked up by their lowercase
 * string key, and each SeriesRangeValue pairs a key and label with one shape.
 */
package com.talbero.framework.presentation.charting;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class ScatterPlotChart extends AbstractChart {

    public enum ShapeTypeEnum {
        CIRCLE("circle"),
        RECTANGLE("rectangle"),
        SQUARE("square"),
        TRIANGLE("triangle");

        /**
         * Filled once in the static block below from every constant's key; get is case-sensitive,
         * so "circle" finds CIRCLE but "Circle" or an unknown key returns null.
         */
        private static final Map<String, ShapeTypeEnum> LOOK_UP = new HashMap<String, ShapeTypeEnum>();

        static {
            for (ShapeTypeEnum se : EnumSet.allOf(ShapeTypeEnum.class)) {
                LOOK_UP.put(se.getKey(), se);
            }
        }
        private final String _key;

        ShapeTypeEnum(String inKey) {
            this._key = inKey;
        }

        public String getKey() {
            return _key;
        }

        public static ShapeTypeEnum get(String inKey) {
            return LOOK_UP.get(inKey);
        }
    }

    public static class SeriesRangeValue {
        private final String _key;
        private final String _label;
        private final ShapeTypeEnum _shape;

        public SeriesRangeValue(String inKey, String inLabel, ShapeTypeEnum inShape) {
            this._key = inKey;
            this._label = inLabel;
            this._shape = inShape;
        }

        public String getKey() {
            return _key;
        }

        public ShapeTypeEnum getShape() {
            return _shape;
        }

        public String getLabel() {
            return _label;
        }
    }

}
