/*
 * Declares business operations over job groups: finding group names overall or for the current
 * server, finding a group's load balancer scheme and load attributes, creating a group for each
 * node, deleting a group, and fetching one by gkey. Every operation takes the caller's UserContext
 * and a MessageCollector.
 */
package com.talbero.framework.quartz;

import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Collection;

public interface IJobGroupBizFacade {

  /**
   * Bean id constant for this facade; any code that refers to the bean by this string depends on
   * its value.
   */
  public static final String BEAN_ID = "jobGroupBizFacade";

  /**
   * Returns the job group names, where each job group name represents a server.
   */
  Collection<String> findJobGroupNames(UserContext inUserContext, MessageCollector inMessageCollector);

  Collection<String> findJobGroupsForCurrentServer(UserContext inUserContext, MessageCollector inMessageCollector);

  JobGroupLoadBalancerSchemeEnum findJobGroupLoadBalancerSchemeForGroup(UserContext inUserContext,
                                                                        MessageCollector inMessageCollector,
                                                                        String inJobGroupName);

  Collection<ValueHolder> findLoadAttributesForJobGroup(UserContext inUserContext, MessageCollector inMessageCollector, String inJobGroupName);

  void createJobGroupForEachNode(UserContext inUserContext, MessageCollector inMessageCollector);

  void deleteJobGroup(UserContext inUserContext,
                      MessageCollector inMessageCollector,
                      String inJobGroupName);

  ValueObject getJobGroupByGkey(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inGkey);
}
