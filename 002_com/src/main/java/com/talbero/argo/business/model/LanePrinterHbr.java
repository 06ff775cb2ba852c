package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent link between a lane, a printer and a document type, with create and change audit
 * fields and a life cycle state.
 */
public abstract class LanePrinterHbr  extends HibernatingEntity implements Serializable {
	private Long laneprtrPk;

	public Serializable getPrimaryKey() {
		return getLaneprtrPk();
	}

	/**
	 * Identity is the primary key. An instance that has no key yet equals only itself.
	 */
	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}

		Object id = getLaneprtrPk();

		if (id == null) {
			return false;
		}

		// Any LanePrinterHbr subclass with the same key counts as equal.
		if (!(other instanceof LanePrinterHbr)) {
			return false;
		}

		LanePrinterHbr that = (LanePrinterHbr)other;

		return id.equals(that.getLaneprtrPk());
	}

	public int hashCode() {
		Object id = getLaneprtrPk();
		// Without a key the hash is the identity hash, which changes once a key is assigned. An
		// unsaved instance placed in a hash set or map can then no longer be found after it gets
		// its key.
		return (id == null) ? System.identityHashCode(this) : id.hashCode();
	}

	private Date laneprtrCreated;
	private String laneprtrCreator;
	private Date laneprtrChanged;
	private String laneprtrChanger;
	private LifeCycleStateEnum laneprtrLifeCycleState;
	private ArgoPrinter laneprtrArgoPrinter;
	private Lane laneprtrArgoLane;
	private DocumentType laneprtrDocType;

	/**
	 * Property accessors for lanePrinter
	 * @return laneprtrPk
	 */
	public Long getLaneprtrPk() {
		return this.laneprtrPk;
	}

	/**
	 * Setter for property laneprtrPk
	 * @param inPk the primary key
	 */
	protected void setLaneprtrPk(Long inPk) {
		this.laneprtrPk = inPk;
	}

	/**
	 * Get the record create date
	 * @return Date, the record create date
	 */
	public Date getLaneprtrCreated() {
		return this.laneprtrCreated;
	}

	/**
	 * Set the record create date
	 * @param inDate Date, the record create date
	 */
	protected void setLaneprtrCreated(Date inDate) {
		this.laneprtrCreated = inDate;
	}

	/**
	 * Get the user that created the record
	 * @return String, the user name of the creator
	 */
	public String getLaneprtrCreator() {
		return this.laneprtrCreator;
	}

	/**
	 * Set the user that created the record
	 * @param inString String, the user name of the creator
	 */
	protected void setLaneprtrCreator(String inString) {
		this.laneprtrCreator = inString;
	}

	/**
	 * Get date of most recent change to this record
	 * @return Date, the most recent change date
	 */
	public Date getLaneprtrChanged() {
		return this.laneprtrChanged;
	}

	/**
	 * Set date of most recent change to this record
	 * @param inDate Date, the most recent change date
	 */
	protected void setLaneprtrChanged(Date inDate) {
		this.laneprtrChanged = inDate;
	}

	/**
	 * Get user who made the most recent change to this record
	 * @return String, the user name of the most recent change
	 */
	public String getLaneprtrChanger() {
		return this.laneprtrChanger;
	}

	/**
	 * Set user who made the most recent change to this record
	 * @param inString String, the user name of the most recent change
	 */
	protected void setLaneprtrChanger(String inString) {
		this.laneprtrChanger = inString;
	}

	/**
	 * Property accessors for lifeCycleState
	 * accessor returns enumeration of type  com.talbero.framework.business.atoms.LifeCycleStateEnum
	 * @return enumeration com.talbero.framework.business.atoms.LifeCycleStateEnum
	 */
	public LifeCycleStateEnum getLaneprtrLifeCycleState() {
		return this.laneprtrLifeCycleState;
	}

	/**
	 * Setter for property laneprtrLifeCycleState
	 * mutator accepts parameter of type com.talbero.framework.business.atoms.LifeCycleStateEnum
	 * @param inEnum com.talbero.framework.business.atoms.LifeCycleStateEnum
	 */
	public void setLaneprtrLifeCycleState(LifeCycleStateEnum inEnum) {
		this.laneprtrLifeCycleState = inEnum;
	}

	/**
	 * Property accessors for argoPrinter
	 * @return laneprtrArgoPrinter
	 */
	public ArgoPrinter getLaneprtrArgoPrinter() {
		return this.laneprtrArgoPrinter;
	}

	/**
	 * Setter for property laneprtrArgoPrinter
	 * @param inArgoPrinter
	 */
	protected void setLaneprtrArgoPrinter(ArgoPrinter inArgoPrinter) {
		this.laneprtrArgoPrinter = inArgoPrinter;
	}

	/**
	 * Property accessors for argoLane
	 * @return laneprtrArgoLane
	 */
	public Lane getLaneprtrArgoLane() {
		return this.laneprtrArgoLane;
	}

	/**
	 * Setter for property laneprtrArgoLane
	 * @param inLane
	 */
	protected void setLaneprtrArgoLane(Lane inLane) {
		this.laneprtrArgoLane = inLane;
	}

	/**
	 * Property accessors for docType
	 * @return laneprtrDocType
	 */
	public DocumentType getLaneprtrDocType() {
		return this.laneprtrDocType;
	}

	/**
	 * Setter for property laneprtrDocType
	 * @param inDocType
	 */
	protected void setLaneprtrDocType(DocumentType inDocType) {
		this.laneprtrDocType = inDocType;
	}
}
