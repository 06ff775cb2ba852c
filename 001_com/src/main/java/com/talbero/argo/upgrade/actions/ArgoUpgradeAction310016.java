/*
 * Sets the uncompleted-work sort of every PointOfWork to SEQORDER. All PointOfWork entities are
 * loaded with a domain query and updated inside one persistence callback run under the system user
 * context. Nothing is added to the returned collector, and no exception is caught here.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.atoms.PowUncompletedWorkSortEnum;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;

/**
 * Sets all the existing POW to 'SEQORDER'
 *
 */

public class ArgoUpgradeAction310016 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		// Declared final so the anonymous callback below can read it.
		final DomainQuery dm = QueryUtils.createDomainQuery("PointOfWork");

		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				List entities = HibernateApi.getInstance().findEntitiesByDomainQuery(dm);

				// No save call is made; the new value is set on entities loaded inside the
				// callback's transaction.
				for (Object entity: entities) {
					PointOfWork pow = (PointOfWork)entity;
					pow.setPointofworkUncompletedWorkSort(PowUncompletedWorkSortEnum.SEQORDER);
				}
			}
		});

		return messageCollector;
	}

	private static final Integer BUILD_NUMBER = 310016;

}
