/*
 * Turns raw chart data maps into JFreeChart datasets of six kinds: category, pie, histogram,
 * single-value, XY and time series. Map keys are first turned into display labels through the
 * shared translator. Category and pie labels then also pass through the optional key processor.
 * The category and pie dataset subclasses defined here keep a side map from each display label
 * back to its AtomizedEnum key, so a caller holding only a label can recover the untranslated key.
 * The value dataset subclass keeps an ordered map from range keys to numbers alongside its single
 * value.
 */
package com.talbero.framework.presentation.charting.jfree;

import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.TimeSeriesDataPoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.DefaultValueDataset;
import org.jfree.data.statistics.SimpleHistogramBin;
import org.jfree.data.statistics.SimpleHistogramDataset;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public final class ChartDataConverter {

    /**
     * With no key processor, resolved labels are used exactly as the translator returns them.
     */
    public ChartDataConverter(MessageTranslator inTranslator) {
        this(inTranslator, null);
    }

    public ChartDataConverter(MessageTranslator inTranslator,
                              IKeyProcessor inKeyProcessor) {
        _translator = inTranslator;
        _keyProcessor = inKeyProcessor;
    }

    /**
     * A value that is itself a map becomes one column of several rows; any other value becomes a
     * single column in one shared row. For example, {A={X=1, Y=2}, B=3} yields column A with rows
     * X and Y, and column B in row "series".
     */
    public MyDefaultCategoryDataset convertToCategoryDataSet(Map inDataMap) {
        MyDefaultCategoryDataset dataset = new MyDefaultCategoryDataset();
        for (Object o : inDataMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if(value instanceof Map) {
                Map rowToValueMap = (Map) value;
                fillDatasetForRowToColMapping(key, rowToValueMap, dataset);
            } else {
                String colKeyResolved = resolveKey(key);
                colKeyResolved = postProcessColKey(colKeyResolved);
                // Every plain value goes into the fixed row "series", and the row's original key
                // is null, so only the column key can be mapped back to an enum.
                dataset.addValue((Number) value, "series", null, colKeyResolved, key);
            }
        }
        return dataset;
    }

    /**
     * The outer key is resolved once as the column label, and each inner entry adds one row value
     * under that column.
     */
    private void fillDatasetForRowToColMapping(Object inColKey, Map inRowToValueMap,
                                               MyDefaultCategoryDataset inDataset) {
        String colKeyResolved = resolveKey(inColKey);
        colKeyResolved = postProcessColKey(colKeyResolved);
        for (Object o : inRowToValueMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object rowKey = entry.getKey();
            Object value = entry.getValue();
            String rowKeyResolved = resolveKey(rowKey);
            rowKeyResolved = postProcessRowKey(rowKeyResolved);
            // Passing both the resolved and the raw keys lets the dataset record which labels came
            // from AtomizedEnum keys.
            inDataset.addValue((Number) value, rowKeyResolved, rowKey, colKeyResolved, inColKey);
        }
    }

    public MyDefaultPieDataset convertToPieDataSet(Map inDataMap) {
        MyDefaultPieDataset dataset = new MyDefaultPieDataset();
        for (Object o : inDataMap.entrySet()) {
            //we are not using get values here as we need the key for creating the entity part...
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object value = entry.getValue();
            String keyResolved = resolveKey(key);
            keyResolved = postProcessRowKey(keyResolved);
            // Section labels go through the row-key processor, not the column one.
            dataset.setValue(keyResolved, key, (Number) value);
        }
        return dataset;
    }

    public IntervalXYDataset convertToHistogramDataSet(Map inDataMap) {
        SimpleHistogramDataset dataset = new SimpleHistogramDataset("histo");
        for (Object o : inDataMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object value = entry.getValue();
            String keyResolved = resolveKey(key);
            // The resolved label must have the form "low-high", with both parts parsed as ints.
            String[] range = StringUtils.split(keyResolved, "-");
            // Bins include the lower bound only, so adjacent keys such as "0-10" and "10-20" do
            // not overlap at 10.
            SimpleHistogramBin bin = new SimpleHistogramBin(Integer.parseInt(range[0]), Integer.parseInt(range[1]), true, false);
            // Bin heights come from intValue, so a fractional count is truncated; for "0-10"
            // mapped to 7.9, the bin [0,10) gets 7.
            bin.setItemCount(((Number)value).intValue());
            dataset.addBin(bin);
        }
        return dataset;
    }

    /**
     * The gauge value is read under inValueKey, and each range key is stored in the given array
     * order; a key absent from the map is stored with a null number.
     */
    public MyDefaultValueDataset convertToValueDataSet(Map inDataMap,
                                                     AtomizedEnum inValueKey,
                                                     AtomizedEnum[] inRangeKeys) {
        Number value = (Number) inDataMap.get(inValueKey);
        MyDefaultValueDataset dataset = new MyDefaultValueDataset(value);
        for (int i = 0; i < inRangeKeys.length; i++) {
            AtomizedEnum rangeKey = inRangeKeys[i];
            Number range = (Number) inDataMap.get(rangeKey);
            dataset.put(rangeKey, range);
        }
        return dataset;
    }

    /**
     * Every map value must already be an XYSeries; the keys are ignored, and series are added in
     * the map's iteration order.
     */
    public XYSeriesCollection convertToXYSeriesCollection(Map inDataMap) {
        XYSeriesCollection dataset = new XYSeriesCollection();
        for (Object key : inDataMap.keySet()) {
            XYSeries seriesList = (XYSeries) inDataMap.get(key);
            dataset.addSeries(seriesList);
        }
        return dataset;
    }

    /**
     * Each key labels one new series, and its value must be a List of TimeSeriesDataPoint.
     */
    public TimeSeriesCollection convertToTimeSeriesCollection(Map inDataMap) {
        TimeSeriesCollection dataSet = new TimeSeriesCollection();
        for (Object o : inDataMap.keySet()) {
            Object key = o;
            List seriesList = (List) inDataMap.get(key);
            addToTimeSeriesCollection(key, dataSet, seriesList);
        }
        return dataSet;
    }

    /**
     * Takes series that are already built, flattening one level of nesting: a value that is a map
     * contributes each of its own values as a series.
     */
    public TimeSeriesCollection addToTimeSeriesCollection(Map inDataMap) {
        TimeSeriesCollection dataSet = new TimeSeriesCollection();
        for (Object seriesObj : inDataMap.values()) {
            if (seriesObj instanceof Map) {
                for (Object x : ((Map) seriesObj).values()) {
                    TimeSeries series = (TimeSeries) x;
                    dataSet.addSeries(series);
                }
            } else {
                TimeSeries series = (TimeSeries) seriesObj;
                dataSet.addSeries(series);
            }
        }
        return dataSet;
    }

    public void addToTimeSeriesCollection(Object inKey,
                                          TimeSeriesCollection inTimeSeriesCollection,
                                          List inTimeSeriesDataPointList) {
        String label = resolveKey(inKey);
        // Points are bucketed by second, and the series is attached to the collection before it is
        // filled.
        TimeSeries series = new TimeSeries(label, Second.class);
        inTimeSeriesCollection.addSeries(series);
        for (int i = 0; i < inTimeSeriesDataPointList.size(); i++) {
            TimeSeriesDataPoint dataPoint = (TimeSeriesDataPoint) inTimeSeriesDataPointList.get(i);
            // addOrUpdate replaces rather than rejects a duplicate period, so of two points in the
            // same second only the later one in the list remains.
            series.addOrUpdate(new Second(dataPoint.getDate()), dataPoint.getValue());
        }
    }

    /**
     * Shared by every conversion; the result may be null.
     */
    @Nullable
    public String resolveKey(Object inKey) {
        return ChartPresentationUtils.resolveKey(_translator, inKey);
    }

    /**
     * Without a processor, the key passes through unchanged.
     */
    private String postProcessColKey(String inKey) {
        return null != _keyProcessor ? _keyProcessor.postProcessColKey(inKey) : inKey;
    }

    private String postProcessRowKey(String inKey) {
        return null != _keyProcessor ? _keyProcessor.postProcessRowKey(inKey) : inKey;
    }

    private final MessageTranslator _translator;
    private final IKeyProcessor _keyProcessor;

    // --------------------------------------------------------------------------
    // INNER CLASS
    // --------------------------------------------------------------------------

    public static interface IKeyProcessor {
        /**
         * Applied only to resolved column labels of category data.
         */
        String postProcessColKey(String inKey);

        /**
         * Applied to resolved row labels of category data and to pie section labels.
         */
        String postProcessRowKey(String inKey);
    }

    /**
     * Identity implementation of both hooks, so a subclass overrides only the one it needs.
     */
    public static class KeyProcessorAdapter implements IKeyProcessor {

        @Override
        public String postProcessColKey(String inKey) {
            return inKey;
        }

        @Override
        public String postProcessRowKey(String inKey) {
            return inKey;
        }
    }

    /**
     * Category dataset that remembers, for each resolved row or column label, the AtomizedEnum it
     * came from.
     */
    public static class MyDefaultCategoryDataset extends DefaultCategoryDataset {

        /**
         * Returns null for a label that came from a non-enum key or that was never added.
         */
        public AtomizedEnum getUnresolvedKey(String inResolvedKey) {
            AtomizedEnum unresolvedKey = (AtomizedEnum) _enumMapping.get(inResolvedKey);
            return unresolvedKey;
        }

        /**
         * If two enum keys resolve to the same label, the later one wins in the mapping.
         */
        public void addValue(Number inNumber, String inRowKeyResolved, Object inRowKey,
                             String inColKeyResolved, Object inColKey) {
            super.addValue(inNumber, inRowKeyResolved, inColKeyResolved);
            if (inRowKey instanceof AtomizedEnum) {
                _enumMapping.put(inRowKeyResolved, inRowKey);
            }
            if (inColKey instanceof AtomizedEnum) {
                _enumMapping.put(inColKeyResolved, inColKey);
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Maps resolved labels to original AtomizedEnum keys; filled only by the five-argument
         * addValue.
         */
        private final Map<String, Object> _enumMapping = new HashMap<String, Object>();
    }

    /**
     * Pie dataset that remembers which AtomizedEnum each section label came from.
     */
    public static class MyDefaultPieDataset extends DefaultPieDataset {

        /**
         * Labels from non-enum keys are stored in the dataset but not in the reverse mapping.
         */
        public void setValue(String inKeyResolved, Object inKey, Number inNumber) {
            super.setValue(inKeyResolved, inNumber);
            if (inKey instanceof AtomizedEnum) {
                _enumMapping.put(inKeyResolved, inKey);
            }
        }

        public AtomizedEnum getUnresolvedKey(String inResolvedKey) {
            AtomizedEnum unresolvedKey = (AtomizedEnum) _enumMapping.get(inResolvedKey);
            return unresolvedKey;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        private final Map<String, Object> _enumMapping = new HashMap<String, Object>();
    }

    /**
     * Single-value dataset that also carries named range numbers, such as gauge thresholds, keyed
     * by AtomizedEnum.
     */
    static public class MyDefaultValueDataset extends DefaultValueDataset {
        public MyDefaultValueDataset(Number inValue) {
            super(inValue);
        }

        public void put(AtomizedEnum inRangeKey, Number inRange) {
            _rangeMapping.put(inRangeKey, inRange);
        }

        public Number get(AtomizedEnum inRangeKey) {
            return _rangeMapping.get(inRangeKey);
        }

        /**
         * Returned in insertion order, which for convertToValueDataSet is the order of its
         * inRangeKeys argument.
         */
        public AtomizedEnum[] getRangeKeys() {
            Set<AtomizedEnum> keys = _rangeMapping.keySet();
            return keys.toArray(new AtomizedEnum[keys.size()]);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * LinkedHashMap keeps insertion order for getRangeKeys.
         */
        private final Map<AtomizedEnum, Number> _rangeMapping = new LinkedHashMap<AtomizedEnum, Number>();
    }
}
