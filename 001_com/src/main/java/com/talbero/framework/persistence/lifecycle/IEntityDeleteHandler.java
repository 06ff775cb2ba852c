/*
 * Contract for pre-delete processing of an entity, with a bean identifier constant.
 */
package com.talbero.framework.persistence.lifecycle;

import com.talbero.framework.persistence.Entity;

public interface IEntityDeleteHandler {

  public final static String  BEAN_ID    = "entityDeleteHandler";

  public abstract void  preprocessDelete(Entity inEntity);

}
