package com.talbero.framework.persistence;

/**
 * An archive entity told when it is filled from the entity it archives.
 */
public interface IArchiveLifeCycle {

  void onArchive(HibernatingEntity inArchivedEntity);
}
