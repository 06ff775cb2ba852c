/*
 * Runs one named extension inside a new persistence transaction and reports each outcome as a
 * MessageCollector instead of throwing. executeInTransaction looks the extension up through
 * findExtension, refuses to run if a Hibernate session is already current, and obtains an instance
 * of the extension's class. If that instance is an EStatelessTransactionalCallback, it is wrapped
 * in a StatelessTransactionCallbackWrapper and run by an ExtensionPersistenceTemplate. Each
 * lookup, type or unexpected failure becomes a collector holding a single message, which is also
 * logged at error level.
 */
package com.talbero.extension.persistence;

import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.extension.portal.IExtensionTransactionHandler;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.persistence.EStatelessTransactionalCallback;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.log4j.Logger;

public class DefaultExtensionTransactionHandler implements IExtensionTransactionHandler {

  private static final Logger LOGGER = Logger.getLogger(DefaultExtensionTransactionHandler.class);

  /**
   * Each early-exit failure path in executeInTransaction returns through here, so each failure is
   * logged once and reaches the caller as a collector with exactly one message.
   */
  private MessageCollector createMessageCollector(UserMessage inMessage) {
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    mc.appendMessage(inMessage);
    LOGGER.error("Error executing transaction extension due to: " + inMessage);
    return mc;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MessageCollector executeInTransaction(UserContext inContext, IExtensionTypeId inType, String inName, Map inParameter, Map inOutResult) {
    try {
      IExtension extension = findExtension(inContext, inType, inName);
      if (extension == null) {
        // A null lookup result means no effective extension of this type and name, so the
        // violation carries both type and name.
        return createMessageCollector(BizViolation.create(ExtensionPropertyKeys.ERROR__EXTENSION__OF_TYPE_NOT_FOUND, null, inType, inName));
      }
      // A current session means the caller is already inside a transaction, and this is refused
      // rather than running the extension's work inside it.
      if (HibernateApi.getInstance().getCurrentSession() != null) {
        return createMessageCollector(BizViolation.create(ExtensionPropertyKeys.ERROR__EXISTING_TRANSACTION_NOT_ALLOWED_FOR_EXTENSION, null, inName));
      } else {
        Object library = ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassInstance(extension);
        if (library instanceof EStatelessTransactionalCallback) {
          final EStatelessTransactionalCallback api = (EStatelessTransactionalCallback) library;
          // The caller's own result map is handed on as is, so whatever the extension writes into
          // it is visible to the caller after the call.
          final StatelessTransactionCallbackWrapper callback = new StatelessTransactionCallbackWrapper(api, inParameter, inOutResult);
          ExtensionPersistenceTemplate template = new ExtensionPersistenceTemplate(inContext, inName);
          // Errors raised inside the transaction are shaped by
          // ExtensionPersistenceTemplate.preprocessThrownError before they reach this collector.
          MessageCollector mc = template.invoke(callback);
          return mc;
        } else {
          return createMessageCollector(BizViolation.create(ExtensionPropertyKeys.ERROR__TRANSACTIONAL_EXTENSION__NOT_OF_CORRECT_TYPE, null, inName));
        }
      }
    } catch (Throwable t) {
      // Catching Throwable also covers the MessageCollectorWrapperException from findExtension, so
      // lookup errors surface here as a generic failure whose cause is the wrapped exception.
      return createMessageCollector(BizFailure.create(ExtensionPropertyKeys.ERROR__UNEXPECTED_ERROR_DURING_TRANSACTIONAL_EXTENSION, t, inName));
    }
  }

  protected IExtension findExtension(UserContext inContext, IExtensionTypeId inType, String inLibraryName) {
    // The service bean is fetched from the application context on every call rather than cached.
    IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext.getBean("extensionService");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IExtension extension = extensionService.findEffectiveScopedCodeExtensionByNameAndType(inContext, mc, inLibraryName, inType, null);
    // Lookup errors are turned into an exception, so a failed lookup is never mistaken for a null
    // "not found" result.
    if (mc.hasError()) {
      throw new MessageCollectorWrapperException(mc);
    }

    return extension;
  }
}
