/*
 * Fetches one log archive per request built by a file transfer processor and writes each to a temp
 * file. It zips them all and offers the zip for download through the remote node facade. The
 * time-range constructor prepares the requests. The no-argument constructor leaves them unset for
 * subclasses that replace execute. The temp-file helper and the shared date formatter are used by
 * subclasses too.
 */
package com.talbero.framework.zk.command;

import com.google.common.io.Files;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.ulc.server.extension.filetransfer.DefaultFileTransferProcessor;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.io.FileTypeEnum;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ZDownloadLogsCommand implements ICommand {
  /**
   * Shared by all instances; callers clone it before formatting because SimpleDateFormat is not
   * thread-safe.
   */
  protected static final DateFormat SDF = new SimpleDateFormat("yyyyMMdd'T'HHmm");
  private static final String DEFAULT_LOG_FILE_NAME = "node_info_logs";
  private static final Logger LOGGER = Logger.getLogger(ZDownloadLogsCommand.class);
  DefaultFileTransferProcessor _ftp;
  private List<Map<String, Object>> _requests;


  public ZDownloadLogsCommand(Long inFromMillis, Long inToMillis, List<NodeFiles> inLogList) {
    _ftp = new DefaultFileTransferProcessor(inFromMillis, inToMillis, inLogList);
    // Requests are built once here; execute passes each one to the processor together with its
    // index.
    _requests = _ftp.getRequests();
  }

  /**
   * Leaves the processor and request list null, so execute must not run unless a subclass
   * overrides it.
   */
  public ZDownloadLogsCommand() {

  }

  /**
   * Each call makes a new temp directory, so equal file names never collide. If the write fails, a
   * warning is logged and the File is still returned.
   */
  protected File copyContentsToTempFile(FileTransferObject inFtpObj, String inNodeFileName) {
    File tempLogFile = null;
    try {
      tempLogFile = new File(Files.createTempDir(), inNodeFileName);
      Files.write(inFtpObj.getContents(), tempLogFile);
    }
    catch (IOException e) {
      LOGGER.warn(String.format("Error while writing to file [%s] due to:%s",inNodeFileName,e.getMessage()));
    }
    return tempLogFile;
  }

  @Override
  public void execute() {
    RequestContext rc = PresentationContextUtils.getRequestContext();
    BizResponse resp = new BizResponse();
    // Overwritten on each loop pass, so the zip is named after the last request's node and start
    // time. With no requests, the default name remains.
    String zipFileName = DEFAULT_LOG_FILE_NAME;
    List<File> logFiles = new ArrayList<>();
    for (int reqIdx = 0; reqIdx < _requests.size(); reqIdx++) {
      Map<String, Object> request = _requests.get(reqIdx);
      FileTransferObject ftObj = _ftp.executeRequest(rc.getUserContext(), resp, reqIdx, request);
      String logDateFormat = ((DateFormat) SDF.clone()).format(new Date(ftObj.getFromRequestedMillis()));
      zipFileName = ftObj.getNodeName() + "_logs_" + logDateFormat;
      // The index is added only when there is more than one request: three requests give suffixes
      // "_1", "_2" and "_3", one request gives none.
      String fileIdx = String.valueOf(reqIdx+1);
      String logFileName = ftObj.getNodeName() + "_logs_" + logDateFormat +
              (_requests.size() > 1 ? "_" + fileIdx : "") + FileTypeEnum.ZIP.getExtension();
      logFiles.add(copyContentsToTempFile(ftObj,logFileName));
    }
    try {
      INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
      // A relative path, so the zip is created under the process's working directory.
      File outputZipFile = new File(zipFileName + FileTypeEnum.ZIP.getExtension());
      remoteNodeBizDelegate.downloadLogZipFile(zipFileName, remoteNodeBizDelegate.createZipFile(logFiles, outputZipFile));
    }
    catch (IOException inE) {
      LOGGER.error(String.format("Error while downloading file [%s] due to:%s",zipFileName,inE.getMessage()));
    }
  }

}
