/*
 * Fills in the WorkAssignment status enum and Che relationship wherever they are null, deriving
 * them from the stored XPS status and Che pkey, in one system-user transaction. As in the
 * PointOfWork logic, fields that are already set are left alone. Rows where at least one field was
 * filled are counted and the count is logged. Messages from the transaction are then copied into
 * the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction240003WaLogic implements IArgoUpgradeActionLogic {
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction240003WaLogic.class);

	@SuppressWarnings("synthetic-access")
	public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
		PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

		MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				DomainQuery domainQuery = QueryUtils.createDomainQuery(WorkAssignment.class.getSimpleName());
				final HibernateApi hibernateApi = HibernateApi.getInstance();
				final List workassignments = hibernateApi.findEntitiesByDomainQuery(domainQuery);
				// The count is per row, not per field. A row with both fields null adds 1, and a
				// row with neither null adds 0.
				int nWorkAssigmentsUpgraded = 0;
				for (final Object workassignmentObject : workassignments) {
					boolean isUpgradeRow = false;
					final WorkAssignment workAssignment = (WorkAssignment) workassignmentObject;
					if (workAssignment.getWorkassignmentStatusEnum() == null) {
						workAssignment.setWorkassignmentStatusEnumFromXps();
						isUpgradeRow = true;
					}
					if (workAssignment.getWorkassignmentChe() == null) {
						workAssignment.setWorkassignmentCheFromChePkey();
						isUpgradeRow = true;
					}
					if (isUpgradeRow) {
						++nWorkAssigmentsUpgraded;
					}
				}
				// Logged at info level when the transaction body ends. On a rerun the count is 0.
				LOGGER.info("upgraded " + nWorkAssigmentsUpgraded + " work assignment(s)");
			}
		});

		// Copies each message from the transaction's collector into the caller's collector.
		for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
			UserMessage userMessage = (UserMessage) userMessageObject;

			inOutMessageCollector.appendMessage(userMessage);
		}
	}
}
