/*
 * Provides the three lane assignment orders, ASC, DESC and RAND, as AtomizedEnum constants built
 * from a key and description and code resource keys, with colour and icon arguments empty. Callers
 * get a constant by name or the full set through static methods that each forward to the inherited
 * AtomizedEnum helper with LaneAssignmentSequenceEnum.class, and getMappingClassName reports the
 * persistence type name for these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * LaneAssignmentSequenceEnum - The order in which lanes are assigned (ascending, descending or random)
 */

public class LaneAssignmentSequenceEnum extends AtomizedEnum {
    /**
     * The short keys are used verbatim inside the resource keys, for example
     * atom.LaneAssignmentSequenceEnum.RAND.code for RAND.
     */
    public static final LaneAssignmentSequenceEnum ASC = new LaneAssignmentSequenceEnum("ASC", "atom.LaneAssignmentSequenceEnum.ASC.description", "atom.LaneAssignmentSequenceEnum.ASC.code", "", "", "");
    public static final LaneAssignmentSequenceEnum DESC = new LaneAssignmentSequenceEnum("DESC", "atom.LaneAssignmentSequenceEnum.DESC.description", "atom.LaneAssignmentSequenceEnum.DESC.code", "", "", "");
    public static final LaneAssignmentSequenceEnum RAND = new LaneAssignmentSequenceEnum("RAND", "atom.LaneAssignmentSequenceEnum.RAND.description", "atom.LaneAssignmentSequenceEnum.RAND.code", "", "", "");

    public static LaneAssignmentSequenceEnum getEnum(String inName) {
        return (LaneAssignmentSequenceEnum)getEnum(LaneAssignmentSequenceEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(LaneAssignmentSequenceEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(LaneAssignmentSequenceEnum.class);
    }

    public static Collection getList() {
        return getEnumList(LaneAssignmentSequenceEnum.class);
    }

    /**
     * Same forwarding pattern as the other accessors, but to iterator(Class), giving an Iterator
     * rather than a List or Map.
     */
    public static Iterator iterator() {
        return iterator(LaneAssignmentSequenceEnum.class);
    }

    protected LaneAssignmentSequenceEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public java.lang.String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeLaneAssignmentSequenceEnum";
    }

}
