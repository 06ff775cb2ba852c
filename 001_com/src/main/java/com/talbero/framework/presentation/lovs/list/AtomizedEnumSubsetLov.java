package com.talbero.framework.presentation.lovs.list;

import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.util.AtomizedEnum;

import java.util.List;

/**
 *  Generates an Lov based subset of atomized enum set.
 * This Lov is used to generate an lov based on a subset of AtomizedEnums
 * e.g.
 * new AtomizedEnumSubsetLov(Style.STYLE_DEFAULT,
 * new AtomizedEnum[]{NotificationResultEnum.SUCCESSFUL,
 * NotificationResultEnum.FAILED, NotificationResultEnum.REJECTED});
 *
 */

public class AtomizedEnumSubsetLov extends BasicLov {

    /**
     * Constructs the Lov by taking a Style and a group of AtomizedEnums.
     *
     * @param inLovStyle Style for Lov
     * @param inEnums AtomizedEnums to make the Lov out of.
     */
    public AtomizedEnumSubsetLov(Style inLovStyle, AtomizedEnum[] inEnums) {
        // The style is set first so that getStyle() in the loop returns it.
        super(inLovStyle);

        // Entries are added in array order; a null array throws a NullPointerException.
        for (AtomizedEnum atom : inEnums) {
            // Entries keep the style given here even if setStyle is called later.
            LovValue lovValue = new AtomLovValue(atom, getStyle());
            addLovEntry(lovValue);
        }

    }

    /**
     * Constructs the Lov by taking a Style and a collection of AtomizedEnums.
     *
     * @param inLovStyle Style for Lov
     * @param inEnums AtomizedEnums to make the Lov out of.
     */
    public AtomizedEnumSubsetLov(Style inLovStyle, List<AtomizedEnum> inEnums) {
        super(inLovStyle);

        // Same as the array form; entries follow the list's iteration order.
        for (AtomizedEnum atom : inEnums) {
            LovValue lovValue = new AtomLovValue(atom, getStyle());
            addLovEntry(lovValue);
        }

    }
}
