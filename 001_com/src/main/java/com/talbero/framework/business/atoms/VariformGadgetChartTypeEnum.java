/*
 * Enumerates ten chart kinds as constants of an AtomizedEnum subclass. The static getEnum,
 * getEnumMap, getEnumList, getList and iterator methods all forward to inherited helpers with
 * VariformGadgetChartTypeEnum.class, so every lookup is scoped to this type. getMappingClassName
 * names the persistence class as a string. Keys are camelCase words ending in Chart, while the
 * field names are upper case with underscores.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VariformGadgetChartTypeEnum extends AtomizedEnum {

    /**
     * Returns the inherited result cast to this type. A ClassCastException would surface here if
     * the helper returned an object of another class.
     */
    public static VariformGadgetChartTypeEnum getEnum(String inName) {
        return (VariformGadgetChartTypeEnum) getEnum(VariformGadgetChartTypeEnum.class, inName);
    }

    /**
     * Returns a raw Map, so the compiler does not check its key and value types.
     */
    public static Map getEnumMap() {
        return getEnumMap(VariformGadgetChartTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(VariformGadgetChartTypeEnum.class);
    }

    /**
     * Makes the identical inherited call as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(VariformGadgetChartTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(VariformGadgetChartTypeEnum.class);
    }

    /**
     * Protected constructor that passes all six arguments to AtomizedEnum unchanged.
     */
    protected VariformGadgetChartTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The mapping class is named only as text, so the compiler will not flag a renamed or moved
     * persistence class.
     */
    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeVariformGadgetChartTypeEnum";
    }

    /**
     * The key pieChart differs from the field spelling PIE_CHART. The description and code
     * resource keys are built from the field name, not from the key.
     */
    public static final VariformGadgetChartTypeEnum PIE_CHART = new VariformGadgetChartTypeEnum("pieChart", "atom.VariformGadgetChartTypeEnum.PIE_CHART.description", "atom.VariformGadgetChartTypeEnum.PIE_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum STACK_CHART = new VariformGadgetChartTypeEnum("stackChart", "atom.VariformGadgetChartTypeEnum.STACK_CHART.description", "atom.VariformGadgetChartTypeEnum.STACK_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum LINE_CHART = new VariformGadgetChartTypeEnum("lineChart", "atom.VariformGadgetChartTypeEnum.LINE_CHART.description", "atom.VariformGadgetChartTypeEnum.LINE_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum SPARKLINE_CHART = new VariformGadgetChartTypeEnum("sparklineChart", "atom.VariformGadgetChartTypeEnum.SPARKLINE_CHART.description", "atom.VariformGadgetChartTypeEnum.SPARKLINE_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum BAR_CHART = new VariformGadgetChartTypeEnum("barChart", "atom.VariformGadgetChartTypeEnum.BAR_CHART.description", "atom.VariformGadgetChartTypeEnum.BAR_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum STACKED_BAR_CHART = new VariformGadgetChartTypeEnum("stackedBarChart", "atom.VariformGadgetChartTypeEnum.STACKED_BAR_CHART.description", "atom.VariformGadgetChartTypeEnum.STACKED_BAR_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum BULLET_CHART = new VariformGadgetChartTypeEnum("bulletChart", "atom.VariformGadgetChartTypeEnum.BULLET_CHART.description", "atom.VariformGadgetChartTypeEnum.BULLET_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum GAUGE_CHART = new VariformGadgetChartTypeEnum("gaugeChart", "atom.VariformGadgetChartTypeEnum.GAUGE_CHART.description", "atom.VariformGadgetChartTypeEnum.GAUGE_CHART.code", "", "", "");
    public static final VariformGadgetChartTypeEnum SCATTER_PLOT_CHART = new VariformGadgetChartTypeEnum("scatterPlotChart", "atom.VariformGadgetChartTypeEnum.SCATTER_PLOT_CHART.description", "atom.VariformGadgetChartTypeEnum.SCATTER_PLOT_CHART.code", "", "", "");
    /**
     * TABLE_VIEW_CHART carries the same Chart suffix in its key as the other nine. As with every
     * constant here, the colors and icon path are empty strings.
     */
    public static final VariformGadgetChartTypeEnum TABLE_VIEW_CHART = new VariformGadgetChartTypeEnum("tableViewChart", "atom.VariformGadgetChartTypeEnum.TABLE_VIEW_CHART.description", "atom.VariformGadgetChartTypeEnum.TABLE_VIEW_CHART.code", "", "", "");

}
