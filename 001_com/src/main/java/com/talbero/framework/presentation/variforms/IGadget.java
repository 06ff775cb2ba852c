/*
 * Describes a dashboard gadget variform: its chart type, group, chart, name and description,
 * runtime properties, chart properties and the user actions it offers. It is also a navigation
 * source.
 */
package com.talbero.framework.presentation.variforms;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.table.INavigationSource;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.Variform;

import java.util.Map;
import java.util.Set;

/**
 * Variform of a dashboard gadget, showing a chart.
 */
public interface IGadget extends Variform, INavigationSource {

	VariformGadgetChartTypeEnum getChartType();

	String getGroup();

	EChart getChart();

	Map<String, Object> getRuntimeProperties();

	String getName();

	String getDescription();

	/**
	 * Editable and config properties share the ConfigProperty type keyed by metafield, while the
	 * dataset filters below use FilterProperty, also keyed by metafield.
	 */
	Map<MetafieldId, ConfigProperty> getEditableProperties();

	Map<MetafieldId, ConfigProperty> getConfigProperties();

	Map<MetafieldId, FilterProperty> getDatasetFilterProperties();

	Set<UserAction> getActions();
}
