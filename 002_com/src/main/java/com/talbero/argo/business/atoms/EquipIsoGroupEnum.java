/*
 * Defines twenty-two two-letter ISO group codes as AtomizedEnum constants, each with its code as
 * key and resource keys built from it. The static helpers pass this class to the inherited lookup,
 * map, list and iterator methods, and getMappingClassName names the persistence type by string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ISO 6346 container type groups (general purpose, ventilated, bulk, named cargo, reefer, insulated, open top, platform, tank, air/surface) and NA for none.
 */
public class EquipIsoGroupEnum extends AtomizedEnum {

	/**
	 * Each key repeats its field name in two upper-case letters, for example "GP" for GP; keeping
	 * them equal stops the field name and the stored key from drifting apart.
	 */
	public static final EquipIsoGroupEnum GP = new EquipIsoGroupEnum("GP", "atom.EquipIsoGroupEnum.GP.description", "atom.EquipIsoGroupEnum.GP.code", "", "", "");

	public static final EquipIsoGroupEnum GS = new EquipIsoGroupEnum("GS", "atom.EquipIsoGroupEnum.GS.description", "atom.EquipIsoGroupEnum.GS.code", "", "", "");

	public static final EquipIsoGroupEnum GU = new EquipIsoGroupEnum("GU", "atom.EquipIsoGroupEnum.GU.description", "atom.EquipIsoGroupEnum.GU.code", "", "", "");

	/**
	 * Constants are grouped in runs that share a first letter (G, V, B, S, R, H, U, P, T, A, C, N)
	 * rather than sorted alphabetically.
	 */
	public static final EquipIsoGroupEnum VH = new EquipIsoGroupEnum("VH", "atom.EquipIsoGroupEnum.VH.description", "atom.EquipIsoGroupEnum.VH.code", "", "", "");

	public static final EquipIsoGroupEnum BU = new EquipIsoGroupEnum("BU", "atom.EquipIsoGroupEnum.BU.description", "atom.EquipIsoGroupEnum.BU.code", "", "", "");

	public static final EquipIsoGroupEnum SN = new EquipIsoGroupEnum("SN", "atom.EquipIsoGroupEnum.SN.description", "atom.EquipIsoGroupEnum.SN.code", "", "", "");

	public static final EquipIsoGroupEnum RE = new EquipIsoGroupEnum("RE", "atom.EquipIsoGroupEnum.RE.description", "atom.EquipIsoGroupEnum.RE.code", "", "", "");

	public static final EquipIsoGroupEnum RT = new EquipIsoGroupEnum("RT", "atom.EquipIsoGroupEnum.RT.description", "atom.EquipIsoGroupEnum.RT.code", "", "", "");

	public static final EquipIsoGroupEnum RS = new EquipIsoGroupEnum("RS", "atom.EquipIsoGroupEnum.RS.description", "atom.EquipIsoGroupEnum.RS.code", "", "", "");

	public static final EquipIsoGroupEnum HR = new EquipIsoGroupEnum("HR", "atom.EquipIsoGroupEnum.HR.description", "atom.EquipIsoGroupEnum.HR.code", "", "", "");

	public static final EquipIsoGroupEnum HI = new EquipIsoGroupEnum("HI", "atom.EquipIsoGroupEnum.HI.description", "atom.EquipIsoGroupEnum.HI.code", "", "", "");

	public static final EquipIsoGroupEnum UT = new EquipIsoGroupEnum("UT", "atom.EquipIsoGroupEnum.UT.description", "atom.EquipIsoGroupEnum.UT.code", "", "", "");

	/**
	 * The four P constants, PL, PF, PC and PS, are separate values; nothing in this class treats
	 * them as one group.
	 */
	public static final EquipIsoGroupEnum PL = new EquipIsoGroupEnum("PL", "atom.EquipIsoGroupEnum.PL.description", "atom.EquipIsoGroupEnum.PL.code", "", "", "");

	public static final EquipIsoGroupEnum PF = new EquipIsoGroupEnum("PF", "atom.EquipIsoGroupEnum.PF.description", "atom.EquipIsoGroupEnum.PF.code", "", "", "");

	public static final EquipIsoGroupEnum PC = new EquipIsoGroupEnum("PC", "atom.EquipIsoGroupEnum.PC.description", "atom.EquipIsoGroupEnum.PC.code", "", "", "");

	public static final EquipIsoGroupEnum PS = new EquipIsoGroupEnum("PS", "atom.EquipIsoGroupEnum.PS.description", "atom.EquipIsoGroupEnum.PS.code", "", "", "");

	public static final EquipIsoGroupEnum TN = new EquipIsoGroupEnum("TN", "atom.EquipIsoGroupEnum.TN.description", "atom.EquipIsoGroupEnum.TN.code", "", "", "");

	public static final EquipIsoGroupEnum TD = new EquipIsoGroupEnum("TD", "atom.EquipIsoGroupEnum.TD.description", "atom.EquipIsoGroupEnum.TD.code", "", "", "");

	public static final EquipIsoGroupEnum TG = new EquipIsoGroupEnum("TG", "atom.EquipIsoGroupEnum.TG.description", "atom.EquipIsoGroupEnum.TG.code", "", "", "");

	public static final EquipIsoGroupEnum AS = new EquipIsoGroupEnum("AS", "atom.EquipIsoGroupEnum.AS.description", "atom.EquipIsoGroupEnum.AS.code", "", "", "");

	public static final EquipIsoGroupEnum CU = new EquipIsoGroupEnum("CU", "atom.EquipIsoGroupEnum.CU.description", "atom.EquipIsoGroupEnum.CU.code", "", "", "");

	/**
	 * NA is declared last and is an ordinary constant; nothing here returns it in place of null or
	 * an unmatched name.
	 */
	public static final EquipIsoGroupEnum NA = new EquipIsoGroupEnum("NA", "atom.EquipIsoGroupEnum.NA.description", "atom.EquipIsoGroupEnum.NA.code", "", "", "");

	/**
	 * The cast requires the inherited lookup to yield an EquipIsoGroupEnum or null for this class,
	 * else a ClassCastException is thrown.
	 */
	public static EquipIsoGroupEnum getEnum(String inName) {
		return (EquipIsoGroupEnum) getEnum(EquipIsoGroupEnum.class, inName);
	}

	/**
	 * Raw Map from the base class; callers must cast its keys and values.
	 */
	public static Map getEnumMap() {
		return getEnumMap(EquipIsoGroupEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipIsoGroupEnum.class);
	}

	/**
	 * Same base-class call as getEnumList, declared with the wider Collection type.
	 */
	public static Collection getList() {
		return getEnumList(EquipIsoGroupEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipIsoGroupEnum.class);
	}

	/**
	 * Protected, so further instances can come only from subclasses or this package.
	 */
	protected EquipIsoGroupEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The persistence type is named as a string, so the compiler does not check it, and a rename
	 * of that class must be copied here.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipIsoGroupEnum";
	}
}
