/*
 * Persistent base for a link between one MessageProcessingGroup and one ClusterService, identified
 * by a Long key. Equality and hashing rely on that key alone, so two loaded instances with the
 * same key count as the same link.
 */
package com.talbero.framework.configuration.business;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class MessageGroupClusterHbr
    extends HibernatingEntity
    implements Serializable {

    private Long msggrpclsGkey;
    private MessageProcessingGroup msggrpclsMessageProcessingGroup;
    private ClusterService msggrpclsClusterService;

    /**
     * The primary key is the gkey, which is null until one is assigned.
     */
    public Serializable getPrimaryKey() {
        return getMsggrpclsGkey();
    }

        /**
         * An instance whose key is null is equal only to itself. Otherwise it equals any
         * MessageGroupClusterHbr, including subclasses, that has an equal key.
         */
        public boolean equals(Object other) {
    		if (this == other)
    			return true;
    		Object myId = getMsggrpclsGkey();
    		if (myId == null)
    			return false;
    		if (!(other instanceof MessageGroupClusterHbr))
    			return false;

    		MessageGroupClusterHbr that = (MessageGroupClusterHbr)other;
    		Object idAttr = that.getMsggrpclsGkey();
    		return (myId.equals(idAttr));
    	}

        /**
         * Falls back to the identity hash while the key is null, so the hash changes once a key is
         * set. An instance added to a hash-based set before its key is assigned may not be found
         * there afterwards.
         */
        public int hashCode() {
    		Object idAttr = getMsggrpclsGkey();
    		return idAttr == null ? System.identityHashCode(this) : idAttr.hashCode();
    	}


    /**
     * Getter for msggrpclsGkey property.
     * @return Long
     */
    public Long getMsggrpclsGkey() {
        return msggrpclsGkey;
    }

    /**
     * Setter for msggrpclsGkey property.
     * @param msggrpclsGkey Long
     */
    public void setMsggrpclsGkey(Long msggrpclsGkey) {
        this.msggrpclsGkey = msggrpclsGkey;
    }

    /**
     * Getter for msggrpclsMessageProcessingGroup property.
     * @return MessageProcessingGroup
     */
    public MessageProcessingGroup getMsggrpclsMessageProcessingGroup() {
        return msggrpclsMessageProcessingGroup;
    }

    /**
     * Setter for msggrpclsMessageProcessingGroup property.
     * @param msggrpclsMessageProcessingGroup MessageProcessingGroup
     */
    public void setMsggrpclsMessageProcessingGroup(MessageProcessingGroup msggrpclsMessageProcessingGroup) {
        this.msggrpclsMessageProcessingGroup = msggrpclsMessageProcessingGroup;
    }

    /**
     * Getter for msggrpclsClusterService property.
     * @return ClusterService
     */
    public ClusterService getMsggrpclsClusterService() {
        return msggrpclsClusterService;
    }

    /**
     * Setter for msggrpclsClusterService property.
     * @param msggrpclsClusterService ClusterService
     */
    public void setMsggrpclsClusterService(ClusterService msggrpclsClusterService) {
        this.msggrpclsClusterService = msggrpclsClusterService;
    }

}
