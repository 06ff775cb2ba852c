/*
 * Wraps an IGenericContent so it can be passed around as another instance of IGenericContent and
 * Variform. Each overriding method forwards to the wrapped object and returns its answer
 * unchanged, nulls included where the annotations allow them. The wrapper keeps no state besides
 * that reference, and getSource hands the same object back to callers that need to unwrap it.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Decorator for GenericContent elements.
 * 
 * 
 */
public class DecoratedGenericContent
    implements IGenericContent, Variform
{

    /**
     * Set once in the constructor and never replaced; it must be non-null, since each method
     * dereferences it without a check.
     */
    private final IGenericContent _sourceWidget;

    public DecoratedGenericContent(IGenericContent inSourceWidget)
    {
        _sourceWidget = inSourceWidget;
    }

    @Override
    @Nullable
    public String getVariformId()
    {
        return _sourceWidget.getVariformId();
    }

    @Override
    @Nullable
    public String getEntityName()
    {
        return _sourceWidget.getEntityName();
    }

    @Override
    @Nullable
    public EntityId getEntityId()
    {
        return _sourceWidget.getEntityId();
    }

    /**
     * The requested action is passed through untouched; this wrapper adds no per-action logic.
     */
    @Override
    public MetafieldIdList getMetafieldIdList(FormAction inAction)
    {
        return _sourceWidget.getMetafieldIdList(inAction);
    }

    @Override
    @NotNull
    public VariformCreationTypeEnum getCreationType()
    {
        return _sourceWidget.getCreationType();
    }

    @Override
    @Nullable
    public String getDefinitionSource()
    {
        return _sourceWidget.getDefinitionSource();
    }

    @Override
    public String definitionSourceToString()
    {
        return _sourceWidget.definitionSourceToString();
    }

    @Override
    @Nullable
    public String getId()
    {
        return _sourceWidget.getId();
    }

    @Override
    @Nullable
    public PropertyKey getTitle()
    {
        return _sourceWidget.getTitle();
    }

    @Override
    public ScopeCoordinates getScopeCoordinates()
    {
        return _sourceWidget.getScopeCoordinates();
    }

    /**
     * Returns the wrapped object itself rather than a copy.
     */
    public IGenericContent getSource()
    {
        return _sourceWidget;
    }

}
