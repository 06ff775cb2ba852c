package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.charting.ConfigProperty;

import java.util.Map;

/**
 * Reads a chart from its xml definition.
 */
public interface IXmlChartParser {

	ChartParserResponse parse();

	Map<MetafieldId, ConfigProperty> getConfigProperties();
}
