package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OneOrTwoEnum extends AtomizedEnum {

    /**
     * The keys are "1" and "2", not the field names, while the resource keys still use ONE and
     * TWO. Code comparing keys must use the digits.
     */
    public static final OneOrTwoEnum ONE = new OneOrTwoEnum("1", "atom.OneOrTwoEnum.ONE.description", "atom.OneOrTwoEnum.ONE.code", "", "", "");
    public static final OneOrTwoEnum TWO = new OneOrTwoEnum("2", "atom.OneOrTwoEnum.TWO.description", "atom.OneOrTwoEnum.TWO.code", "", "", "");


    public static OneOrTwoEnum getEnum(String inName) {
        return (OneOrTwoEnum) getEnum(OneOrTwoEnum.class, inName);
    }


    /**
     * Returns the EnumMap
     * @return
     */
    public static Map getEnumMap() {
        return getEnumMap(OneOrTwoEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static List getEnumList() {
        return getEnumList(OneOrTwoEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static Collection getList() {
        return getEnumList(OneOrTwoEnum.class);
    }


    /**
     * Returns an Iterator of enumerations
     * @return
     */
    public static Iterator iterator() {
        return iterator(OneOrTwoEnum.class);
    }


    /**
     * Constructor
     */
    protected OneOrTwoEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }


    /**
     * Returns the name of the implementation class for persistence.
     * @return
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeOneOrTwoEnum";
    }
}
