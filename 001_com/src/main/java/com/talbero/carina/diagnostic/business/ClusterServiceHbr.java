/*
 * Holds the persisted fields of a cluster service as plain getter and setter pairs that
 * ClusterService reads and fills when it registers, queries, shuts down and purges services.
 * Identity rests on the gkey alone. getPrimaryKey, equals and hashCode all read it, and an
 * instance without a gkey is equal only to itself. The job group set starts as an empty HashSet,
 * but a setter can replace it with null.
 */
package com.talbero.carina.diagnostic.business;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.quartz.business.JobGroup;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the persisted fields of a cluster service. Equality and hashing go by the gkey alone.
 */
public abstract class ClusterServiceHbr extends HibernatingEntity implements Serializable {

    /**
     * Null for an instance that has not been given a gkey yet.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getClusterServiceGkey();
    }

    /**
     * Two instances with gkey 5 are equal even if they are different objects. Two different
     * objects whose gkeys are both null are not equal, because the null check returns false before
     * any comparison is made.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        final Object id = getClusterServiceGkey();
        if (id == null) return false;
        if (!(other instanceof ClusterServiceHbr)) return false;
        return id.equals(((ClusterServiceHbr) other).getClusterServiceGkey());
    }

    /**
     * Agrees with equals by falling back to the identity hash while the gkey is null. Set the gkey
     * before placing an instance in a hash-based collection, because the hash changes once a gkey
     * is set.
     */
    @Override
    public int hashCode() {
        Object id = getClusterServiceGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * The entity key.
     */
    private Long clusterServiceGkey;

    /**
     * Unique key of the service: its type and name joined by "/".
     */
    private String clusterServiceKey;

    /**
     * Name of the node or service.
     */
    private String clusterServiceName;

    /**
     * Kind of service, e.g. ClusterNode, CenterNode or BridgeDaemon.
     */
    private String clusterServiceType;

    /**
     * Node status key, e.g. ACTIVE or INACTIVE.
     */
    private String clusterServiceStatus;

    /**
     * ClusterService.findOrCreateClusterNode only overwrites this when it is given a non-null
     * address, so an earlier value survives a null argument.
     */
    private String clusterServiceIPAddress;

    private String clusterServiceMacAddress;

    /**
     * JMS port of the node.
     */
    private Integer clusterServicePort;

    private Long clusterServiceScopeLevel;

    /**
     * Stored as text: ClusterService converts the scope gkey with String.valueOf, and it queries
     * for a null value here when no scope gkey is given.
     */
    private String clusterServiceScopeGkey;

    private String clusterServiceInfo;

    private String clusterServiceVersion;

    private String clusterServiceUserName;

    /**
     * Set at registration to the same Date object as the heartbeat time.
     */
    private Date clusterServiceStartupTime;

    /**
     * Cleared to null when a node registers, and set to the current time when it is marked shut
     * down.
     */
    private Date clusterServiceShutdownTime;

    /**
     * Time of the last heartbeat.
     */
    private Date clusterServiceHeartBeatTime;

    private Date clusterServiceActivityTime;

    private Long clusterServiceMemoryMax;

    private Long clusterServiceMemoryUsed;

    /**
     * Last reported CPU load.
     */
    private Double clusterServiceCpuLoad;

    private Long clusterServiceCpuCount;

    /**
     * The job groups the node belongs to.
     */
    private Set<JobGroup> clusterServiceGroups = new HashSet<JobGroup>();

    public Long getClusterServiceGkey() {
        return clusterServiceGkey;
    }

    public void setClusterServiceGkey(Long inGkey) {
        clusterServiceGkey = inGkey;
    }

    /**
     * Holds keys such as "ClusterNode/node1", which ClusterService builds by joining the type and
     * the name with "/".
     */
    public String getClusterServiceKey() {
        return clusterServiceKey;
    }

    public void setClusterServiceKey(String inKey) {
        clusterServiceKey = inKey;
    }

    public String getClusterServiceName() {
        return clusterServiceName;
    }

    public void setClusterServiceName(String inName) {
        clusterServiceName = inName;
    }

    public String getClusterServiceType() {
        return clusterServiceType;
    }

    public void setClusterServiceType(String inType) {
        clusterServiceType = inType;
    }

    public String getClusterServiceStatus() {
        return clusterServiceStatus;
    }

    /**
     * Takes the status enum keys, for example the keys of ACTIVE, INACTIVE, DISCONNECTED and
     * SHUTDOWN.
     */
    public void setClusterServiceStatus(String inStatus) {
        clusterServiceStatus = inStatus;
    }

    public String getClusterServiceIPAddress() {
        return clusterServiceIPAddress;
    }

    public void setClusterServiceIPAddress(String inIPAddress) {
        clusterServiceIPAddress = inIPAddress;
    }

    public String getClusterServiceMacAddress() {
        return clusterServiceMacAddress;
    }

    public void setClusterServiceMacAddress(String inMacAddress) {
        clusterServiceMacAddress = inMacAddress;
    }

    public Integer getClusterServicePort() {
        return clusterServicePort;
    }

    public void setClusterServicePort(Integer inPort) {
        clusterServicePort = inPort;
    }

    public Long getClusterServiceScopeLevel() {
        return clusterServiceScopeLevel;
    }

    public void setClusterServiceScopeLevel(Long inScopeLevel) {
        clusterServiceScopeLevel = inScopeLevel;
    }

    public String getClusterServiceScopeGkey() {
        return clusterServiceScopeGkey;
    }

    public void setClusterServiceScopeGkey(String inScopeGkey) {
        clusterServiceScopeGkey = inScopeGkey;
    }

    public String getClusterServiceInfo() {
        return clusterServiceInfo;
    }

    public void setClusterServiceInfo(String inInfo) {
        clusterServiceInfo = inInfo;
    }

    public String getClusterServiceVersion() {
        return clusterServiceVersion;
    }

    public void setClusterServiceVersion(String inVersion) {
        clusterServiceVersion = inVersion;
    }

    public String getClusterServiceUserName() {
        return clusterServiceUserName;
    }

    public void setClusterServiceUserName(String inUserName) {
        clusterServiceUserName = inUserName;
    }

    public Date getClusterServiceStartupTime() {
        return clusterServiceStartupTime;
    }

    public void setClusterServiceStartupTime(Date inStartupTime) {
        clusterServiceStartupTime = inStartupTime;
    }

    public Date getClusterServiceShutdownTime() {
        return clusterServiceShutdownTime;
    }

    public void setClusterServiceShutdownTime(Date inShutdownTime) {
        clusterServiceShutdownTime = inShutdownTime;
    }

    public Date getClusterServiceHeartBeatTime() {
        return clusterServiceHeartBeatTime;
    }

    /**
     * When several rows share a key, findClusterNode keeps the row with the latest value here, and
     * a null heartbeat never replaces a non-null one.
     */
    public void setClusterServiceHeartBeatTime(Date inHeartBeatTime) {
        clusterServiceHeartBeatTime = inHeartBeatTime;
    }

    public Date getClusterServiceActivityTime() {
        return clusterServiceActivityTime;
    }

    public void setClusterServiceActivityTime(Date inActivityTime) {
        clusterServiceActivityTime = inActivityTime;
    }

    public Long getClusterServiceMemoryMax() {
        return clusterServiceMemoryMax;
    }

    public void setClusterServiceMemoryMax(Long inMemoryMax) {
        clusterServiceMemoryMax = inMemoryMax;
    }

    public Long getClusterServiceMemoryUsed() {
        return clusterServiceMemoryUsed;
    }

    public void setClusterServiceMemoryUsed(Long inMemoryUsed) {
        clusterServiceMemoryUsed = inMemoryUsed;
    }

    public Double getClusterServiceCpuLoad() {
        return clusterServiceCpuLoad;
    }

    /**
     * Boxed Double, so the primitive double passed by ClusterService.updateCpuLoad is autoboxed.
     */
    public void setClusterServiceCpuLoad(Double inCpuLoad) {
        clusterServiceCpuLoad = inCpuLoad;
    }

    public Long getClusterServiceCpuCount() {
        return clusterServiceCpuCount;
    }

    public void setClusterServiceCpuCount(Long inCpuCount) {
        clusterServiceCpuCount = inCpuCount;
    }

    /**
     * Can return null after a null set has been assigned; isUnused and preDelete in ClusterService
     * check for null before they iterate.
     */
    public Set<JobGroup> getClusterServiceGroups() {
        return clusterServiceGroups;
    }

    /**
     * Replaces the set reference itself, so the initial empty HashSet is dropped.
     */
    public void setClusterServiceGroups(Set<JobGroup> inGroups) {
        clusterServiceGroups = inGroups;
    }
}
