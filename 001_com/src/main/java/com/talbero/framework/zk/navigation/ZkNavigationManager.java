package com.talbero.framework.zk.navigation;

import com.google.common.base.Preconditions;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.navigation.INavigationManager;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.command.SessionTabManager;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZMenubar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zk.ui.event.MoveEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Div;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Separator;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Tabpanels;
import org.zkoss.zul.Tabs;
import org.zkoss.zul.Window;

/**
 * Tracks open tabs twice, by tab id and by navigation id, plus floating windows in maps keyed by a
 * generated random UUID string whose value is the window's ZK component uuid. The tab-map mutators
 * are synchronized; the reads are not.
 */
public class ZkNavigationManager implements INavigationManager {

	@Nullable
	@Override
	public INavigation getSelectedNode() {

		SessionTabManager sessionTabManager = getSessionTabManager();
		Tab lastSelectedTab = sessionTabManager.getLastSelectedTab();
		if (lastSelectedTab != null) {
			NavigationId navigationId = (NavigationId) lastSelectedTab.getAttribute("nodeNavigationId");
			if (navigationId != null) {
				return NavigationUtils.getNode(navigationId);
			}
		}
		return null;
	}



	@Override
	public void setSelectedNode(@Nullable INavigation inNode) {
		if (inNode != null) {
			SessionTabManager sessionTabManager = getSessionTabManager();
			NavigationId navigationId = inNode.getId();
			// The node must already be registered through addToNavigationIdToTabMap; otherwise the
			// call is only logged.
			Tab tab = _navigationIdToTabMap.get(navigationId);
			if (tab != null) {
				tab.setSelected(true);
				sessionTabManager.setLastSelectedTab(tab);
			} else {
				LOGGER.error("setSelectedNode: Could not find the Tab corresponding to navigationId[" + navigationId + "]");
			}
		}
	}

	/**
	 * Add a node to the current tab bar, and set it as the last selected.
	 *
	 * @param inNode to open if not already open.
	 */
	@Override
	public void openNode(INavigation inNode) {
		if (inNode != null) {
			NavigationUtils.gotoNodeTab(inNode.getId());
		}
	}

	/**
	 * Get a list of all nodes in the current tab bar.
	 *
	 * @return an array of all nodes in the current tab bar.
	 */
	@Override
	public INavigation[] getOpenNodes() {
		// Tabs are paired with nodes by equal label, not by identity. Slots for tabs with no label
		// match stay null at the end of the array.
		INavigation[] navigationArr = new INavigation[_tabIdToTabMap.size()];
		int i = 0;
		for (Map.Entry<String, Tab> tabIdToTabEntry : _tabIdToTabMap.entrySet()) {
			String labelFromTabIdMap = tabIdToTabEntry.getValue().getLabel();
			for (Map.Entry<NavigationId, Tab> navigationIdToTabEntry : _navigationIdToTabMap.entrySet()) {
				NavigationId navigationId = navigationIdToTabEntry.getKey();
				String labelFromNavigationIdMap = navigationIdToTabEntry.getValue().getLabel();
				if (labelFromTabIdMap.equals(labelFromNavigationIdMap)) {
					navigationArr[i] = NavigationUtils.getNode(navigationId);
					i++;
					break;
				}
			}
		}
		return navigationArr;
	}

	/**
	 * Closes the tab of this node if it is open.
	 *
	 * @param inNode to close if open.
	 * @return true if a tab was found and closed
	 */
	@Override
	public boolean closeNode(INavigation inNode) {
		if (inNode == null) {
			LOGGER.error(String.format("Error closing %s node", inNode));
			return false;
		}
		NavigationId navigationId = inNode.getId();
		Tab tab = _navigationIdToTabMap.get(navigationId);
		// closeTab returns false only for a null tab, meaning no tab is registered for this id.
		if (closeTab(tab)) {
			return true;
		} else {
			LOGGER.warn("closeNode: Could not find the Tab corresponding to navigationId[" + navigationId + "]");
			return false;
		}
	}

	/**
	 * Close the provided tab.
	 *
	 * @param inTab tab to close
	 */
	public boolean closeTab(Tab inTab) {
		if (inTab != null) {
			SessionTabManager sessionTabManager = getSessionTabManager();
			// The last-selected reference is cleared before ON_CLOSE is sent, so the session never
			// points at a closed tab. True means the event was sent, not that a handler closed the
			// tab.
			if (sessionTabManager.getLastSelectedTab() != null) {
				if (sessionTabManager.getLastSelectedTab().equals(inTab)) {
					sessionTabManager.setLastSelectedTab(null);
				}
			}
			Events.sendEvent(Events.ON_CLOSE, inTab, null);
			return true;
		}
		return false;
	}


	public void selectTabAndSendEvent(@Nullable Tab inTab) {
		if (inTab == null) {
			return;
		}
		inTab.setSelected(true);

		// Setting selected on the server fires no onSelect, so one is sent directly to make the
		// tab's select listeners run as for a user click.
		Set<Tab> selectedItems = new HashSet<>();
		selectedItems.add(inTab);
		SelectEvent selectEvent = new SelectEvent("onSelect", inTab, selectedItems);
		Events.sendEvent(selectEvent);
	}

