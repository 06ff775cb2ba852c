/*
 * Builds the button bar of a ZK tree form and adds a text search that walks the tree of
 * IDefaultArgoTreeAwareNode nodes. configureButtonPane creates the add, edit, delete, actions and
 * display buttons, the search field and, when allowSearch is true, next and previous buttons, then
 * fills the Actions and Display menus and lays everything out in one Hbox. Typing or pressing
 * Enter in the search field selects the first match and clears the cached match list. Next and
 * previous fill that list on first use and cycle through it. Menu commands act on the tree's
 * selected node.
 */
package com.talbero.argo.zk;

import com.talbero.argo.presentation.controller.AbstractArgoTreeAwareFormController;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.argo.presentation.ui.ITreeAwareFormController;
import com.talbero.argo.presentation.ui.ITreeAwareUiProcessor;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.RecoverObsoleteablesBaseCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.regexp.RegexpUtils;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.TreeAwareForm;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZPopupMenuButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Textbox;

/**
 * A common base class that provides standard button configuration and search behavior for the Argo tree view UI.
 */
public abstract class DefaultArgoConfigurableTreeAwareForm extends TreeAwareForm implements ITreeAwareUiProcessor {

    /**
     * {@inheritDoc}
     */

    @Override
    public void doPreCompose() throws BizViolation {
        super.doPreCompose();

        // Only an Argo controller is given this form as its UI processor, so it can call back into
        // methods such as refreshTreeAndSelectNode and reconfigureAddButton; other controllers get
        // no processor.
        if (getFormController() instanceof AbstractArgoTreeAwareFormController) {
            ((AbstractArgoTreeAwareFormController) getFormController()).setTreeAwareUiProcessor(this);
        }
    }

    @Override
    public void layoutComponents() {
        super.layoutComponents();
        // configureAddButton, configureActionsButton and configureDisplayButton look up their ZK
        // beans through this context, so layout has to run before configureButtonPane.
        _requestContext = ZkRequestContextFactory.currentZkRequestContext();
    }
    /**
     * Configures buttons standard Add, Edit, Delete, Display, Actions buttons along with the Search text field.
     */
    @Override
    public void configureButtonPane() {
        super.configureButtonPane();

        // Every button must exist before addOtherButtons inserts them into the Hbox, which is why
        // it runs last.
        configureAddButton();
        configureDeleteButton();
        configureEditButton();
        configureActionsButton();
        configureDisplayButton();

        //Add search capabilities if supported
        if (allowSearch()) {
            configureNextButton();
            configurePreviousButton();
        }
        // The search field is created even when allowSearch is false, because addOtherButtons and
        // reconfigureAddButton use it.
        configureSearchField();

        //Wire up Actions menu button.
        configureActionsMenu();

        //Wire up Display menu button.
        configureDisplayMenu();

        addOtherButtons();
    }

    protected void addOtherButtons() {
        // The framework Cancel button is dropped and the Info button is moved from the adapter map
        // into the special pane.
        removeButton(FrameworkUserActions.CANCEL);

        Button infoButton = (Button) getAdapterButtonMap().get(FrameworkUserActions.INFO);
        Hbox splBx = new Hbox();
        // Each insertBefore places a component in front of one already present, giving the order
        // Info, Add, Edit, Delete, search field, Next, Previous, Actions, Display. When search is
        // off, Delete sits directly before Actions.
        splBx.appendChild(_displayButton);
        splBx.insertBefore(_actionsButton, _displayButton);
        if (allowSearch()) {
            splBx.insertBefore(getZButton(_previousButton), _actionsButton);
            splBx.insertBefore(getZButton(_nextButton), getZButton(_previousButton));
            splBx.insertBefore(_searchTextField, getZButton(_nextButton));
            splBx.insertBefore(getZButton(_deleteButton), _searchTextField);
        } else {
            splBx.insertBefore(getZButton(_deleteButton), _actionsButton);
        }

        splBx.insertBefore(getZButton(_editButton), getZButton(_deleteButton));
        splBx.insertBefore(_addButton, getZButton(_editButton));
        splBx.insertBefore(infoButton, _addButton);
        getSpecialButtonPane().appendChild(splBx);
    }

