/*
 * Downloads event logs from several nodes as one zip, or hands the work to a background job. In
 * the direct path, each node's logs are fetched through the remote node facade and written to
 * their own temp directory. The files are zipped into the facade's temp folder, and the temp
 * directories are deleted. The zip is offered for download, and node errors collected along the
 * way are checked only after that.
 */
package com.talbero.framework.zk.command;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.EventLogDetails;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.zk.job.FilterAndDownloadEventLogsJob;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;

public class ZDownloadEventLogsCommand extends ZDownloadLogsCommand {
  /**
   * The list must not be empty when logs are downloaded directly, because the zip name is taken
   * from its first entry.
   */
  public ZDownloadEventLogsCommand(List<EventLogDetails> inEventLogList, boolean inProcessLogs) {
    _eventLogList = inEventLogList;
    _processLogs = inProcessLogs;
  }

  private List<File> extractLogFilesToTempDir(MessageCollector inResponse) {
    // Entries without log files are skipped. Each remaining node is extracted with its own
    // response, so its errors can be merged into the shared one.
    List<File> tempLogFiles = _eventLogList.stream().filter(eventLogs -> eventLogs.getLogFiles() != null).map(eventLogs -> {
      MessageCollector nodeResponse = new BizResponse();
      FileTransferObject ftpObj =
              _remoteNodeBizDelegate.extractEventLogsFromNode(eventLogs, _requestContext.getUserContext(), nodeResponse);
      String nodeFileName = _remoteNodeBizDelegate.getNodeFileName(eventLogs, "0") + FileTypeEnum.ZIP.getExtension();
      if (!nodeResponse.hasError()) {
        // The file name is set only when the node reported no error; the contents are copied to a
        // temp file in both cases.
        ftpObj.setName(File.separator + nodeFileName);
      } else {
        MessageCollectorUtils.appendMessages(inResponse, nodeResponse);
      }
      return copyContentsToTempFile(ftpObj, nodeFileName);
    }).collect(Collectors.toList());
    return tempLogFiles;
  }

  private void downloadEventLogs() {
    MessageCollector response = new BizResponse();
    // The shared formatter is cloned because SimpleDateFormat is not thread-safe. The name carries
    // the first entry's start time as year, month and day, then "T", hour and minute.
    String logDateFormat = ((DateFormat) SDF.clone()).format(new Date(_eventLogList.get(0).getFromMillis()));
    String zipFileName = "Node_EventLogs_" + logDateFormat;
    List<File> tempLogFiles = extractLogFilesToTempDir(response);
    try {
      File outputZipFile = new File(_remoteNodeBizDelegate.getTempFolderPath() + File.separator + zipFileName + FileTypeEnum.ZIP.getExtension());
      File downloadFile = _remoteNodeBizDelegate.createZipFile(tempLogFiles, outputZipFile);
      // Each temp file has a private directory from copyContentsToTempFile, so deleting the parent
      // removes exactly that file. This runs after zipping.
      for (File logFile : tempLogFiles) {
        FileUtils.deleteDirectory(logFile.getParentFile());
      }
      _remoteNodeBizDelegate.downloadLogZipFile(zipFileName, downloadFile);
      // Checked after the download, so the zip is still offered even when some nodes reported
      // errors.
      _remoteNodeBizDelegate.checkAndThrowNodeErrors(response);
    }
    catch (IOException inE) {
      LOGGER.error(String.format("Error while downloading file [%s] due to:%s",zipFileName,inE.getMessage()));
    }
  }


  @Override
  public void execute() {
    // Stored in a field because extractLogFilesToTempDir reads the user context from it.
    _requestContext = PresentationContextUtils.getRequestContext();
    // With processing requested, filtering and download run as a job tied to the current desktop,
    // and the user is told the job has started. Otherwise the download runs in this request.
    if (_processLogs) {
      Desktop desktop = Executions.getCurrent().getDesktop();
      FilterAndDownloadEventLogsJob.processAndDownloadLogs(_eventLogList, _requestContext, desktop);
      OptionDialog.showInformation(QuartzFrameworkPropertyKeys.PROCESS_NODE_LOGS_JOB_STARTED, QuartzFrameworkPropertyKeys.JOB_PROGRESS);
    } else {
      downloadEventLogs();
    }
  }

  private RequestContext _requestContext;
  private List<EventLogDetails> _eventLogList;
  private boolean _processLogs;
  private static final Logger LOGGER = Logger.getLogger(ZDownloadEventLogsCommand.class);
  /**
   * Looked up once, when the command is constructed.
   */
  private INodeRemoteFacade _remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
}
