/*
 * Dispatches integration-error work to handler beans, one per integration type. init gathers every
 * AbstractIntegrationErrorHandler bean visible from the topmost bean factory into a map keyed by
 * the type each handles, so setTopmostBeanFactory must run before init, and init before errors are
 * recorded or retried. recordError builds and saves a new IntegrationError for the current
 * thread's facility and node, letting the matching handler enrich it first. retryAction reloads a
 * stored error, reruns it in its own transaction when the handler allows automated retries, then
 * stamps the retry time and outcome; updateIntegrationError records an outcome decided elsewhere.
 * Errors of a type with no handler are still recorded but cannot be retried.
 */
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
 * Handler to hide the details of error handling.
 */
public class CompositeIntegrationErrorHandler implements IIntegrationErrorHandler, TopmostBeanFactoryAware {
	// ---------------------------------------------
	// IIntegrationErrorHandler
	// ---------------------------------------------

	@Override
	public IntegrationError recordError(UserContext inUserContext,
										MessageCollector inMessageCollector,
										IntegrationTypeEnum inType,
										Exception inException) {
		HibernateApi hibernateApi = HibernateApi.getInstance();

		// Stores the exception's toString rather than its stack trace and marks the first-recorded
		// time. When a handler exists, it sees the error before the save, so anything it sets is
		// persisted too.
		IntegrationError error = new IntegrationError();
		Facility facility = ContextHelper.getThreadFacility();
		error.setIerrFacility(facility);
		error.setIerrIntegrationType(inType);
		error.setIerrErrorFirstRecorded(ArgoUtils.timeNow());
		error.setException(inException.toString());
		error.setIerrNode(ClusterNodeUtils.getDefinedExecutionNode());
		AbstractIntegrationErrorHandler integrationRetryHandler = getRetryHandler(error);
		if (integrationRetryHandler != null) {
			integrationRetryHandler.updateError(error, inException);
		}
		hibernateApi.save(error);
		return error;
	}

	@Override
	public void retryAction(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inIntegrationErrorGkey) {

		HibernateApi hibernateApi = HibernateApi.getInstance();

		final IntegrationError error = (IntegrationError) hibernateApi.load(IntegrationError.class, inIntegrationErrorGkey);
		final AbstractIntegrationErrorHandler integrationRetryHandler = getRetryHandler(error);
		// The retry runs in its own PersistenceTemplate transaction under the caller's context.
		// The collector returned by invoke carries any failures from the handler's retryAction,
		// and the status below is chosen from it.
		if (integrationRetryHandler != null && integrationRetryHandler.allowAutomatedRetries()) {
			PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
			MessageCollector retryMessage = (MessageCollector) pt.invoke(new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					integrationRetryHandler.retryAction(error);
				}
			});

			// The retry time is set whether or not the retry succeeded. On failure, the exception
			// text is replaced by a "Retried with error" note followed by the collected messages.
			error.setIerrLastRetry(TimeUtils.getCurrentTime());

			if (retryMessage.hasError()) {
				error.setIerrIntegrationStatus(IntegrationActionStatusEnum.RETRIED_ERROR);
				error.setException("Retried with error at: " + ArgoUtils.timeNow() + "\n" + retryMessage);
			} else {
				error.setIerrIntegrationStatus(IntegrationActionStatusEnum.RETRIED_SUCCESS);
			}
		} else {
			// Reached when no handler exists for the type or the handler disallows automated
			// retries; only a violation is added to the caller's collector, and the stored error
			// is left unchanged.
			inMessageCollector.appendMessage(BizViolation.create(
					ArgoPropertyKeys.INTEGRATION_CANNOT_BE_RETRIED, null, error.getIerrIntegrationType()));
		}
	}

	/**
	 * Updates the last retry time and the retry status of the given integration error.
	 */
	@Override
	public IntegrationError updateIntegrationError(UserContext inUserContext,
												   MessageCollector inOutMessageCollector,
												   @NotNull Object inIntegrationError,
												   boolean inIsRetrySuccess) {
		// Callers must pass an IntegrationError, or the cast throws ClassCastException. Unlike
		// retryAction, this saves explicitly via saveOrUpdate and takes the retry time from
		// ArgoUtils.timeNow.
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

	public void init() {
		// If two handler beans report the same handled type, the later put replaces the earlier,
		// so the last name in the returned array wins. The map is not cleared first, so a second
		// init call re-puts the same beans.
		String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(_beanFactory, AbstractIntegrationErrorHandler.class);
		for (String beanname : beanNames) {
			AbstractIntegrationErrorHandler handler = (AbstractIntegrationErrorHandler) _beanFactory.getBean(beanname);
			_handlers.put(handler.getHandledErrorType(), handler);
		}
	}

	private AbstractIntegrationErrorHandler getRetryHandler(IntegrationError inError) {
		return _handlers.get(inError.getIerrIntegrationType());
	}


	@Override
	public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
		_beanFactory = inBeanFactory;
	}

	/**
	 * Filled only by init; while it is empty, recordError saves errors without handler updates and
	 * retryAction always refuses.
	 */
	private Map<IntegrationTypeEnum, AbstractIntegrationErrorHandler> _handlers = new HashMap<IntegrationTypeEnum, AbstractIntegrationErrorHandler>();
	private ListableBeanFactory _beanFactory;
}