    /**
     * Subclasses return false to omit the next and previous buttons.
     */
    protected boolean allowSearch() {
        return true;
    }


    @Override
    public void refreshTreeAndSelectNode(final ITreeNode inSelectedNode) {
        // The widget is cleared so the repaint builds a new one, and the selection is then applied
        // to that new widget. The null check covers a repaint that installs none.
        getTreeFormController().setTreeWidget(null);
        repaintTreeComponent();
        ITreeWidget treeWidget = getTreeFormController().getTreeWidget();
        if (treeWidget != null) {
            treeWidget.setSelectedNode(inSelectedNode);
            treeWidget.fireEvent("onTreeNodeSelect", null);
        }
    }


    @Override
    public void reconfigureAddButton() {
        configureAddPopupmenu();
        // A root node cannot be deleted, so Delete is enabled only for a non-root selection. The
        // search field gets focus again so the user can keep typing.
        getDeleteButton().setEnabled(!getSelectedNode().isRootNode());
        getSearchTextField().setDisabled(false);
        getSearchTextField().setFocus(true);

    }

    /**
     * Returns null when nothing is selected, and the edit, delete and menu handlers check for
     * that.
     */
    protected IDefaultArgoTreeAwareNode getSelectedNode() {
        return getTreeFormController().getSelectedNode();
    }

    protected void configureExportSnx() {
        // The export item appears only when a subclass overrides both hooks, since by default both
        // return null.
        if (getSnxExportUserAction() != null && getExportSnxCommand() != null) {
            addToActionsMenu(getSnxExportUserAction(), getExportSnxCommand());
        }
    }

    protected IDefaultArgoTreeAwareNode getRootNode() {
        // Assumes the controller already holds a tree widget.
        return (IDefaultArgoTreeAwareNode) getTreeFormController().getTreeWidget().getRootNode();
    }

    protected void addToDisplayMenu(final UserAction inUserAction, IBaseCommand inBaseCommand) {
        // The user action must be set before addToMenu, which reads it back for the security
        // check.
        inBaseCommand.setUserAction(inUserAction.getName());
        addToMenu(inBaseCommand, _displayButton);
    }

    protected void addToActionsMenu(final UserAction inUserAction, final IBaseCommand inBaseCommand) {
        inBaseCommand.setUserAction(inUserAction.getName());
        addToMenu(inBaseCommand, _actionsButton);
    }

