/*
 * Turns a chart XML element into an EChart and a map of config properties when constructed. It
 * asks the framework's chart parser factory for a parser matching the chart type, driver entity
 * and element. A failed parse is logged and thrown, so a constructed instance always holds parsed
 * results. The getters return those results, with the property map wrapped read-only.
 */
package com.talbero.framework.presentation.variforms.xml;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.variforms.xml.parser.ChartParserFactory;
import com.talbero.framework.presentation.variforms.xml.parser.ChartParserResponse;
import com.talbero.framework.presentation.variforms.xml.parser.IXmlChartParser;
import com.talbero.framework.util.BizFailure;

import java.util.Collections;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class XmlChart implements IXmlChart {
  //~ Constructor --------------------------------------------------------------
  @SuppressWarnings({"UnusedDeclaration"})
  public XmlChart(VariformGadgetChartTypeEnum inType, EntityId inDriverEntityId, Element inChartRootElem) {
    _type = inType;
    _driverEntityId = inDriverEntityId;
    _rootElem = inChartRootElem;

    // Parsing happens eagerly, so a parse failure reaches the caller as a BizFailure from this
    // constructor.
    parse();
  }

  //~ Methods ------------------------------------------------------------------
  /**
   * {@inheritDoc}
   */
  @Override
  public EChart getSource() {
    return _chart;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<MetafieldId, ConfigProperty> getConfigProperties() {
    // Returns a read-only view over the map the parser returned.
    return Collections.unmodifiableMap(_configProperties);
  }

  /**
   * Performs the XPath parsing.
   *
   * @throws BizFailure if the parsing fails
   */
  private void parse() {
    ChartParserFactory parserFactory = ChartPresentationUtils.getChartParserFactory();
    // The parser is chosen from the chart type, driver entity and root element together.
    IXmlChartParser parser = parserFactory.getChartParser(_type, _driverEntityId, _rootElem);
    ChartParserResponse resp = parser.parse();
    if (resp.isSuccess()) {
      _chart = resp.getChart();
      _configProperties = resp.getConfigProperties();
    }
    else {
      BizFailure bizFail = resp.getBizFailure();
      // The cause's message is appended only when a cause exists. That cause is then wrapped in
      // the thrown BizFailure.
      LOGGER.error("XPath parsing failed." + (bizFail == null ? "" : " Exception: " + bizFail.getMessage()));
      throw BizFailure.create(FrameworkPropertyKeys.ERROR__XMLCHART_PARSE_FAILED, bizFail);
    }
  }
  //~ Fields -------------------------------------------------------------------
  private static final Logger LOGGER = Logger.getLogger(XmlChart.class);

  private final VariformGadgetChartTypeEnum _type;
  private final EntityId _driverEntityId;
  private final Element _rootElem;
  private EChart _chart;
  private Map<MetafieldId, ConfigProperty> _configProperties;
}
