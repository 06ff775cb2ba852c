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
import com.talbero.security.business.entity.IInstanceBasedSecurable;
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
 * 
 * Base class for all Carina Entity Inspector Controllers.
 *
 */
public abstract class AbstractArgoInspectorViewController {

	/**
	 * Show the view in a new dialog
	 */
	public void showViewInNewDialog(ULCWindow inParentWindow) {
		_parent = inParentWindow;
		showViewInNewDialog();
	}
	
	/**
	 * Show the view in a new dialog
	 */
	public void showViewInNewDialog() {
		showView(false);
	}
	
	protected void setClipboardCopyString(String inCopyString){
		_view.setClipboardCopyString(inCopyString);	
	}

	/**
	 * Show the view in a modal dialog
	 */
	public void showModalViewInNewDialog() {
		showView(true);
	}

	/**
	 * Opens the inspector only while the session's open-inspector count is below the configured
	 * maximum. At the limit the user gets an alert and nothing is built.
	 */
	private void showView(boolean inIsModal) {

		if (getUserInspectorDialogCount() >= ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(UlcRequestContextFactory.currentUlcRequestContext().getUserContext())) {
			alertMaxInspectorDialogs();
			return;
		}

		// create the view
		ULCContainer view = createView();

		// create the dialog
		_dialog = ViewHelper.createDialog(_parent.getRootPane(), view, getTitle(), inIsModal);
		_dialog.setName("inspectorDialog");
        // Both closing and closed run the same cleanup, so it must tolerate running twice; the
        // view is null-checked for that reason.
        _dialog.addWindowListener(new AbstractCarinaWindowListener() {
            @Override
            protected void safeWindowClosing(WindowEvent inEvent) {
                disposeSubPanels();
            }

            @Override
            protected void safeWindowClosed(WindowEvent inEvent) {
                disposeSubPanels();

                // Remove the SolvoZo oids from the session as the dialog has been disposed
                ULCDialog dlg = (ULCDialog) inEvent.getSource();

                // The dialog id is boxed to an Integer, so it matches the entry added after
                // setVisible by value in the session set.
                decrementUserInspectorDialogCount(dlg.getId());
                dlg.removeAll();

                List oidsToRemove = new ArrayList();
                oidsToRemove.add(new Integer(dlg.getId()));
                oidsToRemove.add(new Integer(dlg.getContentPane().getId()));
                // Tells the client to drop the dialog and content pane oids from its registry.
                // Only these two ids are sent; children were removed just above.
                ULCSession.currentSession().send(1, "removeOidsFromRegistry", new Anything(oidsToRemove));
            }

            private void disposeSubPanels() {
                IInspectorPanel[] subPanels = (IInspectorPanel[]) _subPanels.toArray(new IInspectorPanel[_subPanels.size()]);

                for (int i = 0; i < subPanels.length; i++) {
                    IInspectorPanel subPanel = subPanels[i];
                    subPanel.dispose();
                }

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
		// Counted only after the dialog is shown, so an aborted open never occupies a slot.
		incrementUserInspectorDialogCount(_dialog.getId());
	}

	/**
	 * Create the view
	 */
	private ULCContainer createView() {

		// define the fields
		defineFields();

		// populate the fields
		obtainFreshValues();
		fillPanes();

		// create the sub panels
		createSubPanels();
		// With no sub panels the view keeps no inspector list content, and showSelectedSubPanel is
		// skipped.
		if (!_subPanels.isEmpty()) {
			_view.setSubPanels(_subPanels);

			// Initially show the selected sub panel
			showSelectedSubPanel();
		}

		_actionMap = new HashMap();

		_view.getActionsButton().setDropDownMenu(new ULCPopupMenu());

		createActionsMenuItems();
		createUlcListeners();
		configureInspectorView();

		// create the window pane to show in the dialog
		return ViewHelper.createDefaultWindowPane(_view.getComponent());
	}

	/**
	 * Any EntityUiEvent refreshes this inspector, whatever entity it concerns. The listener is
	 * removed when the dialog closes.
	 */
	protected void configureInspectorView() {
		 _listener = new IUiListener() {
			 public void onUiEvent(UiEvent inEvent) {
				 if (inEvent instanceof EntityUiEvent) {
					 if (LOGGER.isDebugEnabled()) {
						 LOGGER.debug("Received UIEvent matching all entities: " + inEvent);
					 }
					 refresh();
				 }
			 }
         };
         UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
         ulcRequestContext.getUiEventManager().addListener(_listener);
	}

	/**
	 * Get the title for the inspector.
	 * @return the title of the inspector.
	 */
	protected abstract String getTitle();
	
	/**
	 * Define the fields for the inspector. Fields for an entity should be grouped together
	 * in a group.
	 */
	protected abstract void defineFields();
	
	/**
	 * Reloads the main panes, then marks every sub panel dirty. Only the visible one is refreshed
	 * now; the others refresh when next selected.
	 */
	private void refresh() {
		obtainFreshValues();
		fillPanes();
		// Set all sub panels to be refreshed the next time they are opened
		Iterator iterator = _subPanels.iterator();
		while (iterator.hasNext()) {
			IInspectorPanel panel = (IInspectorPanel) iterator.next();
			_dirtySubPanels.add(panel);
		}
		// refresh the selected sub panel
		showSelectedSubPanel();
	}

	/**
	 * Fill values into the panes.
	 */
	protected abstract void fillPanes();
	
	/**
	 * Create the sub panels. Sub panels may be added with calls to
	 * {@link #addSubPanel(com.talbero.framework.ulc.server.application.controller.form.IInspectorPanel)},
	 * or they may be added in their own methods.
	 */
	protected abstract void createSubPanels();

	/**
	 * Obtain fresh data, filling class instance variables.
	 */
	protected abstract void obtainFreshValues();

	/**
	 * Create the actions for the Actions button's popup menu.
	 */
	protected abstract void createActionsMenuItems();

	/**
	 * Adds nothing when the primary key is null or no command is registered for the action. The
	 * command's text key becomes the menu item name.
	 */
	protected void addToActionsMenu(UserAction inParentAction, UserAction inUserAction, String inEntityName, Serializable inPrimaryKey) {

		if (inPrimaryKey == null) {
			return;
		}

		// get the command from the UiEntityCommandRegistry and add it as a menu item
		IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
		IUiEntityCommand command = commandRegistry.get(inUserAction);
		if (command == null) {
			// not defined
			LOGGER.error("No command registered for user action <" + inUserAction + ">");
			return;
		}

		addToActionsMenu(inParentAction, inUserAction, command.getText().getKey(), command.getText(), command.getIconId(),
				command.getKeyStroke(), command, inEntityName, inPrimaryKey);

	}

	protected void addToActionsMenu(UserAction inParentAction, UserAction inUserAction, String inName, PropertyKey inText,
			IconId inIconId, KeyStroke inKeyStroke, IEntityCommand inCommand, String inEntityName, final Serializable inPrimaryKey) {

		// First check for roles/privileges
		boolean display = FrameworkPresentationUtils.isUserActionDisplayable(inUserAction, null);

		if (!display) {
			return;
		}

		// create the menu item
		ULCMenuItem menuItem;
		// An action that is its own parent becomes a submenu and is registered under that action.
		// Its children must be added after it, or they will not find their parent.
		if (inUserAction == inParentAction) {
			ULCMenu menu = new ULCMenu();
			registerAction(inUserAction, menu);
			menuItem = menu;
		} else {
			menuItem = new ULCMenuItem();
		}
		menuItem.setName(inName);
		menuItem.setText(ViewHelper.getTranslation(inText));
		menuItem.setIcon((inIconId != null) ? inIconId.getIcon() : null);
		if (inKeyStroke != null) {
			menuItem.setAccelerator(inKeyStroke);
		}

		// define action
		final IEntityCommand command = inCommand;
		final String entityName = inEntityName;

		// add the listener to the menu item
		AbstractCarinaActionListener actionListener = new AbstractCarinaActionListener() {
			@Override
			public void safeActionPerformed(ActionEvent inEvent) {
				command.execute(entityName, new Serializable[]{inPrimaryKey});
			}
		};
		menuItem.addActionListener(actionListener);

		// add the menu item to the Actions menu
		ULCPopupMenu actionsMenu = _view.getActionsButton().getDropDownMenu();
		// A null parent, or an action that is its own parent, goes straight on the Actions popup.
		// A child whose parent was never registered is logged and left out of every menu.
		if (inUserAction != inParentAction && inParentAction != null) {
			ULCMenu parentMenu = getMenu(inParentAction);
			if (parentMenu == null) {
				LOGGER.error("addToActionsMenu: could not find parent action: " + inParentAction);
			} else {
				parentMenu.add(menuItem);
			}
		} else {
			actionsMenu.add(menuItem);
		}

		// add the key stroke
		if (inKeyStroke != null) {
			// The accelerator is also bound on the view component, so the key works without
			// opening the menu.
			ULCComponent component = _view.getComponent();
			component.registerKeyboardAction(actionListener, inKeyStroke, 1);
			ClientContext.setKeyboardActionDeliveryMode(component, 0);
		}

	}

	private void registerAction(UserAction inAction, ULCMenu inMenu) {
		_actionMap.put(inAction, inMenu);
	}

	private ULCMenu getMenu(UserAction inAction) {
		return (ULCMenu)_actionMap.get(inAction);
	}

	protected ULCPopupMenu getActionsPopupMenu() {
		return _view.getActionsButton().getDropDownMenu();
	}

	private void createUlcListeners() {
		// More button
		_view.getMoreButton().addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				_view.toggleMoreButton();
				// Repacked because toggling changes how much content the dialog holds.
				_dialog.pack();
			}
		});

		// Close button
		_view.getCloseButton().addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				_dialog.setVisible(false);
			}
		});

		// Refresh button
		_view.getRefreshButton().addActionListener(new AbstractCarinaActionListener() {
			protected void safeActionPerformed(ActionEvent inEvent) {
				refresh();
			}
		});

		// selection list
		ULCList inspectorList = _view.getInspectorList();
		inspectorList.addListSelectionListener(new AbstractCarinaListSelectionListener() {
			public void safeValueChanged(ListSelectionEvent inEvent) {
				showSelectedSubPanel();
			}
		});
	}

	/**
	 * The list index is used directly as an index into _subPanels, so the list must keep the order
	 * in which sub panels were added. Index -1, meaning no selection, shows nothing.
	 */
	private void showSelectedSubPanel() {
		int selectedSubPanel = _view.getInspectorList().getSelectedIndex();
		if (selectedSubPanel >= 0) {
			IInspectorPanel panel = (IInspectorPanel)_subPanels.get(selectedSubPanel);
			if (_dirtySubPanels.contains(panel)) {
				panel.refresh();
				_dirtySubPanels.remove(panel);
			}
			_view.showInspector(panel);
			// The dialog is still null during createView, so no pack happens then.
			if (_dialog != null) {
				_dialog.pack();
			}
		}
	}

	private int incrementUserInspectorDialogCount(Integer inDialogID) {
        synchronized(this) {
            Set userInspectorDialogs = getUserInspectorDialogs();
            userInspectorDialogs.add(inDialogID);
            int count = userInspectorDialogs.size();
            setUserInspectorDialogs(userInspectorDialogs);
            return count;
        }
	}

	/**
	 * Removing an id that is not in the set leaves the count unchanged. An empty set is never
	 * touched.
	 */
	private int decrementUserInspectorDialogCount(Integer inDialogID) {
        synchronized(this) {
            Set userInspectorDialogs = getUserInspectorDialogs();
            int count = userInspectorDialogs.size();
            if (count > 0) {
                userInspectorDialogs.remove(inDialogID);
                count = userInspectorDialogs.size();
                setUserInspectorDialogs(userInspectorDialogs);
            }
            return count;
        }
	}

    private int getUserInspectorDialogCount() {
        synchronized(this) {
            Set userInspectorDialogs = getUserInspectorDialogs();
            return userInspectorDialogs.size();
        }
    }

	/**
	 * One set of dialog ids per ULC session, created on first use with the configured maximum as
	 * its initial capacity. It is shared by every inspector controller in that session.
	 */
	private Set getUserInspectorDialogs() {
		ULCSession userSession = ULCSession.currentSession();
		Set userInspectorDialogs = (Set)userSession.getAttribute(INSPECTOR_DIALOG_SET);
		if (userInspectorDialogs == null) {
			userInspectorDialogs = new HashSet((int)ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(UlcRequestContextFactory.currentUlcRequestContext().getUserContext()));
			userSession.setAttribute(INSPECTOR_DIALOG_SET, userInspectorDialogs);
		}
		return userInspectorDialogs;
	}

	private void setUserInspectorDialogs(Set inUserInspectorDialogs) {
		ULCSession userSession = ULCSession.currentSession();
		userSession.setAttribute(INSPECTOR_DIALOG_SET, inUserInspectorDialogs);
	}

	private void alertMaxInspectorDialogs(){
		ULCCarinaAlert alert = new ULCCarinaAlert(
				ViewHelper.getTranslation(ArgoPropertyKeys.DIALOG__MAX_INSPECTOR_DIALOGS_EXCEEDED),
				ViewHelper.getTranslation(
						ArgoPropertyKeys.FAILURE__MAX_INSPECTOR_DIALOGS_EXCEEDED,
						new Object[]{Long.valueOf(ArgoConfig.MAX_INSPECTOR_DIALOGS.getValue(UlcRequestContextFactory.currentUlcRequestContext().getUserContext()))}),
				ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__OK));
		alert.show();
	}


	/**
	 * Add a sub panel to the view
	 * @param inSubPanel IInspectorPanel
	 */
	protected final void addSubPanel(IInspectorPanel inSubPanel) {
		// A securable panel with a secured object is added only if the role decision manager
		// allows it for the current user. Panels that are not securable, or have no secured
		// object, are always added. The order of calls here sets the order of the inspector list.
		if (inSubPanel instanceof ISecurablePanel) {
			ISecurableObject securedObject = ((ISecurablePanel)inSubPanel).getSecuredObject();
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

	/**
	 * Add an instance secured sub panel to the view. Get the securable sub panel, and check to see if the user is
	 * allowed to see it.
	 * @param inArgoSecurableAwareSubPanel IArgoSecurableAwareSubPanel
	 */
	protected final void addSubPanelInstanceSecured(IArgoSecurableAwareSubPanel inArgoSecurableAwareSubPanel) {

		// get the securable sub panel
		IArgoSecurableSubPanel securableSubPanel = inArgoSecurableAwareSubPanel.getSecurableSubPanel();

		// check if user is allowed to see the sub panel
		if (securableSubPanel.isAllowed()) {
			// When access is denied the panel is simply left out; no message is shown.
			_subPanels.add(securableSubPanel.getPanel());
		}
	}

	/**
	 * Check if the action is allowed. A properly defined user action will protect access to the securable.
	 * Use this method if the user action is already defined with roles/privileges. If not, then see {@link
	 * #isActionAllowed(com.talbero.security.authorization.IPrivilege, com.talbero.framework.presentation.util.UserAction,
	 * String, Serializable[])}
	 * on how to check if the action is allowed or not.
	 * @param inAction UserAction
	 * @param inEntityName String
	 * @param inPrimaryKeys Serializable[]
	 * @return boolean
	 */
	protected final boolean isActionAllowed(UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
		UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
		IInstanceBasedSecurable securable = new DefaultInstanceBasedSecurable(inEntityName, inPrimaryKeys, SecurableActionElement
                .valueOf(inAction, null));
        IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		return decisionManager.isAllowed(uc.getUserContext(), securable, null);
	}
	
	/**
	 * Check if the action is allowed. A properly defined user action will protect access to the securable.
	 * Use this method if the user action does not have roles/privileges yet. If the user action is already
	 * defined with roles/privileges, use {@link #isActionAllowed(com.talbero.framework.presentation.util.UserAction,
	 * String, Serializable[])}. Use this method if you want to retain
	 * control over the behavior of the method and the user action has privileges defined for it.
	 * @param inPrivilege Privilege required to view the action
	 * @param inAction UserAction
	 * @param inEntityName String
	 * @param inPrimaryKeys Serializable[]
	 * @return boolean
	 */
	protected final boolean isActionAllowed(IPrivilege inPrivilege, UserAction inAction, String inEntityName, Serializable[] inPrimaryKeys) {
		UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
		// The privilege is checked first and short-circuits, so the instance check runs only for
		// users who hold it.
		if (!inPrivilege.isAllowed(uc.getUserContext())) {
			return false;
		}
		IInstanceBasedSecurable securable = new DefaultInstanceBasedSecurable(inEntityName, inPrimaryKeys, SecurableActionElement
                .valueOf(inAction, null));
        IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		return decisionManager.isAllowed(uc.getUserContext(), securable, null);
	}

	/**
	 * Get the flexfields for a specific entity and variform.
	 * @param inVariformId String
	 * @param inEntityClass String
	 * @param inGkey id of the entity
	 * @return ValueObject
	 */
	protected ValueObject getFlexFields(String inVariformId, String inEntityClass, Serializable inGkey) {
		// get the table variform from the form provider
		UlcRequestContext uc = UlcRequestContextFactory.currentUlcRequestContext();
        FormProvider formProvider = uc.getFormProvider();
		TableVariform table = formProvider.findTable(uc, inVariformId, null);
		// get the metafields that are viewable for the variform
		MetafieldIdList list  = table.getViewableFields(uc);
		IMetafieldDictionary iMetafieldDictionary = uc.getIMetafieldDictionary();
		MetafieldIdList newList = new MetafieldIdList();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			MetafieldId fieldId = (MetafieldId) iterator.next();
			// Only the right-most node of a field path is used. A field reached through a relation
			// therefore counts as a field of the entity it belongs to.
			fieldId = fieldId.getMfidRightMostNode();
			Metafield metafield = iMetafieldDictionary.findMetafield(fieldId);
			// check if it is flex field, and is not "not used"
			if (metafield != null && metafield.isCustomField() && metafield.getEntityName().equals(inEntityClass)
					&& !metafield.getImportance().equals(FieldImportanceEnum.NOT_USED)) {
				// add the flex field
				newList.add(fieldId);
			}
		}
		// get field values
		if (newList.getSize() > 0) {
			return ViewHelper.getEntityFieldValues(inEntityClass, inGkey, newList, true);
		}
		return new ValueObject(inEntityClass);
	}

	protected ArgoInspectorView _view;
	protected List _subPanels = new ArrayList();
	private Set _dirtySubPanels = new HashSet();
	private ULCCarinaDialog _dialog;
	private IUiListener _listener;
	private Map _actionMap;
	/**
	 * Dialogs open over the main frame unless a parent window is passed to showViewInNewDialog.
	 */
	private ULCComponent _parent = ControllerHelper.getMainFrame();

	// constants
	private static final String INSPECTOR_DIALOG_SET = "INSPECTOR_DIALOG_SET";

	// logger
	private static final Logger LOGGER = Logger.getLogger(AbstractArgoInspectorViewController.class);

}
