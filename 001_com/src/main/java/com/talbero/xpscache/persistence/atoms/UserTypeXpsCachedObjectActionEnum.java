/*
 * Binds the generic EnumUserType mapping to XpsCachedObjectActionEnum by handing that enum class
 * to the superclass constructor.
 */
package com.talbero.xpscache.persistence.atoms;

import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the XpsCachedObjectActionEnum atom through EnumUserType.
 */
public class UserTypeXpsCachedObjectActionEnum extends EnumUserType {

	public UserTypeXpsCachedObjectActionEnum() {
		super(XpsCachedObjectActionEnum.class);
	}
}
