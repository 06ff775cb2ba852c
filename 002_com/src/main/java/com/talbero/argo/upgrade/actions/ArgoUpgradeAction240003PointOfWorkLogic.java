/*
 * Fills in the new enum and relationship fields of PointOfWork rows from the older values each row
 * still holds, in one transaction run as the system user. The domain query adds no predicates, and
 * each row's ten new fields are checked one by one. Only a field that is null gets its matching
 * FromXps, FromReference or FromId setter, so fields that already have a value are left untouched
 * and running the upgrade again changes nothing already filled. Messages collected while the
 * transaction runs are then appended to the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The ArgoUpgradeAction240003 set enum values and references in db tables, which are columns of type long, and may not have been set by an earlier upgrade
 */
public class ArgoUpgradeAction240003PointOfWorkLogic implements IArgoUpgradeActionLogic {

	@SuppressWarnings("synthetic-access")
	public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
		// The system user context lets the upgrade run with no logged-in user.
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

		MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery(PointOfWork.class.getSimpleName());
				// The loaded entities are changed in place and no explicit save is called, so
				// writing the changes back is left to the transaction they were loaded in.
				List<PointOfWork> pows = (List<PointOfWork>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

				for (final Object powObject : pows) {
					PointOfWork pow = (PointOfWork) powObject;

					// Each null check keeps a value that is already set, whether it came from an
					// earlier upgrade or from new code, and avoids overwriting it with one derived
					// again.
					if (pow.getPointofworkDispatchModeEnum() == null) {
						pow.setPointofworkDispatchModeEnumFromXps();
					}

					if (pow.getPointofworkQcLastMoveTypeEnum() == null) {
						pow.setPointofworkQcLastMoveTypeEnumFromXps();
					}

					if (pow.getPointofworkOwnerPool() == null) {
						pow.setPointofworkOwnerPoolFromReference();
					}

					if (pow.getPointofworkVesselVisit() == null) {
						pow.setPointofworkVesselVisitFromId();
					}

					if (pow.getPointofworkQcVesselVisit() == null) {
						pow.setPointofworkQcVesselVisitFromId();
					}

					if (pow.getPointofworkYardCrane1() == null) {
						pow.setPointofworkYardCrane1FromId();
					}

					if (pow.getPointofworkYardCrane2() == null) {
						pow.setPointofworkYardCrane2FromId();
					}

					if (pow.getPointofworkYardCrane3() == null) {
						pow.setPointofworkYardCrane3FromId();
					}

					if (pow.getPointofworkYardCrane4() == null) {
						pow.setPointofworkYardCrane4FromId();
					}

					if (pow.getPointofworkYardCrane5() == null) {
						pow.setPointofworkYardCrane5FromId();
					}
				}
			}
		});

		// The transaction returns its own collector, so its messages are copied one by one into
		// the caller's collector, which is otherwise never touched here.
		for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
			UserMessage userMessage = (UserMessage) userMessageObject;

			inOutMessageCollector.appendMessage(userMessage);
		}
	}
}
