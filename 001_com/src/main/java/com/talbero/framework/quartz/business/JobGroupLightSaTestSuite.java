/*
 * Unit tests of JobGroup's two package-private helpers, getValidClusterService and
 * getDownNodesCount. The ClusterService objects are built in memory with only the heartbeat time
 * set, so no database is needed. The cases cover empty input, null heartbeats, a tie between two
 * nulls, which of two different heartbeats wins, and which side of the tolerance a heartbeat lands
 * on.
 */
package com.talbero.framework.quartz.business;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.test.BaseTestCase;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobGroupLightSaTestSuite extends BaseTestCase {
  /**
   * Moves test heartbeats clearly to one side of the tolerance. A heartbeat 4 minutes ago gives a
   * minute difference of exactly 4 and counts as down; one 2 minutes ago gives 2 and counts as up,
   * whatever second the test runs in.
   */
  private static final int PRECISION_BUFFER_IN_MINUTES = 1;

  public JobGroupLightSaTestSuite(String inS) {
    super(inS);
  }

  public void testGetValidClusterServiceFromEmptyList() {
    // With no element to pick, null is expected.
    ClusterService validClusterService = JobGroup.getValidClusterService(Collections.emptyList());

    assertNull(validClusterService);
  }

  public void testGetValidClusterServiceSingleElementNullHeartbeat() {
    ClusterService clusterService = new ClusterService();
    // A single element is returned even with a null heartbeat, because the first node is always
    // taken as the starting choice.
    List<ClusterService> clusterServiceList = Collections.singletonList(clusterService);

    ClusterService validClusterService = JobGroup.getValidClusterService(clusterServiceList);

    assertSame(clusterService, validClusterService);
  }

  public void testGetValidClusterServiceSingleElementNotNullHeartbeat() {
    ClusterService clusterService = new ClusterService();
    clusterService.setClusterServiceHeartBeatTime(new Date());
    List<ClusterService> clusterServiceList = Collections.singletonList(clusterService);

    ClusterService validClusterService = JobGroup.getValidClusterService(clusterServiceList);

    assertSame(clusterService, validClusterService);
  }

  public void testGetValidClusterServiceTwoElementsBothNullHeartbeat() {
    ClusterService clusterService1 = new ClusterService();
    ClusterService clusterService2 = new ClusterService();
    List<ClusterService> clusterServiceList = Arrays.asList(clusterService1, clusterService2);

    ClusterService validClusterService = JobGroup.getValidClusterService(clusterServiceList);

    // Neither heartbeat is non-null, so the second node never replaces the first.
    assertSame(clusterService1, validClusterService);
  }

  public void testGetValidClusterServiceTwoElementsFirstNullHeartbeat() {
    ClusterService clusterService1 = new ClusterService();
    ClusterService clusterService2 = new ClusterService();
    clusterService2.setClusterServiceHeartBeatTime(new Date());
    List<ClusterService> clusterServiceList = Arrays.asList(clusterService1, clusterService2);

    ClusterService validClusterService = JobGroup.getValidClusterService(clusterServiceList);

    // A non-null heartbeat beats a null one, here from the second position.
    assertSame(clusterService2, validClusterService);
  }

  public void testGetValidClusterServiceTwoElementsFirstWithNewerHeartbeat() {
    // Passing true puts the day-old heartbeat on the first node.
    doTestGetValidClusterServiceTwoElementsWithDifferentHeartbeats(true);
  }

  public void testGetValidClusterServiceTwoElementsSecondWithNewerHeartbeat() {
    doTestGetValidClusterServiceTwoElementsWithDifferentHeartbeats(false);
  }

  public void testGetDownNodesCountFromEmptySet() {
    // An empty set has no down nodes.
    assertEquals(0, JobGroup.getDownNodesCount(Collections.emptySet()));
  }

  public void testGetDownNodesCountSingleServiceWithNullHeartbeat() {
    ClusterService clusterService1 = new ClusterService();

    Set<ClusterService> clusterServiceSet = new HashSet<>(Collections.singletonList(clusterService1));

    // A node that never reported a heartbeat counts as down.
    assertEquals(1, JobGroup.getDownNodesCount(clusterServiceSet));
  }

  public void testGetDownNodesCountSingleServiceWithOldHeartbeat() {
    ClusterService clusterService1 = new ClusterService();

    // Four minutes old, one past the tolerance of three.
    Date oldHeartBeat = new Date(System.currentTimeMillis() - Duration.ofMinutes(JobGroup.HEARTBEAT_TOLERANCE_IN_MINUTES + PRECISION_BUFFER_IN_MINUTES).toMillis());
    clusterService1.setClusterServiceHeartBeatTime(oldHeartBeat);

    Set<ClusterService> clusterServiceSet = new HashSet<>(Collections.singletonList(clusterService1));

    assertEquals(1, JobGroup.getDownNodesCount(clusterServiceSet));
  }

  public void testGetDownNodesCountSingleServiceWithOkHeartbeat() {
    ClusterService clusterService1 = new ClusterService();

    // Two minutes old, within the tolerance of three.
    Date oldHeartBeat = new Date(System.currentTimeMillis() - Duration.ofMinutes(JobGroup.HEARTBEAT_TOLERANCE_IN_MINUTES - PRECISION_BUFFER_IN_MINUTES).toMillis());
    clusterService1.setClusterServiceHeartBeatTime(oldHeartBeat);

    Set<ClusterService> clusterServiceSet = new HashSet<>(Collections.singletonList(clusterService1));

    assertEquals(0, JobGroup.getDownNodesCount(clusterServiceSet));
  }

  /**
   * The two nodes' heartbeats are a day apart. The node holding the current time must be returned
   * in both orders, which shows the result depends on heartbeat, not position.
   */
  private static void doTestGetValidClusterServiceTwoElementsWithDifferentHeartbeats(boolean inFirstWithOldHeartbeat) {
    ClusterService clusterService1 = new ClusterService();
    ClusterService clusterService2 = new ClusterService();
    Date olderHeartBeatTime = new Date(System.currentTimeMillis() - Duration.ofDays(1).toMillis());
    Date currentHeartBeatTime = new Date();
    if (inFirstWithOldHeartbeat) {
      clusterService1.setClusterServiceHeartBeatTime(olderHeartBeatTime);
      clusterService2.setClusterServiceHeartBeatTime(currentHeartBeatTime);
    } else {
      clusterService1.setClusterServiceHeartBeatTime(currentHeartBeatTime);
      clusterService2.setClusterServiceHeartBeatTime(olderHeartBeatTime);
    }
    List<ClusterService> clusterServiceList = Arrays.asList(clusterService1, clusterService2);

    ClusterService validClusterService = JobGroup.getValidClusterService(clusterServiceList);

    if (inFirstWithOldHeartbeat) {
      assertSame(clusterService2, validClusterService);
    } else {
      assertSame(clusterService1, validClusterService);
    }
  }
}
