package com.talbero.framework.ulc.server.application.charting;

import com.talbero.framework.presentation.ui.ICarinaChart;
import com.solvozo.base.application.ULCComponent;

/**
 * The ULC table view chart interfaced with Carina through the ICarinaChart interface.
 *
 */
public class ULCCarinaTableViewChart implements ICarinaChart<ULCComponent> {

    /**
     * This is stored exactly as given, and may be null when the manager was handed a gadget that
     * is not a table view chart.
     */
    private final ULCComponent _chart;

    public ULCCarinaTableViewChart(ULCComponent inChart) {
        _chart = inChart;
    }


    @Override
    public ULCComponent getComponent() {
        return _chart;
    }

}
