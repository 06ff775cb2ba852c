/*
 * Lets a user download node log files for one or more selected events, where an event is either a
 * "MoveEvent" or a general event. initForm first finds each selected event's cluster node and
 * checks that its NodeConfig is active and has a URL, log directory and file name pattern; the
 * first failure shows a dialog and stops the form. afterValuesAssigned prefills the From/To dates
 * as a window centred on the event time, and locks them when several rows are selected. On submit,
 * initializeLogList builds one EventLogDetails per distinct node file name, findAndSetLogFiles
 * asks the remote node facade which files exist, and buildLogList starts a ZK download or a file
 * transfer command. _requestContext and _eventGkeysOfActiveNodes are set in initForm and read by
 * every later step, so initForm must run first.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.carina.diagnostic.ulc.server.application.controller.nodeinfodesk.TransferEventLogFilesCommand;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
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
import com.talbero.framework.presentation.ui.SelectFormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.EventLogDetails;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.command.ZDownloadEventLogsCommand;
import com.talbero.framework.zk.server.context.ZkRequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A {@link SelectFormController} used to download the logs of the selected events from their Node.
 * <p/>
 * This class initialize the form to choose the From and To date of the logs to be downloaded from the node. These details will be
 * passed to ZDownloadEventLogsCommand or TransferEventLogFilesCommand.
 */
public class DownloadEventLogsFormController extends SelectFormController {

    @Override
    protected void configure() {
        super.configure();
        setCreatePrefaceDescriptionKey(FrameworkUiPropertyKeys.FAILURE__SELECT);
    }

    @Override
    public boolean initForm() {
        // Captured before checkRequiredFields, because the event and NodeConfig queries made there
        // read this context.
        _requestContext = PresentationContextUtils.getRequestContext();

        // When any selected event fails the node checks, the error dialog has already been shown
        // and the form is not initialized.
        if (!checkRequiredFields()) {
            return false;
        }
        return super.initForm();
    }

    /**
     * Reads the time of only the first selected primary key, so with several rows the prefilled
     * dates reflect that one event. Move events use their put time; all others use the applied
     * date.
     */
    private Supplier<Date> _deriveEventCreatedDate = () -> {
        Date eventCreatedDate;
        if (MOVE_EVENT.equals(getEntityName())) {
            eventCreatedDate = (Date) getPresentationHelper().
                    getEntityFieldValue(getEntityName(), getPrimaryKeys()[0], ArgoGuiMetafield.MVE_TIME_PUT);
        } else {
            eventCreatedDate = (Date) getPresentationHelper().
                    getEntityFieldValue(getEntityName(), getPrimaryKeys()[0], ArgoGuiMetafield.EVNT_APPLIED_DATE);
        }
        return eventCreatedDate;
    };

    /**
     * Picks the cluster node field that matches the entity kind; the result may be empty, which
     * checkRequiredFields reports as missing node info.
     */
    private String deriveNodeId(ValueObject inValueObject, String inEntityName) {
        String nodeId;
        if (MOVE_EVENT.equals(inEntityName)) {
            nodeId = inValueObject.getFieldAsString(ArgoGuiMetafield.MVE_CLUSTER_NODE);
        } else {
            nodeId = inValueObject.getFieldAsString(ArgoGuiMetafield.EVENT_CLUSTER_NODE);
        }
        return nodeId;
    }

