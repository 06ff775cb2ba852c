package com.navisoverride.jfree.chart.plot.dial;

import org.jfree.chart.plot.dial.DialPointer;

/**
 * Gauge needle: a slim pointer that reaches close to the dial frame.
 */
public class CarinaPointer extends DialPointer.Pointer {

    public CarinaPointer() {
        super(0);
        setRadius(0.85);
        setWidthRadius(0.03);
    }
}
