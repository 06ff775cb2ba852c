/*
 * Defines a closed set of 23 values, each named by a two-letter key and created once when the
 * class loads. Every value gets description and code resource keys of the form
 * atom.SparcsCraneDelayCodeEnum.<key>.description and .code, and empty strings for background
 * color, foreground color and icon path. The static methods forward to the inherited AtomizedEnum
 * helpers with this class literal, so lookup by name, the map view, the list view and iteration
 * all work from the same registered set. getMappingClassName ties the type to a named class in the
 * persistence atoms package.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SparcsCraneDelayCodeEnum extends AtomizedEnum {

	/**
	 * Each constant below follows one pattern: the key equals the field name, and both resource
	 * keys embed that same name. A new value therefore needs its name changed in three places on
	 * its line, plus matching entries in the resource bundles.
	 */
	public static final SparcsCraneDelayCodeEnum BR = new SparcsCraneDelayCodeEnum("BR", "atom.SparcsCraneDelayCodeEnum.BR.description",
			"atom.SparcsCraneDelayCodeEnum.BR.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum MA = new SparcsCraneDelayCodeEnum("MA", "atom.SparcsCraneDelayCodeEnum.MA.description",
			"atom.SparcsCraneDelayCodeEnum.MA.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum SP = new SparcsCraneDelayCodeEnum("SP", "atom.SparcsCraneDelayCodeEnum.SP.description",
			"atom.SparcsCraneDelayCodeEnum.SP.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum DO = new SparcsCraneDelayCodeEnum("DO", "atom.SparcsCraneDelayCodeEnum.DO.description",
			"atom.SparcsCraneDelayCodeEnum.DO.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum US = new SparcsCraneDelayCodeEnum("US", "atom.SparcsCraneDelayCodeEnum.US.description",
			"atom.SparcsCraneDelayCodeEnum.US.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum HA = new SparcsCraneDelayCodeEnum("HA", "atom.SparcsCraneDelayCodeEnum.HA.description",
			"atom.SparcsCraneDelayCodeEnum.HA.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum BB = new SparcsCraneDelayCodeEnum("BB", "atom.SparcsCraneDelayCodeEnum.BB.description",
			"atom.SparcsCraneDelayCodeEnum.BB.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum LA = new SparcsCraneDelayCodeEnum("LA", "atom.SparcsCraneDelayCodeEnum.LA.description",
			"atom.SparcsCraneDelayCodeEnum.LA.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum CB = new SparcsCraneDelayCodeEnum("CB", "atom.SparcsCraneDelayCodeEnum.CB.description",
			"atom.SparcsCraneDelayCodeEnum.CB.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum WL = new SparcsCraneDelayCodeEnum("WL", "atom.SparcsCraneDelayCodeEnum.WL.description",
			"atom.SparcsCraneDelayCodeEnum.WL.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum WV = new SparcsCraneDelayCodeEnum("WV", "atom.SparcsCraneDelayCodeEnum.WV.description",
			"atom.SparcsCraneDelayCodeEnum.WV.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum HC = new SparcsCraneDelayCodeEnum("HC", "atom.SparcsCraneDelayCodeEnum.HC.description",
			"atom.SparcsCraneDelayCodeEnum.HC.code", "", "", "");
	
	public static final SparcsCraneDelayCodeEnum WP = new SparcsCraneDelayCodeEnum("WP", "atom.SparcsCraneDelayCodeEnum.WP.description",
			"atom.SparcsCraneDelayCodeEnum.WP.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum CS = new SparcsCraneDelayCodeEnum("CS", "atom.SparcsCraneDelayCodeEnum.CS.description",
			"atom.SparcsCraneDelayCodeEnum.CS.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum SC = new SparcsCraneDelayCodeEnum("SC", "atom.SparcsCraneDelayCodeEnum.SC.description",
			"atom.SparcsCraneDelayCodeEnum.SC.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum BM = new SparcsCraneDelayCodeEnum("BM", "atom.SparcsCraneDelayCodeEnum.BM.description",
			"atom.SparcsCraneDelayCodeEnum.BM.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum WI = new SparcsCraneDelayCodeEnum("WI", "atom.SparcsCraneDelayCodeEnum.WI.description",
			"atom.SparcsCraneDelayCodeEnum.WI.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum BW = new SparcsCraneDelayCodeEnum("BW", "atom.SparcsCraneDelayCodeEnum.BW.description",
			"atom.SparcsCraneDelayCodeEnum.BW.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum PB = new SparcsCraneDelayCodeEnum("PB", "atom.SparcsCraneDelayCodeEnum.PB.description",
			"atom.SparcsCraneDelayCodeEnum.PB.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum CF = new SparcsCraneDelayCodeEnum("CF", "atom.SparcsCraneDelayCodeEnum.CF.description",
			"atom.SparcsCraneDelayCodeEnum.CF.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum WS = new SparcsCraneDelayCodeEnum("WS", "atom.SparcsCraneDelayCodeEnum.WS.description",
			"atom.SparcsCraneDelayCodeEnum.WS.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum SB = new SparcsCraneDelayCodeEnum("SB", "atom.SparcsCraneDelayCodeEnum.SB.description",
			"atom.SparcsCraneDelayCodeEnum.SB.code", "", "", "");

	public static final SparcsCraneDelayCodeEnum TB = new SparcsCraneDelayCodeEnum("TB", "atom.SparcsCraneDelayCodeEnum.TB.description",
			"atom.SparcsCraneDelayCodeEnum.TB.code", "", "", "");

	/**
	 * The base lookup is selected by the class literal, and the cast relies on it. Changing the
	 * literal to another atom class would make the cast throw ClassCastException for any value
	 * found.
	 */
	public static SparcsCraneDelayCodeEnum getEnum(final String inName) {
		return (SparcsCraneDelayCodeEnum) getEnum(SparcsCraneDelayCodeEnum.class, inName);
	}

	/**
	 * The map comes from the base helper for this class. Its key type and whether it can be
	 * changed are set there, not here.
	 */
	public static Map getEnumMap() {
		return getEnumMap(SparcsCraneDelayCodeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(SparcsCraneDelayCodeEnum.class);
	}

	/**
	 * getList makes the same base call as getEnumList and only declares a wider return type,
	 * Collection. Callers that need indexed access should use getEnumList.
	 */
	public static Collection getList() {
		return getEnumList(SparcsCraneDelayCodeEnum.class);
	}

	/**
	 * The annotation only silences compiler warnings. The returned Iterator is raw, so callers
	 * receive Object elements and must cast them to this type.
	 */
	@SuppressWarnings("unchecked")
	public static Iterator iterator() {
		return iterator(SparcsCraneDelayCodeEnum.class);
	}

	/**
	 * Being protected, the constructor lets only this class, its package or subclasses create
	 * values. The six arguments go to the base constructor in the same order they are received.
	 */
	protected SparcsCraneDelayCodeEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey,
			final String inBackgroundColor,final String inForegroundColor,final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The returned string must match the persistence class's package and name exactly, because
	 * nothing here refers to that class in a way the compiler checks.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeSparcsCraneDelayCodeEnum";
	}
	
}
