package com.talbero.framework.presentation.variforms.xml.parser;

import java.util.Map;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.charting.ConfigProperty;
/**
 * Reads a chart from its xml definition.
 */
public interface IXmlChartParser {

	ChartParserResponse parse();

	Map<MetafieldId, ConfigProperty> getConfigProperties();
}
