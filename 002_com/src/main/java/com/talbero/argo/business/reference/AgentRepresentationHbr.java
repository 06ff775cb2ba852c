/*
 * Records which scoped business unit an agent represents, from a start date to an end date.
 * Agent.addAgentRepresentation clears the end date, meaning the representation has no end, and
 * Agent.updateExpiration sets it. Identity rests on the gkey, as equals and hashCode show.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * The representation of a business unit by an agent, over a period.
 */
public abstract class AgentRepresentationHbr extends HibernatingEntity implements Serializable {

  /**
   * Null until assigned, and settable only by subclasses.
   */
  private Long agentrepGkey;
  private Agent agentrepAgent;
  private ScopedBizUnit agentrepScopedBusinessUnit;
  private Date agentrepStartDate;
  /**
   * Null means the representation has no end.
   */
  private Date agentrepEndDate;

  protected AgentRepresentationHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getAgentrepGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getAgentrepGkey();
    if (id == null) {
      return false;
    }
    // A null argument or another type gives false. A match needs equal gkeys.
    if (!(inOther instanceof AgentRepresentationHbr)) {
      return false;
    }
    AgentRepresentationHbr that = (AgentRepresentationHbr) inOther;
    return id.equals(that.getAgentrepGkey());
  }

  public int hashCode() {
    Object id = getAgentrepGkey();
    // The identity hash is used until the gkey is set, and the Long hash after that, so set the
    // gkey before the object goes into a hash set or map.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getAgentrepGkey() {
    return agentrepGkey;
  }

  protected void setAgentrepGkey(Long inAgentrepGkey) {
    agentrepGkey = inAgentrepGkey;
  }

  public Agent getAgentrepAgent() {
    return agentrepAgent;
  }

  public void setAgentrepAgent(Agent inAgentrepAgent) {
    agentrepAgent = inAgentrepAgent;
  }

  public ScopedBizUnit getAgentrepScopedBusinessUnit() {
    return agentrepScopedBusinessUnit;
  }

  public void setAgentrepScopedBusinessUnit(ScopedBizUnit inAgentrepScopedBusinessUnit) {
    agentrepScopedBusinessUnit = inAgentrepScopedBusinessUnit;
  }

  public Date getAgentrepStartDate() {
    return agentrepStartDate;
  }

  public void setAgentrepStartDate(Date inAgentrepStartDate) {
    agentrepStartDate = inAgentrepStartDate;
  }

  public Date getAgentrepEndDate() {
    return agentrepEndDate;
  }

  public void setAgentrepEndDate(Date inAgentrepEndDate) {
    agentrepEndDate = inAgentrepEndDate;
  }
}
