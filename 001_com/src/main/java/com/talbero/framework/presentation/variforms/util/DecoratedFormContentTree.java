/*
 * Wraps a FormContentTree and forwards both getItems variants to it, returning the wrapped tree's
 * collections unchanged, with no filtering of its own.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.presentation.variforms.api.FormContentTree;

import java.util.Collection;

/**
 * Decorator/Adaptor for objects implementing FormContentTree.
 *
 */
public class DecoratedFormContentTree implements FormContentTree
{
    /**
     * Set once in the constructor; it must be non-null, since both methods dereference it.
     */
    private final FormContentTree _source;

    /**
     * C'tor
     * 
     * @param inSource the tree to decorate
     */
    public DecoratedFormContentTree(FormContentTree inSource)
    {
        _source = inSource;
    }

    @Override
    public Collection getItems()
    {
        return _source.getItems();
    }

    @Override
    public Collection getItems(Class inType, boolean inRecursive)
    {
        return _source.getItems(inType, inRecursive);
    }
}
