/*
 * Declares the reference-data operations that can be looked up by BEAN_ID: setting an equipment's
 * weights and material, generating equipment types for a property interface code, and clearing the
 * Cv reference from a carrier itinerary.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.EquipMaterialEnum;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.Equipment;
import com.talbero.framework.portal.UserContext;

import org.quartz.JobExecutionContext;

public interface ReferenceDataManager
{
	public static final String BEAN_ID = "referenceDataManager";

	public void updateEqWeights(Equipment equipment, Double tareWeight, Double maxGrossWeight);

	public void updateEqMaterial(Equipment equipment, Boolean oogFlag, EquipMaterialEnum material);

	/**
	 * Also receives the Quartz job's execution context, so this runs inside a scheduled job.
	 */
	public void generateEquipTypes(UserContext inUserContext, int inPropertyInterfaceCode, JobExecutionContext jobContext);

    void clearCvReferenceFromItinerary(CarrierItinerary inItinerary);
}
