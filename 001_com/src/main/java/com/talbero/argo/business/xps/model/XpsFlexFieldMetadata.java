/*
 * Holds one XPS flex field's fixed identity and reads its live settings from the metafield
 * dictionary. The fixed identity is the metafield id, database manager id, attribute name, type,
 * order and key. The constructor records the calling thread's scope coordinate. Each name, in-use,
 * length and list-of-values getter uses that coordinate to fetch the dictionary again and
 * re-resolve the metafield, so each call reflects the dictionary as it is at that moment. Apart
 * from the key, the entity name and a few direct getters, the Entity methods return null or empty
 * values or do nothing, so field values cannot be read or written through the Entity interface.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.configuration.customfields.metafields.ICustomMetafield;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class XpsFlexFieldMetadata  implements Entity
{
	private final MetafieldId _flexFieldId;
	private final long _dbManagerId;
	private final String _attribName;
	private final long _flexFieldType;

	private final  String _shortName;
	private final  String _longName;
	private final Long _primaryKey;
	private final long  _order;
	/**
	 * The only non-final field: set in the constructor and reassigned by every getter that looks
	 * the metafield up again.
	 */
	private Metafield _metafield;
	/**
	 * Scope taken from the creating thread's user context; later getters keep using it even when
	 * they are called on another thread or after that context has changed.
	 */
	private final ScopeCoordinates _coordinate;

	/**
	 *
	 * @param inFlexFieldId - MetafieldId of the flex field
	 * @param inDbManagerId - database managerId
	 * @param inAttribName - attribute name
	 * @param inFlexFieldType - xps flexfield type
	 * @param inOrder - order of flexfield
	 * @param inKey - primary key
	 */
	public XpsFlexFieldMetadata(MetafieldId inFlexFieldId, long inDbManagerId, String inAttribName, long inFlexFieldType, long inOrder, long inKey) {

		_flexFieldId = inFlexFieldId;
		_dbManagerId = inDbManagerId;
		_attribName = inAttribName;
		_flexFieldType = inFlexFieldType;
		_primaryKey = inKey;
		_order = inOrder;
		// Both names stay null for the object's whole life, because the fields are final and set
		// only here.
		_shortName = null;
		_longName = null;
		// resolve the metafield in the scope of the current user context
		_coordinate = ContextHelper.getThreadUserContext().getScopeCoordinate();
        // The provider is fetched from the Roastery bean registry by name and cast; every getter
        // below repeats this same lookup sequence.
        IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);

        _metafield = mfd.findMetafield(inFlexFieldId);

	}

	public MetafieldId getFlexFieldId() { return _flexFieldId; }

	/**
	 * Returns the primitive id boxed, so the result is never null; the same holds for
	 * getFlexFieldType.
	 */
	public Long getDbManagerId() {
		return _dbManagerId;
	}

	public String getAttribName() {
		return _attribName;
	}

	public Long getFlexFieldType() {
		return _flexFieldType;
	}

	/**
	 * Re-resolves the metafield and reports true unless its importance equals NOT_USED, so any
	 * other importance counts as in use.
	 */
	public Boolean getInUse(){
		IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
		_metafield = mfd.findMetafield(_flexFieldId);

		Boolean fieldInUse = (!_metafield.getImportance().equals(FieldImportanceEnum.NOT_USED));
		return fieldInUse;
	}


	public String getFlexfieldShortName()
	{
		IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
		_metafield = mfd.findMetafield(_flexFieldId);

		// a HardCodedResourceKey label carries the literal short name
		PropertyKey key = _metafield.getShortLabelKey();
		if ( key instanceof HardCodedResourceKey ) {
			return ((HardCodedResourceKey)key).getHardCodedValue();
		} else {
			// Since _shortName is always null, any label key other than a HardCodedResourceKey
			// yields null rather than a translated label.
			return _shortName;
		}

	}

	public String getFlexfieldLongName()
	{
		IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
		_metafield = mfd.findMetafield(_flexFieldId);

		// a HardCodedResourceKey label carries the literal long name
		PropertyKey key = _metafield.getLongLabelKey();

		if ( key instanceof HardCodedResourceKey ) {
			return ((HardCodedResourceKey)key).getHardCodedValue();
		} else {
			// As with the short name, _longName is always null, so a non-hardcoded long label key
			// returns null.
			return _longName;
		}

	}

	public Long getFlexfieldMaxChars()
	{
		IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
		_metafield = mfd.findMetafield(_flexFieldId);

		ValidationEntry ve = _metafield.getValidationEntry();
		int fieldDbSize = _metafield.getDbSize();
		long maxChars;

		// With no validation entry the database size is the limit; otherwise the entry's max
		// length is used and then clamped. For example, dbSize 40 with max length 100 gives 40,
		// max length 0 gives 1, and no entry with dbSize 25 gives 25.
		if ( ve == null) {
			maxChars = fieldDbSize;
		} else {
			maxChars = ve.getMaxLength();
		}

		// The lower bound is tested first, so the upper clamp to the database size runs only for
		// values of 1 or more.
		if (maxChars < 1 ) {
			maxChars = 1; // at least one character
		} else if (maxChars > fieldDbSize ) {
			// trim to the length of the database field
			maxChars = fieldDbSize;
		}

		return maxChars;

	}


	@Nullable
	public String[] getLOVStrings( )
	{

		IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
		_metafield = mfd.findMetafield(_flexFieldId);

		// All three checks must hold: a custom field whose GUI widget is non-null and of LOV type.
		// The middle null check guards the getType call that follows it.
		if (_metafield.isCustomField() &&
				_metafield.getGuiWidget() != null &&
				GuiWidgetType.LOV.equals(_metafield.getGuiWidget().getType())) {
			// The cast to ICustomMetafield relies on isCustomField having been true. Each coded
			// value's MFDCH_VALUE is cast to String and stored in list order, so the array holds
			// exactly one entry per coded value.
			List codedvalues = ((ICustomMetafield) _metafield).getCodedValues();
			String[] returnLOVStrings = new String[codedvalues.size()];
			int next = 0;
			for (Iterator iterator = codedvalues.iterator(); iterator.hasNext(); ) {
				ValueHolder eachvalue = (ValueHolder) iterator.next();
				String value = (String) eachvalue.getFieldValue(ConfigSettingField.MFDCH_VALUE);
				returnLOVStrings[next++] = value;
			}
			return returnLOVStrings;
		} else {
			// return null if there is no list of values for this particular field
			return null;
		}

	}


	@Override
	public void setPrimaryKey(Serializable inPrimaryKey) {

	}



	/**
	 * Returns the same key as getPrimaryKey; the constructor boxes a primitive long, so it is
	 * never null.
	 */
	public Long getFlexFieldGkey() {
		return _primaryKey;
	}

	public long getOrder() {
		return _order;
	}

	@Override
	public Serializable getPrimaryKey() {
		return _primaryKey;
	}

	@Nullable
	@Override
	public MetafieldId getPrimaryKeyMetaFieldId() {
		return null;
	}

	@Nullable
	@Override
	public String getHumanReadableKey() {
		return null;
	}

	@Override
	public String getEntityName() {
		return "xps flex_field metadata";
	}

	@Nullable
	@Override
	public Object getField(MetafieldId inMetafieldId) {
		return null;
	}

	@Override
	public Object[] extractFieldValueArray(MetafieldIdList inRequestedFields, boolean inFormatResultsForUI) {
		return new Object[0];
	}

	@Nullable
	@Override
	public ValueObject getValueObject(MetafieldIdList inRequestedFields) {
		return null;
	}

	@Nullable
	@Override
	public ValueObject getValueObject() {
		return null;
	}

	@Override
	public void setFieldValue(MetafieldId inMetaFieldId, Object inFieldValue) {

	}

	@Override
	public void applyFieldChanges(FieldChanges inFieldChanges) {

	}

	@Nullable
	@Override
	public String getFieldString(MetafieldId inMetaFieldId) {
		return null;
	}

	@Nullable
	@Override
	public Long getFieldLong(MetafieldId inMetaFieldId) {
		return null;
	}

	@Nullable
	@Override
	public Date getFieldDate(MetafieldId inMetaFieldId) {
		return null;
	}

	@Override
	public void setSelfAndFieldChange(MetafieldId inMetaFieldId, Object inFieldValue, FieldChanges inOutChanges) {

	}

	@Nullable
	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		return null;
	}

	@Nullable
	@Override
	public BizViolation validateDeletion() {
		return null;
	}

	@Override
	public void populate(Set inDrivingFields, FieldChanges inOutMoreChanges) {

	}

	@Override
	public void preProcessInsert(FieldChanges inOutMoreChanges) {

	}

	@Override
	public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {

	}

	@Override
	public void preProcessDelete(FieldChanges inOutMoreChanges) {

	}

	@Override
	public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {

	}

	@Nullable
	@Override
	public Object getFieldValue(MetafieldId inMetafieldId) {
		return null;
	}

	@Nullable
	@Override
	public String getPrimaryKeyFieldId() {
		return null;
	}
	@Nullable
	@Override
	public ValueObject getValueObject(String[] inFields) {
		return null;
	}

	@Nullable
	@Override
	public Object getFieldValue(String inFieldId) {
		return null;
	}

	@Override
	public void setFieldValue(String inFieldId, Object inFieldValue) {

	}

	@Nullable
	@Override
	public String getFieldString(String inFieldId) {
		return null;
	}

	@Nullable
	@Override
	public Long getFieldLong(String inFieldId) {
		return null;
	}

	@Nullable
	@Override
	public Date getFieldDate(String inFieldId) {
		return null;
	}

	@Override
	public void setSelfAndFieldChange(String inFieldId, Object inFieldValue, FieldChanges inOutChanges) {

	}

	@Override
	public void preDelete() {

	}

	@Override
	public ValueObject getDefaultCreateValues(IDefaultCreateValuesContext inContext) {
		// getValueObject() here returns null, so the default create values are null as well.
		return getValueObject();
	}


}
