/*
 * Wraps an IGadget so it can be handed out as a gadget that also answers IDetailedDiagnostics.
 * Most methods forward to the wrapped gadget and return its values unchanged, including its chart,
 * property maps, menus and actions. Two methods differ: getMetafieldIdList returns null without
 * consulting the wrapped gadget, and getDetailedDiagnostics labels the wrapped gadget's
 * diagnostics with this wrapper's class name or else falls back to its definition source text.
 * getSource returns the wrapped gadget for callers that need to unwrap it.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.business.atoms.VariformGadgetChartTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.charting.ConfigProperty;
import com.talbero.framework.presentation.charting.EChart;
import com.talbero.framework.presentation.charting.FilterProperty;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Decorator for Gadgets.
 * 
 */
public class DecoratedGadget implements IGadget, IDetailedDiagnostics {

	/**
	 * Set once in the constructor with no null check; every forwarding method dereferences it.
	 */
	private final IGadget _sourceGadget;

	public DecoratedGadget(IGadget inSourceGadget) {
		_sourceGadget = inSourceGadget;
	}

	@Override
	public String getId() {
		return _sourceGadget.getId();
	}

	@Override
	public String getVariformId() {
		return _sourceGadget.getVariformId();
	}

	@Override
	public String getDefinitionSource() {
		return _sourceGadget.getDefinitionSource();
	}

	@Override
	public String definitionSourceToString() {
		return _sourceGadget.definitionSourceToString();
	}

	@Override
	public EntityId getEntityId() {
		return _sourceGadget.getEntityId();
	}

	@Override
	public String getEntityName() {
		return _sourceGadget.getEntityName();
	}

	@Override
	@NotNull
	public Map<MetafieldId, ConfigProperty> getConfigProperties() {
		return _sourceGadget.getConfigProperties();
	}

	@Override
	@NotNull
	public Map<MetafieldId, FilterProperty> getDatasetFilterProperties() {
		return _sourceGadget.getDatasetFilterProperties();
	}

	@Override
	@NotNull
	public Map<MetafieldId, ConfigProperty> getEditableProperties() {
		return _sourceGadget.getEditableProperties();
	}

	@Override
	@NotNull
	public Map<String, Object> getRuntimeProperties() {
		return _sourceGadget.getRuntimeProperties();
	}

	@Override
	public PropertyKey getTitle() {
		return _sourceGadget.getTitle();
	}

	@Override
	public VariformGadgetChartTypeEnum getChartType() {
		return _sourceGadget.getChartType();
	}

	@Override
	@NotNull
	public String getName() {
		return _sourceGadget.getName();
	}

	@Override
	public String getDescription() {
		return _sourceGadget.getDescription();
	}

	@Override
	@NotNull
	public String getGroup() {
		return _sourceGadget.getGroup();
	}

	@Override
	public EChart getChart() {
		return _sourceGadget.getChart();
	}

	@Nullable
	@Override
	public MetafieldIdList getMetafieldIdList(FormAction inAction) {
		// Gives null for any action, so callers must treat a missing list as a normal result here,
		// as the annotation states.
		return null;
	}

	@NotNull
	@Override
	public VariformCreationTypeEnum getCreationType() {
		return _sourceGadget.getCreationType();
	}

	@Override
	public ScopeCoordinates getScopeCoordinates() {
		return _sourceGadget.getScopeCoordinates();
	}

	/**
	 * Returns the wrapped instance itself, not a copy.
	 */
	public IGadget getSource() {
		return _sourceGadget;
	}

	@Override
	@NotNull
	public List<Element> getMenus() {
		return _sourceGadget.getMenus();
	}

	@Override
	@NotNull
	public Set<UserAction> getActions() {
		return _sourceGadget.getActions();
	}

	@Override
	public String getDetailedDiagnostics() {
		if (_sourceGadget instanceof IDetailedDiagnostics) {
			// getClass gives the runtime class, so a subclass puts its own name in front; for
			// example, wrapped diagnostics "D" come back as "DecoratedGadget delegating to D".
			return getClass().getSimpleName()
					+ " delegating to  "
					+ ((IDetailedDiagnostics) _sourceGadget)
							.getDetailedDiagnostics();
		}
		// When the wrapped gadget offers no diagnostics, its definition source text is returned
		// bare, with no prefix.
		return _sourceGadget.definitionSourceToString();
	}

}
