/*
 * Declares five rate type constants of an AtomizedEnum subclass. It adds static lookup, map, list
 * and iterator helpers that forward this class's literal to the inherited versions, and a
 * getMappingClassName that names the persistence type.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RateTypeEnum extends AtomizedEnum {

    public static final RateTypeEnum REGULAR = new RateTypeEnum("REGULAR", "atom.RateTypeEnum.REGULAR.description", "atom.RateTypeEnum.REGULAR.code", "", "", "");
    public static final RateTypeEnum TIER = new RateTypeEnum("TIER", "atom.RateTypeEnum.TIER.description", "atom.RateTypeEnum.TIER.code", "", "", "");
    public static final RateTypeEnum BAND = new RateTypeEnum("BAND", "atom.RateTypeEnum.BAND.description", "atom.RateTypeEnum.BAND.code", "", "", "");
    public static final RateTypeEnum VOLUME = new RateTypeEnum("VOLUME", "atom.RateTypeEnum.VOLUME.description", "atom.RateTypeEnum.VOLUME.code", "", "", "");
    /**
     * Unlike the other four constants, the key here is "Custom Rate", with a space and mixed case.
     * It differs from both the field name and the CUSTOM_RATE segment of its resource keys, so
     * code that builds the key from the field name will not produce this value.
     */
    public static final RateTypeEnum CUSTOM_RATE = new RateTypeEnum("Custom Rate", "atom.RateTypeEnum.CUSTOM_RATE.description", "atom.RateTypeEnum.CUSTOM_RATE.code", "", "", "");

    /**
     * This method does no trimming or case change of its own before forwarding the name.
     */
    public static RateTypeEnum getEnum(String inName) {
        return (RateTypeEnum) getEnum(RateTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(RateTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(RateTypeEnum.class);
    }
      
    public static Collection getList() {
    	return getEnumList(RateTypeEnum.class);
    }

    public static Iterator iterator() {
        return (iterator(RateTypeEnum.class));
    }

    protected RateTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeRateTypeEnum";
    }

}
