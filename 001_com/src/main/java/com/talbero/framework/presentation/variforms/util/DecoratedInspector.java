/*
 * Wraps an inspector variform so that a subclass can replace chosen queries while every other
 * interface query goes unchanged to the inspector given to the constructor. That wrapped instance
 * is held in one final field and is the only state. getSource hands it back, so callers can reach
 * the undecorated form. Diagnostics and toString add a label to the source's own text; these are
 * the only methods that do more than pass a call through.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Delegates all operations to the decorated form, only can override the selected operation.
 */
public class DecoratedInspector implements IInspectorVariform, IDetailedDiagnostics {

    /**
     * The source must be non-null, because every forwarding method calls it directly and would
     * otherwise throw a NullPointerException.
     */
    public DecoratedInspector(IInspectorVariform inSourcePanel) {
        this._sourceInspector = inSourcePanel;
    }

    public String getDefinitionSource() {
        return _sourceInspector.getDefinitionSource();
    }

    public String definitionSourceToString() {
        return _sourceInspector.definitionSourceToString();
    }

    public EntityId getEntityId() {
        return _sourceInspector.getEntityId();
    }

    public String getEntityName() {
        return _sourceInspector.getEntityName();
    }

    public String getId() {
        return _sourceInspector.getId();
    }

    public PropertyKey getTitle() {
        return _sourceInspector.getTitle();
    }

    /**
     * Returns the wrapped instance itself. When decorators are stacked, this removes only one
     * layer.
     */
    public IInspectorVariform getSource() {
        return _sourceInspector;
    }

    public String getVariformId() {
        return _sourceInspector.getVariformId();
    }

    public MetafieldIdList getMetafieldIdList(FormAction inAction) {
        return _sourceInspector.getMetafieldIdList(inAction);
    }

    @NotNull
    public VariformCreationTypeEnum getCreationType() {
        return _sourceInspector.getCreationType();
    }

    @NotNull
    public List<Element> getMenus() {
        return _sourceInspector.getMenus();
    }

    @NotNull
    public Set<UserAction> getActions() {
        return _sourceInspector.getActions();
    }

    public ScopeCoordinates getScopeCoordinates() {
        return _sourceInspector.getScopeCoordinates();
    }

    /**
     * getClass() gives the runtime class, so a subclass reports its own name here. With two
     * stacked decorators the text chains, for example "DecoratedInspector delegating to
     * DecoratedInspector delegating to  ...".
     */
    public String getDetailedDiagnostics() {
        if (_sourceInspector instanceof IDetailedDiagnostics) {
            return getClass().getSimpleName() + " delegating to  " + ((IDetailedDiagnostics) _sourceInspector).getDetailedDiagnostics();
        }
        // Fallback when the source offers no detailed diagnostics: the source's definition text is
        // returned with no wrapper name in front.
        return _sourceInspector.definitionSourceToString();
    }

    @Override
    public String toString() {
        // Unlike the diagnostics, the prefix here is a fixed literal, so subclasses still print
        // "DecoratedInspector".
        return "DecoratedInspector " + _sourceInspector.toString();
    }

    private final IInspectorVariform _sourceInspector;
}
