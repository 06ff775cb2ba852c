/*
 * Holds the chart type and a string-keyed attribute map for one chart section, keeping entries in
 * insertion order. The constructors chain, each adding more entries: first the domain and range
 * arrays, then the series index and key, all stored under the public key constants. Typed getters
 * read those keys back with casts, and setAttribute lets callers add any other entry.
 */
package com.talbero.framework.charting;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A data holder to handle attributes that are strictly needed by chart sections.
 *
 */
public class ChartSectionInfo {

    /**
     * These keys are shared by the constructors and the typed getters; storing another type under
     * the index or value-array keys makes the matching getter throw ClassCastException.
     */
    public static final String SERIES_IDX = "seriesIdx";
    public static final String SERIES_KEY = "seriesKey";
    public static final String DOMAIN_VALUES = "domainValues";
    public static final String RANGE_VALUES = "rangeValues";

    private VariformGadgetChartTypeEnum _chartType;
    private Map<String, Object> _attributes = new LinkedHashMap<>();

    /**
     * Leaves the chart type null and the map empty.
     */
    public ChartSectionInfo() {
    }

    public ChartSectionInfo( @NotNull VariformGadgetChartTypeEnum inChartType ) {
        this();
        _chartType = inChartType;
    }

    public ChartSectionInfo( VariformGadgetChartTypeEnum inChartType,
                             Object[] inDomainValues,
                             Object[] inRangeValues ) {
        this( inChartType );
        _attributes.put( DOMAIN_VALUES, inDomainValues );
        _attributes.put( RANGE_VALUES, inRangeValues );
    }

    public ChartSectionInfo( VariformGadgetChartTypeEnum inChartType,
                             int inSeriesIdx,
                             Object inSeriesKey,
                             Object[] inDomainValues,
                             Object[] inRangeValues ) {
        this( inChartType, inDomainValues, inRangeValues );
        _attributes.put( SERIES_IDX, inSeriesIdx );
        _attributes.put( SERIES_KEY, inSeriesKey );
    }

    @Nullable
    public VariformGadgetChartTypeEnum getChartType() {
        return _chartType;
    }

    @Nullable
    public Object[] getDomainValues() {
        return ( Object[] ) _attributes.get( DOMAIN_VALUES );
    }

    @Nullable
    public Object[] getRangeValues() {
        return ( Object[] ) _attributes.get( RANGE_VALUES );
    }

    @Nullable
    public Object getSeriesKey() {
        return _attributes.get( SERIES_KEY );
    }

    @Nullable
    public Integer getSeriesNumber() {
        // The stored index is zero-based and is returned one-based, so a seriesIdx of 0 yields 1;
        // a missing index yields null.
        Integer idx = ( Integer ) _attributes.get( SERIES_IDX );
        if ( idx != null ) {
            return idx + 1;
        }
        return idx;
    }

    @Nullable
    public Object getAttribute( @NotNull String inName ) {
        return _attributes.get( inName );
    }

    public void setAttribute( @NotNull final String inName, final Object inValue ) {
        _attributes.put( inName, inValue );
    }

    public Map<String, Object> getInfo() {
        // Returns a read-only view of the live map, so later setAttribute calls show through it
        // while writes through it throw.
        return Collections.unmodifiableMap( _attributes );
    }
}
