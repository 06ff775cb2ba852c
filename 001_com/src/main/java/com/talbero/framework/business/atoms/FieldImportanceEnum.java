/*
 * Holds three field-importance levels, NOT_USED, OPTIONAL and REQUIRED, as static AtomizedEnum
 * instances. Each key matches its field name, and the description and code resource keys sit under
 * atom.FieldImportanceEnum. The static getters route through AtomizedEnum using the class literal,
 * and getMappingClassName gives the persistence user type by name.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FieldImportanceEnum extends AtomizedEnum {


    /**
     * Field Importance Enum (Not Used, Optional, Required)
     * Default label for Enum should follow {Enum-Value}.description
     */

    /**
     * Config not used
     */
    public static final FieldImportanceEnum NOT_USED = new FieldImportanceEnum("NOT_USED",  "atom.FieldImportanceEnum.NOT_USED.description",  "atom.FieldImportanceEnum.NOT_USED.code",  "",  "",  "");

    /**
     * Config is optional
     */
    public static final FieldImportanceEnum OPTIONAL = new FieldImportanceEnum("OPTIONAL",  "atom.FieldImportanceEnum.OPTIONAL.description",  "atom.FieldImportanceEnum.OPTIONAL.code",  "",  "",  "");

    /**
     * Config is required
     */
    public static final FieldImportanceEnum REQUIRED = new FieldImportanceEnum("REQUIRED",  "atom.FieldImportanceEnum.REQUIRED.description",  "atom.FieldImportanceEnum.REQUIRED.code",  "",  "",  "");


    /**
     * get a specific enum using string key
     */
    public static FieldImportanceEnum getEnum(String inName){
        return (FieldImportanceEnum) AtomizedEnum.getEnum(FieldImportanceEnum.class, inName);
    }

    public static Map getEnumMap(){
        return AtomizedEnum.getEnumMap(FieldImportanceEnum.class);
    }

    public static List getEnumList(){
        return AtomizedEnum.getEnumList(FieldImportanceEnum.class);
    }

    /**
     * Returns the result of the same AtomizedEnum.getEnumList call as getEnumList, typed as
     * Collection.
     */
    public static Collection getList(){return AtomizedEnum.getEnumList(FieldImportanceEnum.class);}

    /**
     * Returns a raw Iterator, so callers must cast each element to FieldImportanceEnum.
     */
    public static Iterator iterator() {
        return AtomizedEnum.iterator(FieldImportanceEnum.class);
    }

    /**
     * Protected constructor, so further instances can come only from code in this package or from
     * a subclass.
     */
    protected FieldImportanceEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Returned as a string, so the compiler does not check that the named class exists.
     */
    @Override
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeFieldImportanceEnum";
    }
}
