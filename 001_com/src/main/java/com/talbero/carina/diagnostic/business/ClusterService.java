package com.talbero.carina.diagnostic.business;

import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusEnum;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.ClusterNodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A node or service of the cluster, with its address, status, heartbeat and load. Cluster nodes are keyed
 * by "ClusterNode/" followed by the node name.
 */
public class ClusterService extends ClusterServiceHbr {

    /**
     * @return the service type of the application cluster nodes
     */
    @NotNull
    public static String getClusterNodeType() {
        return CLUSTER_NODE_TYPE;
    }

    /**
     * @return the key of the cluster node with the name, e.g. "ClusterNode/node1"
     */
    @NotNull
    public static String getClusterNodeKey(@NotNull String inNodeName) {
        return CLUSTER_NODE_TYPE + KEY_SEPARATOR + inNodeName;
    }

    /**
     * @return the key of the cluster node this server runs as
     */
    @NotNull
    public static String getCurrentClusterNodeKey() {
        return getClusterNodeKey(ClusterNodeUtils.getUniqueConstantNodeName());
    }

    /**
     * The service with the key. When several rows carry the key, the one with the newest heartbeat.
     */
    @Nullable
    public static ClusterService findClusterNode(String inClusterNodeKey) {
        DomainQuery dq = QueryUtils.createDomainQuery(ENTITY_NAME)
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_KEY, inClusterNodeKey));
        List<ClusterService> nodes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        ClusterService newest = null;
        for (ClusterService node : nodes) {
            if (newest == null || isNewer(node.getClusterServiceHeartBeatTime(), newest.getClusterServiceHeartBeatTime())) {
                newest = node;
            }
        }
        return newest;
    }

    @Nullable
    public static ClusterService findClusterNodeByGkey(Serializable inGkey) {
        return inGkey == null ? null : (ClusterService) HibernateApi.getInstance().get(ClusterService.class, inGkey);
    }

    /**
     * All application cluster nodes, whatever their status.
     */
    @NotNull
    public static List<ClusterService> findAllClusterNodes() {
        DomainQuery dq = QueryUtils.createDomainQuery(ENTITY_NAME)
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_TYPE, CLUSTER_NODE_TYPE));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * All application cluster nodes and the center node.
     */
    @NotNull
    public static List<ClusterService> findAllClusterNodesWithTheCenterNode() {
        DomainQuery dq = QueryUtils.createDomainQuery(ENTITY_NAME)
                .addDqPredicate(PredicateFactory.in(SystemField.CLUSTER_SERVICE_TYPE, new Object[]{CLUSTER_NODE_TYPE, CENTER_NODE_TYPE}));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * The cluster nodes whose status is ACTIVE.
     */
    @NotNull
    public static List<ClusterService> findActiveClusterNodes() {
        DomainQuery dq = QueryUtils.createDomainQuery(ENTITY_NAME)
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_TYPE, CLUSTER_NODE_TYPE))
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_STATUS, NodeStatusEnum.ACTIVE.getKey()));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * The cluster nodes whose status is anything but ACTIVE (inactive, disconnected, shut down ...).
     */
    @NotNull
    public static List<ClusterService> findInactiveClusterNodes() {
        List<ClusterService> inactive = new ArrayList<ClusterService>();
        for (ClusterService node : findAllClusterNodes()) {
            if (!NodeStatusEnum.ACTIVE.getKey().equals(node.getClusterServiceStatus())) {
                inactive.add(node);
            }
        }
        return inactive;
    }

    /**
     * The nodes of the job group, or an empty collection if there is no such group.
     */
    @NotNull
    public static Collection<ClusterService> findClusterNodesForGroup(String inJobGroupName) {
        JobGroup group = JobGroup.findJobGroupWithName(inJobGroupName);
        if (group == null || group.getJobgroupNodes() == null) {
            return Collections.emptyList();
        }
        return group.getJobgroupNodes();
    }

    /**
     * Registers the cluster node with the name, or updates its registration, and marks it active with a
     * fresh startup and heartbeat time.
     */
    @NotNull
    public static ClusterService findOrCreateClusterNode(@NotNull String inNodeName, @Nullable String inIpAddress,
                                                         @Nullable String inMacAddress, @Nullable Integer inJmsTcpPort) {
        String key = getClusterNodeKey(inNodeName);
        ClusterService node = findClusterNode(key);
        boolean isNew = node == null;
        if (isNew) {
            node = new ClusterService();
            node.setClusterServiceKey(key);
            node.setClusterServiceType(CLUSTER_NODE_TYPE);
            node.setClusterServiceName(inNodeName);
        }
        if (inIpAddress != null) {
            node.setClusterServiceIPAddress(inIpAddress);
        }
        if (inMacAddress != null) {
            node.setClusterServiceMacAddress(inMacAddress);
        }
        if (inJmsTcpPort != null) {
            node.setClusterServicePort(inJmsTcpPort);
        }
        Date now = new Date();
        node.setClusterServiceStatus(NodeStatusEnum.ACTIVE.getKey());
        node.setClusterServiceStartupTime(now);
        node.setClusterServiceShutdownTime(null);
        node.setClusterServiceHeartBeatTime(now);
        node.setClusterServiceCpuCount(ClusterNodeUtils.getCpuCount());
        if (isNew) {
            HibernateApi.getInstance().save(node);
        }
        LOGGER.info("Cluster node registered: " + key);
        return node;
    }

    /**
     * Finds the service of the scope, type and name given in the field changes, or creates it, then applies
     * the field changes to it.
     */
    @NotNull
    public static ClusterService findOrCreateClusterService(@NotNull Long inScopeLevel, @Nullable Serializable inScopeGkey,
                                                            @NotNull FieldChanges inChanges) {
        String scopeGkey = inScopeGkey == null ? null : String.valueOf(inScopeGkey);
        String type = inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_TYPE)
                ? (String) inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_TYPE).getNewValue() : null;
        String name = inChanges.hasFieldChange(SystemField.CLUSTER_SERVICE_NAME)
                ? (String) inChanges.getFieldChange(SystemField.CLUSTER_SERVICE_NAME).getNewValue() : null;

        DomainQuery dq = QueryUtils.createDomainQuery(ENTITY_NAME)
                .addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_SCOPE_LEVEL, inScopeLevel));
        dq.addDqPredicate(scopeGkey == null ? PredicateFactory.isNull(SystemField.CLUSTER_SERVICE_SCOPE_GKEY)
                : PredicateFactory.eq(SystemField.CLUSTER_SERVICE_SCOPE_GKEY, scopeGkey));
        if (type != null) {
            dq.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_TYPE, type));
        }
        if (name != null) {
            dq.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_NAME, name));
        }
        List<ClusterService> matches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        ClusterService service;
        if (matches.isEmpty()) {
            service = new ClusterService();
            service.setClusterServiceScopeLevel(inScopeLevel);
            service.setClusterServiceScopeGkey(scopeGkey);
            service.applyFieldChanges(inChanges);
            HibernateApi.getInstance().save(service);
        } else {
            service = matches.get(0);
            service.applyFieldChanges(inChanges);
        }
        return service;
    }

    /**
     * Marks the service with the key as shut down.
     */
    public static void shutdownClusterNode(String inClusterNodeKey) {
        ClusterService node = findClusterNode(inClusterNodeKey);
        if (node == null) {
            LOGGER.warn("Cannot mark unknown cluster node as shut down: " + inClusterNodeKey);
            return;
        }
        node.setClusterServiceStatus(NodeStatusTypeEnum.SHUTDOWN.getKey());
        node.setClusterServiceShutdownTime(new Date());
    }

    /**
     * Deletes the services that are no longer active (inactive, disconnected or shut down).
     */
    public static void purgeServices() {
        DomainQuery dq = QueryUtils.createDomainQuery(ENTITY_NAME)
                .addDqPredicate(PredicateFactory.in(SystemField.CLUSTER_SERVICE_STATUS, INACTIVE_STATUSES));
        List<ClusterService> services = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (ClusterService service : services) {
            if (isUnused(service)) {
                HibernateApi.getInstance().delete(service);
            }
        }
    }

    /**
     * Deletes the cluster nodes that are no longer active, except those that still belong to a job group.
     */
    public static void purgeInactiveClusterNodes() {
        for (ClusterService node : findInactiveClusterNodes()) {
            if (isUnused(node)) {
                HibernateApi.getInstance().delete(node);
            }
        }
    }

    /**
     * Sets the heartbeat time to now.
     */
    public void updateHeartbeat() {
        setClusterServiceHeartBeatTime(new Date());
    }

    public void updateCpuLoad(double inCpuLoad) {
        setClusterServiceCpuLoad(inCpuLoad);
    }

    /**
     * A deleted node leaves the job groups that name it.
     */
    @Override
    public void preDelete() {
        Set<JobGroup> groups = getClusterServiceGroups();
        if (groups != null) {
            for (JobGroup group : groups) {
                group.getJobgroupNodes().remove(this);
            }
        }
        super.preDelete();
    }

    private static boolean isUnused(ClusterService inService) {
        Set<JobGroup> groups = inService.getClusterServiceGroups();
        return groups == null || groups.isEmpty();
    }

    private static boolean isNewer(Date inCandidate, Date inCurrent) {
        return inCandidate != null && (inCurrent == null || inCandidate.after(inCurrent));
    }

    private static final String ENTITY_NAME = "ClusterService";
    private static final String CLUSTER_NODE_TYPE = "ClusterNode";
    private static final String CENTER_NODE_TYPE = "CenterNode";
    private static final String KEY_SEPARATOR = "/";
    private static final Object[] INACTIVE_STATUSES = new Object[]{NodeStatusEnum.INACTIVE.getKey(),
            NodeStatusEnum.DISCONNECTED.getKey(), NodeStatusTypeEnum.SHUTDOWN.getKey()};
    private static final Logger LOGGER = Logger.getLogger(ClusterService.class);
}
