/*
 * Reloads exchange areas from the yard model for each facility. Facility primary keys are read
 * first in one global system transaction. Each facility then gets its own transaction under a
 * facility-scoped system context, where the argoManager bean reloads its exchange areas. A
 * BizViolation for one facility is logged and the loop goes on, and messages from every facility
 * transaction are merged into the returned collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.SystemRuntimeException;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This upgrade syncs Exchange areas from the yard model of each facility.
 */
public class ArgoUpgradeAction302002 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("Starting " + getClass().getSimpleName());
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		// Keys are read up front as a snapshot; if that read reports an error, getScopeGkeys
		// throws and no facility is processed.
		List<Serializable> fcyGkeyList = getScopeGkeys("Facility");

		for (Serializable fcyGkey: fcyGkeyList) {
			// Each facility uses a new template whose system context is scoped to it, so the
			// thread facility read inside the callback is this one.
			PersistenceTemplate ptFacility = new PersistenceTemplate(ContextHelper.getSystemUserContextForScope(ScopeEnum.FACILITY, fcyGkey));
			MessageCollector mcScoped = (MessageCollector) ptFacility.invoke(new CarinaPersistenceCallback() {
				@Override
				protected void doInTransaction() {
					String fcyId = ContextHelper.getThreadFacility().getFcyId();
					LOGGER.info("Synchronizing Exchange Areas for Facility " + fcyId);
					ArgoManager argMgr = (ArgoManager)Roastery.getBean("argoManager");
					try {
						// A BizViolation is only logged as a warning, so one facility's failure
						// neither stops the loop nor becomes a message in the collector.
						argMgr.loadExchangeAreasFromYardModel(null);
					} catch (BizViolation bve) {
						LOGGER.warn("Unable to synchronize exchange areas for facility " + fcyId);
						LOGGER.warn(bve.getLocalizedMessage());
					}
				}
			});
			for (UserMessage um: (List<UserMessage>)mcScoped.getMessages()) {
				mc.appendMessage(um);
			}
		}
		LOGGER.warn(getClass().getSimpleName() + " finished");
		return mc;
	}

	/**
	 * Runs the given (global-scope) query as an independent transaction.
	 * @return A snapshot GK cache of all the given entity type, as loaded in an independent transaction.
	 */
	private List<Serializable> getScopeGkeys(final String inScopeEntity)
	{
		// Filled inside the callback because the anonymous class can only capture final variables;
		// the list itself stays mutable.
		final List<Serializable> gkeyList = new ArrayList<Serializable>(); //the query results are filled into this array
		PersistenceTemplate ptGlobal = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector mcGlobal = (MessageCollector) ptGlobal.invoke(new CarinaPersistenceCallback()
		{
			@Override
			protected void doInTransaction()
			{
				DomainQuery dq = QueryUtils.createDomainQuery(inScopeEntity);
				gkeyList.addAll(Arrays.asList(HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq)));    // @N4SuppressPersistentListWarnings
			}
		});
		// A null collector counts as success; only a collector with an error aborts with
		// SystemRuntimeException, which upgradeTask does not catch.
		if (mcGlobal != null && mcGlobal.hasError()) {
			throw new SystemRuntimeException("Unable to read " + inScopeEntity + " keys");
		}
		return gkeyList;
	}
	
	/**
	 * Always throws; the work runs only through upgradeTask, which sets a facility context for
	 * each facility.
	 */
	public void doUpgrade()
	{
		throw new SystemRuntimeException("Upgrade can only be called with facility context");
	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302002.class);
	private static final Integer BUILD_NUMBER = 302002;
}
