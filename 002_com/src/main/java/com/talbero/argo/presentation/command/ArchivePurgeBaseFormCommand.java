/*
 * Provides shared helpers for archive-and-purge table commands, all going through the
 * archivePurgeBizFacade bean fetched when each command instance is built. Most helpers take the
 * domain query id from the first selected row of the table manager stored under
 * "sourceTableSharedUiManager" in the arguments map. They then call the facade with the current
 * user context and a MessageCollector supplied by the caller. enableDisableSelectedRows instead
 * creates its own collector and shows a dialog when the facade reports an error or warning.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for Archive and Purge specific commands
 */
public class ArchivePurgeBaseFormCommand  extends AbstractBaseCommand {

	/**
	 * Looked up once per command instance, when the field is initialised.
	 */
	protected IArchivePurgeBizFacade _facade = (IArchivePurgeBizFacade)
			PortalApplicationContext.getBean("archivePurgeBizFacade");

	/**
	 * Null arguments, or a row without a query id, give an empty string. Otherwise the map must
	 * hold the table manager with at least one selected row, and only the first row is read.
	 */
	protected String getDomainQueryId(@Nullable Map<String, Object> inArguments) {
		if (inArguments == null) {
			return "";
		}
		ISharedUiTableManager parentSharedMngr =
				(ISharedUiTableManager) inArguments.get("sourceTableSharedUiManager");
		ValueHolder selectedRow = parentSharedMngr.getCurrentSelection().get(0);
		String queryId = (String) selectedRow.getFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID);
		return (queryId == null ? "" : queryId);
	}

	protected ArchivePurgeStatusEnum getArchivePurgeStatus(@Nullable Map<String, Object> inArguments, @NotNull MessageCollector inMc) {
		String queryId = getDomainQueryId(inArguments);
		return _facade.getStatus(getUserContext(), inMc, queryId);
	}

	protected void setArchivePurgeStatus(@Nullable Map<String, Object> inArguments, @NotNull ArchivePurgeStatusEnum inStatus, @NotNull MessageCollector inMc) {
		String queryId = getDomainQueryId(inArguments);
		_facade.setStatus(getUserContext(), inMc, queryId, inStatus);
	}

	/**
	 * Reads the current flag and writes its negation, so two calls in a row restore the original
	 * setting.
	 */
	protected void flipEnhancement(@Nullable Map<String, Object> inArguments, @NotNull MessageCollector inMc) {
		String queryId = getDomainQueryId(inArguments);
		Boolean enhance = _facade.isEntityArchivingQueryEnhanceable(getRequestContext().getUserContext(), inMc, queryId);
		_facade.setEntityArchiveQueryEnhanceable(getUserContext(), inMc, queryId, !enhance);
	}

	/**
	 * Null arguments give a new ValueObject(null) instead of a selected row.
	 */
	protected ValueHolder getSelectedRow(@Nullable Map<String, Object> inArguments) {
		if (inArguments == null) {
			return new ValueObject(null);
		}

		ISharedUiTableManager parentSharedMngr =
				(ISharedUiTableManager) inArguments.get("sourceTableSharedUiManager");
		return parentSharedMngr.getCurrentSelection().get(0);
	}

	protected UserContext getUserContext() {
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		return requestContext.getUserContext();
	}

	/**
	 * Handles all given ids in one facade call; a run with neither errors nor warnings shows no
	 * dialog.
	 */
	protected void enableDisableSelectedRows(Serializable[] inQueryIds, boolean inEnable) {
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		_facade.enableDisablePurges(getUserContext(), mc, inQueryIds, inEnable);
		if (mc.hasError() || mc.containsMessageLevel(MessageLevel.WARNING)) {
			MessageDialog.showMessageDialog(mc, FrameworkUiPropertyKeys.PURGING_CANNOT_DISABLE,
					FrameworkUiPropertyKeys.PURGING_TITLE);
		}
	}

}
