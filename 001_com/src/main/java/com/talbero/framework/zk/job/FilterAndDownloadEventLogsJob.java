package com.talbero.framework.zk.job;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.EventLogDetails;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;

/**
 * Background job that copies the event logs of the nodes to the temp folder, filters each to its time range, zips
 * the results into one file and sends that file to the desktop that asked for it (through server push).
 */
public class FilterAndDownloadEventLogsJob implements Runnable {

    /**
     * Starts the job on a thread of its own and returns at once. Must be called from an event of the desktop.
     *
     * @param inEventLogList the logs to process, one entry per node and event
     * @param inRequestContext the request context of the user, used on the job's thread
     * @param inDesktop the desktop the zip file is sent to
     */
    public static void processAndDownloadLogs(List<EventLogDetails> inEventLogList, RequestContext inRequestContext, Desktop inDesktop) {
        if (!inDesktop.isServerPushEnabled()) {
            inDesktop.enableServerPush(true);
        }
        Thread thread = new Thread(new FilterAndDownloadEventLogsJob(inEventLogList, inRequestContext, inDesktop), THREAD_NAME);
        thread.setDaemon(true);
        thread.start();
    }

    protected FilterAndDownloadEventLogsJob(List<EventLogDetails> inEventLogList, RequestContext inRequestContext, Desktop inDesktop) {
        _eventLogList = new ArrayList<>(inEventLogList);
        _requestContext = inRequestContext;
        _desktop = inDesktop;
    }

    @Override
    public void run() {
        IRequestContextManager requestContextManager = (IRequestContextManager) PortalApplicationContext.getBean(IRequestContextManager.BEAN_ID);
        requestContextManager.setContext(_requestContext);
        try {
            MessageCollector response = new BizResponse();
            File zipFile = filterAndZipLogs(response);
            sendToDesktop(zipFile, response);
        } catch (Exception e) {
            LOGGER.error("Processing of the event logs failed: " + e, e);
            reportFailure(e);
        } finally {
            requestContextManager.clearContext();
        }
    }

    /**
     * @return the zip file of the filtered logs, or null if there was nothing to zip
     */
    private File filterAndZipLogs(MessageCollector inOutResponse) throws Exception {
        INodeRemoteFacade remoteNodeFacade = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
        // Replaces the log files of each entry by the local copies in the temp folder.
        remoteNodeFacade.copyNodeLogsToTempDirectory(_eventLogList, inOutResponse);

        List<File> processedFiles = new ArrayList<>();
        int requestIdx = 0;
        for (EventLogDetails eventLogs : _eventLogList) {
            if (eventLogs.getLogFiles() == null) {
                continue;
            }
            MessageCollector nodeResponse = new BizResponse();
            File processedFile = remoteNodeFacade.processEventLogs(eventLogs, requestIdx++, nodeResponse);
            if (nodeResponse.hasError()) {
                MessageCollectorUtils.appendMessages(inOutResponse, nodeResponse);
            }
            if (processedFile != null) {
                processedFiles.add(processedFile);
            }
        }
        if (processedFiles.isEmpty()) {
            return null;
        }

        String zipFileName = getZipFileName();
        File outputZipFile = new File(remoteNodeFacade.getTempFolderPath() + File.separator + zipFileName + FileTypeEnum.ZIP.getExtension());
        File zipFile = remoteNodeFacade.createZipFile(processedFiles, outputZipFile);
        for (File processedFile : processedFiles) {
            if (!processedFile.delete()) {
                LOGGER.warn("Could not delete the temporary file " + processedFile);
            }
        }
        return zipFile;
    }

    private void sendToDesktop(File inZipFile, MessageCollector inResponse) throws InterruptedException {
        if (!_desktop.isAlive()) {
            LOGGER.warn("The desktop is gone, the processed event logs are not sent.");
            if (inZipFile != null && !inZipFile.delete()) {
                LOGGER.warn("Could not delete the temporary file " + inZipFile);
            }
            return;
        }
        Executions.activate(_desktop);
        try {
            INodeRemoteFacade remoteNodeFacade = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
            if (inZipFile != null) {
                remoteNodeFacade.downloadLogZipFile(getZipFileName(), inZipFile);
            }
            remoteNodeFacade.checkAndThrowNodeErrors(inResponse);
        } finally {
            Executions.deactivate(_desktop);
        }
    }

    private void reportFailure(Exception inException) {
        if (!_desktop.isAlive()) {
            return;
        }
        try {
            Executions.activate(_desktop);
            try {
                String message = inException.getMessage() != null ? inException.getMessage() : inException.toString();
                Clients.showNotification(message, "error", null, null, 0);
            } finally {
                Executions.deactivate(_desktop);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            LOGGER.warn("Could not show the failure on the desktop: " + e, e);
        }
    }

    /**
     * The zip is named from the start time of the first entry, e.g. "Node_EventLogs_20240131T0815".
     */
    private String getZipFileName() {
        Long fromMillis = _eventLogList.isEmpty() ? null : _eventLogList.get(0).getFromMillis();
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmm");
        return ZIP_FILE_PREFIX + sdf.format(fromMillis == null ? new Date() : new Date(fromMillis));
    }

    private final List<EventLogDetails> _eventLogList;
    private final RequestContext _requestContext;
    private final Desktop _desktop;

    private static final String THREAD_NAME = "FilterAndDownloadEventLogsJob";
    private static final String ZIP_FILE_PREFIX = "Node_EventLogs_";
    private static final Logger LOGGER = Logger.getLogger(FilterAndDownloadEventLogsJob.class);
}
