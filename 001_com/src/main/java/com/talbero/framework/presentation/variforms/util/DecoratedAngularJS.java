/*
 * Wraps an IAngularJS object so it can be passed around as another instance of IAngularJS and
 * Variform while the wrapped one stays reachable. Each overriding method forwards to the wrapped
 * object and returns its answer unchanged, so the wrapper keeps no state of its own beyond that
 * one reference. Results, including nulls where the annotations allow them, come straight from the
 * wrapped object, and getSource hands that same object back to callers that need to unwrap it.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Decorator for AngularJS element.
 * 
 * 
 */
public class DecoratedAngularJS
    implements IAngularJS, Variform
{

    /**
     * Set once in the constructor and never replaced; every forwarding method dereferences it
     * without a check, so it must not be null.
     */
    private final IAngularJS _sourceWidget;

    public DecoratedAngularJS(IAngularJS inSourceWidget)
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

    @Override
    public List<String> getScript()
    {
        return _sourceWidget.getScript();
    }

    @Override
    public String getPageUrl()
    {
        return _sourceWidget.getPageUrl();
    }

    @Override
    public String getModules()
    {
        return _sourceWidget.getModules();
    }

    /**
     * Returns the wrapped object itself, not a copy, so callers reach exactly what this wrapper
     * forwards to.
     */
    public IAngularJS getSource()
    {
        return _sourceWidget;
    }

}
