/*
 * Handles the clusterable report-entity refresh event by asking the report business facade to
 * apply reportable-entity changes under the system user context. Neither the event message nor the
 * caller's collector is read; a fresh collector goes to the facade, so messages it gathers are not
 * passed back to the caller.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.events.ArgoClusterableEvents;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

/**
 * See {@link ArgoClusterableEvents#CLUSTERABLE_REPORT_ENTITY_REFRESH}
 */
public class PublishReportEntitiesHandler extends AbstractClusterableComponent {

	public PublishReportEntitiesHandler() {
		super(ArgoClusterableEvents.CLUSTERABLE_REPORT_ENTITY_REFRESH);
	}

	@Override
	public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
		// The facade is looked up from the application context on every event rather than held in
		// a field.
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
		reportBizFacade.applyReportableEntitiesChanges(UserContextUtils.getSystemUserContext(), MessageCollectorFactory.createMessageCollector());
	}
}
