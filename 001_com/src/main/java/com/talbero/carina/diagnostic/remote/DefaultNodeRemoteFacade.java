/*
 * Acts as the client side of a set of node-to-node diagnostic REST calls: it lists and downloads
 * log bundles, reads managed-bean attributes, compares server clocks, checks and records node
 * status, starts network and database tests, drives data-cache actions, and reads data-source
 * lists and running executions. Calls keyed by node name first resolve the node's NodeConfig
 * inside a persistence transaction through getTargetNodeInfo. They then build a Jersey request
 * through RESTUtils, sending the caller's user id in the x-user-id header. Failures are caught and
 * either logged or turned into messages on the caller's MessageCollector. Log export runs in
 * order: copyNodeLogsToTempDirectory, then processEventLogs, then downloadLogZipFile.
 */
package com.talbero.carina.diagnostic.remote;

import com.google.gson.Gson;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.carina.rest.diagnostic.resources.BeanAttributeResource;
import com.talbero.carina.rest.diagnostic.resources.SNTPResource;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.rest.IJNDIClientConfigFactory;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.rest.beans.FileType;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.rest.beans.SizeType;
import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDsList;
import com.talbero.framework.rest.beans.UnitType;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.EventLogDetails;
import com.talbero.framework.util.MetafieldUserMessageImp;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.io.LogFileSearch;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.rest.RESTUtils;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.representation.Form;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Its only instance state is a local BeanAttributeResource, used when the target node is this one,
 * and two date formats: one parses log timestamps, the other stamps file names.
 */
public class DefaultNodeRemoteFacade implements INodeRemoteFacade {

	/**
	 * The resource is built once and reused, so local attribute reads need no REST round trip.
	 */
	public DefaultNodeRemoteFacade() {
		_beanAttributeResource = new BeanAttributeResource();
	}

	/**
	 * Returns null when the node is unknown or when the call or XML parsing fails, with messages
	 * appended in each case. An empty listing still returns the NodeFiles and adds an INFO
	 * message.
	 */
	@Override
	@Nullable
	public NodeFiles getLogList(final UserContext inUserContext, final MessageCollector inOutMessageCollector,
			final String inNodeName, @NotNull final Long inFromMillis, final Long inToMillis) {

		// Stays null on every failure path below, so callers must check both the return value and
		// the collector.
		NodeFiles logs = null;
		NodeConfig targetNode = getTargetNodeInfo(inUserContext, inOutMessageCollector, inNodeName);
		if (targetNode == null) {
			return logs;
		}
		// Values go in as strings because prepareGetData takes a String map. downloadNamedLogs
		// instead builds an Object map for a form post.
		final Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put(RWS_PARAM_FROM_MILLIS, inFromMillis.toString());
		if (inToMillis != null) {
			queryParams.put(RWS_PARAM_TO_MILLIS, inToMillis.toString());
		}

		// The caller node is only added when the cluster utility reports a name. downloadNamedLogs
		// adds it unconditionally.
		String currentNode = ClusterNodeUtils.getUniqueNodeName();
		if (currentNode != null) {
			queryParams.put(RWS_PARAM_CALLER_NODE, currentNode);
		}
		// The remote side gets the node name, log directory and file name pattern from this side's
		// stored config, not from its own settings.
		queryParams.put(RWS_PARAM_NODE_NAME, targetNode.getNodecfgNodeName());
		queryParams.put(RWS_PARAM_LOG_DIR_PATH, targetNode.getNodecfgLogDirPath());
		queryParams.put(RWS_PARAM_LOG_FILE_NAME_PATTERN, targetNode.getNodecfgLogFileNamePattern());

		WebResource res = RESTUtils.prepareWebResource(targetNode.getNodecfgNodeURL(),
				"rest/diagnostics/loglist");
		// Attaches the map to the GET request. The endpoint path is relative to the node's
		// configured URL.
		res = RESTUtils.prepareGetData(res, queryParams);

		// The body is fetched as a raw string and unmarshalled explicitly, rather than letting
		// Jersey map it to a bean.
		try {
			//Prepare REST request
			String xmlResponse = res.accept(MediaType.APPLICATION_XML_TYPE).header(USER_ID, inUserContext.getUserId()).get(String.class);

			//Unmarshall REST xmlResponse
			JAXBContext jaxbContext = JAXBContext.newInstance("com.talbero.framework.rest.beans");
			// A new JAXBContext is built for the rest beans package on every call, so the
			// unmarshaller is never shared between threads.
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			logs = (NodeFiles) unmarshaller.unmarshal(new StringReader(xmlResponse));
			
			// No matching files is not treated as a failure. checkAndThrowNodeErrors shows this
			// message on its own when it is the only one in the collector.
			if (logs.getFile().isEmpty()) {
				inOutMessageCollector.appendMessage(MessageLevel.INFO, AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED, null, null);
			}		}
		catch (UniformInterfaceException uie) {
			// Status mapping: 412 reports the node name, the status and the response body; 401
			// reports an authentication failure; any other status reports a generic failure
			// carrying the exception.
			LOGGER.error("REST loglist failed. REST status ("+uie.getResponse().getStatus()+"). Exception: " + uie.getMessage());
			if (412 == uie.getResponse().getStatus()) {
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
						AllOtherFrameworkPropertyKeys.FAILURE__REMOTE_NODE_REQUEST_FAILED, null,
						new Object[] {inNodeName, new Long(412L), uie.getResponse().getEntity(String.class)});
			}
			else if (Response.Status.UNAUTHORIZED.getStatusCode() == uie.getResponse().getStatus()) {
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.ERROR__SERVICE_AUTH_FAILED,
						null, null);
			}
			else {
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null,
						new Object[] {uie});
			}
		}
		catch (ClientHandlerException che) {
			// Raised when no HTTP response arrived, for example when the connection is refused.
			// The translated download dialog title, the node name and the cause text fill the
			// message.
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.ERROR__SERVICE_NOT_AVAILABLE, null, 
					new Object[] {FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS),
							inNodeName, che.getMessage()});
		}
		catch (JAXBException je) {
			// Covers XML that does not match the rest beans package.
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
					null, new Object[] {je});
		}
		return logs;
	}

	/**
	 * Writes the log contents to the output file
	 */
	private static File saveContentsInFile(String inLogs, String inOutputDir) {
		// The flag separates a completed write from one that threw. Only a completed write returns
		// a File; an IOException is logged and null is returned.
		boolean success = false;
		try {

			FileOutputStream outputStream = new FileOutputStream(inOutputDir);
			try {
				byte[] strToBytes = inLogs.getBytes();
				outputStream.write(strToBytes);
				success = true;
			} finally {
				// Closing in finally releases the handle even when write throws.
				outputStream.close();
			}
		} catch (IOException ioe) {
			LOGGER.warn(ioe);
		}
		if (success) {
			return new File(inOutputDir);
		}
		return null;
	}

	/**
	 * Parses with _dateFmt, whose pattern yyyy-MM-dd HH:mm is exactly 16 characters
	 * (4+1+2+1+2+1+2+1+2). Any parse error yields null, which filterLogs treats as a line without
	 * a timestamp.
	 */
	@Nullable
	private Long extractDateInMillis(String inLine) {
		Long dateInMillis;
		try {
			Date date = _dateFmt.parse(inLine);
			dateInMillis = date.getTime();
			return dateInMillis;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Creates a zip file from a list of input log files.
	 */
	@Override
	public File createZipFile(List<File> inLogFiles, File inOutputZipFile) throws IOException {
		ZipOutputStream zipStream = new ZipOutputStream(new FileOutputStream(inOutputZipFile));
		try {
			for (File logFile : inLogFiles) {
				if (logFile != null) {
					// Two files with the same name would make putNextEntry throw a ZipException
					// for the duplicate entry.
					zipStream.putNextEntry(new ZipEntry(logFile.getName()));
					// The whole file is read into one buffer sized to its length before being
					// written to the entry.
					byte[] bytesArray = new byte[(int) logFile.length()];
					FileInputStream fis = new FileInputStream(logFile);
					try {
						fis.read(bytesArray);
					} finally {
						fis.close();
					}
					zipStream.write(bytesArray, 0, bytesArray.length);
					zipStream.closeEntry();
				}
			}
		} catch (Exception e) {
			LOGGER.warn("Exception occurred when zipping files: " + e);
			throw e;
		} finally {
			zipStream.close();
		}

		return inOutputZipFile;
	}

/**	
 *	Generates a filtered log file based on the from and to time values
 *
 */
@Override
public File filterLogs(String inLogFileName, long inFromMillis, long inToMillis) {
	RandomAccessFile fileSeeker;
	StringBuilder filteredLogs = new StringBuilder(1024);

	try {
		fileSeeker = new RandomAccessFile(inLogFileName, "r");
		try {
			String line = null;
			boolean isValidTime;
			// Declared outside the loop, so a line shorter than 16 characters keeps the previous
			// line's timestamp and follows the same decision.
			Long recordedTime = null;
			line = fileSeeker.readLine();
			while (line != null) {
				isValidTime = true;
				// 16 is the length of the yyyy-MM-dd HH:mm prefix that extractDateInMillis
				// expects.
				if (line.length() >= 16) {
					recordedTime = extractDateInMillis(line.substring(0, 16));
				}

				if (recordedTime != null) {

					// Leaving the loop here skips the rest of the file, which is where the
					// in-order assumption matters.
					if (recordedTime > inToMillis) {
						break;
					} else if (recordedTime < inFromMillis) {
						isValidTime = false;
					}
				} else if (filteredLogs.toString().isEmpty()) {
					isValidTime = false;
				}
				// Blank lines are never copied, even inside the window.
				if (isValidTime && !line.trim().isEmpty()) {
					// Output uses the platform line separator, whatever endings the input had.
					filteredLogs.append(line + System.getProperty("line.separator"));
				}
				line = fileSeeker.readLine();
			}
		} catch (IOException ioe) {
			LOGGER.error(ioe);
			return null;
		} finally {
			// The inner finally closes the file. The outer catch covers failures to open and to
			// close it.
			fileSeeker.close();
		}
	} catch (IOException ioe) {
		LOGGER.warn(ioe);
		return null;
	}

	// The filtered text replaces the original file in place.
	File filteredLogFile = saveContentsInFile(filteredLogs.toString(), inLogFileName);

	return filteredLogFile;
}


/**	
 *	Checks the input log files for date range and filters
 *	the dataset only if necessary
 *
 */
private List<File> checkAndFilterLogContents(final EventLogDetails inEventLogs) {

	List<String> logFileList = inEventLogs.getLogFiles().stream().map(logFile -> logFile.getFilePath())
			.collect(Collectors.toList());

	long fromMillis = inEventLogs.getFromMillis();
	long toMillis = inEventLogs.getToMillis();
	// The range bounds are copied into locals first, since the lambda may only capture effectively
	// final values.
	List<File> filteredLogFileList = logFileList.stream().map(logFileName -> {
		LogFileSearch fileSearch = new LogFileSearch(logFileName, fromMillis, toMillis, _dateFmt);
		if (fileSearch.checkFileIsWithinRange(logFileName,10)) {
			return new File(logFileName);
		}
		File filteredLogFile = filterLogs(logFileName, fromMillis, toMillis);
		return filteredLogFile;
	}).collect(Collectors.toList());
	return filteredLogFileList;

}

/**
 * Posts a form to the node's logbundle endpoint and wraps the octet-stream response in a
 * FileTransferObject named after the node, carrying the requested window. The stream is not read
 * here. Returns null when the node is unknown or when any Throwable occurs, and handleException
 * appends messages for every throwable kind.
 */
@Override
@Nullable
public FileTransferObject downloadNamedLogs(final UserContext inUserContext, final MessageCollector inOutMessageCollector,
		final String inNodeName, @NotNull final Long inFromMillis, final Long inToMillis, final List<String> inNamedLogs) {

	FileTransferObject fileTO = null;	
	NodeConfig targetNode = getTargetNodeInfo(inUserContext, inOutMessageCollector, inNodeName);
	if (targetNode == null) {
		return fileTO;
	}
	// Values stay typed, including the file name list, and preparePostData turns the map into a
	// form.
	final Map<String, Object> queryParams = new HashMap<String, Object>();
	queryParams.put(RWS_PARAM_FROM_MILLIS, inFromMillis);
	if (inToMillis != null) {
		queryParams.put(RWS_PARAM_TO_MILLIS, inToMillis);
	}

	String currentNode = ClusterNodeUtils.getUniqueNodeName();
	queryParams.put(RWS_PARAM_CALLER_NODE, currentNode);
	queryParams.put(RWS_PARAM_FILE_LIST, inNamedLogs);

	WebResource res = RESTUtils.prepareWebResource(targetNode.getNodecfgNodeURL(), "rest/diagnostics/logbundle");	
	final Form data = RESTUtils.preparePostData(queryParams);

	try {
		InputStream iStream = res.accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).header(USER_ID, inUserContext.getUserId()).post(InputStream.class, data);
		// The requested bounds are stored with the contents, so later steps know what window was
		// asked for.
		fileTO = new FileTransferObject(inNodeName);
		fileTO.setContents(iStream);		
		fileTO.setFromRequestedMillis(inFromMillis);
		fileTO.setToRequestedMillis(inToMillis);
	}
	catch (Throwable t) {
		handleException(t, inOutMessageCollector, inNodeName, FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS));
		}
	return fileTO;
}

