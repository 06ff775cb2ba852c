/*
 * Holds locally registered Metafield entries keyed by id string and hands almost every other query
 * and mutation to a parent dictionary. findMetafield resolves an id against the local map,
 * dropping leading qualifiers until one matches, and only then asks the parent. Most other methods
 * use _parentMfd or _parentMfdMutator directly, so those fields must be assigned before such
 * calls. initializeAllFieldGroups walks the local fields and asks each field's groups to
 * initialize themselves against this dictionary.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.metafields.groups.IMetafieldGroupsMutator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class MetafieldDictionary implements IMetafieldDictionaryMutator {

	public static final Logger LOGGER = Logger.getLogger(MetafieldDictionary.class);
	/**
	 * Local fields, keyed by the plain or partly qualified id strings that findMetafield matches
	 * against.
	 */
	protected final Map<String, Metafield> _fieldMap = new HashMap<String, Metafield>();
	/**
	 * Parent used for fallback lookups in findMetafield and for every delegated query below.
	 */
	protected IMetafieldDictionary _parentMfd;

	/**
	 * Receives the mergeFieldEntry and addGroupEntry calls; nothing here writes them into
	 * _fieldMap.
	 */
	protected IMetafieldDictionaryMutator _parentMfdMutator;

	/**
	 * Set only by setStale; nothing in this class clears it.
	 */
	private boolean _stale;
	/**
	 * Guards the read of _fieldMap in findMetafield.
	 */
	protected final Object _lock = new Object();

	public MetafieldDictionary() {
	}

	@Nullable
	public Metafield findMetafield(MetafieldId inFieldId) {

		if (inFieldId == null) {
			return null;
		}
		// strip leading qualifiers until the id is known or none are left
		String id = inFieldId.getQualifiedId();
		// For example, if "a.b.c" is not in the map, "b.c" and then "c" are tried; if "c" also
		// misses, the loop stops because no dot is left.
		while (!_fieldMap.containsKey(id)) {
			int leftMostDotPosition = id.indexOf('.');
			if (leftMostDotPosition < 0) {
				break;
			}
			id = id.substring(leftMostDotPosition + 1);
		}

		Metafield mfd = null;
		// The map is checked again because the loop can end on an id that is still unknown.
		if (_fieldMap.containsKey(id)) {
			synchronized (_lock) {
				mfd = _fieldMap.get(id);
			}
		}
		// The parent receives the original id with all its qualifiers, not the stripped one.
		if (mfd == null && _parentMfd != null) {
			mfd = _parentMfd.findMetafield(inFieldId);
		}
		return (mfd);
	}

	public String toString() {
		return "MetafieldDictionary (fields = " + _fieldMap.size() + ')';
	}

	public void setStale() {
		_stale = true;
	}

	public boolean isStale() {
		return (_stale);
	}

	public MetafieldIdList getAllMetafieldIds() {
		// This method and the queries after it answer from the parent only, so local fields in
		// _fieldMap do not affect their results.
		return _parentMfd.getAllMetafieldIds();
	}

	public List<EntityId> getAllEntityIds() {
		return _parentMfd.getAllEntityIds();
	}

	public Map<String, Collection<IMetafieldGroup>> getAllGroupsByCategory() {
		return _parentMfd.getAllGroupsByCategory();
	}

	public Map<String, IMetafieldGroup> getAllGroupsByGroupId() {
		return _parentMfd.getAllGroupsByGroupId();
	}

	public Set<IMetafieldGroup> getGroupIds(String inCategory) {
		return _parentMfd.getGroupIds(inCategory);
	}

	@Nullable
	public GuiWidgetEntry findGuiWidgetEntry(MetafieldId inFieldId) {
		return _parentMfd.findGuiWidgetEntry(inFieldId);
	}

	@Nullable
	public LovExtraEntry findFieldLovExtraEntry(MetafieldId inFieldId) {
		return _parentMfd.findFieldLovExtraEntry(inFieldId);
	}

	public int findFieldGuiWidgetWidthInChars(MetafieldId inFieldId) {
		return _parentMfd.findFieldGuiWidgetWidthInChars(inFieldId);
	}

	public int findFieldValidationMaxLength(MetafieldId inFieldId) {
		return _parentMfd.findFieldValidationMaxLength(inFieldId);
	}

	public IFieldValidator getValidator() {
		return _parentMfd.getValidator();
	}

	public MetafieldEntity getEntityEntry(EntityId inEntityId) {
		return _parentMfd.getEntityEntry(inEntityId);
	}

	@Nullable
	public IValidationModel findValidationEntry(MetafieldId inFieldId) {
		return (_parentMfd.findValidationEntry(inFieldId));
	}

	public boolean isFieldDefined(MetafieldId inFieldId) {
		// Returns false for every id, even one held in _fieldMap.
		return false;
	}

	public int findFieldDbSize(MetafieldId inFieldId) {
		return _parentMfd.findFieldDbSize(inFieldId);
	}

	public boolean isFieldValidationRequired(MetafieldId inFieldId) {
		return (_parentMfd.isFieldValidationRequired(inFieldId));
	}

	@Deprecated
	public ValidationDataType findFieldValidationDataType(MetafieldId inFieldId) {
		return (_parentMfd.findFieldValidationDataType(inFieldId));
	}

	@Deprecated
	public GuiWidgetType findFieldGuiWidgetType(MetafieldId inFieldId) {
		return _parentMfd.findFieldGuiWidgetType(inFieldId);
	}

	@Deprecated
	@Nullable
	public GuiWidgetSubtype findFieldGuiWidgetSubType(MetafieldId inFieldId) {
		return (_parentMfd.findFieldGuiWidgetSubType(inFieldId));
	}

	@Deprecated
	@Nullable
	public String findFieldGuiWidgetLovCollectionKey(MetafieldId inFieldId) {
		return (_parentMfd.findFieldGuiWidgetLovCollectionKey(inFieldId));
	}

	@Deprecated
	public PropertyKey findFieldShortLabelKey(MetafieldId inFieldId) {
		return (_parentMfd.findFieldShortLabelKey(inFieldId));
	}

	@Deprecated
	public PropertyKey findFieldLongLabelKey(MetafieldId inFieldId) {
		return _parentMfd.findFieldLongLabelKey(inFieldId);
	}

	public boolean mergeFieldEntry(String inFieldId, Metafield inFieldNew) {
		// The parent mutator performs the merge.
		return _parentMfdMutator.mergeFieldEntry(inFieldId, inFieldNew);
	}

	public ValidationDataType guessFieldValidationDataType(MetafieldId inFieldId) {
		return _parentMfd.guessFieldValidationDataType(inFieldId);
	}

	public IMetafieldGroup addGroupEntry(String inCategory, String inId) {
		return _parentMfdMutator.addGroupEntry(inCategory, inId);
	}

	@Deprecated
	public static IMetafieldDictionary lookupMetafieldDictionary(ServletRequest inRequest) {
		// Finds the dictionary attached to the web context of this request.
		final WebRequestContext wrc = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
		final IMetafieldDictionary mfdi = wrc.getIMetafieldDictionary();
		return mfdi;
	}

	public Set getEnabledCustomedMetafields(String inCategory) {
		// Returns a new empty set on each call, whatever the category.
		return new HashSet();
	}

	public void initializeAllFieldGroups() {
		for (Metafield field : _fieldMap.values()) {
			IMetafieldGroups groups = field.getGroups();
			if (groups != null) {
				// The cast assumes the groups object is also a mutator; a failed cast or any error
				// from initializeGroups is logged and the loop moves on to the next field.
				try {
					((IMetafieldGroupsMutator) groups).initializeGroups(this);
				} catch (Throwable t) {
					LOGGER.error("Could not load group " + groups, t);
				}
			}
		}
	}


}
