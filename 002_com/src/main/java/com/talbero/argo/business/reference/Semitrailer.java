package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipMaterialEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

/**
 * Semitrailer
 *
 */
@SuppressWarnings("serial")
public class Semitrailer extends SemitrailerHbr {
	public Semitrailer() {
		// These defaults apply to every instance, including those built by createSemitrailer
		// before it applies the equipment type's properties.
		setEqClass(EquipClassEnum.SEMITRAILER);
		setEqSemiCanTowDolly(Boolean.FALSE);
		setEqMaterial(EquipMaterialEnum.UNKNOWN);
	}

	public static Semitrailer findSemitrailer(String inPrefix, String inNumbers) throws BizViolation {
		final DomainQuery dq = QueryUtils.createDomainQuery("Semitrailer")
		        .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQ_ID_PREFIX, inPrefix))
		        .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQ_ID_NBR_ONLY, inNumbers));
		// Both the prefix and the number-only field must match for a row to be returned.
		Semitrailer eq = (Semitrailer) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		if (eq == null) {
			// The message carries the combined ID, e.g. prefix "ABCD" and numbers "123" give
			// "ABCD#123".
			throw new EqNotFoundException(inPrefix + '#' + inNumbers);
		}
		return eq;
	}

	/**
	 * Finds an existing semitrailer; no new one is created.
	 *
	 * @param inPrefix
	 * @param inNumbers
	 * @param inType
	 * @return
	 * @throws BizViolation if the semitrailer is not found
	 */

	public static Semitrailer findOrCreateSemitrailer(String inPrefix, String inNumbers, String inType) throws BizViolation {
		Semitrailer eq = findSemitrailer(inPrefix, inNumbers);
		return eq;
	}

	public static Semitrailer createSemitrailer(String inPrefix, String inNumbers, String inEquipTypeId) throws BizViolation {
		EquipType equipType = EquipType.findEquipType(inEquipTypeId);
		if (equipType == null) {
			// An unknown type ID is not an error here: a trailer type with that ID is created.
			equipType = EquipType.createTrailerType(inEquipTypeId);
		}
		else if (equipType.getEqtypClass() != EquipClassEnum.SEMITRAILER) {
			throw BizViolation.create(ArgoPropertyKeys.INVALID_EQTYPE, null, null, equipType, EquipClassEnum.SEMITRAILER);
		}
        Semitrailer trailer = new Semitrailer();
		// The '#' separator matches the ID format used in the not-found message of
		// findSemitrailer. The same value is stored as the no-check-digit ID, and the check digit
		// is left empty.
		String fullId = inPrefix + '#' + inNumbers;
		trailer.setEqIdFull(fullId);
		trailer.setEqIdNoCheckDigit(fullId);
		trailer.setEqIdCheckDigit("");
		trailer.setEqIdPrefix(inPrefix);
		trailer.setEqIdNbrOnly(inNumbers);
		trailer.setEqEquipType(equipType);
		// This runs after setEqEquipType so the trailer takes on the properties of the type just
		// resolved or created.
		trailer.updateEquipTypeProperties(equipType);
		trailer.setEqDataSource(DataSourceEnum.AUTO_GEN);
		HibernateApi.getInstance().save(trailer);
		return trailer;
	}

	//--------------------------------------
	// String representation
	//--------------------------------------

    @Override
    public String toString() {
	    // "????" stands in when no equipment type is set, so toString works on incomplete
	    // trailers.
	    String type = getEqEquipType() != null ? getEqEquipType().getEqtypId() : "????";
        return "Trailer[" + getEqIdFull() + ':' + type + ']';
    }

}
