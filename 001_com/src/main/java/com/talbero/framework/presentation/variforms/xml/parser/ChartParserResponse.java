/*
 * Carries the outcome of one chart parse: the chart built, the config properties gathered, and
 * either a success flag or the BizFailure that stopped parsing.
 */
package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.util.BizFailure;

import java.util.Collections;
import java.util.Map;

/**
 * Class encapsulates the parser response that has the chart instance corresponding config properies.
 */
public class ChartParserResponse {

    private final EChart _chart;
    private Map<MetafieldId, ConfigProperty> _configProperties;
    /**
     * Stays false unless setSuccess(true) is called, so a response that is built and left
     * untouched reads as failed.
     */
    private boolean _status;
    private BizFailure _bizFailure;

    public ChartParserResponse(EChart inChart) {
        _chart = inChart;
        // Starts as the immutable empty map, so getConfigProperties returns a map even when
        // parsing fails before any properties are set.
        _configProperties = Collections.emptyMap();
    }

    public EChart getChart() {
        return _chart;
    }

    public boolean isSuccess() {
        return _status;
    }

    public void setSuccess(boolean inIsSuccess) {
        _status = inIsSuccess;
    }

    public BizFailure getBizFailure() {
        return _bizFailure;
    }

    public void setBizFailure(BizFailure inBizFailure) {
        _bizFailure = inBizFailure;
    }

    public Map<MetafieldId, ConfigProperty> getConfigProperties() {
        return _configProperties;
    }

    public void setConfigProperties(Map<MetafieldId, ConfigProperty> inConfigProperties) {
        _configProperties = inConfigProperties;
    }
}
