/*
 * Read-only accessors for who created and last changed an entity, and when.
 */
package com.talbero.framework.persistence.lifecycle;

import java.util.Date;

public interface IEntityAudit {

  Date getCreated();
  String getCreator();


  Date getChanged();
  String getChanger();

}
