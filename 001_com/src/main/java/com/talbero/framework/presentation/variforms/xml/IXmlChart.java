/*
 * Exposes a chart read from variform xml: the chart it was made from and its config properties
 * keyed by metafield.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;

import java.util.Map;

/**
 * A chart read from a variform definition.
 */
public interface IXmlChart {

	EChart getSource();

	Map<MetafieldId, ConfigProperty> getConfigProperties();
}
