/*
 * Answers presentation-layer requests by querying or loading persistent entities through
 * HibernateApi and handing back plain arrays, maps or ValueObjects instead of entities. The class
 * has no fields, so its methods share no state and may be called in any order. Health events go
 * through the private getEventVao helper, which decides which event fields the caller sees.
 */
package com.talbero.services.business.api;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.services.business.event.ApplicationHealthEvent;
import com.talbero.services.business.event.ApplicationHealthInstrument;
import com.talbero.services.business.event.Event;
import com.talbero.services.portal.IServicesBizFacade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

 /**
  * This contains presentation API methods which act as a facade into business logic and services specific to this module
  * 
  */
public class ServicesBizFacade implements IServicesBizFacade {

	/**
	 * Selects only the flag type field of rules that are both ACTIVE and of type SIMPLE_HOLD or
	 * SIMPLE_PERMISSION. Because the values are gathered in a list, two rules sharing a flag type
	 * give that value twice.
	 */
	@Override
	public Serializable[] getSimpleRuleFlagGkeys(UserContext inUserContext, MessageCollector inMessageCollector) {
		// Do a query to find all Active Simple and Permission rules of type FlagType
		DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
		.addDqField(ServicesField.SRVRUL_FLAG_TYPE)
		.addDqPredicate(PredicateFactory.in(ServicesField.SRVRUL_RULE_TYPE,
											ServiceRuleTypeEnum.SIMPLE_HOLD,
											ServiceRuleTypeEnum.SIMPLE_PERMISSION))
		.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_LIFE_CYCLE_STATE,
								LifeCycleStateEnum.ACTIVE));
		HibernateApi hibernateApi = Roastery.getHibernateApi();
		QueryResult queryResult = hibernateApi.findValuesByDomainQuery(dq);
		List flagGkeys = new ArrayList();
		// Reads one value per row up to getTotalResultCount; with no matching rules the loop does
		// nothing and an empty array is returned.
		for (int i = 0; i < queryResult.getTotalResultCount(); i++) {
			// Add the flag gkey to the list
			flagGkeys.add(queryResult.getValue(i, ServicesField.SRVRUL_FLAG_TYPE));
		}
		// Passing a presized Serializable array makes toArray return that runtime type, so the
		// cast to Serializable[] holds.
		return (Serializable[])flagGkeys.toArray(new Serializable[flagGkeys.size()]);
	}

	@Override
	public void updateEventAcknowledged(UserContext inUserContext, MessageCollector inOutMessageCollector, Long inEventGkey, String inAcknowledgedBy) {
		Event event = Event.findEventByGkey(inEventGkey);
		// An unknown gkey leaves findEventByGkey with null, and the request is then ignored
		// without any message.
		if(event != null)
			event.updateEventAcknowledged(inAcknowledgedBy);
	}


	@Override
	public List<ValueObject> getHealthEventsByInstrumentGkey(UserContext inUserContext, MessageCollector inOutMc, Serializable inGkey) {
		List<ValueObject> vaoList = new ArrayList<ValueObject>();
		DomainQuery dq = QueryUtils.createDomainQuery("ApplicationHealthEvent")
				.addDqPredicate(PredicateFactory.eq(ServicesField.AHE_INSTRUMENT, inGkey));
		List<ApplicationHealthEvent> result = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		// A null query result is treated like an empty one, so callers always receive a list,
		// possibly empty.
		if (result != null) {
			for (ApplicationHealthEvent ahe : result) {
				ValueObject eventVao = getEventVao(ahe);
				vaoList.add(eventVao);
			}
		}
		return vaoList;
	}

	/**
	 * Copies just the node name, check time and instrument value; any other event field the view
	 * needs must be added here.
	 */
	private static ValueObject getEventVao(ApplicationHealthEvent inEvent) {
		ValueObject eventVao = new ValueObject("ApplicationHealthEvent");

		eventVao.setFieldValue(ServicesField.AHE_NODE_NAME, inEvent.getAheNodeName());
		eventVao.setFieldValue(ServicesField.AHE_CHECK_TIME, inEvent.getAheCheckTime());
		eventVao.setFieldValue(ServicesField.AHE_INSTRUMENT_VALUE, inEvent.getAheInstrumentValue());

		return eventVao;
	}

	/* Enable or disable the given health instruments
	 *
	 */
	@Override
	public void setHealthInstrumentEnabled(UserContext inUserContext, MessageCollector inOutMc, Serializable[] inGkeys, Boolean inEnable) {
		// The array must be non-null, since iterating a null array throws a NullPointerException;
		// an empty array changes nothing.
		for (Serializable gkey : inGkeys)

		{
			ApplicationHealthInstrument ahi = HibernateApi.getInstance().load(ApplicationHealthInstrument.class, gkey);
			ahi.setAhiEnabled(inEnable);

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, String> findAllClusterNodeIps(UserContext inUserContext, MessageCollector inOutMessageCollector) {
		Map<String, String> map = new HashMap<>();
		// Nodes without a matching ClusterService record are skipped, so the map can hold fewer
		// entries than there are cluster nodes.
		Collection<String> clusterNodes = ClusterNodeUtils.getAllClusterNodes();
		for (String clusterNodeName : clusterNodes) {
			ClusterService service = ClusterService.findClusterNode(clusterNodeName);
			if (service != null) {

				String ip = service.getClusterServiceIPAddress();
				String name = service.getClusterServiceName();
				// The key is the service's own name, not the node name looked up; two services
				// with the same name keep only the last IP put.
				map.put(name, ip);
			}
		}
		return map;
	}

}
