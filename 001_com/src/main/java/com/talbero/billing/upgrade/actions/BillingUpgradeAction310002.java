/*
 * Gives every Currency that has no life-cycle state the ACTIVE state. Inside one transaction
 * opened as the system user, the task finds all Currency primary keys and loads each currency in
 * turn. It sets the state only where it is null, so currencies that already have a state keep it.
 * Errors come back through the returned message collector.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.Currency;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class BillingUpgradeAction310002 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("BillingUpgradeAction310002: Set 'life cycle state' to 'ACTIVE' - START !");
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				DomainQuery domainQuery = QueryUtils.createDomainQuery("Currency");
				Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(domainQuery);

				// With no currencies, nothing is done and no log line is written.
				if (gkeys.length > 0) {
					// The count logged covers all currencies, including those that already have a
					// state and will not change.
					LOGGER.warn("BillingUpgradeAction310002: Batch update Entity 'Currency' field " + BillingField.CURRENCY_LIFE_CYCLE_STATE + " value to " + LifeCycleStateEnum.ACTIVE + "for " + gkeys.length + " entities ! ");
					for (Serializable gkey : gkeys) {
						// Each currency is loaded one at a time, so the work grows with the number
						// of currencies in a single transaction.
						Currency currency = Currency.loadByGkey(gkey);
						LifeCycleStateEnum currencyLifeCycleState = currency.getCurrencyLifeCycleState();
						// Only a missing state is filled in, so running the task again changes
						// nothing.
						if(currencyLifeCycleState == null) {
							currency.setFieldValue(BillingField.CURRENCY_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
						}
					}
				}
			}
		});

		LOGGER.warn("BillingUpgradeAction310002: Set 'life cycle state' to 'ACTIVE' - END !");
		return message;
	}

	private Integer _buildNumber = 310002;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction310002.class);
}
