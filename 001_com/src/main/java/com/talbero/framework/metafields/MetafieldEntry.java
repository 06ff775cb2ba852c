/*
 * Holds the merged metadata for one field: its database shape (type, size, nullability),
 * validation and default value, GUI widget and table settings, links to and from other fields,
 * group membership, and flags such as hidden, key, component and secured. Several setters skip "no
 * value" inputs (a -1 size or an UNSPECIFIED FuzzyBoolean), so calling them again with such a
 * value keeps the value already stored. Derived answers combine fields: isValidationRequired falls
 * back to database nullability, getImportance builds on that and on visibility, and the image and
 * chart checks read the widget entry. The two merge methods adopt the first entry they get and
 * merge later ones into it.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class stores all the accumulated/merged information for a given entry.
 */
public class MetafieldEntry extends AbstractMetafieldEntry implements IMetafieldMutator {

	/**
	 * Starts true; only setSyntheticField changes it.
	 */
	private boolean _syntheticField = true;
	private String _flexGroupCategory;

	private String _entityShortName;
	private DbType _dbType;
	private Class _valueClass;
	/**
	 * -1 means no size is known; setDbSize never stores -1, so once a real size is set it cannot
	 * return to -1.
	 */
	private int _dbSize = -1;
	/**
	 * Starts UNSPECIFIED; unlike the validation and foreign-key setters, setDbNullable stores any
	 * value, UNSPECIFIED included.
	 */
	private FuzzyBoolean _dbNullable = FuzzyBoolean.UNSPECIFIED;
	/**
	 * Starts UNSPECIFIED, and since the setter ignores UNSPECIFIED, once TRUE or FALSE is stored
	 * it can only switch between those two.
	 */
	private FuzzyBoolean _validationRequired = FuzzyBoolean.UNSPECIFIED;
	private ValidationEntry _validationEntry;
	private GuiWidgetEntry _guiWidgetEntry;
	private GuiTableEntry _guiTableEntry;
	private String _defaultValue;
	private MetafieldId _aliases;
	private MetafieldId _mappedEntry;
	private MetafieldIdList _mappedDependency;
	private Measured _measured;
	private String _sourceBean;
	private MetafieldIdList _depends;
	private boolean _isSecured;
	/**
	 * Package-private, unlike most fields here.
	 */
	MetafieldCreationTypeEnum _fieldType;

	public MetafieldEntry(String inFieldId) {
		super(inFieldId);
	}

	public void setFieldCreationType(MetafieldCreationTypeEnum inFieldType) {
		_fieldType = inFieldType;
	}

	public String toString() {
		return "Metafield id=" + getFieldId();
	}

	public void setEntityName(String inEntityName) {
		_entityShortName = inEntityName;
	}

	public String getEntityName() {
		return _entityShortName;
	}

	public void setDbType(DbType inDbType) {
		_dbType = inDbType;
	}

	public DbType getDbType() {
		return _dbType;
	}

	public void setDbSize(int inDbSize) {
		// -1 is read as "no value" and leaves the current size, so setDbSize(40) followed by
		// setDbSize(-1) keeps 40.
		if (inDbSize != -1) {
			_dbSize = inDbSize;
		}
	}

	public int getDbSize() {
		return _dbSize;
	}

	public FuzzyBoolean getDbNullable() {
		return _dbNullable;
	}

	public void setDbNullable(FuzzyBoolean inDbNullable) {
		_dbNullable = inDbNullable;
	}

	public MetafieldCreationTypeEnum getFieldCreationType() {
		return _fieldType;
	}

	public void setValidationRequired(FuzzyBoolean inValidationRequired) {
		// An UNSPECIFIED input is dropped so it cannot erase an earlier explicit TRUE or FALSE.
		if (inValidationRequired != FuzzyBoolean.UNSPECIFIED) {
			_validationRequired = inValidationRequired;
		}
	}

	public FuzzyBoolean getValidationRequired() {
		return _validationRequired;
	}

	public boolean isValidationRequired() {
		// The field is validation required only if this is explicitly set true or
		// if this is not null in database and not explicitly set false.
		if(_validationRequired == FuzzyBoolean.TRUE) {
			return true;
		}
		if(_validationRequired == FuzzyBoolean.FALSE) {
			return false;
		}
		// Reached only when validation is still UNSPECIFIED: a NOT NULL column (dbNullable FALSE)
		// gives true, while dbNullable TRUE or UNSPECIFIED gives false.
		return _dbNullable == FuzzyBoolean.FALSE;
	}

	public void setValidationEntry(ValidationEntry inValidation) {
		_validationEntry = inValidation;
	}

