/*
 * Runs an entity lifecycle interceptor extension for one entity at one interception point.
 * getCodeExtension finds the interceptor by the entity's name through the "extensionService" bean,
 * and createExtensionResponse supplies an empty entity response. safeInvoke calls the interceptor
 * method for the context's interception point and, except for PRE_DELETE, passes the entity
 * wrapped in a DefaultEntityView. While the interceptor runs, the bound transaction's message
 * collector is swapped for the response's collector and restored afterwards.
 */
package com.talbero.extension.handler.business.entityinterception;

import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.handler.business.AbstractExtensionHandler;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.external.framework.entity.EEntityLifecycleInterceptor;
import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DefaultEntityInterceptionHandler extends AbstractExtensionHandler<EntityExtensionContext, EEntityLifecycleInterceptor, EntityExtensionResponse> implements IEntityInterceptionHandler {

    @Override
    protected IExtension getCodeExtension(EntityExtensionContext inContext, EntityExtensionResponse inResponse) {
        // The service bean is fetched from the application context on every lookup and cast to the
        // raw type so it fits the wider generic parameters.
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext.getBean("extensionService");
        // The entity name is the lookup key, so one extension is found per entity type name rather
        // than per entity instance.
        String lookupKey = inContext.getEntity().getEntityName();
        return extensionService.findExtensionInjectionByName(inContext, lookupKey, inResponse);
    }

    @NotNull
    @Override
    protected EntityExtensionResponse createExtensionResponse() {
        return new EntityExtensionResponse();
    }

    @Override
    protected void safeInvoke(EntityExtensionContext inContext, EEntityLifecycleInterceptor inInterceptor, EntityExtensionResponse inOutResponse) {
        Entity entity = inContext.getEntity();
        EFieldChanges fieldChanges = inContext.getFieldChanges();
        DefaultEntityView entityView = new DefaultEntityView(entity);
        // Starts empty; only the create and update hooks can add extra field changes to it.
        FieldChanges moreFieldChanges = new FieldChanges();

        // Route messages raised by the interceptor into the response's collector
        MessageCollector newCollector = inOutResponse.getMessageCollector();
        // Swapping the collector on the bound parms routes anything the interceptor reports
        // through the transaction into this response.
        TransactionParms transactionParms = TransactionParms.getBoundParms();
        MessageCollector oldCollector = transactionParms.getMessageCollector();
        transactionParms.setMessageCollector(newCollector);

        try {
            switch (inContext.getInterceptionPoint()) {
                case PREPROCESS_CREATE:
                    LOGGER.info("Interception onCreate called for " + entityView);
                    inInterceptor.onCreate(entityView, fieldChanges, moreFieldChanges);
                    // The extra changes reach the response only when the interceptor added at
                    // least one; otherwise the response keeps whatever field changes it already
                    // had.
                    if (moreFieldChanges.getFieldChangeCount() > 0) {
                        inOutResponse.setFieldChanges(moreFieldChanges);
                    }
                    break;

                case PREPROCESS_UPDATE:
                    LOGGER.info("Interception onUpdate called for " + entityView);
                    inInterceptor.onUpdate(entityView, fieldChanges, moreFieldChanges);
                    if (moreFieldChanges.getFieldChangeCount() > 0) {
                        inOutResponse.setFieldChanges(moreFieldChanges);
                    }
                    break;

                case VALIDATE_CHANGES:
                    LOGGER.info("Interception validateChanges called for " + entityView);
                    // Validation hooks add no field changes; their findings can only go out
                    // through the swapped message collector.
                    inInterceptor.validateChanges(entityView, fieldChanges);
                    break;

                case VALIDATE_DELETE:
                    LOGGER.info("Interception validateDelete called for " + entityView);
                    inInterceptor.validateDelete(entityView);
                    break;
                case PRE_DELETE:
                    LOGGER.info("Interception preDelete called for " + entityView);
                    // Unlike the other hooks, preDelete is given the entity itself rather than the
                    // read-only view.
                    inInterceptor.preDelete(entity);
                    break;

            }
            // Reached only when the hook returns normally; if it throws, the status is left unset
            // and the exception propagates after the finally block.
            inOutResponse.setStatus(ExtensionResponseStatus.OK);

        } finally {
            // Runs even when the interceptor throws, so later work in the same transaction reports
            // to its original collector again.
            transactionParms.setMessageCollector(oldCollector);
        }
    }

    // --- Log4j category
    private static final Logger LOGGER = Logger.getLogger(DefaultEntityInterceptionHandler.class);
}
