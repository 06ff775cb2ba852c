/*
 * Binds the NoticeActionEnum atom to its persistence user type by handing the enum's class to the
 * EnumUserType base.
 */
package com.talbero.services.persistence.atoms;

import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the NoticeActionEnum atom through EnumUserType.
 */
public class UserTypeNoticeActionEnum extends EnumUserType {

	public UserTypeNoticeActionEnum() {
		super(NoticeActionEnum.class);
	}
}