	public ValidationEntry getValidationEntry() {
		return _validationEntry;
	}

	public GuiWidgetEntry getGuiWidget() {
		return _guiWidgetEntry;
	}

	public void setGuiWidget(GuiWidgetEntry inGuiWidget) {
		_guiWidgetEntry = inGuiWidget;
	}

	public GuiTableEntry getGuiTable() {
		return _guiTableEntry;
	}

	public void setGuiTable(GuiTableEntry inGuiTable) {
		_guiTableEntry = inGuiTable;
	}

	public String getDefaultValue() {
		return _defaultValue;
	}

	public void setDefaultValue(String inDefaultValue) {
		_defaultValue = inDefaultValue;
	}

	public Class getValueClass() {
		return _valueClass;
	}

	public void setValueClass(Class inValueClass) {
		_valueClass = inValueClass;
	}

	public MetafieldId getAliases() {
		return _aliases;
	}

	public void setAliases(MetafieldId inAliases) {
		_aliases = inAliases;
	}

	/**
	 * These fields start false; _hidden is written only through setVisibility and
	 * _overrideVisibility only through setClientConfigurableVisibility.
	 */
	private boolean _hidden;
	private boolean _overrideVisibility;
	private boolean _isCustomField;

	public boolean isHidden() {
		return _hidden;
	}

	public void setVisibility(boolean inEnabled) {
		// Stores the inverse, so setVisibility(false) makes isHidden return true.
		_hidden = !inEnabled;
	}

	public boolean isVisibilityClientConfigurable() {
		return _overrideVisibility;
	}

	public boolean isCustomField() {
		return _isCustomField;
	}

	public void setCustomField(boolean inCustomField) {
		_isCustomField = inCustomField;
	}

	/**
	 * Returns NOT_USED for hidden fields, REQUIRED for validation-required fields,
	 * and OPTIONAL otherwise.
	 *
	 * @return FieldImportanceEnum
	 */
	public FieldImportanceEnum getImportance() {
		FieldImportanceEnum importance;
		// Hidden is checked first, so a hidden field whose validation is TRUE still reports
		// NOT_USED.
		if(isHidden()) {
			importance = FieldImportanceEnum.NOT_USED;
		} else if(isValidationRequired()) {
			importance = FieldImportanceEnum.REQUIRED;
		} else {
			importance = FieldImportanceEnum.OPTIONAL;
		}
		return importance;
	}

	public void setClientConfigurableVisibility(boolean inAllow) {
		_overrideVisibility = inAllow;
	}

	private boolean _primaryKey;
	/**
	 * Has no initializer, so it starts null and isForeignKey returns false until TRUE is stored;
	 * the setter ignores UNSPECIFIED.
	 */
	private FuzzyBoolean _foreignKey;

	public boolean isPrimaryKey() {
		return _primaryKey;
	}

	public boolean isForeignKey() {
		return _foreignKey == FuzzyBoolean.TRUE;
	}

	public void setIsForeignKey(FuzzyBoolean inFieldIsFK) {
		if (inFieldIsFK != FuzzyBoolean.UNSPECIFIED) {
			_foreignKey = inFieldIsFK;
		}
	}

	public void enablePrimaryKey(boolean inTrue) {
		_primaryKey = inTrue;
	}

	/** Merge the given <code>GuiWidgetEntry</code> with the currently held
	 * <code>GuiWidgetEntry</code> and put the result back into this class.
	 *
	 * @param inGuiWidget <code>GuiWidgetEntry</code> that we want to merge.
	 */
	public void mergeGuiWidget (GuiWidgetEntry inGuiWidget) {
		// When an entry is already held, the incoming one is merged into that same object, so the
		// held reference does not change after the first merge.
		if (_guiWidgetEntry == null) {
			/*
			* The existing widget entry is null so just drop
			* in the new one
			*/
			_guiWidgetEntry = inGuiWidget;
		} else  {
			/*
			* We already have a widget so merge the new one
			* into the existing one
			*/
			_guiWidgetEntry.merge(inGuiWidget);
		}

	}

	/** Merge the given <code>GuiTableEntry</code> with the currently held
	 * <code>GuiTableEntry</code> and put the result back into this class.
	 *
	 * @param inGuiTable <code>GuiTableEntry</code> that we want to merge.
	 */
	public void mergeGuiTable (GuiTableEntry inGuiTable) {
		// Same pattern as mergeGuiWidget: the first table entry is adopted as is and later ones
		// are merged into it.
		if (_guiTableEntry == null) {
			/*
			* The existing table entry is null so just drop
			* in the new one
			*/
			_guiTableEntry = inGuiTable;
		} else  {
			/*
			* We already have a table entry so merge the
			* new one into the existing one
			*/
			_guiTableEntry.merge(inGuiTable);
		}

	}

