package com.talbero.framework.business.atoms;

import com.talbero.framework.util.Atom;
import com.talbero.framework.util.internationalization.IconKey;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.SequencedHashMap;

/**
 * Atom with exactly two instances, "Y" and "N", kept in an insertion-ordered map keyed by atom
 * key.
 */
public class YesOrNoAtom implements Atom {

    //--------------------------------------------------------------------------
    // STATIC CONSTANTS/VARIABLES

    private static final Map _atomMap = new SequencedHashMap();

    public static final String YES = "Y";
    public static final String NO = "N";

    protected YesOrNoAtom(String inKey, int inPersistValue,
                      String inDescriptionResKey, String inCodeResKey, String inColor) {

        _key = inKey;
        _persistValue = inPersistValue;
        _descriptionResKey = inDescriptionResKey;
        _codeResKey = inCodeResKey;
        _color = inColor;

        // Each instance registers itself while it is being built. _atomMap is declared above the
        // static block, so it already exists when these constructors run. A second instance with
        // an existing key replaces the first.
        _atomMap.put(inKey, this);
    }


    //------------------------------------------------------------------------------
    // DECLARE YESORNOATOMS

    // each instance registers itself in _atomMap
    static {
        // Both atoms pass 0 as their persist value and an empty color, so neither value tells them
        // apart.
        new YesOrNoAtom("Y", 0, "atom.YesOrNoAtom.YES.description", "atom.YesOrNoAtom.YES.code", "");
        new YesOrNoAtom("N", 0, "atom.YesOrNoAtom.NO.description", "atom.YesOrNoAtom.NO.code", "");
    }

        /**
         * True only for a key registered in the static block ("Y" or "N"). Any other key returns
         * false.
         */
        public static boolean isValidId(String inAtomKey) {

        if (_atomMap.get(inAtomKey) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null for an unknown key rather than throwing.
     */
    public static YesOrNoAtom lookup(String inAtomKey) {

        return (YesOrNoAtom)_atomMap.get(inAtomKey);
    }

    /**
     * Gets the full list of YesOrNoAtom instances defined.
     */

    public static Collection getList() {

        // Values come back in registration order: Y, then N.
        return _atomMap.values();
    }

    //--------------------------------------------------------------------------
    // INSTANCE VARIABLES & ACCESSOR METHODS

    private String _key;

    private int _persistValue;

    private String _descriptionResKey;

    private String _codeResKey;
    
    private String _color;

    /**
     * Gets the key for this YesOrNoAtom.
     */

    public String getKey() {
        return _key;
    }

    /**
     * Gets the localization key for the description of this YesOrNoAtom.
     */

    public String getDescriptionResKey() {
        return _descriptionResKey;
    }

    /**
     * Gets the localization key for the code of this atom.
     */

    public String getCodeResKey() {
        return _codeResKey;
    }

    /**
     * Gets the property key for the description of this YesOrNoAtom.
     */

    public PropertyKey getDescriptionPropertyKey() {

        return PropertyKeyFactory.valueOf(_descriptionResKey);
    }

    /**
     * Gets the property key for the code of this atom.
     */

    public PropertyKey getCodePropertyKey() {

        return PropertyKeyFactory.valueOf(_codeResKey);
    }

    /**
     * Gets the preferred color for this YesOrNoAtom.
     */
    
    public String getColor() {
    	return _color;
    }
    
    /**
     * These atoms have no icon, so callers always get null.
     */
    public IconKey getIconKey() {
        return null;
    }

    /**
     * Displays the YesOrNoAtom in human readable form.
     */

    public String toString() {
        // For example, the yes atom prints as "atom:Y".
        return new StringBuffer().append("atom:").append(_key).toString();
    }

}
