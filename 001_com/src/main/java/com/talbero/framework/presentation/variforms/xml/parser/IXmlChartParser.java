package com.talbero.framework.presentation.variforms.xml.parser;

public interface IXmlChartParser {

	ChartParserResponse parse();
}