    private void configureNextButton() {
        // Stays disabled until findAndSelectTheMatchedNode finds a match.
        _nextButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_NEXT_NODE, FrameworkIcons.MOVE_DOWN_16x16_NORMAL);
        _nextButton.setEnabled(false);
        _nextButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                findAndSelectTheNextMatchedNode();
            }
        });

    }

    private void configureDeleteButton() {
        // The click handler does nothing without a selection. The adapter button is registered
        // under DELETE so it can be found through the adapter map.
        _deleteButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_DELETE, FrameworkIcons.DELETE_16x16_NORMAL);
        _deleteButton.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_DELETE));
        _deleteButton.setEnabled(false);
        _deleteButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                IDefaultArgoTreeAwareNode node = getSelectedNode();
                if (node != null) {
                    getTreeFormController().handleDeleteButtonClicked();
                }
            }
        });
        _adapterButtonMap.put(FrameworkUserActions.DELETE, _deleteButton.getAdapterButton());
    }

    private void configureEditButton() {
        // Same pattern as Delete, registered under UPDATE.
        _editButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_EDIT, FrameworkIcons.UPDATE_16x16_NORMAL);
        _editButton.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT));
        _editButton.setEnabled(false);
        _editButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                IDefaultArgoTreeAwareNode node = getSelectedNode();
                if (node != null) {
                    getTreeFormController().handleEditButtonClicked();
                }
            }
        });
        _adapterButtonMap.put(FrameworkUserActions.UPDATE, _editButton.getAdapterButton());
    }

    private void configurePreviousButton() {
        // Enabled and disabled together with the next button by findAndSelectTheMatchedNode.
        _previousButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_PREVIOUS_NODE, FrameworkIcons.MOVE_UP_16x16_NORMAL);
        _previousButton.setEnabled(false);
        _previousButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(final CarinaUIEvent inCarinaUIEvent) {
                findAndSelectThePreviousMatchedNode();
            }
        });

    }

    private void configureSearchField() {

        _searchTextField = new Textbox();
        // SEARCH_TEXT gives the textbox a fixed component name.
        _searchTextField.setName(SEARCH_TEXT);

        _searchTextField.addEventListener(Events.ON_CHANGING, new EventListener<InputEvent>() {
            public void onEvent(InputEvent inKeyEvent) throws Exception {
                // During onChanging the textbox has not taken the new text yet, so the typed value
                // is copied in first, letting getText see it and the search run on every
                // keystroke.
                _searchTextField.setValue(inKeyEvent.getValue());

                findAndSelectTheMatchedNode();
            }
        });
        // Enter runs the same first-match search.
        _searchTextField.addEventListener(Events.ON_OK, new EventListener<KeyEvent>() {
            public void onEvent(KeyEvent inKeyEvent) {
                findAndSelectTheMatchedNode();
            }
        });
    }

    private void addToMenu(@NotNull final IBaseCommand inCommand, final ZPopupMenuButton inButton) {
        final Menuitem menuItem = new Menuitem();
        // The command label also becomes the menu item id, so labels in one popup must differ.
        menuItem.setId(inCommand.getLabel());
        menuItem.setLabel(inCommand.getLabel());
        // The item stays visible but disabled when security does not grant the command's user
        // action.
        menuItem.setDisabled(!FrameworkPresentationUtils.isGrantedBySecurity(UserAction.valueOf(inCommand.getUserAction()), null));

        List<Menuitem> menuItems = inButton.getEmbeddedPopup().getChildren();
        menuItems.add(menuItem);
        // The popup button is shown once it holds at least one item.
        inButton.setVisible(true);

        menuItem.addEventListener(Events.ON_CLICK, new EventListener<Event>() {

            public void onEvent(Event inEvent) throws Exception {
                IDefaultArgoTreeAwareNode selectedNode = getSelectedNode();
                if (selectedNode == null) {
                    // With no selection the command still runs, with a null entity name and a
                    // one-element array holding null.
                    inCommand.execute(null, new Serializable[]{null});
                } else {
                    inCommand.execute(selectedNode.getEntityId().getEntityName(), new Serializable[]{selectedNode.getEntityGkey()});
                }
            }
        });

    }

    private void findAndSelectTheNextMatchedNode() {
        try {
            IDefaultArgoTreeAwareNode selectedNode = getSelectedNode();
            if (selectedNode != null) {
                // Needs a current selection, because the next match is found relative to it.
                String nodeToFind = _searchTextField.getText();
                // Prepared through RegexpUtils, the same way as the first search.
                nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);

                if (nodeToFind != null && !nodeToFind.trim().isEmpty()) {

                    IDefaultArgoTreeAwareNode parentNode = getRootNode();
                    // findNextNode never returns null, so the selection is always set here.
                    IDefaultArgoTreeAwareNode matchedNode = findNextNode(nodeToFind, parentNode, selectedNode);

                    getTreeFormController().getTreeWidget().setSelectedNode(matchedNode);
                    getTreeFormController().getTreeWidget().fireEvent("onTreeNodeSelect", null);
                }
            }
        } catch (Exception inEx) {
            final BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
            MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        }
    }

    private void findAndSelectThePreviousMatchedNode() {
        try {
            // Like the next search, but it steps backwards through the same cached match list.
            IDefaultArgoTreeAwareNode selectedNode = getSelectedNode();
            if (selectedNode != null) {
                String nodeToFind = _searchTextField.getText();
                if (nodeToFind != null && !nodeToFind.trim().isEmpty()) {
                    nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);
                    IDefaultArgoTreeAwareNode parentNode = getRootNode();
                    IDefaultArgoTreeAwareNode matchedNode = findPreviousNode(nodeToFind, parentNode, selectedNode);
                    if (matchedNode != null) {
                        getTreeFormController().getTreeWidget().setSelectedNode(matchedNode);
                        getTreeFormController().getTreeWidget().fireEvent("onTreeNodeSelect", null);
                    }
                }
            }
        } catch (Exception inEx) {
            final BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
            MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        }
    }

    @Nullable
    private IDefaultArgoTreeAwareNode findPreviousNode(String inNodeToFind, IDefaultArgoTreeAwareNode inParentNode, IDefaultArgoTreeAwareNode inSelectedNode) {
        // The match list is built once per search text, then reused until
        // findAndSelectTheMatchedNode replaces it. With matches [A, B, C], a selected A (index 0)
        // wraps to C and a selected B gives A. A selection outside the list is returned unchanged.
        IDefaultArgoTreeAwareNode nextNode = null;
        if (_addAllMatchedNodes.isEmpty()) {
            addAllMatchedNodes(inNodeToFind, inParentNode, _addAllMatchedNodes);
        }
        final int index = _addAllMatchedNodes.indexOf(inSelectedNode);

        if (index == -1) {
            nextNode = inSelectedNode;
        }

        if (index == 0) {
            nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get(_addAllMatchedNodes.size() - 1);
        }

        if (nextNode == null) {
            nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get(index - 1);
        }
        return nextNode;
    }

    @Nullable
    private IDefaultArgoTreeAwareNode findNextNode(String inNodeToFind, IDefaultArgoTreeAwareNode inParentNode, IDefaultArgoTreeAwareNode inSelectedNode) {
        IDefaultArgoTreeAwareNode nextNode = null;
        if (_addAllMatchedNodes.isEmpty()) {
            addAllMatchedNodes(inNodeToFind, inParentNode, _addAllMatchedNodes);
        }

        // With matches [A, B, C], a selected C has index 2, and since 2 + 1 equals the size it
        // wraps to A. A selected B gives C, and a selection not in the list is returned as is.
        final int index = _addAllMatchedNodes.indexOf(inSelectedNode);
        if (index == -1) {
            nextNode = inSelectedNode;
        }

        if (nextNode == null) {
            if (index + 1 == _addAllMatchedNodes.size()) {
                nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get(0);
            } else {
                nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get(index + 1);
            }
        }
        return nextNode;
    }

    private void findAndSelectTheMatchedNode() {
        try {
            // A new list forces the next Next or Previous to collect matches for the current text.
            _addAllMatchedNodes = new ArrayList<IDefaultArgoTreeAwareNode>();
            String inNodeToFind = _searchTextField.getText();

            // Blank text disables navigation, since there is nothing to cycle through.
            if (inNodeToFind != null && !inNodeToFind.trim().isEmpty()) {

                // Next and previous prepare the text the same way, so they cycle through the
                // same matches.
                final String tempSearch = RegexpUtils.replaceSpecialChars(inNodeToFind);
                IDefaultArgoTreeAwareNode parentNode = getRootNode();
                // The result may be null, which counts as no match.
                IDefaultArgoTreeAwareNode matchedNode = findNode(tempSearch, parentNode);

                if (matchedNode != null) {
                    getTreeFormController().getTreeWidget().setSelectedNode(matchedNode);

                    // Navigation is enabled only while the current text has at least one match.
                    _nextButton.setEnabled(true);
                    _previousButton.setEnabled(true);
                    getTreeFormController().getTreeWidget().fireEvent("onTreeNodeSelect", null);
                } else {
                    _nextButton.setEnabled(false);
                    _previousButton.setEnabled(false);
                }
            } else {
                _nextButton.setEnabled(false);
                _previousButton.setEnabled(false);
            }
        } catch (Exception inEx) {
            final BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
            MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        }
    }

    private static void addAllMatchedNodes(String inNodeToFind, IDefaultArgoTreeAwareNode inNode, List inFound) {
        // Recursion ends at a null node or one without children. The node passed in is never
        // tested itself, so the root is never part of the list.
        if (inNode == null || inNode.getChildren().isEmpty()) {
            return;
        }
        //Find the matching nodes under the given node.
        for (ITreeNode entityTreeNode : inNode.getChildren()) {
            IDefaultArgoTreeAwareNode entityNode = (IDefaultArgoTreeAwareNode) entityTreeNode;
            String treeNodeName = entityNode.getNodeName();
            // A node matches when its name contains the text ignoring case, or when the text used
            // as a regular expression finds a part of the name. For example "ber" matches "Berth"
            // through the uppercase comparison. Nodes are added parent before children, and that
            // order is the cycle order used by next and previous.
            Pattern p = Pattern.compile(inNodeToFind);
            Matcher m = p.matcher(treeNodeName);
            if (treeNodeName.toUpperCase().contains(inNodeToFind.toUpperCase()) || m.find()) {
                inFound.add(entityNode);
            }
            //Recursively call for each node.
            addAllMatchedNodes(inNodeToFind, entityNode, inFound);
        }
    }

    public CarinaButton getNextButton() {
        return _nextButton;
    }

    public CarinaButton getPreviousButton() {
        return _previousButton;
    }

    public Textbox getSearchTextField() {
        return _searchTextField;
    }

    public CarinaButton getDeleteButton() {
        return _deleteButton;
    }

    public CarinaButton getEditButton() {
        return _editButton;
    }

    public ZPopupMenuButton getAddButton() {
        return _addButton;
    }

    private static IDefaultArgoTreeAwareNode findNode(String inNodeToFind, IDefaultArgoTreeAwareNode inParentNode) {
        // What counts as a match here depends on the node's own find method.
        return (IDefaultArgoTreeAwareNode) inParentNode.find(inNodeToFind);
    }

    private static void recursiveSetDisplayAll(IDefaultArgoTreeAwareNode inController, boolean inDoesShowAll) {
        // Sets the flag on the given node and on every node below it.
        inController.setDoesShowAll(inDoesShowAll);
        List children = inController.getChildren();
        for (int i = 0; i < children.size(); i++) {
            IDefaultArgoTreeAwareNode controller = (IDefaultArgoTreeAwareNode) children.get(i);

            controller.setDoesShowAll(inDoesShowAll);
            recursiveSetDisplayAll(controller, inDoesShowAll);
        }
    }

    private ZPopupMenuButton configureDisplayButton() {
        // The bean may already hold commands, so they are cleared before configureDisplayMenu adds
        // its own.
        _displayButton = (ZPopupMenuButton) _requestContext.getBean("displayButton");
        _displayButton.removeCommands();
        return _displayButton;
    }

    private ZPopupMenuButton configureActionsButton() {
        _actionsButton = (ZPopupMenuButton) _requestContext.getBean("actionsButton");
        _actionsButton.removeCommands();
        return _actionsButton;
    }

    private ZPopupMenuButton configureAddButton() {
        // The add button is also a bean from the request context.
        _addButton = (ZPopupMenuButton) _requestContext.getBean("addDropDownButton");

        if (FrameworkIcons.CREATE_16x16_NORMAL != null && FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL != null) {
            // The image is a transparent placeholder and the visible create icon comes from the
            // CSS class. Both icons must be present or the button keeps its default look.
            _addButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
            _addButton.setSclass(FrameworkIcons.CREATE_16x16_NORMAL.getCssClass());
        }

        // Disabled until a node is selected. Its old commands are cleared so items are not carried
        // over.
        _addButton.setDisabled(getSelectedNode() == null);
        _addButton.removeCommands();
        return _addButton;
    }

    private void configureActionsMenu() {
        // The optional export item goes first, ahead of Recover.
        configureExportSnx();
        final RecoverObsoleteablesBaseCommand recoverObsoleteableCmd = new RecoverObsoleteablesBaseCommand() {
            @Override
            public Object execute(@Nullable Map<String, Object> inArguments) {
                // Without a selection the command does nothing.
                if (getSelectedNode() == null) {
                    return null;
                }

                BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
                request.setParameter(FrameworkBizMetafield.ENTITY_NAME.getFieldId(), getSelectedNode().getEntityId().getEntityName());
                request.setParameter(FrameworkBizMetafield.ENTITY_GKEYS.getFieldId(), new Serializable[]{getSelectedNode().getEntityGkey()});

                // Sends the selected node's entity name and its gkey, as a one-element array, to
                // the recoverObsoleteEntities request. Resulting messages are shown at INFO level.
                BizResponse response = CrudDelegate.executeBizRequest(request, "recoverObsoleteEntities");
                FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.INFO, null, null);

                // The tree is rebuilt so it shows the recovered entity.
                getTreeFormController().setTreeWidget(null);
                repaintTreeComponent();
                return null;
            }
        };
        recoverObsoleteableCmd.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER));
        addToActionsMenu(FrameworkUserActions.RECOVER_OBSOLETE, recoverObsoleteableCmd);
        // Actions is enabled explicitly after its items are added.
        _actionsButton.setDisabled(false);

    }

    private void configureDisplayMenu() {

        addToDisplayMenu(FrameworkUserActions.SHOW_ACTIVE,
                new AbstractBaseCommand() {
                    @Override
                    public Object execute(@Nullable Map<String, Object> inArguments) {
                        // Turns off show-all on every node, then rebuilds the tree and clears the
                        // selection, since the old node may belong to the replaced widget.
                        recursiveSetDisplayAll(getRootNode(), false);
                        getTreeFormController().setTreeWidget(null);
                        repaintTreeComponent();
                        getTreeFormController().getTreeWidget().setSelectedNode(null);
                        return null;
                    }

                    @Override
                    public String getLabel() {
                        return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ACTIVE);
                    }
                });

        addToDisplayMenu(FrameworkUserActions.SHOW_ALL,
                new AbstractBaseCommand() {
                    @Override
                    public Object execute(@Nullable Map<String, Object> inArguments) {
                        // Same steps as Show Active, but with show-all turned on.
                        recursiveSetDisplayAll(getRootNode(), true);
                        getTreeFormController().setTreeWidget(null);
                        repaintTreeComponent();
                        getTreeFormController().getTreeWidget().setSelectedNode(null);
                        return null;
                    }

                    @Override
                    public String getLabel() {
                        return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ALL);
                    }
                });
    }

    public ITreeAwareFormController getTreeFormController() {
        // Assumes the form controller implements ITreeAwareFormController.
        return (ITreeAwareFormController) getFormController();
    }

    protected UserAction getSnxExportUserAction() {
        // Both hooks return null by default, which leaves the export item out of the Actions menu.
        return null;
    }

    protected AbstractBaseCommand getExportSnxCommand() {
        return null;
    }

    private static ZButton getZButton(@NotNull final CarinaButton inCarinaButton) {
        // Gives the underlying ZK button so it can be placed in the Hbox.
        return (ZButton) inCarinaButton.getAdapterButton();
    }

    private void configureAddPopupmenu() {
        // Called from reconfigureAddButton, so the add items' access attributes follow their
        // current disabled state.
        final Menupopup menupopup = getAddButton().getEmbeddedPopup();
        final List<Component> items = menupopup.getChildren();
        for (Component item : items) {
            if (item instanceof Menuitem) {
                // Each item is marked allowed according to its own state. For items disabled,
                // enabled, disabled the attributes come out false, true, false.
                boolean itemEnabled = !((Menuitem) item).isDisabled();
                // Both access attributes are given the same value.
                item.setAttribute("businessAccessAllowed", itemEnabled);
                item.setAttribute("accessAllowed", itemEnabled);
            }
        }
    }

    /**
     * Matched nodes cached for next and previous, in parent-before-children order. Empty until the
     * first Next or Previous after a search.
     */
    private List _addAllMatchedNodes = new ArrayList();
    private ZPopupMenuButton _addButton;
    private ZPopupMenuButton _actionsButton;
    private CarinaButton _editButton;
    private CarinaButton _deleteButton;
    /**
     * Protected so subclasses can reach the Display button directly. Other items are added with
     * addToDisplayMenu.
     */
    protected ZPopupMenuButton _displayButton;
    private RequestContext _requestContext;
    private Textbox _searchTextField;
    private CarinaButton _nextButton;
    private CarinaButton _previousButton;
    private static final String SEARCH_TEXT = "searchText";
}
