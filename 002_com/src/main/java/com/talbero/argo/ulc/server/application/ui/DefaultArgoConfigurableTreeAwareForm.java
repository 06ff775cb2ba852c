/*
 * Builds an abstract form that shows a tree next to a button bar with create, edit, delete,
 * search, actions, display and help controls, and routes their clicks to the tree form controller.
 * initComponents creates the widgets, layoutComponents places them, and configureTableView fills
 * the display and actions drop-downs with commands that act on the selected node. Search works on
 * node names: each keystroke resets the cached match list and selects the first match, while next
 * and previous rebuild that list lazily and cycle through it. Commands that change what the tree
 * shows clear the controller's tree widget and repaint it.
 */
package com.talbero.argo.ulc.server.application.ui;

import com.talbero.argo.presentation.controller.AbstractArgoTreeAwareFormController;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.argo.presentation.ui.ITreeAwareFormController;
import com.talbero.argo.presentation.ui.ITreeAwareUiProcessor;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.RecoverObsoleteablesBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.IRegisteredCommandFetcher;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommandFactory;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.ui.TreeAwareForm;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.regexp.RegexpUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IKeyListener;
import com.solvozo.base.application.event.KeyEvent;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DefaultArgoConfigurableTreeAwareForm.java
 * <p/>
 * A basic abstract tree aware form that supports search.
 *
 */
public abstract class DefaultArgoConfigurableTreeAwareForm extends TreeAwareForm implements ITreeAwareUiProcessor {

  /**
   * Created in configureSearchField regardless of allowSearch(); each typed key starts a new
   * search.
   */
  protected ULCTextField _searchTextField;
  /**
   * Created only when allowSearch() is true, so it stays null otherwise.
   */
  protected ULCCarinaButton _nextButton;
  protected ULCCarinaButton _previousButton;
  /**
   * Allocated in initComponents but not otherwise used by the code here.
   */
  protected ULCPopupMenu _subcontrollerMenu;
  /**
   * Enabled at init only if a node is already selected; subclasses turn it on through
   * enableAddButton.
   */
  protected ULCDropDownButton _addButton;
  /**
   * Hidden until addToMenu adds its first item, so an empty actions menu never shows.
   */
  protected ULCDropDownButton _actionsButton;
  protected ULCDropDownButton _displayButton;
  protected ULCCarinaButton _deleteButton;
  protected ULCCarinaButton _editButton;
  protected ULCCarinaButton _helpButton;

  /**
   * Expects initComponents to have run, since it places the buttons built there; the content
   * component goes in the centre and the button pane at the bottom unless the placeButtonPaneAtTop
   * attribute is true (default false).
   */
  public void layoutComponents() {
    addButtonsToSpecialButtonView(getSpecialButtonView());
    getButtonPane().add(getSpecialButtonView().getComponent(), ULCBorderLayoutPane.WEST);
    getButtonPane().add(new ULCFiller(), ULCBorderLayoutPane.EAST);

    _formComponent = createContentComponent();
    _component.add(_formComponent, ULCBorderLayoutPane.CENTER);
    boolean placeButtonPaneAtTop = AttributeUtils.getAttributeAsBooleanOrDefault(_attributes.get("placeButtonPaneAtTop"), false);
    if (placeButtonPaneAtTop) {
      _component.add(getButtonPane(), ULCBorderLayoutPane.NORTH);
    } else {
      _component.add(getButtonPane(), ULCBorderLayoutPane.SOUTH);
    }

    // Throws after the components are already added when the controller has the wrong type; the
    // casts in getTreeFormController and the tree-widget check below rely on it.
    if (!(getFormController() instanceof AbstractTreeAwareFormController)) {
      throw BizFailure.create("Form controller is not of the type AbstractTreeAwareFormController");
    }

    // The tree pane is added only when the controller already holds a tree widget.
    if (((AbstractTreeAwareFormController) getFormController()).getTreeWidget() != null) {
      addTreeWidgetPane();
    }
  }

  /**
   * @see TreeAwareForm#initComponents()
   */
  @Override
  public void initComponents() {
    // Runs the parent initialisation first, then builds this form's own widgets.
    super.initComponents();

    _subcontrollerMenu = new ULCPopupMenu();

    _addButton = ViewHelper.createDropDownButton();
    _addButton.setText(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CREATE));
    _addButton.setName("add");
    _addButton.setIcon(FrameworkIcons.CREATE_16x16_NORMAL.getIcon());
    // With nothing selected yet the add button starts disabled.
    _addButton.setEnabled(getSelectedNode() != null);

