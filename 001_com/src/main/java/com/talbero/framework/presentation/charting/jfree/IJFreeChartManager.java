package com.talbero.framework.presentation.charting.jfree;

public interface IJFreeChartManager<P, D> {

}
