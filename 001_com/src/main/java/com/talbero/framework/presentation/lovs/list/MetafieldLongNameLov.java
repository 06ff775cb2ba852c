/*
 * Lists metafields by their long names: each value's label is the field's localized long name and
 * its value is the qualified id. Values come out in the given id order, or sorted by label when
 * asked. Sorting relies on a label-to-id map that is built lazily and then reused, and the same
 * map answers findValue. findLabel instead parses the id string and looks the long name up
 * directly, and the list never expires.
 */
package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * <p>Lov which presents metafield long names for a list of {@link MetafieldId}s.</p>
 */
public class MetafieldLongNameLov implements Lov {

	/**
	 * Ids in presentation order. The List constructors keep the caller's list itself, while the
	 * MetafieldIdList constructors copy its entries into a new list.
	 */
	private final List _fieldIds;
	private final boolean _sortByLabel;
	/**
	 * Maps long name to id and stays null until populateIndexIfNeeded first runs. Later calls
	 * reuse it, so its labels stay the ones computed with the first request context passed in.
	 */
	private Map _index;

	public MetafieldLongNameLov(List inFieldIds) {
		this(inFieldIds, false);
	}

	public MetafieldLongNameLov(List inFieldIds, boolean inSortByLabel) {
		_fieldIds = inFieldIds;
		_sortByLabel = inSortByLabel;
	}

	public MetafieldLongNameLov(MetafieldIdList inFieldIds) {
		this(inFieldIds, false);
	}

	public MetafieldLongNameLov(MetafieldIdList inFieldIds, boolean inSortByLabel) {
		_fieldIds = new ArrayList(inFieldIds.getSize());
		for (Iterator iterator = inFieldIds.iterator(); iterator.hasNext();) {
			_fieldIds.add(iterator.next());
		}
		_sortByLabel = inSortByLabel;
	}

	/**
	 * Counts every id and ignores the search criteria.
	 */
	public int getSize(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
		return _fieldIds.size();
	}

	public Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
		List<LovValue> lovValues = new ArrayList(_fieldIds.size());
		List<MetafieldId> fieldIdList = new ArrayList();

		if (_sortByLabel) {
			populateIndexIfNeeded(inRequestContext);
			// Sorting goes through the map keys, so when two ids share a long name only the one
			// put last appears. Example: labels "Name" and "Age" give the ids in the order Age,
			// then Name.
			Set<String> labelSet = _index.keySet();
			List<String> labelList = new ArrayList<String>(labelSet);
			Collections.sort(labelList);
			for (String label : labelList) {
				fieldIdList.add((MetafieldId) _index.get(label));
			}
		} else {
			fieldIdList.addAll(_fieldIds);
		}

		for (Object fieldId : fieldIdList) {
			MetafieldId id = (MetafieldId) fieldId;
			// Labels are looked up again for this request context, even on the sorted path.
			String label = MetafieldPresentationUtils.getFieldLongName(inRequestContext, id);
			LovValue lv = new LocalizedLovValue(label, id.getQualifiedId());
			lovValues.add(lv);
		}
		return lovValues;
	}

	@Nullable
	public String findLabel(RequestContext inRequestContext, String inValue) {
		String label = null;
		// Null or empty input returns null without parsing.
		if (!StringUtils.isEmpty(inValue)) {
			MetafieldId metafieldId = MetafieldIdFactory.valueOf(inValue);
			label = MetafieldPresentationUtils.getFieldLongName(inRequestContext, metafieldId);
		}
		return label;
	}

	@Nullable
	public String findValue(RequestContext inRequestContext, String inLabel) {
		populateIndexIfNeeded(inRequestContext);
		// Null when no listed field has this long name.
		MetafieldId mfid = (MetafieldId) _index.get(inLabel);
		return (mfid != null) ? mfid.getQualifiedId() : null;
	}

	private void populateIndexIfNeeded(RequestContext inRequestContext) {
		if (_index == null) {
			_index = new HashMap(_fieldIds.size());
			for (Iterator iterator = _fieldIds.iterator(); iterator.hasNext();) {
				MetafieldId id = (MetafieldId) iterator.next();
				String label = MetafieldPresentationUtils.getFieldLongName(inRequestContext, id);
				_index.put(label, id);
			}
		}
	}

	public boolean hasExpired() {
		return false;
	}

}
