package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.table.ConstraintsAwareSparseList;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Contains functions that refresh the rows of a primary key based table model against the database.
 */
public final class PrimaryKeyQueryTableModelUtil {

  private static final Logger LOGGER = Logger.getLogger(PrimaryKeyQueryTableModelUtil.class);

  /**
   * First tries to find rows that have changed their position using the diff algorithm. if there where rows that have changed their
   *  position it also updates the row provider accordingly.
   * Then it checks all of the rows that were checked out by the client and updates them if required.
   *
   * If the execution of this method did not dirty the data in the table model (e.g. the row add/removals or the content
   *  updates of the currently checked out rows) this method returns false. Thus, the execution of this method dirtied the
   *  state of the table model if the method returns true.
   * @return True, if the execution of the method dirtied the state of the table model. otherwise, false.
   */
  public static <RowProvider extends PrimaryKeyAwareRowProvider> boolean refresh(@NotNull RowProvider inRowProvider,
                                                                                 @NotNull ConstraintsAwareSparseList inSparselist,
                                                                                 @NotNull ITableNotifiable inTable)
  {
    // Both steps are assigned before being combined so that updateRows runs even when reorderRows
    // already reported a change. The order matters: updateRows reads getPrimaryKeys() and the
    // sparse list positions, which only match the database after reorderRows.
    boolean rowsReordered = reorderRows(inRowProvider, inSparselist, inTable);
    boolean rowsUpdated = updateRows(inRowProvider, inSparselist, inTable);
    return rowsReordered || rowsUpdated;
  }

  /**
   * Applies the diff chain between the cached and fresh key arrays, keeping the sparse list and
   * the provider's keys edited in step. Returns true if the chain had any element.
   */
  private static <RowProvider extends PrimaryKeyAwareRowProvider> boolean reorderRows(@NotNull RowProvider inRowProvider,
                                                                                      @NotNull ConstraintsAwareSparseList inSparselist,
                                                                                      @NotNull ITableNotifiable inTable)
  {
    Serializable[] currentPrimaryKeys = inRowProvider.getPrimaryKeys();
    Serializable[] freshPrimaryKeys = inRowProvider.fetchPrimaryKeysFromDatabase();

    DiffFacade diff = new DiffFacade(currentPrimaryKeys, freshPrimaryKeys);
    DiffFacade.DiffElement diffElement = diff.getChanges();
    boolean wasDirty = diffElement != null;
    while (diffElement != null) {

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(diffElement);
      }

      // The same getLine1() index is used to delete from the current data and to copy from
      // freshPrimaryKeys. The chain must therefore be walked in order, with each element's deletes
      // applied before its inserts.
      if (diffElement.getDeleteCount() > 0) {
        int deleteCount = diffElement.getDeleteCount();
        int firstDeletedLine = diffElement.getLine1();

        // remove checked out values and primary keys
        inSparselist.removeAll(firstDeletedLine, deleteCount);
        // The sparse list and the key array are cut over identical ranges so that cached row i
        // stays the row for key i.
        inRowProvider.removePrimaryKeys(firstDeletedLine, deleteCount);

        // fire delete event
        inTable.fireTableRowsDeleted(firstDeletedLine, firstDeletedLine + deleteCount - 1);
      }

      if (diffElement.getInsertCount() > 0) {
        int insertCount = diffElement.getInsertCount();
        int firstInsertedLine = diffElement.getLine1();


        //make room for the new row indexes in the sparselist
        inSparselist.addAll(firstInsertedLine, insertCount);

        //copy the primary keys
        Serializable[] insertedPrimaryKeys = new Serializable[insertCount];
        System.arraycopy(freshPrimaryKeys, firstInsertedLine, insertedPrimaryKeys, 0, insertCount);

        //extend the primary key array with the inserted keys
        inRowProvider.addPrimaryKeys(firstInsertedLine, insertedPrimaryKeys);

        //fire insert event
        inTable.fireTableRowsInserted(firstInsertedLine, firstInsertedLine + insertCount - 1);
      }

      diffElement = diffElement.getLinkedDiffElement();
    }

    // Rejects any result where the edited keys differ from the database keys, so an out-of-step
    // model is never kept silently.
    boolean diffOk = ArrayUtils.isEquals(inRowProvider.getPrimaryKeys(), freshPrimaryKeys);
    if (!diffOk) {
      throw new RuntimeException("Diff has not been applied correctly - table model is in an inconsistent state!");
    }

