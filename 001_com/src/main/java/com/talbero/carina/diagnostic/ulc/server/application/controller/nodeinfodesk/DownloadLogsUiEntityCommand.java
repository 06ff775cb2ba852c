/*
 * Lets a user download log files from one or more selected node entities for a chosen time window.
 * execute first checks every selected node (it exists, is active, and has a URL, log directory and
 * file name pattern) and records each passing node's key and name in _nodeIds. Only if all of them
 * pass does it open a non-modal selection form, prefilled with the last seven days. On submit, the
 * inner submitter checks the date range, asks the remote node facade for each recorded node's log
 * list, and hands whatever was found to TransferFilesCommand. _nodeIds is the state shared between
 * the check and the later submit, so checkRequiredFields must run before the form can be
 * submitted.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.SelectFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowSelectFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.BorderedMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DownloadLogsUiEntityCommand extends AbstractUiEntityCommand {

	public DownloadLogsUiEntityCommand() {
		super(FrameworkPropertyKeys.LABEL_ACTION_DOWNLOAD_NODE_LOGS, null, null, true, false);
	}

	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

		// The check stops at the first bad node and shows its own error dialog; the form is then
		// never opened, so a partly valid selection downloads nothing.
		if (!checkRequiredFields(inEntityName, inPrimaryKeys)) {
			return;
		}

		// The anonymous subclass overrides only two hooks of the select form: which command
		// handles the submit, and which default values are shown.
		IEntityCommand downloadLogsCommand = new ShowSelectFormCommand(
				"FORM_NODE_DOWNLOAD_LOGS") {

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow,
														   IMetafieldFormView inMetafieldFormView) {
				// The dialog is made non-modal only when the view is bordered and its parent is a
				// ULCCarinaDialog; any other view or window keeps its default modality.
				if (inMetafieldFormView instanceof BorderedMetafieldFormView) {
					ULCWindow parent = ((BorderedMetafieldFormView) inMetafieldFormView).getParentWindow();
					if (parent instanceof ULCCarinaDialog) {
						((ULCCarinaDialog) parent).setModal(false);
					}
				}

				SelectFormDataCommand formDataCommand = new SelectFormDataCommand(
						inMetafieldFormView, inFormWindow);
				// With this submitter in place, submitting the form runs
				// DownloadLogsSubmitter.submit with the entered field changes.
				formDataCommand.setSubmitter(new DownloadLogsSubmitter());
				return formDataCommand;
			}

			@Override
			protected ValueHolder fetchDefaultValues(Form inForm) {
				ValueObject defaultValues = new ValueObject(null);
				long now = System.currentTimeMillis();
				// 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, which is seven days. The product stays
				// below the int maximum of 2,147,483,647, so it is exact before it is subtracted
				// from the long value now.
				defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_LOG_FROM_TIME, new Date(now - 1000 * 60 * 60 * 24 * 7));
				defaultValues.setFieldValue(FrameworkGuiMetafield.NODEINFO_LOG_TO_TIME, new Date(now));
				return defaultValues;
			}
		};

		// This command's parent window is passed on to the form command before the form command
		// runs.
		ViewHelper.setParentWindow(downloadLogsCommand, getParentWindow());
		downloadLogsCommand.execute(inEntityName, inPrimaryKeys);
	}

	/**
	 * Loads the name, status, URL, log directory and file name pattern for each key, then fills
	 * _nodeIds with key to node name in selection order. It returns false at the first key that
	 * fails. Because the map is re-created on each call, it then holds only the nodes that passed
	 * before the failure. Example: for keys [A, B, C] where B is inactive, one error dialog is
	 * shown, _nodeIds holds only A, and false is returned.
	 */
	private boolean checkRequiredFields(String inEntityName, final Serializable[] inPrimaryKeys) {
		boolean success = true;
		RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		MetafieldIdList metafieldIdList = new MetafieldIdList(SystemField.NODECFG_NODE_NAME,
				SystemField.NODECFG_STATUS, SystemField.NODECFG_NODE_U_R_L,
				SystemField.NODECFG_LOG_DIR_PATH, SystemField.NODECFG_LOG_FILE_NAME_PATTERN);
		// LinkedHashMap keeps the selection order, and that order carries through to the list of
		// node files handed to the transfer.
		_nodeIds = new LinkedHashMap<Serializable, String>(inPrimaryKeys.length);
		for (Serializable gKey : inPrimaryKeys) {
			ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(requestContext, inEntityName, gKey, metafieldIdList);

			// entity was removed!
			if (valueObject == null) {
				OptionDialog.showError(ControllerHelper.getMainFrame(), FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR,
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
				success = false;
				break;
			}

			// A reference comparison is enough for an enum constant. A null or missing status also
			// counts as not active.
			if (NodeStatusTypeEnum.ACTIVE != valueObject.getFieldValue(SystemField.NODECFG_STATUS)) {
				OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_NOT_ACTIVE,
						new Object[]{valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME)},
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);

				success = false;
				break;
			}
			else if (StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_NODE_U_R_L)) ||
					StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_LOG_DIR_PATH)) ||
					StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_LOG_FILE_NAME_PATTERN))) {
				// StringUtils.isEmpty treats null and "" alike, so a missing value in any of the
				// three fields counts as incomplete data.
				OptionDialog.showError(ControllerHelper.getMainFrame(), FrameworkUiPropertyKeys.ERROR__NODEINFO_INCOMPLETE_DATA,
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
				success = false;
				break;
			}

			// The node name, not the key, is what buildLogList later passes to the remote facade
			// to address the node.
			_nodeIds.put(gKey, valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME));
		}
		return success;
	}

	/**
	 * The class is a non-static inner class, so it reads the enclosing command's _nodeIds, which
	 * was filled before the form opened.
	 */
	private class DownloadLogsSubmitter implements CreateFormDataCommand.ICreateSubmitter {

		@Override
		public BizResponse submit(final String inEntityName, final FieldChanges inChanges) {
			BizResponse response = new BizResponse();
			FieldChange change = inChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_LOG_FROM_TIME);
			Date fromDate = (Date) change.getNewValue();
			change = inChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_LOG_TO_TIME);
			Date toDate = (Date) change.getNewValue();
			// Range errors are appended to the same response that is returned, so the caller
			// receives them and no node is queried.
			validateDateRange(fromDate, toDate, response);
			if (response.hasError()) {
				return response;
			}

			// A null To date becomes a null upper bound and is passed to the remote facade as is.
			buildLogList(response, fromDate.getTime(), toDate == null ? null : Long.valueOf(toDate.getTime()));
			return response;
		}

		/**
		 * Queries each node in _nodeIds with its own BizResponse and copies every node's messages
		 * into the shared response. A node's file list is kept only when that node reported no
		 * error, returned a non-null list and did not report the not-fulfilled info. Example: with
		 * three nodes where the second fails, the first and third lists are transferred and the
		 * second node's error still ends up in the response.
		 */
		private void buildLogList(BizResponse inResponse, Long inFromMillis, Long inToMillis) {
			INodeRemoteFacade remoteNodeBizDelegate =
					(INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
			Map<Serializable, NodeFiles> logList =
					new LinkedHashMap<Serializable, NodeFiles>(_nodeIds.size());
			BizResponse nodeResponse;
			NodeFiles logs;
			boolean foundSome = false;
			RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
			for (Map.Entry<Serializable, String> serializableStringEntry : _nodeIds.entrySet()) {
				nodeResponse = new BizResponse();
				logs = remoteNodeBizDelegate.getLogList(requestContext.getUserContext(),
						nodeResponse, serializableStringEntry.getValue(), inFromMillis, inToMillis);
				MessageCollectorUtils.appendMessages(inResponse, nodeResponse);
				if (!nodeResponse.hasError() && logs != null &&
						!nodeResponse.containsMessage(AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED)) {
					logList.put(serializableStringEntry.getKey(), logs);
					foundSome = true;
				}
			}

			// The transfer runs as soon as any node delivered logs, even if other nodes failed.
			// The not-fulfilled information dialog appears only when nothing was found and no
			// error was collected; if there were errors, the messages in the response report the
			// outcome instead.
			if (foundSome) {
				ICommand transferFilesCommand =
						new TransferFilesCommand(inFromMillis, inToMillis, new ArrayList<NodeFiles>(logList.values()));
				transferFilesCommand.execute();
			}
			else if (!inResponse.hasError()) {
				OptionDialog.showInformation(AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED,
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS);
			}
		}

		/**
		 * Appends SEVERE messages rather than stopping at the first, so both problems can be
		 * reported at once; for example, from tomorrow to yesterday yields two messages. Both
		 * checks are skipped when the To date is null.
		 */
		private void validateDateRange(final Date inFromDate, final Date inToDate,
									   BizResponse inResponse) {
			long now = System.currentTimeMillis();
			long fromMillis = inFromDate.getTime();
			if (inToDate != null) {
				if (fromMillis > now) {
					inResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR__NODEINFO_FROM_DATE_INVALID, null, null);
					LOGGER.error("From datetime " + inFromDate.toString() + " cannot be later than current datetime.");
				}

				if (inFromDate.after(inToDate)) {
					inResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR__NODEINFO_INVALID_DATE_RANGE, null, null);
					LOGGER.error("Invalid datetime range. From datetime " + inFromDate.toString() + " cannot be later than To datetime " + inToDate.toString() + ".");
				}
			}
		}
	}

	private static final Logger LOGGER = Logger.getLogger(DownloadLogsUiEntityCommand.class);
	/**
	 * Filled by checkRequiredFields and read by buildLogList. It maps primary key to node name in
	 * selection order.
	 */
	private Map<Serializable, String> _nodeIds;
}