	/**
	 * Performs the same behavior as {@link #closeAllNodes()} except that the given tab is left open.
	 *
	 * @param inTab tab to leave open, or null to close all tabs.
	 */
	public void closeAllNodesButThis(@Nullable Tab inTab) {
		Page page = org.zkoss.zk.ui.Executions.getCurrent().getDesktop().getPage(HOME_PAGE_ID); //$NON-NLS-1$
		Window tabView = (Window) page.getFellow(HOME_VIEW_ID).getFellowIfAny(TAB_VIEW); //$NON-NLS-1$
		Tabpanels tabpanels;
		if (tabView != null) {
			tabpanels = (Tabpanels) tabView.getFellowIfAny(TAB_PANELS); //$NON-NLS-1$
			if (tabpanels != null) {
				Tabs tabs = (Tabs) tabView.getFellow(TABS); //$NON-NLS-1$
				List<Component> openedTabs = tabs.getChildren();
				// Targets are collected into a list first because closing sends ON_CLOSE
				// synchronously, and close handlers may detach tabs from the children list. Ids
				// are compared case-insensitively; a null inTab closes every tab.
				List<Component> tabsToClose = openedTabs.stream()
						.filter(component ->
								(component instanceof Tab) && (inTab == null || (!inTab.getId().equalsIgnoreCase(component.getId())))).collect(Collectors.toList());

				for (Component tab : tabsToClose) {
					closeTab((Tab) tab);
				}
			}
		}

		// Runs even when the tab view is absent. Closing all leaves no last selected tab.
		SessionTabManager sessionTabManager = getSessionTabManager();
		sessionTabManager.setLastSelectedTab(inTab);
	}

	/**
	 * Select the tab after the currently selected tab, wrapping around to the first tab.
	 *
	 * @param inSelectedTab the currently selected tab.
	 */
	public void selectNextTab(@NotNull Tab inSelectedTab) {
		Page page = org.zkoss.zk.ui.Executions.getCurrent().getDesktop().getPage(HOME_PAGE_ID);
		if (page == null) {
			return;
		}
		Window tabView = (Window) page.getFellow(HOME_VIEW_ID).getFellowIfAny(TAB_VIEW); //$NON-NLS-1$
		if (tabView == null) {
			return;
		}
		Tabbox tabbox = (Tabbox) tabView.getFellow(TAB_BOX); //$NON-NLS-1$
		Tabs tabs = (Tabs) tabView.getFellow(TABS);
		if ((tabbox != null) && (tabs != null)) {
			int tabsSize = tabs.getChildren().size();
			int selectedTabIndex = inSelectedTab.getIndex();
			// Wraps from the last tab to the first. With 4 tabs, index 3 goes to 0 and index 1
			// goes to 2.
			Tab nextTab = (Tab) tabs.getChildren().get(selectedTabIndex == (tabsSize - 1) ? 0 : selectedTabIndex + 1);

			selectTabAndSendEvent(nextTab);

			// A tab without a NAVIGATION_ID attribute is still selected, but the selected node is
			// not updated.
			NavigationId navigationId = (NavigationId) nextTab.getAttribute(NAVIGATION_ID);
			if (navigationId == null) {
				return;
			}
			INavigation navigationNode = NavigationUtils.getNode(navigationId);
			setSelectedNode(navigationNode);
		}

	}

	/**
	 * Select the tab before the currently selected tab, wrapping around to the last tab.
	 *
	 * @param inSelectedTab the currently selected tab.
	 */
	public void selectPreviousTab(@NotNull Tab inSelectedTab) {
		Page page = org.zkoss.zk.ui.Executions.getCurrent().getDesktop().getPage(HOME_PAGE_ID);

		if (page == null) {
			return;
		}
		Window tabView = (Window) page.getFellow(HOME_VIEW_ID).getFellowIfAny(TAB_VIEW); //$NON-NLS-1$

		if (tabView == null) {
			return;
		}

		Tabbox tabbox = ((Tabbox) tabView.getFellow(TAB_BOX)); //$NON-NLS-1$
		Tabs tabs = (Tabs) tabView.getFellow(TABS);
		if ((tabbox != null) && (tabs != null)) {
			int tabsSize = tabs.getChildren().size();
			int selectedTabIndex = inSelectedTab.getIndex();
			// Wraps from the first tab to the last. With 4 tabs, index 0 goes to 3 and index 2
			// goes to 1.
			Tab previousTab = (Tab) tabs.getChildren().get((selectedTabIndex == 0 ? tabsSize : selectedTabIndex) - 1);

			selectTabAndSendEvent(previousTab);

			NavigationId navigationId = (NavigationId) previousTab.getAttribute(NAVIGATION_ID);
			if (navigationId == null) {
				LOGGER.trace(String.format("There is no navigation id associated with %s tab", previousTab.getLabel()));
				return;
			}

			INavigation navigationNode = NavigationUtils.getNode(navigationId);
			//select the navigation node associated with the previous tab
			setSelectedNode(navigationNode);
		}
	}

	/**
	 * Closes all nodes currently in the tab bar.
	 */
	@Override
	public void closeAllNodes() {
		closeAllNodesButThis(null);
	}

