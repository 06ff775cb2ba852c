package com.talbero.argo.portal.integration;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.IntegrationActionStatusEnum;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.model.Facility;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.TimeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Implement Integration error handling
 *
 */
public class CompositeIntegrationErrorHandler implements IIntegrationErrorHandler, TopmostBeanFactoryAware {
    /**
     * Holds one handler per integration type and is filled by init(). If two handler beans report
     * the same type, the later one replaces the earlier.
     */
    private Map<IntegrationTypeEnum, AbstractIntegrationErrorHandler> _handlers = new HashMap<IntegrationTypeEnum, AbstractIntegrationErrorHandler>();

    /**
     * Insert an integration error.
     *
     * @param inUserContext Must be system any facility
     * @param inMessageCollector To return any errors
     * @param inType IntegrationTypeEnum the type of integration to attempt to run
     * @param inException Exception any causing exception.
     *
     * @return IntegrationError This object will have a generated GKey if no errors occurred
     */
    @Override
    public IntegrationError recordError(
            UserContext inUserContext,
            MessageCollector inMessageCollector,
            IntegrationTypeEnum inType,
            Exception inException) {

        HibernateApi   hibernateApi = HibernateApi.getInstance();

        IntegrationError    error = new IntegrationError();
        // The facility comes from the current thread's context, not from inUserContext.
        Facility    facility = ContextHelper.getThreadFacility();

        error.setIerrFacility(facility);
        error.setIerrIntegrationType(inType);
        error.setIerrErrorFirstRecorded(ArgoUtils.timeNow());
        // inException must not be null. This default text may be overwritten by the type's handler
        // below.
        error.setException(inException.toString());
        error.setIerrNode(ClusterNodeUtils.getDefinedExecutionNode());

        // The handler is chosen by inType, set just above. A handler's updateError may change the
        // type, as the JMS handlers do, but no second lookup follows.
        final AbstractIntegrationErrorHandler integrationRetryHandler = getRetryHandler(error);
        if(integrationRetryHandler != null) {
            integrationRetryHandler.updateError(error, inException);
        }

        // Saved after the handler update, so the stored record carries the handler's changes.
        hibernateApi.save(error);

        return error;
    }

    /**
     * Attempt to launch the integration behind an error action
     *
     * @param inUserContext
     * @param inMessageCollector To return any errors
     * @param inIntegrationErrorGkey Of object to try again
     *
     */
    @Override
    public void retryAction(
            UserContext inUserContext,
            MessageCollector inMessageCollector,
            Serializable inIntegrationErrorGkey) {

        final IntegrationError error = HibernateApi.getInstance().load(IntegrationError.class, inIntegrationErrorGkey);
        final AbstractIntegrationErrorHandler integrationRetryHandler = getRetryHandler(error);
        // If there is no handler, or the handler forbids automated retries, a message is added to
        // the collector instead of throwing. The record is left untouched.
        if (integrationRetryHandler == null || !integrationRetryHandler.allowAutomatedRetries()) {
            inMessageCollector.appendMessage(BizViolation.create(ArgoPropertyKeys.INTEGRATION_CANNOT_BE_RETRIED, null, error.getIerrIntegrationType()));
            return;
        }

        // The retry runs through its own persistence template. Its outcome is read from the
        // returned collector.
        PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
        MessageCollector retryMessage = pt.invoke( new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                integrationRetryHandler.retryAction(error);
            }
        });

        // The last-retry time is set whatever the outcome.
        error.setIerrLastRetry(TimeUtils.getCurrentTime());
        if(retryMessage.hasError()) {
            error.setIerrIntegrationStatus(IntegrationActionStatusEnum.RETRIED_ERROR);
            // On failure the previous exception text is replaced, not appended to, with the retry
            // time and the collected messages.
            error.setException("Retried with error at: " + ArgoUtils.timeNow() + "\n" + retryMessage);
        }
        else {
            // no need to change the exception description because it has been fixed.
            error.setIerrIntegrationStatus(IntegrationActionStatusEnum.RETRIED_SUCCESS);
        }
    }

    /**
     * Brute force update of the integration error object.
     *
     * @param inUserContext
     * @param inOutMessageCollector To return any errors
     * @param inIntegrationError the integration error to update
     * @param inIsRetrySuccess true if the retry succeeded.
     *
     * @return updated IntegrationError
     */
    @Override
    public IntegrationError updateIntegrationError(
          UserContext inUserContext,
          MessageCollector inOutMessageCollector,
          @NotNull Object inIntegrationError,
          boolean inIsRetrySuccess) {

        // Throws ClassCastException if the argument is not an IntegrationError.
        IntegrationError integrationErrorToUpdate = (IntegrationError) inIntegrationError;
        integrationErrorToUpdate.setIerrLastRetry(ArgoUtils.timeNow());
        if (inIsRetrySuccess) {
            integrationErrorToUpdate.setIerrIntegrationStatus(IntegrationActionStatusEnum.RETRIED_SUCCESS);
        } else {
            integrationErrorToUpdate.setIerrIntegrationStatus(IntegrationActionStatusEnum.RETRIED_ERROR);
        }

        HibernateApi.getInstance().saveOrUpdate(inIntegrationError);

        return integrationErrorToUpdate;
    }


    //--------------------------------
    // Internal methods
    public void init() {
        // Handlers are found by type across this bean factory and its ancestors.
        // setTopmostBeanFactory must therefore run before init().
        String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(_beanFactory, AbstractIntegrationErrorHandler.class);

        for(String beanname : beanNames) {
            AbstractIntegrationErrorHandler     handler = (AbstractIntegrationErrorHandler)_beanFactory.getBean(beanname);
            _handlers.put(handler.getHandledErrorType(), handler);
        }
    }


    /**
     * Returns null when no handler is registered for the record's type.
     */
    private AbstractIntegrationErrorHandler getRetryHandler(IntegrationError inError) {
        return _handlers.get(inError.getIerrIntegrationType());
    }

    private ListableBeanFactory _beanFactory;


    // -------------------------
    // Injection Interfaces
    @SuppressWarnings( { "UnusedDeclaration" } )
    public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
        _beanFactory = inBeanFactory;
    }
}
