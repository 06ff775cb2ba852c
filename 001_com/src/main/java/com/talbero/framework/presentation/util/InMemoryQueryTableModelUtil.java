/*
 * Brings a key-aware table model in line with a freshly queried list of rows while touching as
 * little of the model as possible, and builds the filter predicate used by such in-memory tables.
 * refresh first runs reorderChangedRows, which diffs the old row keys against the new ones and
 * applies removeRange and addAll per diff element. It then runs updateRows, which walks both lists
 * index by index, swaps in rows that differ and fires one change event per changed column over the
 * changed index span. The predicate helpers AND a table's stored filter with a predicate from its
 * initial argument map.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.TableModelKeyAware;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class InMemoryQueryTableModelUtil {

	public static boolean refresh(List<ValueHolder> inNewModel, TableModelKeyAware inExistingModel) {
		// Order matters: the update pass reads the existing list by the new list's indices, which
		// only line up after this pass has inserted and removed rows.
		boolean rowsReordered = reorderChangedRows(inNewModel, inExistingModel);
		// Both passes always run; the result is true if either one changed the model.
		boolean rowsUpdated = updateRows(inNewModel, inExistingModel);

		return rowsReordered || rowsUpdated;
	}

	public static boolean insertOrUpdate(List<ValueHolder> inChanges, TableModelKeyAware<? extends ValueHolder> inExistingModel) {
		return false;
	}

	public static boolean reorderChangedRows(List<ValueHolder> inNewModelList, TableModelKeyAware inExistingModel) {
		// Apply only the minimal changes to the existing model, so as to avoid
		// flickering and reset of row selection.

		Serializable[] keysInOldModel = inExistingModel.getKeys();
		// New keys come from the existing model's getKey, so old and new keys are produced the
		// same way and can be compared by the diff.
		Serializable[] keysInNewModel = new Serializable[inNewModelList.size()];
		int i = 0;
		for (ValueHolder vh : inNewModelList) {
			keysInNewModel[i++] = inExistingModel.getKey(vh);
		}

		// getChanges yields a linked chain of edit elements. A null head means the key arrays
		// matched, which makes wasDirty false and skips the loop.
		DiffFacade diff = new DiffFacade(keysInOldModel, keysInNewModel);
		DiffFacade.DiffElement diffElement = diff.getChanges();
		boolean wasDirty = diffElement != null;

		while (diffElement != null) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(diffElement);
			}

			// Deletion starts at line1 in the model as it stands. With line1 3 and deleteCount 2,
			// removeRange receives start 3 and end 5.
			if (diffElement.getDeleteCount() > 0) {
				int deleteCount = diffElement.getDeleteCount();
				int firstDeletedLine = diffElement.getLine1();
				inExistingModel.removeRange(firstDeletedLine, firstDeletedLine + deleteCount);
			}
			// Inserted rows are copied from the new list at the same line1 position. With line1 3
			// and insertCount 2, new rows 3 and 4 are added at position 3.
			if (diffElement.getInsertCount() > 0) {
				int insertCount = diffElement.getInsertCount();
				int firstInsertedLine = diffElement.getLine1();
				List<ValueHolder> insertedValuehOlder = new ArrayList<ValueHolder>(insertCount);
				for (int j = 0; j < insertCount; j++) {
					insertedValuehOlder.add(inNewModelList.get(firstInsertedLine + j));
				}
				inExistingModel.addAll(firstInsertedLine, insertedValuehOlder);
			}
			diffElement = diffElement.getLinkedDiffElement();
		}

		return wasDirty;
	}

	private static boolean updateRows(List<ValueHolder> inNewModel, TableModelKeyAware inExistingModel) {
		boolean wasDirty = false;

		if (checkFullList(inNewModel, inExistingModel)) {
			wasDirty = true;
		}
		return wasDirty;
	}

	private static boolean checkFullList(List<ValueHolder> inNewModel, TableModelKeyAware inExistingModel) {
		boolean batchWasDirty = false;

		int minChangedIndex = -1;
		int maxChangedIndex = -1;

		MetafieldIdList changedFields = new MetafieldIdList();
		MetafieldIdList allFields = inExistingModel.getColumns();

		// Rows are replaced with set on the list getInnerList returns; the model is told of the
		// changes afterwards through fireTableChanged.
		List<ValueHolder> inValues = inExistingModel.getInnerList();
		// Loops over the new list's size and reads the same index from the existing list, so the
		// existing list must be at least that long, as it is after reorderChangedRows.
		for (int i = 0; i < inNewModel.size(); i++) {
			ValueHolder freshValue = inNewModel.get(i);
			ValueHolder cachedValue = inValues.get(i);
			if (Helper.doValuesDiffer(cachedValue, freshValue, true)) {
				batchWasDirty = true;
				inValues.set(i, freshValue);

				// min is set only on the first difference, max on every one. If rows 2 and 7
				// differ, the span is 2 to 7 even though rows 3 to 6 are unchanged.
				if (minChangedIndex == -1) {
					minChangedIndex = i;
				}
				maxChangedIndex = i;
				MetafieldIdList fieldsDifference = Helper.getFieldsDifference(allFields, cachedValue, freshValue);
				changedFields.addAll(fieldsDifference);
			}
		}

		// No event is fired when nothing differed. Otherwise each changed column gets one event
		// covering the whole min-to-max row span.
		if (minChangedIndex != -1) {
			for (int i = 0; i < changedFields.getSize(); i++) {
				MetafieldId metafieldId = changedFields.get(i);
				int colIndex = inExistingModel.getColumnIndex(metafieldId);
				inExistingModel.fireTableChanged(minChangedIndex, maxChangedIndex, colIndex);
			}
		}

		return batchWasDirty;
	}

	@Nullable
	public static PredicateIntf getMergedPredicateForInMemoryTableModel(ZTable inZTable, @Nullable Map inPredicateValueMap) {
		PredicateIntf predicate = null;
		// Returns null when the table has no stored filter, even if an initial-argument predicate
		// exists, because merging happens only inside this branch.
		ValueObject predicateVao = inZTable.getFilterPredicateVao();
		if (predicateVao != null) {
			predicate = CrudDelegate.createExecutablePredicate(PresentationContextUtils.getRequestContext().getUserContext(), predicateVao, inPredicateValueMap);
			// If the initial argument map has no entry under this key, the lookup gives null, and
			// the merge returns the executable predicate alone.
			predicate = mergePredicates((PredicateIntf) inZTable.getInitialArgumentMap().get("filterPredicateForInMemoryTableModel"), predicate);
		}
		return predicate;
	}

	@Nullable
	public static PredicateIntf mergePredicates(@Nullable PredicateIntf inPred1, @Nullable PredicateIntf inPred2) {
		// Both present: AND them in a new conjunction. Only one present: return it unchanged.
		// Neither present: null.
		if (inPred1 != null && inPred2 != null) {
			return PredicateFactoryBase.conjunction().add(inPred1).add(inPred2);
		}
		if (inPred1 != null) {
			return inPred1;
		}
		if (inPred2 != null) {
			return inPred2;
		}
		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(InMemoryQueryTableModelUtil.class);
}
