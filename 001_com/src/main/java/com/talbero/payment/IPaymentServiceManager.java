package com.talbero.payment;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * getService and resolveProcessor may return null, and callers must check for it. Update and
 * remove both act on one scope, named by a group id plus a scope key. isScopedServiceActive
 * answers for that same pair, so all three must be given the same pair to refer to one
 * configuration.
 */
public interface IPaymentServiceManager {

    /**
     * This is the name under which the manager is registered in the application context.
     */
    String BEAN_ID = "paymentServiceManager";

    /**
     * Obtain the payment service handler for current scope/service/processor, if configured.
     * @param inUserContext provides access to charge and login code information
     * @param inMessageCollector container for any messages, e.g. setup errors
     * @return resolved service interface, or null if none applies
     */
    @Nullable
    public IPaymentService getService(UserContext inUserContext, MessageCollector inMessageCollector);

    /**
     * Update the current configuration and cached handler for the specified scope
     * @param inUserContext user context with information about the operator
     * @param inMessageCollector container for any messages
     * @param inGroupId id of the entity this PPS service configuration is linked to
     * @param inScopeKey arbitrary scope discriminator, typically login code
     * @param inPpsInfo configuration information
     */
    public void updateService(UserContext inUserContext, MessageCollector inMessageCollector, Long inGroupId, Serializable inScopeKey, PPSInfo inPpsInfo);

    /**
     * Remove any link to a PPS configuration entity and drop the cached handler for the specified scope. When the
     * next service call is made for the current scope, the handler will be obtained from the factory instance
     * for the installed service.
     * @param inUserContext user context with information about the operator
     * @param inMessageCollector container for any messages
     * @param inGroupId id of the entity this PPS service configuration is linked to
     * @param inScopeKey arbitrary scope discriminator, typically login code
     */
    public void removeService(UserContext inUserContext, MessageCollector inMessageCollector, Long inGroupId, Serializable inScopeKey);

    /**
     * Obtain installed processor names. Suitable to pass to resolveProcessor().
     * @return the set of processor names defined in the context
     */
    public Set<String> getProcessors();

    /**
     * Determine whether the PPS service for the current scope is currently active or not.
     * @param inGroupId typically generated id
     * @param inScopeKey typically login code
     * @return true if active or false otherwise
     */
    public boolean isScopedServiceActive(Long inGroupId, Serializable inScopeKey);

    /**
     * Get processor information by its name
     * @param inProcessorName the processor name
     * @param inMessageCollector container for any messages
     * @return processor information detailed in the PPS processors/config file, or null if not found
     */
    @Nullable
    public ProcessorInfo resolveProcessor(String inProcessorName, MessageCollector inMessageCollector);

}
