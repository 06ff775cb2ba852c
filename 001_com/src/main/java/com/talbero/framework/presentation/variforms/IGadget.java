package com.talbero.framework.presentation.variforms;

import com.talbero.framework.presentation.table.INavigationSource;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.jdom.Element;

public interface IGadget extends Variform, INavigationSource {

	VariformGadgetChartTypeEnum getChartType();

	String getGroup();

	EChart getChart();

	String getVariformId();

	Map<String, Object> getRuntimeProperties();

	PropertyKey getTitle();

	String getName();

	String getDescription();

	Map<MetafieldId, ConfigProperty> getEditableProperties();

	String getId();

	String definitionSourceToString();

	Map<MetafieldId, ConfigProperty> getConfigProperties();

	String getDefinitionSource();

	EntityId getEntityId();

	String getEntityName();

	Map<MetafieldId, FilterProperty> getDatasetFilterProperties();

	VariformCreationTypeEnum getCreationType();

	ScopeCoordinates getScopeCoordinates();

	List<Element> getMenus();

	Set<UserAction> getActions();
}
