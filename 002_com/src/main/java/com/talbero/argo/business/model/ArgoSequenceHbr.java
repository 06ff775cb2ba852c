package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Argo Sequence Management : 
 * Class representing a sequence
 */

public abstract class ArgoSequenceHbr extends HibernatingEntity implements Serializable
{

  /*
   * Entity Constructor
   */
  protected ArgoSequenceHbr()
  {
  }

  /*
   * HibernatingEntity inherited method providing the primary key value of this object
   */
  public Serializable getPrimaryKey()
  {
    // The gkey serves as the primary key, and equals and hashCode are both built on it.
    return getSeqGkey();
  }

  /**
   * Determines if a argo sequence equals another based upon gkey
   * If the gkey is null then only the same instance is equal
   */
  public boolean equals(Object other)
  {
      // With no gkey set, an instance equals only itself, even when all its other fields match
      // another's.
      if (this == other)
      {
          return true;
      }
      Object id = getSeqGkey();
      if (id == null)
      {
          return false;
      }
      // The check uses instanceof, so an instance of any subclass with the same gkey is equal.
      if (!(other instanceof ArgoSequenceHbr))
      {
          return false;
      }
      ArgoSequenceHbr that = (ArgoSequenceHbr) other;
      return id.equals(that.getSeqGkey());
  }

  /**
   * Gives the hash code for this argo sequence, which when its gkey is not set
   * will be its identity hashcode
   *
   * @return The ArgoSequence hash code
   */
  public int hashCode()
  {
      Object id = getSeqGkey();
      // Before a gkey is set this is the identity hash, and it changes once the gkey is assigned,
      // so a set filled before that point may no longer find the entity.
      return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * getSeqGkey.
   * @return Long
   */
  public Long getSeqGkey()
  {
    return this.seqGkey;
  }

  /**
   * Set the SeqGkey.
   * @param seqGkey Long
   */
  protected void setSeqGkey(Long seqGkey)
  {
    this.seqGkey = seqGkey;
  }

  /**
   * Get the SeqId.
   * @return String
   */
  public String getSeqId()
  {
    return this.seqId;
  }

  /** Set the SeqId.
   * @param seqId String
   */
  protected void setSeqId(String seqId)
  {
    this.seqId = seqId;
  }

  /**
   * Get the SeqTopologyGkey.
   * @return Long
   */
  public Long getSeqTopologyGkey()
  {
    return this.seqTopologyGkey;
  }

  /**
   * Set the SeqTopologyGkey.
   * @param seqTopologyGkey Long
   */
  protected void setSeqTopologyGkey(Long seqTopologyGkey)
  {
    this.seqTopologyGkey = seqTopologyGkey;
  }

  /** 
   * Get the SeqNextValue.
   * @return Long
   */
  public Long getSeqNextValue()
  {
    return this.seqNextValue;
  }

  /** 
   * Set the SeqNextValue.
   * @param seqNextValue Long
   */
  protected void setSeqNextValue(Long seqNextValue)
  {
    this.seqNextValue = seqNextValue;
  }

  /**
   * Get the SeqMaximumDigits.
   * @return Long
   */
  public Long getSeqMaximumDigits()
  {
    return this.seqMaximumDigits;
  }

  /**
   * Set the SeqMaximumDigits.
   * @param seqMaximumDigits Long
   */
  protected void setSeqMaximumDigits(Long seqMaximumDigits)
  {
    this.seqMaximumDigits = seqMaximumDigits;
  }

  /**
   * Get the SeqPreviousDate.
   * @return Date
   */
  public Date getSeqPreviousDate()
  {
    return this.seqPreviousDate;
  }

  /**
   * Set the SeqPreviousDate.
   * @param seqPreviousDate Date
   */
  protected void setSeqPreviousDate(Date seqPreviousDate)
  {
    this.seqPreviousDate = seqPreviousDate;
  }


  /**
   * The gkey.
   */
  private Long seqGkey;

  /*
   * Sequence id
  */
  private String seqId;
  /*
  * Sequence topology gkey
  */
  private Long seqTopologyGkey;

  private Long seqNextValue;

  private Long seqMaximumDigits;

  private Date seqPreviousDate;

}
