/*
 * Keeps one reportable entity's fields in a map keyed by external tag and derives filtered views
 * from it: report-design, sorting, filter, updateable and built-in fields, plus an index by
 * metafield id. Most views are built lazily on first request and cached. addReportableField clears
 * every cache, so each view is rebuilt from the current fields on its next request. translate
 * turns external tags into metafield ids. It falls back to the metafield dictionary, so
 * setMetafieldDictionary must be called before any tag that is not registered here is translated.
 * Entities order by display name.
 */
package com.talbero.argo.portal.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.reports.ReportableEntity;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Represents the reportable entity object.
 */
public class AdvancedReportableEntity extends ReportableEntity implements IReportableEntity {

    public String getReportingEntityName() {
        return _reportingEntityName;
    }

    public void setReportingEntityName(final String inReportingEntityName) {
        _reportingEntityName = inReportingEntityName;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public void setDisplayName(final String inDisplayName) {
        _displayName = inDisplayName;
    }

    public String getQueryBaseEntityName() {
        return _queryBaseEntityName;
    }

    public void setQueryBaseEntityName(final String inQueryBaseEntityName) {
        _queryBaseEntityName = inQueryBaseEntityName;
    }

    public void setJoinedEntityName(final String inJoinedEntityName) {
        _joinedEntityName = inJoinedEntityName;
    }

    public String getJoinedEntityName() {
        return _joinedEntityName;
    }

    public void setPathToJoinedEntity(final String inPathToJoinedEntity) {
        _pathToJoinedEntity = inPathToJoinedEntity;
    }

    public String getPathToJoinedEntity() {
        return _pathToJoinedEntity;
    }

    public void setJoinedEntityFieldPrefix(final String inJoinedEntityFieldPrefix) {
        _joinedEntityFieldPrefix = inJoinedEntityFieldPrefix;
    }

    public String getJoinedEntityFieldPrefix() {
        return _joinedEntityFieldPrefix;
    }

    public String getModuleName() {
        return _moduleName;
    }

    @Override
    public void setModuleName(String inModuleName) {
        _moduleName = inModuleName;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String inDescription) {
        _description = inDescription;
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, IReportableField> getReportDesignFields() {
        // Built once from the fields that allow report-design use and kept until the next
        // addReportableField. Callers get the cached map itself, so changes they make persist in
        // later calls.
        if (_reportDesignFields == null) {
            _reportDesignFields = new Hashtable<String, IReportableField>();
            for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
                IReportableField reportableField = it.next();
                if (reportableField.getCanUseInReportDesign()) {
                    _reportDesignFields.put(reportableField.getExternalTag(), reportableField);
                }
            }
        }
        return _reportDesignFields;
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, MetafieldId> getSortingFields() {
        // Caches only the metafield id of each sortable field, keyed by external tag.
        // getSortingReportableFields returns the field objects instead.
        if (_sortFields == null) {
            _sortFields = new Hashtable<String, MetafieldId>();
            for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
                IReportableField reportableField = it.next();
                if (reportableField.getCanUseInSorting()) {
                    _sortFields.put(reportableField.getExternalTag(), reportableField.getMetafieldId());
                }
            }
        }
        return _sortFields;
    }

    public Map<String, IReportableField> getSortingReportableFields() {
        // Unlike the other views, this map is not cached. A new map is built on every call.
        Map<String, IReportableField> sortReportFields = new Hashtable<String, IReportableField>();
        for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
            IReportableField reportableField = it.next();
            if (reportableField.getCanUseInSorting()) {
                sortReportFields.put(reportableField.getExternalTag(), reportableField);
            }
        }
        return sortReportFields;
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldIdList getFilterCriteriaFields() {
        // Collects metafield ids in iteration order of the Hashtable, which is unspecified, so
        // callers should not rely on the order of the filter list.
        if (_filterCriteriaFields == null) {
            _filterCriteriaFields = new MetafieldIdList();
            for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
                IReportableField reportableField = it.next();
                if (reportableField.getCanUseInFilter()) {
                    _filterCriteriaFields.add(reportableField.getMetafieldId());
                }
            }
        }
        return _filterCriteriaFields;
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, MetafieldId> getUpdateableFields() {
        if (_updateableFields == null) {
            // Uses a HashMap, unlike the Hashtable views, so a null metafield id or tag is
            // accepted here instead of making put throw NullPointerException.
            _updateableFields = new HashMap<String, MetafieldId>();
            for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
                IReportableField reportableField = it.next();
                if (reportableField.getCanUseForUpdating()) {
                    _updateableFields.put(reportableField.getExternalTag(), reportableField.getMetafieldId());
                }
            }
        }
        return _updateableFields;
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, IReportableField> getConfigReportableFields() {
        // The config view is selected by isBuiltIn, not by a usage flag. It matches the fields
        // that extractVao exports.
        if (_configReportableFields == null) {
            _configReportableFields = new Hashtable<String, IReportableField>();
            for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
                IReportableField reportableField = it.next();
                if (reportableField.isBuiltIn()) {
                    _configReportableFields.put(reportableField.getExternalTag(), reportableField);
                }
            }
        }
        return _configReportableFields;
    }

