package com.talbero.framework.quartz;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.QuartzField;
import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JobGroupBizFacadeImpl implements IJobGroupBizFacade {

  /**
   * Finds and returns all the job groups which are defined in the system
   *
   * @param inUserContext    current user context
   * @param inOutMessageCollector messages list for anything notable that happens in the function suitable for displaying in the client
   * @return Collection<String> collection of job group names which are defined in the system
   */
  @Override
  public Collection<String> findJobGroupNames(UserContext inUserContext, MessageCollector inOutMessageCollector) {
    // The context and collector are not used. Names come back deduplicated through
    // getJobGroupNames.
    return getJobGroupNames(JobGroup.findJobGroups());
  }

  /**
   * Finds and returns all the job groups for current server
   *
   * @param inUserContext    current user context
   * @param inOutMessageCollector messages list for anything notable that happens in the function suitable for displaying in the client
   * @return Collection<String> collection of job groups for current server
   */
  @Override
  public Collection<String> findJobGroupsForCurrentServer(UserContext inUserContext, MessageCollector inOutMessageCollector) {
    return getJobGroupNames(JobGroup.findJobGroupsForCurrentServer());
  }

  @Override
  public JobGroupLoadBalancerSchemeEnum findJobGroupLoadBalancerSchemeForGroup(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                                                               String inJobGroupName) {
    JobGroup group = JobGroup.findJobGroupWithName(inJobGroupName);
    // An unknown group name gives the DEFAULT scheme instead of an error.
    if (group == null)
      return JobGroupLoadBalancerSchemeEnum.DEFAULT;
    else
      return group.getJobgroupLoadBalanceScheme();
  }


  /**
   * Return collection of names of job groups
   *
   * @param inJobGroupList job groups
   * @return Collection<String>
   */
  private static Collection<String> getJobGroupNames(Collection<JobGroup> inJobGroupList) {
    // The HashSet drops duplicate names, and the order of the returned names is unspecified.
    Set<String> jobGroupNames = new HashSet<>();

    for (JobGroup jobGroup : inJobGroupList) {
      jobGroupNames.add(jobGroup.getJobgroupName());
    }

    return jobGroupNames;
  }

  /**
   * Return collection of load attributes for a job group
   *
   * @param inJobGroupName job group name
   * @return Collection<ValueHolder>
   */
  @Override
  public Collection<ValueHolder> findLoadAttributesForJobGroup(UserContext inUserContext, MessageCollector inOutMessageCollector, String inJobGroupName) {
    Collection<ValueHolder> result = new ArrayList<ValueHolder>();

    Collection<ClusterService> clusterNodes = ClusterService.findClusterNodesForGroup(inJobGroupName);
    // Each returned value object holds only these three fields: key, CPU load and CPU count.
    MetafieldIdList list = new MetafieldIdList();
    list.add(SystemField.CLUSTER_SERVICE_KEY);
    list.add(SystemField.CLUSTER_SERVICE_CPU_LOAD);
    list.add(SystemField.CLUSTER_SERVICE_CPU_COUNT);

    for (ClusterService node : clusterNodes) {
      result.add(node.getValueObject(list));
    }

    return result;
  }

  @Override
  public void createJobGroupForEachNode(UserContext inUserContext, MessageCollector inOutMessageCollector) {
    HibernateApi hibernateApi = HibernateApi.getInstance();
    // Each call saves one new group per active node, named after the node. With no active nodes,
    // nothing is saved.
    List<ClusterService> nodes = ClusterService.findActiveClusterNodes();
    try {

      for (ClusterService node : nodes) {

        JobGroup jobGroup = new JobGroup();
        jobGroup.setJobgroupName(node.getClusterServiceName());

        Set<ClusterService> jobNodes = new HashSet<ClusterService>();
        jobNodes.add(node);
        jobGroup.setJobgroupNodes(jobNodes);

        jobGroup.setJobgroupDescription("AUTO CREATED JOB GROUP");
        hibernateApi.save(jobGroup);
      }

    } catch (Exception e) {
      // Any exception from building or saving a group is rethrown as a BizFailure carrying the
      // job-group creation error key.
      throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR__JOB_GROUPS_COULD_NOT_BE_CREATED, e);
    }
  }

  @Override
  public void deleteJobGroup(UserContext inUserContext, MessageCollector inOutMessageCollector, String inJobGroupName) {
    // Every job group whose name equals the argument matches this query and is deleted.
    DomainQuery dq = QueryUtils.createDomainQuery("JobGroup");
    dq.addDqPredicate(PredicateFactory.eq(QuartzField.JOBGROUP_NAME, inJobGroupName));

    HibernateApi hibernateApi = HibernateApi.getInstance();
    hibernateApi.deleteByDomainQuery(dq);
  }
    @Override
    public ValueObject getJobGroupByGkey(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inJobGroupGkey)
    {
        // The group is returned directly as the ValueObject.
        return JobGroup.findJobGroupWithGkey(inJobGroupGkey);
    }
}
