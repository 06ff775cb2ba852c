/*
 * Wraps an IGraphic so it can be handed out as another instance of IGraphic and Variform. Each
 * overriding method forwards to the wrapped graphic and returns its result unchanged, including
 * the script lines from getScript and the text from getClientViewScript. No state is kept besides
 * the wrapped reference, which getSource returns to callers that need to unwrap it.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Decorator for Graphic elements.
 * 
 */
public class DecoratedGraphic
    implements IGraphic, Variform
{

    /**
     * Set once in the constructor with no null check; each method dereferences it, so a null
     * graphic fails only when a method is first called.
     */
    private final IGraphic _sourceGraphic;

    public DecoratedGraphic(IGraphic inSourceGraphic)
    {
        _sourceGraphic = inSourceGraphic;
    }

    @Override
    @Nullable
    public String getVariformId()
    {
        return _sourceGraphic.getVariformId();
    }

    @Override
    @Nullable
    public String getEntityName()
    {
        return _sourceGraphic.getEntityName();
    }

    @Override
    @Nullable
    public EntityId getEntityId()
    {
        return _sourceGraphic.getEntityId();
    }

    @Override
    public MetafieldIdList getMetafieldIdList(FormAction inAction)
    {
        return _sourceGraphic.getMetafieldIdList(inAction);
    }

    @Override
    @NotNull
    public VariformCreationTypeEnum getCreationType()
    {
        return _sourceGraphic.getCreationType();
    }

    @Override
    @Nullable
    public String getDefinitionSource()
    {
        return _sourceGraphic.getDefinitionSource();
    }

    @Override
    public String definitionSourceToString()
    {
        return _sourceGraphic.definitionSourceToString();
    }

    @Override
    @Nullable
    public String getId()
    {
        return _sourceGraphic.getId();
    }

    @Override
    @Nullable
    public PropertyKey getTitle()
    {
        return _sourceGraphic.getTitle();
    }

    @Override
    public ScopeCoordinates getScopeCoordinates()
    {
        return _sourceGraphic.getScopeCoordinates();
    }

    /**
     * The list is whatever the wrapped graphic returns; this wrapper neither copies nor filters
     * it.
     */
    @Override
    public List<String> getScript()
    {
        return _sourceGraphic.getScript();
    }

    @Override
    public String getClientViewScript()
    {
        return _sourceGraphic.getClientViewScript();
    }

    /**
     * Returns the wrapped graphic itself, not a copy.
     */
    public IGraphic getSource()
    {
        return _sourceGraphic;
    }

}
