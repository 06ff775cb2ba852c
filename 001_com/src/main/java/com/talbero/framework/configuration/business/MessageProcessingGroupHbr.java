package com.talbero.framework.configuration.business;

import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * Hibernate-mapped base for MessageProcessingGroup. Equality and hashing rest on the gkey.
 */
public abstract class MessageProcessingGroupHbr
    extends HibernatingEntity
    implements Serializable {

  @Override
  public Serializable getPrimaryKey() {
    return getMsgprocgrpGkey();
  }

  /**
   * Two groups without a gkey are equal only when they are the same instance. Once gkeys are set,
   * equal gkeys mean equal groups, whatever the other fields hold. Any subclass passes the
   * instanceof check.
   */
  @Override
  public boolean equals(final Object inO) {
    if (this == inO) {
      return true;
    } else {
      final Object id = getMsgprocgrpGkey();
      if (id == null) {
        return false;
      }
      if (!(inO instanceof MessageProcessingGroupHbr)) {
        return false;
      }
      MessageProcessingGroupHbr that = (MessageProcessingGroupHbr) inO;
      return id.equals(that.getMsgprocgrpGkey());
    }
  }

  /**
   * This uses the identity hash while the gkey is null, which matches equals. Setting the gkey
   * later changes the hash, so a group added to a HashSet before its key is set may not be found
   * afterwards.
   */
  @Override
  public int hashCode() {
    Object id = getMsgprocgrpGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Returns the Primary Key of Message Processing Group Hibernate Entity
   *
   * @return - Returns PrimaryKey of Message Processing Group Hibernate Entity
   */
  public Long getMsgprocgrpGkey() {
    return msgprocgrpGkey;
  }

  /**
   * Sets the Primary Key Id For the Table Message Processing Group
   *
   * @param msgprocgrpGkey Primary Key Value
   */
  public void setMsgprocgrpGkey(final Long msgprocgrpGkey) {
    this.msgprocgrpGkey = msgprocgrpGkey;
  }

  /**
   * Returns the Name Of the Message Processing Group
   *
   * @return - Name Of the Message Processing Group
   */
  public String getMsgprocgrpName() {
    return msgprocgrpName;
  }

  /**
   * Sets the name of the Message Processing Group
   *
   * @param msgprocgrpName Name Value
   */
  public void setMsgprocgrpName(final String msgprocgrpName) {
    this.msgprocgrpName = msgprocgrpName;
  }

  /**
   * Returns the Description of the Message Processing Group
   *
   * @return Description of the Message Processing Group
   */
  public String getMsgprocgrpDescription() {
    return msgprocgrpDescription;
  }

  /**
   * Sets the Description of the Message Processing Group
   *
   * @param msgprocgrpDescription Description Value
   */
  public void setMsgprocgrpDescription(final String msgprocgrpDescription) {
    this.msgprocgrpDescription = msgprocgrpDescription;
  }

  /**
   * Returns the Message Type of the Message Processing Group
   *
   * @return Message Type of the Message Processing Group
   */
  public InboundMessageTypeEnum getMsgprocgrpMessageType() {
    return msgprocgrpMessageType;
  }

  /**
   * Sets the Message Type of the Message Processing Group
   *
   * @param msgprocgrpMessageType Message Type Value
   */
  public void setMsgprocgrpMessageType(final InboundMessageTypeEnum msgprocgrpMessageType) {
    this.msgprocgrpMessageType = msgprocgrpMessageType;
  }

  /**
   * Returns the Message Group Clusters Set
   *
   * @return Message Group Clusters Set
   */
  public Set getMsgprocgrpMessageGroupClusters() {
    return msgprocgrpMessageGroupClusters;
  }

  /**
   * Sets the Message Group Clusters Set
   *
   * @param msgprocgrpMessageGroupClusters Message Group Clusters Set
   */
  public void setMsgprocgrpMessageGroupClusters(final Set msgprocgrpMessageGroupClusters) {
    this.msgprocgrpMessageGroupClusters = msgprocgrpMessageGroupClusters;
  }

  /**
   * The PK Gkey of the Message Processing Group.
   */
  private Long msgprocgrpGkey;

  /**
   * Used to store the name of the Message Processing Group
   */
  private String msgprocgrpName;


  /**
   * The Description of the Message Processing Group
   */
  private String msgprocgrpDescription;

  /**
   * The type of message of the Message Processing Group
   */
  private InboundMessageTypeEnum msgprocgrpMessageType;
  /**
   * Collection of Message Group Clusters
   */
  private Set msgprocgrpMessageGroupClusters;


}