/**
 * Writes the downloaded contents to the given zip path. An IOException is only logged, and then
 * unzipFile finds no readable archive and returns an empty list.
 */
private void copyFiles(FileTransferObject inNodeFile, File inTempZipFile) {
	try {
		
		FileOutputStream fos = new FileOutputStream(inTempZipFile);
		BufferedOutputStream bufferedOutput = new BufferedOutputStream(fos);
		try {
			fos.write(inNodeFile.getContents());
			fos.flush();
		} finally {
			fos.close();
			bufferedOutput.close();
		}

	} catch (IOException ioe) {

		LOGGER.error("Unable to write the content to the OutputStream because of " + ioe);
	}
}

/**
 * Uses index "0", so the name has no suffix, and renames the transfer object to separator + name +
 * ".zip". It writes <tmp>/<name>.zip, extracts it into <tmp>/<name>, then points the event at the
 * extracted local files. processEventLogs relies on that rewrite.
 */
private void copyFilesToTempDir(FileTransferObject inNodeFile, EventLogDetails inEventLogs, String inTempFolderPath) {
	
	String nodeFileName = getNodeFileName(inEventLogs, "0");
	inNodeFile.setName(File.separator + nodeFileName + ".zip");
	String tempFileName = inTempFolderPath + File.separator + nodeFileName;
	File tempNodeFolder = new File(tempFileName);
	// mkdir only creates the last level. The parent temp folder is created in
	// copyNodeLogsToTempDirectory.
	if (!tempNodeFolder.exists()) {
		tempNodeFolder.mkdir();
	}
	File tempZipFile = new File(tempFileName + ".zip");
	copyFiles(inNodeFile, tempZipFile);


	List<FileType> logFileList = unzipFile(tempZipFile, tempNodeFolder.getPath());

	inEventLogs.setLogFiles(logFileList);

	// Only the downloaded archive is removed. The extracted files stay for processEventLogs.
	tempZipFile.delete();
}

/**
 * Drops any directory part of the entry name, whichever slash it uses, so every entry lands flat
 * in the output directory and entries with the same base name overwrite each other. Example:
 * logs/app.log gives startPos 4 and file name app.log. The size is reported in whole KB by integer
 * division, so 1500 bytes gives 1 and 500 bytes gives 0.
 */
