/*
 * Accepts attributes and nodes whose names match exactly in one of two separate name sets fixed at
 * construction. A name given only for nodes is therefore rejected for attributes.
 */
package com.talbero.community.bento;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class BentoNodeFilterByName implements IBentoNodeFilter {


    public BentoNodeFilterByName(final String[] inAttributeNames, final String[] inNodeNames) {
        // Arrays.asList throws NullPointerException for a null array, so both arrays are required.
        // Passing NONE gives an empty set that accepts nothing.
        _attributeNames = new HashSet(Arrays.asList(inAttributeNames));
        _nodeNames = new HashSet(Arrays.asList(inNodeNames));
    }

    public boolean acceptAttribute(@NotNull final BentoAttribute inBentoAttribute) {
        return _attributeNames.contains(inBentoAttribute.getName());
    }

    public boolean acceptNode(@NotNull final BentoNode inBentoNode) {
        return _nodeNames.contains(inBentoNode.getName());
    }


    private final Set _attributeNames;
    private final Set _nodeNames;

    public static final String[] NONE = new String[0];


}
