package com.talbero.framework.presentation.charting;

public interface IChart {

}
