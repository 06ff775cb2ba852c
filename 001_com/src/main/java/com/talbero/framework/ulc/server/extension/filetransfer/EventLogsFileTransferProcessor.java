/*
 * Builds and runs download requests for event-based logs, one request per log file of each
 * EventLogDetails entry. With log processing on, getRequests first has the remote node facade copy
 * the node logs into a temporary directory. executeRequest then has the facade turn each log into
 * a local file that is streamed back. With processing off, executeRequest downloads the named log
 * as a zip instead. Each request map carries node name, event name, time window and one file path,
 * which executeRequest rebuilds into a one-file EventLogDetails.
 */
package com.talbero.framework.ulc.server.extension.filetransfer;

import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.rest.beans.FileType;
import com.talbero.framework.util.EventLogDetails;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Download and process event based logs.
 *
 */
public class EventLogsFileTransferProcessor
		implements IFileTransferProcessor {

	/**
	 * inProcessLogs selects the copy-and-process path in both getRequests and executeRequest.
	 */
	public EventLogsFileTransferProcessor(List<EventLogDetails> inEventLogList, boolean inProcessLogs) {
		_eventLogList = inEventLogList;
		_processLogs = inProcessLogs;
	}

	/**
	 * Each log file becomes its own request. Here fileList holds the path string itself, not a
	 * map, and each request carries its entry's own time window.
	 */
	protected List<Map<String, Object>> createSingleFileListForNode(EventLogDetails inEventLogs) {

		List<Map<String, Object>> nodeFiles = inEventLogs.getLogFiles().stream().map(fileItem -> {
			Map<String, Object> nodeFile = new HashMap<>();   // request
			nodeFile.put(REQ_NODE_NAME, inEventLogs.getNodeName());
			nodeFile.put(REQ_EVENT_ID, inEventLogs.getEventName());
			nodeFile.put(REQ_FROM_MILLIS, inEventLogs.getFromMillis());
			nodeFile.put(REQ_TO_MILLIS, inEventLogs.getToMillis());
			nodeFile.put(REQ_FILE_LIST, fileItem.getFilePath());
			RequestContext rc = PresentationContextUtils.getRequestContext();
			nodeFile.put("preexecMsg", rc.getMessageTranslator().getMessage(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_START) + "\n\t" + fileItem.getFilePath());
			return nodeFile;
		}).collect(Collectors.toList());
		return nodeFiles;
	}

	/**
	 * (non-Javadoc)
	 * @see com.talbero.framework.ulc.server.extension.filetransfer.IFileTransferProcessor#getRequests()
	 */
	@Override
	public List<Map<String, Object>> getRequests() {

		INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
		MessageCollector response = new BizResponse();
		// The copy step runs once for the whole list, before any request is built.
		if(_processLogs) {
			remoteNodeBizDelegate.copyNodeLogsToTempDirectory(_eventLogList, response);
		}

		List<Map<String, Object>> requests = new ArrayList<>();
		for (EventLogDetails eventLogs : _eventLogList) {
			// Entries without a log file list produce no requests.
			if(eventLogs.getLogFiles() != null) {
				requests.addAll(createSingleFileListForNode(eventLogs));
			}
		}

		return requests;
	}

	/**
	 * Asks the facade for a processed file for the single log and sets it as the contents of a
	 * FileTransferObject named after the node. The object is named by the processed file's own
	 * name, and the processed file is deleted afterwards. Exceptions here are logged as warnings
	 * rather than added to inNodeResponse. When the facade returns null, the object is returned
	 * without contents being set.
	 */
	private FileTransferObject processNodeFile(EventLogDetails inEventLogs, int inRequestIdx, MessageCollector inNodeResponse) {
		File processedLogFile = _remoteNodeBizDelegate.processEventLogs(inEventLogs, inRequestIdx,inNodeResponse);
		FileTransferObject downloadFile = new FileTransferObject(inEventLogs.getNodeName());
		if(processedLogFile != null) {
			FileInputStream iStream = null;
			try {
				iStream = new FileInputStream(processedLogFile);
				downloadFile.setContents(iStream);
				downloadFile.setName(File.separator + processedLogFile.getName());
				List<FileType> logFiles = inEventLogs.getLogFiles();
				if(logFiles != null) {
					// Delete parent event log folder if it is empty.
					File parentFolder = new File(logFiles.get(0).getFilePath()).getParentFile();
					if (parentFolder != null && parentFolder.list().length <= 0) {
						FileUtils.deleteDirectory(parentFolder);
					}
				}
			} catch (Exception e) {
				LOGGER.warn(e);
			} finally {
				if (iStream != null) {
					try{
						iStream.close();
					}catch (IOException ioe) {
						LOGGER.warn(ioe);
					}
				}
			}
			processedLogFile.delete();
		}
		return downloadFile;
	}


	/**
	 * (non-Javadoc)
	 * @see com.talbero.framework.ulc.server.extension.filetransfer.IFileTransferProcessor#executeRequest(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, int, java.util.Map)
	 */
	@Override
	public FileTransferObject executeRequest(UserContext inUserContext, MessageCollector inResponse, int inRequestIdx, Map<String, Object> inRequest) {
		MessageCollector nodeResponse = new BizResponse();
		String nodeName =(String) inRequest.get(REQ_NODE_NAME);
		String eventId =(String)inRequest.get(REQ_EVENT_ID);
		Long fromMillis= (Long) inRequest.get(REQ_FROM_MILLIS);
		Long toMillis= (Long)inRequest.get(REQ_TO_MILLIS);
		String logFile = (String)inRequest.get(REQ_FILE_LIST);

		// Rebuilding a one-file EventLogDetails from the map means each call touches only the file
		// named in that request.
		EventLogDetails logDetails = new EventLogDetails(nodeName, eventId, fromMillis, toMillis);
		FileType fileType = new FileType();
		fileType.setFilePath(logFile);
		List<FileType> files = new ArrayList<>();
		files.add(fileType);
		logDetails.setLogFiles(files);

		FileTransferObject downloadNodeLogFile;
		if(_processLogs)
			downloadNodeLogFile =  processNodeFile(logDetails, inRequestIdx, nodeResponse);
		else{
			// The index is passed unchanged to getNodeFileName, whereas the default processor adds
			// one for its suffix. The .zip extension comes from FileTypeEnum.
			String fileIdx = String.valueOf(inRequestIdx);
			String nodeFileName = File.separator + _remoteNodeBizDelegate.getNodeFileName(logDetails, fileIdx) + FileTypeEnum.ZIP.getExtension();
			List<String> logFileList = new ArrayList<>();
			logFileList.add(logFile);
			downloadNodeLogFile = _remoteNodeBizDelegate.downloadNamedLogs(inUserContext, nodeResponse, (String) inRequest.get(REQ_NODE_NAME), fromMillis, toMillis, logFileList);
			// The computed name is applied only when the node reported no error and content
			// arrived.
			if (!nodeResponse.hasError() && downloadNodeLogFile.hasContents()) {
				downloadNodeLogFile.setName(nodeFileName);
			}

		}
		// Messages from either path are merged into the caller's collector.
		MessageCollectorUtils.appendMessages(inResponse, nodeResponse);
		return downloadNodeLogFile;
	}

	private static final Logger LOGGER = Logger.getLogger(EventLogsFileTransferProcessor.class);
	private List<EventLogDetails> _eventLogList;
	private boolean _processLogs;
	/**
	 * Looked up when the instance is created and used by executeRequest and processNodeFile.
	 * getRequests does its own lookup.
	 */
	INodeRemoteFacade _remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");

	// request names
	private static final String REQ_NODE_NAME = "nodeName";
	/**
	 * These keys are shared by createSingleFileListForNode and executeRequest, so a changed key
	 * must change in both.
	 */
	private static final String REQ_FILE_LIST = "fileList";
	private static final String REQ_EVENT_ID = "eventId";
	private static final String REQ_FROM_MILLIS = "fromMillis";
	private static final String REQ_TO_MILLIS = "toMillis";

}
