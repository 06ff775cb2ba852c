package com.talbero.framework.persistence.lifecycle;

/**
 * Callback to entities based on lifecycle events for custom processing of entity data before it is persisted
 */

public interface IEntityLifeCycle {
  /**
   * When called through DefaultEntityDeleteHandler, AUTO flushing is suspended for the duration of
   * this call.
   */
  void preDelete();
}
