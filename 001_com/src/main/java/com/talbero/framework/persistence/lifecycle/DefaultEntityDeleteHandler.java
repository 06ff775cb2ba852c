/*
 * Runs the pre-delete steps for an entity. It first calls the entity's own preDelete callback.
 * When the entity's type supports code extensions, it then hands a PRE_DELETE context to the
 * extension interception handler and appends the resulting messages to the current thread. The
 * session flush mode is switched from AUTO to MANUAL for the whole sequence and restored in a
 * finally block, so no automatic flush happens while the callbacks change state.
 */
package com.talbero.framework.persistence.lifecycle;

import com.talbero.extension.handler.business.entityinterception.EntityExtensionContext;
import com.talbero.extension.handler.business.entityinterception.EntityExtensionResponse;
import com.talbero.extension.handler.business.entityinterception.EntityLifecycleInterceptionPointEnum;
import com.talbero.extension.handler.business.entityinterception.IEntityInterceptionHandler;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import org.hibernate.FlushMode;

/**
 * Default implementation for delete an entity.
 */
public class DefaultEntityDeleteHandler implements IEntityDeleteHandler {

  /**
   * This is called before an entity is deleted from the database
   */
  @Override
  public void preprocessDelete(Entity inEntity) {

    HibernateApi hibernateApi = HibernateApi.getInstance();
    // The mode is captured before the try so the finally block can restore exactly this value,
    // including modes other than AUTO that were never changed.
    FlushMode originalMode = hibernateApi.getFlushMode();
    try {

      // Do not let any flush happen while the pre-delete callbacks run
      if (FlushMode.AUTO.equals(originalMode)) {
        hibernateApi.setFlushMode(FlushMode.MANUAL);
      }

      //Call the lifecycle method
      inEntity.preDelete();

      boolean allowCodeExtensions = HiberCache.doesEntitySupportCodeExtensions(inEntity.getEntityName());

      if (allowCodeExtensions) {
        IEntityInterceptionHandler extensionHandler =
                (IEntityInterceptionHandler) PortalApplicationContext.getBean("entityExternalInterceptionHandler");
        EntityExtensionContext context = new EntityExtensionContext(TransactionParms.getBoundParms().getUserContext(), inEntity, null);
        context.setInterceptionPoint(EntityLifecycleInterceptionPointEnum.PRE_DELETE);

        // invoke the user extensions..
        EntityExtensionResponse response = extensionHandler.invoke(context);
        MessageCollector collector = response.getMessageCollector();
        MessageCollectorUtils.appendMessagesToThread(collector);
      }
    } finally {
      // Restoring here also covers an exception thrown by preDelete or by an extension, so a
      // failed callback cannot leave the session in MANUAL mode.
      hibernateApi.setFlushMode(originalMode);
    }

  }
}
