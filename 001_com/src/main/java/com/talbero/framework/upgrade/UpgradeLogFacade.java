/*
 * Keeps a single upgrade-state row (type STATE) and saves upgrade log events through the shared
 * HibernateApi instance. lockForUpgrade, logStateFailure and logStateSuccess each get or create
 * the state row through findUpgradeState, then set its date and status. They make no further save
 * call after changing the returned entity. logEvents and logSchemaUpgrade save new event rows
 * instead of touching the state row.
 */
package com.talbero.framework.upgrade;

import com.talbero.framework.UpgradeLogField;
import com.talbero.framework.business.atoms.UpgradeLogTypeEnum;
import com.talbero.framework.business.atoms.UpgradeStatusEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Records upgrade log events and the upgrade state.
 */
public class UpgradeLogFacade implements IUpgradeLogBizFacade {

	public UpgradeLogFacade() {
	}

	public void lockForUpgrade(final UserContext inUserContext, MessageCollector inOutMessageCollector) {
		// todo: do we allow inUserContext to be null?
		final UpgradeLogEvent upgradeLogEvent = findUpgradeState();
		upgradeLogEvent.setUpgrEventDate(new Date());
		upgradeLogEvent.setUpgrStatus(UpgradeStatusEnum.LOCKED);
	}

	/**
	 * upgradeLogEvent can change in multiple statements in our transaction. So go to the db as needed.
	 */
	private UpgradeLogEvent findUpgradeState() {
		// The query asks for one row whose type is STATE; every state change goes through this
		// lookup rather than a cached entity.
		DomainQuery domainQuery = QueryUtils.createDomainQuery("UpgradeLogEvent")
								.addDqPredicate(PredicateFactory.eq(UpgradeLogField.UPGR_TYPE, UpgradeLogTypeEnum.STATE));
		UpgradeLogEvent upgradeLogEvent = (UpgradeLogEvent)_hibernateApi.getUniqueEntityByDomainQuery(domainQuery);
		// When no state row exists, a new STATE row is saved with no status, and the calling
		// method sets the status afterwards.
		if (null == upgradeLogEvent) {
			upgradeLogEvent = new UpgradeLogEvent();
			upgradeLogEvent.setUpgrType(UpgradeLogTypeEnum.STATE);
			_hibernateApi.save(upgradeLogEvent);
		} else {
			// An existing row is set to LOCKED here, so the failure and success methods overwrite
			// LOCKED with their own status.
			upgradeLogEvent.setUpgrStatus(UpgradeStatusEnum.LOCKED);
		}
		return upgradeLogEvent;
	}

	/**
	 * A collection of upgrade events. Put these in sequentially.
	 */
	public void logEvents(final UserContext inUserContext, MessageCollector inOutMessageCollector, final Collection inEvents) {
		// todo: do we allow inUserContext to be null?
		for (final Iterator it = inEvents.iterator(); it.hasNext();) {
			// Each element is cast to UpgradeLogEvent and saved in iteration order; any other
			// element type throws ClassCastException at that point.
			final UpgradeLogEvent upgrade = (UpgradeLogEvent)it.next();
			_hibernateApi.save(upgrade);
		}
	}

	public void logStateFailure(UserContext inUuserContext, MessageCollector inOutMessageCollector) {
		final UpgradeLogEvent upgradeLogEvent = findUpgradeState();
		upgradeLogEvent.setUpgrEventDate(new Date());
		upgradeLogEvent.setUpgrStatus(UpgradeStatusEnum.FAILURE);
	}

	public void logStateSuccess(UserContext inUuserContext, MessageCollector inOutMessageCollector, String inVersion) {
		final UpgradeLogEvent upgradeLogEvent = findUpgradeState();
		upgradeLogEvent.setUpgrEventDate(new Date());
		upgradeLogEvent.setUpgrStatus(UpgradeStatusEnum.SUCCESS);
		// Only the success path records the given version string as the app number.
		upgradeLogEvent.setUpgrAppNum(inVersion);
	}


	public void logSchemaUpgrade(final UserContext inUserContext, MessageCollector inOutMessageCollector, final IUpgradeManager inUpgradeManager) {
		final UpgradeLogEvent upgradeLogEvent = new UpgradeLogEvent(inUpgradeManager);
		_hibernateApi.save(upgradeLogEvent);
	}

	/**
	 * Obtained once, when the facade is constructed.
	 */
	private final HibernateApi _hibernateApi = HibernateApi.getInstance();
	private static final Logger LOGGER = Logger.getLogger(UpgradeLogFacade.class);

}
