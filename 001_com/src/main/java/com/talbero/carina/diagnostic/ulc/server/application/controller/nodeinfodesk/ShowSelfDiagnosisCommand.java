/*
 * Checks each selected node record and, if all pass, opens a text dialog with the remote
 * self-diagnosis of those nodes. execute stores the entity name and keys in fields, then
 * checkRequiredFields loads four node fields per key and stops at the first failing key with an
 * error dialog. Only when no key fails is the inner dialog command run, and it reads the same
 * stored keys, so the fields must be set before either step runs.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ShowSelfDiagnosisCommand extends AbstractEntityCommand {

	/**
	 * Set by each execute call and read both by the checks and by the inner dialog command.
	 */
	private String _entityName;
	private Serializable[] _primaryKeys;

	/**
	 * {@inheritDoc}
	 */
	public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
		_entityName = inEntityName;
		_primaryKeys = inPrimaryKeys;
		// The dialog opens only after every key passes; an empty key array passes, because the
		// loop in the checks never runs.
		if (checkRequiredFields()) {
			ICommand selfDiagnosisCmd = new SelfDiagnosisDialogCmd();
			selfDiagnosisCmd.execute();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public int getPrimaryKeySupport() {
		return 6;
	}

	private boolean checkRequiredFields() {
		boolean success = true;
		RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		// Loads only the fields the checks read: the name for the error text, the status, and the
		// server mode with the URL.
		MetafieldIdList metafieldIdList = new MetafieldIdList(SystemField.NODECFG_NODE_NAME,
				SystemField.NODECFG_SERVER_MODE, SystemField.NODECFG_STATUS, SystemField.NODECFG_NODE_U_R_L);
		for (Serializable gKey : _primaryKeys) {
			ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(requestContext, _entityName, gKey, metafieldIdList);

			// check for null
			if (valueObject == null) {
				OptionDialog.showError(ControllerHelper.getMainFrame(), FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR,
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
				success = false;
				// Breaking at the first failure means at most one error dialog is shown, even when
				// several nodes are invalid.
				break;
			}

			// Compares by identity with the enum constant, so any other status, including a
			// missing one, fails the check.
			if (NodeStatusTypeEnum.ACTIVE != valueObject.getFieldValue(SystemField.NODECFG_STATUS)) {
				OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_NOT_ACTIVE,
						new Object[]{valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME)},
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
				success = false;
				break;
			}

			// check the missing fields 
			if (StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_NODE_U_R_L)) &&
					ServerModeEnum.SERVLET == valueObject.getFieldValue(SystemField.NODECFG_SERVER_MODE)) {
				OptionDialog.showError(ControllerHelper.getMainFrame(), FrameworkUiPropertyKeys.ERROR__NODEINFO_INCOMPLETE_DATA,
						FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
				success = false;
				break;
			}
		}
		return success;
	}

	/**
	 * Non-static, so it reads _primaryKeys from the enclosing command that created it.
	 */
	private class SelfDiagnosisDialogCmd extends AbstractTextDialogCommand {
		/**
		 * {@inheritDoc}
		 */
		@NotNull
		@Override
		protected PropertyKey getDialogTitle() {
			return FrameworkUiPropertyKeys.DIALOG__SELF_DIAGNOSIS_AUTOCHECK;
		}

		/**
		 * {@inheritDoc}
		 */
		@NotNull
		@Override
		protected String getTextString() {
			// The text is a date header, then an optional warning line, then one line per returned
			// diagnosis string.
			StringBuilder buf = new StringBuilder(400);
			buf.append(" Date: ").append(new Date()).append("\n\n");
			INodeRemoteFacade remoteNodeBizDelegate =
					(INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
			RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			// Messages gathered while fetching are shown in their own dialog, apart from the
			// diagnosis text.
			List<String> nodesDiag = remoteNodeBizDelegate.getSelfDiagnosis(requestContext.getUserContext(), mc, _primaryKeys);

			if (mc.containsMessage()) {
				MessageDialog.showMessageDialog(mc, null, null);
			}

			// A shortfall only adds a generic warning and does not say which node is missing: for
			// 3 keys and 2 results the warning comes before the 2 lines.
			if (nodesDiag.size() < _primaryKeys.length) {
				buf.append(ViewHelper.getTranslation(FrameworkUiPropertyKeys.ERROR__NODEINFO_SELF_DIAGNOSIS_NODE_UNAVAILABLE))
						.append("\n\n");
			}
			for (String nodeDiag : nodesDiag) {
				buf.append(nodeDiag).append("\n");
			}
			return buf.toString();
		}
	}
}
