/*
 * Opens inspector dialogs and limits how many one user session may have open at once. showView
 * builds the content through createView, which calls the subclass hooks defineFields,
 * obtainFreshValues, fillPanes and createSubPanels in that order, then sets up the actions menu,
 * the button and list listeners, and a UI event listener. That listener calls refresh on every
 * EntityUiEvent. refresh loads the values again and repaints the panes, but only marks sub panels
 * dirty, so each one reloads when it is next shown. The ids of open dialogs are kept in a set
 * stored in the ULC session: an id is added once its dialog is shown and removed when the dialog
 * closes, and closing also disposes the sub panels, the view and the event listener.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.view.form.ArgoInspectorView;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaAlert;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.security.ISecurablePanel;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.entity.DefaultInstanceBasedSecurable;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Anything;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Controller base for classes that display inspector dialogs (see ArgoInspectorView)
 */
public abstract class AbstractArgoInspectorViewController {

    /**
     * Session attribute key for the set of open inspector dialog ids; every controller in the same
     * ULC session shares this set, so the limit applies across all inspector types.
     */
    private static final String INSPECTOR_DIALOG_SET = "INSPECTOR_DIALOG_SET";

    /**
     * Creates a non-modal inspector view and shows it.
     */
    public void showViewInNewDialog(ULCWindow inParentWindow) {
        // Replaces the default parent, the main frame, for this dialog and for later dialogs
        // opened by this controller.
        _parent = inParentWindow;
        showViewInNewDialog();
    }

    /**
     * Creates a non-modal inspector view and shows it.
     */
    public void showViewInNewDialog() {
        showView(false);
    }

    /**
     * Delegates to the view; while _view is still null this throws NullPointerException.
     */
    protected void setClipboardCopyString(String inCopyString) {
        _view.setClipboardCopyString(inCopyString);
    }

    /**
     * Creates a modal inspector view and shows it.
     */
    public void showModalViewInNewDialog() {
        showView(true);
    }

    private void showView(boolean inIsModal) {
        // The limit is read per user. For example, with a maximum of 5 and five ids in the session
        // set, the user gets an alert and no dialog is built.
        if (getUserInspectorDialogCount() >= ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(UlcRequestContextFactory.currentUlcRequestContext().getUserContext())) {
            alertMaxInspectorDialogs();
        } else {
            ULCContainer view = createView();
            _dialog = ViewHelper.createDialog(_parent.getRootPane(), view, getTitle(), inIsModal);
            _dialog.setName("inspectorDialog");
            // disposeSubPanels runs on both closing and closed. On the second run the sub panel
            // list is already empty and _view is already null, so no panel or view is disposed
            // twice.
            _dialog.addWindowListener(new AbstractCarinaWindowListener() {
                protected void safeWindowClosing(WindowEvent inEvent) {
                    disposeSubPanels();
                }

                protected void safeWindowClosed(WindowEvent inEvent) {
                    disposeSubPanels();
                    ULCDialog dlg = (ULCDialog) inEvent.getSource();
                    // Frees this dialog's slot in the session set, so another inspector can be
                    // opened under the limit.
                    AbstractArgoInspectorViewController.this.decrementUserInspectorDialogCount(dlg.getId());

                    dlg.removeAll();
                    // remove contained elements from the Oid registry explicitly
                    // as various java components implicitely removing these elements (but not the ulc dialog) probably generate
                    // events not routed to the ulc serialization layer - therefore would cause a leak of oids
                    List oidsToRemove = new ArrayList();
                    oidsToRemove.add(new Integer(dlg.getId()));
                    oidsToRemove.add(new Integer(dlg.getContentPane().getId()));
                    ULCSession.currentSession().send(1, "removeOidsFromRegistry", new Anything(oidsToRemove));
                }

                private void disposeSubPanels() {
                    // Clearing all state here lets a later showView on the same controller rebuild
                    // from empty lists; otherwise createSubPanels would add to leftover panels and
                    // refresh events would still reach a closed dialog.
                    IInspectorPanel[] subPanels = (IInspectorPanel[]) _subPanels.toArray(new IInspectorPanel[_subPanels.size()]);
                    for (int i = 0; i < subPanels.length; i++) {
                        IInspectorPanel subPanel = subPanels[i];
                        subPanel.dispose();
                    }
                    // With _dialog null, showSelectedSubPanel no longer tries to pack a closed
                    // dialog.
                    _dialog = null;
                    if (_view != null) {
                        _view.dispose();
                        _view = null;
                    }
                    _subPanels.clear();
                    _dirtySubPanels.clear();
                    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
                    ulcRequestContext.getUiEventManager().removeListener(_listener);
                    _listener = null;
                }
            });
            _dialog.setVerticalAdjustment(0.25);
            _dialog.pack();
            _dialog.setVisible(true);
            // The id is recorded only after the dialog exists and is shown, and it is the same id
            // the close listener later removes.
            incrementUserInspectorDialogCount(_dialog.getId());
        }
    }

