/*
 * Wraps one XPS flex field as an Entity. It keeps the field's identifiers, attribute name, type,
 * order and key, and captures the creating thread's scope coordinate. The getters for in-use,
 * short name, long name, max chars and LOV strings each look the metafield up again in the scoped
 * dictionary for that coordinate, so they report its current settings. Most Entity methods ignore
 * their input or return null or an empty result, so generic entity code can hold this object but
 * cannot read or change fields through it.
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
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Read-only entity view of an XPS flex field, backed by its metafield in the scoped metafield dictionary.
 */
public class XpsFlexFieldMetadata implements Entity {

    /**
     * Needs a thread user context and a "MetafieldDictionaryProvider" bean when it runs, because
     * the scope and the first metafield lookup are resolved here. The short and long names start
     * as null.
     */
    public XpsFlexFieldMetadata(final MetafieldId inFlexFieldId, final long inDbManagerId, final String inAttribName, final long inFlexFieldType
            , final long inOrder, final long inKey) {
        _flexFieldId = inFlexFieldId;
        _dbManagerId = inDbManagerId;
        _attribName = inAttribName;
        _flexFieldType = inFlexFieldType;
        _primaryKey = inKey;
        _order = inOrder;
        _shortName = null;
        _longName = null;
        // Fixed for the object's lifetime, so later lookups use this scope even if a getter runs
        // under another user's context.
        _coordinate = ContextHelper.getThreadUserContext().getScopeCoordinate();
        IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
        // Only a first value; each derived getter replaces it with a fresh lookup.
        _metafield = mfd.findMetafield(inFlexFieldId);

    }

    private final MetafieldId _flexFieldId;
    private final long _dbManagerId;
    private final String _attribName;
    private final long _flexFieldType;
    /**
     * Always null, so the name getters return null unless the label key is hard-coded.
     */
    private final String _shortName;
    private final String _longName;
    /**
     * Boxed from the constructor's long argument, so it is never null.
     */
    private final Long _primaryKey;
    private final long _order;
    /**
     * Not final because the derived getters overwrite it on every call.
     */
    private Metafield _metafield;
    private final ScopeCoordinates _coordinate;


    public MetafieldId getFlexFieldId() {
        return _flexFieldId;
    }
    /**
     * Autoboxes the stored primitive and never returns null.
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
     * Any importance other than NOT_USED counts as in use, so a field with any active importance
     * returns true.
     */
    public Boolean getInUse() {
        IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
        _metafield = mfd.findMetafield(_flexFieldId);
        return !_metafield.getImportance().equals(FieldImportanceEnum.NOT_USED);
    }

    /**
     * Only a HardCodedResourceKey yields text. Any other key is not resolved here, so the call
     * falls back to the null short name.
     */
    public String getFlexfieldShortName() {
        IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
        _metafield = mfd.findMetafield(_flexFieldId);
        PropertyKey key = _metafield.getShortLabelKey();
        if (key instanceof HardCodedResourceKey) {
            return (((HardCodedResourceKey) key).getHardCodedValue());
        }
        return _shortName;
    }

    /**
     * Same rule as the short name, using the long label key and the null long name as the
     * fallback.
     */
    public String getFlexfieldLongName() {
        IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
        _metafield = mfd.findMetafield(_flexFieldId);
        PropertyKey key = _metafield.getLongLabelKey();

        if (key instanceof HardCodedResourceKey) {
            return (((HardCodedResourceKey) key).getHardCodedValue());
        }
        return _longName;
    }

    /**
     * Takes the validation entry's max length if there is one, otherwise the db size, then clamps
     * it. With a db size of 40, a max length of 100 gives 40, a max length of 0 gives 1, and no
     * validation entry gives 40. The lower bound is checked first, so a db size of 0 with no
     * validation entry gives 1.
     */
    public Long getFlexfieldMaxChars() {
        IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
        _metafield = mfd.findMetafield(_flexFieldId);
        ValidationEntry ve = _metafield.getValidationEntry();
        int fieldDbSize = _metafield.getDbSize();
        long maxChars;
        if (ve == null) {
            maxChars = fieldDbSize;
        } else {
            maxChars = ve.getMaxLength();
        }
        // clamp to the range 1..db size
        if (maxChars < 1) {
            maxChars = 1;
        } else if (maxChars > fieldDbSize) {
            maxChars = fieldDbSize;
        }
        return maxChars;
    }

