/*
 * Base controller for a form shown beside a shared tree widget, where the form is reloaded for the
 * selected node's entity. configure registers a node listener with the event manager and clears
 * the tree's selection, and dispose removes that listener, so the two must be paired.
 * onTreeNodeSelected records the selected node, then resetVariformAndRedraw swaps in the node's
 * view variform, loads its current values and retitles the tab. The edit and delete buttons act on
 * the selected node, or on a node passed in, by running that node's variform or delete command
 * with its entity name and gkey.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.presentation.controller.tree.DefaultArgoTreeNodeUiListener;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.argo.presentation.ui.ITreeAwareFormController;
import com.talbero.argo.presentation.ui.ITreeAwareUiProcessor;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Encapsulates behavior that we expect from tree-aware controllers. New tree-aware controllers should extend this class.
 * @see AbstractTreeAwareFormController
 */
public abstract class AbstractArgoTreeAwareFormController extends AbstractTreeAwareFormController implements ITreeAwareFormController {

    /**
     * Set through the setter. onTreeNodeSelected calls it to reconfigure the add button, so it
     * must be set before any node is selected.
     */
    private ITreeAwareUiProcessor _treeAwareUiProcessor;
    /**
     * Kept so that dispose removes the same listener instance that configure added.
     */
    private ICarinaUIEventListener _listener;

    protected IDefaultArgoTreeAwareNode _selectedNode;
    /**
     * Not assigned in this class. While it is null, getDoesShowAll returns false.
     */
    protected IDefaultArgoTreeAwareNode _rootNode;
    protected IDefaultArgoTreeAwareNode _oprNode;


    /**
     * Name given to the shared tree widget for this controller.
     */
    protected abstract String getName();


    /**
     * Names the tab that onTreeNodeSelected shows, hides and retitles.
     */
    protected abstract String getTabName();


    protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {

        ITreeNode treeNode = getTreeWidget().getSelectedNode();
        Object configNode = treeNode == null ? null : treeNode.getValue();
        // A missing tree node, or one whose value is null, hides the tab and clears its title. In
        // that case _selectedNode keeps its previous value.
        if (configNode == null) {
            getFormUiProcessor().showComponent(getTabName(), false);
            getFormUiProcessor().setTabTitle(getTabName(), null);
            return;
        }

        getFormUiProcessor().showComponent(getTabName(), true);
        try {
            // The tree node itself is preferred as the selection, and its value is used only if
            // the node is not tree-aware. If neither is tree-aware, _selectedNode keeps its old
            // value and the redraw below uses that node.
            if (treeNode instanceof IDefaultArgoTreeAwareNode) {
                _selectedNode = (IDefaultArgoTreeAwareNode) treeNode;
            } else if (configNode instanceof IDefaultArgoTreeAwareNode) {
                _selectedNode = (IDefaultArgoTreeAwareNode) configNode;
            }
            resetVariformAndRedraw();
            getTreeAwareUiProcessor().reconfigureAddButton();
        } catch (BizViolation inBizViolation) {
            MessageDialog.showMessageDialog(inBizViolation, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR,
                                            FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
    }

    @Override
    protected void configure() {
        super.configure();
        ArgoUiHelper.processAnnotations(this);

        _listener = new DefaultArgoTreeNodeUiListener(this);
        // requireNonNull makes a missing event manager fail here with a NullPointerException at
        // registration time.
        Objects.requireNonNull(FrameworkPresentationUtils.getCarinaUIEventManager()).addListener(_listener);
        ITreeWidget treeWidget = getTreeWidget();
        if (treeWidget != null) {
            // Starts the form with no tree node selected.
            treeWidget.setSelectedNode(null);
        }

    }

    @Override
    public void dispose() {
        (Objects.requireNonNull(FrameworkPresentationUtils.getCarinaUIEventManager())).removeListener(_listener);
        _listener = null;
        super.dispose();
    }

    /**
     * The tree widget is shared amongst tree-aware controllers. Give it a name appropriate for this controller.
     *
     * @return the tree widget used by this controller.
     */
    @Override
    public ITreeWidget getTreeWidget() {
        final ITreeWidget treeWidget = super.getTreeWidget();
        if (treeWidget != null) {
            // The name is reapplied on every call because the widget is shared among controllers,
            // so it carries the name of whichever controller asked last.
            treeWidget.setName(getName());
            return treeWidget;
        } else {
            return null;
        }
    }


    /**
     * See ITreeAwareFormController interface.
     */
    @Override
    public void handleEditButtonClicked() {
        // Does nothing when no node has been selected yet.
        if (getSelectedNode() != null) {
            handleEditButtonClicked(getSelectedNode());
        }
    }

    @Override
    public void handleEditButtonClicked(@NotNull IDefaultArgoTreeAwareNode inSelectedNode) {
        // Uses the node's getVariformId, not the getViewVariformId that resetVariformAndRedraw
        // loads into the side form. The command is keyed by the node's entity name and gkey.
        final IEntityCommand command = new VariformUiCommand(inSelectedNode.getVariformId());
        command.execute(inSelectedNode.getEntityId().getEntityName(), new Serializable[]{inSelectedNode.getEntityGkey()});
    }


    /**
     * See ITreeAwareFormController interface.
     */
    @Override
    public void handleDeleteButtonClicked() {
        IDefaultArgoTreeAwareNode inNode = getSelectedNode();
        if (inNode == null) {
            return;
        }
        // The cast requires the node's delete command to be a ShowDeleteFormCommand; any other
        // type throws ClassCastException. Does nothing when no node is selected.
        ShowDeleteFormCommand deleteCmd = (ShowDeleteFormCommand) inNode.createDeleteCommand();
        deleteCmd.execute(inNode.getEntityId().getEntityName(), new Serializable[]{inNode.getEntityGkey()});
    }

    @Override
    public void handleDeleteButtonClicked(@NotNull IDefaultArgoTreeAwareNode inSelectedNode) {
        ShowDeleteFormCommand deleteCmd = (ShowDeleteFormCommand) inSelectedNode.createDeleteCommand();
        deleteCmd.execute(inSelectedNode.getEntityId().getEntityName(), new Serializable[]{inSelectedNode.getEntityGkey()});
    }

    public IDefaultArgoTreeAwareNode getSelectedNode() {
        return _selectedNode;
    }

    public IDefaultArgoTreeAwareNode getRootNode() {
        return _rootNode;
    }


    public ITreeAwareUiProcessor getTreeAwareUiProcessor() {
        return _treeAwareUiProcessor;
    }


    public void setTreeAwareUiProcessor(ITreeAwareUiProcessor inTreeAwareUiProcessor) {
        _treeAwareUiProcessor = inTreeAwareUiProcessor;
    }

    /**
     * False when no root node is set; otherwise the root node decides.
     */
    public boolean getDoesShowAll() {
    	return _rootNode != null && _rootNode.getDoesShowAll();
    }



    /**
     * Order matters here. The variform and gkey are set first so that fetchCurrentValues reads the
     * new entity. Original values are stored before the fields are rebuilt from the form content
     * for the current form action. Example: a node with gkey 42 loads its view variform, fetches
     * record 42 and titles the tab with the node's label.
     */
    protected void resetVariformAndRedraw(String inVariformId, Long inEntityGkey, String inTabTitle) throws BizViolation{
        final Form variform = FrameworkPresentationUtils.findForm(inVariformId);
        setVariform(variform);
        setEntityGkey(inEntityGkey);
        setOriginalValues(fetchCurrentValues(getEntityGkey()));
        final FormContentTree formContentTree = variform.getFormContent(getFormAction());
        final FieldUsage[] fields = createFields(formContentTree);
        getModel().setFieldUsages(fields);
        // The title is passed as a property key built from the label string.
        getFormUiProcessor().setTabTitle(getTabName(), PropertyKeyFactory.valueOf(inTabTitle));
    }


    /**
     * Requires a selected node; with none, getSelectedNode returns null and this throws a
     * NullPointerException. The gkey is cast to Long, so a node with another key type throws
     * ClassCastException.
     */
    public void resetVariformAndRedraw() throws BizViolation{
            resetVariformAndRedraw(getSelectedNode().getViewVariformId(), (Long) getSelectedNode().getEntityGkey(), getSelectedNode().getLabel());
    }



}
