/*
 * Packs chosen log files of this node into one compressed download for a POST form. It checks the
 * parameters, reads the node's log directory and rejects any file outside that directory. It then
 * compresses the distinct paths into an in-memory buffer, with a comment naming the requested time
 * range. The millis values only label the bundle; fileList alone decides which files go in.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.rest.RestApplicationException;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.io.FileCompressionUtils;

import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

@Path("diagnostics/logbundle")
public class LogBundleResource {

  public static final long DEFAULT_MAX_FILE_SIZE = 1024000L;


  @POST
  @Produces(MediaType.APPLICATION_OCTET_STREAM)
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  public Response getLogBundleByFileNames(@FormParam("fromMillis") Long inFromMillis, @FormParam("toMillis") Long inToMillis, @FormParam("fileList") List<String> inFileList) {
    // JAX-RS injects a missing fileList as an empty list, so isEmpty catches that case too; any
    // failed check gives 400.
    if (inFromMillis == null || inToMillis == null || inFileList.isEmpty()) {
      throw new RestApplicationException(Response.Status.BAD_REQUEST, "Parameter fromMillis, toMillis, and/or fileList is missing or is invalid.");
    }
    Response resp;

    // the node's record is read in a persistence session of its own, as a request brings none
    final NodeConfig[] nodeConfig = new NodeConfig[1];
    // A one-element array lets the anonymous callback pass its result out, because a captured
    // local variable cannot be assigned.
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        nodeConfig[0] = ClusterNodeUtils.getNodeInfo();
      }
    });
    if (nodeConfig[0] == null || nodeConfig[0].getNodecfgLogDirPath() == null) {
      throw new RestApplicationException(Response.Status.PRECONDITION_FAILED, "Node has not been configured or has not been registered in the database.");
    }
    java.nio.file.Path logDir = Paths.get(nodeConfig[0].getNodecfgLogDirPath()).toAbsolutePath().normalize();
    for (String filePath : inFileList) {
      // Each path is made absolute and normalized before the prefix test. For example, with log
      // dir /var/log/app, the path /var/log/app/../x becomes /var/log/x and is refused.
      // Path.startsWith compares whole name elements, so /var/log/app2 does not match
      // /var/log/app.
      if (!Paths.get(filePath).toAbsolutePath().normalize().startsWith(logDir)) {
        throw new RestApplicationException(Response.Status.BAD_REQUEST, "File " + filePath + " is not in the log directory.");
      }
    }
    // Duplicate names collapse, so each file is packed once, and the request's order is not kept.
    Set<String> fileSet = new HashSet<>(inFileList);
    String comment;
    // SimpleDateFormat keeps mutable state, so this shared instance is used only under its own
    // lock.
    synchronized (DEFAULT_SDF) {
      comment = "Log files corresponding to date range " + DEFAULT_SDF.format(inFromMillis) + " to " + DEFAULT_SDF.format(inToMillis);
    }
    ByteArrayOutputStream oStream = new ByteArrayOutputStream();
    long checkSum = FileCompressionUtils.compressFiles(fileSet, oStream, comment);
    // A zero checksum gives 204 No Content; any other value sends the whole buffer as an octet
    // stream.
    if (checkSum == 0) {
      resp = Response.noContent().build();
    } else {
      resp = Response.ok(oStream.toByteArray(), MediaType.APPLICATION_OCTET_STREAM_TYPE).build();
    }
    return resp;
  }

  /**
   * Formats to minute precision in the server's default time zone and is shared by all requests.
   */
  public static final DateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  private static final Logger LOGGER = Logger.getLogger(LogBundleResource.class);
}
