/*
 * Runs a persistence callback only when no Hibernate session is bound. It then passes the
 * collected messages and the saved user context to ArgoDelegate.storeEntitiesOnError before
 * returning the messages.
 */
package com.talbero.argo.persistence;

import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

public class PersistenceTemplateSessionProhibited extends PersistenceTemplate {

  public PersistenceTemplateSessionProhibited(UserContext inUserContext) {
    super(inUserContext);
    // Kept because invoke needs the context after the parent call.
    _userContext = inUserContext;
  }

  @Override
  @NotNull
  public MessageCollector invoke(CarinaPersistenceCallback inCallback) {
    // Checked before delegating, so a call made while a session is bound throws a BizFailure and
    // the callback never runs.
    if (HibernateApi.getInstance().getCurrentSession() != null) {
      throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__SESSION_ALREADY_BOUND, null);
    }
    MessageCollector mc = super.invoke(inCallback);

    ArgoDelegate.storeEntitiesOnError(_userContext, mc);

    return mc;
  }

  private UserContext _userContext;
}
