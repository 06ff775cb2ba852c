package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.util.Atom;
import com.talbero.framework.util.AtomizedEnumUtils;

import java.util.Collection;
import java.util.Iterator;

/**
 * Generates an Lov from a class which implements Atomized Enum.
 */

public class AtomizedEnumLov extends BasicLov {
    /**
     * Generates an Lov from an Atom class with a given Style.
     *
     *
     * @param inAtomClass the Atoms order to generate the Lov from
     * @param inLovStyle Style to apply to resulting Lov
     */
    public AtomizedEnumLov(Class inAtomClass, Style inLovStyle) {
    // The style is set first so that getStyle() in the loop below returns it.
    super(inLovStyle);
    _enumClass = inAtomClass;
    Collection enums = AtomizedEnumUtils.safeGetEnumList(inAtomClass);
    for (Iterator it = enums.iterator(); it.hasNext();) {
            Atom atom = (Atom) it.next();
            // Each entry takes the Lov's style at construction; a later setStyle does not change
            // entries already built.
            LovValue lovValue = new AtomLovValue(atom, getStyle());
            addLovEntry(lovValue);
        }

    }

    /**
     * Generates an Lov from an Atom class using LABEL_ONLY
     *
     *
     * @param inAtomClass the Atoms order to generate the Lov from
     */
    public AtomizedEnumLov(Class inAtomClass) {
        // Same as the two-argument form with LABEL_ONLY as the style.
        this(inAtomClass, Style.LABEL_ONLY);

    }
    public Class getEnumClass(){
        return _enumClass;
    }

    private final Class _enumClass;
}
