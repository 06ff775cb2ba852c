/*
 * Keeps per-form state for a two-level sort, holding each level as a mobile field, an entity field
 * and an ascending flag, plus extra fields to fetch and the last query result.
 * onChangeFieldsBeingSorted is the main entry: it rearranges the mobile levels when a field is
 * chosen for sorting, while the setters place either level directly. Getters read back whatever
 * the last call left, and nothing here runs the query itself.
 */
package com.talbero.framework.portal.extensions;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.query.common.api.QueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MobileTwoFieldSortDomainQueryContext implements IMobileTwoFieldSortDomainQueryContext {

	@SuppressWarnings("UnusedDeclaration")
	public static final String MAP_KEY_SUFFIX = "_MOBILE_TWO_COLUMN_SORT_CONTEXT";

	private String _variformId;
	private MetafieldId _firstMobileSortField;
	private MetafieldId _firstEntitySortField;
	private boolean _isFirstSortAscendingOrder;
	private MetafieldId _secondMobileSortField;
	private MetafieldId _secondEntitySortField;
	private boolean _isSecondSortAscendingOrder;

	private Map<MetafieldId, MetafieldId> _additionalFields;
	private QueryResult _domainQueryResult;

	/*------------------------------------------------------------
	 * API methods
	 *------------------------------------------------------------*/

	public MobileTwoFieldSortDomainQueryContext(String inVariformId, MetafieldId inMobileFirstField, MetafieldId inEntityFirstField, boolean inIsFirstSortInAscendingOrder,
												MetafieldId inMobileSecondField, MetafieldId inEntitySecondField, boolean inIsSecondSortInAscendingOrder) {
		_variformId = inVariformId;
		_firstMobileSortField = inMobileFirstField;
		_firstEntitySortField = inEntityFirstField;
		_isFirstSortAscendingOrder = inIsFirstSortInAscendingOrder;
		_secondMobileSortField = inMobileSecondField;
		_secondEntitySortField = inEntitySecondField;
		_isSecondSortAscendingOrder = inIsSecondSortInAscendingOrder;
	}

	/*------------------------------------------------------------
	 * IMobileTwoFieldSortDomainQueryContext implementation
	 *------------------------------------------------------------*/

	@Override
	public void onChangeFieldsBeingSorted(MetafieldId inMobileFieldSorted, boolean inSortInAscendingOrder) {
		// A null field or any field other than the current first pushes the first level down to
		// second and takes its place with the given order. Only mobile fields and flags move here;
		// both entity fields keep their values. Example: first A ascending, second B descending;
		// sorting on C descending gives first C descending, second A ascending, and B is dropped.
		if (inMobileFieldSorted == null || !inMobileFieldSorted.equals(_firstMobileSortField)) {
			// A new field already not part of the sort is being sorted on.
			_secondMobileSortField = _firstMobileSortField;
			_isSecondSortAscendingOrder = _isFirstSortAscendingOrder;
			_firstMobileSortField = inMobileFieldSorted;
			_isFirstSortAscendingOrder = inSortInAscendingOrder;
		} else {
			// Primary sort field already being sorted.
			if (!_isFirstSortAscendingOrder) {
				// Second field becomes the first sort field.
				_firstMobileSortField = _secondMobileSortField;
				// Re-sorting the first field cycles it. Example: with first A descending and
				// second B ascending, sorting on A again gives first B ascending and no second
				// level; had A been ascending, only its flag would flip to descending.
				_firstEntitySortField = _secondEntitySortField;
				_isFirstSortAscendingOrder = _isSecondSortAscendingOrder;
				// Clear the second sort field.
				_secondMobileSortField = null;
				// The second ascending flag is not reset here, so it keeps its old value until a
				// new second level is set.
				_secondEntitySortField = null;
			} else {
				// Change the sort order only
				_isFirstSortAscendingOrder = !_isFirstSortAscendingOrder;
			}
		}
	}

	@Override
	public String getVariformId() {
		return _variformId;
	}

	/**
	 * Sets the first mobile level directly without shifting the old one down, unlike
	 * onChangeFieldsBeingSorted.
	 */
	public void setMobileFirstSortField(MetafieldId inSortField, boolean inIsAscendingOrder) {
		_firstMobileSortField = inSortField;
		_isFirstSortAscendingOrder = inIsAscendingOrder;
	}

	public void setEntityFirstSortField(MetafieldId inSortField) {
		_firstEntitySortField = inSortField;
	}

	@Override
	@Nullable
	public MetafieldId getMobileFirstSortField() {
		return _firstMobileSortField;
	}

	@Override
	@Nullable
	public MetafieldId getEntityFirstSortField() {
		return _firstEntitySortField;
	}

	@Override
	public boolean isFirstSortAscendingOrder() {
		return _isFirstSortAscendingOrder;
	}

	public void setMobileSecondSortField(MetafieldId inSortField, boolean inIsAscendingOrder) {
		_secondMobileSortField = inSortField;
		_isSecondSortAscendingOrder = inIsAscendingOrder;
	}

	public void setEntitySecondSortField(MetafieldId inSortField) {
		_secondEntitySortField = inSortField;
	}

	@Override
	@Nullable
	public MetafieldId getMobileSecondSortField() {
		return _secondMobileSortField;
	}

	@Override
	@Nullable
	public MetafieldId getEntitySecondSortField() {
		return _secondEntitySortField;
	}

	@Override
	public boolean isSecondSortAscendingOrder() {
		return _isSecondSortAscendingOrder;
	}

	@NotNull
	@Override
	public List<MetafieldId> getAdditionalFieldsToRetrieve() {
		// Returns a new list of the map's values, so changing the list leaves the stored map
		// untouched; with no map set the list is empty.
		if (_additionalFields == null) {
			return new ArrayList<MetafieldId>();
		}
		return new ArrayList<MetafieldId>(_additionalFields.values());
	}

	public void setAdditionalFieldsToRetrieve(@NotNull Map<MetafieldId, MetafieldId> inAdditionalFields) {
		_additionalFields = inAdditionalFields;
	}

	@NotNull
	public Map<MetafieldId, MetafieldId> getAdditionalFieldsToRetrieveMap() {
		// Returns the stored map itself, so changes made to it show up in
		// getAdditionalFieldsToRetrieve.
		return _additionalFields;
	}

	@Nullable
	@Override
	public QueryResult getDomainQueryResultLastExecuted() {
		return _domainQueryResult;
	}

	@Override
	public void setDomainQueryResultLastExecuted(@Nullable QueryResult inDomainQueryResult) {
		// Replaces the cached result; null is accepted and clears it.
		_domainQueryResult = inDomainQueryResult;
	}
}
