/*
 * Lists three data-source types as constants of the shared enum base class. Static accessors
 * delegate to the base class with this class literal, and an instance method gives the persistence
 * layer the name of its mapping class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class DataSourceTypeEnum extends AtomizedEnum {
    // Each key is a four-letter code that differs from its field name: BRIDGE_MODEL registers
    // "BRDG", DATABASE "N4DB" and SHADOW "SHDW". The resource keys still follow the field names,
    // and no colours or icon are given.
    public static final DataSourceTypeEnum BRIDGE_MODEL = new DataSourceTypeEnum("BRDG", "atom.DataSourceTypeEnum.BRIDGE_MODEL.description", "atom.DataSourceTypeEnum.BRIDGE_MODEL.code", "", "", "");
    public static final DataSourceTypeEnum DATABASE = new DataSourceTypeEnum("N4DB", "atom.DataSourceTypeEnum.DATABASE.description", "atom.DataSourceTypeEnum.DATABASE.code", "", "", "");
    public static final DataSourceTypeEnum SHADOW = new DataSourceTypeEnum("SHDW", "atom.DataSourceTypeEnum.SHADOW.description", "atom.DataSourceTypeEnum.SHADOW.code", "", "", "");

    // Forwards the argument unchanged together with the class literal, then casts the base-typed
    // result to DataSourceTypeEnum.
    public static DataSourceTypeEnum getEnum(String inName) {
        return (DataSourceTypeEnum) getEnum(DataSourceTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(DataSourceTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(DataSourceTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(DataSourceTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(DataSourceTypeEnum.class);
    }

    protected DataSourceTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    // The compiler does not check this class name, so renaming the persistence class means this
    // string must be edited by hand.
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeDataSourceTypeEnum";
    }
}
