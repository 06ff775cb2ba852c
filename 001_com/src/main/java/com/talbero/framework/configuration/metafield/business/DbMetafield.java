/*
 * A persistent override of one metafield at one scope. It holds the override values as plain
 * fields, reports its scope level and key through IFlexibleScope, and turns its stored string id
 * and case code into a MetafieldId and a LetterCase on each call. Identity rests on the gkey: an
 * instance without one equals only itself, and instances with gkeys are equal when the gkeys
 * match.
 */
package com.talbero.framework.configuration.metafield.business;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.atoms.ConfigurableWidgetTypeEnum;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.unit.MeasurementUnit;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.enums.EnumUtils;
import org.jetbrains.annotations.Nullable;

/**
 * A metafield override stored for a scope: labels, importance, group, widget, maximum length,
 * letter case, user unit and the choices of a custom field.
 */
@SuppressWarnings("serial")
public class DbMetafield extends HibernatingEntity implements Serializable, IFlexibleScope {

    /**
     * Primary key returned by getPrimaryKey; while it is null, equals and hashCode fall back to
     * object identity.
     */
    private Long mfdoGkey;
    /**
     * Metafield id kept as a string; getMetafieldId converts it.
     */
    private String mfdoId;
    private Long mfdoScope;
    /**
     * Key of the scope at the level in mfdoScope, kept as a string, e.g. "901" in the override
     * test.
     */
    private String mfdoScopeGkey;
    private String mfdoLongName;
    private String mfdoShortName;
    private String mfdoHelpLabel;
    private FieldImportanceEnum mfdoImportance;
    private String mfdoGroupId;
    private ConfigurableWidgetTypeEnum mfdoWidgetType;
    private Long mfdoMaxChars;
    /**
     * Name of a LetterCase constant; null or empty means the case is not checked.
     */
    private String mfdoCaseValidation;
    private MeasurementUnit mfdoMeasuredUserUnit;
    private String mfdoExtraXMLDefinition;
    /**
     * Starts as an empty set, so choices can be added to a new override without a null check.
     */
    private Set mfdoChoiceList = new HashSet();

    public DbMetafield() {
    }

    public Serializable getPrimaryKey() {
        return getMfdoGkey();
    }

    /**
     * Two new overrides with the same field and scope are not equal, because neither has a gkey
     * yet.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object myId = getMfdoGkey();
        // The instanceof test also yields false when inOther is null.
        if (myId == null || !(inOther instanceof DbMetafield)) {
            return false;
        }
        return myId.equals(((DbMetafield) inOther).getMfdoGkey());
    }

    public int hashCode() {
        Object myId = getMfdoGkey();
        // Matches equals: without a gkey the identity hash is used, so the hash changes when the
        // gkey is first set.
        return myId == null ? System.identityHashCode(this) : myId.hashCode();
    }

    /**
     * @return the id of the overridden metafield
     */
    public MetafieldId getMetafieldId() {
        // A new MetafieldId is asked of the factory on each call; a null id gives null.
        return mfdoId == null ? null : MetafieldIdFactory.valueOf(mfdoId);
    }

    /**
     * @return the letter case the value must have, or null if the case is not checked
     */
    @Nullable
    public LetterCase getLetterCase() {
        // An empty string is treated like null, so clearing the field turns the check off.
        if (mfdoCaseValidation == null || mfdoCaseValidation.length() == 0) {
            return null;
        }
        // EnumUtils.getEnum looks the constant up by name and returns null for an unknown name,
        // which callers see as no check.
        return (LetterCase) EnumUtils.getEnum(LetterCase.class, mfdoCaseValidation);
    }

    public String getHumanReadableKey() {
        return getMfdoId();
    }

    public Long getMfdoGkey() {
        return mfdoGkey;
    }

    public void setMfdoGkey(Long inMfdoGkey) {
        mfdoGkey = inMfdoGkey;
    }

    public String getMfdoId() {
        return mfdoId;
    }

    public void setMfdoId(String inMfdoId) {
        mfdoId = inMfdoId;
    }

