package com.talbero.framework.business.atoms;

import com.talbero.framework.util.Atom;
import com.talbero.framework.util.internationalization.IconKey;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.SequencedHashMap;

/**
 * Every instance registers itself by key in one shared ordered map. That map backs isValidId,
 * lookup and getList.
 */
public class OrganizationTypeAtom implements Atom {

    /**
     * SequencedHashMap keeps insertion order, so getList returns types in the order the static
     * block creates them. The map must stay declared above the static block, or it is still null
     * when the constructors run.
     */
    private static final Map _atomMap = new SequencedHashMap();

    public static final String TENANT = "TENANT";
    /**
     * The key is "DC", not DIST_CENTER, while the resource keys use the longer name.
     */
    public static final String DIST_CENTER = "DC";
    public static final String CARRIER = "CARRIER";
    public static final String SUPPLIER = "SUPPLIER";
    public static final String CONSIGNEE = "CONSIGNEE";
    public static final String TERMINAL = "TERMINAL";
    public static final String SUPER = "SUPER";

    // Each constructed atom registers itself in _atomMap
    static {
        // All seven pass 0 as persist value and an empty colour, so getColor returns an empty
        // string for each.
        new OrganizationTypeAtom(TENANT,0,"atom.OrganizationTypeAtom.TENANT.description","atom.OrganizationTypeAtom.TENANT.code","");
        new OrganizationTypeAtom(DIST_CENTER,0,"atom.OrganizationTypeAtom.DIST_CENTER.description","atom.OrganizationTypeAtom.DIST_CENTER.code","");
        new OrganizationTypeAtom(CARRIER,0,"atom.OrganizationTypeAtom.CARRIER.description","atom.OrganizationTypeAtom.CARRIER.code","");
        new OrganizationTypeAtom(SUPPLIER,0,"atom.OrganizationTypeAtom.SUPPLIER.description","atom.OrganizationTypeAtom.SUPPLIER.code","");
        new OrganizationTypeAtom(CONSIGNEE,0,"atom.OrganizationTypeAtom.CONSIGNEE.description","atom.OrganizationTypeAtom.CONSIGNEE.code","");
        new OrganizationTypeAtom(TERMINAL,0,"atom.OrganizationTypeAtom.TERMINAL.description","atom.OrganizationTypeAtom.TERMINAL.code","");
        new OrganizationTypeAtom(SUPER,0,"atom.OrganizationTypeAtom.SUPER.description","atom.OrganizationTypeAtom.SUPER.code","");
    }



    /**
     * Returns true if the specified id is a valid atom key.
     *
     * @param inAtomKey
     * @return
     */
    public static boolean isValidId(String inAtomKey) {
        if (_atomMap.get(inAtomKey) == null) {
            return false;
        }

        return true;
    }


    /**
     * Look up atom by its key.
     *
     * @param inAtomKey atom key
     * @return Atom corresponding to key. null if invalid key
     */
    public static OrganizationTypeAtom lookup(String inAtomKey) {
        // Returns null for any key that was never registered, which is the same test isValidId
        // makes.
        return (OrganizationTypeAtom) _atomMap.get(inAtomKey);
    }


    /**
     * Get collection of all organization types
     *
     * @return Collection of organization types.
     */
    public static Collection getList() {
        return _atomMap.values();
    }

    private String _key;
    private int _persistValue;
    private String _descriptionResKey;
    private String _codeResKey;
    private String _color;


    /**
     * Key name for atom , used for displaying in messages.
     *
     * @return Atom Key
     */
    public String getKey() {
        return _key;
    }


    /**
     * Resource key for description of the atom.
     *
     * @return ResourceKey
     */
    public String getDescriptionResKey() {
        return _descriptionResKey;
    }


    /**
     * Resource key for coded value of the atom.
     *
     * @return Resource key of the coded value.
     */
    public String getCodeResKey() {
        return _codeResKey;
    }


    /**
     * Display key for the description.
     *
     * @return DisplayKey
     */
    public PropertyKey getDescriptionPropertyKey() {
        return PropertyKeyFactory.valueOf(_descriptionResKey);
    }


    /**
     * Display key for the coded value.
     *
     * @return ResourceKey of the coded value
     */
    public PropertyKey getCodePropertyKey() {
        return PropertyKeyFactory.valueOf(_codeResKey);
    }

    public String getColor() {
        return _color;
    }


    /**
     * Get the iconKey
     *
     * @return null as there is no icon
     */
    public IconKey getIconKey() {
        return null;
    }


    public String toString() {
        StringBuffer sb = new StringBuffer();
        // For DIST_CENTER this gives "atom:DC".
        sb.append("atom:").append(_key);
        return sb.toString();
    }

    /**
     * The constructor is protected, so subclass instances register too. Putting an existing key
     * replaces the earlier atom for lookup.
     */
    protected OrganizationTypeAtom(String inKey, int inPersistValue, String inDescriptionResKey, String inCodeResKey, String inColor) {
        _key = inKey;
        _persistValue = inPersistValue;
        _descriptionResKey = inDescriptionResKey;
        _codeResKey = inCodeResKey;
        _color = inColor;
        _atomMap.put(inKey, this);
    }

}
