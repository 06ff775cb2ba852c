/*
 * Rewrites the effective date of every currency exchange rate to the value
 * ArgoUtils.getLocalTimeStartOfDay derives from that rate's current date. Inside one transaction
 * opened as the system user, the task finds all CurrencyExchangeRate primary keys and hydrates
 * each rate. It then sets the new date through the generic field setter. Errors come back in the
 * returned message collector.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.CurrencyExchangeRate;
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

public class BillingUpgradeAction380004 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.warn("BillingUpgradeAction380004_ : Set the currency effective date time as start day of time!!! - start");
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				DomainQuery domainQuery = QueryUtils.createDomainQuery("CurrencyExchangeRate");
				// All keys are fetched up front, and each rate is then loaded individually within
				// the same transaction.
				Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(domainQuery);

				if (gkeys.length > 0) {

					for (Serializable gkey : gkeys) {
						CurrencyExchangeRate currencyExchangeRate = CurrencyExchangeRate.hydrate(gkey);
						// If hydrate returns null for a key, that rate is skipped silently.
						if(currencyExchangeRate != null){
							// The new value is derived from the stored date itself, so a run
							// changes each date only as far as getLocalTimeStartOfDay moves it.
							currencyExchangeRate.setFieldValue(BillingField.XRATE_EFFECTIVE_DATE, ArgoUtils.getLocalTimeStartOfDay(currencyExchangeRate.getXrateEffectiveDate()));
						}
					}
				}
			}
		});

		LOGGER.warn("BillingUpgradeAction380004_ : Set the currency effective date time as start day of time!!! - end");

		return message;
	}

	private static final Integer BUILD_NUMBER = 380004;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction380004.class);
}
