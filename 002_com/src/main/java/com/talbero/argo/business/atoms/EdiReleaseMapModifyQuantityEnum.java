/*
 * Defines three ways an EDI release mapping treats quantity, ReleasedQuantity, EnteredQuantity and
 * InformationOnly, as singleton instances of a class-based enumeration. Unlike the other value
 * classes in this package, each constant is given a background colour. The static methods scope
 * the inherited helpers to this class, and getMappingClassName names the persistence user type.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiReleaseMapModifyQuantityEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Keys keep the mixed-case field names, and the resource keys follow
     * atom.EdiReleaseMapModifyQuantityEnum.<key>.description and .code. The fourth constructor
     * argument sets the background colour by name: lightseagreen here, crimson for
     * EnteredQuantity, darkgray for InformationOnly.
     */
    public static final EdiReleaseMapModifyQuantityEnum  ReleasedQuantity  = new EdiReleaseMapModifyQuantityEnum("ReleasedQuantity", "atom.EdiReleaseMapModifyQuantityEnum.ReleasedQuantity.description", "atom.EdiReleaseMapModifyQuantityEnum.ReleasedQuantity.code", "lightseagreen", "", "" );
    public static final EdiReleaseMapModifyQuantityEnum  EnteredQuantity  = new EdiReleaseMapModifyQuantityEnum("EnteredQuantity", "atom.EdiReleaseMapModifyQuantityEnum.EnteredQuantity.description", "atom.EdiReleaseMapModifyQuantityEnum.EnteredQuantity.code", "crimson", "", "" );
    public static final EdiReleaseMapModifyQuantityEnum  InformationOnly  = new EdiReleaseMapModifyQuantityEnum("InformationOnly", "atom.EdiReleaseMapModifyQuantityEnum.InformationOnly.description", "atom.EdiReleaseMapModifyQuantityEnum.InformationOnly.code", "darkgray", "", "" );

    /**
     * The static call initializes the class, so the three constants exist before the inherited
     * lookup runs; inName is passed as given, in mixed case.
     */
    public static EdiReleaseMapModifyQuantityEnum getEnum(String inName) {
        return (EdiReleaseMapModifyQuantityEnum)getEnum(EdiReleaseMapModifyQuantityEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiReleaseMapModifyQuantityEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiReleaseMapModifyQuantityEnum.class);
    }

    /**
     * Returns the same list as getEnumList, typed as Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiReleaseMapModifyQuantityEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiReleaseMapModifyQuantityEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected EdiReleaseMapModifyQuantityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        // The background colour reaches the superclass here, along with the keys.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * UserType plus this class's simple name.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEdiReleaseMapModifyQuantityEnum";
    }

}
