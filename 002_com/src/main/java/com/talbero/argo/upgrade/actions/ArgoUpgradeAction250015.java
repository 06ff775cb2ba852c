package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.model.Facility;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.business.atoms.JmsProviderEnum;
import com.talbero.framework.esb.server.configuration.ESBJmsConnection;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Action to create all Integration Service entities for configured facility
 */
public class ArgoUpgradeAction250015 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@SuppressWarnings("unchecked")
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// The query filters on stored facility columns, so facilities with no usable JMS setup are
		// never loaded; the disjunction keeps facilities that set only one direction.
		final DomainQuery dm = QueryUtils.createDomainQuery("Facility")
		                          .addDqPredicate(PredicateFactory.isNotNull(ArgoCompoundField.FACILITY_JMS_PROVIDER))
		                          .addDqPredicate(PredicateFactory.isNotNull(ArgoCompoundField.FACILITY_JMS_PROVIDER_URL))
		                          .addDqPredicate(PredicateFactory.disjunction()
		                                                .add(PredicateFactory.isNotNull(ArgoCompoundField.FACILITY_JMS_INBOUND_URI))
		                                                .add(PredicateFactory.isNotNull(ArgoCompoundField.FACILITY_JMS_OUTBOUND_URI)));
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		// Every save happens inside this one callback, and the collector it returns replaces the
		// freshly created one above.
		messageCollector = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {

				List entities = HibernateApi.getInstance().findEntitiesByDomainQuery(dm);
				for (int i = 0; i < entities.size(); i++) {
					Facility facility = (Facility) entities.get(i);
					ESBJmsConnection connection = facility.getFcyJmsConnection();
					// Providers other than ACTIVE_MQ are passed over, so those facilities get no
					// integration service from this action.
					JmsProviderEnum provider = connection.getJmsProvider();
					if(JmsProviderEnum.ACTIVE_MQ.equals(provider)){
						String url = connection.getJmsProviderUrl();
						// only one of the inbound/outbound URIs is required to be set
						String outJms = connection.getJmsOutUri() == null ? "" : connection.getJmsOutUri().trim();
						if (outJms.startsWith("jms://")) {
							outJms = outJms.substring(6);
							if (outJms.toLowerCase().startsWith("dynamicQueues/".toLowerCase())) {
								outJms = outJms.substring(14);
							}
							IntegrationService serviceOutbound = new IntegrationService();
							serviceOutbound.setIntservType(IntegrationServiceTypeEnum.JMS);
							serviceOutbound.setIntservUrl(url);
							serviceOutbound.setIntservName(outJms);
							// Only the outbound service is flagged as default; the inbound block
							// below sets no default flag.
							serviceOutbound.setIntservDefault(true);
							serviceOutbound.setIntservScopeGkey(facility.getFcyGkey().toString());
							serviceOutbound.setIntservScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
							serviceOutbound.setIntservDirection(IntegrationServiceDirectionEnum.OUTBOUND);
							serviceOutbound.setIntservActive(true);
							// No lookup of an existing service with the same name is made before
							// saving, so each run of this loop adds new records.
							HibernateApi.getInstance().saveOrUpdate(serviceOutbound);
						}

						// The inbound URI is trimmed and stripped the same way on its own, so a
						// facility with both URIs gets two services that share the provider URL.
						String inJms = connection.getJmsInUri() == null ? "" : connection.getJmsInUri().trim();
						if (inJms.startsWith("jms://")) {
							inJms = inJms.substring(6);
							if (inJms.toLowerCase().startsWith("dynamicQueues/".toLowerCase())) {
								inJms = inJms.substring(14);
							}
							IntegrationService serviceOutbound = new IntegrationService();
							serviceOutbound.setIntservType(IntegrationServiceTypeEnum.JMS);
							serviceOutbound.setIntservUrl(url);
							serviceOutbound.setIntservName(inJms);
							serviceOutbound.setIntservScopeGkey(facility.getFcyGkey().toString());
							serviceOutbound.setIntservScopeLevel(ScopeCoordinates.SCOPE_LEVEL_3);
							// INDOUND is the enum constant used here for the inbound direction.
							serviceOutbound.setIntservDirection(IntegrationServiceDirectionEnum.INDOUND);
							serviceOutbound.setIntservActive(true);
							HibernateApi.getInstance().saveOrUpdate(serviceOutbound);
						}

					}
				}
			}
		});

		return messageCollector;
	}

	private static final int BUILD_NUMBER = 250015;

	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250015.class);
}
