/*
 * A metafield entry that stands in for another field, named by its alias id and looked up lazily
 * in a dictionary. For the GUI widget, validation entry, validation-required flag and measured
 * value, this entry's own value wins when set, and otherwise the aliased field's value is used.
 * Long, short and help label keys are this entry's own only for kinds recorded through
 * setLabelsDefined. The description and all DB properties always come from the aliased field. When
 * the aliased field cannot be found, every getter falls back to this entry's own value.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class AliasedMetafieldEntry extends MetafieldEntry {

	public AliasedMetafieldEntry(String inFieldId,
	                             String inAliasesFieldId,
	                             IMetafieldDictionaryMutator inMetafieldDictionary) {
		super(inFieldId);
		_metafieldDictionary = inMetafieldDictionary;
		// The alias id is stored through the base setter, and underlyingField reads it back
		// through getAliases to find the target.
		setAliases(MetafieldIdFactory.valueOf(inAliasesFieldId));
	}

	@Override
	public String toString() {
		return "AliasedMetafieldEntry from " + super.getFieldId() + " -> " + getAliases().getFieldId();
	}

	@Override
	public GuiWidgetEntry getGuiWidget() {
		if (super.getGuiWidget() != null) {
			return super.getGuiWidget();
		} else {
			return underlyingField() != null ? underlyingField().getGuiWidget() : super.getGuiWidget();
		}
	}

	@Override
	public MetafieldId getAliases() {
		return super.getAliases();
	}

	@Override
	public ValidationEntry getValidationEntry() {
		if (super.getValidationEntry() != null) {
			return super.getValidationEntry();
		} else {
			return underlyingField() != null ? underlyingField().getValidationEntry() : super.getValidationEntry();
		}
	}

	@Override
	public FuzzyBoolean getValidationRequired() {
		// UNSPECIFIED counts as not set, so an explicit TRUE or FALSE on this entry overrides the
		// aliased field.
		if (super.getValidationRequired() != FuzzyBoolean.UNSPECIFIED) {
			return super.getValidationRequired();
		} else {
			return underlyingField() != null ? underlyingField().getValidationRequired() : super.getValidationRequired();
		}
	}

	@Override
	public boolean isValidationRequired()
	{
		// Goes through the overridden getter, so a TRUE inherited from the aliased field also
		// makes this return true.
		return getValidationRequired() == FuzzyBoolean.TRUE;
	}

	@Override
	public Measured getMeasured() {
		if (super.getMeasured() != null) {
			return super.getMeasured();
		} else {
			return underlyingField() != null ? underlyingField().getMeasured() : super.getMeasured();
		}
	}

	@Override
	public PropertyKey getLongLabelKey() {
		// Label keys can always be built from the field id, so a null check cannot tell whether
		// this entry defines a label; the _labelsDefined set records that instead.
		if (_labelsDefined.contains(ResourceTypeEnum.METAFIELD_LABEL_LONG)) {
			return super.getLongLabelKey();
		} else {
			return underlyingField() != null ? underlyingField().getLongLabelKey() : super.getLongLabelKey();
		}
	}

	@Override
	public PropertyKey getShortLabelKey() {
		if (_labelsDefined.contains(ResourceTypeEnum.METAFIELD_LABEL_SHORT)) {
			return super.getShortLabelKey();
		} else {
			return underlyingField() != null ? underlyingField().getShortLabelKey() : super.getShortLabelKey();
		}
	}

	@Override
	public PropertyKey getHelpKey() {
		if (_labelsDefined.contains(ResourceTypeEnum.METAFIELD_LABEL_HELP)) {
			return super.getHelpKey();
		} else {
			return underlyingField() != null ? underlyingField().getHelpKey() : super.getHelpKey();
		}
	}

	@Override
	public PropertyKey getDescriptionKey() {
		// Description and all DB properties come from the aliased field, or from this entry while
		// that field is missing.
		return underlyingField() != null ? underlyingField().getDescriptionKey() : super.getDescriptionKey();
	}

	@Override
	public FuzzyBoolean getDbNullable() {
		return underlyingField() != null ? underlyingField().getDbNullable() : super.getDbNullable();
	}

	@Override
	public int getDbSize() {
		return underlyingField() != null ? underlyingField().getDbSize() : super.getDbSize();
	}

	@Override
	public String getEntityName() {
		return underlyingField() != null ? underlyingField().getEntityName() : super.getEntityName();
	}

	@Override
	public DbType getDbType() {
		return underlyingField() != null ? underlyingField().getDbType() : super.getDbType();
	}

	@Override
	public Class getValueClass() {
		return underlyingField() != null ? underlyingField().getValueClass() : super.getValueClass();
	}

	@Override
	public String getDefaultValue() {
		return underlyingField() != null ? underlyingField().getDefaultValue() : super.getDefaultValue();
	}

	@Override
	public boolean isForeignKey() {
		return underlyingField() != null ? underlyingField().isForeignKey() : super.isForeignKey();
	}

	@Override
	public boolean isPrimaryKey() {
		return underlyingField() != null ? underlyingField().isPrimaryKey() : super.isPrimaryKey();
	}


	@Nullable
	private Metafield underlyingField() {
		// Only a non-null lookup result is cached. While the aliased field is missing, each call
		// repeats the dictionary lookup, and once it is found, later changes to the dictionary are
		// not seen.
		if (_mappedFieldCache == null) {
			_mappedFieldCache = _metafieldDictionary.findMetafield(getAliases());
		}
		return _mappedFieldCache;
	}

	public void setLabelsDefined(ResourceTypeEnum inResourceTypeEnum) {
		_labelsDefined.add(inResourceTypeEnum);
	}

	final IMetafieldDictionaryMutator _metafieldDictionary;
	/**
	 * Holds the ResourceTypeEnum label kinds added through setLabelsDefined; the kinds not in it
	 * are taken from the aliased field.
	 */
	final Set _labelsDefined = new HashSet();
	Metafield _mappedFieldCache;
}
