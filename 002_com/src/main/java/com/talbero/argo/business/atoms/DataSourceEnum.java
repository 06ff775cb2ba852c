/*
 * Defines thirty-four data source constants (gate, EDI, user, job and other keys) as AtomizedEnum
 * values. Each constant carries its key, spelled like its field name, plus description and code
 * resource keys built as atom.DataSourceEnum.<KEY>.description and .code. The static helpers pass
 * DataSourceEnum.class to inherited base-class methods for lookup by name, the full map, the list
 * and an iterator, and getMappingClassName names the persistence type that stores the value.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the data source values.
 */
public class DataSourceEnum extends AtomizedEnum {

	/**
	 * Constants are declared in alphabetical order of their keys.
	 */
	public static final DataSourceEnum AUTO_GATE = new DataSourceEnum("AUTO_GATE", "atom.DataSourceEnum.AUTO_GATE.description", "atom.DataSourceEnum.AUTO_GATE.code", "", "", "");

	public static final DataSourceEnum AUTO_GEN = new DataSourceEnum("AUTO_GEN", "atom.DataSourceEnum.AUTO_GEN.description", "atom.DataSourceEnum.AUTO_GEN.code", "", "", "");

	public static final DataSourceEnum BUILT_IN = new DataSourceEnum("BUILT_IN", "atom.DataSourceEnum.BUILT_IN.description", "atom.DataSourceEnum.BUILT_IN.code", "", "", "");

	/**
	 * Sixteen constants share the EDI_ prefix, from EDI_ACTIVITY through EDI_VERMAS; the prefix is
	 * only part of each key string, and this type holds no grouping of them.
	 */
	public static final DataSourceEnum EDI_ACTIVITY = new DataSourceEnum("EDI_ACTIVITY", "atom.DataSourceEnum.EDI_ACTIVITY.description", "atom.DataSourceEnum.EDI_ACTIVITY.code", "", "", "");

	public static final DataSourceEnum EDI_APPOINTMENT = new DataSourceEnum("EDI_APPOINTMENT", "atom.DataSourceEnum.EDI_APPOINTMENT.description", "atom.DataSourceEnum.EDI_APPOINTMENT.code", "", "", "");

	public static final DataSourceEnum EDI_BKG = new DataSourceEnum("EDI_BKG", "atom.DataSourceEnum.EDI_BKG.description", "atom.DataSourceEnum.EDI_BKG.code", "", "", "");

	public static final DataSourceEnum EDI_CNST = new DataSourceEnum("EDI_CNST", "atom.DataSourceEnum.EDI_CNST.description", "atom.DataSourceEnum.EDI_CNST.code", "", "", "");

	public static final DataSourceEnum EDI_DCLT = new DataSourceEnum("EDI_DCLT", "atom.DataSourceEnum.EDI_DCLT.description", "atom.DataSourceEnum.EDI_DCLT.code", "", "", "");

	public static final DataSourceEnum EDI_HAZRD = new DataSourceEnum("EDI_HAZRD", "atom.DataSourceEnum.EDI_HAZRD.description", "atom.DataSourceEnum.EDI_HAZRD.code", "", "", "");

	public static final DataSourceEnum EDI_INVENTORYUPDATES = new DataSourceEnum("EDI_INVENTORYUPDATES", "atom.DataSourceEnum.EDI_INVENTORYUPDATES.description", "atom.DataSourceEnum.EDI_INVENTORYUPDATES.code", "", "", "");

	public static final DataSourceEnum EDI_INVT = new DataSourceEnum("EDI_INVT", "atom.DataSourceEnum.EDI_INVT.description", "atom.DataSourceEnum.EDI_INVT.code", "", "", "");

	public static final DataSourceEnum EDI_LDLT = new DataSourceEnum("EDI_LDLT", "atom.DataSourceEnum.EDI_LDLT.description", "atom.DataSourceEnum.EDI_LDLT.code", "", "", "");

	public static final DataSourceEnum EDI_MNFST = new DataSourceEnum("EDI_MNFST", "atom.DataSourceEnum.EDI_MNFST.description", "atom.DataSourceEnum.EDI_MNFST.code", "", "", "");

	public static final DataSourceEnum EDI_PREADVISE = new DataSourceEnum("EDI_PREADVISE", "atom.DataSourceEnum.EDI_PREADVISE.description", "atom.DataSourceEnum.EDI_PREADVISE.code", "", "", "");

	public static final DataSourceEnum EDI_RELS = new DataSourceEnum("EDI_RELS", "atom.DataSourceEnum.EDI_RELS.description", "atom.DataSourceEnum.EDI_RELS.code", "", "", "");

	/**
	 * EDI_SNX and the later SNX are distinct constants with distinct keys; comparing one with the
	 * other by reference is false.
	 */
	public static final DataSourceEnum EDI_SNX = new DataSourceEnum("EDI_SNX", "atom.DataSourceEnum.EDI_SNX.description", "atom.DataSourceEnum.EDI_SNX.code", "", "", "");

	public static final DataSourceEnum EDI_STOW = new DataSourceEnum("EDI_STOW", "atom.DataSourceEnum.EDI_STOW.description", "atom.DataSourceEnum.EDI_STOW.code", "", "", "");

	public static final DataSourceEnum EDI_TRNPT = new DataSourceEnum("EDI_TRNPT", "atom.DataSourceEnum.EDI_TRNPT.description", "atom.DataSourceEnum.EDI_TRNPT.code", "", "", "");

