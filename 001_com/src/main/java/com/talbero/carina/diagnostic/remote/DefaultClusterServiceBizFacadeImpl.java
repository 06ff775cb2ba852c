/*
 * Exposes cluster-service operations over the ClusterService domain: registering nodes, purging,
 * shutting down, recording heartbeats, sweeping stale nodes, and listing nodes as name sets or
 * gkey-keyed maps. Most methods delegate to static ClusterService finders and reshape the results
 * through the private helpers. updateHeartbeat and updateBatchNodeStatus share state only through
 * the persisted status and heartbeat time. A heartbeat stamps a node ACTIVE, and a later sweep
 * demotes it once its heartbeat is older than the inactivity policy allows.
 */
package com.talbero.carina.diagnostic.remote;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusEnum;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * The UserContext and MessageCollector parameters are accepted by every method but not read here;
 * all work goes to ClusterService or HibernateApi.
 */
public class DefaultClusterServiceBizFacadeImpl implements IClusterServiceBizFacade {

    @Override
    public void purgeServices(UserContext inUserContext, MessageCollector inOutMessageCollector) {

        ClusterService.purgeServices();
    }

    @Override
    public Serializable addOrUpdateClusterNode(UserContext inUserContext, MessageCollector inOutMessageCollector,
                                               String inNodeName, String inIpAddress, String inMacAddress, Integer inJmsTcpPort) {

        // The returned gkey is the key that updateHeartbeat later loads the node by.
        return ClusterService.findOrCreateClusterNode(
                inNodeName, inIpAddress, inMacAddress, inJmsTcpPort).getClusterServiceGkey();
    }

    /**
     * This method marks the nodes as inactive for which the last heart beat is more than the
     * allocated time period threshold. Otherwise it leaves it untouched.
     * If the service type is a clusternode, it will be disconnected rather
     * than set to be inactive.
     * @param inUserContext
     * @param inOutMessageCollector
     */
    @Override
    public void updateBatchNodeStatus(UserContext inUserContext, MessageCollector inOutMessageCollector) {

        // The policy is looked up as a bean on every sweep, so the allowed inactivity time comes
        // from whatever policy is configured rather than a fixed value.
        final IClusterNodeInactivityPolicy inactivityPolicy =
                (IClusterNodeInactivityPolicy) PortalApplicationContext.getBean("clusterNodeInactivityPolicy");
        // Only rows with a heartbeat and a status of ACTIVE or CONNECTED are read. The non-null
        // predicate is what lets the loop call lastHeartBeat.getTime() without a check, and rows
        // already INACTIVE or DISCONNECTED are not touched again.
        final DomainQuery dq = QueryUtils.createDomainQuery("ClusterService")
                .addDqField(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME)
                .addDqField(SystemField.CLUSTER_SERVICE_TYPE)
                .addDqPredicate(PredicateFactory.isNotNull(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME))
                .addDqPredicate(PredicateFactory.in(SystemField.CLUSTER_SERVICE_STATUS, NodeStatusEnum.ACTIVE, NodeStatusEnum.CONNECTED));

        final QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // The time is taken once, so every row is measured against the same instant.
        final Date currentTime = new Date();

        // node list for 3 different service types
        final List<Long> updateNonClusterNodeList = new ArrayList<Long>();
        final List<Long> updateClusterNodeList = new ArrayList<Long>();
        final List<Long> updateBridgeNodeList = new ArrayList<Long>();

        for (int i = 0; i < qr.getTotalResultCount(); i++) {
            final Long gkey = (Long) qr.getValue(i, qr.getPrimaryKeyField());
            final Date lastHeartBeat = (Date) qr.getValue(i, SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME);
            final String nodeType = (String) qr.getValue(i, SystemField.CLUSTER_SERVICE_TYPE);
            // The comparison is strictly greater-than. With an allowed time of 120000 ms, a node
            // silent for 150000 ms is stale, but one silent for exactly 120000 ms is not.
            if (inactivityPolicy.isInActive(currentTime.getTime() - lastHeartBeat.getTime())) {
                // The node type picks the new status: ClusterNode and BridgeDaemon rows become
                // DISCONNECTED, and any other type, including a null type, becomes INACTIVE.
                if ("ClusterNode".equals(nodeType)) {
                    updateClusterNodeList.add(gkey);
                } else if ("BridgeDaemon".equals(nodeType)) {
                    updateBridgeNodeList.add(gkey);
                } else {
                    updateNonClusterNodeList.add(gkey);
                }
            }
        }

        // Each list is written in one batchUpdate, and an empty list issues no update at all.
        if (!updateNonClusterNodeList.isEmpty()) {
            LOGGER.debug("==178329== Setting INACTIVE STATUS for " + updateNonClusterNodeList);
            final FieldChanges fc = new FieldChanges();
            fc.setFieldChange(SystemField.CLUSTER_SERVICE_STATUS, NodeStatusEnum.INACTIVE.getKey());
            HibernateApi.getInstance().batchUpdate("ClusterService", updateNonClusterNodeList.toArray(), fc);
        }

        // Cluster nodes get DISCONNECTED instead of INACTIVE.
        if (!updateClusterNodeList.isEmpty()) {
            final FieldChanges fc = new FieldChanges();
            fc.setFieldChange(SystemField.CLUSTER_SERVICE_STATUS, NodeStatusEnum.DISCONNECTED.getKey());
            HibernateApi.getInstance().batchUpdate("ClusterService", updateClusterNodeList.toArray(), fc);
        }

        // Bridge daemons also get DISCONNECTED, in their own batch.
        if (!updateBridgeNodeList.isEmpty()) {
            final FieldChanges fc = new FieldChanges();
            fc.setFieldChange(SystemField.CLUSTER_SERVICE_STATUS, NodeStatusEnum.DISCONNECTED.getKey());
            HibernateApi.getInstance().batchUpdate("ClusterService", updateBridgeNodeList.toArray(), fc);
        }
    }

