/*
 * Checks that LogBundleResource bundles only files inside the log directory recorded for the
 * current node. The test creates a temporary log directory with one file and a second file outside
 * it. It points the node-name system property at a unique name and saves a NodeConfig row with
 * that name and directory. It then requests each file and records the HTTP status of both calls.
 * Cleanup in the finally blocks restores the property, deletes the node row and deletes the files
 * before the statuses are asserted.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.rest.RestApplicationException;
import com.talbero.framework.util.ClusterNodeUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

public class LogBundleResourceSaTestSuite extends BaseArgoTestCase {

  /**
   * A file of the node's log directory is bundled; a file of another directory is refused.
   */
  public void testBundlesOnlyFilesOfTheLogDirectory() throws Exception {
    final File logDir = Files.createTempDirectory("logbundle").toFile();
    final File logFile = new File(logDir, "server.log");
    final File otherFile = File.createTempFile("other", ".txt");
    Files.write(logFile.toPath(), "2024-01-01 10:00 started".getBytes(StandardCharsets.UTF_8));
    Files.write(otherFile.toPath(), "other".getBytes(StandardCharsets.UTF_8));
    // The time suffix keeps the node name from matching a NodeConfig row left by another run.
    final String nodeName = "logbundle" + System.currentTimeMillis();
    // setProperty returns the previous value, which the outer finally block puts back.
    String oldNodeName = System.setProperty(NODE_NAME_PROPERTY, nodeName);
    // The lambda can only capture effectively final locals, so an array carries the two statuses
    // out of the session to the assertions.
    final int[] statuses = new int[2];
    try {
      sessionForYard1111(getTestUserContext()).invokeRunnable(() -> {
        NodeConfig node = new NodeConfig();
        node.setNodecfgNodeName(nodeName);
        node.setNodecfgNodeIPAddress(ClusterNodeUtils.getHostAddress());
        node.setNodecfgServerMode(ServerModeEnum.SERVLET);
        node.setNodecfgStatus(NodeStatusTypeEnum.SHUTDOWN);
        node.setNodecfgLastStartupTime(new Date());
        // This directory is the one the first file lives in and the second does not.
        node.setNodecfgLogDirPath(logDir.getPath());
        HibernateApi.getInstance().save(node);
        // Flushes so the node row is written before the resource is called in the same session.
        HibernateApi.getInstance().flush();
        try {
          LogBundleResource resource = new LogBundleResource();
          statuses[0] = resource.getLogBundleByFileNames(0L, 1L, Collections.singletonList(logFile.getPath())).getStatus();
          try {
            // A refused request may come back either as a response or as a
            // RestApplicationException, so both paths record a status.
            statuses[1] = resource.getLogBundleByFileNames(0L, 1L, Collections.singletonList(otherFile.getPath())).getStatus();
          } catch (RestApplicationException e) {
            statuses[1] = e.getResponse().getStatus();
          }
        } finally {
          // Deletes the node inside the session even when a request throws, so the row does not
          // outlive the test.
          HibernateApi.getInstance().delete(node);
        }
      });
    } finally {
      // setProperty rejects a null value, so a property that was unset before is cleared instead.
      if (oldNodeName == null) {
        System.clearProperty(NODE_NAME_PROPERTY);
      } else {
        System.setProperty(NODE_NAME_PROPERTY, oldNodeName);
      }
      logFile.delete();
      logDir.delete();
      otherFile.delete();
    }
    // The assertions run only after cleanup, so a failed assertion cannot leave the property, the
    // row or the files behind.
    assertEquals(200, statuses[0]);
    assertEquals(400, statuses[1]);
  }

  /**
   * System property the test sets to the unique node name of the saved NodeConfig.
   */
  private static final String NODE_NAME_PROPERTY = "environment.container.identity";
}
