package com.talbero.argo.presentation.reports;

import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoReportOutputField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.portal.job.IReportingJobManagerBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.container.servlet.application.ServletContainerContext;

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

/**
 * Keeps in-memory resource providers in a map keyed by id, and stores report output as
 * ReportOutput entities. Removal of either is delayed by the configured reporting cleanup time.
 */
public class DownloadManager implements IDownloadManager {
	/**
     * This method stores the report output in the database.
     * It ends with the creation of a new entity ReportOutput
     *
     * @param inReportOutput
     * @param inMimeType
     * @param inFileExtension
     * @return The primary key of the created entity
     */
    @Override
    public Serializable storeReportOutput(UserContext inUserContext, byte[] inReportOutput, String inMimeType, String inFileExtension) {
        // Set processing data
        FieldChanges fieldChanges = new FieldChanges();
        fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_BYTE_ARRAY, inReportOutput);
        fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_MIME_TYPE, inMimeType);
        fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_FILE_EXTENSION, inFileExtension);

        // --- Store the result on persistence area ---
        BizResponse bizResponse = CrudDelegate.requestCreate(inUserContext, "ReportOutput", null, fieldChanges);
        // This key is what the getReportOutput* methods and deleteReportOutput take as
        // inReportOutputGkey.
        return bizResponse.getCreatedPrimaryKey();

    }

    /**
     * Retrieve the content of this report output.
     *
     * @param inUserContext     User Context
     * @param inReportOutputGkey Primary key of the entity
     * @return The byte array that contains the output of the report
     */
    @Override
    public byte[] getReportOutputByteArray(UserContext inUserContext, Serializable inReportOutputGkey) {
        byte[] result = null;

        // When the facade bean is not found, no lookup happens and null is returned.
        IReportingJobManagerBizFacade facade = (IReportingJobManagerBizFacade) PortalApplicationContext.getBean("reportingJobManagerBizFacade");
        if (facade != null) {
            // A new collector is made for each call, and the messages it gathers are not read
            // here.
            MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
            result = facade.getReportOutputByteArray(inUserContext, messageCollector, inReportOutputGkey);
        }

        return result;
    }

    /**
     * Retrieve the mime type of this report output.
     *
     * @param inUserContext     User Context
     * @param inReportOutputGkey Primary key of the entity
     * @return The mime type of the report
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
     * Retrieve the file extension of this report output.
     *
     * @param inUserContext     User Context
     * @param inReportOutputGkey Primary key of the entity
     * @return The file extension of the report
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

    /**
     * Delete the entity "ReportOutput".
     * <b>Note:</b>
     * The deletion is scheduled after the configured reporting cleanup time.
     *
     * @param inUserContext     User Context
     * @param inPrimaryKey Primary key of the entity
     */
    @Override
    public void deleteReportOutput(UserContext inUserContext, Serializable inPrimaryKey) {
        // All calls share one Timer. The delay is REPORTING_CLEANUP_TIME_MILLIS as
        // configured for the given user context.
        _cleanupTimer.schedule(new DeleteReportOutputTask(this, inUserContext, inPrimaryKey), ArgoConfig.REPORTING_CLEANUP_TIME_MILLIS.getValue(inUserContext));
    }

    private void internalDeleteReportOutput(UserContext userContext, Serializable primaryKey) {
        // --- Delete the result ---
        CrudDelegate.requestDelete(userContext, "ReportOutput", primaryKey);
    }

    /**
     * Captures the caller's user context so the delete runs with it on the Timer thread.
     */
    class DeleteReportOutputTask extends TimerTask {
        DeleteReportOutputTask(DownloadManager inDownloadManager, UserContext inUserContext, Serializable inGkey) {
            _downloadManager = inDownloadManager;
            _userContext = inUserContext;
            _gKey = inGkey;
        }

        @Override
        public void run() {
            LOGGER.debug("removing resource " + _gKey);
            try {
                _downloadManager.internalDeleteReportOutput(_userContext, _gKey);
            } catch (RuntimeException e) {
                LOGGER.error("Could not remove resource " + _gKey, e);
            }
        }

        private DownloadManager _downloadManager;
        private UserContext _userContext;
        private Serializable _gKey;
    }

    /**
     * Remove a resource that was registered under the given id, after the configured reporting cleanup time.
     *
     * @param inId
     */
    @Override
    public void remove(String inId) {
        // Only ids that are currently registered get a delayed removal; unknown ids are ignored.
        if (_resourceEntries.containsKey(inId)) {
            _cleanupTimer.schedule(new DeleteReportTask(this, inId), ArgoConfig.REPORTING_CLEANUP_TIME_MILLIS.getValue(UserContext.getThreadUserContext()));
        }
    }

    private void internalRemove(String inId) {
        _resourceEntries.remove(inId);
    }

    /**
     * Return the downloadable known by given id.
     *
     * @param inId
     * @return The downloadable resource
     */
    @Override
    public Object get(String inId) {
        return _resourceEntries.get(inId);
    }

    /**
     * Registers a given IResourceProvider under a given id.
     *
     * @param inId
     * @param inResourceProvider
     */
    @Override
    public void put(String inId, IResourceProvider inResourceProvider) {
        // Registration time replaces the provider's own creation date, and clean() measures age
        // from this value.
        inResourceProvider.setCreationDate(new Date());
        _resourceEntries.put(inId, inResourceProvider);
    }

    /**
     * Add the resource provider to the download manager.
     *
     * @param inResourceProvider
     * @return the generated id of resource
     */
    @Override
    public String put(IResourceProvider inResourceProvider) {
        String id;
        try {
            id = ArgoUtils.createRandomId();
        } catch (NoSuchAlgorithmException nsae) {
            LOGGER.error("Could not generate random id, will generate id including timestamp", nsae);
            // Date.toString has one-second resolution, so ids made this way repeat within the same
            // second. A put with an existing id replaces the earlier entry.
            id = new Date().toString();
        }

        put(id, inResourceProvider);

        //Warn in case we "loose" track of resources. Should not happen.
        if (_resourceEntries.size() > 10) {
            LOGGER.error("Current amount resources saved in DownloadManager: " + _resourceEntries.size() +
                    ". It seems that resources are not deleted correctly after upload!");
        }

        return id;
    }

    /**
     * Downloads and displays the given resource.
     *
     * @param inResourceProvId Is the id under which the IResourceProvider of the resource was saved in the DownloadManager e.g. after upload.
     * @throws IOException
     */
    @Override
    public void showDocument(String inResourceProvId) throws IOException {
        // In the development runner the local file URL is opened directly and removal is
        // scheduled. In a servlet container a download URL is opened instead, and the entry stays
        // until clean() expires it.
        if (inDevelopmentEnvironment()) {
            LOGGER.debug("showing resource from DevEnv");

            //in dev, use local resource url
            IResourceProvider resourceProvider = (IResourceProvider) get(inResourceProvId);

            String url = resourceProvider.getFile().toURL().toString();
            ClientContext.showDocument(url, TARGET);
            //remove the resource from the manager
            remove(inResourceProvId);
        } else if (inServletContainerEnvironment()) {
            LOGGER.debug("showing resource in ServletContainer");
            //get the servlet request
            HttpServletRequest request = ServletContainerContext.getRequest();
            String url = determineUrl(request, inResourceProvId);
            ClientContext.showDocument(url, TARGET);
        } else {
            LOGGER.error("Could not determine server runtime environment.");
        }

        // Runs after every branch, dropping entries registered more than EXPIRE_TIME ago.
        clean();
    }

    /**
     * Write the content of this report output to a temporary file.
     *
     * @param inUserContext
     * @param inReportOutputGkey
     * @return The temporary file holding the report output
     * @throws IOException
     */
    @Override
    public File getReportOutputFile(UserContext inUserContext, Serializable inReportOutputGkey) throws IOException {
        // The extension is used verbatim as the suffix, so it needs its own leading dot. A null
        // extension makes createTempFile use ".tmp".
        File file = File.createTempFile("Report" + System.currentTimeMillis(), getReportOutputFileExtension(inUserContext, inReportOutputGkey));
        // The file is removed only when the JVM exits normally.
        file.deleteOnExit();

        BufferedInputStream inputStream = new BufferedInputStream(new ByteArrayInputStream(getReportOutputByteArray(inUserContext, inReportOutputGkey)));
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
        try {
            copyStream(inputStream, outputStream);
        } finally {
            inputStream.close();
            outputStream.close();
        }
        return file;
    }

    /**
     * Copy the data from an InputStream to an OutputStream.
     *
     * @param inInputStream
     * @param inOutputStream
     * @throws IOException
     */
    protected void copyStream(InputStream inInputStream, OutputStream inOutputStream) throws IOException {
        // Same loop as AbstractResourceProvider.copyStream; a -1 from read ends the copy, and only
        // n bytes are written each time.
        int n;
        byte[] b = new byte[1024];
        while ((n = inInputStream.read(b)) != -1) {
            inOutputStream.write(b, 0, n);
        }
    }

    /**
     * The method is used as a shortcut for starting the presentation of a new
     * report
     *
     * @param inUserContext      User Context
     * @param inReportOutputGkey Primary key of the entity
     * @throws IOException
     */
    @Override
    public void showReport(UserContext inUserContext, Serializable inReportOutputGkey) throws IOException {
        // In development the output is written to a temp file and deletion of the entity is
        // scheduled. In a servlet container the gkey's string form becomes the id in the URL, and
        // nothing is deleted here.
        if (inDevelopmentEnvironment()) {
            String url = getReportOutputFile(inUserContext, inReportOutputGkey).toURL().toString();
            ClientContext.showDocument(url, TARGET);
            deleteReportOutput(inUserContext, inReportOutputGkey);
        } else if (inServletContainerEnvironment()) {
            //get the servlet request
            HttpServletRequest request = ServletContainerContext.getRequest();
            String url = determineUrl(request, inReportOutputGkey.toString());
            ClientContext.showDocument(url, TARGET);
        } else {
            //If we haven't matched dev or servlet by now it is not good
            LOGGER.error("Could not determine server runtime environment.");
        }
    }

    //remove the resources that have been in registered for too long
    private void clean() {
        Set set = _resourceEntries.keySet();
        // The keys are copied to an array first so entries can be removed inside the loop without
        // disturbing an iteration over keySet.
        String[] keys = (String[]) set.toArray(new String[set.size()]);

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            IResourceProvider resourceProv = (IResourceProvider) _resourceEntries.get(key);
            // A null here means the entry was removed after the keys were copied.
            if (resourceProv != null) {
                Date resCreationDate = resourceProv.getCreationDate();
                // With EXPIRE_TIME 600000 ms, if now is 1000000 the limit is 400000. A resource
                // created at 399999 is removed, while one created at 400000 stays because the
                // comparison is strict.
                Date ageLimitDate = new Date(new Date().getTime() - EXPIRE_TIME);

                if (resCreationDate.getTime() < ageLimitDate.getTime()) {
                    // remove the resource if it has been in there for more than 600 seconds
                    LOGGER.warn("Resource has been in here too long and will be removed. Resource " +
                            "creation date is: " + resourceProv.getCreationDate() + ", report created by user with id: " +
                            resourceProv.getCreatorName());
                    _resourceEntries.remove(key);
                }
            }
        }
    }

    /**
     * Determines the url for ulc resources.
     *
     * @param inRequest
     * @param inId
     * @return The url of the resource for given id for a servlet container environment
     */
    @Override
    public String determineUrl(HttpServletRequest inRequest, String inId) {
        StringBuffer baseUrl = new StringBuffer();

        baseUrl.append(inRequest.getScheme());
        baseUrl.append("://");
        baseUrl.append(inRequest.getServerName());
        baseUrl.append(":");
        baseUrl.append(inRequest.getServerPort());

        String contextPath = inRequest.getContextPath();
        baseUrl.append(contextPath);

        baseUrl.append(DOWNLOAD_SERVLET_URL_PATTERN);

        //now the session part
        Cookie[] cookies = inRequest.getCookies();

        String jsessionId = null;
        // Only the first JSESSIONID cookie counts. Without one, the URL carries no session path
        // parameter.
        if ((cookies != null) && (cookies.length > 0)) {
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                if (JSESSION_COOKIE_NAME.equals(cookie.getName())) {
                    jsessionId = cookie.getValue();
                    break;
                }
            }
        }

        if (jsessionId != null) {
            // The session path parameter has to come before the query string.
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
            // the session id is masked in the log
            String loggedUrl = (jsessionId != null && !jsessionId.isEmpty()) ? urlString.replace(jsessionId, "***") : urlString;
            LOGGER.debug("Resource url is :" + loggedUrl);
        }
        return urlString;
    }

    /**
     * Checks if application server runs in the DevelopmentEnvironment.
     *
     * @return True if in development false if not
     */
    @Override
    public boolean inDevelopmentEnvironment() {
        try {
            // The decision rests only on whether this class can be loaded. Callers test this
            // before the servlet check, so if both classes are present, development wins.
            Class.forName("com.solvozo.base.development.DevelopmentRunner");
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    /**
     * @return True if in servlet container false if not
     */
    @Override
    public boolean inServletContainerEnvironment() {
        try {
            // True whenever the servlet container classes are on the classpath, which
            // ServletContainerContext.getRequest() then relies on.
            Class.forName("com.solvozo.container.servlet.application.ServletContainerContext");
            return true;
        } catch (ClassNotFoundException cnfe) {
            return false;
        }
    }

    class DeleteReportTask extends TimerTask {
        DeleteReportTask(DownloadManager inDownloadManager, String inId) {
            _downloadManager = inDownloadManager;
            _id = inId;
        }

        @Override
        public void run() {
            LOGGER.debug("removing resource " + _id);
            _downloadManager.internalRemove(_id);
        }
        private DownloadManager _downloadManager;
        private String _id;
    }

    /**
     * Maps ids to IResourceProvider instances; get returns null for an id not registered.
     */
    private Map _resourceEntries = Collections.synchronizedMap(new HashMap());
    private final Timer _cleanupTimer = new Timer(true);

    private static final Logger LOGGER = Logger.getLogger(DownloadManager.class);

    private static final String DOWNLOAD_SERVLET_URL_PATTERN = "/download";
    /**
     * "_blank" is the HTML target name for a new browser window.
     */
    private static final String TARGET = "_blank";

    private static final String JSESSION_COOKIE_NAME = "JSESSIONID";

    /**
     * 10 * 60 * 1000 = 600000 ms.
     */
    private static final int EXPIRE_TIME = 10 * 60 * 1000; //10 minutes
}
