/*
 * Builds the main menu bar from the menu tree provider when the panel is prepared, and lets
 * callers insert and remove groups of extra top-level menus under a key. traverse walks the tree
 * depth first, turning MENU nodes into menus, MENU_ITEM nodes into items and SEPARATOR nodes into
 * separators. configureMenu copies name, text, colour, mnemonic, icon, accelerator and command
 * wiring onto each. Inserted menus are kept in _dynamicMenus so removeMenus can take them off
 * again. The public menu methods call initIfNeeded first so the bar exists.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.menu.IMenu;
import com.talbero.framework.ulc.server.application.menu.MenuType;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaMenuBar;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuBar;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ULCIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class MenuBarController extends AbstractLazyPanelController implements IMenuBarController {

	protected void preparePanel() {
		initComponents();
	}

	private void initComponents() {
		_menuBar = new ULCCarinaMenuBar();
		_menuBar.setName("mainMenuBar");

		Color backgroundColor = getMenuBarColor();
		if (backgroundColor != null) {
			_menuBar.setBackground(backgroundColor);
		}

		// The root node itself is not shown; only its children become top-level menus.
		IMenu menuRoot = getUlcRequestContext().getMenuTreeProvider().getRoot();
		List topLevelMenus = menuRoot.getChildren();
		// Passing null as the parent menu tells traverse it is at the top level.
		traverse(_menuBar, null, topLevelMenus);

		_dynamicMenus = new HashMap();

		// The anonymous panel hands the menu bar to the panel-controller machinery as this
		// controller's component.
		_panel = new AbstractPanel() {
			public ULCComponent getComponent() {
				return _menuBar;
			}
		};
	}

	/**
	 * Pre-order traversal.
	 */
	protected void traverse(ULCMenuBar inMenuBar, ULCMenu inMenu, List inMenuSiblings) {
		for (int i = 0; i < inMenuSiblings.size(); i++) {
			IMenu menuTreeElement = (IMenu) inMenuSiblings.get(i);
			MenuType type = menuTreeElement.getType();
			// At the top level only MENU nodes are accepted and anything else throws; below it, a
			// node of any other type is skipped without error.
			if (inMenu == null) {
				if (!MenuType.MENU.equals(type)) {
					throw new IllegalArgumentException("elements below tree root must be of type MENU: " +
					                                   menuTreeElement);
				} else {
					ULCMenu ulcMenu = new ULCMenu();
					configureMenu(ulcMenu, menuTreeElement);
					inMenuBar.add(ulcMenu);
					// Each child subtree is built before the next sibling, so menu order follows
					// tree order.
					traverse(inMenuBar, ulcMenu, menuTreeElement.getChildren());
				}
			} else {
				if (MenuType.SEPARATOR.equals(type)) {
					inMenu.addSeparator();
				} else if (MenuType.MENU_ITEM.equals(type)) {
					ULCMenuItem ulcMenuItem = new ULCMenuItem();
					configureMenu(ulcMenuItem, menuTreeElement);
					inMenu.add(ulcMenuItem);
				} else if (MenuType.MENU.equals(type)) {
					ULCMenu ulcMenu = new ULCMenu();
					configureMenu(ulcMenu, menuTreeElement);
					inMenu.add(ulcMenu);
					traverse(inMenuBar, ulcMenu, menuTreeElement.getChildren());
				}
			}
		}
	}

	/**
	 * The colour is looked up again for each item; a null colour leaves the item's default
	 * background.
	 */
	private static void configureMenu(final ULCMenuItem inUlcMenuItem, IMenu inMenu) {
		String name = inMenu.getId().uniqueString();
		String text = inMenu.getText();
		Color background = getMenuBarColor();
		Character mnemonic = inMenu.getMnemonic();
		String accelerator = inMenu.getAccelarator();
		IconId icon = inMenu.getIcon();
		final ICommand command = inMenu.getCommand();
		inUlcMenuItem.setName(name);
		inUlcMenuItem.setText(text);
		if (background != null) {
			inUlcMenuItem.setBackground(background);
		}
		if (mnemonic != null) {
			inUlcMenuItem.setMnemonic(mnemonic);
		}
		if (icon != null) {
			inUlcMenuItem.setIcon((ULCIcon) (icon.getIcon()));
		}
		if (accelerator != null) {
			// Only leaf items get a keystroke; a ULCMenu is skipped even when the node has an
			// accelerator.
			if (!(inUlcMenuItem instanceof ULCMenu)) {
				inUlcMenuItem.setAccelerator(CarinaUlcUtilities.getKeyStroke(accelerator));
			}
		}

		if (command != null) {
			// Commands that implement IButtonAware wire themselves to the item, as ShowHelpCommand
			// does, and get no action listener, so this code never calls their execute.
			if (command instanceof IButtonAware) {
				((IButtonAware) command).handle(inUlcMenuItem);
			} else {
				inUlcMenuItem.addActionListener(new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						command.execute();
					}
				});
			}
			// An AbstractBaseCommand takes the item's unique name as its id.
			if (command instanceof AbstractBaseCommand) {
				((AbstractBaseCommand) command).setId(name);
			}
		}
	}
	/**
	 * Adding under a key already in use first removes that key's old menus. The new menus go right
	 * after the menu named inRelativeToMenu. If no menu has that name they go at the end, unless
	 * the name is "LEADING", in which case index stays -1 and they start at position 0. For
	 * example, with 3 menus and an unknown name, index is 2 and the first new menu lands at 3.
	 */
	public void addMenus(Object inKey, List inMenus, String inRelativeToMenu) {
		initIfNeeded();
		removeMenus(inKey);
		int index = -1;
		for (int i = 0; i < _menuBar.getMenuCount(); i++) {
			ULCMenu menu = _menuBar.getMenu(i);
			if (menu != null && StringUtils.equals(menu.getName(), inRelativeToMenu)) {
				index = i;
				break;
			}
		}
		if (index == -1 && !"LEADING".equals(inRelativeToMenu)) {
			index = _menuBar.getMenuCount() - 1;
		}

		for (int i = 0; i < inMenus.size(); i++) {
			ULCMenu menu = (ULCMenu) inMenus.get(i);
			// The pre-increment places each menu right after the one before it, keeping the list's
			// order.
			_menuBar.add(menu, ++index);
		}
		// A copy is stored, so later changes to the caller's list do not change what removeMenus
		// takes off.
		_dynamicMenus.put(inKey, new ArrayList(inMenus));
	}

	public void removeMenus(Object inKey) {
		initIfNeeded();
		// An unknown key does nothing.
		if (_dynamicMenus.containsKey(inKey)) {
			List menus = (List) _dynamicMenus.get(inKey);
			for (int i = 0; i < menus.size(); i++) {
				ULCMenu menu = (ULCMenu) menus.get(i);
				_menuBar.remove(menu);
			}
			_dynamicMenus.remove(inKey);
		}
	}

	public boolean containsMenus(Object inKey) {
		initIfNeeded();
		boolean containsMenu = _dynamicMenus.containsKey(inKey);
		return containsMenu;
	}

	public List getMenus(Object inKey) {
		initIfNeeded();
		// An unknown key gives null here and the copy then throws NullPointerException, so check
		// containsMenus first.
		List menus = (List) _dynamicMenus.get(inKey);
		return new ArrayList(menus);
	}

	public List getKeys() {
		initIfNeeded();
		Set keys = _dynamicMenus.keySet();
		// The keys are copied into a new list, so a caller can add or remove menus while walking
		// it.
		return new ArrayList(keys);
	}

	/**
	 * This does not call initIfNeeded and is null before the panel is prepared.
	 */
	public ULCCarinaMenuBar getMenuBar() {
		return _menuBar;
	}

	private static Color getMenuBarColor() {
		ILookAndFeelManager lookAndFeelManager = ControllerHelper.getLookAndFeelManager();
		return lookAndFeelManager.getMenuBarColor();
	}

	private ULCCarinaMenuBar _menuBar;
	/**
	 * Maps each caller's key to the list of menus added to the bar for it.
	 */
	private Map _dynamicMenus;
}
