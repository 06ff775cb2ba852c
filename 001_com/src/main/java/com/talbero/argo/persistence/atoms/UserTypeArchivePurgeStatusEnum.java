/*
 * Binds the ArchivePurgeStatusEnum class to EnumUserType in the constructor; all other behaviour
 * is inherited unchanged.
 */
package com.talbero.argo.persistence.atoms;

import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.framework.persistence.util.EnumUserType;

/**
 * Persists the ArchivePurgeStatusEnum atom through EnumUserType.
 */
public class UserTypeArchivePurgeStatusEnum extends EnumUserType {

	public UserTypeArchivePurgeStatusEnum() {
		super(ArchivePurgeStatusEnum.class);
	}
}
