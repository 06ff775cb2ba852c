package com.talbero.framework.presentation.charting;

public class LineChart {
}
