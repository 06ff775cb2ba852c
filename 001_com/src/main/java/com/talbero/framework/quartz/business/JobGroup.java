/*
 * Validates job group names and looks up job groups and their cluster nodes through domain queries
 * run by the Roastery Hibernate API. Node liveness rests on each cluster service's heartbeat time.
 * When several rows share a key, getValidClusterService keeps the node with the newest heartbeat.
 * getDownNodesCount counts nodes whose heartbeat is missing or older than the tolerance, and
 * getJobGroupStatus turns that count into a status for a named group.
 * findJobGroupsForCurrentServer returns the groups attached to the current node's cluster service.
 */
package com.talbero.framework.quartz.business;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.QuartzField;
import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.JobGroupStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JobGroup extends JobGroupHbr {

  /**
   * Largest gap, in whole minutes, between now and a node's last heartbeat before
   * getDownNodesCount counts the node as down.
   */
  static final int HEARTBEAT_TOLERANCE_IN_MINUTES = 3;

  /**
   * Requires a job group name without leading or trailing spaces.
   */
  @Override
  @Nullable
  public BizViolation validateChanges(FieldChanges inChanges) {
    // The superclass violation is kept, and each create call below chains the new violation onto
    // the one passed in.
    BizViolation bizViolation = super.validateChanges(inChanges);
       String jobGroupName = getJobgroupName();
    if (jobGroupName == null) {
      bizViolation = BizViolation.create(FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, bizViolation, QuartzField.JOBGROUP_NAME);
    }
    else if (!jobGroupName.equals(jobGroupName.trim())) {
      // For example "Nightly " or " Nightly" fails here, while "Night ly" passes, because trim
      // only compares the ends.
      bizViolation = BizViolation.create(QuartzFrameworkPropertyKeys.ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE, bizViolation, jobGroupName);
    }
    return bizViolation;
  }

  /**
   * Returns every job group, with no filter.
   */
  @NotNull
  public static List<JobGroup> findJobGroups() {
    DomainQuery getAllJobGroupsDQ = QueryUtils.createDomainQuery("JobGroup");
    return Roastery.getHibernateApi().findEntitiesByDomainQuery(getAllJobGroupsDQ);
  }

  /**
   * Looks up cluster service rows whose key equals the current node key. An empty set comes back
   * when no row matches, when no service is chosen, or when the chosen service has no groups, so
   * callers need no null check.
   */
  public static Set<JobGroup> findJobGroupsForCurrentServer() {
    String currentNodeKey = ClusterService.getCurrentClusterNodeKey();
    DomainQuery getClusterNodeDQ = QueryUtils.createDomainQuery("ClusterService")
            .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_KEY, currentNodeKey));
    List<ClusterService> nodes = Roastery.getHibernateApi().findEntitiesByDomainQuery(getClusterNodeDQ);

    if (nodes.isEmpty()) {
      return Collections.emptySet();
    }
    // When several rows share the key, the one with the newest heartbeat is used.
    ClusterService validService = getValidClusterService(nodes);

    if (validService == null) {
      return Collections.emptySet();
    }
    Set<JobGroup> jobGroupList = validService.getClusterServiceGroups();
    if (jobGroupList == null || jobGroupList.isEmpty()) {
      return Collections.emptySet();
    }
    return jobGroupList;
  }

  /**
   * Walks the list once and keeps the first node unless a later node has a heartbeat that is
   * non-null where the kept one is null, or strictly later. Returns null only for an empty list.
   */
  @Nullable
  static ClusterService getValidClusterService(List<ClusterService> inNodes) {
    ClusterService validService = null;
    for (ClusterService service : inNodes) {
      if (validService == null) {
        validService = service;
      } else {
        Date validServiceHeartBeat = validService.getClusterServiceHeartBeatTime();
        Date serviceHeartBeat = service.getClusterServiceHeartBeatTime();
        // Equal heartbeats never replace the kept node, and neither does a null heartbeat on the
        // later node. With A (null), B (10:00) and C (10:00) in that order, the result is B.
        if (validServiceHeartBeat == null && serviceHeartBeat != null ||
            validServiceHeartBeat != null && serviceHeartBeat != null && validServiceHeartBeat.before(serviceHeartBeat)) {
          validService = service;
        }
      }
    }
    return validService;
  }

  /**
   * Returns null when no group has exactly this name; getUniqueEntityByDomainQuery is used, so at
   * most one match is expected.
   */
  @Nullable
  public static JobGroup findJobGroupWithName(String inJobGroupName) {
    DomainQuery dq = QueryUtils.createDomainQuery("JobGroup")
            .addDqPredicate(PredicateFactory.eq(QuartzField.JOBGROUP_NAME, inJobGroupName));
    JobGroup jobGroup = (JobGroup) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    return jobGroup;
  }

  /**
   * Returns a value object holding only the gkey, name, description, load balance scheme and nodes
   * fields, or null when no group has the gkey.
   */
  @Nullable
  public static ValueObject findJobGroupWithGkey(@NotNull Serializable inJobGroupGkey) {
    DomainQuery dq = QueryUtils.createDomainQuery("JobGroup")
            .addDqPredicate(PredicateFactory.eq(QuartzField.JOBGROUP_GKEY, inJobGroupGkey));
    JobGroup jobGroup = (JobGroup) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    MetafieldIdList list = new MetafieldIdList();
    list.add(QuartzField.JOBGROUP_GKEY);
    list.add(QuartzField.JOBGROUP_NAME);
    list.add(QuartzField.JOBGROUP_DESCRIPTION);
    list.add(QuartzField.JOBGROUP_LOAD_BALANCE_SCHEME);
    list.add(QuartzField.JOBGROUP_NODES);
    return jobGroup == null ? null : jobGroup.getValueObject(list);
  }

  /**
   * UNKNOWN comes back for a null name or no matching group, and NO_NODES for a null or empty node
   * set. Otherwise the down count picks ALL_UP, DOWN or PARTIAL_DOWN; for example, three nodes
   * with one stale heartbeat give PARTIAL_DOWN.
   */
  public static JobGroupStatusTypeEnum getJobGroupStatus(String inJobGroupName) {
    JobGroup group = inJobGroupName == null ? null : findJobGroupWithName(inJobGroupName);
    if (group == null) {
      return JobGroupStatusTypeEnum.UNKNOWN;
    }

    int downNodesCount = 0;
    Set<ClusterService> jobgroupNodes = group.getJobgroupNodes();
    if (jobgroupNodes == null || jobgroupNodes.isEmpty()) {
      return JobGroupStatusTypeEnum.NO_NODES;
    }
    //countDownNodes
    downNodesCount = getDownNodesCount(jobgroupNodes);

    if (downNodesCount == 0) {
      return JobGroupStatusTypeEnum.ALL_UP;
    } else if (downNodesCount == jobgroupNodes.size()) {
      return JobGroupStatusTypeEnum.DOWN;
    } else if (downNodesCount < jobgroupNodes.size()) {
      return JobGroupStatusTypeEnum.PARTIAL_DOWN;
    }

    return JobGroupStatusTypeEnum.UNKNOWN;
  }

  /**
   * Counts nodes with a null heartbeat or one more than HEARTBEAT_TOLERANCE_IN_MINUTES old; an
   * empty set gives 0.
   */
  static int getDownNodesCount(@NotNull Set<ClusterService> inJobgroupNodes) {
    // One instant is taken before the loop, so every node is measured against the same time.
    @NotNull Timestamp now = new Timestamp(System.currentTimeMillis());
    int inDownNodesCount = 0;
    for (ClusterService node : inJobgroupNodes) {
      final Date clusterServiceHeartBeatTime = node.getClusterServiceHeartBeatTime();
      // Both times are cut to whole minutes since the epoch before subtracting, so the test is on
      // minute boundaries, not on elapsed time. With now at 10:05:10 and a heartbeat at 10:01:50
      // the difference is 5 - 1 = 4, so the node counts as down after only 3 min 20 s. A heartbeat
      // at 10:02:59 gives 3 and counts as up.
      if (clusterServiceHeartBeatTime == null || (TimeUnit.MILLISECONDS.toMinutes(now.getTime()) - TimeUnit.MILLISECONDS.toMinutes(clusterServiceHeartBeatTime.getTime()) > HEARTBEAT_TOLERANCE_IN_MINUTES)) {
        inDownNodesCount++;
      }
    }

    return inDownNodesCount;
  }
}
