package com.talbero.services.business.rules;

import com.talbero.argo.business.reference.EntitySet;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Persistent state of an auto update rule. Identity rests only on autorlGkey, which stays null
 * until the entity is saved.
 */
public abstract class AutoUpdateRuleHbr extends ReferenceEntity implements Serializable {

  private Long autorlGkey = null;
  private String autorlName = null;
  private Date autorlCreated = null;
  private String autorlCreator = null;
  private Date autorlChanged = null;
  private String autorlChanger = null;
  private LifeCycleStateEnum autorlLifeCycleState = null;
  private EntitySet autorlScope = null;
  private EventType autorlEventType = null;
  private SavedPredicate autorlFilter = null;
  /**
   * Both sets start null. createAutoUpdateFlag creates the flags set the first time it is needed.
   */
  private Set autorlAutoUpdateFields = null;
  private Set autorlAutoUpdateFlags = null;


  public Serializable getPrimaryKey() {
    return getAutorlGkey();
  }


  /**
   * The equals method admits equality checking between objects
   * that are of the inheritance hierarchy of this class. Hibernate
   * providing us with these 'magical' proxy classes makes explicit
   * checking for class equality a bit uncomfortable. Hence we are
   * seeing a more general version of the traditional equals method.
   * <br>
   * The essential semantics is this: If the class of the argument
   * object is not a subclass of this instance we return false, else
   * we check for business key (in this a primary key) equality.
   *
   * @param rhs The object to compare, in the equalness checking.
   * @return Returns true if the argument is of this inheritance
   *         hierarchy and has the same primary key (if not null).
   */
  public boolean equals(Object rhs) {
    if (this == rhs) {
      //using == to avoid recursion..
      return true;
    }
    // An unsaved rule equals only itself, so unsaved rules stay distinct in sets.
    Object id = this.getAutorlGkey();
    if (id == null) {
      return false;
    }
    // instanceof lets a Hibernate proxy of a rule match on gkey.
    if (!(rhs instanceof AutoUpdateRuleHbr)) {
      return false;
    }
    AutoUpdateRuleHbr that = (AutoUpdateRuleHbr) rhs;
    return id.equals(that.getAutorlGkey());
  }

  public int hashCode() {
    Object id = this.getAutorlGkey();
    // The identity hash applies before a gkey exists, consistent with equals. After that the gkey
    // hash is used.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }


  public Long getAutorlGkey() {
    return autorlGkey;
  }

  protected void setAutorlGkey(Long inGkey) {
    autorlGkey = inGkey;
  }

  public String getAutorlName() {
    return autorlName;
  }

  protected void setAutorlName(String inName) {
    autorlName = inName;
  }

  public Date getAutorlCreated() {
    return autorlCreated;
  }

  protected void setAutorlCreated(Date inCreated) {
    autorlCreated = inCreated;
  }

  public String getAutorlCreator() {
    return autorlCreator;
  }

  protected void setAutorlCreator(String inCreator) {
    autorlCreator = inCreator;
  }

  public Date getAutorlChanged() {
    return autorlChanged;
  }

  protected void setAutorlChanged(Date inChanged) {
    autorlChanged = inChanged;
  }

  public String getAutorlChanger() {
    return autorlChanger;
  }

  protected void setAutorlChanger(String inChanger) {
    autorlChanger = inChanger;
  }

  public LifeCycleStateEnum getAutorlLifeCycleState() {
    return autorlLifeCycleState;
  }

  /**
   * This is the only public setter, so the life cycle can be changed from outside the class
   * hierarchy.
   */
  public void setAutorlLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
    autorlLifeCycleState = inLifeCycleState;
  }

  public EntitySet getAutorlScope() {
    return autorlScope;
  }

  protected void setAutorlScope(EntitySet inScope) {
    autorlScope = inScope;
  }

  public EventType getAutorlEventType() {
    return autorlEventType;
  }

  protected void setAutorlEventType(EventType inEventType) {
    autorlEventType = inEventType;
  }

  public SavedPredicate getAutorlFilter() {
    return autorlFilter;
  }

  protected void setAutorlFilter(SavedPredicate inFilter) {
    autorlFilter = inFilter;
  }

  public Set getAutorlAutoUpdateFields() {
    return autorlAutoUpdateFields;
  }

  protected void setAutorlAutoUpdateFields(Set inAutoUpdateFields) {
    autorlAutoUpdateFields = inAutoUpdateFields;
  }

  public Set getAutorlAutoUpdateFlags() {
    return autorlAutoUpdateFlags;
  }

  protected void setAutorlAutoUpdateFlags(Set inAutoUpdateFlags) {
    autorlAutoUpdateFlags = inAutoUpdateFlags;
  }
}
