/*
 * Turns per-node log file listings into download requests and runs each one against the remote
 * node facade, which returns a zip of the named logs. getRequests builds request maps holding the
 * node name, an ordered map of file path to size, and a preexecMsg naming the files.
 * executeRequest is then called once per map with its position in that list. The time window given
 * to the constructor applies to every request.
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
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultFileTransferProcessor
		implements IFileTransferProcessor {


	/**
	 * The time bounds apply to every download made by this processor, and the node list is stored
	 * as passed.
	 */
	public DefaultFileTransferProcessor(Long inFromMillis, Long inToMillis, List<NodeFiles> inFileList) {
		_fromMillis = inFromMillis;
		_toMillis = inToMillis;
		_fileList = inFileList;
	}


	/* (non-Javadoc)
	 * @see com.talbero.framework.ulc.server.extension.filetransfer.IFileTransferProcessor#getRequests()
	 */
	@Override
	public List<Map<String, Object>> getRequests() {
		// Requests are appended node by node in _fileList order, so the index later passed to
		// executeRequest follows that order.
		List<Map<String, Object>> requests = new ArrayList<>();
		for (NodeFiles nFiles : _fileList) {
			requests.addAll(_optimize ? createOptimizedFileListForNode(nFiles) : createSingleFileListForNode(nFiles));
		}
		return requests;
	}

	/**
	 * (non-Javadoc)
	 * @see com.talbero.framework.ulc.server.extension.filetransfer.IFileTransferProcessor#executeRequest(com.talbero.framework.portal.UserContext, com.talbero.framework.util.message.MessageCollector, int, java.util.Map)
	 */
	@Override
	public FileTransferObject executeRequest(UserContext inUsereContext, MessageCollector inResponse, int inRequestIdx, Map<String, Object> inRequest) {

		INodeRemoteFacade remoteNodeBizDelegate = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
		MessageCollector nodeResponse = new BizResponse();

		// Only the paths (the keys of the file map) go to the node; the stored sizes are not
		// passed on.
		List<String> files = new ArrayList<>(((Map) inRequest.get(REQ_FILE_LIST)).keySet());
		FileTransferObject nodeFile = remoteNodeBizDelegate.downloadNamedLogs(inUsereContext, nodeResponse, (String) inRequest.get(REQ_NODE_NAME), _fromMillis, _toMillis, files);

		// The zip is renamed only when the node reported no error and returned content.
		if (!nodeResponse.hasError() && nodeFile.hasContents()) {
			String fileIdx = String.valueOf(inRequestIdx + 1);
			// The name is node name, "_logs_", the requested start time and a one-based index, so
			// request index 2 ends in "_3.zip". SDF is cloned because SimpleDateFormat holds
			// mutable state and the static instance is shared across calls.
			String destFileName = File.separator + nodeFile.getNodeName() + "_logs_" + ((DateFormat) SDF.clone()).format(new Date(nodeFile.getFromRequestedMillis())) +
					(fileIdx == null ? "" : ("_" + fileIdx)) + ".zip";
			nodeFile.setName(destFileName);
		}

		// Node messages are merged into the caller's collector whether or not the download
		// succeeded.
		MessageCollectorUtils.appendMessages(inResponse, nodeResponse);
		return nodeFile;
	}

	/**
	 * Each file becomes its own request with a one-entry file map.
	 */
	protected List<Map<String, Object>> createSingleFileListForNode(NodeFiles inNodeFileList) {
		List<Map<String, Object>> nodeFiles = new ArrayList<>(inNodeFileList.getFile().size());
		for (FileType fileItem : inNodeFileList.getFile()) {
			Map<String, Object> nodeFile = new HashMap<>();   // request
			nodeFile.put(REQ_NODE_NAME, inNodeFileList.getNode());
			Map<String, Long> files = new LinkedHashMap<>(1);
			files.put(fileItem.getFilePath(), fileItem.getSize().getValue());
			nodeFile.put(REQ_FILE_LIST, files);
			RequestContext rc = PresentationContextUtils.getRequestContext();
			// The start text is translated through the current request context, which this call
			// uses without a null check.
			nodeFile.put("preexecMsg", rc.getMessageTranslator().getMessage(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_START) + "\n\t" + fileItem.getFilePath());
			nodeFiles.add(nodeFile);
		}
		return nodeFiles;
	}

	/**
	 * Builds one request per group from formFileGroups, with a StringBuilder preexecMsg listing
	 * each path of the group under the translated start text.
	 */
	protected List<Map<String, Object>> createOptimizedFileListForNode(NodeFiles inNodeFileList) {
		List<Map<String, Long>> fileGroups = formFileGroups(inNodeFileList);
		List<Map<String, Object>> nodeRequestTransfers = new ArrayList<>(fileGroups.size());
		for (Map<String, Long> fileItem : fileGroups) {
			Map<String, Object> nodeFile = new LinkedHashMap<>();
			nodeFile.put(REQ_NODE_NAME, inNodeFileList.getNode());
			nodeFile.put(REQ_FILE_LIST, fileItem);
			StringBuilder buf = new StringBuilder(50 * fileItem.size() + 1);
			buf.append(ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_START));
			for (String filePath : fileItem.keySet()) {
				buf.append("\n\t").append(filePath);
			}
			nodeFile.put("preexecMsg", buf);
			nodeRequestTransfers.add(nodeFile);
		}
		return nodeRequestTransfers;
	}

	/**
	 * Packs files in listing order by estimated compressed size (size value * 1000 * COMP_RATIO,
	 * i.e. size * 100) against MAX_ZIP_SIZE (1,024,000). A file at or over the limit gets a group
	 * of its own after the open group is flushed. A group that hits the limit exactly is closed
	 * with the current file in it. A group that would pass the limit is closed without the file,
	 * which then starts the next group. Example: sizes 6000 then 5000 give 600,000 then 1,100,000,
	 * so they go into two groups.
	 */
	protected List<Map<String, Long>> formFileGroups(NodeFiles inNodeFileList) {
		long groupSize = 0;
		List<Map<String, Long>> fileGroups = new ArrayList<>();
		Map<String, Long> fileGroup = new LinkedHashMap<>();

		for (FileType logItem : inNodeFileList.getFile()) {
			String filePath = logItem.getFilePath();
			Long fileSize = logItem.getSize().getValue();
			long fileCompressedSize = (long)  (logItem.getSize().getValue() * 1000L * COMP_RATIO);
			if (fileCompressedSize >= MAX_ZIP_SIZE) {
				// add previous into list and start processing separate file.
				if (!fileGroup.isEmpty()) {
					fileGroups.add(fileGroup);
					fileGroup = new LinkedHashMap<>();
				}
				fileGroup.put(filePath, fileSize);
				fileGroups.add(fileGroup);
				fileGroup = new LinkedHashMap<>();
				groupSize = 0;
			} else {
				groupSize += fileCompressedSize;
				if (groupSize == MAX_ZIP_SIZE) {
					// add to list, and create new base
					fileGroup.put(filePath, fileSize);
					fileGroups.add(fileGroup);
					fileGroup = new LinkedHashMap<>();
					groupSize = 0;
				} else if (groupSize > MAX_ZIP_SIZE) {
					// add to list
					fileGroups.add(fileGroup);
					fileGroup = new LinkedHashMap<>();
					fileGroup.put(filePath, fileSize);
					// The new group's running total restarts from this file's estimate, not from
					// zero.
					groupSize = fileCompressedSize;
				} else {
					// keep appending
					fileGroup.put(filePath, fileSize);
				}
			}
		}
		// add the last group if it is not empty
		if (!fileGroup.isEmpty()) {
			fileGroups.add(fileGroup);
		}

		return fileGroups;
	}

    private static final DateFormat SDF = new SimpleDateFormat("yyyyMMdd'T'HHmm");

    // Maximum size (best approximation) of zipped logs per a download request
	private static final long MAX_ZIP_SIZE = 1000 * 1024L;

	// Approximate compression ratio of the logs
	private static final double COMP_RATIO = 0.1;

	// request names
	private static final String REQ_NODE_NAME = "nodeName";
	/**
	 * These keys are written by the request builders and read back in executeRequest.
	 */
	private static final String REQ_FILE_LIST = "fileList";

	private final Long _fromMillis;
    private final Long _toMillis;
	private final List<NodeFiles> _fileList;

    /**
     * Chooses grouped requests over one request per file in getRequests.
     */
    private final boolean _optimize = false;
}
