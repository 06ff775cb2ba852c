/*
 * Shared string keys and labels; as interface fields they are implicitly public, static and final.
 */
package com.talbero.argo.business.model;

public interface ArgoConsts {
	static final String ENTITY = "entity";
	static final String RECORDS_TO_DELETE = "records-to-delete";
	static final String CONFLICT_POS = "FIX_POS";
	static final String IS_BEFORE = "isBefore";
	static final String CAN_ENABLE_AFTER = "CAN_ENABLE_AFTER";
	static final String CAN_ENABLE_BEFORE = "CAN_ENABLE_BEFORE";
	static final String FACILITY_ID = "facilityId";
	static final String WEIGHT ="Weight:";
	static final String VOLUME ="Volume";
	static final String QUANTITY ="Quantity";
	static final String SRVO_GKREY = "srvoGkey";


}
