/*
 * Runs a self diagnosis on the selected nodes and shows the report in a non-modal, refreshable
 * text dialog. checkRequiredFields first loads each node's name, mode, status and URL, and stops
 * at the first node that fails, showing that node's error. If all nodes pass,
 * getSelfDiagnosisString builds the report from the remote facade. The dialog's refresh command
 * calls it again with the same keys, so each refresh fetches fresh data.
 */
package com.talbero.carina.nodeinfodesk.presentation.command;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.ui.text.DefaultTextDialogConfig;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class SelfDiagnosisCommand extends AbstractBaseCommand {
    public SelfDiagnosisCommand() {
        this.setAttribute("tooltip", FrameworkPropertyKeys.LABEL_DEACTIVATE_NODE);
    }

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Final so the anonymous refresh command can capture the same keys for later refreshes.
        final Serializable[] primaryKeys = getSourceAsArray();
        final String entityName = inArguments == null ? null : (String) inArguments.get("entityname");

        // When this is false, the failing check has already shown its error and no dialog opens.
        final boolean allGood = checkRequiredFields(entityName, primaryKeys);

        if (allGood) {
            ITextDialogConfig.IRefreshCommand refreshCommand = new ITextDialogConfig.IRefreshCommand() {
                public String getTextString() {
                    return getSelfDiagnosisString(primaryKeys);
                }
            };

            ITextDialogConfig config = new DefaultTextDialogConfig();
            config.setModal(false);
            config.setAllowsRefresh(true);
            config.setFilePrefix(null);
            config.setRefreshCommand(refreshCommand);
            config.setAppendCaptureContext(true);

            // The first text is fetched now; later refreshes go through refreshCommand.
            TextDialog.show(FrameworkUiPropertyKeys.DIALOG__SELF_DIAGNOSIS_AUTOCHECK,
                    getSelfDiagnosisString(primaryKeys),
                    config);

            }
        return null;
    }


    /**
     * verify fields on SystemNodeConfig required for self diagnosis
     * @param inEntityName entity
     * @param inPrimaryKeys key list
     * @return validation succeeded
     */
    private static boolean checkRequiredFields(final String inEntityName, Serializable[] inPrimaryKeys) {
        boolean success = true;
        // Only these four fields are loaded per node, which is all the checks below read.
        final MetafieldIdList metafieldIdList = new MetafieldIdList(SystemField.NODECFG_NODE_NAME,
                SystemField.NODECFG_SERVER_MODE, SystemField.NODECFG_STATUS, SystemField.NODECFG_NODE_U_R_L);

        // An empty key array skips every check and returns true.
        for (Serializable gKey : inPrimaryKeys) {
            ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(
                    PresentationContextUtils.getRequestContext(),
                    inEntityName,
                    gKey,
                    metafieldIdList);
            // A node that cannot be loaded counts as a failure.
            if (valueObject == null) {
                OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR,
                        FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
                success = false;
                break;
            }
            // Identity comparison against the enum constant, so a null or any other status fails
            // as not active.
            if (NodeStatusTypeEnum.ACTIVE != valueObject.getFieldValue(SystemField.NODECFG_STATUS)) {
                OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_NOT_ACTIVE,
                        new Object[]{valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME)},
                        FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
                success = false;
                break;
            }
            // An empty URL fails only in SERVLET mode; in any other mode the same node passes.
            if (StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_NODE_U_R_L)) &&
                    ServerModeEnum.SERVLET == valueObject.getFieldValue(SystemField.NODECFG_SERVER_MODE)) {
                OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__NODEINFO_INCOMPLETE_DATA,
                        FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
                success = false;
                break;
            }
        }
        return success;
    }

    @Override
    public int getPrimaryKeySupport() {
        return 6;
    }

    /**
     * returns concatenated string report for several nodes
     *
     * @param inPrimaryKeys selected GKeys
     * @return string report
     */
    protected String getSelfDiagnosisString(Serializable[] inPrimaryKeys) {
        final StringBuilder buf = new StringBuilder(400);

        // The header uses Date.toString, so it shows the server's default time zone, not the
        // user's.
        buf.append(" Date: ").append(new Date()).append("\n\n");


         INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        List<String> nodesDiag = remoteNodeBizDelegate.getSelfDiagnosis(FrameworkPresentationUtils.getUserContext(), mc, inPrimaryKeys);
        // Any message, not only errors, opens a dialog; the report is still built afterwards.
        if (mc.containsMessage()) {
            MessageDialog.showMessageDialog(mc, null, null);
        }
        // Fewer results than keys adds one generic notice; for example, three keys with two
        // results gives the notice and then two report lines, without naming the missing node.
        if (nodesDiag.size() < inPrimaryKeys.length) {
            buf.append(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.ERROR__NODEINFO_SELF_DIAGNOSIS_NODE_UNAVAILABLE)).append("\n\n");
        }
        // Reports are appended in the order the facade returns them, each followed by a newline.
        for (String nodeDiag : nodesDiag) {
            buf.append(nodeDiag).append("\n");
        }

        return buf.toString();
    }

}
