/*
 * Wraps a panel variform so that a subclass can override selected queries, while the rest pass
 * unchanged to the panel stored once by the constructor. The panel's identity, title, field lists,
 * scope and attribute holder all come from that single final field. Diagnostics label the output
 * with the runtime class name only when the source supplies its own diagnostics.
 */
package com.talbero.framework.presentation.variforms.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.jetbrains.annotations.NotNull;

/**
 * Delegates all operations to the decorated form, only can override the selected operation.
 */
public class DecoratedPanel implements IPanelVariform, IDetailedDiagnostics {

    /**
     * Every forwarding method calls the stored panel, so a null argument fails on the first query
     * rather than here.
     */
    public DecoratedPanel(IPanelVariform inSourcePanel) {
        this._sourcePanel = inSourcePanel;
    }

    public String getDefinitionSource() {
        return _sourcePanel.getDefinitionSource();
    }

    public String definitionSourceToString() {
        return _sourcePanel.definitionSourceToString();
    }

    public EntityId getEntityId() {
        return _sourcePanel.getEntityId();
    }

    public String getEntityName() {
        return _sourcePanel.getEntityName();
    }

    public String getId() {
        return _sourcePanel.getId();
    }

    public PropertyKey getTitle() {
        return _sourcePanel.getTitle();
    }

    /**
     * Gives back the wrapped panel itself, peeling off one decorator layer.
     */
    public IPanelVariform getSource() {
        return _sourcePanel;
    }

    public String getVariformId() {
        return _sourcePanel.getVariformId();
    }

    public MetafieldIdList getMetafieldIdList(FormAction inAction) {
        return _sourcePanel.getMetafieldIdList(inAction);
    }

    @NotNull
    public VariformCreationTypeEnum getCreationType() {
        return _sourcePanel.getCreationType();
    }

    public ScopeCoordinates getScopeCoordinates() {
        return _sourcePanel.getScopeCoordinates();
    }

    /**
     * Stacked decorators produce a chain of "Name delegating to  " prefixes. A source without
     * diagnostics yields only its definition text.
     */
    public String getDetailedDiagnostics() {
        if (_sourcePanel instanceof IDetailedDiagnostics) {
            return getClass().getSimpleName() + " delegating to  " + ((IDetailedDiagnostics) _sourcePanel).getDetailedDiagnostics();
        }
        return _sourcePanel.definitionSourceToString();
    }

    @Override
    public String toString() {
        // The fixed prefix stays "DecoratedPanel" even for subclasses.
        return "DecoratedPanel " + _sourcePanel.toString();
    }

    /**
     * Returns whatever holder the source returns, so the decorator keeps no attributes of its own.
     */
    public IAttributeHolder<String, String> getAttributeHolder() {
        return _sourcePanel.getAttributeHolder();
    }

    private final IPanelVariform _sourcePanel;
}