	@NotNull
	public SessionTabManager getSessionTabManager() {
		// Throws instead of returning null, so callers may use the result without checks.
		SessionTabManager sessionTabManager = (SessionTabManager) ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean("sessionTabManager"); //$NON-NLS-1$
		if (sessionTabManager == null) {
			LOGGER.error("Couldn't find session Tab manager."); //$NON-NLS-1$
			throw BizFailure.create("Could not find the tab manager for the session"); //$NON-NLS-1$
		}
		return sessionTabManager;
	}


	public synchronized Tab addToTabIdToTabMap(String inTabId, Tab inTab) {
		return _tabIdToTabMap.put(inTabId, inTab);
	}

	@Nullable
	public Tab getTabById(String inTabId) {
		return _tabIdToTabMap.get(inTabId);
	}


	public synchronized Tab removeFromTabIdToTabMap(String inTabId) {
		return _tabIdToTabMap.remove(inTabId);
	}

	public synchronized Tab addToNavigationIdToTabMap(@NotNull NavigationId inNavigationId, @NotNull Tab inTab) {
		// Stores the id on the tab too, so removal and docking can recover it without a command.
		inTab.setAttribute(NAVIGATION_ID, inNavigationId);
		return _navigationIdToTabMap.put(inNavigationId, inTab);
	}

	public synchronized Tab removeFromNavigationIdToTabMap(@Nullable NavigationId inNavigationId) {
		Tab tab = _navigationIdToTabMap.get(inNavigationId);
		if (tab != null) {
			// The last selected tab is cleared here only when the final mapped tab is removed.
			// Otherwise clearing it is left to closeTab.
			if (_navigationIdToTabMap.size() == 1) {
				SessionTabManager sessionTabManager = getSessionTabManager();
				if (tab.equals(sessionTabManager.getLastSelectedTab())) {
					sessionTabManager.setLastSelectedTab(null);
				}
			}
		}
		return _navigationIdToTabMap.remove(inNavigationId);
	}

	@Nullable
	public NavigationId getNodeNavigationId(IBaseCommand inCommand) {
		// Accepts either a NavigationId or a non-blank string. Anything else yields null, and the
		// tab is then mapped by tab id only.
		Object id = inCommand.getAttribute("nodeNavigationId");
		if (id instanceof NavigationId) {
			return (NavigationId) id;
		} else if (id instanceof String && StringUtils.isNotBlank((String) id)) {
			return NavigationId.getInstance((String) id);
		} else {
			return null;
		}
	}

	public void addToOpenTabsMap(@NotNull Tab inTab, @Nullable IBaseCommand inCommand) {
		addToTabIdToTabMap(inTab.getId(), inTab);

		NavigationId navigationId;
		// The command's id takes precedence over the tab's own attribute.
		if (inCommand != null) {
			navigationId = getNodeNavigationId(inCommand);
		} else {
			navigationId = (NavigationId) inTab.getAttribute(NAVIGATION_ID);
		}
		if (navigationId != null) {
			addToNavigationIdToTabMap(navigationId, inTab);
		}
	}

	public synchronized void removeFromOpenTabsMap(@NotNull Tab inTab, @Nullable IBaseCommand inCommand) {

		removeFromTabIdToTabMap(inTab.getId());
		NavigationId navigationId;
		if (inCommand != null) {
			navigationId = getNodeNavigationId(inCommand);
		} else {
			navigationId = (NavigationId) inTab.getAttribute(NAVIGATION_ID);
		}
		if (navigationId != null) {
			removeFromNavigationIdToTabMap(navigationId);
		}
	}


