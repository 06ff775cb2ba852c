/*
 * Fills the missing CHE name on CheZone rows. One transaction, run as the system user, queries the
 * zones whose CHE name is null, looks up each zone's CHE by its id within the zone's yard, and
 * copies that CHE's short name onto the zone. Any failure in the transaction is raised after the
 * callback returns, which makes upgradeTask rethrow it instead of returning it in the collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.CheZone;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * ArgoUpgradeAction380029
 * This class will update the records of CHE_NAME column present at che_zone table.
 */
public class ArgoUpgradeAction380029 extends AbstractUpgradeAction {

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380029.class);

	/**
	 * Build number that identifies this upgrade step.
	 */
	public Integer getBuildNumber() { return 380029; }

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info("Starting ArgoUpgradeAction380029 for updating che name to che zone records");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// Any failure is logged and thrown again. Nothing is added to the collector returned below.
		try {
			update();
		}		catch (Exception upgradeException) {
			LOGGER.error("upgradeTask: ArgoUpgradeAction380029 - Problem in updating che name to che zone records", upgradeException);
			throw new RuntimeException("ArgoUpgradeAction380029 - Problem in updating che name to che zone records", upgradeException);
		}
		return messageCollector;
	}

	private void update() {
		long start = System.currentTimeMillis();
		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// Only zones with a null CHE name are selected, so rows that already have a name
				// are left alone, and a second run touches only rows still empty.
				DomainQuery dq = QueryUtils.createDomainQuery("CheZone").addDqField(ArgoField.CHEZONE_CHE_ID)
						.addDqField(ArgoField.CHEZONE_YARD).addDqPredicate(PredicateFactory.isNull(ArgoField.CHEZONE_CHE_NAME));
				QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
				// The loop runs up to the query's total count and reads each row's gkey, CHE id
				// and yard gkey by column.
				for (int i = 0; i < result.getTotalResultCount(); i++) {
					Serializable cheZoneGkey = (Serializable)result.getValue(i, ArgoField.CHEZONE_GKEY);
					Long cheId = (Long)result.getValue(i, ArgoField.CHEZONE_CHE_ID);
					Long yardGkey = (Long)result.getValue(i, ArgoField.CHEZONE_YARD);
					Yard yard = Yard.hydrate(yardGkey);
					// The CHE is looked up by its id within the zone's yard, not by id alone.
					Che che = Che.findChe(cheId, yard);
					// When no CHE matches, the zone is skipped and its name stays null.
					if(che != null){
						String cheName = che.getCheShortName();
						// No save is called: the name is set on the entity loaded inside this
						// transaction.
						CheZone cheZone = HibernateApi.getInstance().load(CheZone.class, cheZoneGkey);
						cheZone.setChezoneCheName(cheName);
					}
				}
			}
		});
		// The template keeps what the callback threw in its collector; thrown here, it fails the upgrade.
		pt.throwIfError();
		// The elapsed time is end minus start, logged at WARN; for example 1200 and 4700 log 3500.
		long end = System.currentTimeMillis();
		LOGGER.warn("ArgoUpgradeAction380029 took (ms): " + (end - start));
		LOGGER.info("Successfully updated che name to che zone records");
	}
}
