/*
 * Abstract persistent entity holding one integration service's settings: name, type, URL, group,
 * credentials, direction, default and active flags, scope level and scope key, a process extension
 * and a message processing group, plus created and changed audit stamps. Identity rests only on
 * intservGkey. getPrimaryKey, equals and hashCode all read it, and any other field can change
 * without affecting equality.
 */
package com.talbero.carina.announcement.business;

import com.talbero.extension.business.Extension;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.configuration.business.MessageProcessingGroup;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class IntegrationServiceHbr extends HibernatingEntity implements Serializable {

	/**
	 * Surrogate key and the sole basis of identity; while it is null, an instance is equal only to
	 * itself.
	 */
	private Long intservGkey;

	private String intservName;

	private IntegrationServiceTypeEnum intservType;

	private String intservUrl;

	private String intservGroup;

	private String intservUserId;

	private String intservPassword;

	private IntegrationServiceDirectionEnum intservDirection;

	/**
	 * Boolean wrappers rather than primitives, so these flags and their getters can be null, which
	 * callers must not treat as false without checking.
	 */
	private Boolean intservDefault;

	private Boolean intservActive;

	private Long intservScopeLevel;

	private String intservScopeGkey;

	/**
	 * The audit Date getters return the stored object itself, so changing a returned Date changes
	 * this entity's field.
	 */
	private Date intservCreated;

	private String intservCreator;

	private Date intservChanged;

	private String intservChanger;

	private Extension intservProcessExtension;

	private MessageProcessingGroup intservMsgProcessingGroup;


	/**
	 * Returns the gkey boxed as Serializable, so an instance without a gkey yields a null primary
	 * key.
	 */
	public Serializable getPrimaryKey() {
		return getIntservGkey();
	}


	/**
	 * The reference check comes first, so an instance with a null gkey still equals itself.
	 * Otherwise both need the same non-null gkey, and the other object may be any
	 * IntegrationServiceHbr subclass. For example, two instances with gkey 42 are equal even if
	 * their names differ, while two with null gkeys never are.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		Object id = getIntservGkey();
		if (id == null)
			return false;
		if (!(other instanceof IntegrationServiceHbr))
			return false;

		IntegrationServiceHbr that = (IntegrationServiceHbr) other;

		return id.equals(that.getIntservGkey());
	}


	/**
	 * Matches equals by hashing the gkey when present and falling back to the identity hash while
	 * it is null. Setting the gkey after the object was added to a hash-based collection changes
	 * this value, so the collection may no longer find it.
	 */
	public int hashCode() {
		Object id = getIntservGkey();
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}


	public Long getIntservGkey() {
		return intservGkey;
	}


	/**
	 * Assigning a gkey changes the result of equals and hashCode for this instance.
	 */
	public void setIntservGkey(Long intservGkey) {
		this.intservGkey = intservGkey;
	}


	public String getIntservName() {
		return intservName;
	}


	public void setIntservName(String intservName) {
		this.intservName = intservName;
	}


	public IntegrationServiceTypeEnum getIntservType() {
		return intservType;
	}


	public void setIntservType(IntegrationServiceTypeEnum intservType) {
		this.intservType = intservType;
	}


	public String getIntservUrl() {
		return intservUrl;
	}


	public void setIntservUrl(String intservUrl) {
		this.intservUrl = intservUrl;
	}


	public String getIntservGroup() {
		return intservGroup;
	}


	public void setIntservGroup(String intservGroup) {
		this.intservGroup = intservGroup;
	}


	public String getIntservUserId() {
		return intservUserId;
	}


	public void setIntservUserId(String intservUserId) {
		this.intservUserId = intservUserId;
	}


	public String getIntservPassword() {
		return intservPassword;
	}


	public void setIntservPassword(String intservPassword) {
		this.intservPassword = intservPassword;
	}


	public IntegrationServiceDirectionEnum getIntservDirection() {
		return intservDirection;
	}


	public void setIntservDirection(IntegrationServiceDirectionEnum intservDirection) {
		this.intservDirection = intservDirection;
	}


	public Boolean getIntservDefault() {
		return intservDefault;
	}


	public void setIntservDefault(Boolean intservDefault) {
		this.intservDefault = intservDefault;
	}


	public Boolean getIntservActive() {
		return intservActive;
	}


	public void setIntservActive(Boolean intservActive) {
		this.intservActive = intservActive;
	}


	public Long getIntservScopeLevel() {
		return intservScopeLevel;
	}


	public void setIntservScopeLevel(Long intservScopeLevel) {
		this.intservScopeLevel = intservScopeLevel;
	}


	public String getIntservScopeGkey() {
		return intservScopeGkey;
	}


	public void setIntservScopeGkey(String intservScopeGkey) {
		this.intservScopeGkey = intservScopeGkey;
	}


	public Date getIntservCreated() {
		return intservCreated;
	}


	public void setIntservCreated(Date intservCreated) {
		this.intservCreated = intservCreated;
	}


	public String getIntservCreator() {
		return intservCreator;
	}


	public void setIntservCreator(String intservCreator) {
		this.intservCreator = intservCreator;
	}


	public Date getIntservChanged() {
		return intservChanged;
	}


	public void setIntservChanged(Date intservChanged) {
		this.intservChanged = intservChanged;
	}


	public String getIntservChanger() {
		return intservChanger;
	}


	public void setIntservChanger(String intservChanger) {
		this.intservChanger = intservChanger;
	}


	public Extension getIntservProcessExtension() {
		return intservProcessExtension;
	}


	public void setIntservProcessExtension(Extension intservProcessExtension) {
		this.intservProcessExtension = intservProcessExtension;
	}


	public MessageProcessingGroup getIntservMsgProcessingGroup() {
		return intservMsgProcessingGroup;
	}


	public void setIntservMsgProcessingGroup(MessageProcessingGroup intservMsgProcessingGroup) {
		this.intservMsgProcessingGroup = intservMsgProcessingGroup;
	}

}