    return wasDirty;
  }

  /**
   * Re-reads only the rows that are already cached, in batches of 100, and replaces those whose
   * values changed. Returns true if any row was replaced.
   */
  private static <RowProvider extends PrimaryKeyAwareRowProvider> boolean updateRows(RowProvider inRowProvider,
                                                                                     ConstraintsAwareSparseList inSparselist,
                                                                                     ITableNotifiable inTable)
  {
    boolean wasDirty = false;

    int batchSize = 100;
    int[] indices = new int[batchSize];
    Serializable[] keys = new Serializable[batchSize];
    ValueHolder[] values = new ValueHolder[batchSize];

    int batchIndex = 0;

    Serializable[] currentPrimaryKeys = inRowProvider.getPrimaryKeys();
    for (int i = 0; i < currentPrimaryKeys.length; i++) {
      // Passing false stops a cache miss from triggering a fetch, so rows that were never loaded
      // are skipped.
      ValueHolder vh = (ValueHolder) inSparselist.get(i, false);

      if (vh != null) {
        // A full batch is flushed only when another cached row arrives, and the arrays are then
        // reused. With 250 cached rows, the batches are 100, 100 and the final 50 below.
        if (batchIndex == batchSize) {
          if (checkBatch(inRowProvider, inSparselist, inTable, indices, keys, values, batchSize)) {
            wasDirty = true;
          }
          batchIndex = 0;
        }

        indices[batchIndex] = i;
        keys[batchIndex] = currentPrimaryKeys[i];
        values[batchIndex] = vh;
        batchIndex++;
      }
    }

    if (batchIndex > 0) {
      if (checkBatch(inRowProvider, inSparselist, inTable, indices, keys, values, batchIndex)) {
        wasDirty = true;
      }
    }
    return wasDirty;
  }

  /**
   * Refetches one batch by key and stores differing rows. Fires one change event per changed
   * column, spanning the lowest to the highest changed row.
   */
  private static <RowProvider extends PrimaryKeyAwareRowProvider> boolean checkBatch(RowProvider inRowProvider,
                                                                                     ConstraintsAwareSparseList inSparselist,
                                                                                     ITableNotifiable inTable,
                                                                                     int[] inIndices,
                                                                                     Serializable[] inKeys,
                                                                                     ValueHolder[] inValues,
                                                                                     int inBatchSize)
  {
    if (inIndices.length != inKeys.length || inKeys.length != inValues.length) {
      throw new RuntimeException("Batch has not been prepared properly - table model is in an inconsistent state!");
    }

    // refetch the rows based on the primary keys
    boolean batchWasDirty = false;

    // the scope of the updates
    int minChangedIndex = -1;
    int maxChangedIndex = -1;

    MetafieldIdList changedFields = new MetafieldIdList();  //fields that changed
    // inTable must also be an INonPaginatedTable, or this cast throws ClassCastException.
    MetafieldIdList allFields = ((INonPaginatedTable) inTable).getColumns();

    // Only the first inBatchSize slots are valid. Later slots still hold entries from the
    // previous, fuller batch.
    Serializable[] desiredPrimaryKeys = new Serializable[inBatchSize];
    System.arraycopy(inKeys, 0, desiredPrimaryKeys, 0, inBatchSize);
    ValueHolder[] freshValues = inRowProvider.fetchValuesFromDatabase(desiredPrimaryKeys, inSparselist.getConstraints());
    // freshValues must be in the same order as desiredPrimaryKeys, because entry i is compared
    // with inValues[i] and stored at inIndices[i].
    for (int i = 0; i < freshValues.length; i++) {
      ValueHolder freshValue = freshValues[i];
      ValueHolder cachedValue = inValues[i];

      if (Helper.doValuesDiffer(cachedValue, freshValue, true)) {
        batchWasDirty = true;
        int index = inIndices[i];

        inSparselist.set(index, freshValue);

        // Indices were collected in ascending order, so the first change is the minimum and the
        // last is the maximum.
        if (minChangedIndex == -1) {  //set to the first index that was different
          minChangedIndex = index;
        }
        maxChangedIndex = index;

        MetafieldIdList fieldsDifference = Helper.getFieldsDifference(allFields, cachedValue, freshValue);
        changedFields.addAll(fieldsDifference);
      }
    }

    if (minChangedIndex != -1) {
      // The event covers every row between the extremes, changed or not: changes at rows 3 and 90
      // repaint rows 3..90 for each changed column.
      for (int i = 0; i < changedFields.getSize(); i++) {
        MetafieldId metafieldId = changedFields.get(i);
        int colIndex = ((INonPaginatedTable) inTable).getColumnIndex(metafieldId);
        inTable.fireTableChanged(minChangedIndex, maxChangedIndex, colIndex);
      }
    }

    return batchWasDirty;
  }
}