    private ULCContainer createView() {
        // The order matters: fields are defined before values are fetched, and values are fetched
        // before panes are filled.
        defineFields();
        obtainFreshValues();
        fillPanes();
        createSubPanels();
        // With no sub panels the view is never given a list, so nothing is selected or shown.
        if (!_subPanels.isEmpty()) {
            _view.setSubPanels(_subPanels);
            showSelectedSubPanel();
        }
        // The action map and the empty drop-down menu must exist before createActionsMenuItems,
        // because addToActionsMenu registers submenus in the map and adds items to that menu.
        _actionMap = new HashMap();
        _view.getActionsButton().setDropDownMenu(new ULCPopupMenu());
        createActionsMenuItems();
        createUlcListeners();
        configureInspectorView();
        return ViewHelper.createDefaultWindowPane(_view.getComponent());
    }

    protected void configureInspectorView() {
        // Reacts to every EntityUiEvent, whatever entity it concerns. A subclass that overrides
        // this method without calling it loses the automatic refresh, and closing the dialog then
        // removes a null listener.
        _listener = new IUiListener() {
            public void onUiEvent(UiEvent inEvent) {
                if (inEvent instanceof EntityUiEvent) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Received UIEvent matching all entities: " + inEvent);
                    }
                    AbstractArgoInspectorViewController.this.refresh();
                }
            }
        };
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        ulcRequestContext.getUiEventManager().addListener(_listener);

    }

    /**
     * Subclasses must return the dialog title
     *
     * @return
     */
    protected abstract String getTitle();

    /**
     * Subclasses must define the metafields they are interested in
     */
    protected abstract void defineFields();

    private void refresh() {
        obtainFreshValues();
        fillPanes();
        // Every sub panel is marked dirty, including the one on screen; the showSelectedSubPanel
        // call below refreshes that one at once and unmarks it, and the others reload only when
        // the user selects them.
        for (Iterator iterator = _subPanels.iterator(); iterator.hasNext();) {
            IInspectorPanel panel = (IInspectorPanel) iterator.next();
            _dirtySubPanels.add(panel);
        }
        showSelectedSubPanel();
    }

    /**
     * Subclasses must update all panes with fresh data
     */
    protected abstract void fillPanes();

    /**
     * Subclasses must create their sub panels and add them within this method
     */
    protected abstract void createSubPanels();

    /**
     * Subclasses must obtain fresh values for the inspector display in this method
     */
    protected abstract void obtainFreshValues();

    /**
     * Subclasses must add their actions to the actions popup menu in this method
     */
    protected abstract void createActionsMenuItems();

    /**
     * This method can be used to add actions associated with IEntityCommands.
     * These commands must have been registered in the UI entity command registry beforehand.
     *
     * @param inParentAction
     * @param inUserAction
     * @param inEntityName
     * @param inPrimaryKey
     */
    protected void addToActionsMenu(UserAction inParentAction, UserAction inUserAction,
                                    String inEntityName, Serializable inPrimaryKey) {
        // With no primary key no menu item is added, and nothing is logged.
        if (inPrimaryKey == null) {
            return;
        }
        IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
        IUiEntityCommand command = commandRegistry.get(inUserAction);
        if (command == null) {
            LOGGER.error("No command registered for user action <" + inUserAction + ">");
            return;
        }

        // The key of the command's text property becomes the menu item's component name.
        addToActionsMenu(inParentAction, inUserAction,
                command.getText().getKey(),
                command.getText(),
                command.getIconId(),
                command.getKeyStroke(),
                command, inEntityName, inPrimaryKey);
    }

    /**
     * This method can be used to add menu items backed via an IEntityCommand
     *
     * @param inParentAction
     * @param inUserAction
     * @param inName
     * @param inText
     * @param inIconId
     * @param inKeyStroke
     * @param inCommand
     * @param inEntityName
     * @param inPrimaryKey
     */
    protected void addToActionsMenu(UserAction inParentAction, UserAction inUserAction,
                                    String inName, PropertyKey inText, IconId inIconId, KeyStroke inKeyStroke,
                                    final IEntityCommand inCommand,
                                    final String inEntityName, final Serializable inPrimaryKey) {
        // If the user action is not displayable, nothing is created: no menu item and no keyboard
        // shortcut.
        boolean display = FrameworkPresentationUtils.isUserActionDisplayable(inUserAction, null);
        if (!display) {
            return;
        }
        ULCMenuItem o;
        // When the action is its own parent it becomes a submenu, recorded in _actionMap so that
        // later items naming it as parent nest under it. Because a ULCMenu is a ULCMenuItem, the
        // submenu also gets the text, icon and listener below.
        if (inUserAction == inParentAction) {
            ULCMenu menu = new ULCMenu();
            registerAction(inUserAction, menu);
            o = menu;
        } else {
            o = new ULCMenuItem();
        }
        o.setName(inName);
        o.setText(ViewHelper.getTranslation(inText));
        o.setIcon(inIconId != null ? inIconId.getIcon() : null);
        if (inKeyStroke != null) {
            o.setAccelerator(inKeyStroke);
        }
        AbstractCarinaActionListener actionListener = new AbstractCarinaActionListener() {
            public void safeActionPerformed(ActionEvent inEvent) {
                // The command always gets a one-element key array holding this entity's primary
                // key.
                inCommand.execute(inEntityName, new Serializable[]{inPrimaryKey});
            }
        };
        o.addActionListener(actionListener);
        ULCPopupMenu actionsMenu = _view.getActionsButton().getDropDownMenu();
        // A child item goes into its parent's submenu, so the parent must have been added earlier.
        // If it was not, the item is logged and dropped, though its accelerator is still
        // registered below. Items whose parent is null or equal to the action go straight into the
        // actions popup.
        if (inUserAction != inParentAction && inParentAction != null) {
            ULCMenu parentMenu = getMenu(inParentAction);
            if (parentMenu == null) {
                LOGGER.error("addToActionsMenu: could not find parent action: " + inParentAction);
            } else {
                parentMenu.add(o);
            }
        } else {
            actionsMenu.add(o);
        }
        if (inKeyStroke != null) {
            // The accelerator is registered on the whole inspector component, so the shortcut
            // works without opening the menu.
            ULCComponent component = _view.getComponent();
            component.registerKeyboardAction(actionListener, inKeyStroke, 1);
            ClientContext.setKeyboardActionDeliveryMode(component, 0);
        }
    }

    private void registerAction(UserAction inAction, ULCMenu inMenu) {
        _actionMap.put(inAction, inMenu);
    }

    /**
     * Returns null for any action not earlier added as its own parent.
     */
    private ULCMenu getMenu(UserAction inAction) {
        return (ULCMenu) _actionMap.get(inAction);
    }

    protected ULCPopupMenu getActionsPopupMenu() {
        return _view.getActionsButton().getDropDownMenu();
    }


    private void createUlcListeners() {
        // More button
        _view.getMoreButton().addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                // The view changes size when toggled, so the dialog is packed again to fit.
                _view.toggleMoreButton();
                _dialog.pack();
            }
        });

        // Close button
        _view.getCloseButton().addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                // Only hides the dialog; all cleanup is left to the window listener added in
                // showView.
                _dialog.setVisible(false);
            }
        });

        // Refresh button
        _view.getRefreshButton().addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                refresh();
            }
        });

        // Selecting another panel in the list
        ULCList inspectorList = _view.getInspectorList();
        inspectorList.addListSelectionListener(new AbstractCarinaListSelectionListener() {
            public void safeValueChanged(ListSelectionEvent inEvent) {
                showSelectedSubPanel();
            }
        });
    }

    private void showSelectedSubPanel() {
        // The list index is used directly as an index into _subPanels, so the inspector list must
        // keep the same order as _subPanels; -1 means nothing is selected, and then nothing
        // happens.
        int selectedSubPanel = _view.getInspectorList().getSelectedIndex();
        if (selectedSubPanel >= 0) {
            IInspectorPanel panel = (IInspectorPanel) _subPanels.get(selectedSubPanel);
            // A dirty panel is refreshed once and then unmarked, so selecting it again does not
            // reload it.
            if (_dirtySubPanels.contains(panel)) {
                panel.refresh();
                _dirtySubPanels.remove(panel);
            }
            _view.showInspector(panel);
            // _dialog is still null while createView runs for a controller's first dialog, and
            // again after the dialog closes.
            if (_dialog != null) {
                _dialog.pack();
            }
        }
    }

    /**
     * The set gets the dialog id and is written back to the session; the returned count is the new
     * set size. Adding an id already in the set leaves the count unchanged.
     */
    private int incrementUserInspectorDialogCount(Integer inDialogID) {
        int count;
        // guard get and set of the session's inspector dialog set
        synchronized (this) {
            Set userInspectorDialogs = getUserInspectorDialogs();
            userInspectorDialogs.add(inDialogID);
            count = userInspectorDialogs.size();
            setUserInspectorDialogs(userInspectorDialogs);
        }
        return count;
    }

    /**
     * If the set is empty, nothing changes and 0 is returned. An id that is not in the set leaves
     * the size unchanged.
     */
    private int decrementUserInspectorDialogCount(Integer inDialogID) {
        int count;
        // guard get and set of the session's inspector dialog set
        synchronized (this) {
            Set userInspectorDialogs = getUserInspectorDialogs();
            count = userInspectorDialogs.size();
            if (count > 0) {
                userInspectorDialogs.remove(inDialogID);
                count = userInspectorDialogs.size();
                setUserInspectorDialogs(userInspectorDialogs);
            }
        }
        return count;
    }

    /**
     * Called before a dialog is created; the size counts dialogs whose ids are still in the
     * session set.
     */
    private int getUserInspectorDialogCount() {
        int count;
        // guard get of the session's inspector dialog set
        synchronized (this) {
            Set userInspectorDialogs = getUserInspectorDialogs();
            count = userInspectorDialogs.size();
        }
        return count;
    }


    /**
     * Creates the set on first use in a session, sized from the configured maximum for the current
     * user, and stores it so that later calls and other controllers see the same set.
     */
    private Set getUserInspectorDialogs() {

        ULCSession userSession = ULCSession.currentSession();
        Set userInspectorDialogs = (Set) userSession.getAttribute(INSPECTOR_DIALOG_SET);
        if (userInspectorDialogs == null) {
            userInspectorDialogs = new HashSet((int) ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(UlcRequestContextFactory.currentUlcRequestContext().getUserContext()));
            userSession.setAttribute(INSPECTOR_DIALOG_SET, userInspectorDialogs);
        }
        return userInspectorDialogs;
    }

    private void setUserInspectorDialogs(Set inUserInspectorDialogs) {
        ULCSession userSession = ULCSession.currentSession();
        userSession.setAttribute(INSPECTOR_DIALOG_SET, inUserInspectorDialogs);
    }


    private void alertMaxInspectorDialogs() {
        ULCCarinaAlert alert = new ULCCarinaAlert(
                ViewHelper.getTranslation(ArgoPropertyKeys.DIALOG__MAX_INSPECTOR_DIALOGS_EXCEEDED),
                ViewHelper.getTranslation(ArgoPropertyKeys.FAILURE__MAX_INSPECTOR_DIALOGS_EXCEEDED,
                        new Object[]{new Long(ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(UlcRequestContextFactory.currentUlcRequestContext().getUserContext()))}),
                ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__OK));
        alert.show();
    }

    /**
     * Adds an inspector sub panel. A sub panel is added only if it
     * <ul><li>does not implement ISecurablePanel or</li>
     * <li>if it implements ISecurablePanel and it is allowed to show the panel</li></ul>
     *
     * @param inSubPanel
     */
    protected final void addSubPanel(IInspectorPanel inSubPanel) {
        // A securable panel whose secured object is null is added without a check, as is any panel
        // that is not an ISecurablePanel.
        if (inSubPanel instanceof ISecurablePanel) {
            ISecurableObject securedObject = ((ISecurablePanel) inSubPanel).getSecuredObject();
            if (securedObject != null) {
                UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
                IDecisionManager accessDecisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
                boolean isAllowed = accessDecisionManager.isAllowed(ulcRequestContext.getUserContext(), securedObject);
                if (!isAllowed) {
                    LOGGER.debug("addSubPanel: " + inSubPanel + " skipped since user does not have privilege");
                    return;
                }
            }
        }
        _subPanels.add(inSubPanel);
    }

    protected final void addSubPanelInstanceSecured(IArgoSecurableAwareSubPanel inArgoSecurableAwareSubPanel) {
        // Here the panel wrapper makes its own allow decision; only the wrapped panel goes into
        // the list, never the wrapper.
        IArgoSecurableSubPanel subPanel = inArgoSecurableAwareSubPanel.getSecurableSubPanel();
        if (subPanel.isAllowed()) {
            _subPanels.add(subPanel.getPanel());
        }
    }

    /**
     * @param inAction
     * @param inEntityName
     * @param inPrimaryKeys
     * @return
     */
    protected final boolean isActionAllowed(UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
        UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
        // Builds an instance-based securable from the entity name, its primary keys and the
        // action, and asks the role decision manager for the current user.
        DefaultInstanceBasedSecurable securable = new DefaultInstanceBasedSecurable(inEntityName,
                inPrimaryKeys,
                SecurableActionElement.valueOf(inAction, null));
        IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        return decisionManager.isAllowed(uc.getUserContext(), securable, null);
    }

    /**
     * @param inPrivilege
     * @param inAction
     * @param inEntityName
     * @param inPrimaryKeys
     * @return
     */
    protected final boolean isActionAllowed(IPrivilege inPrivilege, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
        UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
        // The privilege is checked first; if the user lacks it, the method returns false without
        // consulting the decision manager.
        if (!inPrivilege.isAllowed(uc.getUserContext())) {
            return false;
        }
        DefaultInstanceBasedSecurable securable = new DefaultInstanceBasedSecurable(inEntityName,
                inPrimaryKeys,
                SecurableActionElement.valueOf(inAction, null));
        IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        return decisionManager.isAllowed(uc.getUserContext(), securable, null);
    }


    /**
     * tries to load flex fields for a given variform-view, entity-class and entity gkey
     *
     * @param inVariformId
     * @param inEntityClass
     * @param inGkey
     * @return
     */
    protected ValueObject getFlexFields(String inVariformId, String inEntityClass, Serializable inGkey) {
        UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
        FormProvider formProvider = uc.getFormProvider();
        TableVariform table = formProvider.findTable(uc, inVariformId, null);
        // Only fields viewable in the variform table are considered, each reduced to its
        // right-most node before the dictionary lookup.
        MetafieldIdList list = table.getViewableFields(uc);
        IMetafieldDictionary iMetafieldDictionary = uc.getIMetafieldDictionary();
        MetafieldIdList newList = new MetafieldIdList();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            MetafieldId fieldId = (MetafieldId) iterator.next();
            fieldId = fieldId.getMfidRightMostNode();
            Metafield metafield = iMetafieldDictionary.findMetafield(fieldId);
            // A field is kept only if it is a custom field, belongs to the requested entity and is
            // not marked NOT_USED; a field missing from the dictionary is skipped.
            if (metafield != null && metafield.isCustomField() && metafield.getEntityName().equals(inEntityClass)
                    && !metafield.getImportance().equals(FieldImportanceEnum.NOT_USED)) {
                newList.add(fieldId);
            }
        }
        // If no field passes, no values are loaded and an empty ValueObject for the entity class
        // is returned.
        if (newList.getSize() > 0) {
            return ViewHelper.getEntityFieldValues(inEntityClass, inGkey, newList, true);
        } else {
            return new ValueObject(inEntityClass);
        }
    }


    /**
     * Sub panels in the order they were added, which must match the indices of the inspector list.
     */
    protected List _subPanels = new ArrayList();
    /**
     * Sub panels whose data is stale since the last refresh; each is reloaded the next time it is
     * selected.
     */
    private Set _dirtySubPanels = new HashSet();

    protected ArgoInspectorView _view;
    private ULCCarinaDialog _dialog;
    private IUiListener _listener;

    /**
     * Maps a parent UserAction to the submenu created for it; a new map is made for each
     * createView.
     */
    private Map _actionMap;
    private ULCComponent _parent = ControllerHelper.getMainFrame();

    private static final Logger LOGGER = Logger.getLogger(AbstractArgoInspectorViewController.class);
}
