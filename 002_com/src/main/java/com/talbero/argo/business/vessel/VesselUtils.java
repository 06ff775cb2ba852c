/*
 * Checks that the carrier visits touched by a change to one field are not locked. It loads the
 * prior and new visit keys recorded for that field and calls validateCvLocked on each. The
 * two-argument form passes no fallback visit.
 */
package com.talbero.argo.business.vessel;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

public class VesselUtils {

	public static void validateCvLocked(FieldChanges inChanges, MetafieldId inMetafieldId) throws BizViolation {
		validateCvLocked(inChanges, inMetafieldId, null);
	}

	public static void validateCvLocked(FieldChanges inChanges, MetafieldId inMetafieldId,	CarrierVisit inPreviousCv) throws BizViolation {
		// If the field did not change, nothing is checked.
		if(inChanges.hasFieldChange(inMetafieldId)) {
			Serializable priorCvGkey = (Serializable) inChanges.getFieldChange(inMetafieldId).getPriorValue();
			if( priorCvGkey != null ) {
				CarrierVisit priorCv = CarrierVisit.hydrate(priorCvGkey);
				priorCv.validateCvLocked();
			}

			Serializable newCvGkey = (Serializable) inChanges.getFieldChange(inMetafieldId).getNewValue();
			if( newCvGkey != null ) {
				CarrierVisit newCv = CarrierVisit.hydrate(newCvGkey);
				newCv.validateCvLocked();
			}

			// When the field goes from empty to set, the caller's earlier visit is also checked.
			// For example, a prior value of null, a new key of 5 and a given previous visit check
			// both visit 5 and the previous visit.
			if( priorCvGkey == null && newCvGkey != null && inPreviousCv != null) {
				inPreviousCv.validateCvLocked();
			}

		}
	}

}