    @Override
    public void shutdownClusterNode(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName) {

        ClusterService.shutdownClusterNode(inNodeName);
    }

    @Override
    public Collection<String> findActiveClusterNodeNames(UserContext inUserContext, MessageCollector inOutMessageCollector) {

        // The result is a set, so duplicate names among active nodes appear once.
        return getNodeNames(ClusterService.findActiveClusterNodes());
    }

    @Override
    public Map<String, String> findAllClusterNodeDisplayNamesWithGkeys(UserContext inUserContext, MessageCollector inOutMessageCollector) {

        return getNodeDisplayNamesWithGKeys(ClusterService.findAllClusterNodes());
    }

    @Override
    public Map<String, String> findAllClusterNodeDisplayNamesWithStatuses(UserContext inUserContext, MessageCollector inOutMessageCollector) {

        return getNodeDisplayNamesWithStatuses(ClusterService.findAllClusterNodes());
    }

    @Override
    public Collection<String> findInactiveClusterNodeNames(UserContext inUserContext, MessageCollector inOutMessageCollector) {

        return getNodeNames(ClusterService.findInactiveClusterNodes());
    }

    private static Collection<String> getNodeNames(List<ClusterService> inClusterServiceList) {

        // The HashSet removes duplicates and keeps no order.
        final Set<String> nodeNames = new HashSet<String>();
        for (ClusterService clusterService : inClusterServiceList) {
            nodeNames.add(clusterService.getClusterServiceName());
        }
        return nodeNames;
    }

    private static Map<String, String> getNodeDisplayNamesWithGKeys(List<ClusterService> inClusterServiceList) {

        // The map is keyed by the gkey string, so two services with the same display key still get
        // separate entries.
        final Map<String, String> nodeNames = new HashMap<String, String>();
        for (ClusterService clusterService : inClusterServiceList) {
            String displayKey = getDisplayKey(clusterService.getClusterServiceKey());
            nodeNames.put(clusterService.getClusterServiceGkey().toString(), displayKey);
        }
        return nodeNames;
    }

    private static Map<String, String> getNodeDisplayNamesWithStatuses(List<ClusterService> inClusterServiceList) {

        final Map<String, String> nodeNames = new HashMap<String, String>();
        for (ClusterService clusterService : inClusterServiceList) {
            String displayKey = getDisplayKey(clusterService.getClusterServiceKey());
            // Both times are cut to whole minutes before subtracting, so the test counts minute
            // boundaries crossed rather than elapsed time. A heartbeat at minute 100 second 59 and
            // a current time of minute 104 second 0 give 4 > 3, so the node shows " (down)" after
            // just over 3 minutes. A heartbeat at minute 100 second 0 and a current time of minute
            // 103 second 59 give 3, so no suffix is added. A null heartbeat also gets no suffix.
            String heartbeatSuffix = (clusterService.getClusterServiceHeartBeatTime() != null && TimeUnit.MILLISECONDS.toMinutes(new Timestamp(System.currentTimeMillis()).getTime()) - TimeUnit.MILLISECONDS.toMinutes(clusterService.getClusterServiceHeartBeatTime().getTime()) > 3) ? " (down)" : "";
            nodeNames.put(clusterService.getClusterServiceGkey().toString(), displayKey.concat(heartbeatSuffix));
        }
        return nodeNames;
    }

    private static String getDisplayKey(String inKey) {
        // This drops everything up to and including the first '/', so "a/b/c" becomes "b/c". With
        // no slash, indexOf returns -1 and the whole key is kept.
        return inKey.substring(inKey.indexOf("/")+1);
    }

    @Override
    public Boolean updateHeartbeat(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inClusterServicesGkey, double inCpuLoad) {
        // The node is loaded by the gkey from addOrUpdateClusterNode. A missing row is logged and
        // reported as false, with no changes made.
        final ClusterService clusterService = (ClusterService) HibernateApi.getInstance().get(ClusterService.class, inClusterServicesGkey);

        if (clusterService == null) {
            LOGGER.error("Cannot find the cluster services.  clusterServicesGkey: " + inClusterServicesGkey);
            return false;
        }


        // Stamping the heartbeat and setting the status to ACTIVE makes the node eligible again
        // for the updateBatchNodeStatus sweep, which reads ACTIVE rows with a non-null heartbeat.
        clusterService.updateHeartbeat();
        clusterService.updateCpuLoad(inCpuLoad);
        clusterService.setClusterServiceStatus(NodeStatusTypeEnum.ACTIVE.getKey());

        // Only a CenterNode heartbeat calls ESBServerHelper.monitorESBSystem(true); other node
        // types skip it.
        if ("CenterNode".equals(clusterService.getClusterServiceType())) {
            ESBServerHelper.monitorESBSystem(true);
        }

        return true;
    }

    @Override
    @NotNull
    public List<ClusterService> findAllClusterNodes(UserContext inUserContext, MessageCollector inMessageCollector) {

        // The display-name lookups use ClusterService.findAllClusterNodes, but this method
        // delegates to findAllClusterNodesWithTheCenterNode instead.
        return ClusterService.findAllClusterNodesWithTheCenterNode();
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultClusterServiceBizFacadeImpl.class);
}
