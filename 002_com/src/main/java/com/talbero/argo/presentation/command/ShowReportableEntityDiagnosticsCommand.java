/*
 * Supplies the file prefix, title and text for a diagnostics dialog about a reportable entity's
 * fields. The text comes from the report facade's getReportDiagnostics, called with the current
 * user context and a fresh message collector.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.carina.diagnostic.presentation.command.AbstractDiagnosticsCommand;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

/**
 *   Show diagnostic information for the fields of a reportable entity
 */
public class ShowReportableEntityDiagnosticsCommand extends AbstractDiagnosticsCommand {

	protected String getFilePrefix() {
		return "ReportFields_";
	}

	@Override
	protected String getDisplayString() {
		// Only the first selected key is passed to the facade; an empty source would make
		// primaryKeys[0] throw ArrayIndexOutOfBoundsException.
		Serializable []  primaryKeys = getSourceAsArray();
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
		return reportBizFacade.getReportDiagnostics(FrameworkPresentationUtils.getUserContext(),
				MessageCollectorFactory.createMessageCollector(), primaryKeys[0]);
	}

	@Override
	protected PropertyKey getDialogTitle() {
		return ArgoPropertyKeys.REP_FIELDS;
	}
}
