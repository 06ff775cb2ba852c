/*
 * Serves a GET request that lists the current cluster node's log files whose times fall in a
 * requested millisecond range, giving each file's path and its size in kilobytes. The request is
 * checked in order: first the range parameters, then that the node is configured, then that its
 * log directory exists. Each failed check becomes a REST error. searchLogFilePath runs the
 * directory scan with the node's log path and file name pattern. The map of paths to byte counts
 * it returns is turned into a NodeFiles response tagged with the node name.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.rest.RestApplicationException;
import com.talbero.framework.rest.beans.FileType;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.rest.beans.SizeType;
import com.talbero.framework.rest.beans.UnitType;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.io.FileCompressionUtils;
import com.talbero.framework.util.io.LogFileSearch;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

@Path("diagnostics/loglist")
public class LogListResource {

    /**
     * Return the list of files in the log directory within the given date range.
     *
     * @param inFromMillis lower date boundary of the filter as epoch time in milliseconds
     * @param inToMillis upper date boundary of the filter as epoch time in milliseconds
     * @return the list of files in the log folder
     */
    @GET
    @Produces (MediaType.APPLICATION_XML)
    public NodeFiles getFileListByDateRange(
            @QueryParam("fromMillis") Long inFromMillis,
            @QueryParam("toMillis") Long inToMillis)
    {
        // The lower bound is required and the upper bound is optional; equal bounds pass, and only
        // an upper bound before the lower bound is rejected.
        if (inFromMillis == null || (inToMillis != null && inToMillis < inFromMillis)) {
            throw new RestApplicationException(Response.Status.BAD_REQUEST, "Invalid request parameters.");
        }

        NodeConfig nodeConfig = ClusterNodeUtils.getNodeInfo();
        if (nodeConfig == null) {
            throw new RestApplicationException(Response.Status.PRECONDITION_FAILED,
                    "Node has not been configured or has not been registered in the database.");
        }

        if (!FileCompressionUtils.dirExists(nodeConfig.getNodecfgLogDirPath())) {
            throw new RestApplicationException(Response.Status.PRECONDITION_FAILED,
                    "Log directory does not exist.");
        }

        Map<String, Long> logFileList = searchLogFilePath(nodeConfig, inFromMillis, inToMillis);
        NodeFiles logs = new NodeFiles();
        logs.setNode(nodeConfig.getNodecfgNodeName());
        // Entries are added directly to the list that getFile returns; no setter is called to
        // attach them.
        List<FileType> logFiles = logs.getFile();
        for (Map.Entry<String, Long> fileInfo : logFileList.entrySet()) {
            FileType log = new FileType();
            log.setFilePath(fileInfo.getKey());
            SizeType size = new SizeType();
            size.setUnit(UnitType.KB);
            // Bytes are rounded up to whole kilobytes: 1500 bytes gives 1500 / 1024.0 = 1.46,
            // reported as 2, while 1024 gives 1 and 0 stays 0.
            size.setValue((long)Math.ceil(fileInfo.getValue() / 1024.0));
            log.setSize(size);
            logFiles.add(log);
        }
        return logs;
    }

    /*
     * Search configured log directory for files between time boundaries.
     */
    private static Map<String, Long> searchLogFilePath(
            NodeConfig inNodeConfig, Long inFromMillis, Long inToMillis)
    {
        LogFileSearch logFileSearch = new LogFileSearch(
                inNodeConfig.getNodecfgLogDirPath(), inFromMillis, inToMillis);
        boolean success = logFileSearch.browseDirectory(inNodeConfig.getNodecfgLogFileNamePattern());
        // This empty map is returned when browsing fails or finds no files, so the caller builds a
        // response with no file entries rather than an error; a browse failure is only logged.
        Map<String, Long> fileList = Collections.emptyMap();
        if (success) {
            if (logFileSearch.getFileCount() > 0) {
                fileList = logFileSearch.getFileList();
            }
        } else {
            LOGGER.error("Some error while browsing the directory.");
        }
        return fileList;
    }

    private static final Logger LOGGER = Logger.getLogger(LogListResource.class);
    private static final long BYTES_PER_MB = 1024*1024L;
    private static final long BYTES_PER_KB = 1024L;
}
