/*
 * Base for session-level business classes that read entities by class and key. It gets a Persister
 * bean named "persister" and a HibernateApi from Roastery when an instance is built. The setters
 * can replace either one afterwards.
 */
package com.talbero.framework.business;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.Persister;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public abstract class BaseSessionPea {

  /**
   * Pointer to the persistence layer.
   */
  protected Persister _persister = (Persister) Roastery.getBean("persister");
  /**
   * Pointer to the hibernate api.
   */
  protected HibernateApi _hibernateApi = Roastery.getHibernateApi();

  public void setPersister(Persister inPersister) {
    _persister = inPersister;
  }

  public void setHibernateApi(HibernateApi inHibernateApi) {
    _hibernateApi = inHibernateApi;
  }

  public <T> T hydrate (Class<T> inClass, Serializable inGkey) {
    return _hibernateApi.load(inClass, inGkey);
  }

  @Nullable
  public <T> T getEntity (Class<T> inClass, Serializable inGkey) {
    // Unchecked cast of whatever get returns; callers must allow for a null result.
    return (T) _hibernateApi.get(inClass, inGkey);
  }
}
