/*
 * String constants for EDI code: a stowplan transaction key, three "_ONLY" values and the entity
 * type name of an EDI batch.
 */
package com.talbero.argo.business.model;

/**
 * EDI related constants
 */
public class ArgoEdiConsts {
	public static final String STOWPLAN_TRANS = "stowplanTransactions";
	
	public static final String ADDITIONS_ONLY = "ADDITIONS_ONLY";
	public static final String POSITIONS_ONLY = "POSITIONS_ONLY";
	public static final String DISCHARGES_ONLY = "DISCHARGES_ONLY";
	
	public static final String ENTITY_TYPE_EDIBATCH = "EdiBatch"; //$NON-NLS-1$

}
