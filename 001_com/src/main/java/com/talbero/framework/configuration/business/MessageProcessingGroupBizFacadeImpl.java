/*
 * Business facade that decides whether the current cluster node may process a given inbound
 * message type, and edits which nodes are listed against that type. A node listed in a group's
 * MessageGroupCluster set is treated as excluded from that group. getExistingMessageGroup supplies
 * the first group for the type, or a new unsaved one. The exclude and include methods then add or
 * delete links through createMessageGroupCluster and HibernateApi. Nodes from callers are matched
 * as (name, IP address) tuples.
 */
package com.talbero.framework.configuration.business;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class MessageProcessingGroupBizFacadeImpl implements IMessageProcessingGroupBizFacade {

    public static final String BEAN_ID = "messageProcessingGroupBizFacadeTarget";
    /**
     * Description given to groups that getExistingMessageGroup creates on demand.
     */
    private static final String DEFAULT_DESCRIPTION = "Auto generated";

    /**
     * A node marked as center never processes. A type with no group lets every node process.
     * Otherwise the node is allowed if at least one group for the type does not list it. For
     * example, groups G1 {N} and G2 {} still allow N, and only G1 {N} alone refuses it.
     */
    @Override
    @NotNull
    public Boolean isCurrentNodeAllowedToProcessMessage(final UserContext inUserContext,
                                                        final MessageCollector inOutMessInMessageCollector,
                                                        final InboundMessageTypeEnum inInboundMessageTypeEnum) {
        if (BooleanTriStateEnum.TRUE == ESBServerHelper.isCurrentNodeAsCenter()) {
            return false;
        }
        List<MessageProcessingGroup> clusterList = MessageProcessingGroup.findMessageProcessingGroupsByMessageType(inInboundMessageTypeEnum);
        if (clusterList.isEmpty()) {
            return true;
        }
        ClusterService currentNode = ClusterService.findClusterNode(ClusterService.getCurrentClusterNodeKey());
        for (MessageProcessingGroup group : clusterList) {
            Set<MessageGroupCluster> currentExcludedMsgGrpCluster = group.getMsgprocgrpMessageGroupClusters();
            // Links with a null service are dropped; the contains check below relies on
            // ClusterService equality.
            Set<ClusterService> clusters = currentExcludedMsgGrpCluster.stream()
                    .map(MessageGroupCluster::getMsggrpclsClusterService)
                    .filter(Objects::nonNull).collect(Collectors.toSet());
            if (!clusters.contains(currentNode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a link to the type's first group for each cluster node whose name and IP address
     * exactly match a tuple. Nodes that already have a link with the same name and IP are skipped,
     * so repeated calls do not duplicate links.
     */
    @Override
    public void excludeNodesFromMessageProcessing(final UserContext inUserContext,
                                                  final MessageCollector inOutMessInMessageCollector,
                                                  @NotNull final InboundMessageTypeEnum inInboundMessageTypeEnum,
                                                  @NotNull final List<Tuple<String, String>> inListOfEnabledNodes) {
        MessageProcessingGroup ldcMsgProcessGroup = getExistingMessageGroup(inInboundMessageTypeEnum);
        Set<MessageGroupCluster> existingMessageGroupClusters = ldcMsgProcessGroup.getMsgprocgrpMessageGroupClusters();

        final List<ClusterService> allClusterNodes = ClusterService.findAllClusterNodes();
        allClusterNodes.stream()
                .filter(cs -> {
                    for (Tuple<String, String> tuple : inListOfEnabledNodes) {
                        if (tuple.getFirst().equals(cs.getClusterServiceName()) &&
                                tuple.getSecond().equals(cs.getClusterServiceIPAddress())) {
                            return true;
                        }
                    }
                    return false;
                })
                .filter(cs -> existingMessageGroupClusters.stream()
                        .filter(messageCluster -> messageCluster.getMsggrpclsClusterService() != null)
                        .noneMatch(messageCluster -> messageCluster.getMsggrpclsClusterService().getClusterServiceName().equals(cs.getClusterServiceName()) &&
                                messageCluster.getMsggrpclsClusterService().getClusterServiceIPAddress().equals(cs.getClusterServiceIPAddress())))
                .forEach(service -> createMessageGroupCluster(ldcMsgProcessGroup, service));

        // Also saves a group that getExistingMessageGroup has just created, which has not been
        // persisted yet.
        HibernateApi.getInstance().save(ldcMsgProcessGroup);
    }

    /**
     * Only the first matching group is ever edited. A new group is returned unsaved with an empty
     * link set, and callers save it.
     */
    private static MessageProcessingGroup getExistingMessageGroup(@NotNull final InboundMessageTypeEnum inInboundMessageTypeEnum) {
        List<MessageProcessingGroup> groups = MessageProcessingGroup.findMessageProcessingGroupsByMessageType(inInboundMessageTypeEnum);
        if (groups.isEmpty()) {
            MessageProcessingGroup ldcMsgProcessGroup = new MessageProcessingGroup();
            ldcMsgProcessGroup.setMsgprocgrpName(inInboundMessageTypeEnum.getName());
            ldcMsgProcessGroup.setMsgprocgrpDescription(DEFAULT_DESCRIPTION);
            ldcMsgProcessGroup.setMsgprocgrpMessageType(inInboundMessageTypeEnum);
            ldcMsgProcessGroup.setMsgprocgrpMessageGroupClusters(new HashSet<>());
            return ldcMsgProcessGroup;
        }
        return groups.get(0);
    }

    /**
     * Adds the link to the group's set and saves the link right away, so the group's set must not
     * be null.
     */
    private static void createMessageGroupCluster(final MessageProcessingGroup inNewGroup,
                                                 final ClusterService inClusterService) {
        MessageGroupCluster cluster = new MessageGroupCluster();
        cluster.setMsggrpclsClusterService(inClusterService);
        cluster.setMsggrpclsMessageProcessingGroup(inNewGroup);
        inNewGroup.getMsgprocgrpMessageGroupClusters().add(cluster);
        HibernateApi.getInstance().save(cluster);
    }

    /**
     * Undoes exclusions for the listed nodes. If the last remaining link is the one node being
     * re-enabled, the whole group is deleted instead, which returns the type to the no-group case
     * in which every node may process.
     */
    @Override
    public void includeNodesForMessageProcessing(final UserContext inUserContext,
                                                 final MessageCollector inOutMessInMessageCollector,
                                                 @NotNull final InboundMessageTypeEnum inInboundMessageTypeEnum,
                                                 @NotNull final List<Tuple<String, String>> inListOfDisabledNodes) {
        MessageProcessingGroup ldcMsgProcessGroup = getExistingMessageGroup(inInboundMessageTypeEnum);
        Set<MessageGroupCluster> existingMessageGroupClusters = ldcMsgProcessGroup.getMsgprocgrpMessageGroupClusters();

        if (existingMessageGroupClusters.size() == 1 && inListOfDisabledNodes.size() == 1) {
            final Tuple<String, String> disabledNodeDetail = inListOfDisabledNodes.get(0);

            List<MessageGroupCluster> excludedMessageGroupClusters = new ArrayList<>(existingMessageGroupClusters);
            ClusterService excludedClusterService = excludedMessageGroupClusters.get(0).getMsggrpclsClusterService();
            if(excludedClusterService != null &&
                    disabledNodeDetail.getFirst().equals(excludedClusterService.getClusterServiceName()) &&
                    disabledNodeDetail.getSecond().equals(excludedClusterService.getClusterServiceIPAddress())) {
                HibernateApi.getInstance().delete(ldcMsgProcessGroup);
                return;
            }
        }

        // Each matching link is deleted and also taken out of the set through the iterator, so the
        // set in memory matches what is deleted. The flush then pushes those deletions to the
        // database.
        if (!existingMessageGroupClusters.isEmpty()) {
            Iterator<MessageGroupCluster> it = existingMessageGroupClusters.iterator();
            while (it.hasNext()) {
                MessageGroupCluster messageGroupCluster = it.next();
                for (Tuple<String, String> tuple : inListOfDisabledNodes) {
                    ClusterService msggrpclsClusterService = messageGroupCluster.getMsggrpclsClusterService();
                    if(msggrpclsClusterService != null &&
                            tuple.getFirst().equals(msggrpclsClusterService.getClusterServiceName()) &&
                            tuple.getSecond().equals(msggrpclsClusterService.getClusterServiceIPAddress())) {
                        HibernateApi.getInstance().delete(messageGroupCluster);
                        it.remove();
                    }
                }
            }
            ldcMsgProcessGroup.setMsgprocgrpMessageGroupClusters(existingMessageGroupClusters);
            HibernateApi.getInstance().flush();
        } else {
            // Tuples sharing a node name are grouped, so each name maps to all of its IP addresses.
            Map<String, Set<String>> disabledNodes = inListOfDisabledNodes.stream()
                    .collect(Collectors.groupingBy(Tuple::getFirst, Collectors.mapping(Tuple::getSecond, Collectors.toSet())));
            // A group with no links lets every node process, so here the reverse is stored: every
            // node not in the list gets a link. Unlike the exact matches elsewhere, IP addresses
            // are compared ignoring case. For example, nodes A, B and C with list [B] create links
            // for A and C.
            List<ClusterService> clusterNodesToDisable = ClusterService.findAllClusterNodes().stream()
                    .filter(inClusterService -> {
                        String serviceName = inClusterService.getClusterServiceName();
                        String serviceIPAddress = inClusterService.getClusterServiceIPAddress();
                        return !disabledNodes.containsKey(serviceName) ||
                                disabledNodes.get(serviceName).stream().noneMatch(ip -> ip.equalsIgnoreCase(serviceIPAddress));
                    })
                    .collect(Collectors.toList());

            clusterNodesToDisable.forEach(service -> createMessageGroupCluster(ldcMsgProcessGroup, service));
            // Saves the group, which may be new; each link was already saved in
            // createMessageGroupCluster.
            HibernateApi.getInstance().save(ldcMsgProcessGroup);
        }
    }

    /**
     * Counts the distinct links across all groups for the type, deduplicated by the links' own
     * equals; returns 0 when the type has no group.
     */
    @Override
    public Integer getCurrentlyExcludedNodeCountInAMessageGroup(@NotNull final UserContext inUserContext,
                                                                @NotNull final MessageCollector inOutMessageCollector,
                                                                @NotNull final InboundMessageTypeEnum inInboundMessageTypeEnum) {
        List<MessageProcessingGroup> groups = new ArrayList<>(MessageProcessingGroup.findMessageProcessingGroupsByMessageType(inInboundMessageTypeEnum));
        Set<MessageGroupCluster> messageGroupClusters = new HashSet<>();
        for (MessageProcessingGroup messageProcessingGroup : groups) {
            messageGroupClusters.addAll(messageProcessingGroup.getMsgprocgrpMessageGroupClusters());
        }
        return messageGroupClusters.size();
    }

}
