package com.talbero.argo.portal.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.ValueObject;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * Describes one reportable field and the report features that may use it. The metafield is rebuilt
 * from its name, and finder and update methods are looked up by reflection on the entity class.
 */
public class ReportableField implements IReportableField{

    public boolean getCanUseInReportDesign() {
        return _canUseInReportDesign;
    }

    public void setCanUseInReportDesign(boolean inCanUseInReportDesign) {
        _canUseInReportDesign = inCanUseInReportDesign;
    }
    public boolean getCanUseInFilter() {
        return _canUseInFilter;
    }

    public void setCanUseInFilter(boolean inCanUseInFilter) {
        _canUseInFilter = inCanUseInFilter;
    }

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
        _canUseInSorting = inCanUseInSorting;
    }

    public MetafieldId getMetafieldId() {
        return _metafieldId;
    }

    public String getMetafieldIdName() {
        return _metafieldIdName;
    }

    /**
     * Setting the name also derives the metafield ID, so getMetafieldId stays null until this
     * setter has run. Every later call replaces both values together.
     */
    public void setMetafieldIdName(String inMetafieldIdName) {
        _metafieldIdName = inMetafieldIdName;
        _metafieldId = MetafieldIdFactory.valueOf(_metafieldIdName);
    }

    public String getExternalTag() {
        return _externalTag;
    }

    public void setExternalTag(String inExternalTag) {
        this._externalTag = inExternalTag;
    }

    public String getClassType() {
        return _classType;
    }

    public void setClassType(String inClassType) {
        _classType = inClassType;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String inDescription) {
        _description = inDescription;
    }

    public boolean getCanUseForUpdating() {
        return _canUseForUpdating;
    }

    public void setCanUseForUpdating(boolean inCanUseForUpdating) {
        _canUseForUpdating = inCanUseForUpdating;
    }

    public String getFinderMethod() {
        return _finderMethod;
    }

    public void setFinderMethod(String inFinderMethod) {
        _finderMethod = inFinderMethod;
    }

    public boolean isBuiltIn() {
        return _isBuiltIn;
    }

    public void setIsBuiltIn(boolean inBuiltIn) {
        _isBuiltIn = inBuiltIn;
    }

    public void setIsEnabled(boolean inEnabled){
        _isEnabled = inEnabled;
    }

    public boolean isEnabled(){
        return _isEnabled;
    }

    /**
     * @return {@link java.lang.reflect.Method} object, that was received, based on the {@link #_metafieldId},
     * {@link #_classType}, {@link #_finderMethod} attributes. If error occurs it is suppressed and null is returned.
     */
    public Method getFinderMethodObject(){
        // Yields a non-null method only when the metafield, class type and finder method name are
        // all set. _classType is required here even though the finder parameter is always String.
        Method result = null;
        if (_metafieldId != null && _classType != null && _finderMethod != null) {
            try {
                // The entity name from the metafield ID must be a fully qualified class name that
                // Class.forName can load.
                String entityName = _metafieldId.getEntityId().getEntityName();
                Class entityClass = Class.forName(entityName);
                Class parameterClass = String.class;
                Class[] parameterClasses = new Class[]{parameterClass};
                // Only a public method, possibly inherited, taking exactly one String argument is
                // found.
                result = entityClass.getMethod(_finderMethod, parameterClasses);
            }catch (Exception exc) {
                LOGGER.warn("Could not look up finder method " + _finderMethod + " for field " + _metafieldIdName, exc);
            }
        }
        // Any lookup or class loading failure leaves the result null, so callers cannot tell a
        // missing setting from a failed lookup.
        return result;
    }

    public String getUpdateMethod() {
        return _updateMethod;
    }

    public ValueObject extractVao() {
    // The value object carries the parsed metafield ID, not _metafieldIdName, and boolean flags
    // are stored as Boolean objects.
    ValueObject vao = new ValueObject("ReportableField");
        vao.setFieldValue(ArgoReportsField.REPFLD_METAFIELD_ID , getMetafieldId());
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_IN_DESIGN, Boolean.valueOf(getCanUseInReportDesign()));
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_IN_FILTER, Boolean.valueOf(getCanUseInFilter()));
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_IN_SORT, Boolean.valueOf(getCanUseInSorting()));
        vao.setFieldValue(ArgoReportsField.REPFLD_CLASS_TYPE, getClassType());
        vao.setFieldValue(ArgoReportsField.REPFLD_DESCRIPTION, getDescription());
        vao.setFieldValue(ArgoReportsField.REPFLD_EXTERNAL_TAG, getExternalTag());
        vao.setFieldValue(ArgoReportsField.REPFLD_FINDER_METHOD, getFinderMethod());
        vao.setFieldValue(ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING, Boolean.valueOf(getCanUseForUpdating()));
        vao.setFieldValue(ArgoReportsField.REPFLD_UPDATE_METHOD, getUpdateMethod());
        vao.setFieldValue(ArgoReportsField.REPFLD_IS_ENABLED, Boolean.valueOf(isEnabled()));
        vao.setFieldValue(ArgoReportsField.REPFLD_IS_BUILT_IN, Boolean.valueOf(isBuiltIn()));
        vao.setFieldValue(ArgoReportsField.REPFLD_USE_DESCRIPTIVE_VERSION, Boolean.valueOf(getUseDescriptiveVersion()));
        return vao;
    }

    public void setUpdateMethod(String inUpdateMethod) {
        _updateMethod = inUpdateMethod;
    }

    public Method getUpdateMethodObject(){
        // Unlike the finder lookup, the single parameter type here is the class named by
        // _classType. That class must be loadable, or the result is null.
        Method result = null;
        if (_metafieldId != null && _classType != null && _updateMethod != null) {
            try {
                String entityName = _metafieldId.getEntityId().getEntityName();
                Class entityClass = Class.forName(entityName);
                // _classType must be a fully qualified name, for example "java.lang.String",
                // because Class.forName does not resolve short names.
                Class parameterClass = Class.forName(_classType);
                Class[] parameterClasses = new Class[]{parameterClass};
                result = entityClass.getMethod(_updateMethod, parameterClasses);
            }catch (Exception exc) {
                LOGGER.warn("Could not look up update method " + _updateMethod + " for field " + _metafieldIdName, exc);
            }
        }
        return result;
    }

    public String getOverrideableLovKey() {
        return _overrideableLovKey;
    }

    public void setOverrideableLovKey(String inOverrideableLovKey) {
        this._overrideableLovKey = inOverrideableLovKey;
    }

    //this is the string key of the report field
    private String _externalTag;

    /**
     * Shows that this external field can be used in report templates.
     * If enabled user can choose the field in report templates.
     * If disabled the field is not shown in report templates.
     */
    private boolean _canUseInReportDesign;

    /**
     *Shows that this external field can be used in report filters.
     * If enabled user can choose the field in Report Filters.
     * If disabled the field is not shown in Report Filters.
     */
    private boolean _canUseInFilter;

    /**
     *Shows that this external field can be used in report sortings.
     * If enabled user can choose the field in Report Sortings.
     * If disabled the field is not shown in Report Sortings.
     */
    private boolean _canUseInSorting;

    /**
     * If true, a descriptive version of the field value is reported instead of the raw value.
     * Default false.
     */
    private boolean _useDescriptiveVersion;
    /**
     * Entity object field.
     */
    private MetafieldId _metafieldId;

    /**
     * String representation of the metafield ID.
     */
    private String _metafieldIdName;

    /**
     * Fully qualified class name of the report field value.
     */
    private String _classType;

    /**
     * Report field description.
     */
    private String _description;

    /**
     *Shows that this external field can be updated by users.
     * If enabled user can update the field values.
     * If disabled users can not update the field values.
     */
    private boolean _canUseForUpdating;

    /**
     * Name of the entity method used to search for the field, taking a single String argument.
     */
    private String _finderMethod;

    /**
     * Name of the entity method used to update the field, taking a single argument of {@link #_classType}.
     */
    private String _updateMethod;

    /**
     * Fields start as built-in and enabled. All other boolean flags default to false.
     */
    private boolean _isBuiltIn = true;

    private String _overrideableLovKey;

    private boolean _isEnabled = true;

    private static final Logger LOGGER = Logger.getLogger(ReportableField.class);
  }