    /**
     * Gives an array only for a custom field whose GUI widget is an LOV; every other field gets
     * null. The cast depends on a custom field being an ICustomMetafield. Entries keep the
     * coded-value list order, each taken from its MFDCH_VALUE, and an empty list gives an empty
     * array.
     */
    @Nullable
    public String[] getLOVStrings() {
        IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
        IMetafieldDictionary mfd = provider.getMetafieldDictionary(_coordinate);
        _metafield = mfd.findMetafield(_flexFieldId);
        if (_metafield.isCustomField() && _metafield.getGuiWidget() != null
                && GuiWidgetType.LOV.equals(_metafield.getGuiWidget().getType())) {
           ICustomMetafield cmf = (ICustomMetafield) _metafield;
           List codedvalues = cmf.getCodedValues();
            String[] returnLOVStrings = new String[codedvalues.size()];
            int next = 0;
            for (Object codedvalue : codedvalues) {
                ValueHolder eachvalue = (ValueHolder) codedvalue;
                // Casts each value to String, so a coded value with a non-String value fails here
                // with ClassCastException.
                String value = (String) eachvalue.getFieldValue(ConfigSettingField.MFDCH_VALUE);
                returnLOVStrings[next++] = value;
            }
            return returnLOVStrings;
        }
        return null;
    }

    /**
     * Ignores the argument; the key set in the constructor cannot change.
     */
    @Override
    public void setPrimaryKey(Serializable inPrimaryKey) {

    }

    /**
     * Returns the same object that getPrimaryKey hands out.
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

    /**
     * Returns null, so no metafield id is tied to the primary key.
     */
    @Nullable
    public MetafieldId getPrimaryKeyMetaFieldId() {
        return null;
    }

    /**
     * Returns null, so no human-readable key is offered.
     */
    @Override
    @Nullable
    public String getHumanReadableKey() {
        return null;
    }

    /**
     * A fixed label, the same for every instance.
     */
    @Override
    public String getEntityName() {
        return "xps flex_field metadata";
    }

    /**
     * Returns null for every metafield id. The field value carried by the metafield is not exposed
     * through the generic Entity accessors, here or in the getters below.
     */
    @Nullable
    @Override
    public Object getField(MetafieldId inMetafieldId) {
        return null;
    }

    /**
     * Returns an empty array whatever fields are asked for or however results are formatted.
     */
    public Object[] extractFieldValueArray(MetafieldIdList inRequestedFields, boolean inFormatResultsForUI) {
        return new Object[0];
    }

    @Override
    @Nullable
    public ValueObject getValueObject(MetafieldIdList inRequestedFields) {
        return null;
    }

    @Nullable
    public ValueObject getValueObject() {
        return null;
    }

    /**
     * Drops the value, so field writes through the Entity interface have no effect on this object.
     */
    @Override
    public void setFieldValue(MetafieldId inMetaFieldId, Object inFieldValue) {

    }

    /**
     * Ignores all changes, for the same reason as the setters.
     */
    @Override
    public void applyFieldChanges(FieldChanges inFieldChanges) {

    }

    @Override
    @Nullable
    public String getFieldString(MetafieldId inMetaFieldId) {
        return null;
    }

    @Nullable
    public Long getFieldLong(MetafieldId inMetaFieldId) {
        return null;
    }

    @Nullable
    public Date getFieldDate(MetafieldId inMetaFieldId) {
        return null;
    }

    /**
     * Neither stores the value nor records anything in the changes passed in.
     */
    @Override
    public void setSelfAndFieldChange(MetafieldId inMetaFieldId, Object inFieldValue,
                                      FieldChanges inOutChanges) {

    }

    /**
     * Reports no violation object for any set of changes.
     */
    @Nullable
    public BizViolation validateChanges(FieldChanges inChanges) {
        return null;
    }

    /**
     * Returns null, so deletion is never blocked here.
     */
    @Nullable
    public BizViolation validateDeletion() {
        return null;
    }

    /**
     * This and the lifecycle hooks below are empty, so insert, update and delete processing adds
     * no further changes.
     */
    public void populate(Set inDrivingFields, FieldChanges inOutMoreChanges) {

    }

    public void preProcessInsert(FieldChanges inOutMoreChanges) {

    }

    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {

    }

    public void preProcessDelete(FieldChanges inOutMoreChanges) {

    }

    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {

    }

    @Override
    @Nullable
    public Object getFieldValue(MetafieldId inMetafieldId) {
        return null;
    }

    @Nullable
    public String getPrimaryKeyFieldId() {
        return null;
    }

    @Nullable
    public ValueObject getValueObject(String[] inFields) {
        return null;
    }

    @Nullable
    public Object getFieldValue(String inFieldId) {
        return null;
    }

    public void setFieldValue(String inFieldId, Object inFieldValue) {

    }

    @Nullable
    public String getFieldString(String inFieldId) {
        return null;
    }

    @Nullable
    public Long getFieldLong(String inFieldId) {
        return null;
    }

    @Nullable
    public Date getFieldDate(String inFieldId) {
        return null;
    }

    public void setSelfAndFieldChange(String inFieldId, Object inFieldValue, FieldChanges inOutChanges) {

    }

    /**
     * Does nothing before deletion.
     */
    public void preDelete() {

    }

    /**
     * Delegates to getValueObject(), which returns null, so no default create values are supplied.
     */
    public ValueObject getDefaultCreateValues(IDefaultCreateValuesContext inContext) {
        return getValueObject();
    }
}
