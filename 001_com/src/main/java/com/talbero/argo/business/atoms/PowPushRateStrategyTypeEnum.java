/*
 * Defines two fixed instances, INTERBLOCK and INTRABLOCK, of an AtomizedEnum subclass, and exposes
 * static lookups that each pass this class literal to the inherited generic helpers, so every
 * lookup is scoped to this type. Each instance carries its key, two resource keys built as
 * atom.PowPushRateStrategyTypeEnum.<key>.description and .code, and a background color name, with
 * an empty foreground color and icon path.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PowPushRateStrategyTypeEnum extends AtomizedEnum {

	public static final PowPushRateStrategyTypeEnum INTERBLOCK = new PowPushRateStrategyTypeEnum("INTERBLOCK", "atom.PowPushRateStrategyTypeEnum.INTERBLOCK.description", "atom.PowPushRateStrategyTypeEnum.INTERBLOCK.code", "deepskyblue", "", "");

	public static final PowPushRateStrategyTypeEnum INTRABLOCK = new PowPushRateStrategyTypeEnum("INTRABLOCK", "atom.PowPushRateStrategyTypeEnum.INTRABLOCK.description", "atom.PowPushRateStrategyTypeEnum.INTRABLOCK.code", "lightskyblue", "", "");

	public static PowPushRateStrategyTypeEnum getEnum(String inName){
		// The cast narrows the helper's result to this type; a null result would pass through the
		// cast unchanged.
		return (PowPushRateStrategyTypeEnum) getEnum(PowPushRateStrategyTypeEnum.class, inName);
    }

	public static Map getEnumMap(){
		return getEnumMap(PowPushRateStrategyTypeEnum.class);
    }

	public static List getEnumList() {
		return getEnumList(PowPushRateStrategyTypeEnum.class);
    }

    /**
     * Makes the same call as getEnumList, only typed as the wider Collection.
     */
    public static Collection getList() {
        return getEnumList(PowPushRateStrategyTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(PowPushRateStrategyTypeEnum.class);
    }

	protected PowPushRateStrategyTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypePowPushRateStrategyTypeEnum";
	}
}
