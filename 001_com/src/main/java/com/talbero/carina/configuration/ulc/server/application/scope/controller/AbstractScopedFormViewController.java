/*
 * Drives a dialog in which a value is edited per node of a configuration scope tree. Subclasses
 * supply the view, dialog, deletion and saving. configureComponents wires the tree selection and
 * the create, clear, save and cancel buttons, and all but cancel refresh the edit panel through
 * setUpEditPanel, which hands the selected node to the subclass's two-argument version. A scoped
 * form helper must be set before any panel refresh, since it supplies the node label.
 */
package com.talbero.carina.configuration.ulc.server.application.scope.controller;

import com.talbero.carina.configuration.presentation.IScopedFormHelper;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedFormView;
import com.talbero.carina.configuration.ulc.server.application.scope.view.AbstractScopedObjectEditComponent;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeNodeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.event.ActionEvent;

import org.apache.log4j.Logger;

@SuppressWarnings({"FieldCanBeLocal", "MagicConstant"})
public abstract class AbstractScopedFormViewController {

    protected AbstractScopedFormViewController() {

    }

    protected abstract AbstractScopedFormView getScopedFormView();

    protected abstract ULCDialog getDialog();

    protected abstract void deleteNode();

    protected abstract void handleSaveOrUpdate();

    // Prepares the panel for the currently selected node without forcing edit mode, then opens the
    // dialog.
    public void show() {
        setUpEditPanel(false);
        getDialog().setVisible(true);
    }


    protected  final void setUpEditPanel(boolean inForceEditMode) {
        AbstractScopedFormView view = getScopedFormView();
        ValueObject node = view.getSelectedNode();
        // Without a selected node, the label and edit panel are left as they were and only an
        // error is logged.
        if (node == null) {
            LOGGER.error("handleTreeSelection: unexpected state: null node");
        }
        else {
            // Uses the scoped form helper, so setScopedFormHelper must have been called first or
            // this throws a NullPointerException.
            view.setNodeLabel(_scopedFormHelper.getNodeLabel(node));
            setUpEditPanel(inForceEditMode, node);
        }
    }

    /**
     *  Opens the appropriate edit panel for the node, depending on whether the node already has a stored value
     *   or is being created.
     *
     * @param inForceEditMode force override editing despite an existing stored value.
     * @param inNode displayed node being edited.
     */
    protected abstract void setUpEditPanel(boolean inForceEditMode, ValueHolder inNode);


    // Adds new listeners on every call, so calling it more than once makes each button act several
    // times.
    protected void configureComponents() {
        final AbstractScopedFormView view = getScopedFormView();
        final AbstractScopedObjectEditComponent editControl = view.getEditComponent();

        view.getScopeTreeWidget().
                addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
                    @Override
                    protected void safeActionPerformed(CarinaUIEvent inEvent) {
                        setUpEditPanel(false);
                    }
                });

        editControl.getCreateButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                // Override forces edit mode, so the panel opens for editing even when the node
                // already has a stored value.
                setUpEditPanel(true);
            }
        });

        editControl.getClearButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                // The node's value is cleared in the tree after deletion, so the refreshed panel
                // sees the node as having no stored value.
                deleteNode();
                view.updateSelectedNodeValue(null);
                setUpEditPanel(false);
             }
        });


        editControl.getSaveButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                boolean errors = false;
                try {
                    // Validation runs before saving. A BizViolation from either step is shown in a
                    // dialog and in the status bar instead of propagating.
                    view.validate();
                    handleSaveOrUpdate();
                } catch (BizViolation inBizViolation) {
                    LOGGER.info("Validation error.", inBizViolation);
                    final PropertyKey updateFailedMessage = FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
                    MessageDialog.showMessageDialog(inBizViolation, updateFailedMessage,
                            FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
                    FrameworkPresentationUtils.setStatusBarMessage(updateFailedMessage);
                    errors = true;
                }
                // After a failure the panel is left unchanged, so the entered values remain for
                // correction; only a successful save refreshes it.
                if (!errors) {
                    setUpEditPanel(false);
                }
            }
        });

        editControl.getCancelButton().addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                // Cancel only hides the dialog; it neither saves nor reverts node values.
                getDialog().setVisible(false);
            }
        });
    }

    public IScopedFormHelper getScopedFormHelper() {
        return _scopedFormHelper;
    }

    public void setScopedFormHelper(IScopedFormHelper inScopedFormHelper) {
        _scopedFormHelper = inScopedFormHelper;
    }

    private  IScopedFormHelper _scopedFormHelper;

    private static final Logger LOGGER = Logger.getLogger(AbstractScopedFormViewController.class);
}
