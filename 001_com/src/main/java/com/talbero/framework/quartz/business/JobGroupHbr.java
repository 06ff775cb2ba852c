/*
 * Holds one job group as a persistent entity: its gkey, name, description, load-balancing scheme
 * and the set of cluster nodes that belong to it. Equality and hashing go through the gkey, so two
 * instances loaded separately for the same row compare equal, while an unsaved group with no gkey
 * falls back to object identity. All other members are plain property accessors with no
 * validation.
 */
package com.talbero.framework.quartz.business;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.business.atoms.JobGroupLoadBalancerSchemeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A group of background jobs and the cluster nodes allowed to run them. Identity is the gkey.
 */
public abstract class JobGroupHbr extends HibernatingEntity implements Serializable {

  /**
   * Surrogate key and primary key; null until one is assigned, and while null, equals and hashCode
   * use object identity.
   */
  private Long jobgroupGkey;

  private String jobgroupName;

  private String jobgroupDescription;

  private JobGroupLoadBalancerSchemeEnum jobgroupLoadBalanceScheme;

  /**
   * Starts as an empty HashSet, so getJobgroupNodes on a new group returns a set rather than null.
   */
  private Set<ClusterService> jobgroupNodes = new HashSet<ClusterService>();

  public JobGroupHbr() {
  }

  @Override
  public Serializable getPrimaryKey() {
    return getJobgroupGkey();
  }

  /**
   * An instance with no gkey is equal only to itself.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    Object id = getJobgroupGkey();
    // A group whose gkey is null, or an object that is not a group, is unequal even when every
    // other field matches.
    if (id == null || !(other instanceof JobGroupHbr)) {
      return false;
    }
    return id.equals(((JobGroupHbr) other).getJobgroupGkey());
  }

  @Override
  public int hashCode() {
    Object id = getJobgroupGkey();
    // Consistent with equals. The hash changes when the gkey is set, so assign the gkey before
    // putting the group into a hash-based collection.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getJobgroupGkey() {
    return jobgroupGkey;
  }

  public void setJobgroupGkey(Long jobgroupGkey) {
    this.jobgroupGkey = jobgroupGkey;
  }

  public String getJobgroupName() {
    return jobgroupName;
  }

  public void setJobgroupName(String jobgroupName) {
    this.jobgroupName = jobgroupName;
  }

  public String getJobgroupDescription() {
    return jobgroupDescription;
  }

  public void setJobgroupDescription(String jobgroupDescription) {
    this.jobgroupDescription = jobgroupDescription;
  }

  public JobGroupLoadBalancerSchemeEnum getJobgroupLoadBalanceScheme() {
    return jobgroupLoadBalanceScheme;
  }

  public void setJobgroupLoadBalanceScheme(JobGroupLoadBalancerSchemeEnum jobgroupLoadBalanceScheme) {
    this.jobgroupLoadBalanceScheme = jobgroupLoadBalanceScheme;
  }

  /**
   * The cluster nodes (ClusterService rows) of the group.
   */
  public Set<ClusterService> getJobgroupNodes() {
    return jobgroupNodes;
  }

  /**
   * Takes a raw Set and keeps that set object itself, with no copy and no element check, so
   * callers must pass ClusterService elements.
   */
  public void setJobgroupNodes(Set jobgroupNodes) {
    this.jobgroupNodes = jobgroupNodes;
  }
}