	public MetafieldId getMappedEntry() {
		return _mappedEntry;
	}

	public MetafieldIdList getMappedByFields() {
		return _mappedDependency;
	}

	public void setMappedEntry(MetafieldId inMappedEntry) {
		_mappedEntry = inMappedEntry;
	}

	public void addMappedFromFields(MetafieldId inMappedToField) {
		// The list is created lazily, so getMappedByFields returns null until the first add.
		if (_mappedDependency == null) {
			_mappedDependency = new MetafieldIdList();
		}
		_mappedDependency.add(inMappedToField);
	}

	public void addMappedFromFields(MetafieldIdList inMappedToField) {
		// Both overloads share the same lazily created list, so single ids and whole lists
		// accumulate together, duplicates included if the list keeps them.
		if (_mappedDependency == null) {
			_mappedDependency = new MetafieldIdList();
		}
		_mappedDependency.addAll(inMappedToField);
	}

	private boolean _isComponentType;

	public boolean isComponentType() {
		return _isComponentType;
	}

	public void setComponentType(boolean inComponentType) {
		_isComponentType = inComponentType;
	}

	public boolean isSyntheticField() {
		return _syntheticField;
	}

	public boolean isChartField() {
		// isImageField runs first and checks the widget for null, so by short-circuit getSubType
		// is only called on a non-null widget.
		return isImageField() && GuiWidgetSubtype.CHART == _guiWidgetEntry.getSubType();
	}

	public boolean isImageField() {
		// With no widget entry set, both this and isChartField return false.
		return _guiWidgetEntry != null && GuiWidgetType.IMAGE == _guiWidgetEntry.getType();
	}

	public boolean isDisplayedAsImageInTable() {
		// A missing table entry gives false rather than an exception.
		return _guiTableEntry != null && _guiTableEntry.isDisplayedAsImage();
  }

	public void setSyntheticField(boolean inSyntheticField) {
		_syntheticField = inSyntheticField;
	}

	public Measured getMeasured()
	{
		return  _measured;
	}

	public void setMeasured(Measured inMeasured)
	{
		_measured = inMeasured;
	}

	public IMetafieldGroups getGroups() {
		return _groups;
	}

	public boolean isGroupMember(@NotNull String inGroupId) {
		// With no groups set, every group id gives false.
		return _groups != null && _groups.isGroupMember(inGroupId);
	}

	@Nullable
	public String getGroupId() {
		// Reports only the default group's id, and null when no groups are set.
		return _groups != null ? _groups.getDefaultGroup().getGroupId() : null;
	}

	public String getFlexGroupCategory() {
		return _flexGroupCategory;
	}

	public void setFlexGroupCategory(String inGroupCategory) {
		_flexGroupCategory = inGroupCategory;
	}

	public void setGroups(IMetafieldGroups inGroups) {
		_groups = inGroups;
	}

	/**
	 * Package-private and declared after its accessors; within this class it is written only by
	 * setGroups.
	 */
	IMetafieldGroups _groups;

	public String getSourceBean()
	{
		return _sourceBean;
	}

	public void setSourceBean(String inSourceBean)
	{
		_sourceBean = inSourceBean;
	}

	public MetafieldIdList getDepends()
	{
		return _depends;
	}

	public void setDepends(MetafieldIdList inDepends) {
		_depends = inDepends;
	}

	public void setSecured (boolean inSecured) {
		_isSecured = inSecured;
	}

	public boolean isSecured () {
		return _isSecured;
	}

	@Nullable
	public MetafieldId getParentComponent() {
		return _componentParent;
	}

	public void setComponentParent(MetafieldId inComponentParent) {
		_componentParent = inComponentParent;
	}

	/**
	 * Package-private; getParentComponent returns null until setComponentParent is called.
	 */
	MetafieldId _componentParent;

	@SuppressWarnings("ConstantConditions")
	public String getDetailedDiagnostics() {
		StringBuilder buf = new StringBuilder();
		// The report is built in a fixed order: merge history, the bean properties of this object,
		// then the measured, validation, widget and table details, each only when non-null.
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
		if (_guiTableEntry != null) {
			buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_guiTableEntry, true));
		}

		// The superclass diagnostics come last, after all of this class's own details.
		buf.append(super.getDetailedDiagnostics());

		return buf.toString();
	}
}
