package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import org.jetbrains.annotations.NotNull;

/**
 * A template that joins the transaction of the calling thread when there is one (the callback
 * then runs in place, its messages and exceptions collected in that transaction's message
 * collector, which invoke returns), and starts its own otherwise.
 */
public class PersistenceTemplatePropagationRequired<T> extends PersistenceTemplate<T> {

  public PersistenceTemplatePropagationRequired(UserContext inUserContext) {
    super(inUserContext);
  }

  @Override
  public MessageCollector invoke(@NotNull CarinaPersistenceCallback<T> inCallback) {
    if (HibernateApi.getInstance().getCurrentSession() == null) {
      return super.invoke(inCallback);
    }
    MessageCollector messageCollector = TransactionParms.isBound() ? TransactionParms.getBoundParms().getMessageCollector() : null;
    if (messageCollector == null) {
      messageCollector = MessageCollectorFactory.createMessageCollector();
    }
    _messageCollector = messageCollector;
    try {
      inCallback.doInTransaction();
      if (inCallback.hasResult()) {
        setResult(inCallback.getResult());
      }
    } catch (RuntimeException e) {
      messageCollector.registerExceptions(e);
    }
    return messageCollector;
  }
}
