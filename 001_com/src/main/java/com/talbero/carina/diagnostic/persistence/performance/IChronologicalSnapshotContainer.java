/*
 * Stores snapshots of type V and reports a delta of type R.
 */
package com.talbero.carina.diagnostic.persistence.performance;

import org.jetbrains.annotations.NotNull;

public interface IChronologicalSnapshotContainer<V, R> {
  R getDelta();
  void createSnapshot(@NotNull V inSnapshot);
}
