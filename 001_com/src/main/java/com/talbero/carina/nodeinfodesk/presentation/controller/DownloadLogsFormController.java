/*
 * Lets a user download log files from one or more selected nodes over a chosen time window. When
 * the form opens, checkRequiredFields looks up each selected node record and fills _nodeIds with
 * node names. It refuses to open if any node is missing, not ACTIVE, or lacks its URL, log
 * directory or file-name pattern. Once values are assigned, the window defaults to the last seven
 * days. On submit the range is validated, then buildLogList asks the remote node facade for each
 * node's log list and hands the collected lists to a download command chosen by the request
 * context type.
 */
package com.talbero.carina.nodeinfodesk.presentation.controller;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk.TransferFilesCommand;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.SelectFormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.command.ZDownloadLogsCommand;
import com.talbero.framework.zk.server.context.ZkRequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DownloadLogsFormController extends SelectFormController {


  @Override
  protected void configure() {
    super.configure();
    setCreatePrefaceDescriptionKey(FrameworkUiPropertyKeys.FAILURE__SELECT);
  }

  @Override
  public boolean initForm() {
    // Node validation runs before the superclass sets up the form, so a failing check shows its
    // error dialog and the form never opens; it also fills _nodeIds, which buildLogList later
    // reads.
    if (!checkRequiredFields()) {
      return false;
    }
    return super.initForm();
  }

  @Override
  protected void afterValuesAssigned() {
    super.afterValuesAssigned();
    // One timestamp feeds both fields so the default range ends exactly where the count back
    // starts. 168 * 3600 * 1000 = 604,800,000 ms, which is seven days and still fits in an int
    // before it is subtracted from the long.
    long now = System.currentTimeMillis();
    ICarinaWidget fromTime = getFormWidget(FrameworkGuiMetafield.NODEINFO_LOG_FROM_TIME);
    if (fromTime != null) {
      fromTime.setValue(new Date(now - 168 * 3600 * 1000));
    }
    ICarinaWidget toTime = getFormWidget(FrameworkGuiMetafield.NODEINFO_LOG_TO_TIME);
    if (toTime != null) {
      toTime.setValue(new Date(now));
    }
  }

  @Override
  protected SubmitFormCommand createSubmitFormCommand() {
    return new SubmitFormCommand(this, createSubmitFormListener()) {
      @NotNull
      @Override
      public BizResponse submit(final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges) {
        BizResponse response = new BizResponse();
        FieldChange fc = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_LOG_FROM_TIME);
        Date fromDate = (Date)fc.getNewValue();
        fc = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_LOG_TO_TIME);
        Date toDate = (Date)fc.getNewValue();
        DateUtil.validateDateRange(fromDate, toDate, response);
        Object parentDialog = getAttribute("parentWindow");
        // Returning here skips every remote call when the range is invalid and leaves the
        // validation messages in the response.
        if (response.hasError()) {
          return response;
        }
        // A null to-date is passed on as a null upper bound rather than converted.
        buildLogList(response, fromDate.getTime(), toDate == null ? null : toDate.getTime());
        setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
        setCreateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
        setCreateFailedMessage(FrameworkUiPropertyKeys.FAILURE__SELECT);
        // Errors found at this point come from the per-node messages merged in buildLogList; when
        // there are any, the parent window is closed if it can be disposed.
        if (response.hasError() && parentDialog != null && parentDialog instanceof IDisposable) {
          ((IDisposable)parentDialog).dispose();
        }

        return response;
      }
    };
  }

  private void buildLogList(BizResponse inResponse, Long inFromMillis, Long inToMillis) {
    INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
    Map<Serializable, NodeFiles> logList = new LinkedHashMap(_nodeIds.size());
    boolean foundSome = false;
    for (Map.Entry<Serializable, String> serializableStringEntry : _nodeIds.entrySet()) {
      // Each node gets its own response so its failure can be tested on its own, while
      // appendMessages still copies its messages into the caller's response.
      BizResponse nodeResponse = new BizResponse();
      NodeFiles logs = remoteNodeBizDelegate.getLogList(FrameworkPresentationUtils.getUserContext(), nodeResponse,
                serializableStringEntry.getValue(), inFromMillis, inToMillis);
      MessageCollectorUtils.appendMessages(inResponse, nodeResponse);
      // A node is skipped when it reported an error, returned no list, or answered that the
      // request was not fulfilled; the loop goes on with the remaining nodes.
      if (nodeResponse.hasError() || logs == null ||
              nodeResponse.containsMessage(AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED)) {
        continue;
      }
      logList.put(serializableStringEntry.getKey(), logs);
      foundSome = true;
    }
    // Example: with three nodes of which one fails, the other two lists are downloaded and the
    // failure's messages stay in inResponse. With no usable list and no error, the user only gets
    // an information dialog.
    if (foundSome) {
      RequestContext rc = PresentationContextUtils.getRequestContext();
      // A ZK request context gets the ZK download command and any other context gets
      // TransferFilesCommand; both receive the same range and lists.
      if (rc instanceof ZkRequestContext) {
        ICommand downloadLogsCommand = new ZDownloadLogsCommand(inFromMillis, inToMillis, new ArrayList(logList.values()));
        downloadLogsCommand.execute();
      } else {
        ICommand transferFilesCommand = new TransferFilesCommand(inFromMillis, inToMillis, new ArrayList(logList.values()));
        transferFilesCommand.execute();
      }
    } else if (!inResponse.hasError()) {
      OptionDialog.showInformation(AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED,
              FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS);
    }
  }

  private boolean checkRequiredFields() {
    boolean success = true;
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    MetafieldIdList metafieldIdList = new MetafieldIdList(
            SystemField.NODECFG_NODE_NAME,
            SystemField.NODECFG_STATUS,
            SystemField.NODECFG_NODE_U_R_L,
            SystemField.NODECFG_LOG_DIR_PATH,
            SystemField.NODECFG_LOG_FILE_NAME_PATTERN
    );
    // Without primary keys the form does not open, while an empty key array passes with an empty
    // map.
    if (getPrimaryKeys() != null) {
      _nodeIds = new LinkedHashMap<Serializable, String>(getPrimaryKeys().length);
      // The loop stops at the first bad node after one error dialog, so _nodeIds may then hold
      // only the nodes checked before it.
      for (Serializable gKey : getPrimaryKeys() ) {
        ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(requestContext, getEntityName(), gKey, metafieldIdList);
        if (valueObject == null) {
          OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR, FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
          success = false;
          break;
        } else if (NodeStatusTypeEnum.ACTIVE != valueObject.getFieldValue(SystemField.NODECFG_STATUS)) {
          OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_NOT_ACTIVE,
                  new Object[]{valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME)}, FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
          success = false;
          break;
        } else if (StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_NODE_U_R_L)) ||
                StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_LOG_DIR_PATH)) ||
                StringUtils.isEmpty(valueObject.getFieldAsString(SystemField.NODECFG_LOG_FILE_NAME_PATTERN))) {
          OptionDialog.showError(FrameworkUiPropertyKeys.ERROR__NODEINFO_INCOMPLETE_DATA, FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR);
          success = false;
          break;
        } else {
          _nodeIds.put(gKey, valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME));
        }
      }
    } else return false;
    return success;
  }

  private static final Logger LOGGER = Logger.getLogger(DownloadLogsFormController.class);

  /**
   * Keyed by primary key with the node name as value, which getLogList uses to address each node;
   * it is filled only by checkRequiredFields.
   */
  private Map<Serializable, String> _nodeIds;
}
