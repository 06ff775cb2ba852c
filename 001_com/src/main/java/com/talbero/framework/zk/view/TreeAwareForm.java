/*
 * Shows a form next to a tree inside its enclosing dialog window. After the normal post-compose
 * step it requires a tree-aware form controller, then rebuilds the window: its children are
 * cleared, a container div receives a captioned groupbox holding the controller's tree followed by
 * this form, and the button bar is placed above or below the container. The rebuild ends by firing
 * onTreeNodeSelect on the tree widget.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.ITreeAwareFormUiProcessor;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.util.Objects;

import org.zkoss.zul.Caption;
import org.zkoss.zul.Div;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Tree;
import org.zkoss.zul.Window;

public class TreeAwareForm extends ZForm implements ITreeAwareFormUiProcessor {

    @Override
    protected void doPostCompose() throws BizViolation {
        super.doPostCompose();
        // Checked before repainting, because repaintTreeComponent casts the controller without
        // testing its type.
        if (!(getFormController() instanceof AbstractTreeAwareFormController)) {
            throw BizFailure.create("Form controller is not of the type AbstractTreeAwareFormController");
        }

        repaintTreeComponent();
    }

    @Override
    public void repaintTreeComponent() {
        // The controller must hold the window under parentWindow; all of its children are removed
        // below, so each call rebuilds the layout from scratch.
        Window enclosingWindow = (Window) _formController.getAttribute("parentWindow");

        enclosingWindow.setSclass(CLASS_TREE_AWARE_FORM);
        enclosingWindow.getChildren().clear(); // clear out this window so we can work our own layout

        final Div treeAwareFormLayout;
        Groupbox treeGroupbox;
        Caption treeCaption;
        // build the layout
        {
            // set the enclosing window flex to min to force the content of the windows to determine its size
            enclosingWindow.setVflex("min");
            enclosingWindow.setHflex("min");

            treeAwareFormLayout = new Div();
            treeAwareFormLayout.setSclass(CLASS_TREE_AWARE_FORM_CONTAINER);

            // build the groupbox for the tree
            treeGroupbox = new Groupbox();
            treeGroupbox.setClosable(false);
            treeGroupbox.setParent(treeAwareFormLayout);
            treeGroupbox.setSclass(CLASS_TREE_AWARE_GROUPBOX);

            // add the groupbox caption corresponding to the tree
            treeCaption = new Caption();
            treeCaption.setParent(treeGroupbox);

            // The tree widget must be a ZTreeWidget; its title becomes the groupbox caption.
            ZTreeWidget treeWidget = (ZTreeWidget) ((AbstractTreeAwareFormController) getFormController()).getTreeWidget();
            treeCaption.setLabel(treeWidget.getTitle());
            Tree tree = treeWidget.getTree();
            tree.setParent(treeGroupbox);

            // The form is added after the groupbox, so the tree comes first in the container.
            setParent(treeAwareFormLayout); // add the form
            setSclass(CLASS_TREE_AWARE_FORM_CONTENT);

            enclosingWindow.appendChild(treeAwareFormLayout);

            // Buttons are placed unless the displayButtons argument is false; placing them moves
            // the bar into the enclosing window.
            boolean displayButtons = AttributeUtils.getAttributeAsBooleanOrDefault(getArgMap().get("displayButtons"), true);
            if (Objects.nonNull(getZFormButtons()) && displayButtons) {
                // place the button pane
                boolean placeButtonPaneAtTop = AttributeUtils.getAttributeAsBooleanOrDefault(getFormController().getAttribute("placeButtonPaneAtTop"), false);
                if (placeButtonPaneAtTop) {
                    // Above the container when the controller sets placeButtonPaneAtTop, otherwise
                    // after it.
                    enclosingWindow.insertBefore(getZFormButtons(), treeAwareFormLayout);
                } else {
                    enclosingWindow.appendChild(getZFormButtons());
                }
            }

            // fire the tree node select event on the tree widget
            treeWidget.fireEvent("onTreeNodeSelect", null);
        }

    }

    /**
     * CSS classes for the window, the container, the form content and the tree groupbox.
     */
    private static final String CLASS_TREE_AWARE_FORM = "tree-aware-form";
    private static final String CLASS_TREE_AWARE_FORM_CONTAINER = "tree-aware-form-container";
    private static final String CLASS_TREE_AWARE_FORM_CONTENT = "tree-aware-form-content";
    private static final String CLASS_TREE_AWARE_GROUPBOX = "tree-groupbox";
}