	public static final DataSourceEnum EDI_VERMAS = new DataSourceEnum("EDI_VERMAS", "atom.DataSourceEnum.EDI_VERMAS.description", "atom.DataSourceEnum.EDI_VERMAS.code", "", "", "");

	public static final DataSourceEnum EQ_SERIAL_RANGE = new DataSourceEnum("EQ_SERIAL_RANGE", "atom.DataSourceEnum.EQ_SERIAL_RANGE.description", "atom.DataSourceEnum.EQ_SERIAL_RANGE.code", "", "", "");

	public static final DataSourceEnum GATE_CLERK = new DataSourceEnum("GATE_CLERK", "atom.DataSourceEnum.GATE_CLERK.description", "atom.DataSourceEnum.GATE_CLERK.code", "", "", "");

	public static final DataSourceEnum IN_GATE = new DataSourceEnum("IN_GATE", "atom.DataSourceEnum.IN_GATE.description", "atom.DataSourceEnum.IN_GATE.code", "", "", "");

	public static final DataSourceEnum PURGE_JOB = new DataSourceEnum("PURGE_JOB", "atom.DataSourceEnum.PURGE_JOB.description", "atom.DataSourceEnum.PURGE_JOB.code", "", "", "");

	public static final DataSourceEnum REFCON = new DataSourceEnum("REFCON", "atom.DataSourceEnum.REFCON.description", "atom.DataSourceEnum.REFCON.code", "", "", "");

	/**
	 * This SNX is a DataSourceEnum and is not interchangeable with EdiMessageClassEnum.SNX, which
	 * shares the key string but is a different type.
	 */
	public static final DataSourceEnum SNX = new DataSourceEnum("SNX", "atom.DataSourceEnum.SNX.description", "atom.DataSourceEnum.SNX.code", "", "", "");

	public static final DataSourceEnum SPARCS_IMPORT = new DataSourceEnum("SPARCS_IMPORT", "atom.DataSourceEnum.SPARCS_IMPORT.description", "atom.DataSourceEnum.SPARCS_IMPORT.code", "", "", "");

	public static final DataSourceEnum TESTING = new DataSourceEnum("TESTING", "atom.DataSourceEnum.TESTING.description", "atom.DataSourceEnum.TESTING.code", "", "", "");

	public static final DataSourceEnum UI_DISCHARGELIST = new DataSourceEnum("UI_DISCHARGELIST", "atom.DataSourceEnum.UI_DISCHARGELIST.description", "atom.DataSourceEnum.UI_DISCHARGELIST.code", "", "", "");

	public static final DataSourceEnum UI_LOADLIST = new DataSourceEnum("UI_LOADLIST", "atom.DataSourceEnum.UI_LOADLIST.description", "atom.DataSourceEnum.UI_LOADLIST.code", "", "", "");

	/**
	 * UNKNOWN is an ordinary constant like the rest; nothing in this class substitutes it for a
	 * null or unmatched name.
	 */
	public static final DataSourceEnum UNKNOWN = new DataSourceEnum("UNKNOWN", "atom.DataSourceEnum.UNKNOWN.description", "atom.DataSourceEnum.UNKNOWN.code", "", "", "");

	/**
	 * The three USER_ constants differ only in key and resource keys; they pass the same trailing
	 * arguments as every other constant.
	 */
	public static final DataSourceEnum USER_DBA = new DataSourceEnum("USER_DBA", "atom.DataSourceEnum.USER_DBA.description", "atom.DataSourceEnum.USER_DBA.code", "", "", "");

	public static final DataSourceEnum USER_LCL = new DataSourceEnum("USER_LCL", "atom.DataSourceEnum.USER_LCL.description", "atom.DataSourceEnum.USER_LCL.code", "", "", "");

	public static final DataSourceEnum USER_WEB = new DataSourceEnum("USER_WEB", "atom.DataSourceEnum.USER_WEB.description", "atom.DataSourceEnum.USER_WEB.code", "", "", "");

	public static final DataSourceEnum XPS = new DataSourceEnum("XPS", "atom.DataSourceEnum.XPS.description", "atom.DataSourceEnum.XPS.code", "", "", "");

	/**
	 * Passes DataSourceEnum.class to the inherited lookup and casts the result, so that lookup
	 * must return a DataSourceEnum or null here, otherwise a ClassCastException is raised.
	 */
	public static DataSourceEnum getEnum(String inName) {
		return (DataSourceEnum) getEnum(DataSourceEnum.class, inName);
	}

	/**
	 * Returns a raw Map built by the base class for this type; callers have to cast its keys and
	 * values themselves.
	 */
	public static Map getEnumMap() {
		return getEnumMap(DataSourceEnum.class);
	}

	/**
	 * Raw List from the base class for this type; its elements need a cast to DataSourceEnum.
	 */
	public static List getEnumList() {
		return getEnumList(DataSourceEnum.class);
	}

	/**
	 * Same base-class call as getEnumList, declared as Collection for callers that only iterate or
	 * count.
	 */
	public static Collection getList() {
		return getEnumList(DataSourceEnum.class);
	}

	/**
	 * Raw Iterator from the base class over this type's values.
	 */
	public static Iterator iterator() {
		return iterator(DataSourceEnum.class);
	}

	/**
	 * Protected, so new instances can only come from subclasses or this package; every constant
	 * above passes the same strings for the colour and icon arguments.
	 */
	protected DataSourceEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Given as a fully qualified class name string, so the compiler does not check that
	 * UserTypeDataSourceEnum exists; a rename of that class must be mirrored here.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeDataSourceEnum";
	}
}
