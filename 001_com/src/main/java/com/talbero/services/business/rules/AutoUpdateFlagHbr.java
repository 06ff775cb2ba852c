package com.talbero.services.business.rules;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent state of an auto update flag. Identity rests only on autoflagGkey, which stays null
 * until the entity is saved.
 */
public abstract class AutoUpdateFlagHbr extends HibernatingEntity implements Serializable {

  private Long autoflagGkey = null;
  private Boolean autoflagIsRelease = null;
  private String autoflagNotes = null;
  private Date autoflagCreated = null;
  private String autoflagCreator = null;
  private Date autoflagChanged = null;
  private String autoflagChanger = null;
  private AutoUpdateRule autoflagAutoUpdateRule = null;
  private FlagType autoflagFlagType = null;

  /**
   * The gkey serves as the primary key, so it is null for an unsaved instance.
   */
  public Serializable getPrimaryKey() {
    return getAutoflagGkey();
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
    // An unsaved instance equals only itself. Two unsaved flags are therefore never equal, and
    // both can sit in the rule's HashSet.
    Object id = this.getAutoflagGkey();
    if (id == null) {
      return false;
    }
    // instanceof is used instead of a class comparison so that a Hibernate proxy of the same type
    // can still match on gkey.
    if (!(rhs instanceof AutoUpdateFlagHbr)) {
      return false;
    }
    AutoUpdateFlagHbr that = (AutoUpdateFlagHbr) rhs;
    return id.equals(that.getAutoflagGkey());
  }

  public int hashCode() {
    Object id = this.getAutoflagGkey();
    // Before a gkey exists, the identity hash is used, which agrees with equals accepting only the
    // same instance. Once a gkey is assigned, the hash is taken from the gkey.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }


  public Long getAutoflagGkey() {
    return autoflagGkey;
  }

  /**
   * Setters are protected, so outside code changes fields through the subclass or the persistence
   * layer.
   */
  protected void setAutoflagGkey(Long inGkey) {
    autoflagGkey = inGkey;
  }

  public Boolean getAutoflagIsRelease() {
    return autoflagIsRelease;
  }

  protected void setAutoflagIsRelease(Boolean inIsRelease) {
    autoflagIsRelease = inIsRelease;
  }

  public String getAutoflagNotes() {
    return autoflagNotes;
  }

  protected void setAutoflagNotes(String inNotes) {
    autoflagNotes = inNotes;
  }

  public Date getAutoflagCreated() {
    return autoflagCreated;
  }

  protected void setAutoflagCreated(Date inCreated) {
    autoflagCreated = inCreated;
  }

  public String getAutoflagCreator() {
    return autoflagCreator;
  }

  protected void setAutoflagCreator(String inCreator) {
    autoflagCreator = inCreator;
  }

  public Date getAutoflagChanged() {
    return autoflagChanged;
  }

  protected void setAutoflagChanged(Date inChanged) {
    autoflagChanged = inChanged;
  }

  public String getAutoflagChanger() {
    return autoflagChanger;
  }

  protected void setAutoflagChanger(String inChanger) {
    autoflagChanger = inChanger;
  }

  public AutoUpdateRule getAutoflagAutoUpdateRule() {
    return autoflagAutoUpdateRule;
  }

  protected void setAutoflagAutoUpdateRule(AutoUpdateRule inAutoUpdateRule) {
    autoflagAutoUpdateRule = inAutoUpdateRule;
  }

  public FlagType getAutoflagFlagType() {
    return autoflagFlagType;
  }

  protected void setAutoflagFlagType(FlagType inFlagType) {
    autoflagFlagType = inFlagType;
  }
}
