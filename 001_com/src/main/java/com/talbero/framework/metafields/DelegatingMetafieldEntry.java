/*
 * Base for entries that wrap another metafield and forward nearly every query to it, taking only
 * the field id from it at construction. Every forwarded getter reads through to the source on each
 * call, so changes in the source show up here. Subclasses override only the getters they want to
 * change. Diagnostics describe the source field instead of this entry's merge data.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DelegatingMetafieldEntry extends AbstractMetafieldEntry {

	/**
	 * The source must be non-null. Its field id is copied once, so the equality and hash code from
	 * DictionaryKeyedEntry match the source's id.
	 */
	protected DelegatingMetafieldEntry(@NotNull Metafield inSourceField) {
		super(inSourceField.getFieldId());
		_sourceMetafield = inSourceField;
	}


	@Override
	public FieldImportanceEnum getImportance() {
		return _sourceMetafield.getImportance();
	}

	@Override
	public boolean isHidden() {
		return _sourceMetafield.isHidden();
	}

	@Override
	public boolean isPrimaryKey() {
		return _sourceMetafield.isPrimaryKey();
	}

	@Override
	public boolean isForeignKey() {
		return _sourceMetafield.isForeignKey();
	}

	@Override
	public String getEntityName() {
		return _sourceMetafield.getEntityName();
	}

	@Override
	public DbType getDbType() {
		return _sourceMetafield.getDbType();
	}

	@Override
	public Class getValueClass() {
		return _sourceMetafield.getValueClass();
	}

	@Override
	public MetafieldId getAliases() {
		return _sourceMetafield.getAliases();
	}

	@Override
	public int getDbSize() {
		return _sourceMetafield.getDbSize();
	}

	@Override
	public FuzzyBoolean getDbNullable() {
		return _sourceMetafield.getDbNullable();
	}

	@Override
	public boolean isSyntheticField() {
		return _sourceMetafield.isSyntheticField();
	}

	@Override
	public boolean isChartField() {
		return _sourceMetafield.isChartField();
	}

	@Override
	public boolean isImageField() {
		return _sourceMetafield.isImageField();
	}

	@Override
	public boolean isDisplayedAsImageInTable() {
		return _sourceMetafield.isDisplayedAsImageInTable();
	}

	@Override
	public boolean isComponentType() {
		return _sourceMetafield.isComponentType();
	}

	@Override
	public MetafieldId getParentComponent() {
		return _sourceMetafield.getParentComponent();
	}

	@Override
	public FuzzyBoolean getValidationRequired() {
		// getValidationRequired and isValidationRequired are each forwarded on their own. A
		// subclass that overrides only one of them must also override the other to keep the two
		// consistent.
		return _sourceMetafield.getValidationRequired();
	}

	@Override
	public boolean isValidationRequired()
	{
		return _sourceMetafield.isValidationRequired();
	}

	@Override
	public Measured getMeasured() {
		return _sourceMetafield.getMeasured();
	}
  	@Override
	public ValidationEntry getValidationEntry() {
		return _sourceMetafield.getValidationEntry();
	}

	@Override
	public GuiWidgetEntry getGuiWidget() {
		return _sourceMetafield.getGuiWidget();
	}


  	@Override
  	public GuiTableEntry getGuiTable() {
		return _sourceMetafield.getGuiTable();
	}

  
	@Override
	public String getDefaultValue() {
		return _sourceMetafield.getDefaultValue();
	}

	@Override
	public String getGroupId() {
		return  _sourceMetafield.getGroupId();
	}

	@Override
	public String getFlexGroupCategory() {
		return _sourceMetafield.getFlexGroupCategory();
	}


	@Override
	public boolean isVisibilityClientConfigurable() {
		return _sourceMetafield.isVisibilityClientConfigurable();
	}


	@Override
	public boolean isCustomField() {
		return _sourceMetafield.isCustomField(); 
	}

  @Override
	public MetafieldIdList getDepends() {
		return _sourceMetafield.getDepends();
	}

	@Override
	public String getSourceBean() {
		return _sourceMetafield.getSourceBean(); 
	}

  @Override
	public MetafieldId getMappedEntry() {
		return _sourceMetafield.getMappedEntry();
	}

  @Override
  @Nullable
  public MetafieldIdList getMappedByFields() {
		return _sourceMetafield.getMappedByFields();
	}

	/**
	 * Label keys are forwarded instead of being built by AbstractMetafieldEntry, so a source with
	 * its own label rules, such as an aliased entry, still applies them.
	 */
	@Override
	public PropertyKey getLongLabelKey() {
		return _sourceMetafield.getLongLabelKey();
	}

	@Override
	public PropertyKey getShortLabelKey() {
		return _sourceMetafield.getShortLabelKey();
	}

	@Override
	public PropertyKey getHelpKey() {
		return _sourceMetafield.getHelpKey();
	}

	@Override
	public PropertyKey getDescriptionKey() {
		return _sourceMetafield.getDescriptionKey();
	}

	@Override
	public boolean isSecured() {
		return _sourceMetafield.isSecured();
	}

	@Override
	public IMetafieldGroups getGroups() {
		return _sourceMetafield.getGroups();
	}

	@Override
	public boolean isGroupMember(@NotNull String inGroupId)
	{
		return _sourceMetafield.isGroupMember(inGroupId);
	}

	@Override
	public MetafieldCreationTypeEnum getFieldCreationType() {
		return _sourceMetafield.getFieldCreationType();	
	}

	@Override
	public String getDetailedDiagnostics() {
		return "SOURCED FROM " + DiagnosticUtils.getDiagnosticDetails(_sourceMetafield,false);
	}


	/**
	 * A shared reference to the wrapped field; subclasses use it for the getters they override.
	 */
	protected final Metafield _sourceMetafield;

}
