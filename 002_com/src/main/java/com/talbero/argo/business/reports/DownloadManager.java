/*
 * Keeps report outputs and in-memory download resources available for later download. Report
 * outputs are stored as "ReportOutput" entities through CrudDelegate. They are read back through
 * the reporting job manager facade bean, and can be copied into a temporary file. In-memory
 * resources live in a synchronized map keyed by a generated id, and determineUrl builds the
 * download link that carries such an id. Deleting either kind is not immediate: the delete is
 * scheduled on one shared daemon Timer after the configured reporting cleanup delay.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoReportOutputField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.portal.job.IReportingJobManagerBizFacade;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class DownloadManager implements IDownloadManager {
	private static final Logger LOGGER = Logger.getLogger(DownloadManager.class);

	private static final String DOWNLOAD_SERVLET_URL_PATTERN = "/download";
	private static final String JSESSION_COOKIE_NAME = "JSESSIONID";

	/**
	 * Maximum age used by clean(): 1000 * 60 * 10 = 600000 ms.
	 */
	private static final int EXPIRE_TIME = 1000 * 60 * 10; //10 minutes
	/**
	 * Maps id to IResourceProvider. The synchronized wrapper makes single get/put/remove calls
	 * atomic across request threads and the timer thread, but not iteration, which is why clean()
	 * copies the keys first.
	 */
	private Map _resourceEntries = Collections.synchronizedMap(new HashMap());
	/**
	 * A daemon timer does not keep the JVM alive, and all deferred deletions run one after another
	 * on its single thread.
	 */
	private final Timer _cleanupTimer = new Timer(true);


	/**
	 * The primary key returned here is the gkey that the getters, getReportOutputFile and
	 * deleteReportOutput expect.
	 */
	@Override
	public Serializable storeReportOutput(UserContext inUserContext, byte[] inReportOutput,
								 String inMimeType, String inFileExtension) {
		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_BYTE_ARRAY, inReportOutput);
		fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_MIME_TYPE, inMimeType);
		fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_FILE_EXTENSION, inFileExtension);
		BizResponse bizResponse = CrudDelegate.requestCreate(inUserContext, "ReportOutput", null, fieldChanges);
		return bizResponse.getCreatedPrimaryKey();
	}

	/**
	 * The facade bean is looked up on every call and null is returned if it is absent. A fresh
	 * message collector is passed in and not read afterwards.
	 */
	@Override
	public byte[] getReportOutputByteArray(UserContext inUserContext, Serializable inReportOutputGkey) {
		byte[] result = null;
		IReportingJobManagerBizFacade facade = (IReportingJobManagerBizFacade) PortalApplicationContext.getBean("reportingJobManagerBizFacade");
		if (facade != null) {
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			result = facade.getReportOutputByteArray(inUserContext, messageCollector, inReportOutputGkey);
		}
		return result;
	}

	/**
	 * Same lookup as getReportOutputByteArray, returning the stored MIME type or null.
	 */
	@Override
	public String getReportOutputMimeType(UserContext inUserContext, Serializable inReportOutputGkey) {
		String result = null;
		IReportingJobManagerBizFacade facade = (IReportingJobManagerBizFacade) PortalApplicationContext.getBean("reportingJobManagerBizFacade");
		if (facade != null) {
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			result = facade.getReportOutputMimeType(inUserContext, messageCollector, inReportOutputGkey);
		}
		return result;
	}

	/**
	 * Same lookup again, returning the stored file extension or null.
	 */
	@Override
	public String getReportOutputFileExtension(UserContext inUserContext, Serializable inReportOutputGkey) {
		String result = null;
		IReportingJobManagerBizFacade facade = (IReportingJobManagerBizFacade) PortalApplicationContext.getBean("reportingJobManagerBizFacade");
		if (facade != null) {
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			result = facade.getReportOutputFileExtension(inUserContext, messageCollector, inReportOutputGkey);
		}
		return result;
	}


	@Override
	public void deleteReportOutput(UserContext inUserContext, Serializable inPrimaryKey) {
		// The user context is captured now and used later on the timer thread. The delay is also
		// read from this context.
		_cleanupTimer.schedule(new DeleteReportOutputTask(this, inUserContext, inPrimaryKey), ArgoConfig.REPORTING_CLEANUP_TIME_MILLIS.getValue(inUserContext));
	}

	private void internalDeleteReportOutput(UserContext inUserContext, Serializable inPrimaryKey) {
		CrudDelegate.requestDelete(inUserContext, "ReportOutput", inPrimaryKey);
	}

	@Override
	public void remove(String inId) {
		// Unknown ids are ignored. The delay comes from the calling thread's user context at call
		// time, not when the task runs.
		if (_resourceEntries.containsKey(inId)) {
			_cleanupTimer.schedule(new DeleteReportTask(this, inId), ArgoConfig.REPORTING_CLEANUP_TIME_MILLIS.getValue(UserContext.getThreadUserContext()));
		}
	}

	private void internalRemove(String inId) {
		_resourceEntries.remove(inId);
	}

	@Override
	public Object get(String inId) {
		return _resourceEntries.get(inId);
	}

	@Override
	public void put(String inId, IResourceProvider inResourceProvider) {

		// Any creation date already on the provider is overwritten, and an existing entry with the
		// same id is replaced.
		inResourceProvider.setCreationDate(new Date());
		_resourceEntries.put(inId, inResourceProvider);
	}

	@Override
	public String put(IResourceProvider inResourceProvider) {
		String id;
		try {
			id = ArgoUtils.createRandomId();
		} catch (NoSuchAlgorithmException nsae) {
			LOGGER.error("Could not generate random id, will generate id including timestamp", nsae);
			// The fallback id is the current time as text.
			id = new Date().toString();
		}
		put(id, inResourceProvider);
		// This check only logs once more than 10 entries are held; nothing is removed here.
		if (_resourceEntries.size() > 10 ) {
			LOGGER.error("Current amount resources saved in DownloadManager: " + _resourceEntries.size() +". It seems that resources are not deleted correctly after upload!");
		}
		return id;
	}



	@Override
	public File getReportOutputFile(UserContext inUserContext, Serializable inReportOutputGkey) throws IOException {
		// createTempFile uses ".tmp" when the suffix is null. deleteOnExit removes the file only
		// at normal JVM exit, so callers may delete it sooner.
		File file = File.createTempFile("Report" + System.currentTimeMillis(), this.getReportOutputFileExtension(inUserContext, inReportOutputGkey));
		file.deleteOnExit();
		// Requires the facade to return bytes, because the ByteArrayInputStream constructor throws
		// on a null array.
		BufferedInputStream inputStream = new BufferedInputStream(new ByteArrayInputStream(getReportOutputByteArray(inUserContext, inReportOutputGkey)));
		BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
		try {
			copyStream(inputStream, outputStream);
		} finally {
			inputStream.close();
			// Closing the buffered output stream flushes its last buffered bytes; without this the
			// file could end up short.
			outputStream.close();
		}
		return file;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Writing only bytesRead bytes handles the
	 * last partial chunk, for example 2500 bytes become 1024, 1024 and 452. Neither stream is
	 * flushed or closed here.
	 */
	protected void copyStream(InputStream inInputStream, OutputStream inOutputStream) throws IOException {
		byte[] buffer = new byte[1024];
		while (true) {
			int bytesRead = inInputStream.read(buffer);
			if (bytesRead == -1) {
				break;
			}
			inOutputStream.write(buffer, 0, bytesRead);
		}
	}

	private void clean() {
		Set set = _resourceEntries.keySet();
		// The keys are snapshotted into an array so entries can be removed while looping.
		String[] keys = (String[])set.toArray(new String[set.size()]);
		for (int i = 0; i < keys.length; i++){
			String key = keys[i];
			IResourceProvider resourceProv = (IResourceProvider) _resourceEntries.get(key);
			// The null check covers an entry removed by another thread between the snapshot and
			// this get.
			if(resourceProv != null) {
				Date resCreationDate = resourceProv.getCreationDate();
				Date ageLimitDate = new Date(new Date().getTime() - EXPIRE_TIME);
				// This is a strict comparison. For an entry created at t=0 ms, at t=600001 ms the
				// limit is 1, so 0 < 1 and it is removed; exactly 600000 ms old it stays.
				if (resCreationDate.getTime() < ageLimitDate.getTime()) {
					LOGGER.warn("Resource has been in here too long and will be removed. Resource creation date is: " + resourceProv.getCreationDate() + ", report created by user with id: " + resourceProv.getCreatorName());
					_resourceEntries.remove(key);
				}
			}
		}
	}

	@Override
	public String determineUrl(HttpServletRequest inRequest, String inId) {
		StringBuffer baseUrl = new StringBuffer();
		baseUrl.append(inRequest.getScheme());
		baseUrl.append("://");
		baseUrl.append(inRequest.getServerName());
		baseUrl.append(":");
		baseUrl.append(inRequest.getServerPort());
		baseUrl.append(inRequest.getContextPath());
		baseUrl.append(DOWNLOAD_SERVLET_URL_PATTERN);
		// getCookies returns null when the request has none. The first cookie with the session
		// name wins.
		Cookie[] cookies = inRequest.getCookies();
		String jsessionId = null;
		if (cookies != null && cookies.length > 0) {
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				if (JSESSION_COOKIE_NAME.equals(cookie.getName())) {
					jsessionId = cookie.getValue();
					break; //no more need to look for more cookies
				}
			}
		}

		if (jsessionId != null) {
			// ";jsessionid=" is the servlet URL-rewriting form, carrying the session in the path
			// instead of a cookie.
			baseUrl.append(";");
			baseUrl.append("jsessionid");
			baseUrl.append("=");
			baseUrl.append(jsessionId);
		}

		baseUrl.append("?");
		baseUrl.append("id");
		baseUrl.append("=");
		baseUrl.append(inId);

		String urlString = baseUrl.toString();
		if (LOGGER.isDebugEnabled()) {
			// the session id is masked so it does not end up in the log
			String loggedUrl = (jsessionId != null && jsessionId.length() > 0) ? urlString.replace(jsessionId, "***") : urlString;
			LOGGER.debug("Resource url is :" + loggedUrl);
		}
		return urlString;
	}

	@Override
	public boolean inDevelopmentEnvironment() {
		try {
			Class.forName("com.solvozo.base.development.DevelopmentRunner");
			return true;
		} catch (ClassNotFoundException cnfe) {
			return false;
		}
	}

	@Override
	public boolean inServletContainerEnvironment() {
		try {
			Class.forName("com.solvozo.container.servlet.application.ServletContainerContext");
			return true;
		} catch (ClassNotFoundException cnfe) {
			return false;
		}
	}

	/**
	 * Deferred delete of a stored report output, scheduled by deleteReportOutput.
	 */
	class DeleteReportOutputTask extends TimerTask {

		private DownloadManager _downloadManager;
		private UserContext _userContext;
		private Serializable _gKey;

		DeleteReportOutputTask(DownloadManager inDownloadManager, UserContext inUserContext, Serializable inGkey) {
			_downloadManager = inDownloadManager;
			_userContext = inUserContext;
			_gKey = inGkey;
		}

		@Override
		public void run() {
			LOGGER.debug("removing resource " +_gKey);
			// A java.util.Timer whose thread dies from an uncaught exception runs no further tasks
			// and rejects new schedules, so failures are only logged here.
			try {
				_downloadManager.internalDeleteReportOutput(_userContext, _gKey);
			} catch (RuntimeException e) {
				LOGGER.error("Could not remove resource " + _gKey, e);
			}
		}
	}

	/**
	 * Deferred removal of an in-memory resource, scheduled by remove(String).
	 */
	class DeleteReportTask extends TimerTask {

		private DownloadManager _downloadManager;
		private String _id;

		DeleteReportTask(DownloadManager inDownloadManager, String inId) {
			_downloadManager = inDownloadManager;
			_id = inId;
		}

		@Override
		public void run() {
			LOGGER.debug("removing resource " +_id);
			_downloadManager.internalRemove(_id);
		}
	}


}
