package com.talbero.argo.portal.reports;

import com.talbero.framework.portal.UserContext;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps generated output so a later request can fetch it. Report output is addressed by a
 * Serializable id together with a user context. Resource providers are addressed by String keys,
 * either supplied by the caller or returned by put.
 */
public interface IDownloadManager {

    /**
     * Defines the injected Spring bean id
     */
    static final String BEAN_ID = "downloadManager";

    /**
     * Stores a report output for later download.
     *
     * @param inReportOutputBytes The report output. The byte array is the content of the file the user wants to download.
     * @param inMimeType The files mime type (we need that information for returning the file to the client)
     * @param inFileExtension The file extension of the file (we need that information for returning the file to the client)
     */
    Serializable storeReportOutput(UserContext inUserContext, byte[] inReportOutputBytes, String inMimeType, String inFileExtension);

    /**
     * Returns the report output byte array specified by the parameter reportOutputId.
     *
     * @param inReportOutputId Identifier of the report output we want to receive
     */
    byte[] getReportOutputByteArray(UserContext inUserContext, Serializable inReportOutputId);

    /**
     * Returns the mime-type for the client about the report output. The mime type is necessary to tell the
     * client, which kind of file it shall download.
     */
    String getReportOutputMimeType(UserContext inUserContext, Serializable inReportOutputId);

    /**
     * Returns the file extension of the ReportOutput.
     */
    String getReportOutputFileExtension(UserContext inUserContext, Serializable inReportOutputId);

    /**
     * Removes the report output given as parameter from the internal map.
     */
    void deleteReportOutput(UserContext inUserContext, Serializable inReportOutputId);

    /**
     * Returns the report output specified by the id as File.
     *
     * @throws java.io.IOException
     */
    File getReportOutputFile(UserContext inUserContext, Serializable inReportOutputId) throws IOException;

    /**
     * Removes the specified object from the cache of objects stored for future downloading
     *
     * @param inKey The key to the object that was stored.
     */
    void remove(String inKey);

    /**
     * Retrieves the specified object from the cache of objects stored for future downloading
     *
     * @param inKey The key to the object that was stored.
     */
    Object get(String inKey);

    /**
     * Stores an object for later download.
     *
     * @param inKey              The key to the object that is stored.
     * @param inResourceProvider The report output.
     */
    void put(String inKey, IResourceProvider inResourceProvider);

    /**
     * Stores an object for later download.
     *
     * @param inResourceProvider The report output.
     * @return The key to the object that was stored.
     */
    String put(IResourceProvider inResourceProvider);

    /**
     * Returns the URL to download the object specified by the key.
     *
     * @param inRequest   The HTTP request
     * @param inDownloadKey The key for the object
     * @return The URL to the download
     */
    String determineUrl(HttpServletRequest inRequest, String inDownloadKey);

    boolean inDevelopmentEnvironment();

    boolean inServletContainerEnvironment();

}
