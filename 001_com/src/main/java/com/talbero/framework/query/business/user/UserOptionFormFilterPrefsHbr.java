/*
 * Abstract persistent entity that records, for one user and one form id, the saved query last used
 * as that form's filter. Identity rests on the key field usrfiltGkey: getPrimaryKey returns it,
 * and equals and hashCode compare by it once it is set.
 */
package com.talbero.framework.query.business.user;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;

@SuppressWarnings({"UnusedDeclaration"})
public abstract class UserOptionFormFilterPrefsHbr
		extends HibernatingEntity
		implements Serializable {

	private Long usrfiltGkey;
	private String usrfiltFormId;
	private BaseUser usrfiltUser;
	private SimpleSavedQuery usrfiltLastUsedFilter;

	public Serializable getPrimaryKey() {
		return getUsrfiltGkey();
	}

	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}

		// Make sure this is working on an entity of the correct type. This also catches
		// the null and primitive wrapper class cases.
		Object id = getUsrfiltGkey();
		// An entity whose key is still null equals only itself, through the identity check above,
		// so two unsaved instances are never equal.
		if (id == null) {
			return false;
		}

		if (!(inOther instanceof com.talbero.framework.query.business.user.UserOptionFormFilterPrefsHbr)) {
			return false;
		}
		com.talbero.framework.query.business.user.UserOptionFormFilterPrefsHbr that = (com.talbero.framework.query.business.user.UserOptionFormFilterPrefsHbr) inOther;
		return id.equals(that.getUsrfiltGkey());
	}

	public int hashCode() {
		Object id = getUsrfiltGkey();
		// Falls back to the identity hash while the key is null, so an instance's hash changes
		// when its key is first set; keep it out of hash-based collections until then.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	// usrfiltGkey property
	public Long getUsrfiltGkey() {
		return usrfiltGkey;
	}

	public void setUsrfiltGkey(Long inVal) {
		this.usrfiltGkey = inVal;
	}

	// usrfiltFormId property
	public String getUsrfiltFormId() {
		return usrfiltFormId;
	}

	public void setUsrfiltFormId(String inVal) {
		this.usrfiltFormId = inVal;
	}

	// usrfiltUser property
	public BaseUser getUsrfiltUser() {
		return usrfiltUser;
	}

	public void setUsrfiltUser(BaseUser inVal) {
		this.usrfiltUser = inVal;
	}

	// usrfiltLastUsedFilter property
	public SimpleSavedQuery getUsrfiltLastUsedFilter() {
		return usrfiltLastUsedFilter;
	}

	public void setUsrfiltLastUsedFilter(SimpleSavedQuery inVal) {
		this.usrfiltLastUsedFilter = inVal;
	}
}