    _deleteButton = ViewHelper.createDeleteButton();
    _deleteButton.setText(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_DELETE));
    _deleteButton.setEnabled(false);
    // Both the delete and edit listeners check for a selected node before asking the controller,
    // so a click with no selection does nothing.
    _deleteButton.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        IDefaultArgoTreeAwareNode treeNode = getSelectedNode();
        if (treeNode != null) {
          getTreeFormController().handleDeleteButtonClicked();
        }
      }
    });

    _editButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_EDIT,
        FrameworkIcons.UPDATE_16x16_NORMAL);
    _editButton.setText(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT));
    _editButton.setEnabled(false);
    _editButton.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        IDefaultArgoTreeAwareNode treeNode = getSelectedNode();
        if (treeNode != null) {
          getTreeFormController().handleEditButtonClicked();
        }
      }
    });

    // The actions and display drop-downs start hidden with empty popup menus; addToMenu fills them
    // and makes them visible.
    _actionsButton = ViewHelper.createDropDownButton();
    _actionsButton.setName(FrameworkUiPropertyKeys.MENU__ACTIONS.getKey());
    _actionsButton.setDropDownMenu(new ULCPopupMenu());
    _actionsButton.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__ACTIONS));
    _actionsButton.setIcon(FrameworkIcons.ACTIONS_16x16_NORMAL.getIcon());
    _actionsButton.setVisible(false);

    _displayButton = ViewHelper.createDropDownButton();
    _displayButton.setName(FrameworkUiPropertyKeys.MENU__DISPLAY.getKey());
    _displayButton.setDropDownMenu(new ULCPopupMenu());
    _displayButton.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__DISPLAY));
    _displayButton.setIcon(FrameworkIcons.DISPLAY_16x16_NORMAL.getIcon());
    _displayButton.setVisible(false);

    configureSearchField();
    // Next and previous stay disabled until findAndSelectTheMatchedNode finds a first match.
    if (allowSearch()) {
      _nextButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_NEXT_NODE,
          FrameworkIcons.MOVE_DOWN_16x16_NORMAL);
      _nextButton.setEnabled(false);
      _previousButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_PREVIOUS_NODE,
          FrameworkIcons.MOVE_UP_16x16_NORMAL);
      _previousButton.setEnabled(false);
      _nextButton.addActionListener(new AbstractCarinaActionListener() {
        protected void safeActionPerformed(ActionEvent inEvent) {
          findAndSelectTheNextMatchedNode();
        }
      });
      _previousButton.addActionListener(new AbstractCarinaActionListener() {
        protected void safeActionPerformed(ActionEvent inEvent) {
          findAndSelectThePreviousMatchedNode();
        }
      });
    }

    _helpButton = ViewHelper.createHelpButton();

    // Must come after the display and actions buttons are created, because the menus it fills
    // belong to them.
    configureTableView();
  }

  @Override
  public void doPreCompose() {
    // After the parent step, an Argo tree-aware controller gets this form as its UI processor so
    // it can call back into refreshTreeAndSelectNode and reconfigureAddButton.
    super.doPreCompose();

    if (getFormController() instanceof AbstractArgoTreeAwareFormController) {
      ((AbstractArgoTreeAwareFormController) getFormController()).setTreeAwareUiProcessor(this);
    }
  }

  /**
   * Clears the controller's tree widget before repainting, then reads the widget back to select
   * the given node, so the selection lands on the widget present after the repaint.
   */
  @Override
  public void refreshTreeAndSelectNode(ITreeNode inSelectedNode) {
    getTreeFormController().setTreeWidget(null);
    repaintTreeComponent();
    getTreeFormController().getTreeWidget().setSelectedNode(inSelectedNode);
  }

  /**
   * Does nothing here; subclasses may override it to adjust the add button.
   */
  @Override
  public void reconfigureAddButton() {
  }

  public ULCCarinaButton getTreeControllerHelpButton() {
    return _helpButton;
  }

  /**
   * The item's enabled state comes from a security check on the command's user action, so that
   * action name must be set before this call, as addToActionsMenu and the private addToMenu do.
   */
  protected void addToMenu(@NotNull IBaseCommand inCommand, ULCDropDownButton inButton) {

    ULCMenuItem menuItem = new ULCMenuItem();
    menuItem.setName(inCommand.getLabel());
    menuItem.setText(inCommand.getLabel());
    menuItem.setEnabled(FrameworkPresentationUtils.isGrantedBySecurity(UserAction.valueOf(inCommand.getUserAction()), null));
    addActionListner(inCommand, menuItem);
    inButton.getDropDownMenu().add(menuItem);
    // Showing the button on each add is harmless and ensures the first item reveals it.
    inButton.setVisible(true);
  }

  /**
   * On click, the command receives the selected node's entity name and a one-element key array
   * holding its gkey; with no selection it gets a null name and an array holding one null.
   */
  protected void addActionListner(IBaseCommand inCommand, ULCMenuItem inMenuItem) {
    IActionListener menuActnListner = new AbstractCarinaActionListener() {
      public void safeActionPerformed(ActionEvent inEvent) {
        IDefaultArgoTreeAwareNode treeNode = getSelectedNode();
        if (treeNode == null) {
          inCommand.execute(null, new Serializable[]{null});
        } else {
          inCommand.execute(treeNode.getEntityId().getEntityName(), new Serializable[]{treeNode.getEntityGkey()});
        }
      }
    };
    inMenuItem.addActionListener(menuActnListner);
  }

  protected IDefaultArgoTreeAwareNode getSelectedNode() {
    return getTreeFormController().getSelectedNode();
  }

  /**
   * Fixed at 110 by 20, named "searchText", the same value as SEARCH_TEXT used when placing it in
   * the button view.
   */
  protected void configureSearchField() {

    _searchTextField = new ULCTextField();
    _searchTextField.setName("searchText");
    _searchTextField.setPreferredSize(new Dimension(110, 20));
    _searchTextField.addKeyListener(new IKeyListener() {
      public void keyTyped(KeyEvent inEvent) {
        findAndSelectTheMatchedNode();
      }
    });
  }

  /**
   * Registers factories for the show-active and show-all actions in the shared command registry,
   * then adds display menu entries for those same user actions.
   */
  protected void configureTableView() {
    //Create Action Menu
    IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
    commandRegistry.put(FrameworkUserActions.SHOW_ACTIVE, new AbstractUiEntityCommandFactory() {
      public IUiEntityCommand create() {
        IUiEntityCommand command = new AbstractUiEntityCommand(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ACTIVE, null, null, true, true) {
          @Override
          public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            // Show-active clears the show-all flag across the whole tree, rebuilds the widget and
            // leaves no node selected; show-all below does the same with the flag set.
            recursiveSetDisplayAll(getRootNode(), false);
            getTreeFormController().setTreeWidget(null);
            repaintTreeComponent();
            getTreeFormController().getTreeWidget().setSelectedNode(null);
          }
        };
        return command;
      }
    });
    commandRegistry.put(FrameworkUserActions.SHOW_ALL, new AbstractUiEntityCommandFactory() {
      public IUiEntityCommand create() {
        IUiEntityCommand command = new AbstractUiEntityCommand(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ALL, null, null, true, true) {
          @Override
          public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            recursiveSetDisplayAll(getRootNode(), true);
            getTreeFormController().setTreeWidget(null);
            repaintTreeComponent();
            getTreeFormController().getTreeWidget().setSelectedNode(null);
          }
        };
        return command;
      }
    });
    addToDisplayMenu(FrameworkUserActions.SHOW_ACTIVE);
    addToDisplayMenu(FrameworkUserActions.SHOW_ALL);

    // Recover acts on the selected node only, returning null at once when nothing is selected.
    RecoverObsoleteablesBaseCommand recoverObsoleteableCmd = new RecoverObsoleteablesBaseCommand() {
      @Override
      public Object execute(@Nullable Map<String, Object> inArguments) {
        if (getSelectedNode() == null) {
          return null;
        }
        BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
        request.setParameter(FrameworkBizMetafield.ENTITY_NAME.getFieldId(), getSelectedNode().getEntityId().getEntityName());
        // Sends the entity name and a one-element gkey array to the recoverObsoleteEntities
        // request, shows any informational messages from the response, then rebuilds the tree
        // widget.
        request.setParameter(FrameworkBizMetafield.ENTITY_GKEYS.getFieldId(), new Serializable[]{getSelectedNode().getEntityGkey()});
        BizResponse response = CrudDelegate.executeBizRequest(request, "recoverObsoleteEntities");
        FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.INFO, null, null);
        getTreeFormController().setTreeWidget(null);
        repaintTreeComponent();
        return null;
      }
    };
    recoverObsoleteableCmd.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER));
    // The user action is set on the command inside addToActionsMenu before the menu item's
    // security check reads it.
    addToActionsMenu(FrameworkUserActions.RECOVER_OBSOLETE, recoverObsoleteableCmd);
  }

  protected void addToDisplayMenu(UserAction inUserAction) {
    addToMenu(inUserAction, _displayButton);
  }

  protected void addToDisplayMenu(IBaseCommand inCommand) {
    addToMenu(inCommand, _displayButton);
  }

  /**
   * @return IDefaultArgoTreeAwareNode
   */
  protected IDefaultArgoTreeAwareNode getRootNode() {
    // Casts the widget's root, so every node in the tree is expected to be an
    // IDefaultArgoTreeAwareNode.
    return (IDefaultArgoTreeAwareNode) getTreeFormController().getTreeWidget().getRootNode();
  }

  /**
   * @return ITreeAwareFormController
   */
  protected ITreeAwareFormController getTreeFormController() {
    // Casts the form controller; layoutComponents has checked it is an
    // AbstractTreeAwareFormController.
    return (ITreeAwareFormController) getFormController();
  }

  /**
   * The entity name argument is not passed on; the command comes from the registered fetcher by
   * user action.
   */
  protected void addToActionsMenu(UserAction inUserAction, String inEntityName) {
    addToMenu(inUserAction, _actionsButton);
  }

  protected void addToActionsMenu(UserAction inUserAction, IBaseCommand inBaseCommand) {
    inBaseCommand.setUserAction(inUserAction.getName());
    addToMenu(inBaseCommand, _actionsButton);
  }

  /**
   * Builds an item but does not add it to any menu; the listener reads the selected node's entity
   * name and passes a key array holding one null.
   */
  protected ULCMenuItem configureMenuItem(final IBaseCommand inCommand) {
    ULCMenuItem menuItem = new ULCMenuItem();
    menuItem.setName(inCommand.getLabel());
    menuItem.setText(inCommand.getLabel());
    menuItem.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        inCommand.execute(getSelectedNode().getEntityId().getEntityName(), new Serializable[]{null});
      }
    });
    return menuItem;
  }

  /**
   * Safe to call repeatedly; it only switches the button on when it is still off.
   */
  protected void enableAddButton() {
    if (!_addButton.isEnabled()) {
      _addButton.setEnabled(true);
    }
  }

  /**
   * Looks up the command registered for the action through the request context's
   * registeredCommandFetcher bean; if none is found no menu item is added.
   */
  private void addToMenu(UserAction inUserAction, ULCDropDownButton inButton) {
    IRegisteredCommandFetcher commandFetcher = (IRegisteredCommandFetcher)
        PresentationContextUtils.getRequestContext().getBean("registeredCommandFetcher");
    IBaseCommand command = commandFetcher.fetchRegisteredCommand(inUserAction);
    if (command == null) {
      UserContext context = FrameworkPresentationUtils.getUserContext();
      if (context != null) {
        ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
        int depth = scopeCoordinates.getDepth();
        // The depth is incremented before the compare, so the missing command is logged only when
        // depth plus one exceeds SCOPE_LEVEL_4; at shallower scopes it is skipped silently.
        if (((++depth) > ScopeCoordinates.SCOPE_LEVEL_4)) {
          LOGGER.error("No command registered for user action <" + inUserAction + ">");
        }
      }
      return;
    }
    // Stamps the action name onto the fetched command so the security check in addToMenu can
    // resolve it.
    command.setUserAction(inUserAction.getName());
    addToMenu(command, inButton);
  }

  /**
   * Fixes the left-to-right order: create, edit, delete, then search field with next and previous
   * when search is allowed, then actions, display and help.
   */
  private void addButtonsToSpecialButtonView(ButtonView inBtnView) {

    inBtnView.addButton(FrameworkPropertyKeys.LABEL_ACTION_CREATE, _addButton);
    inBtnView.addButton(FrameworkPropertyKeys.LABEL_ACTION_EDIT, _editButton);
    inBtnView.addButton(FrameworkPropertyKeys.LABEL_ACTION_DELETE, _deleteButton);
    if (allowSearch()) {
      inBtnView.getComponentView().addComponent(SEARCH_TEXT, _searchTextField);
      inBtnView.addButton(FrameworkPropertyKeys.LABEL_NEXT_NODE, _nextButton);
      inBtnView.addButton(FrameworkPropertyKeys.LABEL_PREVIOUS_NODE, _previousButton);
    }
    inBtnView.addButton(FrameworkPropertyKeys.LABEL_ACTION, _actionsButton);
    inBtnView.addButton(FrameworkUiPropertyKeys.MENU__DISPLAY, _displayButton);
    inBtnView.addButton(ULCBoxPane.BOX_LEFT_TOP, _helpButton);
  }

  /**
   * Moves the selection to the match after the current one; an empty search or no selection leaves
   * it as it is, and any exception is shown as a search failure dialog.
   */
  protected void findAndSelectTheNextMatchedNode() {
    try {
      IDefaultArgoTreeAwareNode selectedNode = getSelectedNode();
      if (selectedNode != null) { //precaution
        String nodeToFind = _searchTextField.getText();

        // Prepared through RegexpUtils, the same way as the first search. This happens before the
        // blank check, so "*" alone is not treated as blank.
        nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);
        if (nodeToFind == null || nodeToFind.trim().isEmpty()) {
          return;
        }

        IDefaultArgoTreeAwareNode parentNode = getRootNode();
        IDefaultArgoTreeAwareNode matchedNode = findNextNode(nodeToFind, parentNode, selectedNode);

        // Unlike the previous path, the result is applied without a null check.
        getTreeFormController().getTreeWidget().setSelectedNode(matchedNode);
      }
    } catch (Exception inEx) {
      BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
      MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
    }
  }

  /**
   * Works like the next search but steps backwards; the blank check here runs on the raw text,
   * before the special-character replacement.
   */
  protected void findAndSelectThePreviousMatchedNode() {
    try {
      IDefaultArgoTreeAwareNode selectedNode = getSelectedNode();
      if (selectedNode != null) { //precaution
        String nodeToFind = _searchTextField.getText();
        if (nodeToFind == null || nodeToFind.trim().isEmpty()) {
          return;
        }
        nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);
        IDefaultArgoTreeAwareNode parentNode = getRootNode();
        IDefaultArgoTreeAwareNode matchedNode = findPreviousNode(nodeToFind, parentNode, selectedNode);

        if (matchedNode != null) {
          getTreeFormController().getTreeWidget().setSelectedNode(matchedNode);
        }
      }
    } catch (Exception inEx) {
      BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
      MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
    }
  }

  /**
   * Fills the cached match list on first use, then steps back one place with wrap-around: with
   * matches [A, B, C], B gives A and A, at index 0, gives C. A selection not in the list is
   * returned unchanged.
   */
  @Nullable
  private IDefaultArgoTreeAwareNode findPreviousNode(String inNodeToFind, IDefaultArgoTreeAwareNode inParentNode, IDefaultArgoTreeAwareNode inSelectedNode) {
    IDefaultArgoTreeAwareNode nextNode = null;
    if (_addAllMatchedNodes.isEmpty()) {
      addAllMatchedNodes(inNodeToFind, inParentNode, _addAllMatchedNodes);
    }
    int index = _addAllMatchedNodes.indexOf(inSelectedNode);
    if (index == -1) {
      nextNode = inSelectedNode;
    }
    if (index == 0) {
      nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get(_addAllMatchedNodes.size() - 1);
    }
    if (nextNode == null) {
      // Reached only for index 1 or more, since -1 and 0 were handled above.
      nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get((index - 1));
    }
    return nextNode;
  }

  /**
   * Fills the cached match list on first use, then steps forward with wrap-around: with matches
   * [A, B, C], B at index 1 gives C and C at index 2 gives A. A selection not in the list is
   * returned unchanged.
   */
  @Nullable
  private IDefaultArgoTreeAwareNode findNextNode(String inNodeToFind, IDefaultArgoTreeAwareNode inParentNode, IDefaultArgoTreeAwareNode inSelectedNode) {
    IDefaultArgoTreeAwareNode nextNode = null;
    if (_addAllMatchedNodes.isEmpty()) {
      addAllMatchedNodes(inNodeToFind, inParentNode, _addAllMatchedNodes);
    }
    int index = _addAllMatchedNodes.indexOf(inSelectedNode);
    if (index == -1) {
      nextNode = inSelectedNode;
    }
    if (nextNode == null) {
      if (index + 1 == _addAllMatchedNodes.size()) {
        nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get(0);
      } else {
        nextNode = (IDefaultArgoTreeAwareNode) _addAllMatchedNodes.get((index + 1));
      }
    }
    return nextNode;
  }

  /**
   * Runs on each key typed and starts the cycle again by replacing the cached list, so the next or
   * previous click after typing rebuilds it for the new text.
   */
  protected void findAndSelectTheMatchedNode() {
    try {
      _addAllMatchedNodes = new ArrayList();
      String nodeToFind = _searchTextField.getText();
      if (nodeToFind == null || nodeToFind.trim().isEmpty()) {
        _nextButton.setEnabled(false);
        _previousButton.setEnabled(false);
        return;
      }
      // The next/previous paths prepare the text the same way, so they cycle through the same
      // matches.
      nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);
      IDefaultArgoTreeAwareNode parentNode = getRootNode();
      // The first match comes from the root node's own find method, not from addAllMatchedNodes,
      // so it may differ from the list that next and previous cycle through.
      IDefaultArgoTreeAwareNode matchedNode = findNode(nodeToFind, parentNode);
      if (matchedNode != null) {
        getTreeFormController().getTreeWidget().setSelectedNode(matchedNode);
        _nextButton.setEnabled(true);
        _previousButton.setEnabled(true);
      } else {
        _nextButton.setEnabled(false);
        _previousButton.setEnabled(false);
      }
    } catch (Exception inEx) {
      BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
      MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
    }
  }

  /**
   * Walks the subtree depth-first, checking each node before its children, and never checks the
   * starting node itself; a node matches when its name contains the text ignoring case, so "ab"
   * matches "xABy", or when the text as a regular expression is found in the name.
   */
  public static void addAllMatchedNodes(String inNodeToFind, IDefaultArgoTreeAwareNode inNode, List inFound) {
    if (inNode == null || inNode.getChildren().isEmpty()) {
      return;
    }
    for (ITreeNode entityTreeNode : inNode.getChildren()) {
      IDefaultArgoTreeAwareNode entityNode = (IDefaultArgoTreeAwareNode) entityTreeNode;
      String treeNodeName = entityNode.getNodeName();
      // The pattern is compiled again for every child node visited.
      Pattern p = Pattern.compile(inNodeToFind);
      Matcher m = p.matcher(treeNodeName);
      if (treeNodeName.toUpperCase().contains(inNodeToFind.toUpperCase()) || m.find()) {
        inFound.add(entityNode);
      }
      addAllMatchedNodes(inNodeToFind, entityNode, inFound);
    }
  }

  private static IDefaultArgoTreeAwareNode findNode(String inNodeToFind, IDefaultArgoTreeAwareNode inParentNode) {
    return (IDefaultArgoTreeAwareNode) inParentNode.find(inNodeToFind);
  }

  /**
   * Sets the show-all flag on the given node and on every node below it.
   */
  private static void recursiveSetDisplayAll(IDefaultArgoTreeAwareNode inController, boolean inDoesShowAll) {
    inController.setDoesShowAll(inDoesShowAll);
    List children = inController.getChildren();
    for (int i = 0; i < children.size(); i++) {
      IDefaultArgoTreeAwareNode controller = (IDefaultArgoTreeAwareNode) children.get(i);
      controller.setDoesShowAll(inDoesShowAll);
      recursiveSetDisplayAll(controller, inDoesShowAll);
    }
  }

  /**
   * Matches cached for next and previous; the list is in tree order, reset on each keystroke and
   * filled only when empty.
   */
  protected List _addAllMatchedNodes = new ArrayList();
  /**
   * Key under which the search field is placed in the button view's component view.
   */
  protected static final String SEARCH_TEXT = "searchText";
  private static final Logger LOGGER = Logger.getLogger(DefaultArgoConfigurableTreeAwareForm.class);
}
