package com.talbero.argo.business.xps.model;

import com.talbero.framework.util.AtomizedEnum;

import java.util.List;

/**
 * Converts between the atomized enums of argo and the ordinals the equipment control (XPS) side uses for them.
 * The ordinal of an enum instance is its position in the list of the instances of its enum class.
 */
public class AtomizedEnumXpsConverter {

    private AtomizedEnumXpsConverter() {
    }

    /**
     * @return the ordinal of the enum instance in the list, or the default if the instance is null or not in it
     */
    public static Long findXpsOrdinal(AtomizedEnum inEnum, List inEnumList, Long inDefault) {
        if (inEnum == null || inEnumList == null) {
            return inDefault;
        }
        int index = inEnumList.indexOf(inEnum);
        return index < 0 ? inDefault : Long.valueOf(index);
    }

    /**
     * @return the enum instance of the ordinal in the list, or the default if the ordinal is null or out of range
     */
    @SuppressWarnings("unchecked")
    public static <T extends AtomizedEnum> T findEnumInstance(Number inOrdinal, List inEnumList, T inDefault) {
        if (inOrdinal == null || inEnumList == null) {
            return inDefault;
        }
        long ordinal = inOrdinal.longValue();
        if (ordinal < 0 || ordinal >= inEnumList.size()) {
            return inDefault;
        }
        return (T) inEnumList.get((int) ordinal);
    }
}
