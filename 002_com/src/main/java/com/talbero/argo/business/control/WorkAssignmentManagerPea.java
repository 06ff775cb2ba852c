/*
 * Creates work assignments for a CHE through WorkAssignment.create; the two methods differ only in
 * the starting status they pass, UNKNOWN or PENDING_DISPATCH.
 */
package com.talbero.argo.business.control;

import com.talbero.argo.business.api.IWorkAssignmentManager;
import com.talbero.argo.business.atoms.WaMovePurposeEnum;
import com.talbero.argo.business.atoms.WaStatusEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.framework.business.BaseSessionPea;

/**
 * The manager responsible for handling work assignments.
 */
public class WorkAssignmentManagerPea extends BaseSessionPea implements IWorkAssignmentManager {

	/**
	 * Passes the CHE and move purpose straight to WorkAssignment.create with status UNKNOWN and
	 * returns its result unchanged.
	 */
	public WorkAssignment createWorkAssignment(final Che inChe, final WaMovePurposeEnum inMovePurposeEnum) {
		WorkAssignment wa = WorkAssignment.create(inChe, WaStatusEnum.UNKNOWN, inMovePurposeEnum);
		return wa;
	}

	/**
	 * Same path as createWorkAssignment, but the new assignment starts in PENDING_DISPATCH.
	 */
	public WorkAssignment createPendingDispatchWorkAssignment(final Che inChe, final WaMovePurposeEnum inWaMovePurposeEnum) {
		WorkAssignment wa = WorkAssignment.create(inChe, WaStatusEnum.PENDING_DISPATCH, inWaMovePurposeEnum);
		return wa;
	}
}
