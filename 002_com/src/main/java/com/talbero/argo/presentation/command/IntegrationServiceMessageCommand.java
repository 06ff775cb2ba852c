/*
 * Re-sends stored integration service messages for the selected rows. One domain query loads the
 * key, service and both payload columns for all selected keys, ordered by sequence number, so
 * messages go out in that order. For each row, two further queries fetch the service's name and
 * type. Kafka services send through the Kafka facade. Other services send via GroovyApi.sendXml
 * inside a persistence transaction that also records send times. Problems are shown per row in
 * dialogs and the loop continues.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoIntegrationField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.GroovyApi;
import com.talbero.argo.business.integration.IntegrationServiceMessage;
import com.talbero.argo.business.integration.kafka.api.IArgoKafkaIntegrationBizFacade;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;

public class IntegrationServiceMessageCommand extends AbstractBaseCommand {
	
	@SuppressWarnings("rawtypes")
	@Override
	public Object execute(Map<String, Object> inAttributes) {
		Serializable[] primaryKeys = getSourceAsArray();
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		
		DomainQuery dq = QueryUtils.createDomainQuery("IntegrationServiceMessage");
		// The IN predicate limits the query to the selected keys. Ordering by ISM_SEQ_NBR fixes
		// the send order regardless of the order in which rows were selected.
		dq.addDqPredicate(PredicateFactory.in(ArgoIntegrationField.ISM_GKEY, primaryKeys));
		dq.addDqField(ArgoIntegrationField.ISM_GKEY);
		dq.addDqField(ArgoIntegrationField.ISM_INTEGRATION_SERVICE);
		dq.addDqField(ArgoIntegrationField.ISM_MESSAGE_PAYLOAD);
		dq.addDqField(ArgoIntegrationField.ISM_MESSAGE_PAYLOAD_BIG);
		dq.addDqOrdering(Ordering.asc(ArgoIntegrationField.ISM_SEQ_NBR));

		BizResponse response =  CrudDelegate.doDomainQuery(userContext, dq);
		QueryResult result = response.getQueryResult();
		
		// Rows are read by index, one getValue call per field.
		for (int i = 0; i < result.getTotalResultCount(); i++) {
			
			Object integrationServiceKey = result.getValue(i, ArgoIntegrationField.ISM_INTEGRATION_SERVICE);
			// A message with no service cannot be routed, so it gets a dialog and is skipped.
			if(integrationServiceKey == null){
				BizViolation bv = BizViolation.create(ArgoPropertyKeys.INTEGRATION_SERVICE_NOT_FOUND, null);
				MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
				continue;
			}	
			// The name lookup also warns when the service is inbound, but it still returns the
			// name, so the message is sent anyway.
			final String integrationService = getIntegrationServiceName(userContext, (Serializable) integrationServiceKey);
			final IntegrationServiceTypeEnum integrationServiceType = getIntegrationServiceType(userContext, (Serializable) integrationServiceKey);

			// The short payload column is preferred; the big column is read only when the short
			// one is null. If both are null, String.valueOf produces the text "null", which is
			// what gets sent.
			Object payload = result.getValue(i, ArgoIntegrationField.ISM_MESSAGE_PAYLOAD);
			if (payload == null) {
				payload = result.getValue(i, ArgoIntegrationField.ISM_MESSAGE_PAYLOAD_BIG);
			}
			final String message = String.valueOf(payload);		
			final Serializable ismKey = (Serializable) result.getValue(i, ArgoIntegrationField.ISM_GKEY);
			// Any type other than KAFKA takes the transactional path below.
			if(integrationServiceType.equals(IntegrationServiceTypeEnum.KAFKA)){
				final IArgoKafkaIntegrationBizFacade kafkaBizFacade = (IArgoKafkaIntegrationBizFacade) PortalApplicationContext.getBean("argoKafkaIntegrationBizFacade");			
				// The Kafka path updates no send times on the message row. A failed send is shown in
				// a dialog, and the remaining rows still go out.
				MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				kafkaBizFacade.sendKafkaXml(userContext, mc, integrationService, message);
				if (mc.hasError()) {
					MessageDialog.showMessageDialog(mc, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
				}
			} else {
				// Loading the message entity and sending happen in the same transaction. The
				// send-time changes are therefore made on an entity from that transaction.
				final PersistenceTemplate persistenceTemplate = new PersistenceTemplate(userContext);
				persistenceTemplate.invoke(new CarinaPersistenceCallback() {
					@Override
					protected void doInTransaction() {
						IntegrationServiceMessage ism = (IntegrationServiceMessage) HibernateApi.getInstance().get(
								IntegrationServiceMessage.class, ismKey);
	
						try {
							new GroovyApi().sendXml(integrationService, message);
							
							// The first send time is set once and kept on later resends, while the
							// last send time moves on every successful send. Both are set only
							// after sendXml returns, so a failed send changes neither.
							if (ism.getIsmFirstSendTime() == null) {
								ism.setIsmFirstSendTime(ArgoUtils.timeNow());
							}
							ism.setIsmLastSendTime(ArgoUtils.timeNow());
						} catch (Exception e) {
							// If we encounter error in re-sending integration message, we should be sending out
							// exception message and "not" nullifying previous error message.
							String errorMsg = "Unexpected JMS connection problem";
							LOGGER.error(errorMsg, e);
	
							// The violation carries the service URL and the caught exception, so
							// the dialog can show which endpoint failed.
							BizViolation bv = BizViolation.create(ArgoPropertyKeys.CONNECTION_OPEN_FAILURE, null, ism.getIsmIntegrationService().getIntservUrl(), e);
							MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
						}
					}
				});
			}	
		}
		return null;
	}
	
	/**
	 * Reads INTSERV_TYPE from row 0 of a query filtered on the service gkey.
	 */
	private IntegrationServiceTypeEnum getIntegrationServiceType(UserContext inUserContext, Serializable inIntegrationService) {
		DomainQuery dqIntServ = QueryUtils.createDomainQuery("IntegrationService");
		dqIntServ.addDqPredicate(PredicateFactory.eq(
				IntegrationServiceField.INTSERV_GKEY, inIntegrationService));
		dqIntServ.addDqField(IntegrationServiceField.INTSERV_NAME);
		dqIntServ.addDqField(IntegrationServiceField.INTSERV_TYPE);
		BizResponse bizResponse = CrudDelegate.doDomainQuery(inUserContext, dqIntServ);
		QueryResult bizResult = bizResponse.getQueryResult();
		IntegrationServiceTypeEnum type = (IntegrationServiceTypeEnum)bizResult.getValue(0, IntegrationServiceField.INTSERV_TYPE);
		return type;
	}

	/**
	 * Reads the name and direction from row 0 of a gkey query. An INDOUND direction is logged and
	 * shown as a not-outbound violation, but the name is still returned to the caller.
	 */
	private static String getIntegrationServiceName(UserContext inUserContext, Serializable inIntegrationService){
		String integrationService = null;

		DomainQuery dqIntServ = QueryUtils.createDomainQuery("IntegrationService");
		dqIntServ.addDqPredicate(PredicateFactory.eq(
				IntegrationServiceField.INTSERV_GKEY, inIntegrationService));
		dqIntServ.addDqField(IntegrationServiceField.INTSERV_NAME);
		dqIntServ.addDqField(IntegrationServiceField.INTSERV_DIRECTION);
		BizResponse bizResponse = CrudDelegate.doDomainQuery(inUserContext, dqIntServ);
		QueryResult bizResult = bizResponse.getQueryResult();
		
		integrationService = (String)bizResult.getValue(0, IntegrationServiceField.INTSERV_NAME);
		IntegrationServiceDirectionEnum integrationSericeDirection = (IntegrationServiceDirectionEnum)bizResult.getValue(0, IntegrationServiceField.INTSERV_DIRECTION);
	
		if(integrationSericeDirection.equals(IntegrationServiceDirectionEnum.INDOUND)){
			BizViolation bv = BizViolation.create(ArgoPropertyKeys.INTEGRATION_SERVICE_NOT_OUTBOUND, null);
			LOGGER.error(bv);
			MessageDialog.showMessageDialog(bv, null, AllOtherFrameworkPropertyKeys.VALIDATION__ERROR);
		}
		return integrationService;
	}

	private static final Logger LOGGER = Logger.getLogger(IntegrationServiceMessageCommand.class);
}
