/*
 * Declares seventeen CheKindEnum instances, UNKN first and LASTPLACEHOLDER last, as static final
 * singletons that Java creates in the written order when the class initializes. The static
 * accessors pass CheKindEnum.class to AtomizedEnum for name lookup, the map, the list and the
 * iterator, and getEnum casts the result back. Every constant goes through the protected
 * constructor with empty colour and icon arguments.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Kinds of container handling equipment. The list order is the order used to convert to and from the equipment control ordinals; LASTPLACEHOLDER stays last.
 */
public class CheKindEnum extends AtomizedEnum {

	/**
	 * All seventeen constants share one form: the field name doubles as the key and sits inside
	 * both atom.CheKindEnum resource keys.
	 */
	public static final CheKindEnum UNKN = new CheKindEnum("UNKN", "atom.CheKindEnum.UNKN.description", "atom.CheKindEnum.UNKN.code", "", "", "");

	public static final CheKindEnum SC = new CheKindEnum("SC", "atom.CheKindEnum.SC.description", "atom.CheKindEnum.SC.code", "", "", "");

	public static final CheKindEnum RTG = new CheKindEnum("RTG", "atom.CheKindEnum.RTG.description", "atom.CheKindEnum.RTG.code", "", "", "");

	public static final CheKindEnum ITV = new CheKindEnum("ITV", "atom.CheKindEnum.ITV.description", "atom.CheKindEnum.ITV.code", "", "", "");

	public static final CheKindEnum QC = new CheKindEnum("QC", "atom.CheKindEnum.QC.description", "atom.CheKindEnum.QC.code", "", "", "");

	public static final CheKindEnum FLT = new CheKindEnum("FLT", "atom.CheKindEnum.FLT.description", "atom.CheKindEnum.FLT.code", "", "", "");

	public static final CheKindEnum MAN = new CheKindEnum("MAN", "atom.CheKindEnum.MAN.description", "atom.CheKindEnum.MAN.code", "", "", "");

	public static final CheKindEnum RMG = new CheKindEnum("RMG", "atom.CheKindEnum.RMG.description", "atom.CheKindEnum.RMG.code", "", "", "");

	public static final CheKindEnum MTT = new CheKindEnum("MTT", "atom.CheKindEnum.MTT.description", "atom.CheKindEnum.MTT.code", "", "", "");

	public static final CheKindEnum MTS = new CheKindEnum("MTS", "atom.CheKindEnum.MTS.description", "atom.CheKindEnum.MTS.code", "", "", "");

	public static final CheKindEnum RST = new CheKindEnum("RST", "atom.CheKindEnum.RST.description", "atom.CheKindEnum.RST.code", "", "", "");

	public static final CheKindEnum AGV = new CheKindEnum("AGV", "atom.CheKindEnum.AGV.description", "atom.CheKindEnum.AGV.code", "", "", "");

	public static final CheKindEnum TT = new CheKindEnum("TT", "atom.CheKindEnum.TT.description", "atom.CheKindEnum.TT.code", "", "", "");

	public static final CheKindEnum ASC = new CheKindEnum("ASC", "atom.CheKindEnum.ASC.description", "atom.CheKindEnum.ASC.code", "", "", "");

	public static final CheKindEnum WSV = new CheKindEnum("WSV", "atom.CheKindEnum.WSV.description", "atom.CheKindEnum.WSV.code", "", "", "");

	public static final CheKindEnum ASH = new CheKindEnum("ASH", "atom.CheKindEnum.ASH.description", "atom.CheKindEnum.ASH.code", "", "", "");

	/**
	 * Being the final declaration, this is the last instance constructed during class
	 * initialization, after ASH; anything declared below it would be constructed later.
	 */
	public static final CheKindEnum LASTPLACEHOLDER = new CheKindEnum("LASTPLACEHOLDER", "atom.CheKindEnum.LASTPLACEHOLDER.description", "atom.CheKindEnum.LASTPLACEHOLDER.code", "", "", "");

	/**
	 * For example, getEnum("RTG") calls the base getEnum with CheKindEnum.class and "RTG" and
	 * casts what comes back.
	 */
	public static CheKindEnum getEnum(String inName) {
		return (CheKindEnum) getEnum(CheKindEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CheKindEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CheKindEnum.class);
	}

	/**
	 * Same list as getEnumList, typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(CheKindEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CheKindEnum.class);
	}

	/**
	 * Protected, so the seventeen constants are the only instances this class itself creates.
	 */
	protected CheKindEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Returns the persistence mapping class name, which must match UserTypeCheKindEnum's package
	 * and simple name exactly.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCheKindEnum";
	}
}