    /**
     * {@inheritDoc}
     */
    public void addReportableField(IReportableField inReportableField) {
        if (inReportableField != null) {
            // Clears the derived views before the master map changes, so no later getter returns a
            // view that is missing this field.
            resetCachedCollections();

            if (_reportableFields == null) {
                _reportableFields = new Hashtable<String, IReportableField>();
            }
            String externalTag = inReportableField.getExternalTag();
            // On a duplicate external tag the newer field replaces the older one and the older one
            // is lost. The error is logged, but no exception is thrown.
            if (_reportableFields.containsKey(externalTag)) {
                LOGGER.error("Duplicate ReportableField for reportable Entity " + getReportingEntityName()
                        + " with externalTag " + externalTag + "! Overwriting old entry!");
            }
            // Hashtable rejects null keys and values, so a field whose getExternalTag returns null
            // throws NullPointerException here.
            _reportableFields.put(externalTag, inReportableField);
        }
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldId translate(String inExternalTag) {
        // Resolves in two steps. A registered tag maps to its field's metafield id. Any other tag
        // is read as a metafield id name and accepted only if the dictionary knows it. For
        // example, the unregistered tag "X" yields MetafieldIdFactory.valueOf("X") when
        // _mfd.findMetafield finds it. Otherwise BizFailure is thrown.
        IReportableField reportableField = _reportableFields.get(inExternalTag);
        MetafieldId metafieldId = null;
        if (reportableField == null) {
            // _mfd is read only on this path, so a null dictionary fails here only for tags that
            // are not registered on this entity.
            Metafield metafield = _mfd.findMetafield(MetafieldIdFactory.valueOf(inExternalTag));
            if (metafield != null) {
                metafieldId = MetafieldIdFactory.valueOf(inExternalTag);
            }
        } else {
            metafieldId = reportableField.getMetafieldId();
        }
        if (metafieldId == null) {
            throw BizFailure.create(ArgoPropertyKeys.INVALID_REPORT_EXTERNAL_FIELD_TAG, null, inExternalTag,
                    getReportingEntityName());
        }
        return metafieldId;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isUseDescriptiveVersion(String inExternalTag) {
        // Returns false for tags that translate resolves only through the dictionary, since no
        // field object exists for them.
        IReportableField reportableField = _reportableFields.get(inExternalTag);
        return (reportableField != null && reportableField.getUseDescriptiveVersion());
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldIdList translate(List inExternalTag) throws BizViolation {
        // Each element is cast to String. The first tag that cannot be translated throws
        // BizFailure and no partial list is returned. The result keeps the order of the input
        // list.
        MetafieldIdList mfIds = new MetafieldIdList();
        for (Iterator iter = inExternalTag.iterator(); iter.hasNext(); ) {
            String externalTag = (String) iter.next();
            mfIds.add(translate(externalTag));
        }
        return mfIds;
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, IReportableField> getAllReportableFields() {
        // Returns the live master map. Putting into it directly skips resetCachedCollections, so
        // the cached views would not include the new entry.
        return _reportableFields;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasUpdateableField() {
        // Scans the fields on every call instead of using the cached updateable view, and stops at
        // the first updateable field.
        for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
            IReportableField reportableField = it.next();
            if (reportableField.getCanUseForUpdating()) {
                return true;
            }
        }
        return false;
    }

    public IReportableField getReportableField(MetafieldId inMfId) {
        // The index is keyed by metafield id. If two fields share an id, the one iterated later
        // wins, and Hashtable iteration order is unspecified.
        if (_reportableFieldsByMfId == null) {
            _reportableFieldsByMfId = new Hashtable<MetafieldId, IReportableField>();
            for (Iterator<IReportableField> it = _reportableFields.values().iterator(); it.hasNext(); ) {
                IReportableField reportableField = it.next();
                _reportableFieldsByMfId.put(reportableField.getMetafieldId(), reportableField);
            }
        }
        return _reportableFieldsByMfId.get(inMfId);
    }

    /**
     * Lists every lazily built view. A new cached view has to be cleared here too, or it will go
     * stale after addReportableField.
     */
    private void resetCachedCollections() {
        _reportDesignFields = null;
        _sortFields = null;
        _filterCriteriaFields = null;
        _reportableFieldsByMfId = null;
        _updateableFields = null;
        _configReportableFields = null;
    }

    /**
     * Orders entities by display name. Any argument that is not an IReportableEntity gets -1, so
     * this entity sorts before it. A null display name on this entity throws NullPointerException.
     */
    public int compareTo(@NotNull Object inReportableEntity) {
        if (inReportableEntity instanceof IReportableEntity) {
            return getDisplayName().compareTo(((IReportableEntity) inReportableEntity).getDisplayName());
        }
        return -1;
    }

    public void setMetafieldDictionary(IMetafieldDictionary inMfd) {
        _mfd = inMfd;
    }

    public boolean isBuiltIn() {
        return _isBuiltIn;
    }

    public void setIsBuiltIn(boolean inBuiltIn) {
        _isBuiltIn = inBuiltIn;
    }

    public void setIsEnabled(boolean inEnabled) {
        _isEnabled = inEnabled;
    }

    public boolean isEnabled() {
        return _isEnabled;
    }


    /**
     * Exports value objects only for built-in fields and skips all others, matching the
     * getConfigReportableFields selection.
     */
    public List<ValueObject> extractVao() {
        List<ValueObject> list = new ArrayList<ValueObject>();
        for (IReportableField reportableField : _reportableFields.values()) {
            if (!reportableField.isBuiltIn()) {
                continue;
            }
            list.add(reportableField.extractVao());
        }
        return list;
    }
    /**
     * Rebuilt on each call and keyed by the qualifying metafield id of each field's id. Fields
     * that share a qualifying id overwrite one another, and the last one iterated wins.
     */
    public Map<MetafieldId, LovKey> getOverrideableLovKeys() {
    	Map<MetafieldId, LovKey> overrideableLovKeys = new HashMap<MetafieldId, LovKey>();
    	Map<String, IReportableField> reportableFields = getAllReportableFields();
    	/*
    	 * This is to override the hard coded Autocomplete LOV keys for fields specified in the reportable fields for different reportable entities
    	 */
    	for (IReportableField reportableField : reportableFields.values()) {
    		if (reportableField != null && reportableField.getOverrideableLovKey() != null) {
    			overrideableLovKeys.put(reportableField.getMetafieldId().getQualifyingMetafieldId(),LovKeyFactory.valueOf(reportableField.getOverrideableLovKey()));
    		}
    	}
    	return overrideableLovKeys;
    }
    private static final Logger LOGGER = Logger.getLogger(AdvancedReportableEntity.class);

    private String _reportingEntityName;
    private String _displayName;
    private String _queryBaseEntityName;
    private String _joinedEntityName;
    private String _joinedEntityFieldPrefix;
    private String _pathToJoinedEntity;
    private String _moduleName;
    private String _description;

    /**
     * Master store keyed by external tag. Every derived view below is computed from it.
     */
    private Map<String, IReportableField> _reportableFields = new Hashtable<String, IReportableField>();
    /**
     * This field and the views below it stay null until first requested and are set back to null
     * by each addReportableField.
     */
    private Map<MetafieldId, IReportableField> _reportableFieldsByMfId;
    private Map<String, IReportableField> _reportDesignFields;
    private Map<String, MetafieldId> _sortFields;
    private Map<String, MetafieldId> _updateableFields;
    private Map<String, IReportableField> _configReportableFields;
    private MetafieldIdList _filterCriteriaFields;
    /**
     * Consulted only by translate, for tags that have no registered field.
     */
    private IMetafieldDictionary _mfd;

    private boolean _isBuiltIn;
    private boolean _isEnabled;
}
