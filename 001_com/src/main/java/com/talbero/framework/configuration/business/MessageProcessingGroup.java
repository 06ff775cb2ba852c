/*
 * Entity for a message processing group tied to an inbound message type, with static finders built
 * on DomainQuery. Its cluster links are edited through a virtual field that carries cluster-node
 * keys. applyFieldChanges takes that field out of the change set before the base class applies the
 * rest. It then passes the keys to setClusterGroup, which reconciles the link set against those
 * keys.
 */
package com.talbero.framework.configuration.business;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("serial")
public class MessageProcessingGroup extends MessageProcessingGroupHbr {

    /**
     * Returns every group, with no filter.
     */
    @NotNull
    public static List<MessageProcessingGroup> findMessageProcessingGroups() {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("MessageProcessingGroup");
        return HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
    }

    /**
     * More than one group can match one message type, so callers get a list.
     */
    @NotNull
    public static List<MessageProcessingGroup> findMessageProcessingGroupsByMessageType(@NotNull InboundMessageTypeEnum inMessageType) {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("MessageProcessingGroup");
        domainQuery.addDqPredicate(PredicateFactory.eq(SystemField.MSGPROCGRP_MESSAGE_TYPE, inMessageType));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
    }

    /**
     * Expects at most one match; returns null when no group has this key.
     */
    @Nullable
    public static MessageProcessingGroup findMessageProcessingGroupByGkey(@NotNull Long inGkey) {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("MessageProcessingGroup");
        domainQuery.addDqPredicate(PredicateFactory.eq(SystemField.MSGPROCGRP_GKEY, inGkey));
        return (MessageProcessingGroup) HibernateApi.getInstance().getUniqueEntityByDomainQuery(domainQuery);
    }

    //override for virtual field
    public void applyFieldChanges(FieldChanges inFieldChanges) {

        // The new value is read before the change is removed, so that super.applyFieldChanges
        // never applies the virtual field directly. The cluster set is rebuilt only after the
        // ordinary fields are applied.
        if (inFieldChanges.hasFieldChange(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS)) {
            Object newClusterList = inFieldChanges.getFieldChange(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS).getNewValue();
            inFieldChanges.removeFieldChange(SystemField.MSGPROCGRP_MESSAGE_GROUP_CLUSTERS);
            super.applyFieldChanges(inFieldChanges);
            // Each array element is turned into a key string with toString. A new value that is
            // neither an array nor null leaves the cluster links untouched.
            if (newClusterList instanceof Serializable[]) {
                final Serializable[] serializableMapping = (Serializable[]) newClusterList;
                String[] stringMappings = new String[serializableMapping.length];
                for (int i = 0; i < stringMappings.length; i++) {
                    stringMappings[i] = serializableMapping[i].toString();
                }
                this.setClusterGroup(stringMappings);
            } else if (newClusterList == null) {
                this.setClusterGroup(null);
            }
        } else {
            super.applyFieldChanges(inFieldChanges);
        }
    }

    // set virtual field value
    protected void setClusterGroup(String[] inNewClusterGroups) {

        // Created on demand, so the rebuild below always has a set attached to this group.
        Set clusterGroups = this.getMsgprocgrpMessageGroupClusters();
        if (clusterGroups == null) {
            clusterGroups = new HashSet();
            this.setMsgprocgrpMessageGroupClusters(clusterGroups);
        }
        // Existing links are indexed by cluster service, so that services still listed reuse their
        // current link objects. For example, links {A, B} with new keys [B, C] keep B's link, add
        // a new link for C and drop A's.
        Map map = new HashMap();
        for (Object clusterGroupObject : clusterGroups) {
            MessageGroupCluster clusterGroup = (MessageGroupCluster) clusterGroupObject;
            map.put(clusterGroup.getMsggrpclsClusterService(), clusterGroup);
        }
        // Cleared and refilled in place, so the same Set instance stays attached to the group. A
        // null input leaves it empty.
        clusterGroups.clear();
        if (inNewClusterGroups != null) {
            for (int i = 0; i < inNewClusterGroups.length; i++) {
                String key = inNewClusterGroups[i];
                ClusterService clusterService = ClusterService.findClusterNodeByGkey(key);
                // A service listed twice reuses its old link only once, because the map entry is
                // removed; the second occurrence gets a new link.
                if (map.containsKey(clusterService)) {
                    clusterGroups.add(map.get(clusterService));
                    map.remove(clusterService);
                } else {
                    MessageGroupCluster messageGroupCluster = new MessageGroupCluster();
                    messageGroupCluster.setMsggrpclsClusterService(clusterService);
                    messageGroupCluster.setMsggrpclsMessageProcessingGroup(this);
                    clusterGroups.add(messageGroupCluster);
                }
            }
        }
        map.clear();
    }
}
