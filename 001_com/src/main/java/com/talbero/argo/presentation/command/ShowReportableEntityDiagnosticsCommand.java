/*
 * Supplies the parts of a diagnostics dialog for a reportable entity: a file prefix, a title, and
 * text fetched from the report facade for the first selected key. Any messages put in the freshly
 * created collector are not read afterwards, and further selected keys are ignored.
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

public class ShowReportableEntityDiagnosticsCommand extends AbstractDiagnosticsCommand {
	@Override
	protected String getFilePrefix() {
		return "ReportFields_";
	}

	@Override
	protected String getDisplayString() {
		Serializable[] primaryKeys = getSourceAsArray();
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
		// Indexing primaryKeys[0] assumes the source has at least one selected key.
		return reportBizFacade.getReportDiagnostics(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(), primaryKeys[0]);
	}

	@Override
	protected PropertyKey getDialogTitle() {
		return ArgoPropertyKeys.REP_FIELDS;
	}
}
