/*
 * Holds the persisted fields of an extension audit record: its own gkey, a set of extaudExt*
 * fields, and the record's own created and changed stamps. Identity rests on extaudGkey alone.
 * getPrimaryKey, equals and hashCode all read it, so two instances with the same gkey are equal
 * whatever their other fields hold. Before a gkey is set, an instance equals only itself and
 * hashes by identity. ExtensionAuditor extends this class and reads the scope fields through their
 * getters.
 */
package com.talbero.extension.business;

import com.talbero.framework.business.atoms.ExtensionTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public abstract class ExtensionAuditorHbr extends HibernatingEntity implements Serializable 
{

	@Override
	public Serializable getPrimaryKey() {
		return getExtaudGkey();
	}
	
	@Override
	public boolean equals(Object other) {
		// The identity check comes first, so an instance without a gkey still equals itself
		// despite the null-id return below.
		if (this == other)
			return true;
		final Object id = getExtaudGkey();
		// Two instances that both lack a gkey never compare equal, even if every other field
		// matches.
		if (null == id)
			return false;
		// instanceof accepts any subclass, such as ExtensionAuditor, and returns false for null.
		if (!(other instanceof ExtensionAuditorHbr))
			return false;
		final ExtensionAuditorHbr that = (ExtensionAuditorHbr) other;
		return id.equals(that.getExtaudGkey());
	}
	
	@Override
	public int hashCode() {
		final Object id = getExtaudGkey();
		// The hash switches from identity to the gkey's hash when the gkey is first set. An
		// instance stored in a hash-based collection before then is filed under its old hash.
		if (null == id)
			return System.identityHashCode(this);
		return id.hashCode();
	}

	/**
	 * The primary key read by getPrimaryKey, equals and hashCode; null until set.
	 */
	private Long extaudGkey;
	private Long extaudExtGkey;
	private String extaudExtName;
	private Long extaudExtVersion;
	/**
	 * Boxed, so it can be null as well as true or false.
	 */
	private Boolean extaudExtSysSeeded;
	private String extaudExtSearchableContents;
	/**
	 * The getter returns this array itself and the setter stores the caller's array, so changes to
	 * either array show through.
	 */
	private byte [] extaudExtContents;
	private ExtensionTypeEnum extaudExtType;
	/**
	 * ExtensionAuditor.getScopeLevel calls intValue on this value, so it must be set before any
	 * scope level is requested, or that call throws NullPointerException.
	 */
	private Long extaudExtScopeLevel;
	/**
	 * Held as a String, not a Long. ExtensionAuditor returns it as the scope key and passes it
	 * with the scope level to ScopedQueryUtils.getScopeName.
	 */
	private String extaudExtScopeGkey;
	private Date extaudExtCreated;
	private String extaudExtCreator;
	private Date extaudExtChanged;
	private String extaudExtChanger;
	/**
	 * These stamps are separate from the extaudExtCreated group above; setting one group leaves
	 * the other unchanged.
	 */
	private Date extaudCreated;
	private String extaudCreator;
	private Date extaudChanged;
	private String extaudChanger;

	public Long getExtaudGkey() {
		return extaudGkey;
	}

	public void setExtaudGkey(Long extaudGkey) {
		this.extaudGkey = extaudGkey;
	}

	public Long getExtaudExtGkey() {
		return extaudExtGkey;
	}

	public void setExtaudExtGkey(Long extaudExtGkey) {
		this.extaudExtGkey = extaudExtGkey;
	}

	public String getExtaudExtName() {
		return extaudExtName;
	}

	public void setExtaudExtName(String extaudExtName) {
		this.extaudExtName = extaudExtName;
	}

	public Long getExtaudExtVersion() {
		return extaudExtVersion;
	}

	public void setExtaudExtVersion(Long extaudExtVersion) {
		this.extaudExtVersion = extaudExtVersion;
	}

	public Boolean getExtaudExtSysSeeded() {
		return extaudExtSysSeeded;
	}

	public void setExtaudExtSysSeeded(Boolean extaudExtSysSeeded) {
		this.extaudExtSysSeeded = extaudExtSysSeeded;
	}

	public String getExtaudExtSearchableContents() {
		return extaudExtSearchableContents;
	}

	public void setExtaudExtSearchableContents(String extaudExtSearchableContents) {
		this.extaudExtSearchableContents = extaudExtSearchableContents;
	}

	public byte[] getExtaudExtContents() {
		return extaudExtContents;
	}

	public void setExtaudExtContents(byte[] extaudExtContents) {
		this.extaudExtContents = extaudExtContents;
	}

	public ExtensionTypeEnum getExtaudExtType() {
		return extaudExtType;
	}

	public void setExtaudExtType(ExtensionTypeEnum extaudExtType) {
		this.extaudExtType = extaudExtType;
	}

	public Long getExtaudExtScopeLevel() {
		return extaudExtScopeLevel;
	}

	public void setExtaudExtScopeLevel(Long extaudExtScopeLevel) {
		this.extaudExtScopeLevel = extaudExtScopeLevel;
	}

	public String getExtaudExtScopeGkey() {
		return extaudExtScopeGkey;
	}

	public void setExtaudExtScopeGkey(String extaudExtScopeGkey) {
		this.extaudExtScopeGkey = extaudExtScopeGkey;
	}

	public Date getExtaudExtCreated() {
		return extaudExtCreated;
	}

	public void setExtaudExtCreated(Date extaudExtCreated) {
		this.extaudExtCreated = extaudExtCreated;
	}

	public String getExtaudExtCreator() {
		return extaudExtCreator;
	}

	public void setExtaudExtCreator(String extaudExtCreator) {
		this.extaudExtCreator = extaudExtCreator;
	}

	public Date getExtaudExtChanged() {
		return extaudExtChanged;
	}

	public void setExtaudExtChanged(Date extaudExtChanged) {
		this.extaudExtChanged = extaudExtChanged;
	}

	public String getExtaudExtChanger() {
		return extaudExtChanger;
	}

	public void setExtaudExtChanger(String extaudExtChanger) {
		this.extaudExtChanger = extaudExtChanger;
	}

	public Date getExtaudCreated() {
		return extaudCreated;
	}

	public void setExtaudCreated(Date extaudCreated) {
		this.extaudCreated = extaudCreated;
	}

	public String getExtaudCreator() {
		return extaudCreator;
	}

	public void setExtaudCreator(String extaudCreator) {
		this.extaudCreator = extaudCreator;
	}

	public Date getExtaudChanged() {
		return extaudChanged;
	}

	public void setExtaudChanged(Date extaudChanged) {
		this.extaudChanged = extaudChanged;
	}

	public String getExtaudChanger() {
		return extaudChanger;
	}

	public void setExtaudChanger(String extaudChanger) {
		this.extaudChanger = extaudChanger;
	}

}
