package com.talbero.framework.persistence;

import com.talbero.carina.performance.utils.ICarinaIndex;

import java.util.List;

/**
 * Adds and drops database indexes (bean "indexManager").
 */
public interface IIndexManager {

  /**
   * The indexes the mappings call for that the database lacks.
   */
  List<ICarinaIndex> getMissedIndexesToAdd();

  void addMissedIndexes(List<ICarinaIndex> inMissedIndexes);

  boolean addIndex(ICarinaIndex inIndex);

  boolean addIndex(String inTableName, String inIndexName, String[] inColumnNames);

  void dropIndex(ICarinaIndex inIndex);
}