private FileType extractEntryToOutputDir(ZipEntry inEntry, InputStream inStream, String inOutputDirName) throws IOException {
	String fileName = inEntry.getName();

	int startPos = Math.max(fileName.lastIndexOf('\\'), fileName.lastIndexOf('/'));
	if (startPos >= 0) {
		fileName = fileName.substring(startPos + 1);
	}
	// The output path is joined with a backslash.
	String extractedFile = inOutputDirName + '\\' + fileName;
	FileOutputStream fos = null;
	try {
		fos = new FileOutputStream(extractedFile);
		try {
			byte[] buf = new byte[1024];

			int read = 0;

			int length;

			// read returns -1 at end of entry. A 0 is only possible for a zero-length buffer, so
			// the >= 0 test copies every chunk until the end.
			while ((length = inStream.read(buf, 0, buf.length)) >= 0) {

				fos.write(buf, 0, length);

			}

		} finally {
			fos.close();
		}

	} catch (IOException ioe) {
		LOGGER.warn(ioe);
	}
	SizeType sizeType = new SizeType();
	sizeType.setValue(new File(extractedFile).length()/1024);
	sizeType.setUnit(UnitType.KB);
	FileType file = new FileType();
	file.setFilePath(extractedFile);
	file.setSize(sizeType);
	return file;
}

/**
 * Returns one FileType per entry, in archive order. An IOException while opening the archive or
 * reading an entry is logged, and the list built up to that point is returned.
 */
private List<FileType> unzipFile(File inZipFile, String inOutputDirName) {
	LOGGER.warn("Iterating over zip file : " + inZipFile.getName());

	File outputFile = new File(inOutputDirName);
	List<FileType> logFileList = new ArrayList<>();
	// Creates the target folder when copyFilesToTempDir has not already done so.
	if (!outputFile.exists()) {
		outputFile.mkdir();
	}

	try {
		ZipFile file = new ZipFile(inZipFile);
		try {
			Enumeration<? extends ZipEntry> entries = file.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				logFileList.add(extractEntryToOutputDir(entry, file.getInputStream(entry), inOutputDirName));
			}
		} finally {
			file.close();
		}

	} catch (IOException ioe) {
		LOGGER.warn(ioe);
	}
	return logFileList;
}

/**
 * Shows dialogs and throws nothing, and does nothing unless hasError reports true. When the only
 * message is the request-not-fulfilled key, it is shown as an error option dialog. Otherwise every
 * message is converted into one BizViolation and shown under the generic application error title.
 */
