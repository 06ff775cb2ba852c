package com.talbero.community.bento;

import org.jetbrains.annotations.NotNull;

/**
 * This interface represents callback for Bento parsing. Method indicate whether given attribute or node
 * must accepted and added into constructed Bento tree or must be skipped. Please note:
 * 1. If node is not accepted, filter callback is not invoked for attributes and sub-nodes of that node.
 * 2. Root node is always accepted.
 */
public interface IBentoNodeFilter {

    /**
     * Returning false leaves this attribute out of the tree being built.
     */
    public boolean acceptAttribute(@NotNull final BentoAttribute inAttribute);

    /**
     * Returning false drops the node together with everything beneath it.
     */
    public boolean acceptNode(@NotNull final BentoNode inNode);
}
