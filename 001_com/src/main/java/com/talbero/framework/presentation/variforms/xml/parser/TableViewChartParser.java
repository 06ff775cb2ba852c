package com.talbero.framework.presentation.variforms.xml.parser;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.TableViewChart;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Parser for 'tableView' xml chart widget. This allows to reuse any table variform as chart.
 * If you want to display several combined tables in one widget wrapped by one 'chartComponents' (such as Gantt Chart)
 * need to have wrapper class overriding this parser.
 */
public class TableViewChartParser implements IXmlChartParser {
    /**
     * Both fields are set once in the constructor and read only by parse().
     */
    private final Element _rootElem;
    private final EntityId _driverEntityId;

    public TableViewChartParser(EntityId inDriverEntityId, Element inRootElement) {
        _driverEntityId = inDriverEntityId;
        _rootElem = inRootElement;
    }

    @Override
    @NotNull
    public ChartParserResponse parse() {
        String tableVariformId = _rootElem.getAttributeValue("variformId");
        TableViewChart chart = new TableViewChart(tableVariformId);

        // The response always carries the chart, but it is marked successful only when the
        // 'variformId' attribute is present and non-empty.
        ChartParserResponse resp = new ChartParserResponse(chart);
        if (StringUtils.isNotEmpty(tableVariformId)) {
            resp.setSuccess(true);
        }
        return resp;
    }

    @Override
    @NotNull
    public Map<MetafieldId, ConfigProperty> getConfigProperties() {
        // The table view has no configurable chart properties, so an empty immutable map is
        // returned.
        return Collections.emptyMap();
    }
}
