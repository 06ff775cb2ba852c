/*
 * A portal entity that starts ACTIVE and maps IObsoleteable's lifecycle accessors onto the prtl
 * lifecycle property in PortalHbr.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.IObsoleteable;

public class Portal extends PortalHbr implements IObsoleteable {

	public Portal(){
		setPrtlLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
		setPrtlLifeCycleState(inLifeCycleState);
	}

	public LifeCycleStateEnum getLifeCycleState() {
		return getPrtlLifeCycleState();
	}

}
