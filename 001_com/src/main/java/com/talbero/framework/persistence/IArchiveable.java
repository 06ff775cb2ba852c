package com.talbero.framework.persistence;

/**
 * An entity that is copied into an archive entity before it is purged.
 */
public interface IArchiveable {

  /**
   * The archive entity class this entity is copied into.
   */
  Class getArchiveClass();

  /**
   * @return true when the entity is to be archived
   */
  boolean doArchive();
}