    /**
     * An override is scoped by its scope level and the key of the scope at that level.
     */
    @Override
    public int getScopeLevel() {
        // A missing level is reported as 0; the Long is narrowed to int.
        return mfdoScope == null ? 0 : mfdoScope.intValue();
    }

    @Override
    public Serializable getScopeKey() {
        // The key is returned as the stored String, not converted to a number.
        return getMfdoScopeGkey();
    }

    @Override
    public MetafieldId getScopeKeyFieldId() {
        // Id of the field that holds the value returned by getScopeKey.
        return ConfigSettingField.MFDO_SCOPE_GKEY;
    }

    @Override
    public MetafieldId getScopeLevelFieldId() {
        // Id of the field that holds the level returned by getScopeLevel.
        return ConfigSettingField.MFDO_SCOPE;
    }

    public Long getMfdoScope() {
        return mfdoScope;
    }

    public void setMfdoScope(Long inMfdoScope) {
        mfdoScope = inMfdoScope;
    }

    public String getMfdoScopeGkey() {
        return mfdoScopeGkey;
    }

    public void setMfdoScopeGkey(String inMfdoScopeGkey) {
        mfdoScopeGkey = inMfdoScopeGkey;
    }

    public String getMfdoLongName() {
        return mfdoLongName;
    }

    public void setMfdoLongName(String inMfdoLongName) {
        mfdoLongName = inMfdoLongName;
    }

    public String getMfdoShortName() {
        return mfdoShortName;
    }

    public void setMfdoShortName(String inMfdoShortName) {
        mfdoShortName = inMfdoShortName;
    }

    public String getMfdoHelpLabel() {
        return mfdoHelpLabel;
    }

    public void setMfdoHelpLabel(String inMfdoHelpLabel) {
        mfdoHelpLabel = inMfdoHelpLabel;
    }

    public FieldImportanceEnum getMfdoImportance() {
        return mfdoImportance;
    }

    public void setMfdoImportance(FieldImportanceEnum inMfdoImportance) {
        mfdoImportance = inMfdoImportance;
    }

    public String getMfdoGroupId() {
        return mfdoGroupId;
    }

    public void setMfdoGroupId(String inMfdoGroupId) {
        mfdoGroupId = inMfdoGroupId;
    }

    public ConfigurableWidgetTypeEnum getMfdoWidgetType() {
        return mfdoWidgetType;
    }

    public void setMfdoWidgetType(ConfigurableWidgetTypeEnum inMfdoWidgetType) {
        mfdoWidgetType = inMfdoWidgetType;
    }

    public Long getMfdoMaxChars() {
        return mfdoMaxChars;
    }

    public void setMfdoMaxChars(Long inMfdoMaxChars) {
        mfdoMaxChars = inMfdoMaxChars;
    }

    public String getMfdoCaseValidation() {
        return mfdoCaseValidation;
    }

    public void setMfdoCaseValidation(String inMfdoCaseValidation) {
        mfdoCaseValidation = inMfdoCaseValidation;
    }

    public MeasurementUnit getMfdoMeasuredUserUnit() {
        return mfdoMeasuredUserUnit;
    }

    public void setMfdoMeasuredUserUnit(MeasurementUnit inMfdoMeasuredUserUnit) {
        mfdoMeasuredUserUnit = inMfdoMeasuredUserUnit;
    }

    public String getMfdoExtraXMLDefinition() {
        return mfdoExtraXMLDefinition;
    }

    public void setMfdoExtraXMLDefinition(String inMfdoExtraXMLDefinition) {
        mfdoExtraXMLDefinition = inMfdoExtraXMLDefinition;
    }

    /**
     * @return the DbMetafieldChoice values of a custom field
     */
    public Set getMfdoChoiceList() {
        // Returns the set held by the entity, not a copy, so changes made through it change this
        // override's choices.
        return mfdoChoiceList;
    }

    public void setMfdoChoiceList(Set inMfdoChoiceList) {
        // Replaces the set outright; after a null argument getMfdoChoiceList returns null.
        mfdoChoiceList = inMfdoChoiceList;
    }
}