    /**
     * For a move event the id is the name of its move kind enum; otherwise it is the event type
     * id. It is only used to name the event in the missing-node message.
     */
    private String deriveEventId(ValueObject inValueObject, String inEntityName) {
        String eventId;
        if (MOVE_EVENT.equals(inEntityName)) {
            eventId = ((WiMoveKindEnum)inValueObject.getFieldValue(ArgoGuiMetafield.MVE_MOVE_KIND)).getName();
        } else {
            eventId = inValueObject.getFieldAsString(ArgoBizMetafield.EVENT_TYPE_ID);
        }
        return eventId;
    }

    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        // Example: a configured duration of 30 minutes gives (30 / 2) * 60000 = 900000 ms, so From
        // is 15 minutes before the event. Integer division drops the remainder, so 31 gives the
        // same 15 minutes.
        long now = System.currentTimeMillis();
        int rowCount = _eventGkeysOfActiveNodes.size();
        long eventCreatedTime = _deriveEventCreatedDate.get().getTime();
        int timeDuration = (int) ArgoConfig.DOWNLOAD_EVENT_NODE_LOG_DURATION.getValue(_requestContext.getUserContext());
        long adjacentTime = (timeDuration / 2) * 60000L;
        if (_fromTime != null) {
            _fromTime.setValue(new Date(eventCreatedTime - adjacentTime));
        }
        if (_toTime != null) {
            // To is clamped to the current time, so a recent event never gets a window ending in
            // the future.
            if ((eventCreatedTime + adjacentTime) >= now) {
                    _toTime.setValue(new Date(now));
            } else {
                _toTime.setValue(new Date(eventCreatedTime + adjacentTime));
            }
        }
        // With several rows the dates are not used; initializeLogList derives a separate window
        // for each event, so the fields are disabled and made optional.
        if (rowCount > 1) {
            _fromTime.setEnabled(false);
            _fromTime.setRequired(false);
            _toTime.setEnabled(false);
            _toTime.setRequired(false);
        }
    }

    protected SubmitFormCommand createSubmitFormCommand() {
        return new SubmitFormCommand(this, createSubmitFormListener()) {
            @Override
            @NotNull
            public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
                BizResponse response = new BizResponse();

                FieldChange change = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_LOG_FROM_TIME);
                Date fromDate = (Date) change.getNewValue();
                change = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.NODEINFO_LOG_TO_TIME);
                Date toDate = (Date) change.getNewValue();
                Object parentDialog = getAttribute("parentWindow");

                boolean processLogs = (Boolean) inOutFieldChanges.getFieldChange(ArgoBizMetafield.CAN_PROCESS_EVENT_LOGS).getNewValue();
                List<EventLogDetails> eventLogList = initializeLogList(fromDate, toDate, response, processLogs);
                if (response.hasError()) {
                    return response;
                }
                buildLogList(eventLogList, response, processLogs);

                setUpdateSuccessfulMessage(FrameworkUiPropertyKeys.LABEL__SELECT_SUCCESSFUL);
                // After a failed fetch the parent window, when it is disposable, is closed so the
                // error is not left behind an open form.
                if (response.hasError() && parentDialog != null && parentDialog instanceof IDisposable) {
                    ((IDisposable) parentDialog).dispose();
                }
                return response;
            }
        };
    }

    /**
     * Returns one EventLogDetails per selected event, each holding node, event id and a
     * millisecond window. Events whose node file name was already produced earlier in the stream
     * are dropped, so several events on the same node and window lead to one request. Validation
     * errors are appended to inBizResponse and leave the list empty.
     */
    private List<EventLogDetails> initializeLogList(Date inFromDate, Date inToDate, BizResponse inBizResponse, boolean inProcessLogs){
        int rowCount = _eventGkeysOfActiveNodes.size();
        MetafieldIdList metafieldIdList = new MetafieldIdList(new MetafieldId[]{
                ArgoGuiMetafield.EVENT_CLUSTER_NODE, ArgoGuiMetafield.EVNT_APPLIED_DATE, ArgoGuiMetafield.EVENT_TYPE_ID,
                ArgoGuiMetafield.MVE_CLUSTER_NODE, ArgoGuiMetafield.MVE_MOVE_KIND});

        int timeDuration = (int) ArgoConfig.DOWNLOAD_EVENT_NODE_LOG_DURATION.getValue(_requestContext.getUserContext());
        long adjacentTime = (timeDuration / 2) * 60000L;
        INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
        List<String> logFileNames = new ArrayList<>(rowCount);
        List<EventLogDetails> eventLogList = _eventGkeysOfActiveNodes.stream().map(eventGkey ->{
            ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(_requestContext, getEntityName(), eventGkey, metafieldIdList);
            Long fromMillis;
            Long toMillis;

            //if more than one events are selected, User will not choose the date range.
            //Instead date will be derived from the applied date of the event.
            if (rowCount > 1) {
                Date eventCreatedDate = valueObject.getFieldDate(ArgoGuiMetafield.EVNT_APPLIED_DATE);
                long eventCreatedTime = eventCreatedDate.getTime();
                fromMillis = (eventCreatedTime - adjacentTime);
                toMillis = eventCreatedTime + adjacentTime;
            } else {
                //User has chosen date range hence validate the chosen dates
                validateDateRange(inFromDate, inToDate, inBizResponse, inProcessLogs);

                //If validation failed, then don't proceed any further
                if(inBizResponse.hasError()){
                    // The null is removed by the filter below; the caller then sees the error on
                    // the response.
                    return null;
                }
                fromMillis = inFromDate.getTime();
                // An open-ended range is allowed: without a To date the upper bound is null.
                toMillis = inToDate == null ? null : inToDate.getTime();
            }

            String eventId;
            String nodeId;
            if (MOVE_EVENT.equals(getEntityName())) {
                eventId = ((WiMoveKindEnum) valueObject.getFieldValue(ArgoGuiMetafield.MVE_MOVE_KIND)).getName();
                nodeId = valueObject.getFieldAsString(ArgoGuiMetafield.MVE_CLUSTER_NODE);
            } else {
                eventId = valueObject.getFieldAsString(ArgoBizMetafield.EVENT_TYPE_ID);
                nodeId = valueObject.getFieldAsString(ArgoGuiMetafield.EVENT_CLUSTER_NODE);
            }
            EventLogDetails eventLogs = new EventLogDetails(nodeId, eventId, fromMillis, toMillis);
            // The file name is the key for de-duplication; logFileNames is filled inside the map
            // step, so it relies on the stream handling events in order.
            String fileName = remoteNodeBizDelegate.getNodeFileName(eventLogs, "0");
            if (logFileNames.contains(fileName)) {
                return null; //skip it if there is already request fired for the file
            }
            logFileNames.add(fileName);
            return eventLogs;
        }).filter(eventLogs -> eventLogs != null).collect(Collectors.toList());

        return eventLogList;
    }

    /**
     * Asks each event's node for the log files inside its window. Node errors are copied into
     * inResponse; a not-fulfilled reply becomes an INFO message naming node, event and start time
     * joined by underscores. Only entries that received a file list are returned.
     */
    private List<EventLogDetails> findAndSetLogFiles(List<EventLogDetails> inEventLogList, MessageCollector inResponse){
        INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
        boolean isFoundSome = false;
        List<EventLogDetails> validEventLogs = inEventLogList.stream().map(eventLogs -> {
            BizResponse nodeResponse = new BizResponse();
            // Each node gets its own response object, so one node's messages can be checked and
            // copied without mixing with another's.
            NodeFiles logs = remoteNodeBizDelegate.getLogList(FrameworkPresentationUtils.getUserContext(), nodeResponse,
                    eventLogs.getNodeName(), eventLogs.getFromMillis(), eventLogs.getToMillis());

            boolean isRequestNotFulfilled = nodeResponse.containsMessage(AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED);
            if (nodeResponse.hasError()) {
                MessageCollectorUtils.appendMessages(inResponse, nodeResponse);
            } else if (isRequestNotFulfilled){
                inResponse.appendMessage(MessageLevel.INFO, ArgoPropertyKeys.INFO__NODE_REQUEST_NOT_FULFILLED, null,
                        new Object[] {eventLogs.getNodeName() + "_" + eventLogs.getEventName() + "_" +eventLogs.getFromMillis()});
            } else if (logs != null) {
                eventLogs.setLogFiles(logs.getFile());
            }
            return eventLogs;
        }).filter(eventLogs -> eventLogs.getLogFiles() != null).collect(Collectors.toList());
        return validEventLogs;
    }

    /**
     * Starts the download only when at least one entry has files. A ZK request context uses the ZK
     * download command; any other context uses the transfer command. Both receive the process
     * flag.
     */
    private void buildLogList(List<EventLogDetails> inEventLogList, BizResponse inResponse, boolean inProcessLogs) {
        List<EventLogDetails> validEventLogs = findAndSetLogFiles(inEventLogList, inResponse);

        if (!validEventLogs.isEmpty()) {
            if (_requestContext instanceof ZkRequestContext) {
                ICommand downloadLogsCommand = new ZDownloadEventLogsCommand(validEventLogs, inProcessLogs);
                downloadLogsCommand.execute();
                LOGGER.warn("Files downloaded..");
            } else {
                ICommand transferFilesCommand = new TransferEventLogFilesCommand(validEventLogs, inProcessLogs);
                transferFilesCommand.execute();
            }
        }
        // The not-fulfilled INFO messages are shown in a dialog only when no error occurred, so
        // errors are left to the normal submit handling.
        if (!inResponse.hasError() && inResponse.containsMessage(ArgoPropertyKeys.INFO__NODE_REQUEST_NOT_FULFILLED)) {
            MessageDialog.showMessageDialog(inResponse, null, FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS);
        }
    }

    /**
     * Applies the general date range check from DateUtil, then a tighter rule when logs are to be
     * processed: the range may be at most 86400000 ms, one day. Example: From 10:00 and To
     * 10:00:01 the next day differ by 86401000 ms and get the SEVERE message; exactly 24 hours
     * passes.
     */
    private void validateDateRange(Date inFromDate, Date inToDate, BizResponse inResponse, boolean inProcessLogs){
        DateUtil.validateDateRange(inFromDate, inToDate, inResponse);

        long fromMillis = inFromDate.getTime();
        long differenceMillis = 1000 * 60 * 60 * 24;
        if(inToDate != null && inProcessLogs && ((inToDate.getTime() - fromMillis) > differenceMillis)) {
            inResponse.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.ERROR__EVENT_NODEINFO_DATE_RANGE_INVALID, null, null);
            LOGGER.error(ArgoPropertyKeys.ERROR__EVENT_NODEINFO_DATE_RANGE_INVALID.getDefaultFormat());
        }
    }

    /**
     * True when any of URL, log directory or file name pattern is null or empty; such a node
     * cannot serve log files.
     */
    Predicate<ValueObject> _nodeInfoIncompletePredicate = (inValueObject)->
            StringUtils.isEmpty(inValueObject.getFieldAsString(SystemField.NODECFG_NODE_U_R_L)) ||
            StringUtils.isEmpty(inValueObject.getFieldAsString(SystemField.NODECFG_LOG_DIR_PATH)) ||
            StringUtils.isEmpty(inValueObject.getFieldAsString(SystemField.NODECFG_LOG_FILE_NAME_PATTERN));

    /**
     * Loads the NodeConfig whose node name equals the given id and returns its findings as a
     * message collector. An inactive node gets only the not-active error, because the method
     * returns early; an active node with incomplete config gets the incomplete-data error. An
     * empty collector means the node passed.
     */
    Function<String, MessageCollector> _checkNodeAvailability = (inNodeId) -> {
        MetafieldIdList metafieldIdList = new MetafieldIdList(new MetafieldId[]{SystemField.NODECFG_NODE_NAME, SystemField.NODECFG_STATUS, SystemField.NODECFG_NODE_U_R_L, SystemField.NODECFG_LOG_DIR_PATH, SystemField.NODECFG_LOG_FILE_NAME_PATTERN});
        Serializable nodeGkey = FrameworkPresentationUtils.getEntityPrimaryKey("NodeConfig", inNodeId, SystemField.NODECFG_NODE_NAME);
        ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(this._requestContext, "NodeConfig", nodeGkey, metafieldIdList);
        String nodeName = valueObject.getFieldAsString(SystemField.NODECFG_NODE_NAME);
        MessageCollector outResponse = new BizResponse();
        boolean isNodeActive = NodeStatusTypeEnum.ACTIVE.equals(valueObject.getFieldValue(SystemField.NODECFG_STATUS));
        if (!isNodeActive) {
            outResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_NOT_ACTIVE, null, new Object[]{nodeName});
            return outResponse;
        }
        boolean isNodeInfoIncomplete = _nodeInfoIncompletePredicate.test(valueObject);
        if (isNodeInfoIncomplete) {
            outResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR__NODEINFO_INCOMPLETE_DATA, null, null);
        }
        return outResponse;
    };

    /**
     * Keys of the selected events whose nodes passed the checks, in selection order; its size
     * decides whether one or several rows are being handled.
     */
    private List<Serializable> _eventGkeysOfActiveNodes;

    private RequestContext _requestContext;

    /**
     * Checks each selected event in turn: an empty node id yields a SEVERE missing-node message
     * naming the event, otherwise the node is checked. On the first error the dialog is shown and
     * the loop stops, returning false. It returns true only when every key passed, and false when
     * there are no primary keys at all.
     */
    private boolean checkRequiredFields() {
        Boolean success = false;
        String entityName = getEntityName();
        // Reset on each call, so keys from an earlier initialization do not carry over.
        _eventGkeysOfActiveNodes = new ArrayList<>();
        MetafieldIdList eventMetafieldIdList = new MetafieldIdList(new MetafieldId[]{
                ArgoGuiMetafield.EVENT_CLUSTER_NODE, ArgoBizMetafield.EVENT_TYPE_ID, ArgoGuiMetafield.MVE_MOVE_KIND, ArgoGuiMetafield.MVE_CLUSTER_NODE});

        for (Serializable eventGkey : getPrimaryKeys()) {
            ValueObject eventValueObject = QueryUtils.retrieveValueObjectForEntity(_requestContext, entityName, eventGkey, eventMetafieldIdList);
            String nodeId = deriveNodeId(eventValueObject, entityName);
            MessageCollector nodeResponse = new BizResponse();
            if (ArgoUtils.isEmpty(nodeId)) {
                nodeResponse.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.WARN__NODE_INFO_NOT_AVAILABLE, null, new Object[]{deriveEventId(eventValueObject, entityName)});
            } else {
                nodeResponse = _checkNodeAvailability.apply(nodeId);
            }

            if (nodeResponse.hasError()) {
                MessageDialog.showMessageDialog(nodeResponse, null, FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS);
                success = false;
                break;
            }
            _eventGkeysOfActiveNodes.add(eventGkey);
            success = true;
        }
        return success;
    }

    private static final Logger LOGGER = Logger.getLogger(DownloadEventLogsFormController.class);
    /**
     * Entity name that selects the move-event fields throughout this controller.
     */
    private static final String MOVE_EVENT = "MoveEvent";
}
