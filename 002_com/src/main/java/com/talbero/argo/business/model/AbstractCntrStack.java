/*
 * Behaviour for a container stack over the eight allowed-length flags held in
 * AbstractCntrStackHbr. The constructor turns every flag off. isLengthAllowedForStack maps a
 * nominal length to one flag, and updateLengthAllowedForStack rewrites all eight from a set. Both
 * methods map NOM32 to the 35s flag, so writing and reading use the same flag.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.EquipNominalLengthEnum;

import java.util.Set;

/**
 * An implementation of the CntrStack entity. It manages the behavior of the entity and extends
 * the AbstractCntrStackHbr class.
 */
@SuppressWarnings("unused")
public abstract class AbstractCntrStack extends AbstractCntrStackHbr {

    public AbstractCntrStack() {
        // Setting FALSE rather than leaving null means every listed length reads as not allowed
        // until updateLengthAllowedForStack is called.
        super();
        setAcnskAllows20s(Boolean.FALSE);
        setAcnskAllows24s(Boolean.FALSE);
        setAcnskAllows30s(Boolean.FALSE);
        setAcnskAllows35s(Boolean.FALSE);
        setAcnskAllows40s(Boolean.FALSE);
        setAcnskAllows45s(Boolean.FALSE);
        setAcnskAllows48s(Boolean.FALSE);
	    setAcnskAllows53s(Boolean.FALSE);    }

	/**
	 * Defines the relationship between nominal length and the allowed-length attribute of the stack.
	 *
	 * @param inLength
	 * @return true when EquipNominalLengthEnum not understood.
	 */
  public boolean isLengthAllowedForStack(EquipNominalLengthEnum inLength) {
    // Compares enum identity with ==. Boolean.TRUE.equals treats a null flag as false. Example:
    // after an update with {NOM20, NOM40}, NOM40 returns true and NOM45 returns false.
    if (inLength == EquipNominalLengthEnum.NOM20) {
      return Boolean.TRUE.equals(getAcnskAllows20s());
    } else if (inLength == EquipNominalLengthEnum.NOM40) {
      return Boolean.TRUE.equals(getAcnskAllows40s());
    } else if (inLength == EquipNominalLengthEnum.NOM45) {
      return Boolean.TRUE.equals(getAcnskAllows45s());
    } else if (inLength == EquipNominalLengthEnum.NOM24) {
      return Boolean.TRUE.equals(getAcnskAllows24s());
    } else if (inLength == EquipNominalLengthEnum.NOM30) {
      return Boolean.TRUE.equals(getAcnskAllows30s());
    } else if (inLength == EquipNominalLengthEnum.NOM32) {
      // NOM32 reads the 35s flag, the same flag updateLengthAllowedForStack writes for NOM32.
      return Boolean.TRUE.equals(getAcnskAllows35s());
    } else if (inLength == EquipNominalLengthEnum.NOM48) {
      return Boolean.TRUE.equals(getAcnskAllows48s());
    } else if (inLength == EquipNominalLengthEnum.NOM53) {
      return Boolean.TRUE.equals(getAcnskAllows53s());
		}
      // Any length not listed above, including null, counts as allowed.
      return true;
    }

	/**
	 * Overwrites all eight flags: lengths missing from the set become false, so an empty set turns
	 * every flag off. A null set throws NullPointerException at the first contains call.
	 */
	public void updateLengthAllowedForStack(Set<EquipNominalLengthEnum> inAllowedLengths) {
		setAcnskAllows20s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM20));
		setAcnskAllows24s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM24));
		setAcnskAllows30s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM30));
		setAcnskAllows35s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM32));
		setAcnskAllows40s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM40));
		setAcnskAllows45s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM45));
		setAcnskAllows48s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM48));
		setAcnskAllows53s(inAllowedLengths.contains(EquipNominalLengthEnum.NOM53));
    }


}
