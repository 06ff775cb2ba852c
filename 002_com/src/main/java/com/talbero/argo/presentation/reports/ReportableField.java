/*
 * Holds the settings for one field that reports can use: boolean flags for design, filter,
 * sorting, updating, descriptive version, enabled and built-in, plus strings such as the external
 * tag, class type, description and method names. Setting the metafield id name also parses it into
 * a MetafieldId. The finder and update methods are looked up by reflection on the entity class
 * named by that id. extractVao copies most of these values into a ValueObject keyed by
 * ArgoReportsField constants.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.ValueObject;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

// -------------------------
// Class wraps metadata information about extra fields that
// we can use in reports and filters.
//
// ---------------
// Implementation
// ---------------
// Class must be a leaf class, contain metadata information and basically work as struct.
//  Class must have all data members private.
//  Class must provide getters and setters to all data fields.
// -------------------------
public class ReportableField implements IReportableField {
    @Override
    public boolean getCanUseInReportDesign() {
        return _canUseInReportDesign;
    }

    public void setCanUseInReportDesign(boolean inCanUseInReportDesign) {
        this._canUseInReportDesign = inCanUseInReportDesign;
    }

    @Override
    public boolean getCanUseInFilter() {
        return _canUseInFilter;
    }

    public void setCanUseInFilter(boolean inCanUseInFilter) {
        this._canUseInFilter = inCanUseInFilter;
    }

    @Override
    public boolean getCanUseInSorting() {
        return _canUseInSorting;
    }

    @Override
    public boolean getUseDescriptiveVersion() {
        return _useDescriptiveVersion;
    }

    public void setUseDescriptiveVersion(boolean inUseDescriptiveVersion) {
        this._useDescriptiveVersion = inUseDescriptiveVersion;
    }

    public void setCanUseInSorting(boolean inCanUseInSorting) {
        this._canUseInSorting = inCanUseInSorting;
    }

    @Override
    public MetafieldId getMetafieldId() {
        return _metafieldId;
    }

    // The metafield id is also kept as a String
    public String getMetafieldIdName() {
        return _metafieldIdName;
    }

    /**
     * The name string is the only way to set _metafieldId, so each call parses it again with
     * MetafieldIdFactory.valueOf. This keeps the two values in step, and both reflection lookups
     * depend on the parsed id.
     */
    public void setMetafieldIdName(String inMetafieldIdName) {
        _metafieldIdName = inMetafieldIdName;

        //Synchronize MetafieldId
        _metafieldId = MetafieldIdFactory.valueOf(_metafieldIdName);
    }


    @Override
    public String getExternalTag() {
        return _externalTag;
    }

    public void setExternalTag(String inExternalTag) {
        this._externalTag = inExternalTag;
    }

    @Override
    public String getClassType() {
        return _classType;
    }

    public void setClassType(String inClassType) {
        this._classType = inClassType;
    }

    @Override
    public String getDescription() {
        return _description;
    }

    public void setDescription(String inDescription) {
        this._description = inDescription;
    }

    @Override
    public boolean getCanUseForUpdating() {
        return _canUseForUpdating;
    }

    public void setCanUseForUpdating(boolean inCanUseForUpdating) {
        this._canUseForUpdating = inCanUseForUpdating;
    }

    @Override
    public String getFinderMethod() {
        return _finderMethod;
    }

    public void setFinderMethod(String inFinderMethod) {
        this._finderMethod = inFinderMethod;
    }


    @Override
    public boolean isBuiltIn() {
        return _isBuiltIn;
    }

    /**
     * Starts out true from the field initializer, so only a call here with false changes it.
     */
    public void setIsBuiltIn(boolean inBuiltIn) {
        _isBuiltIn = inBuiltIn;
    }

    public void setIsEnabled(boolean inEnabled) {
        _isEnabled = inEnabled;
    }

    @Override
    public boolean isEnabled() {
        return _isEnabled;
    }


    /**
     * Gets the entity class name from the metafield id's entity and loads it with Class.forName.
     * It then looks up a public method named by _finderMethod that takes one String. Returns null
     * when the id, class type or finder name is null, or when any step throws.
     */
    public Method getFinderMethodObject() {
        Method result = null;

        // _classType must be non-null here even though the finder's parameter type does not use
        // it.
        if (_metafieldId != null && _classType != null && _finderMethod != null) {
            try {
                String entityName = _metafieldId.getEntityId().getEntityName();
                Class entityClass = Class.forName(entityName);
                // The finder's parameter type is always String, whatever _classType holds.
                Class parameterClass = String.class;
                Class[] parameterClasses = { parameterClass };
                result = entityClass.getMethod(_finderMethod, parameterClasses);
            }
            catch (Exception e) {
                // The failure is logged rather than rethrown, so callers get null and must check
                // for it.
                LOGGER.warn("Could not look up finder method " + _finderMethod + " for field " + _metafieldIdName, e);
            }

        }
        return result;
    }

    @Override
    public String getUpdateMethod() {
        return _updateMethod;
    }

    @Override
    public ValueObject extractVao() {
        ValueObject vao = new ValueObject("ReportableField");
        vao.setFieldValue(ArgoReportsField.REPFLD_METAFIELD_ID, getMetafieldId());
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_IN_DESIGN, getCanUseInReportDesign());
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_IN_FILTER, getCanUseInFilter());
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_IN_SORT, getCanUseInSorting());
        vao.setFieldValue(ArgoReportsField.REPFLD_CLASS_TYPE, getClassType());
        vao.setFieldValue(ArgoReportsField.REPFLD_DESCRIPTION, getDescription());
        vao.setFieldValue(ArgoReportsField.REPFLD_EXTERNAL_TAG, getExternalTag());
        vao.setFieldValue(ArgoReportsField.REPFLD_FINDER_METHOD, getFinderMethod());
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING, getCanUseForUpdating());
        vao.setFieldValue(ArgoReportsField.REPFLD_UPDATE_METHOD, getUpdateMethod());
        vao.setFieldValue(ArgoReportsField.REPFLD_IS_ENABLED, isEnabled());
        vao.setFieldValue(ArgoReportsField.REPFLD_IS_BUILT_IN, isBuiltIn());
        vao.setFieldValue(ArgoReportsField.REPFLD_USE_DESCRIPTIVE_VERSION, getUseDescriptiveVersion());
        return vao;

    }

    public void setUpdateMethod(String inUpdateMethod) {
        _updateMethod = inUpdateMethod;
    }

    /**
     * Works like the finder lookup, except that the single parameter type is loaded from
     * _classType by name. For example, "java.lang.Long" resolves to Long.class. A primitive name
     * such as "int" makes Class.forName throw, so the result is null.
     */
    public Method getUpdateMethodObject() {
        Method result = null;

        if (_metafieldId != null && _classType != null && _updateMethod != null) {
            try {
                String entityName = _metafieldId.getEntityId().getEntityName();
                Class entityClass = Class.forName(entityName);
                Class parameterClass = Class.forName(_classType);
                Class[] parameterClasses = { parameterClass };
                result = entityClass.getMethod(_updateMethod, parameterClasses);
            }
            catch (Exception e) {
                // Any failed step is logged with the update method and field names, and null is
                // returned.
                LOGGER.warn("Could not look up update method " + _updateMethod + " for field " + _metafieldIdName, e);
            }

        }
        return result;
    }

    @Override
    public String getOverrideableLovKey() {
        return _overrideableLovKey;
    }

    /**
     * Stored and returned as a plain string, with no parsing or check.
     */
    public void setOverrideableLovKey(String inOverrideableLovKey) {
        _overrideableLovKey = inOverrideableLovKey;
    }

    private String _externalTag;
    private boolean _canUseInReportDesign;
    private boolean _canUseInFilter;
    private boolean _canUseInSorting;
    private boolean _useDescriptiveVersion;
    private MetafieldId _metafieldId;
    private String _metafieldIdName;
    private String _classType;
    private String _description;
    private boolean _canUseForUpdating;
    private String _finderMethod;
    private String _updateMethod;
    /**
     * Built-in and enabled default to true, while the other boolean flags default to false.
     */
    private boolean _isBuiltIn = true;
    private boolean _isEnabled = true;
    private String _overrideableLovKey;

    /**
     * Used only for the warnings from the two reflection lookups.
     */
    private static final Logger LOGGER = Logger.getLogger(ReportableField.class);
}
