package com.talbero.services.business.rules;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Operator;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.services.business.event.Event;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Persistent field holder for Flag. Setters are protected, so fields change only within this
 * package and in subclasses.
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class FlagHbr
	extends HibernatingEntity
	implements Serializable{

	/**
	 * Returns the id of this object.
	 */
  @Override
  public Serializable getPrimaryKey() {
    // The gkey serves as primary key and stays null until the flag is saved.
    return getFlagGkey();
  }

  /**
	 * Implementation of equals to redirect to work with Hibernate
	 */
	@Override
	public boolean equals(Object other) {
		// Equality is by gkey. An unsaved flag equals only itself, while separately loaded
		// instances with the same gkey are equal. The other side's gkey is read through its getter
		// and the check uses instanceof, so Hibernate proxies of FlagHbr compare correctly.
		if (this == other)
			return true;
		Object id = getFlagGkey();
		if (id==null)
			return false;
		if (! (other instanceof FlagHbr))
			return false;
		FlagHbr that = (FlagHbr) other;
		return id.equals(that.getFlagGkey() );
	}

	/**
	 * Implemenation of hashCode
	 */
	@Override
	public int hashCode() {
		Object id = getFlagGkey();
		// The hash changes when the gkey is assigned. An unsaved flag used as a hash key before
		// saving cannot be found after the save.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}
	private Long flagGkey;
	/**
	 * Primary key of the flag.
	 */
	public Long getFlagGkey() {
		return flagGkey;
	}
  protected void setFlagGkey(Long flagGkey) {
		this.flagGkey = flagGkey;
	}
	private LogicalEntityEnum flagAppliedToClass;
	/**
	 * The logical entity type that the Flag is applied to.
	 */
	public LogicalEntityEnum getFlagAppliedToClass() {
		return flagAppliedToClass;
	}
  protected void setFlagAppliedToClass(LogicalEntityEnum flagAppliedToClass) {
		this.flagAppliedToClass = flagAppliedToClass;
	}
	private Long flagAppliedToPrimaryKey;
	/**
	 * The primary key of logical entity that the Flag is applied to.
	 */
	public Long getFlagAppliedToPrimaryKey() {
		return flagAppliedToPrimaryKey;
	}
  protected void setFlagAppliedToPrimaryKey(Long flagAppliedToPrimaryKey) {
		this.flagAppliedToPrimaryKey = flagAppliedToPrimaryKey;
	}
	private String flagAppliedToNaturalKey;
	/**
	 * The natural key of the logical entity that the Flag is applied to.
	 */
	public String getFlagAppliedToNaturalKey() {
		return flagAppliedToNaturalKey;
	}
  protected void setFlagAppliedToNaturalKey(String flagAppliedToNaturalKey) {
		this.flagAppliedToNaturalKey = flagAppliedToNaturalKey;
	}
	private LogicalEntityEnum flagGuardianClass;
	/**
	 * The logical entity type of the guardian entity of the flag.
	 */
	public LogicalEntityEnum getFlagGuardianClass() {
		return flagGuardianClass;
	}
  protected void setFlagGuardianClass(LogicalEntityEnum flagGuardianClass) {
		this.flagGuardianClass = flagGuardianClass;
	}
	/**
	 * Filled by a cast from the guardian's primary key, so guardians must have Long keys.
	 */
	private Long flagGuardianPrimaryKey;
	/**
	 * The primary key of the guardian entity of the flag.
	 */
	public Long getFlagGuardianPrimaryKey() {
		return flagGuardianPrimaryKey;
	}
  protected void setFlagGuardianPrimaryKey(Long flagGuardianPrimaryKey) {
		this.flagGuardianPrimaryKey = flagGuardianPrimaryKey;
	}
	private String flagGuardianNaturalKey;
	/**
	 * Cosmetic reference to Guardian.
	 */
	public String getFlagGuardianNaturalKey() {
		return flagGuardianNaturalKey;
	}
  protected void setFlagGuardianNaturalKey(String flagGuardianNaturalKey) {
		this.flagGuardianNaturalKey = flagGuardianNaturalKey;
	}
	/**
	 * Set once at creation from ArgoUtils.timeNow(). findActiveFlagsForEntity and
	 * FlagComparatorByDate order by it.
	 */
	private Date flagAppliedDate;
	/**
	 * Date and time the flag was applied to the entity.
	 */
	public Date getFlagAppliedDate() {
		return flagAppliedDate;
	}
  protected void setFlagAppliedDate(Date flagAppliedDate) {
		this.flagAppliedDate = flagAppliedDate;
	}
	private String flagAppliedBy;
	/**
	 * User that applied the flag to the entity.
	 */
	public String getFlagAppliedBy() {
		return flagAppliedBy;
	}
  protected void setFlagAppliedBy(String flagAppliedBy) {
		this.flagAppliedBy = flagAppliedBy;
	}
	/**
	 * Drives veto matching. Changing it moves equal veto reference ids, and for flag types with
	 * unique reference ids or multiple flags allowed, a veto counts only when its vetoed reference
	 * id equals this value.
	 */
	private String flagReferenceId;
	/**
	 * An external document/process reference that may be associated with a flag. A flag can be distinguished from other flags with the use of this field.
	 */
	public String getFlagReferenceId() {
		return flagReferenceId;
	}
  protected void setFlagReferenceId(String flagReferenceId) {
		this.flagReferenceId = flagReferenceId;
	}
	private String flagNote;
	/**
	 * Textual details of the Flagging event
	 */
	public String getFlagNote() {
		return flagNote;
	}
  protected void setFlagNote(String flagNote) {
		this.flagNote = flagNote;
	}
	private Date flagCreated;

	public Date getFlagCreated() {
		return flagCreated;
	}
  protected void setFlagCreated(Date flagCreated) {
		this.flagCreated = flagCreated;
	}
	private String flagCreator;

	public String getFlagCreator() {
		return flagCreator;
	}
  protected void setFlagCreator(String flagCreator) {
		this.flagCreator = flagCreator;
	}
	private Date flagChanged;

	public Date getFlagChanged() {
		return flagChanged;
	}
  protected void setFlagChanged(Date flagChanged) {
		this.flagChanged = flagChanged;
	}
	private String flagChanger;

	public String getFlagChanger() {
		return flagChanger;
	}
  protected void setFlagChanger(String flagChanger) {
		this.flagChanger = flagChanger;
	}
	private FlagType flagFlagType;
	/**
	 * Indicates what the flagging represents.
	 */
	public FlagType getFlagFlagType() {
		return flagFlagType;
	}
  protected void setFlagFlagType(FlagType flagFlagType) {
		this.flagFlagType = flagFlagType;
	}
	private Operator flagOperator;
	/**
	 * The operator that the flag belongs to.
	 */
	public Operator getFlagOperator() {
		return flagOperator;
	}
  protected void setFlagOperator(Operator flagOperator) {
		this.flagOperator = flagOperator;
	}
	private Complex flagComplex;
	/**
	 * The complex that the flag belongs to.
	 */
	public Complex getFlagComplex() {
		return flagComplex;
	}
  protected void setFlagComplex(Complex flagComplex) {
		this.flagComplex = flagComplex;
	}
	private Event flagAssociatedEventGkey;
	/**
	 * The event associated with this flag.
	 */
	public Event getFlagAssociatedEventGkey() {
		return flagAssociatedEventGkey;
	}
  protected void setFlagAssociatedEventGkey(Event flagAssociatedEventGkey) {
		this.flagAssociatedEventGkey = flagAssociatedEventGkey;
	}
	/**
	 * Raw set whose elements Flag iterates as Veto. A clone sets it to null, so readers must allow
	 * null.
	 */
	private Set flagVetos;
	/**
	 * Returns the set of Vetos that are associated to this flag.
	 */
	public Set getFlagVetos() {
		return flagVetos;
	}
  protected void setFlagVetos(Set flagVetos) {
		this.flagVetos = flagVetos;
	}
  
}