@Override
public void checkAndThrowNodeErrors(MessageCollector inResponse) {

	if (inResponse.hasError()) {
		if (inResponse.getMessageCount() == 1
				&& inResponse.containsMessage(AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED)) {
			OptionDialog.showError(AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED,
					FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS);
		} else {
			BizViolation bv = CarinaUtils.convertToBizViolation(inResponse);
			MessageDialog.showMessageDialog(new MetafieldUserMessageImp(bv), null,
					FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		}
	}
}

/**
 * Maps the event's FileType entries to their paths and delegates to downloadNamedLogs. The result
 * is null on failure, with messages in inNodeResponse.
 */
@Override
public FileTransferObject extractEventLogsFromNode(EventLogDetails inEventLogs, UserContext inUserContext, MessageCollector inNodeResponse) {
	
	List<String> logFiles = inEventLogs.getLogFiles().stream().map(fileItem -> fileItem.getFilePath()).collect(Collectors.toList());
	FileTransferObject nodeFile = downloadNamedLogs(inUserContext, inNodeResponse, inEventLogs.getNodeName(), inEventLogs.getFromMillis(), 
			inEventLogs.getToMillis(), logFiles);
	return nodeFile;
}

@Override
public String getTempFolderPath() {
	// The single temp location shared by the download, unzip and zip steps, so they all resolve
	// the same folder.
	return System.getProperty("java.io.tmpdir");
}

@Override
public String getNodeFileName(EventLogDetails inEventLogs, String inFileIdx) {
	String logDateFormat = _sdf.format(new Date(inEventLogs.getFromMillis()));
	return inEventLogs.getNodeName() + "_" + inEventLogs.getEventName() + "_Logs_" + logDateFormat + ("0".equals(inFileIdx) ? "" :"_"+inFileIdx);
}

/**
 * Events with a null file list are skipped. Each event gets its own BizResponse, so one failing
 * node does not stop the others, and only failing events' messages are copied into inResponse.
 */
@Override
public void copyNodeLogsToTempDirectory(List<EventLogDetails> inEventLogList, MessageCollector inResponse) {
	// Read once, before the lambda, and reused for every event's user context.
	RequestContext reqContext = PresentationContextUtils.getRequestContext();
	/*
	 * get the temporary folder path based on the OS
	 */
	String tempFolderPath = getTempFolderPath();
	LOGGER.warn("temp folder path is: " + tempFolderPath);
	// Creates the temp folder if it is absent; only the last path level is made.
	File tempFolder = new File(tempFolderPath);
	if (!tempFolder.exists()) {
		tempFolder.mkdir();
	}
	inEventLogList.stream().filter(eventLogs -> eventLogs.getLogFiles() != null).forEach(eventLogs -> {
		MessageCollector nodeResponse = new BizResponse();

		/*
		 * Retrieve event logs from the Server Node
		 */
		FileTransferObject nodeFile = extractEventLogsFromNode(eventLogs, reqContext.getUserContext(), nodeResponse);
		// downloadNamedLogs returns null without an error only when the node lookup found nothing,
		// because handleException appends a message for every throwable. This line makes that case
		// visible.
		if (nodeFile == null && !nodeResponse.hasError()) {
			nodeResponse.appendMessage(BizFailure.create(NODE_CONFIG_NOT_FOUND_FOR_NODE + eventLogs.getNodeName()));
		}

		if (!nodeResponse.hasError()) {
			/*
			 * Download the logs from ServerNode to Temp Directory locally
			 */
			copyFilesToTempDir(nodeFile, eventLogs, tempFolderPath);
		} else {
			MessageCollectorUtils.appendMessages(inResponse, nodeResponse);
		}

	});

}

/**
 * Expects the event to already list local files from copyNodeLogsToTempDirectory. It trims them to
 * the window, zips them to <tmp>/<name><zip extension>, then deletes the inputs so only the zip
 * remains. Returns null if zipping or deleting throws; the exception is logged. The index keeps
 * names apart: 0 gives the bare name, 1 appends _1.
 */
@Override
public File processEventLogs(EventLogDetails inEventLogs, int inRequestIdx, MessageCollector inNodeResponse) {
	File filteredLogFile = null;
	String fileIdx = String.valueOf(inRequestIdx);
	String nodeFileName = getNodeFileName(inEventLogs, fileIdx);
	/*
	 * filters the log files to the requested time range
	 */
	List<File> filteredLogFileList = checkAndFilterLogContents(inEventLogs);

	/*
	 * Compresses the filtered logs to a zip file in a temporary folder
	 */
	try {
		File outputZipFile = new File(getTempFolderPath() + File.separator + nodeFileName + FileTypeEnum.ZIP.getExtension());
		filteredLogFile = createZipFile(filteredLogFileList, outputZipFile);
		// Deletes every input, including files that were kept whole without filtering.
		for (File filteredLog : filteredLogFileList) {
			filteredLog.delete();
		}
	}catch (Exception e){
		LOGGER.warn(e);
	}
	return filteredLogFile;
}

/**
 * Opens a file chooser limited to the zip extension and suggesting the zip's name. It then hands
 * FileTransferUtil a handler that supplies the bytes and logs the outcome.
 */
@Override
public void downloadLogZipFile(final String inFileName, File inZipFile) {
	
	// A final alias is needed because the anonymous handler below captures it and the parameter is
	// not declared final.
	final File inZipFileNew = inZipFile;
	String filterExtensions[] = { FileTypeEnum.ZIP.getExtension() };
	Object fcConfig = FileChooserHelper.getSelectedFileFilteredFileChooser(
			FrameworkUiPropertyKeys.DIALOG__NODEINFO_DOWNLOAD_LOGS, 
			filterExtensions, inZipFile.getName());
	
	FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
		
	@Override
	protected byte[] prepareData() throws IOException {
		// A zero-length zip yields an empty array and is left on disk. Otherwise the file is read
		// whole and deleted in the finally block, even when the read fails.
		if (inZipFileNew.length() != 0) {
			byte[] bytesArray = new byte[(int) inZipFileNew.length()];
			FileInputStream fis = new FileInputStream(inZipFileNew);
			try {
				fis.read(bytesArray);
			} catch (IOException inE) {
				LOGGER.warn("Error while downloading zip file ("+inFileName+".zip) : " + inE);
				throw inE;
			} finally  {
			fis.close();
			inZipFileNew.delete();
			}
			return bytesArray;
		}
		return new byte[0];
	}
	
	// Only logs the client path the bytes were stored to.
	@Override
	protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
			LOGGER.warn("Schema File (" + inFileName + ") file is downloaded to " + inToClientAbsoluteFilePath
					+ " successfully..");
	}
		
	@Override
	protected void safeOnFailure(Exception inReason) {
			LOGGER.warn("Download of schema File (" + inFileName + ") failed due to : " + inReason);
			super.safeOnFailure(inReason);
	}
	}, fcConfig);
}
	
	/**
	 * Takes the default client properties from the jndiClientConfigFactory bean's valueOf() and
	 * defers to the protected overload, which decides between a local and a remote read.
	 */
	@Override
	@Nullable
	public String getBeanAttribute(@NotNull final UserContext inUserContext,
								   @NotNull final MessageCollector inOutMessageCollector,
								   @NotNull final Serializable inNodeId,
								   @NotNull final String inBeanId,
								   @NotNull final MetafieldId inFieldId) {
		IJNDIClientConfigFactory clientConfig = (IJNDIClientConfigFactory)Roastery.getBean("jndiClientConfigFactory");
		return getBeanAttribute(inUserContext, inOutMessageCollector, clientConfig.valueOf(), inNodeId, inBeanId, inFieldId);
	}

	/**
	 * Skips the node lookup and local check and always reads over REST from the given URL, with
	 * default client properties.
	 */
	@Override
	@Nullable
    public String getBeanAttributeByNodeURL(@NotNull final UserContext inUserContext,
											@NotNull final MessageCollector inOutMessageCollector,
											@NotNull final String inNodeURL,
											@NotNull final String inBeanId,
											@NotNull final MetafieldId inFieldId) {
		IJNDIClientConfigFactory clientConfig = (IJNDIClientConfigFactory)Roastery.getBean("jndiClientConfigFactory");
		return processBeanAttributeRequest(inUserContext, inOutMessageCollector, clientConfig.valueOf(), inNodeURL, inBeanId, inFieldId);
    }

	
	
	/**
	 * Overloaded function to reuse User Defined fast timeOut configuration, instead of system properties default ones.
	 */
	@Nullable
    protected String getBeanAttribute(@NotNull final UserContext inUserContext,
									  @NotNull final MessageCollector inOutMessageCollector,
									  @NotNull final Map<String,Object> inJNDIClientProperties,
									  @NotNull final Serializable inNodeId,
									  @NotNull final String inBeanId,
									  @NotNull final MetafieldId inFieldId) {
		ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		// The Boolean is unboxed at the branch below, after the error check has returned on
		// failure.
		Boolean isNodeLocal = systemNodeBizDelegate.isNodeLocal(inUserContext, mc, inNodeId);
		if (mc.hasError()) {
			MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
			return null;
		}
		if (isNodeLocal) {
			return _beanAttributeResource.getBeanAttribute(inBeanId, inFieldId.getFieldId());
		} else {
			String nodeUrl = systemNodeBizDelegate.getNodeUrl(inUserContext, mc, inNodeId);
			if (mc.hasError()) {
				MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
				return null;
			}
			String textEntity = processBeanAttributeRequest(inUserContext, inOutMessageCollector, inJNDIClientProperties, nodeUrl, inBeanId, inFieldId);
			return (textEntity == null ? inOutMessageCollector.toString() : textEntity);
		}
	}

	/**
	 * Sends the bean id and qualified attribute id as query parameters. Requesting a
	 * ClientResponse stops Jersey from throwing on error statuses, so any non-200 status is
	 * rethrown as UniformInterfaceException for handleException to map; a 401 becomes an
	 * authentication message. Returns null on failure. The node name is passed as an empty string.
	 */
	@Nullable
	protected String processBeanAttributeRequest(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector,
												 @NotNull final Map<String,Object> inJNDIClientProperties, @NotNull final String inNodeURL,
												 @NotNull final String inBeanId, @NotNull final MetafieldId inFieldId) {
		String textEntity = null;
		try {
			WebResource res = RESTUtils.prepareWebResource(inNodeURL,
						  "rest/diagnostics/beanAttribute", inJNDIClientProperties)
					.queryParam(RWS_BEAN_ID, inBeanId)
					.queryParam(RWS_ATTRIBUTE_NAME, inFieldId.getQualifiedId());

			ClientResponse response = res.type("text/plain").header(USER_ID, inUserContext.getUserId()).get(ClientResponse.class);
			if (response.getClientResponseStatus() != ClientResponse.Status.OK) {
				throw new UniformInterfaceException(response);
			}
			textEntity = response.getEntity(String.class);
		}
		catch (Throwable t) {
			handleException(t, inOutMessageCollector, "", "Bean Attribute");
		}
		return textEntity;
	}

	/**
	 * Each node gets its own collector. Failing nodes are logged, their messages copied, and they
	 * are skipped, so the result can be shorter than the input and positions need not match node
	 * ids.
	 */
	@Override
	public List<String> getSelfDiagnosis(@NotNull final UserContext inUserContext,
										 @NotNull final MessageCollector inOutMessageCollector,
										 @NotNull final Serializable[] inNodeIds) {
		final List<String> nodesDiag = new ArrayList<>(inNodeIds.length);
		for (Serializable nodeId : inNodeIds) {
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			String currentNodeDiag = getBeanAttribute(inUserContext,
					mc,
					nodeId,
					"systemDiagnosticMBean",
					DiagnosticBizMetafield.DO_SELF_DIAGNOSIS);
			if (mc.hasError()) {
				LOGGER.error("Aborting Self Diagnosis for node with Gkey '" + nodeId + " due to remote node error.");
				MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
				continue;
			}
			nodesDiag.add(currentNodeDiag);
		}
		return nodesDiag;
	}

	/**
	 * Lists servlet nodes in a transaction and returns one entry per non-local node. An active
	 * node with a URL is queried with this node's name and current time. A failed query becomes a
	 * NODE UNREACHABLE placeholder, and its messages go to a throwaway collector. Other nodes get
	 * NODE plus their status key.
	 */
	@Override
	public List<SNTPResource> getServerTime(@NotNull final UserContext inUserContext,
								   @NotNull final MessageCollector inOutMessageCollector){

		// A one-element array lets the anonymous callback hand its result out, since captured
		// locals must be effectively final.
		final Object[] response = new Object[1];

		PersistenceTemplate template = new PersistenceTemplate(inUserContext);
		MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				response[0] = NodeConfig.findNodesOfType(ServerModeEnum.SERVLET);
			}
		});

		// Transaction messages reach the caller, but the method carries on with the result.
		MessageCollectorUtils.appendMessages(inOutMessageCollector, messageCollector);

		List<NodeConfig> servletNodes = (List)response[0];
		final List<SNTPResource> serverTimeInfo = new ArrayList<>(servletNodes.size());

		String requesterName = ClusterNodeUtils.getUniqueNodeName();
		for(NodeConfig server : servletNodes){
			if (!server.getNodeIsLocal()) {
				String inNodeURL = server.getNodecfgNodeURL();
				SNTPResource sntpRes;
				if (StringUtils.isNotEmpty(inNodeURL) && (NodeStatusTypeEnum.ACTIVE == server.getNodecfgStatus())){
					try {
						WebResource res = RESTUtils.prepareWebResource(inNodeURL, "rest/diagnostics/sntp")
								.queryParam(RWS_PARAM_REQUESTER_NAME, requesterName)
								.queryParam(RWS_PARAM_REQUESTER_TS, String.valueOf(System.currentTimeMillis()));
						sntpRes = res.accept(MediaType.APPLICATION_XML_TYPE)
								.header(USER_ID, inUserContext.getUserId()).get(SNTPResource.class);
					}
					catch (Throwable t) {
						MessageCollector mc = MessageCollectorFactory.createMessageCollector();
						handleException(t, mc, server.getNodecfgNodeName(), "Bean Attribute");
						sntpRes = new SNTPResource(server.getNodecfgNodeName());
						sntpRes.setNodeStatus("NODE UNREACHABLE");
					}
				}else {
					//Fill with basic data
					sntpRes = new SNTPResource(server.getNodecfgNodeName());
					sntpRes.setNodeStatus("NODE "+server.getNodecfgStatus().getKey());
				}
				serverTimeInfo.add(sntpRes);
			}
		}
		return serverTimeInfo;
	}

	/**
	 * Checks every node that has a URL, is not DEACTIVATED and runs in servlet mode, using client
	 * time parameters 700 and 2000. Each node gets up to three attempts, stopping at the first
	 * reply. No reply records a failed-access time with an unreachable message naming this node. A
	 * reply that differs from the stored status records a failed access with an inconsistency
	 * warning. The stored status itself is not changed.
	 */
	@Override
	public void updateNodeStatus(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector) {
		//Fetch qualifying nodes, basically details: node url and status
		DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig");
		Junction andCondition = new Conjunction();
		andCondition.add(PredicateFactory.isNotNull(SystemField.NODECFG_NODE_U_R_L));
		andCondition.add(PredicateFactory.ne(SystemField.NODECFG_STATUS, NodeStatusTypeEnum.DEACTIVATED));
		andCondition.add(PredicateFactory.eq(SystemField.NODECFG_SERVER_MODE, ServerModeEnum.SERVLET));
		dq.addDqPredicate(andCondition);
		List<NodeConfig> servers = getQualifiedServlets(inUserContext, inOutMessageCollector, dq);

		MessageCollector mc = null;
		IJNDIClientConfigFactory clientConfig = (IJNDIClientConfigFactory)Roastery.getBean("jndiClientConfigFactory");
		// These parameters go to the overload that accepts client properties, so status checks use
		// them instead of the defaults.
		Map<String,Object> configProperties = clientConfig.registerNewTimeParameters(700, 2000);

		//Record a failed access when a node is unreachable or its status differs from the DB status
		for (NodeConfig server : servers){
			String currentNodeStatus = null;
			// mc keeps the collector from the last attempt. Example: attempt 1 fails and attempt 2
			// replies, so mc holds attempt 2's clean collector and the status is compared.
			for(int tries = 0; tries < 3; tries++){
				mc = MessageCollectorFactory.createMessageCollector();
				currentNodeStatus = getBeanAttribute(inUserContext,
						mc,
						configProperties,
						server.getNodecfgGkey(),
						"systemDiagnosticMBean",
						DiagnosticBizMetafield.NODE_STATUS);
				if (!mc.hasError()){ //Don't iterate if node replied.
					break;
				}
			}

			FieldChanges fldChanges = new FieldChanges();
			if (mc.hasError()) {
				//Node can't be reached, record the failed access in DB
				fldChanges.setFieldChange(SystemField.NODECFG_LAST_FAILED_ACCESS_TIME, new Date(System.currentTimeMillis()));
				fldChanges.setFieldChange(SystemField.NODECFG_LAST_FAILED_ACCESS_ERRORS,
						FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.ERROR__NODE_UNREACHABLE, new Object[]{ClusterNodeUtils.getUniqueNodeName()}));
			}else{
				// A matching status skips the update entirely, leaving earlier failed-access
				// fields untouched.
				if (server.getNodecfgStatus() == NodeStatusTypeEnum.getEnum(currentNodeStatus)){
					continue;
				}
				fldChanges.setFieldChange(SystemField.NODECFG_LAST_FAILED_ACCESS_TIME, new Date(System.currentTimeMillis()));
				fldChanges.setFieldChange(SystemField.NODECFG_LAST_FAILED_ACCESS_ERRORS,
						FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.WARN__NODE_STATUS_INCONSISTENT));
			}

			// Both branches above set two fields, so an update is requested for every node that
			// reaches here.
			if (fldChanges.getFieldChangeCount() > 0) {
				CrudDelegate.requestUpdate(inUserContext, "NodeConfig", server.getPrimaryKey(), fldChanges);
			}
		}

	}

	/**
	 * Starts a timed network test on the named node, passing the target host, port, timeout and
	 * duration. Only the HTTP status is checked; a non-200 adds a generic node-info error and the
	 * body is ignored. An unknown node adds a no-name failure after any lookup messages.
	 */
	@Override
	public void startNetworkTest(@NotNull final UserContext inUserContext,
			@NotNull final MessageCollector inOutMessageCollector, @NotNull final String inNodeName,
			@NotNull final Integer inMeasureTime, @NotNull final String inTargetHostName,
			@NotNull final Integer inPortNumber, @NotNull final Integer inTimeout) {
		NodeConfig node = getTargetNodeInfo(inUserContext, inOutMessageCollector, inNodeName);
		if (node == null) {
			inOutMessageCollector.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.NODEINFO_NETWORK_NONAME_ERROR, null));
			return;
		}
		
		try {
			WebResource res = RESTUtils.prepareWebResource(node.getNodecfgNodeURL(), "rest/diagnostics/networktest/network")
                    .queryParam(RWS_PARAM_DURATION, inMeasureTime.toString())
                    .queryParam(RWS_PARAM_TARGET_NODE, inTargetHostName)
                    .queryParam(RWS_PARAM_PORT, inPortNumber.toString())
                    .queryParam(RWS_PARAM_TIMEOUT, inTimeout.toString());

			ClientResponse resp = res.type(MediaType.TEXT_PLAIN)
			                         .accept(MediaType.APPLICATION_OCTET_STREAM_TYPE)
			                         .header(USER_ID, inUserContext.getUserId()).get(ClientResponse.class);
			
			// get(ClientResponse.class) does not throw on error statuses, so this explicit check
			// is the only way a rejected request is reported.
			if (resp.getClientResponseStatus() != ClientResponse.Status.OK) {
				inOutMessageCollector.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
			}
		}
		catch (Throwable t) {
			LOGGER.error("Cannot obtain REST response : " + t);
			handleException(t, inOutMessageCollector, inNodeName, "TestNetwork");
		}
	}

    /**
     * Same flow as startNetworkTest, sending only the duration, to the measure endpoint.
     */
    @Override
    public void startDbThroughputMeasurements(@NotNull final UserContext inUserContext,
            @NotNull final MessageCollector inOutMessageCollector, @NotNull final String inNodeName,
            @NotNull final Integer inMeasureTime) {
        NodeConfig node = getTargetNodeInfo(inUserContext, inOutMessageCollector, inNodeName);
        if (node == null) {
            inOutMessageCollector.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.NODEINFO_NETWORK_NONAME_ERROR, null));
            return;
        }

        try {
            WebResource res = RESTUtils.prepareWebResource(node.getNodecfgNodeURL(), "rest/diagnostics/networktest/measure")
                    .queryParam(RWS_PARAM_DURATION, inMeasureTime.toString());

            ClientResponse resp = res.type(MediaType.TEXT_PLAIN)
                    .accept(MediaType.APPLICATION_OCTET_STREAM_TYPE)
                    .header(USER_ID, inUserContext.getUserId()).get(ClientResponse.class);
            
            if (resp.getClientResponseStatus() != ClientResponse.Status.OK) {
                inOutMessageCollector.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.DIALOG__NODEINFO_ERROR, null));
            }
        }
        catch (Throwable t) {
            LOGGER.error("Cannot obtain REST response : " + t);
            handleException(t, inOutMessageCollector, inNodeName, "DatabaseThroughputMeasurements");
        }
    }

    /**
	 * Trigger the given operation(inURI) on the selected nodes(specified by
	 * inSelectedNodeURLs)
	 */
	private void doActionOnSpecificNodes(@NotNull final List<Serializable> inSelectedNodeURLs, @NotNull final String inURI, @NotNull final UserContext inUserContext) {
		for (Serializable selectedNodeURL : inSelectedNodeURLs) {
			doActionOnSpecificNode(selectedNodeURL, inURI, inUserContext, null);
		}
	}
	
	/**
	 * Posts reset to each selected node.
	 */
	@Override
	public void startAllSystemCachesOnSpecificNodes(@NotNull final List<Serializable> inSelectedNodeURLs, @NotNull final UserContext inUserContext) {
		doActionOnSpecificNodes(inSelectedNodeURLs, "rest/diagnostics/datacacheactions/reset", inUserContext);
	}	
	
	/**
	 * Posts clear to each selected node.
	 */
	@Override
	public void stopAllSystemCachesOnSpecificNodes(@NotNull final List<Serializable> inSelectedNodeURLs, @NotNull final UserContext inUserContext) {
		doActionOnSpecificNodes(inSelectedNodeURLs, "rest/diagnostics/datacacheactions/clear", inUserContext);
	}

	/**
	 * Posts resetCustom to each selected node.
	 */
	@Override
	public void startAllCustomCachesOnSpecificNodes(@NotNull final List<Serializable> inSelectedNodeURLs, @NotNull final UserContext inUserContext) {
		doActionOnSpecificNodes(inSelectedNodeURLs, "rest/diagnostics/datacacheactions/resetCustom", inUserContext);
	}

	/**
	 * Posts clearCustom to each selected node.
	 */
	@Override
	public void stopAllCustomCachesOnSpecificNodes(@NotNull final List<Serializable> inSelectedNodeURLs, @NotNull final UserContext inUserContext) {
		doActionOnSpecificNodes(inSelectedNodeURLs, "rest/diagnostics/datacacheactions/clearCustom", inUserContext);
	}


	/**
	 * Posts rebuildDataCacheBasedOnGroups to the node, with the configured timeout.
	 */
	@Override
	public void enableCacheOnSpecificNode(@NotNull final String inSelectedNodeURL, @NotNull final UserContext inUserContext) {
		doActionOnSpecificNode(inSelectedNodeURL, "rest/diagnostics/datacacheactions/rebuildDataCacheBasedOnGroups", inUserContext, null);
	}
	
	/**
	 * Posts rebuildDataCacheBasedOnGroups to the node, with the configured timeout.
	 */
	@Override
	public void disableCacheOnSpecificNode(@NotNull final String inSelectedNodeURL, @NotNull final UserContext inUserContext) {
		doActionOnSpecificNode(inSelectedNodeURL, "rest/diagnostics/datacacheactions/rebuildDataCacheBasedOnGroups", inUserContext, null);
	}

	/**
	 * Posts clearAndStopConsumer with the configured timeout.
	 */
	@Override
	public void disableCacheAndStopConsumerOnSpecificNode(@NotNull final String inSelectedNodeURL, @NotNull final UserContext inUserContext) {
		doActionOnSpecificNode(inSelectedNodeURL, "rest/diagnostics/datacacheactions/clearAndStopConsumer", inUserContext,null);
	}
	
	/**
	 * Same as the two-argument form, but a non-null timeout in seconds replaces the configured
	 * read timeout.
	 */
	@Override
	public void disableCacheAndStopConsumerOnSpecificNode(@NotNull final String inSelectedNodeURL, 
	                                                      @NotNull final UserContext inUserContext, 
	                                                      @Nullable Integer inTimeoutInSec) {
		LOGGER.warn("Center node requests the cluster node to shut down its LDC: "+inSelectedNodeURL);
		doActionOnSpecificNode(inSelectedNodeURL, "rest/diagnostics/datacacheactions/clearAndStopConsumer", inUserContext,inTimeoutInSec);
	}

	/**
	 * An empty or null URL is logged and ignored. The read timeout in seconds comes from the
	 * argument or LIVE_DATA_CACHE_RESET_READ_TIMEOUT and is converted to milliseconds, so 30
	 * becomes 30000. The action is an empty POST whose text reply is only logged. A timeout cause
	 * is logged as an error, other connection failures at info level. Nothing is returned or
	 * reported to a collector.
	 */
	private void doActionOnSpecificNode(@NotNull final Serializable inNodeURL, @NotNull final String inActionURI, @NotNull final UserContext inUserContext, @Nullable Integer inTimeoutInSec) {
		String nodeURL = (String) inNodeURL;
		if ( StringUtils.isEmpty(nodeURL)){
			LOGGER.info("No action carried out because the nodeURL was empty");
			return;
		}
		long readTimeOutSec = (inTimeoutInSec != null) ? inTimeoutInSec : FrameworkConfig.LIVE_DATA_CACHE_RESET_READ_TIMEOUT.getValue(inUserContext);
		// The multiplication is done in long before the cast to int.
		int readTimeOutMs = (int) (readTimeOutSec * 1000L);
		try {
			String userId = inUserContext.getUserId();
			WebResource res = RESTUtils.prepareWebResource(nodeURL, inActionURI, 2000, readTimeOutMs);
			String resp = res.accept("text/plain")
					.header(USER_ID, userId).post(String.class);
			LOGGER.warn(resp);
		} catch (ClientHandlerException ex) {
			if ( ex.getCause() instanceof SocketTimeoutException){
				LOGGER.error(String.format("DataCache >%s< timed out after %d seconds, either investigate the node, or increase LIVE_DATA_CACHE_RESET_READ_TIMEOUT",nodeURL, readTimeOutSec));
			} else {
				LOGGER.info(String.format("Unable to connect to >%s< Is that node running?", nodeURL), ex);
			}
		} catch (Exception inEx) {
			LOGGER.error(inEx);
		}
	}

	/**
	 * Getting Unified Connection Pool (UCP) information of a node
	 */
	@Override
	@Nullable
	public UcpDsList getUcpDataSourceList(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector,
			@NotNull final String inNodeName) {

		UcpDsList dsList = (UcpDsList) getDataSourceList(inUserContext, inOutMessageCollector, inNodeName,
				"rest/diagnostics/datasourcelist/ucp");

        if (dsList == null || dsList.getDs().isEmpty()) {
            inOutMessageCollector.appendMessage(MessageLevel.INFO, AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED, null, null);
        }

		return dsList;
	}

	/**
	 * Getting Tomcat information of the node
	 */
	@Override
	@Nullable
	public TomcatDsList getTomcatDataSourceList(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector,
			@NotNull final String inNodeName) {

		TomcatDsList dsList = (TomcatDsList) getDataSourceList(inUserContext, inOutMessageCollector, inNodeName,
				"rest/diagnostics/datasourcelist/tomcat");

        if (dsList == null || dsList.getDs().isEmpty()) {
            inOutMessageCollector.appendMessage(MessageLevel.INFO, AllOtherFrameworkPropertyKeys.INFO__REQUEST_NOT_FULFILLED, null, null);
        }

		return dsList;
	}

	/**
	 * An unknown node adds a not-found failure naming it. Every throwable, including JAXB errors
	 * from the internal helper, goes through handleException, and null is returned.
	 */
	@Nullable
	@Override
	public ExecutionsOfNode getExecutionsOfNode(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector, @NotNull final String inNodeName) {
        ExecutionsOfNode executionsOfNode = null;
        try {
            NodeConfig targetNode = getTargetNodeInfo(inUserContext, inOutMessageCollector, inNodeName);
            if (targetNode == null) {
                inOutMessageCollector.appendMessage(BizFailure.create(NODE_CONFIG_NOT_FOUND_FOR_NODE + inNodeName));
            } else {
                WebResource.Builder webResource = createWebResource(inUserContext, targetNode);
                executionsOfNode = getExecutionsOfNodeInternal(webResource);
            }
        } catch (Throwable t) {
            LOGGER.error("Problem trying to get executions of node " + inNodeName, t);
            handleException(t, inOutMessageCollector, inNodeName, "getExecutionsOfNode");
        }
        return executionsOfNode;
	}

	/**
	 * Uses the given URL directly, with no node lookup. The yard keys go as one JSON query
	 * parameter; Gson turns [1, 2, 3] into "[1,2,3]". The POST has no body. Returns null on
	 * failure.
	 */
	@Override
	public String getLiveDataCachesOfNode(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector,
										  @NotNull final String inNodeName, @NotNull final String inNodeUrl,
										  @NotNull final List<Long> inNodeYardGkeys) {
		String liveDataCaches = null;
		try {
			Gson gson = new Gson();
			String scopedYardGkeysInJson = gson.toJson(inNodeYardGkeys);
			WebResource res = RESTUtils.prepareWebResource(inNodeUrl, "rest/diagnostics/datacacheactions/getNodeLiveDataCaches")
										.queryParam(RWS_PARAM_NODE_NAME, inNodeName)
										.queryParam(NODE_YARD_GKEYS, scopedYardGkeysInJson);
			liveDataCaches = res.accept("text/plain").header(USER_ID, inUserContext.getUserId()).post(String.class);
		} catch (Exception inE) {
			LOGGER.error("Problem trying to get live data caches of node " + inNodeName, inE);
			handleException(inE, inOutMessageCollector, inNodeName, "getExecutionsOfNode");
		}
		return liveDataCaches;
	}

	/**
	 * Same pattern as getLiveDataCachesOfNode, adding the node's IP address as a further query
	 * parameter.
	 */
	@Override
	public String getNodeCacheStatus(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector,
			@NotNull final String inNodeName, @NotNull final String inNodeIpAddress, 
			@NotNull final String inNodeUrl, @NotNull final List<Long> inNodeYardGkeys) {
		String nodeCacheStatus = null;
		try {
			Gson gson = new Gson();
			String scopedYardGkeysInJson = gson.toJson(inNodeYardGkeys);
			WebResource res = RESTUtils.prepareWebResource(inNodeUrl, "rest/diagnostics/datacacheactions/getNodeCacheStatus")
										.queryParam(RWS_PARAM_NODE_NAME, inNodeName)
										.queryParam(RWS_PARAM_NODE_IP_ADDRESS, inNodeIpAddress)
										.queryParam(NODE_YARD_GKEYS, scopedYardGkeysInJson);
			nodeCacheStatus = res.accept("text/plain").header(USER_ID, inUserContext.getUserId()).post(String.class);	
		} catch (Exception inE) {
			LOGGER.error("Problem trying to get live data cache status of node " + inNodeName, inE);
			handleException(inE, inOutMessageCollector, inNodeName, "getNodeCacheStatus");
		}
		return nodeCacheStatus;
	}

	/**
	 * Concatenates each node's text reply, each followed by a line separator. A failing node adds
	 * an error line to the text and messages to the collector, then the loop moves on, so the
	 * string always has one block per URL.
	 */
	@Override
	public String getLiveDataCacheIntegrityCheckLogsFromSpecificNodes(
			@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector,
			@NotNull final List<Serializable> inSelectedNodeURLs) {
		
		StringBuilder integrityLogs = new StringBuilder();
		
		for (Serializable nodeUrl : inSelectedNodeURLs) {
			String selectedNodeUrl = (String) nodeUrl;
			try {
				// The guard avoids building the message when debug logging is off.
				if(LOGGER.isDebugEnabled()) {
					LOGGER.debug("Fetching Live data cache integrity logs for node url:"+nodeUrl);
				}
				WebResource res = RESTUtils.prepareWebResource(selectedNodeUrl, "rest/diagnostics/datacacheactions/getNodeCacheIntegrityCheckLogs");
				String nodeLogs =res.accept("text/plain").header(USER_ID, inUserContext.getUserId()).post(String.class);
				integrityLogs.append(nodeLogs+System.lineSeparator());
			} catch (Exception inE) {
				String errorMessage = "Problem trying to get live data cache integrity check logs for node:" + selectedNodeUrl;
				LOGGER.error(errorMessage, inE);
				integrityLogs.append(errorMessage+" , error:"+inE.getMessage() +System.lineSeparator());
				handleException(inE, inOutMessageCollector, selectedNodeUrl, "getLiveDataCacheIntegrityCheckLogsFromSpecificNodes");
			}
		}
	    return integrityLogs.toString();
	}

	/**
	 * Builds the getCurrentExecutions request with fixed timeout arguments 3000 and 6000,
	 * expecting XML and carrying the user header. It is package-visible and kept apart from the
	 * request itself.
	 */
	WebResource.Builder createWebResource(UserContext inUserContext, NodeConfig inTargetNode) {
		WebResource res = RESTUtils.prepareWebResource(inTargetNode.getNodecfgNodeURL(),
				"rest/diagnostics/backgroundJob/getCurrentExecutions", 3000, 6000);
		return res.accept(MediaType.APPLICATION_XML_TYPE).header(USER_ID, inUserContext.getUserId());
	}

	/**
	 * Performs the GET and unmarshals the XML. HTTP, connection and JAXB errors propagate to
	 * getExecutionsOfNode's catch.
	 */
	@Nullable
	ExecutionsOfNode getExecutionsOfNodeInternal(@NotNull final WebResource.Builder inWebResource) throws JAXBException {
		ExecutionsOfNode executionsOfNode = null;
		String xmlResponse = inWebResource.get(String.class);

		JAXBContext jaxbContext = JAXBContext.newInstance("com.talbero.framework.rest.beans");
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		executionsOfNode = (ExecutionsOfNode) unmarshaller.unmarshal(new StringReader(xmlResponse));

		return executionsOfNode;
	}

	/**
	 * Shared by the data-source list getters. It returns the raw unmarshalled root, which the
	 * caller casts, or null. An unknown node adds a no-name failure. HTTP and connection errors
	 * are mapped as in getLogList, with the data-source dialog title in the unavailable message.
	 */
	@Nullable
	private Object getDataSourceList(@NotNull final UserContext inUserContext, @NotNull final MessageCollector inOutMessageCollector,
			@NotNull final String inNodeName, @NotNull final String inPath) {

		NodeConfig targetNode = getTargetNodeInfo(inUserContext, inOutMessageCollector, inNodeName);
		if (targetNode == null) {
			inOutMessageCollector.appendMessage(BizFailure.create(FrameworkUiPropertyKeys.NODEINFO_NETWORK_NONAME_ERROR, null));
			return null;
		}
		Object dsList = null;

		// Preparing REST web resource
		WebResource res = RESTUtils.prepareWebResource(targetNode.getNodecfgNodeURL(), inPath);

		try {
			// Prepare REST request
			String xmlResponse = res.accept(MediaType.APPLICATION_XML_TYPE).header(USER_ID, inUserContext.getUserId())
					.get(String.class);
			// Unmarshall REST xmlResponse
			JAXBContext jaxbContext = JAXBContext.newInstance("com.talbero.framework.rest.beans");
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			dsList = unmarshaller.unmarshal(new StringReader(xmlResponse));
		} catch (UniformInterfaceException uie) {
			LOGGER.error("REST datasourcelist failed. REST status (" + uie.getResponse().getStatus() + "). Exception: "
					+ uie.getMessage());
			if (412 == uie.getResponse().getStatus()) {
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
						AllOtherFrameworkPropertyKeys.FAILURE__REMOTE_NODE_REQUEST_FAILED, null,
						new Object[] {inNodeName, new Long(412L), uie.getResponse().getEntity(String.class) });
			} else if (Response.Status.UNAUTHORIZED.getStatusCode() == uie.getResponse().getStatus()) {
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
						AllOtherFrameworkPropertyKeys.ERROR__SERVICE_AUTH_FAILED, null, null);
			} else {
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
						null, new Object[] { uie });
			}
		} catch (ClientHandlerException che) {
			inOutMessageCollector
					.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.ERROR__SERVICE_NOT_AVAILABLE, null,
							new Object[] {FrameworkPresentationUtils
									.getTranslation(FrameworkUiPropertyKeys.DIALOG__GET_DATASOURCE_LIST),
									inNodeName, che.getMessage() });
		} catch (JAXBException je) {
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS, null,
					new Object[] { je });
		}

		return dsList;

	}

	/**
	 * Looks the node up by name inside a transaction, copies any transaction messages to the
	 * caller, and returns null when none is found. An empty result adds no message itself, which
	 * is why callers add their own.
	 */
	NodeConfig getTargetNodeInfo(UserContext inUserContext, MessageCollector inOutMessageCollector, final String inNodeName) {
		final NodeConfig[] node = new NodeConfig[1];
		PersistenceTemplate template = new PersistenceTemplate(inUserContext);

		MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {
			public void doInTransaction() {
				node[0] = NodeConfig.findNode(inNodeName);
			}
		
		});
		MessageCollectorUtils.appendMessages(inOutMessageCollector, messageCollector);
		return node[0];
	}

	/**
	 * Runs the given domain query in a transaction and casts the untyped result to a NodeConfig
	 * list.
	 */
	private static List<NodeConfig> getQualifiedServlets(@NotNull final UserContext inUserContext,
			final MessageCollector inOutMessageCollector, final DomainQuery inDq) {

		final Object[] result = new Object[1];
		PersistenceTemplate template = new PersistenceTemplate(inUserContext);
		MessageCollector messageCollector = template.invoke(new CarinaPersistenceCallback() {
			public void doInTransaction() {
				result[0] = HibernateApi.getInstance().findEntitiesByDomainQuery(inDq);				
			}		
		});
		MessageCollectorUtils.appendMessages(inOutMessageCollector, messageCollector);
		return (List<NodeConfig>)result[0];
	}

	/**
	 * Central mapping of REST failures to messages. A 401 gives an authentication failure without
	 * logging. Another status is logged and gives a generic failure carrying the exception. A
	 * connection failure gives service-not-available with the service name, node name and cause.
	 * Any other throwable is logged and gives two failures: one naming service and node, one
	 * wrapping the throwable.
	 */
	private static void handleException(Throwable inThrw, MessageCollector inOutMessageCollector, final String inNodeName, final String inServiceName) {

		if (inThrw instanceof UniformInterfaceException) {
			UniformInterfaceException uie = (UniformInterfaceException) inThrw;
			if (Response.Status.UNAUTHORIZED.getStatusCode() == uie.getResponse().getStatus()) {
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
						AllOtherFrameworkPropertyKeys.ERROR__SERVICE_AUTH_FAILED, null, null);
			} else {
				LOGGER.error("REST service failed. REST status (" + uie.getResponse().getStatus() + "). Exception: "
						+ uie.getMessage());
				inOutMessageCollector.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
						null, new Object[] { uie });
			}
		} else if (inThrw instanceof ClientHandlerException) {
			ClientHandlerException che = (ClientHandlerException) inThrw;
			inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
					AllOtherFrameworkPropertyKeys.ERROR__SERVICE_NOT_AVAILABLE, null,
					new Object[] {inServiceName, inNodeName, che.getMessage() });

		} else {
			String message = "REST service call failed: "+ inServiceName +" on node: " + inNodeName;
			LOGGER.error(message, inThrw);
			inOutMessageCollector.appendMessage(BizFailure.create(message));
			inOutMessageCollector.appendMessage(BizFailure.create(AllOtherFrameworkPropertyKeys.FAILURE__SYSTEM, inThrw));
		}
	}

	@Override
	public List<NodeConfig> getAllActiveNodes(@NotNull final UserContext inUserContext, MessageCollector inOutMessageCollector) {
		PersistenceTemplate<List<NodeConfig>> template = new PersistenceTemplate<List<NodeConfig>>(inUserContext);
		template.invoke(new CarinaPersistenceCallback<List<NodeConfig>>() {
			@Override
			protected void doInTransaction() {
				setResult(NodeConfig.getAllActiveNodes());
			}
		});
		return (template.hasResult() ? template.getResult() : Collections.<NodeConfig>emptyList());
	}


	/**
	 * The constants below are the request parameter names sent to the diagnostic endpoints.
	 */
	private static final Logger LOGGER = Logger.getLogger(DefaultNodeRemoteFacade.class);
	private static final String RWS_PARAM_CALLER_NODE = "callerNode";
	private static final String RWS_PARAM_NODE_NAME = "nodeName";
	private static final String RWS_PARAM_NODE_IP_ADDRESS = "nodeIpAddress";
	private static final String RWS_PARAM_FILE_LIST = "fileList";
	private static final String RWS_PARAM_FROM_MILLIS = "fromMillis";
	private static final String RWS_PARAM_TO_MILLIS = "toMillis";
	private static final String RWS_PARAM_LOG_DIR_PATH = "logDirPath";
	private static final String RWS_PARAM_LOG_FILE_NAME_PATTERN = "logFileNamePattern";
	private static final String RWS_PARAM_REQUESTER_NAME = "requesterName";
	private static final String RWS_PARAM_REQUESTER_TS = "requesterTimestamp";
	private static final String RWS_ATTRIBUTE_NAME = "attributeId";
	private static final String RWS_BEAN_ID = "beanId";
	private static final String RWS_PARAM_DURATION = "testDuration";
	private static final String RWS_PARAM_TARGET_NODE = "testTargetNodeName";
	private static final String RWS_PARAM_PORT = "testPort";
	private static final String RWS_PARAM_TIMEOUT = "testTimeout";
	/**
	 * Package-visible prefix; the node name is appended when a lookup finds nothing.
	 */
	static final String NODE_CONFIG_NOT_FOUND_FOR_NODE = "Node config not found for node: ";
	/**
	 * Header that carries the caller's user id on every remote request.
	 */
	private static final String USER_ID="x-user-id";
	private static final String USER_PASS="admin";
	private static final String NODE_YARD_GKEYS = "nodeYardGkeys";
	private final BeanAttributeResource _beanAttributeResource;
	private List<FileType> _logFileList;
	/**
	 * Minute-precision pattern, 16 characters, used to read log line prefixes and passed to
	 * LogFileSearch.
	 */
	private DateFormat _dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Compact 13-character stamp with no separators, used in generated bundle and zip file names.
	 */
	private DateFormat _sdf = new SimpleDateFormat("yyyyMMdd'T'HHmm");
	
}
