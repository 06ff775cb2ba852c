/*
 * Holds one reportable entity's descriptive settings and a table of reportable fields keyed by
 * external tag, and derives filtered views of that table on demand. addReportableField adds fields
 * and clears every lazily built view, so each view is rebuilt from the current table the next time
 * it is read. The views pick fields by their flags (report design, sorting, filtering, updating,
 * built-in) and are keyed by external tag or by metafield id. translate turns external tags into
 * metafield ids, falling back to the metafield dictionary given through setMetafieldDictionary.
 * compareTo orders entities by display name.
 */
package com.talbero.argo.portal.reports;

import com.talbero.argo.ArgoPropertyKeys;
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
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Represents an Entity that contains information for use in reports, together with helper methods for extracting
 * the reportable fields with desired attributes.
 */
public class ReportableEntity extends com.talbero.argo.business.reports.ReportableEntity implements IReportableEntity {

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getReportingEntityName()
	 */
	@Override
	public String getReportingEntityName() {
		return _reportingEntityName;
	}

	public void setReportingEntityName(String inReportingEntityName) {
		_reportingEntityName = inReportingEntityName;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getDisplayName()
	 */
	@Override
	public String getDisplayName() {
		return _displayName;
	}

	public void setDisplayName(String inDisplayName) {
		_displayName = inDisplayName;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getQueryBaseEntityName()
	 */
	@Override
	public String getQueryBaseEntityName() {
		return _queryBaseEntityName;
	}

	public void setQueryBaseEntityName(String inQueryBaseEntityName) {
		_queryBaseEntityName = inQueryBaseEntityName;
	}

	public void setJoinedEntityName(String inJoinedEntityName) {
		_joinedEntityName = inJoinedEntityName;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getJoinedEntityName()
	 */
	@Override
	public String getJoinedEntityName() {
		return _joinedEntityName;
	}

	public void setPathToJoinedEntity(String inPathToJoinedEntity) {
		_pathToJoinedEntity = inPathToJoinedEntity;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getPathToJoinedEntity()
	 */
	@Override
	public String getPathToJoinedEntity() {
		return _pathToJoinedEntity;
	}

	public void setJoinedEntityFieldPrefix(String inJoinedEntityFieldPrefix) {
		_joinedEntityFieldPrefix = inJoinedEntityFieldPrefix;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getJoinedEntityFieldPrefix()
	 */
	@Override
	public String getJoinedEntityFieldPrefix() {
		return _joinedEntityFieldPrefix;
	}

	/**
	 * @see IReportableEntity#getModuleName()
	 */
	@Override
	public String getModuleName() {
		return _moduleName;
	}

	/**
	 * @see IReportableEntity#setModuleName(java.lang.String)
	 */
	@Override
	public void setModuleName(String inModuleName) {
		_moduleName = inModuleName;
	}

	/**
	 * @see IReportableEntity#getDescription()
	 */
	@Override
	public String getDescription() {
		return _description;
	}

	public void setDescription(String inDescription) {
		_description = inDescription;
	}


	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getReportDesignFields()
	 */
	@Override
	public Map<String, IReportableField> getReportDesignFields() {
		// The view is built on the first call from the fields present at that time and is then
		// reused until addReportableField resets it to null. Callers receive the cached map
		// itself, so every caller shares one instance.
		if (_reportDesignFields == null) {
			_reportDesignFields = new Hashtable<String, IReportableField>();
			for (IReportableField field : _reportableFields.values()) {
				if (field.getCanUseInReportDesign()) {
					// Hashtable rejects null keys, so a field with a null external tag makes this
					// put throw NullPointerException.
					_reportDesignFields.put(field.getExternalTag(), field);
				}
			}
		}

		return _reportDesignFields;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getSortingFields()
	 */
	@Override
	public Map<String, MetafieldId> getSortingFields() {
		// Maps each sortable field's external tag to its metafield id rather than to the field. It
		// is cached and reset in the same way as the report design view.
		if (_sortFields == null) {
			_sortFields = new Hashtable<String, MetafieldId>();
			for (IReportableField field : _reportableFields.values()) {
				if (field.getCanUseInSorting()) {
					_sortFields.put(field.getExternalTag(), field.getMetafieldId());
				}
			}
		}

		return _sortFields;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getSortingReportableFields()
	 */
	@Override
	public Map<String, IReportableField> getSortingReportableFields() {
		// Unlike getSortingFields, this map is rebuilt on every call and never cached. Each call
		// returns a new map that a caller may change without affecting this entity.
		Map<String, IReportableField> sortReportFields = new Hashtable<String, IReportableField>();
		for (IReportableField field : _reportableFields.values()) {
			if (field.getCanUseInSorting()) {
				sortReportFields.put(field.getExternalTag(), field);
			}
		}

		return sortReportFields;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getFilterCriteriaFields()
	 */
	@Override
	public MetafieldIdList getFilterCriteriaFields() {
		if (_filterCriteriaFields == null) {
			// Ids are added in Hashtable iteration order, which does not follow the order in which
			// fields were added.
			_filterCriteriaFields = new MetafieldIdList();
			for (IReportableField field : _reportableFields.values()) {
				if (field.getCanUseInFilter()) {
					_filterCriteriaFields.add(field.getMetafieldId());
				}
			}
		}


		return _filterCriteriaFields;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getUpdateableFields()
	 */
	@Override
	public Map<String, MetafieldId> getUpdateableFields() {
		if (_updateableFields == null) {
			// This view is a HashMap, unlike the Hashtable used by the other views, so a null tag
			// or null metafield id is stored here rather than rejected.
			_updateableFields = new HashMap<String, MetafieldId>();
			for (IReportableField field : _reportableFields.values()) {
				if (field.getCanUseForUpdating()) {
					_updateableFields.put(field.getExternalTag(), field.getMetafieldId());
				}
			}
		}

		return _updateableFields;
	}

	@Override
	public Map<String, IReportableField> getConfigReportableFields() {
		if (_configReportableFields == null) {
			_configReportableFields = new Hashtable<String, IReportableField>();
			for (IReportableField field : _reportableFields.values()) {
				// Selection uses each field's own isBuiltIn flag, not the entity's _isBuiltIn.
				// extractVao selects the same fields.
				if (field.isBuiltIn()) {
					_configReportableFields.put(field.getExternalTag(), field);
				}
			}
		}

		return _configReportableFields;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#addReportableField(IReportableField)
	 */
	@Override
	public void addReportableField(IReportableField inReportableField) {
		// A null argument is ignored, and the cached views are left as they were.
		if (inReportableField != null) {
			// clear all the cached collections;
			resetCachedCollections();

			if (_reportableFields == null) {
				_reportableFields = new Hashtable<String, IReportableField>();
			}

			String externalTag = inReportableField.getExternalTag();
			// A Hashtable also rejects a null key in containsKey, so a field whose external tag is
			// null fails here. A duplicate tag is only logged: the later field replaces the
			// earlier one. For example, adding two fields tagged "A" keeps the second.
			if (_reportableFields.containsKey(externalTag)) {
				LOGGER.error(
						"Duplicate ReportableField for reportable Entity " + getReportingEntityName() + " with externalTag " + externalTag + "! Overwriting old entry!");
			}
			_reportableFields.put(externalTag, inReportableField);
		}

	}


	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#translate(java.lang.String)
	 */
	@Override
	public MetafieldId translate(String inExternalTag) {
		// Registered fields take precedence. An unregistered tag is accepted when the dictionary
		// knows a metafield of that name, in which case the id is built directly from the tag.
		// This fallback dereferences _mfd, so setMetafieldDictionary must have been called before
		// an unregistered tag is translated.
		IReportableField reportableField = _reportableFields.get(inExternalTag);
		MetafieldId metafieldId = null;
		if (reportableField == null) {
			Metafield metafield = _mfd.findMetafield(MetafieldIdFactory.valueOf(inExternalTag));
			if (metafield != null) {
				metafieldId = MetafieldIdFactory.valueOf(inExternalTag);
			}

		} else {
			metafieldId = reportableField.getMetafieldId();
		}

		if (metafieldId == null) {
			// BizFailure is thrown without a throws clause, so it propagates unchecked. The tag
			// and the entity name are passed as the message parameters.
			throw BizFailure.create(ArgoPropertyKeys.INVALID_REPORT_EXTERNAL_FIELD_TAG, null, inExternalTag, getReportingEntityName());
		}
		return metafieldId;
	}

	/**
	 * Determine if this field has its "useDescriptiveVersion" flag set.
	 *
	 * @param inExternalTag external tag of the field
	 * @return true if the flag is set, or false otherwise
	 */
	@Override
	public boolean isUseDescriptiveVersion(String inExternalTag) {
		IReportableField reportableField = _reportableFields.get(inExternalTag);
		// An unknown tag yields false here instead of the failure that translate raises.
		return (reportableField != null && reportableField.getUseDescriptiveVersion());
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#translate(java.util.List)
	 */
	@Override
	public MetafieldIdList translate(List inExternalTag) throws BizViolation {
		MetafieldIdList mfIds = new MetafieldIdList();
		// Output order follows input order. Each element is cast to String, and the first tag that
		// cannot be translated ends the loop with a BizFailure, so no partial list is returned.
		for (Object externalTag : inExternalTag) {
			mfIds.add(translate((String) externalTag));
		}
		return mfIds;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#getAllReportableFields()
	 */
	@Override
	public Map<String, IReportableField> getAllReportableFields() {
		// Returns the live table, not a copy. Changes made through it skip resetCachedCollections,
		// so the cached views can keep their old contents.
		return _reportableFields;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#hasUpdateableField()
	 */
	@Override
	public boolean hasUpdateableField() {
		// Scans the table directly instead of building _updateableFields. It returns false when
		// the entity has no fields.
		for (IReportableField field : _reportableFields.values()) {
			if (field.getCanUseForUpdating()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see IReportableEntity#getReportableField(com.talbero.framework.metafields.MetafieldId)
	 */
	@Override
	public IReportableField getReportableField(MetafieldId inMfId) {
		// Built lazily, like the tag-keyed views. When two fields share a metafield id, the one
		// visited last in Hashtable iteration wins. Unknown ids return null.
		if (_reportableFieldsByMfId == null) {
			_reportableFieldsByMfId = new Hashtable<MetafieldId, IReportableField>();
			for (IReportableField field : _reportableFields.values()) {
				_reportableFieldsByMfId.put(field.getMetafieldId(), field);
			}
		}

		return _reportableFieldsByMfId.get(inMfId);
	}

	/**
	 * This method should be called whenever a change is made to the reportable fields of this reportable Entity. It will
	 * reset all collections that are derived from the set of reportable fields and initialize them to null. These will be
	 * re-populated (calculating them at first access) as needed.
	 */
	private void resetCachedCollections() {
		// Every cached view has to be cleared here; a view left out would keep serving stale
		// fields after an add. getSortingReportableFields is never cached, so it needs no reset.
		_reportDesignFields = null;
		_sortFields = null;
		_filterCriteriaFields = null;
		_reportableFieldsByMfId = null;
		_updateableFields = null;
		_configReportableFields = null;

	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Object inReportableEntity) {
		if (inReportableEntity != null && inReportableEntity instanceof IReportableEntity) {
			// Ordering is case-sensitive String ordering on display names. For example, "Zone"
			// sorts before "berth" because uppercase letters sort lower. A null display name on
			// this entity throws NullPointerException.
			return getDisplayName().compareTo(((IReportableEntity) inReportableEntity).getDisplayName());
		}

		// non-equivalent classes! send back -1 (this is "less" than the other object);
		return -1;
	}

	/**
	 * @see com.talbero.argo.portal.reports.IReportableEntity#setMetafieldDictionary(com.talbero.framework.metafields.IMetafieldDictionary)
	 */
	@Override
	public void setMetafieldDictionary(IMetafieldDictionary inMfd) {
		// Only translate reads the dictionary, as its fallback for tags that are not registered.
		_mfd = inMfd;
	}

	@Override
	public boolean isBuiltIn() {
		return _isBuiltIn;
	}

	/**
	 * This is the entity-level flag. The field-level isBuiltIn flags decide what
	 * getConfigReportableFields and extractVao return.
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

	@Override
	public List<ValueObject> extractVao() {
		// Produces one value object per built-in field, in Hashtable iteration order. The entity's
		// own settings are not included.
		List<ValueObject> list = new ArrayList<ValueObject>();
		for (IReportableField field : _reportableFields.values()) {
			if (field.isBuiltIn()) {
				list.add(field.extractVao());
			}
		}
		return list;
	}

	@Override
	public Map<MetafieldId, LovKey> getOverrideableLovKeys() {
		// Each key is the qualifying metafield id of the field's metafield id, not the id itself.
		// Fields without an overrideable LOV key are skipped. When two fields share a qualifying
		// id, the one visited last wins.
		Map<MetafieldId, LovKey> overrideableLovKeys = new HashMap<MetafieldId, LovKey>();

		Map<String, IReportableField> reportableFields = getAllReportableFields();
		for (IReportableField reportableField : reportableFields.values()) {
			if (reportableField != null && reportableField.getOverrideableLovKey() != null) {
				overrideableLovKeys.put(reportableField.getMetafieldId().getQualifyingMetafieldId(),
						LovKeyFactory.valueOf(reportableField.getOverrideableLovKey()));
			}
		}

		return overrideableLovKeys;
	}

	private static final Logger LOGGER = Logger.getLogger(ReportableEntity.class);
	private String _reportingEntityName;

	private String _displayName;

	private String _queryBaseEntityName;

	private String _joinedEntityName;
	private String _joinedEntityFieldPrefix;
	private String _pathToJoinedEntity;
	private String _moduleName;
	private String _description;
	/**
	 * The primary store that every view and lookup derives from. It is keyed by external tag, and
	 * being a Hashtable it rejects null keys and values.
	 */
	private Map<String, IReportableField> _reportableFields = new Hashtable<String, IReportableField>();
	/**
	 * A derived cache built by getReportableField and cleared by resetCachedCollections, like the
	 * views below.
	 */
	private Map<MetafieldId, IReportableField> _reportableFieldsByMfId;

	// Cached collections: each of these may not be needed for the entire life of the instance,
	// and they all are derived from the set of reportable fields, so we just store them here and extract them
	// from the reportable fields collection as needed.
	private Map<String, IReportableField> _reportDesignFields;
	private Map<String, MetafieldId> _sortFields;
	private Map<String, MetafieldId> _updateableFields;

	private Map<String, IReportableField> _configReportableFields;
	private MetafieldIdList _filterCriteriaFields;
	private IMetafieldDictionary _mfd;
	private boolean _isBuiltIn;
	private boolean _isEnabled;


}
