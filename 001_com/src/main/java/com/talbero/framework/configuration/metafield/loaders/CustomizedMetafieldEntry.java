/*
 * Layers scope-specific overrides on top of a source metafield and keeps the source untouched.
 * Each override field starts null or false; each getter returns the override when one is set and
 * otherwise falls back to the source metafield or the inherited implementation. Importance is
 * stored as two flags, _hidden and _required, which setImportance writes and getImportance,
 * isHidden and validation-required read back. Loader code fills the overrides through
 * package-visible setters and fields, and can attach the entity id, primary key and raw XML the
 * customization was read from.
 */
package com.talbero.framework.configuration.metafield.loaders;

import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.configuration.customfields.metafields.ICustomMetafield;
import com.talbero.framework.configuration.customfields.metafields.ScopedMetafieldIdImpl;
import com.talbero.framework.metafields.DelegatingMetafieldEntry;
import com.talbero.framework.metafields.GuiTableEntry;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldMutator;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.groups.DefaultMetafieldGroups;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.portal.entity.IPersistenceSourceAware;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.IScoped;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

class CustomizedMetafieldEntry
		extends DelegatingMetafieldEntry
		implements IScoped, ICustomMetafield, IMetafieldMutator, IPersistenceSourceAware {
	EntityId _entityId;
	Serializable _sourcePrimaryKey;
	String _sourceXml;

	List<ValueSource> _codedValues;
	String _groupCategory;
	Long _maxChars;
	IMetafieldGroups _groups;
	FieldImportanceEnum _importance;
	HardCodedResourceKey _labelShort;
	HardCodedResourceKey _labelLong;
	HardCodedResourceKey _entryHelpText;
	GuiWidgetEntry _guiWidgetEntry;
	GuiTableEntry _guiTableEntry;
	Measured _measured;
	ValidationEntry _validationEntry;
	boolean _hidden;
	boolean _required;

	/**
	 * The scoped id is computed once and replaces the source id for all callers of getMetafieldId.
	 */
	final ScopeCoordinates _coordinates;
	final MetafieldId _scopedMetafieldId;

	CustomizedMetafieldEntry(Metafield inSourceField, ScopeCoordinates inScopeCoord) {
		super(inSourceField);
		_coordinates = inScopeCoord;
		// super.getMetafieldId() is needed here: the overridden getMetafieldId would return the
		// still-unassigned _scopedMetafieldId at this point.
		_scopedMetafieldId = ScopedMetafieldIdImpl.valueOf(super.getMetafieldId(), inScopeCoord);
	}

	@Override
	public ScopeCoordinates getScopeCoordinates() {
		return _coordinates;
	}

	@Override
	public MetafieldId getMetafieldId() {
		return _scopedMetafieldId;
	}

	public void setLabelShort(String inLabel) {
		// A null or empty label clears the override, so getShortLabelKey falls back to the source
		// key.
		if (StringUtils.isEmpty(inLabel)) {
			_labelShort = null;
		} else {
			// The override is tied to the inherited short-label key rather than to this class's
			// overridden key, so it never wraps an earlier override.
			_labelShort = HardCodedResourceKey.valueOf(super.getShortLabelKey(), inLabel);
		}
	}

	public void setLabelLong(String inLabel) {
		if (StringUtils.isEmpty(inLabel)) {
			_labelLong = null;
		} else {
			_labelLong = HardCodedResourceKey.valueOf(super.getLongLabelKey(), inLabel);
		}
	}

	public void setEntryHelpText(String inLabel) {
		if (StringUtils.isEmpty(inLabel)) {
			_entryHelpText = null;
		} else {
			_entryHelpText = HardCodedResourceKey.valueOf(super.getHelpKey(), inLabel);
		}
	}

	public void setImportance(final FieldImportanceEnum inImportanceEnum) {
		// Any other value, including null, leaves both flags as they were. For example, REQUIRED
		// sets _hidden false and _required true.
		if (FieldImportanceEnum.NOT_USED.equals(inImportanceEnum)) {
			_hidden = true;
			_required = false;
		} else if (FieldImportanceEnum.OPTIONAL.equals(inImportanceEnum)) {
			_hidden = false;
			_required = false;
		} else if (FieldImportanceEnum.REQUIRED.equals(inImportanceEnum)) {
			_hidden = false;
			_required = true;
		}
	}

	@Override
	public FieldImportanceEnum getImportance() {
		final FieldImportanceEnum importance;
		// When visibility is not client-configurable, the source's importance is reported, but
		// isHidden and the validation-required methods still read the local flags. With both flags
		// at their default of false, the result is OPTIONAL.
		if (this.isVisibilityClientConfigurable()) {
			if (_hidden) {
				importance = FieldImportanceEnum.NOT_USED;
			} else if (_required) {
				importance = FieldImportanceEnum.REQUIRED;
			} else {
				importance = FieldImportanceEnum.OPTIONAL;
			}
		} else {
			importance = _sourceMetafield.getImportance();
		}

		return importance;
	}

	/**
	 * Reads only the local flag, so it reports false until setImportance(NOT_USED) is called.
	 */
	@Override
	public boolean isHidden() {
		return _hidden;
	}

	@Override
	public FuzzyBoolean getValidationRequired() {
		return FuzzyBoolean.getFuzzyBoolean(_required);
	}

	@Override
	public boolean isValidationRequired() {
		return _required;
	}

	@Override
	public PropertyKey getLongLabelKey() {
		if (_labelLong == null) {
			return _sourceMetafield.getLongLabelKey();
		}
		return _labelLong;
	}

	@Override
	public PropertyKey getShortLabelKey() {
		if (_labelShort == null) {
			return _sourceMetafield.getShortLabelKey();
		}
		return _labelShort;
	}

	@Override
	public PropertyKey getHelpKey() {
		if (_entryHelpText == null) {
			return _sourceMetafield.getHelpKey();
		}
		return _entryHelpText;
	}

	@Override
	public PropertyKey getDescriptionKey() {
		return _sourceMetafield.getDescriptionKey();
	}

	@Override
	public void setMeasured(Measured inMeasured) {
		_measured = inMeasured;
	}

	@Override
	public Measured getMeasured() {
		if (_measured != null) {
			return _measured;
		}
		return _sourceMetafield.getMeasured();
	}

	public boolean isValidationEntryOverridden() {
		return _validationEntry != null;
	}

	@Override
	public ValidationEntry getValidationEntry() {
		if (_validationEntry != null) {
			return _validationEntry;
		}
		return _sourceMetafield.getValidationEntry();
	}

	public void setValidationEntry(ValidationEntry inValidationEntry) {

		_validationEntry = inValidationEntry;
	}

	public void setGroupId(String inGroupId) {
		// A blank id is ignored and does not clear groups set earlier. Otherwise the groups are
		// rebuilt with this id as the default and an empty list.
		if(! StringUtils.isBlank(inGroupId)) {
			_groups = new DefaultMetafieldGroups(inGroupId, new ArrayList<>());
		}
	}

	/**
	 * We do not store a secondary groupId; when groups are overridden, only the id of the
	 * default group is returned.
	 */
	@Override
	public String getGroupId() {
		// getDefaultGroup() is assumed non-null whenever an override is set, whether through
		// setGroupId or setGroups.
		if (_groups != null) {
			return _groups.getDefaultGroup().getGroupId();
		}
		return super.getGroupId();
	}
	
	@Override
	public IMetafieldGroups getGroups() {
		if (_groups != null) {
			return _groups;
		}
		return super.getGroups();
	}

	@Override
	public void setGroups(final IMetafieldGroups inGroups) {
		// Passing null removes the override, so the groups come from the inherited implementation
		// again.
		_groups = inGroups;
	}
	
	@Override
	public boolean isGroupMember(@NotNull final String inGroupId) {
		if (_groups != null) {
			return _groups.isGroupMember(inGroupId);
		}
		return super.isGroupMember(inGroupId);
	}

	@Override
	public String getDebugMergeHistory() {
		// Reads as the source's history, then "->", then the inherited history, so the
		// customization appears as the last step of the chain.
		return _sourceMetafield.getDebugMergeHistory() + "->" +
				super.getDebugMergeHistory();
	}

	@Override
	public GuiWidgetEntry getGuiWidget() {
		if (_guiWidgetEntry != null) {
			return _guiWidgetEntry;
		}
		return super.getGuiWidget();
	}

	@Override
	public void setGuiWidget(GuiWidgetEntry inGuiWidgetEntry) {
		_guiWidgetEntry = inGuiWidgetEntry;
	}

	public void setCodedValues(List inCodedValues) {
		_codedValues = inCodedValues;
	}

	@Override
	public List<ValueSource> getCodedValues() {
		// There is no fallback here: this returns null until setCodedValues is called, even if the
		// source has coded values.
		return _codedValues;
	}


	@Override
	public String getFlexGroupCategory() {
		// Like coded values, this is local only and returns null unless it is set.
		return _groupCategory;
	}

	public void setFlexGroupCategory(String inGroupCategory) {
		_groupCategory = inGroupCategory;
	}

	@Override
	public String getDetailedDiagnostics() {
		// Local overrides are listed first (nested details only for the overrides that are set),
		// then the raw XML if present, and finally the inherited diagnostics.
		StringBuilder buf = new StringBuilder("CUSTOMIZED METAFIELD\n");
		buf.append("\n Merge History: " + getDebugMergeHistory());
		buf.append(DiagnosticUtils.describeGenericBeanProperties(this));
		if (_measured != null) {
			buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_measured, true));
		}
		if (_validationEntry != null) {
			buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_validationEntry, true));
		}
		if (_guiWidgetEntry != null) {
			buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_guiWidgetEntry, true));
		}
		if (_sourceXml != null) {
			buf.append("\n\nCUSTOM OVERRIDDEN XML\n" + _sourceXml);
		}
		buf.append("\n\n" + super.getDetailedDiagnostics());
		return buf.toString();
	}

	@Override
	public void setGuiTable(GuiTableEntry inGuiTable) {
		_guiTableEntry = inGuiTable;
	}

	@Override
	public GuiTableEntry getGuiTable() {
		// Falls back to the inherited table when no override is set.
		return _guiTableEntry != null ? _guiTableEntry : super.getGuiTable();
	}

	/**
	 * Mapping registrations made on the customized entry are dropped.
	 */
	@Override
	public void addMappedFromFields(MetafieldId inMappedToField) {
		// intentionally blank
	}

	public void setSourceXml(String inSourceXml) {
		_sourceXml = inSourceXml;
	}

	public String getSourceXml() {
		return _sourceXml;
	}

	@Override
	public Serializable getPrimaryKey() {
		return _sourcePrimaryKey;
	}

	@Override
	public EntityId getEntityId() {
		return _entityId;
	}

	public void setEntityId(EntityId inEntityId) {
		_entityId = inEntityId;
	}

	public void setSourcePrimaryKey(Serializable inSourcePrimaryKey) {
		_sourcePrimaryKey = inSourcePrimaryKey;
	}
}