	/**
	 * Moves a tab into the window by appending the tab's contents to the window.
	 *
	 * @param inDraggedTab dragged tab
	 * @param inEvent      drop event which has all the positional data, or null to place the window in the cascade.
	 */
	@SuppressWarnings("squid:S3046")
	public void undockTab(@NotNull Tab inDraggedTab, @Nullable Event inEvent) {
		//handle the event from Tabs to Window
		Window newWin;
		// Order matters. The window is built and tracked, the panel's children move into it, and
		// only then are the tab and panel removed, so the content survives the removal.
		Tabpanel tabpanel = inDraggedTab.getLinkedPanel();
		if (tabpanel == null) {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace(String.format("Failed to un-dock %s tab as there is no tab panel associated with it", inDraggedTab.getLabel()));
			}
			return;
		}
		Tabs tabs = (org.zkoss.zul.Tabs) inDraggedTab.getParent();
		Tabbox tabbox = inDraggedTab.getTabbox();
		Tabpanels tabpanels = (Tabpanels) tabpanel.getParent();
		if ((tabs != null) && (tabpanels != null)) {
			newWin = getTabAsFloatingWindow(tabpanels, tabs, tabpanel, inDraggedTab);

			//set the top position of the window based on where the onDrop event occurred
			if (inEvent != null) {
				// A non-null event must be a DropEvent; its page coordinates place the window.
				int y = ((DropEvent) inEvent).getPageY();

				//set the left position of the window based on where the onDrop event occurred
				int x = ((DropEvent) inEvent).getPageX();
				newWin.setTop(y + "px");
				newWin.setLeft(x + "px");

			} else {
				applyCascadingPosition(newWin);
			}

			//the key for the map
			String uniqueId = UUID.randomUUID().toString();
			// This key lets the move and close listeners drop the window from _undockedWindows.
			newWin.setAttribute("undockedTabId", uniqueId);
			//track the uuid of the new undocked window
			_undockedWindows.put(uniqueId, newWin.getUuid());

			//Move the Tab view into the window
			new ArrayList<Component>(tabpanel.getChildren()).forEach(newWin::appendChild);

			newWin.setVisible(true);
			newWin.setFocus(true);
			newWin.setShadow(true);

			//attach the mouse down event from the client side as the onDrag event doesn't occur from the server side
			Clients.evalJavaScript("draggingEffect._attachOnMouseDownEvent(" + newWin.getUuid() + ");");

			//Remove the tab and its panel now that their content has moved over to the window.
			tabpanels.removeChild(tabpanel);
			tabs.removeChild(inDraggedTab);

			// No command is passed, so the navigation id is read from the tab attribute.
			removeFromOpenTabsMap(inDraggedTab, null);
			SessionTabManager sessionTabManager = getSessionTabManager();
			// Selects the last remaining tab. If none remain, the last selected tab is left
			// unchanged.
			if (tabs.getChildren() != null && !tabs.getChildren().isEmpty()) {
				//there are still tabs and tab panel views for this tab box so set the selected tab

				//Get the last tab of this Tabs for now--We can be smarter and get the next tab by uuid
				tabbox.setSelectedTab((Tab) tabs.getLastChild());
				sessionTabManager.setLastSelectedTab(tabbox.getSelectedTab());
			}
		} else {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace(String.format("Failed to un-dock %s tab as there is no tabs/tabpanels with it", inDraggedTab.getLabel()));
			}
		}
	}

	public void applyCascadingPosition(@NotNull Window inFloatingWindow) {
		// Modal and popup windows are centred and never tracked in any window map.
		if (inFloatingWindow.inModal() || inFloatingWindow.inPopup()) {
			inFloatingWindow.setPosition("center");
			return;
		}
		Integer browserWidth = (Integer) Sessions.getCurrent().getAttribute("browserWidth");
		Integer browserHeight = (Integer) Sessions.getCurrent().getAttribute("browserHeight");

		// Without the browser size in the session, the window is left where it is and is not
		// tracked.
		if ((browserWidth == null) || (browserHeight == null)) {
			return;
		}
		String uniqueId = UUID.randomUUID().toString();
		inFloatingWindow.setAttribute("uniqueId", uniqueId);
		if (inFloatingWindow.inModal() || inFloatingWindow.inEmbedded()) {
			_dialogWindows.put(uniqueId, inFloatingWindow.getUuid());
		}
		_floatingWindows.put(uniqueId, inFloatingWindow.getUuid());

		// The cascade restarts each time the current cascade size is a multiple of 5. Moved
		// windows leave the cascade, so this counts the windows still cascaded, not every window
		// created. For example, with a 1600x800 browser the first window goes to 400px,100px. The
		// next four go to 415,130; 430,160; 445,190; 460,220. The sixth starts a new column at
		// 660px (460 + 200) and 100px.
		if ((_cascadedWindows.isEmpty()) || (_cascadedWindows.size() % 5) == 0) {
			//Start a new cascade a quarter of the browser width from the left
			int startLeftOffset = browserWidth / 4;

			//and an eighth of the browser height from the top; every fifth window starts a new cascade
			int startTopOffset = browserHeight / 8;

			if (!_cascadedWindows.isEmpty()) {
				//get the position of the last tracked window
				Window previousWindow = getDialogByUuId(new ArrayList<>(_cascadedWindows.entrySet()).get(_cascadedWindows.size() - 1).getValue());
				if (previousWindow != null) {
					String lastWindLeftOffset = previousWindow.getLeft();
					//Parse this and increment the left offset as needed
					startLeftOffset = Integer.parseInt(lastWindLeftOffset.substring(0, lastWindLeftOffset.length() - 2)) + 200;
				}
			}
			//Set the top and left of the window
			inFloatingWindow.setAttribute(TOP, startTopOffset + "px");
			inFloatingWindow.setAttribute(LEFT, startLeftOffset + "px");
			inFloatingWindow.setTop(startTopOffset + "px");
			inFloatingWindow.setLeft(startLeftOffset + "px");
			_cascadedWindows.put(uniqueId, inFloatingWindow.getUuid());
			return;
		}
		//Get the last tracked window
		Window lastFloatingWindow = getDialogByUuId(new ArrayList<>(_cascadedWindows.entrySet()).get(_cascadedWindows.size() - 1).getValue());
		if (lastFloatingWindow != null) {
			String top = lastFloatingWindow.getTop();
			String left = lastFloatingWindow.getLeft();
			if (StringUtils.isNotBlank(top) && StringUtils.isNotBlank(left)) {
				int y = Integer.parseInt(top.substring(0, top.length() - 2));
				int x = Integer.parseInt(left.substring(0, left.length() - 2));
				_cascadedWindows.put(uniqueId, inFloatingWindow.getUuid());
				inFloatingWindow.setTop((y + 30) + "px");
				inFloatingWindow.setLeft((x + 15) + "px");

				//keep the initial position as attributes to detect later moves of the window
				inFloatingWindow.setAttribute(TOP, (y + 30) + "px");
				inFloatingWindow.setAttribute(LEFT, (x + 15) + "px");

			}
		}
	}

	@Nullable
	private static Window getDialogByUuId(@NotNull String inDialogUUID) {
		Desktop desktop = org.zkoss.zk.ui.Executions.getCurrent().getDesktop();
		// Requires a current execution with a desktop; otherwise checkArgument throws.
		Preconditions.checkArgument(desktop != null, "Current Zk desktop is null");
		return (Window) desktop.getComponentByUuidIfAny(inDialogUUID);
	}


	public void removeWindowFromCascade(@NotNull Event inEvent, @NotNull Window inCascadedWindow) {
		// Windows that never went through applyCascadingPosition have no "uniqueId" attribute, so
		// the removals below find nothing.
		String dialogId = (String) inCascadedWindow.getAttribute("uniqueId");
		if (inEvent instanceof MoveEvent) {
			MoveEvent moveEvent = (MoveEvent) inEvent;
			String previousTop = (String) inCascadedWindow.getAttribute(TOP);
			String previousLeft = (String) inCascadedWindow.getAttribute(LEFT);
			if (StringUtils.isNotBlank(previousLeft) && StringUtils.isNotBlank(previousTop)) {

				int prevLeftPos = Integer.parseInt(previousLeft.substring(0, previousLeft.length() - 2));
				int prevTopPos = Integer.parseInt(previousTop.substring(0, previousTop.length() - 2));
				int currentLeftPos = Integer.parseInt(moveEvent.getLeft().substring(0, moveEvent.getLeft().length() - 2));
				int currentTopPos = Integer.parseInt(moveEvent.getTop().substring(0, moveEvent.getTop().length() - 2));

				//If this window has been moved then it must be removed from the cascading list
				//Because no other window would go to its old position.
				if (((Math.abs(currentLeftPos - prevLeftPos) > 4) || (Math.abs(currentTopPos - prevTopPos) > 4))) {
					_cascadedWindows.remove(dialogId);
				}
			}
		} else {
			_cascadedWindows.remove(dialogId);
			_dialogWindows.remove(dialogId);
			_floatingWindows.remove(dialogId);
		}
	}

	public void addOnDropEventToComponent(Component inComponent) {
		// A tab dropped on a window undocks, and a tab dropped on a tab reorders. A drop on the
		// Tabs bar reorders and stops propagation, so enclosing listeners do not handle the same
		// drop.
		inComponent.addEventListener(Events.ON_DROP, new EventListener<Event>() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				Component draggedComponent = null;
				Component targetComponent = inEvent.getTarget();
				if (inEvent instanceof DropEvent) {
					draggedComponent = ((DropEvent) inEvent).getDragged();
				}
				if (targetComponent instanceof Window) {
					if (draggedComponent instanceof Tab) {
						Tab draggedTab = (Tab) draggedComponent;
						undockTab(draggedTab, inEvent);
					}
				} else {
					if (draggedComponent != null && draggedComponent instanceof Tab && targetComponent instanceof Tab) {
						droppedOnTab(inEvent);
					}
					if (targetComponent instanceof Tabs) {
						droppedOnTab(inEvent);
						inEvent.stopPropagation();
					}
				}

			}
		});
	}

	/**
	 * Add the windows context menu to the tab so that users can select any of the opened tab like when the tab was opened as
	 * a tab.
	 *
	 * @param inTab Opened tab. Selected before the window menu option is selected.
	 */
	public void addWindowsContextMenuToTab(@NotNull Tab inTab) {
		SessionTabManager sessionTabManager = getSessionTabManager();
		// Right-click selects the tab first, so Windows menu actions apply to the tab clicked.
		inTab.addEventListener(Events.ON_RIGHT_CLICK, new EventListener<Event>() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				inTab.getTabbox().setSelectedTab(inTab);
				sessionTabManager.setLastSelectedTab(inTab);
			}
		});
		ZMenubar menubar = ZFrameworkUtils.getSessionMenuBar();
		Menu windowsMenu;
		// The Windows menu is matched by id case-insensitively. Without it, no context menu is
		// attached.
		windowsMenu = menubar.getStandardZkMenus().stream().filter(inMenu -> FrameworkMenuNodes.MENU_NODE_WINDOWS.toString().equalsIgnoreCase(inMenu.getId()))
				.findFirst().orElse(null);

		if (windowsMenu != null) {
			Menupopup menupopup = (Menupopup) windowsMenu.getFirstChild();
			if (menupopup != null) {
				inTab.setContext(menupopup);
				Tabs tabs = (Tabs) inTab.getParent();
				//add the context to the Tabs so the tabs popup menu can be populated
				if (tabs != null && tabs.getContext() == null) {
					tabs.setContext(menupopup);
				}

			}
		}
	}

	@NotNull
	public Window getTabAsFloatingWindow(@NotNull Tabpanels inTabpanels, @NotNull Tabs inTabs, @NotNull Tabpanel inTabpanel, @NotNull Tab inTab) {
		// The page is captured before creating the window, which has no parent and is attached via
		// setPage.
		final Page currentPage = ExecutionsCtrl.getCurrentCtrl().getCurrentPage();
		final Window newWin;
		newWin = (Window) org.zkoss.zk.ui.Executions.createComponents("/floatingWindow.zul", null, null);

		//consistency in the menubar and window titles
		newWin.setTitle(inTab.getLabel());

		newWin.setBorder("normal");
		newWin.setPage(currentPage);
		newWin.setSizable(true);
		newWin.setSclass("floating_tab");

		newWin.setMaximizable(true);
		newWin.setMaximized(true);
		// Starts hidden; undockTab shows it after positioning and moving the content in.
		newWin.setVisible(false);
		newWin.setClosable(true);

		//Attach the tab and tabpanel this window
		newWin.setAttribute(PARENT_TAB, inTab);
		newWin.setAttribute(PARENT_TAB_PANEL, inTabpanel);
		newWin.doOverlapped();
		newWin.addEventListener(Events.ON_MOVE, new EventListener<Event>() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				if (!(inEvent instanceof MoveEvent)) {
					return;
				}
				MoveEvent moveEvent = (MoveEvent) inEvent;
				Tab tab = (Tab) newWin.getAttribute(PARENT_TAB);
				removeWindowFromCascade(moveEvent, newWin);

				if (tab != null) {
					//Check if this window is close to where the tabs is positioned. If so, it should be auto-docked
					String tabsTop = inTabs.getTop() != null ? inTabs.getTop() : tab.getTop();
					String windowsTop = moveEvent.getTop();
					if ((tabsTop == null) || (windowsTop == null)) {
						return;
					}
					// The tabs' top is parsed as a bare number, while the move event's top carries
					// a two-character unit suffix.
					int tabsTopPosition = Integer.parseInt(tabsTop);
					int windowsTopPosition = Integer.parseInt(windowsTop.substring(0, windowsTop.length() - 2));
					Component content = inEvent.getTarget();

					// For example, tabs at 40 and a window moved to 55px (difference 15) dock; a
					// window at 61px (difference 21) does not.
					if ((Math.abs(tabsTopPosition - windowsTopPosition)) <= 20) {
						//Within 20 pixels of the tabs, the window counts as put back to its initial position
						if (content != null) {
							handleTabDocking(content, tab, inTabs, newWin, inTabpanels);
							String undockedTabId = (String) newWin.getAttribute("undockedTabId");
							_undockedWindows.remove(undockedTabId);
						}
					}
				}
			}
		});


		newWin.addEventListener(Events.ON_CLOSE, new EventListener<Event>() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				removeWindowFromCascade(inEvent, newWin);
				String undockedTabId = (String) newWin.getAttribute("undockedTabId");
				_undockedWindows.remove(undockedTabId);
				// Shows the welcome view once neither docked tabs nor undocked windows remain.
				if (isClosingTheLastDockedOrUnDockedTab()) {
					displayView(WELCOME_VIEW);
				}
			}
		});
		newWin.setDroppable("true");
		addOnDropEventToComponent(newWin);

		final Caption caption = newWin.getCaption();
		if (caption != null) {
			Separator separator = new Separator("vertical");
			separator.setSpacing("20px");
			separator.setParent(caption);
			Button popoutButton = new Button();
			popoutButton.setOrient("horizontal");
			popoutButton.setSclass(FrameworkIcons.POPOUT_16x16_NORMAL.getCssClass());
			popoutButton.setParent(caption);
			popoutButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
			popoutButton.setMold(null);
			// The client-side handler opens the pop-out; the server-side onClick then closes this
			// window through ON_CLOSE, which runs the cleanup above.
			String openWindowScript = ZFrameworkUtils.constructPopupWindowScript(inTab);
			popoutButton.setClientAttribute("onClick", openWindowScript);
			popoutButton.addEventListener("onClick", new EventListener() {
				@Override
				public void onEvent(Event inEvent) throws Exception {
					Events.sendEvent(Events.ON_CLOSE, newWin, null);
				}
			});
		}
		return newWin;
	}


	@Nullable
	private Tab getTabByUuid(@NotNull String inUuId, @NotNull Tabs inTabs) {
		// Uuids are matched case-insensitively; the first match wins.
		return inTabs.getChildren().stream().filter(Tab.class::isInstance).map(Tab.class::cast).filter(inTab -> inUuId.equalsIgnoreCase(inTab.getUuid())).findAny().orElse(null);
	}


	private static void appendTabToLast(@NotNull Tab inDraggedTab) {
		Tabpanel tabpanel = inDraggedTab.getLinkedPanel();
		if (tabpanel == null) {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("Dragged Tab is without tab-panel");
			}
			return;
		}
		Tabpanels tabpanels = (Tabpanels) tabpanel.getParent();
		Tabs tabs = (Tabs) inDraggedTab.getParent();
		if ((tabs != null) && (tabpanels != null)) {
			// Removing and re-appending both tab and panel moves them to the end while keeping
			// their positions aligned.
			tabs.removeChild(inDraggedTab);
			tabpanels.removeChild(tabpanel);

			tabs.appendChild(inDraggedTab);
			tabpanels.appendChild(tabpanel);

			inDraggedTab.setSelected(true);
		}
	}

	private void droppedOnTab(@NotNull Event inEvent) {

		//The component been dragged
		Tab draggedTab = null;
		//The component taking hit by the dragged element
		Tab destinationTab = null;

		// The dragged tab comes from the DropEvent when available, else from the "draggedTabId"
		// uuid on the Tabs bar, else from the last selected tab.
		if (inEvent instanceof DropEvent) {
			Component draggedComponent = ((DropEvent) inEvent).getDragged();
			if (draggedComponent instanceof Tab) {
				draggedTab = (Tab) draggedComponent;
			}
		} else if (inEvent.getTarget() instanceof Tabs) {
			String draggedTabId = (String) ((Tabs) inEvent.getTarget()).getAttribute("draggedTabId");
			if (draggedTabId != null) {
				draggedTab = getTabByUuid(draggedTabId, (Tabs) inEvent.getTarget());
			} else {
				//No dragged tab id was recorded, so fall back to the last selected tab
				SessionTabManager sessionTabManager = getSessionTabManager();
				draggedTab = sessionTabManager.getLastSelectedTab();
			}
		}
		if (draggedTab == null) {
			return;
		}

		if (inEvent.getTarget() instanceof Tab) {
			destinationTab = (Tab) inEvent.getTarget();
		}
		Tabs tabs = (Tabs) draggedTab.getParent();
		// A "droppedOverTabId" recorded on the Tabs bar overrides the event target as the
		// destination.
		String droppedOverTabId = (String) tabs.getAttribute("droppedOverTabId");

		if (droppedOverTabId != null) {
			destinationTab = getTabByUuid(droppedOverTabId, tabs);
		}

		// With no destination, the dragged tab moves to the end.
		if (destinationTab == null) {
			appendTabToLast(draggedTab);
		} else {

			Tabpanel draggedTabPanel = draggedTab.getLinkedPanel();
			Tabpanel droppedOverTabPanel = destinationTab.getLinkedPanel();
			Tabpanels tabpanels = (Tabpanels) draggedTabPanel.getParent();
			if (tabpanels != null) {
				int draggedTabIndex = draggedTab.getIndex();
				int destinationTabIndex = destinationTab.getIndex();
				int tabCount = tabs.getChildren().size();
				// Tab and panel are moved together because a tabbox links a tab to its panel by
				// position. Moving only one would show the wrong content.
				tabs.insertBefore(draggedTab, destinationTab);
				tabpanels.insertBefore(draggedTabPanel, droppedOverTabPanel);
				draggedTab.setSelected(true);
			}
		}

	}

	public boolean isOpeningActionOrDisplayMenuShortcut(KeyEvent inKeyEvent) {
		// Returns false unless tabs are open and a node is selected. That selected node implies a
		// non-null last selected tab below.
		if (_navigationIdToTabMap.isEmpty() || _tabIdToTabMap.isEmpty() || (getSelectedNode() == null)) {
			return false;
		}

		SessionTabManager sessionTabManager = getSessionTabManager();
		Tab tab = sessionTabManager.getLastSelectedTab();

		IBaseCommand command = (IBaseCommand) tab.getAttribute("command");
		// Only table variforms with a controller attribute get the key; true means it was handed
		// to the controller.
		if ((command instanceof VariformUiCommand) && FrameworkPresentationUtils.doesVariformIdBelongToTable(((VariformUiCommand) command).getVariformId())) {
			VariformUiCommand variformUiCommand = (VariformUiCommand) command;
			DefaultTableController defaultTableController = (DefaultTableController) variformUiCommand.getAttribute("controller");
			if (defaultTableController != null) {
				defaultTableController.executeActionOrDisplayMenuShortcut(inKeyEvent);
				return true;
			}
		}
		return false;
	}

	public void displayView(@NotNull String inViewName) {
		Page page = Executions.getCurrent().getDesktop().getPage(HOME_PAGE_ID);
		// The new view is created before the old content is removed, so a failed load leaves the
		// current content in place.
		Component viewComponent = org.zkoss.zk.ui.Executions.createComponents(inViewName, null, null);
		if (viewComponent == null) {
			LOGGER.error(String.format("Error loading %s view", inViewName));
			return;
		}
		Div div = (Div) page.getFellow(HOME_VIEW_ID).getFellow(CONTENT_PANEL_ID); //$NON-NLS-1$
		if (div == null) {
			LOGGER.error("Error finding the content panel of the home view");
			return;
		}

		// Iterates backwards because detach removes the child from the live children list; a
		// forward loop would skip entries.
		for (int i = div.getChildren().size() - 1; i >= 0; i--) {
			Component child = div.getChildren().get(i);
			if (child != null) {
				child.detach();
			}
		}
		div.appendChild(viewComponent);
	}

	/**
	 * Find an already opened floating window that matches the command provided
	 *
	 * @param inCommandAttributes the command being executed
	 * @return the already open floating window if found else null
	 */
	@Nullable
	public Window findAlreadyOpenedLiveUpdatingWindow(@NotNull Map<String, Object> inCommandAttributes) {
		// Applies only to commands with "isClustered". The floating window is matched by title,
		// ignoring case; a null title matches nothing.
		if (inCommandAttributes.get("isClustered") != null) {
			String windowTitle = (String) inCommandAttributes.get("title");
			Window foundLiveUpdatedWindow = _floatingWindows.values().stream().map(ZkNavigationManager::getDialogByUuId)
					.filter(Objects::nonNull).filter(inWindow -> inWindow.getTitle().equalsIgnoreCase(windowTitle)).findFirst().orElse(null);
			return foundLiveUpdatedWindow;
		}
		return null;
	}

	/**
	 * Clears the window maps only; the open-tab maps are kept.
	 */
	public void clearFloatingWindowMaps() {
		_cascadedWindows.clear();
		_undockedWindows.clear();
		_dialogWindows.clear();
		_floatingWindows.clear();
	}

	public boolean isClosingTheLastDockedOrUnDockedTab() {
		return _tabIdToTabMap.isEmpty() && _undockedWindows.isEmpty();
	}

	public boolean isDialogWindowOpen() {
		return !_dialogWindows.isEmpty();
	}

	public Map<NavigationId, Tab> getNavigationIdToTabMap() {
		return Collections.unmodifiableMap(_navigationIdToTabMap);
	}

	private void handleTabDocking(@NotNull Component inContent, @NotNull Tab inTab, @NotNull Tabs inTabs, @NotNull Window inNewWin, @NotNull Tabpanels inTabpanels) {
		// A tab id already registered cannot be docked again. The user gets a warning and the
		// window stays floating.
		if (_tabIdToTabMap.containsKey(inTab.getId())) {
			//The user is trying to dock a tab that had been docked before
			LOGGER.warn(String.format("Attempted to dock duplicate tab %s. Docking duplicate Tab is not currently supported", inTab.getLabel()));
			OptionDialog.showWarning(FrameworkUiPropertyKeys.FAILURE__TO_DOCK_DUPLICATE_TAB, new Object[]{"'" + inTab.getLabel() + "'"}, FrameworkUiPropertyKeys.WARN_DOCK_DUPLICATE_TAB);
			return;
		}
		Tabpanel tabPanel = (Tabpanel) inNewWin.getAttribute(PARENT_TAB_PANEL);

		if (tabPanel == null) {
			return;
		}

		SessionTabManager sessionTabManager = getSessionTabManager();
		String droppedOnTabUuId = (String) inNewWin.getAttribute("droppedOverTabId");

		// A window dropped over a known tab is inserted before it; otherwise the tab and panel are
		// appended at the end.
		if (droppedOnTabUuId != null) {
			Tab droppedOverTab = getTabByUuid(droppedOnTabUuId, inTabs);
			if (droppedOverTab != null) {
				Tabpanel droppedOverTabPanel = droppedOverTab.getLinkedPanel();
				inTabs.insertBefore(inTab, droppedOverTab);
				inTabpanels.insertBefore(tabPanel, droppedOverTabPanel);
			} else {
				inTab.setParent(inTabs);
				tabPanel.setParent(inTabpanels);
			}

		} else {
			//Re-insert the tab into the tabs
			inTab.setParent(inTabs);
			tabPanel.setParent(inTabpanels);
		}


		// Only the window content's last child is moved back into the panel.
		Component child = inContent.getLastChild();
		if (child != null) {
			child.setParent(tabPanel);
		}

		//detach the window
		inContent.detach();

		Clients.evalJavaScript(" draggingEffect._removeHoveredTabStyle();");

		sessionTabManager.setLastSelectedTab(inTab);
		// Re-registers the tab, using its stored NAVIGATION_ID attribute.
		addToOpenTabsMap(inTab, null);
	}


	/**
	 * Insertion-ordered, so "last" entries below mean the most recently added.
	 */
	private final Map<String, Tab> _tabIdToTabMap = new LinkedHashMap<>();
	private final Map<NavigationId, Tab> _navigationIdToTabMap = new LinkedHashMap<>();
	//Keep track on the floating windows created for deduping cascading windows
	private final Map<String, String> _cascadedWindows = new LinkedHashMap<>();
	private final Map<String, String> _floatingWindows = new LinkedHashMap<>();
	/**
	 * Keyed by the "undockedTabId" attribute; _cascadedWindows, _floatingWindows and
	 * _dialogWindows are keyed by "uniqueId".
	 */
	private final Map<String, String> _undockedWindows = new HashMap<>();
	private final Map<String, String> _dialogWindows = new HashMap<>();
	public static final String HOME_PAGE_ID = "pageHome";
	public static final String HOME_VIEW_ID = "homeView";
	public static final String CONTENT_PANEL_ID = "content";
	public static final String TAB_VIEW = "tabView";
	public static final String TABS = "tabs";
	public static final String TAB = "tab";
	public static final String TAB_PANELS = "tabpanels";
	public static final String TAB_PANEL = "tabpanel";
	public static final String TAB_BOX = "tabbox";
	public static final String PARENT_TAB = "parentTab";
	public static final String PARENT_TAB_PANEL = "parentTabPanel";
	public static final String UNDOCKED_WINDOW_VIEW = "undockedWindow.zul";
	public static final String WELCOME_VIEW = "welcome.zul";


	private static final String TOP = "top";
	private static final String LEFT = "left";

	private static final Logger LOGGER = Logger.getLogger(ZkNavigationManager.class);
	public static final String NAVIGATION_ID = "NAVIGATION_ID";

}
