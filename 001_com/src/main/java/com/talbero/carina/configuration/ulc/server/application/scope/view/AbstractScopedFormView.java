package com.talbero.carina.configuration.ulc.server.application.scope.view;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTree;

import org.jetbrains.annotations.Nullable;

/**
 * The panel in which a form fragment and a scope tree are displayed.
 */

public abstract class AbstractScopedFormView extends AbstractLazyPanel {

    /**
     * Subclasses must assign this during initialisation. Every accessor below calls initIfNeeded
     * before reading it.
     */
    protected ULCScopeTreeWidget _treeWidget;

    public abstract AbstractScopedObjectEditComponent  getEditComponent();

    public abstract void setNodeLabel(String inNodeLabel);

    /**
     * Called when saving scope node values.
     *
     * @throws BizViolation if a required value hasn't been filled in
     */
    public abstract void validate() throws BizViolation;


    /**
     *                  Returns the ULC component that displays the scopes tree
     * @return ULCComponent ULC component displaying scopes
     */
    protected ULCComponent createScopeTreePane() {
        // Requires _treeWidget to be set already, or getComponent fails with a
        // NullPointerException.
        final String title = ViewHelper.getTranslation(FrameworkLabelPropertyKeys.CONFIG_SCOPE);
        return ViewHelper.createTitledBorderPane(_treeWidget.getComponent(), title);
    }


    /**
     * ULCTree instance representing hierarchical structure of configuration scopes.
     *
     * @return  scope tree
     */
    public ULCTree getScopeTree() {
        initIfNeeded();
        return _treeWidget.getTree();
    }


    /**
     * ValueObject of nearest parent node in tree, relative to selected node that has a non-null value, for the node
     * being edited. null if no parent node with a value.
     *
     * @return value
     */
    @Nullable
    public ValueObject getInheritedNode() {
        initIfNeeded();
        return _treeWidget.getInheritedNodeVao();
    }


    /**
     *
     * @return selected scope tree node
     */
    @Nullable
    public ValueObject getSelectedNode() {
        initIfNeeded();
        return _treeWidget.getSelectedNodeVao();
    }


    /**
     * Returns the value of this form fragment editor's field at the selected node of the scope tree.
     * @return null if no node is selected or the value is unset, otherwise the field value
     */
    @Nullable
    public Object getSelectedNodeValue() {
        initIfNeeded();
        return _treeWidget.getSelectedNodeValue();
    }

    /**
     * Sets <code>inValue</code> as the field value of the selected node, and clears its default value flag.
     *
     * @param inValue the value to set in the selected node.
     */
    public void updateSelectedNodeValue(Object inValue) {
        initIfNeeded();
        // Passing null clears the node's own value, as the controller's clear action does.
        _treeWidget.updateSelectedNodeValue(inValue);
    }


    /**
     * @return tree widget associated with this view's scope tree.
     */
    public ITreeWidget getScopeTreeWidget() {
        initIfNeeded();
        return _treeWidget;
    }



}
