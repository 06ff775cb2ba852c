/*
 * Extends the security role with a reference to an operator, kept in a plain field with a getter
 * and setter.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.business.model.Operator;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;

public abstract class ArgoSecRoleHbr extends SecRole implements Serializable {

	private Operator argroleOperator;
	
	public Operator getArgroleOperator() {
		return argroleOperator;
	}

	public void setArgroleOperator(Operator argroleOperator) {
		this.argroleOperator = argroleOperator;
	}

}
