/*
 * Builds a ZK menu bar from two model trees: the navigation tree of the current request context
 * and a standard menu tree from the menu tree provider. The standard tree is turned into ZK menus
 * once, in the constructor, and re-added after the navigation menus each time the bar is filled.
 * afterCompose walks the navigation tree into groups kept in _mainMenus, shows the first group,
 * adds the standard menus and stores the bar in the window session under "MENU_BAR". Clicking an
 * entry in a group's anchoring main menu swaps the bar to another group. updateMenuTree,
 * removeMenuItem and rebuildMenuTree change the shown tree later, and all of them depend on the
 * NAVIGATION_ID attributes set while building.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.menu.AbstractMenu;
import com.talbero.framework.ulc.server.application.menu.AbstractMenuTreeProvider;
import com.talbero.framework.ulc.server.application.menu.IMenu;
import com.talbero.framework.ulc.server.application.menu.IMenuTreeProvider;
import com.talbero.framework.ulc.server.application.menu.MenuType;
import com.talbero.framework.ulc.server.application.navigation.AbstractMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.BeanBasedMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.zk.event.ShowHelpCommand;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Menuseparator;
import org.zkoss.zul.impl.LabelImageElement;

/**
 *
 * Menubar for ZK rendering.
 *
 */
public class ZMenubar extends Menubar implements AfterCompose {

  /**
   * Attribute key under which configureMenu stores the model position; insertDefaultMenu compares
   * its value with PREPEND to split prepended menus from appended ones.
   */
  private static final String POSITION = "position";
  private static final String PREPEND = "PREPEND";

  /**
   * Style class added to every anchoring main menu by createMainMenu; insertDefaultMenu looks for
   * it on the first child so that prepended standard menus land after that anchor.
   */
  private static final String SCLASS_TOP_MENU = "top-level-menu";
  private static final Logger LOGGER = Logger.getLogger(ZMenubar.class);

  /**
   * One list per level-1 navigation node that has children: element 0 is its anchoring main menu,
   * then each level-2 menu with children, in tree order. Click listeners created by createMainMenu
   * look these lists up by index.
   */
  private final List<List<Menu>> _mainMenus = new ArrayList<>();
  /**
   * Top-level standard menus, built once; every insertDefaultMenu call reparents these same Menu
   * instances rather than building new ones.
   */
  private final List<Menu> _standardZkMenus;

  public ZMenubar() {
    // The cast makes the constructor throw ClassCastException if the provider is not an
    // AbstractMenuTreeProvider; the overridable getMenuTreeProvider runs before subclass fields
    // are initialised.
    AbstractMenuTreeProvider defaultMenuProvider = (AbstractMenuTreeProvider) this.getMenuTreeProvider();

    List<AbstractMenu> standardMenus = defaultMenuProvider.getRoot().getChildren();
    this._standardZkMenus = buildStandardMenu(new ArrayList<>(), null, standardMenus);
  }

  /**
   * Configure the Menu object with the provided information.
   *
   * @param inZkMenuItem zk Menu to be configured
   * @param inMenu       menu model object
   */
  private static void configureMenu(final LabelImageElement inZkMenuItem, final IMenu inMenu) {
    // Deal with item label
    final String name = inMenu.getId().uniqueString();
    // The label gets its mnemonic character underlined by ZFrameworkUtils.underLineMenuLabel, and
    // this text is also what removeMenuItem later compares.
    final String text = ZFrameworkUtils.underLineMenuLabel(inMenu.getText(), inMenu.getMnemonic());

    inZkMenuItem.setLabel(text);

    // Deal with mnemonic
    final Character mnemonic = inMenu.getMnemonic();
    final String accelerator = inMenu.getAccelarator();
    final IconId icon = inMenu.getIcon();
    final String commandId = inMenu.getCommandRefId();

    // The ZK id comes from the model id's unique string; ZK rejects a duplicate id within one ID
    // space, so model ids here need to be unique.
    inZkMenuItem.setId(name);
    // Stored for insertDefaultMenu, which treats the value PREPEND differently from every other
    // value, null included.
    inZkMenuItem.setAttribute(POSITION, inMenu.getPosition());

    if (mnemonic != null) {
      inZkMenuItem.setAttribute("mnemonic", mnemonic);
    }

    // Deal with accelerator
    if (accelerator != null) {
      inZkMenuItem.setAttribute("accelerator", accelerator);
      inZkMenuItem.setWidgetAttribute("shortcutlabel", accelerator);
      // With an accelerator the "shortcut" mold is used and the accelerator text is shown as a
      // shortcut label.
      inZkMenuItem.setMold("shortcut");
    }

    // Deal with menu / menuitem icon
    if (icon != null) {
      setMenuIcon(inZkMenuItem, icon);
    }

    // Deal with command
    if (commandId != null) {
      // We check if the command is "help", we handle this separately from
      // all other commands.

      Object bean = FrameworkPresentationUtils.getBeanIfDefined(commandId);
      // A help command gets no click listener here; the item is only stored in the window session
      // under MENU_HELP_ITEM.
      if (bean instanceof ShowHelpCommand) {
        ZFrameworkUtils.getWindowSession().put("MENU_HELP_ITEM", inZkMenuItem);
      } else {
        // Click and Enter (ON_OK) both run the same command through
        // ZFrameworkUtils.executeCommand, passing the item and the command id.
        inZkMenuItem.setAttribute("commandId", commandId);
        inZkMenuItem.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
          @Override
          public void onEvent(Event inEvent) throws Exception {
            ZFrameworkUtils.executeCommand(inZkMenuItem, commandId);
          }
        });
        inZkMenuItem.addEventListener(Events.ON_OK, new EventListener<Event>() {
          @Override
          public void onEvent(Event inEvent) throws Exception {
            ZFrameworkUtils.executeCommand(inZkMenuItem, commandId);
          }
        });
      }
    }
  }

  /**
   * Set icon for the given menu item.
   *
   * @param inZkMenuItem menu item for which to set the icon.
   * @param inIcon the new icon.
   */
  private static void setMenuIcon(final LabelImageElement inZkMenuItem, @NotNull IconId inIcon) {
    // The image is a transparent 16x16 placeholder; the visible icon comes from the CSS class,
    // which replaces any existing sclass instead of adding to it.
    inZkMenuItem.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());

    final String cssClass = inIcon.getCssClass();

    if (cssClass != null) {
      inZkMenuItem.setSclass(cssClass);
    }
  }

  /**
   * Removes the first direct Menuitem child whose label equals inMenuLabel and returns true. When
   * the match sits inside a nested Menupopup it is still removed by the recursive call, but that
   * result is ignored, so the method returns false.
   */
  private static boolean removeMenuItem(Menupopup inParent, @NotNull String inMenuLabel) {
    if (inParent != null) {
      for (Component child : inParent.getChildren()) {
        if (child instanceof Menuitem && inMenuLabel.equals(((Menuitem) child).getLabel())) {
          inParent.removeChild(child);
          return true;
        } else if (child instanceof Menupopup) {
          removeMenuItem((Menupopup) child, inMenuLabel);
        }
      }
    }

    return false;
  }

  /**
   * Searches depth-first through the popups of nested Menus and stops at the first Menuitem whose
   * NAVIGATION_ID equals the given id, returning true; false when inParent is null or nothing
   * matches.
   */
  private static boolean removeMenuItemByNavId(Menupopup inParent, @NotNull NavigationId inMenuItemNavigationId) {
    if (inParent != null) {
      for (Component child : inParent.getChildren()) {
        if (child instanceof Menuitem && inMenuItemNavigationId.equals(child.getAttribute("NAVIGATION_ID"))) {
          inParent.removeChild(child);
          return true;
        } else if (child instanceof Menu && !child.getChildren().isEmpty()) {
          if (removeMenuItemByNavId(((Menu) child).getMenupopup(), inMenuItemNavigationId)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  public List<Menu> getStandardZkMenus() {
    // Only the list is read-only; the Menu components in it are the live ones attached to the bar.
    return Collections.unmodifiableList(this._standardZkMenus);
  }

  /**
   * Gets the menu tree provider.
   *
   * @return tree provider of the current request context
   */
  protected IMenuTreeProvider getMenuTreeProvider() {
    // The context is looked up on each call, so the provider belongs to whatever request is
    // current at that moment.
    return ZkRequestContextFactory.currentZkRequestContext().getMenuTreeProvider();
  }

  /**
   * Gets the navigation tree provider.
   *
   * @return tree provider of the current request context
   */
  protected INavigationTreeProvider getNavigationTreeProvider() {
    // Also resolved per call; afterCompose and rebuildMenuTree use it to get the navigation root.
    return ZkRequestContextFactory.currentZkRequestContext().getNavigationTreeProvider();
  }

  /**
   * Rebuild the menu shown on the ui.
   */
  public void rebuildMenuTree() {
    // Groups and bar children are cleared first; otherwise afterCompose would append a second copy
    // of every group and the index-based switching in createMainMenu would point at stale groups.
    // The standard menus are not rebuilt.
    _mainMenus.clear();
    this.getChildren().clear();

    afterCompose();
  }

  /**
   * Finds the menu for inParentNavigationId in any group, then looks among inRootNavigation's
   * direct children for an entry whose underlined label equals inNewMenuName, adding it at level
   * inMenuLevel + 1. Example: inMenuLevel 1 gives level 2; a matching leaf becomes a Menuitem in
   * that menu's popup, and a matching node with children joins the group list instead, because
   * level 2 is below 3.
   */
  public boolean updateMenuTree(INavigation inRootNavigation,
                                int inMenuLevel,
                                NavigationId inParentNavigationId, String inNewMenuName, IBaseCommand inBaseCommand) {
    boolean updated = false;

    final Menu levelMenu = findSecondLevelMenu(inParentNavigationId);

    if (levelMenu != null) {
      // modify the currently shown main menu to include the new menu items.
      List<AbstractMutableNavigation> menus = inRootNavigation.getChildren();

      for (List<Menu> mainMenu : _mainMenus) {
        // Start level and desired level are the same value, so every root child is a candidate;
        // the target popup is the same on each pass, and only the group passed to addMidLevelMenu
        // changes.
        updated = updateMenuItem(levelMenu.getMenupopup(),
                     menus,
                     inMenuLevel + 1,
                     mainMenu,
                     inMenuLevel + 1,
                     inNewMenuName,
                     inBaseCommand);

        if (updated) {
          // Stop. As soon as the item was added, we are done.
          break;
        }
      }
    }

    return updated;
  }

  /**
   * Removes, by navigation id, an item anywhere below the group menu found for
   * inParentNavigationId; returns false when that menu is not found.
   */
  public boolean removeMenuItem(int inMenuLevel, NavigationId inParentNavigationId, NavigationId inMenuItemNavigationId) {
    boolean removed = false;

    final Menu levelMenu = findSecondLevelMenu(inParentNavigationId);

    if (levelMenu != null) {
      removed = removeMenuItemByNavId(levelMenu.getMenupopup(), inMenuItemNavigationId);
    }

    return removed;
  }

  /**
   * Builds the navigation menus into _mainMenus, shows the first group, then adds the standard
   * menus; rebuildMenuTree clears the state before calling this again.
   */
  public void afterCompose() {
    INavigationTreeProvider treeProvider = this.getNavigationTreeProvider();
    INavigation root = treeProvider.getRoot();
    List<AbstractMutableNavigation> menus = root.getChildren();

    // The walk starts at level 0 with no parent popup and no group; buildMenuTree creates the
    // groups itself at level 1.
    buildMenuTree(null, menus, 0, null);

    // insert the first second-level menu only
    if (!_mainMenus.isEmpty()) {
      // Only the first group is attached now; the others stay detached until an entry of the main
      // menu is clicked.
      List<Menu> levelOne = _mainMenus.get(0);

      // When only one main menu exists, its anchoring main menu is skipped and only its cascading menus are shown.
      boolean skip = _mainMenus.size() == 1;

      for (Menu menu : levelOne) {
        // With a single group the anchoring main menu at index 0 is left out; with several groups
        // it is shown so the user can switch.
        if (skip) {
          skip = false;
          continue;
        }

        menu.setParent(this);
      }
    }

    // Standard menus go after the navigation menus; insertDefaultMenu decides which of them are
    // moved to the front.
    insertDefaultMenu(_standardZkMenus);
    // Publishes this bar in the window session under "MENU_BAR".
    ZFrameworkUtils.getWindowSession().put("MENU_BAR", this);
  }

  /**
   * Level rules: level 0 nodes produce nothing and only recurse; a level 1 node with children
   * starts a group; a level 2 node with children joins the current group; deeper nodes with
   * children nest in the parent popup. inParent is null at levels 1 and 2, so leaves and
   * separators there are created with no parent.
   */
  private void buildMenuTree(Menupopup inParent, List<AbstractMutableNavigation> inMenus, int inLevel, List<Menu> inGroup) {
    for (AbstractMutableNavigation menu : inMenus) {
      List<AbstractMutableNavigation> subMenus = menu.getChildren();

      // if level is 1 and there are children of the current menu,
      // then add a new main menu, which will be used to group the row of cascading menus
      // similar to a tab group.

      if ((inLevel == 1) && !subMenus.isEmpty()) {
        List<Menu> groupMenus = new ArrayList<>();

        // Add the main menu, which will anchor the row of cascading menus.
        final Menu firstMenu = createMainMenu(menu, inMenus);
        groupMenus.add(firstMenu);

        buildMenuTree(null, subMenus, inLevel + 1, groupMenus);
        // The group is added only after the recursion, so _mainMenus order follows the order of
        // level-1 nodes that have children.
        _mainMenus.add(groupMenus);

        continue;
      }

      // A node whose text is exactly "separator" becomes a Menuseparator and its children are not
      // visited.
      if ("separator".equals(menu.getText())) {
        Menuseparator separator = new Menuseparator();
        separator.setParent(inParent);
        continue;
      }

      final String text = ZFrameworkUtils.underLineMenuLabel(menu.getText(), menu.getMnemonic());

      // Level 0 nodes pass the current group on unchanged to their children.
      if (inLevel == 0) {
        buildMenuTree(null, subMenus, inLevel + 1, inGroup);
        continue;
      }

      if (!subMenus.isEmpty()) {
        addMidLevelMenu(inParent, inLevel, inGroup, menu, subMenus, text);
      } else {
        final Menuitem item = new Menuitem();
        // This attribute is what removeMenuItemByNavId matches on when an item is removed later.
        item.setAttribute("NAVIGATION_ID", menu.getId());

        String commandId = null;
        if (menu instanceof BeanBasedMutableNavigation) {
          // Handle command execution.
          commandId = ((BeanBasedMutableNavigation) menu).getCommandBeanRef();
        }
        // A leaf at FUNCTIONAL_MODULE level is skipped; the item already created is never
        // attached.
        if (menu.getLevel().equals(NavigationLevel.FUNCTIONAL_MODULE)) {
          LOGGER.warn("Menu Item " + menu + " does not have any children and so it will not be displayed." +
              "  Please review your custom menus for security, a child node may be being removed because the user does not have" +
              " permission to see it.");
          continue;
        }

        // createLeafNodeData attaches the item and builds its argument map; addLeafNode then adds
        // the click action.
        final Map<String, Object> args = createLeafNodeData(inParent, menu, text, item);

        addLeafNode(menu, item, commandId, args);
      }
    }
  }

  private void addMidLevelMenu(Menupopup inParent,
                               int inLevel,
                               List<Menu> inGroup,
                               AbstractMutableNavigation inMenu,
                               List<AbstractMutableNavigation> inSubMenus,
                               String inText) {
    // Creates a Menu for a node with children; its popup is filled by recursing one level deeper
    // into inSubMenus.
    final Menu menuUi = new Menu();

    menuUi.setAttribute("NAVIGATION_ID", inMenu.getId());
    menuUi.setLabel(inText);

    IconId icon = inMenu.getIcon();

    if (icon != null) {
      setMenuIcon(menuUi, icon);
    }

    // Add only the top-level menu to the menu bar.
    if (inLevel < 3) {
      // Menus added to the group are parented to the bar only when their group is shown; deeper
      // menus are attached to the parent popup right away and get the child-menu indicator class.
      inGroup.add(menuUi);
    } else {
      menuUi.setParent(inParent);
      menuUi.setClass("hasChildMenusIndicator");
    }

    // The popup is created in both cases, so the node's children always have a container.
    final Menupopup popup = new Menupopup();
    popup.setParent(menuUi);

    buildMenuTree(popup, inSubMenus, inLevel + 1, inGroup);
  }

  /**
   * Sets label, parent and icon on the leaf item and returns the arguments its command receives
   * when clicked.
   */
  private Map<String, Object> createLeafNodeData(Menupopup inParent, AbstractMutableNavigation inMenu, String inText, Menuitem inItem) {
    inItem.setLabel(inText);
    inItem.setParent(inParent);

    IconId icon = inMenu.getIcon();

    if (icon != null) {
      setMenuIcon(inItem, icon);
    }

    // create arguments for command execution.
    final Map<String, Object> sessionArg = (Map<String, Object>) Sessions.getCurrent().getAttributes().get("redirectArgs");
    // A copy of the session's "redirectArgs" (or an empty map) is made, so each item gets its own
    // map and later puts by the listeners do not change the session map.
    final Map<String, Object> args = sessionArg != null ? new HashMap<String, Object>(sessionArg) : new HashMap<String, Object>();

    // The command gets this bar's ID space owner as UI parent and the underlined label.
    args.put("uiParent", this.getSpaceOwner());
    args.put("label", inText);

    return args;
  }

  /**
   * Chooses the item's action by the first that applies: a command bean id, then a variform id,
   * then a command object on the navigation node. If none applies, or the bean id is unknown, the
   * item gets no listener.
   */
  private void addLeafNode(final AbstractMutableNavigation inMenu,
                           final Menuitem inItem,
                           String inCommandId,
                           final Map<String, Object> inArgs) {
    // The following invokes an command defined in a spring configured bean, which then launches
    // another form.
    if (inCommandId != null) {
      // The command manager is a session-local bean, so commands resolve per session.
      final AbstractCommandManager commandMgr = (AbstractCommandManager) ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean("commandManager");
      final IBaseCommand icommand = commandMgr.getCommand(inCommandId);

      if (icommand != null) {
        // The navigation's destination wins; when it is null, NONE is used for
        // AbstractNoUiCommand, the command's own destination for other AbstractBaseCommand types,
        // and null otherwise.
        DestinationEnum destination = inMenu.getDestination();
        if (destination == null && icommand instanceof AbstractNoUiCommand) {
          //assume NONE for bean commands
          destination = DestinationEnum.NONE;
        } else if (destination == null && icommand instanceof AbstractBaseCommand) {
          destination = icommand.getDestination();
        }
        icommand.setDestination(destination);

        inItem.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
          @Override
          public void onEvent(Event inEvent) {
            // The node name is set on both command and arguments at click time, just before
            // FrameworkPresentationUtils runs the command.
            icommand.setAttribute("nodeNavigationId", inMenu.getId().getName());
            inArgs.put("nodeNavigationId", inMenu.getId().getName());
            FrameworkPresentationUtils.executeBaseCommand(icommand, inArgs);
          }
        });
      }
    }
    // The following invokes an variform defined in a spring configured bean, which then launches
    // another form in a dialog.
    else if (inMenu.getVariformId() != null) {
      final String variformId = inMenu.getVariformId();
      inItem.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
        @Override
        public void onEvent(Event inEvent) {
          // A new VariformUiCommand is made on each click, so clicks share no command state;
          // failures are logged and passed to MessageUtils.handleException.
          final VariformUiCommand command = new VariformUiCommand(variformId);
          command.setDestination(inMenu.getDestination());
          try {
            inArgs.put("modalDialog", Boolean.FALSE);
            command.setAttribute("nodeNavigationId", inMenu.getId().getName());
            command.execute(inArgs);
          } catch (Exception e) {
            LOGGER.error("Command execution failed: " + e.getMessage(), e);
            MessageUtils.handleException(e);
          }
        }
      });
    }

    // The following invokes a plain Ulc command class, which then launches
    // another form in a dialog.
    else if (inMenu.getCommand() != null) {
      final IBaseCommand icommand = (IBaseCommand) inMenu.getCommand();
      if (icommand != null) {
        // The destination is set once at build time; each click sets the node name and executes,
        // with the same error handling as the variform case.
        icommand.setDestination(inMenu.getDestination());
        inItem.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
          @Override
          public void onEvent(Event inEvent) {
            try {
              icommand.setAttribute("nodeNavigationId", inMenu.getId().getName());
              icommand.execute(inArgs);
            } catch (Exception e) {
              LOGGER.error("Command execution failed: " + e.getMessage(), e);
              MessageUtils.handleException(e);
            }
          }
        });
      }
    }
  }

  /**
   * Linear search over every group, anchoring main menus included, returning the first menu whose
   * NAVIGATION_ID equals the id, or null.
   */
  public Menu findSecondLevelMenu(NavigationId inNavigationId) {
    for (List<Menu> menus : _mainMenus) {
      for (Menu menu : menus) {
        if (inNavigationId.equals(menu.getAttribute("NAVIGATION_ID"))) {
          return menu;
        }
      }
    }

    return null;
  }

  /**
   * Looks only at inMenus itself, without recursing, and matches on the underlined label, so
   * inDesiredMenuText has to include any mnemonic markup. Returns true once something has been
   * added.
   */
  private boolean updateMenuItem(Menupopup inParent,
                                 List<AbstractMutableNavigation> inMenus,
                                 int inLevel,
                                 List<Menu> inGroup,
                                 int inDesiredLevel,
                                 String inDesiredMenuText, IBaseCommand inBaseCommand) {
    // Desired levels below 2 are refused, since levels 0 and 1 build groups rather than popup
    // entries.
    if (inDesiredLevel < 2) {
      return false;
    }

    for (AbstractMutableNavigation menu : inMenus) {
      List<AbstractMutableNavigation> subMenus = menu.getChildren();

      if ("separator".equals(menu.getText())) {
        continue;
      }

      final String text = ZFrameworkUtils.underLineMenuLabel(menu.getText(), menu.getMnemonic());

      if ((inLevel == inDesiredLevel) && inDesiredMenuText.equals(text)) {
        if (!subMenus.isEmpty()) {
          addMidLevelMenu(inParent, inLevel, inGroup, menu, subMenus, text);
          return true;
        } else {
          final Menuitem item;

          // remove existing menu item
          removeMenuItem(inParent, text);

          item = new Menuitem();
          item.setAttribute("NAVIGATION_ID", menu.getId());

          String commandId = null;
          if (menu instanceof BeanBasedMutableNavigation) {
            // Handle command execution.
            commandId = ((BeanBasedMutableNavigation) menu).getCommandBeanRef();
          }

          if (menu.getLevel().equals(NavigationLevel.FUNCTIONAL_MODULE)) {
            LOGGER.warn("Menu Item " + menu + " does not have any children and so it will not be displayed." +
                "  Please review your custom menus for security, a child node may be being removed because the user does not have" +
                " permission to see it.");
            // Returns false here, after the old item has already been removed.
            return false;
          }

          final Map<String, Object> args = createLeafNodeData(inParent, menu, text, item);
          // A caller-supplied command replaces the node's own action: the destination comes from
          // the node, the command's attributes are copied into the arguments at build time, and
          // the click runs it through the command manager.
          if (inBaseCommand != null) {
            final AbstractCommandManager commandMgr = (AbstractCommandManager) ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean("commandManager");
            final IBaseCommand command = inBaseCommand;
            command.setDestination(menu.getDestination());
            args.putAll(command.getAttributes());
            item.addEventListener(Events.ON_CLICK,
                new EventListener<Event>() {
                  public void onEvent(Event inEvent) {
                    try {
                      commandMgr.execute(command, args);
                    } catch (Exception e) {
                      LOGGER.error("Command execution failed: " + e.getMessage(), e);
                      MessageUtils.handleException(e);
                    }
                  }
                });
          } else {
            addLeafNode(menu, item, commandId, args);
          }

          return true;
        }
      }
    }

    return false;
  }

  /**
   * Builds a group's anchoring menu; its popup lists every sibling that has children, and clicking
   * one shows that sibling's group.
   */
  private Menu createMainMenu(AbstractMutableNavigation inCurrentMenu,
                              List<AbstractMutableNavigation> inMenus) {
    final Menu main = new Menu();
    main.setAttribute("NAVIGATION_ID", inCurrentMenu.getId());

    // Make menu icon transparent.
    main.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());

    // The icon is used without a null check here, so every level-1 node with children needs an
    // icon.
    final String mainCssClass = inCurrentMenu.getIcon().getCssClass();

    if (mainCssClass != null) {
      main.setSclass(mainCssClass);
    }

    final Menupopup popup = new Menupopup();
    popup.setParent(main);

    String[] icons = new String[inMenus.size()];

    int i = 0;

    for (final AbstractMutableNavigation menu : inMenus) {
      if (!menu.getChildren().isEmpty()) {
        final Menuitem item = new Menuitem();
        final String label = ZFrameworkUtils.underLineMenuLabel(menu.getText(), menu.getMnemonic());
        item.setLabel(label);
        item.setParent(popup);

        icons[i] = menu.getIcon().getName();

        // Make menu icon transparent.
        item.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());

        final String cssClass = menu.getIcon().getCssClass();

        if (cssClass != null) {
          item.setSclass(cssClass);
        }

        // The index counts only siblings with children. Example: siblings A (with children), B
        // (leaf), C (with children) give A index 0 and C index 1, matching the order in which
        // their groups were added.
        final Integer index = i++;

        item.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
          @Override
          public void onEvent(Event inEvent) {
            // The bar is emptied and the chosen group is attached whole, anchor included, before
            // the standard menus are added again.
            getChildren().clear();

            if (!_mainMenus.isEmpty()) {
              final List<Menu> level = _mainMenus.get(index);

              for (Menu menu : level) {
                menu.setParent(ZMenubar.this);
              }
            }

            insertDefaultMenu(_standardZkMenus);
          }
        });
      }
    }

    // The marker class is what insertDefaultMenu checks on the first child.
    main.setSclass(main.getSclass() + " " + SCLASS_TOP_MENU);
    return main;
  }

  /**
   * Turns the standard menu tree into ZK components. At the root (inMenu null) every element must
   * be MENU, or IllegalArgumentException is thrown, and each becomes a list entry. Deeper elements
   * go into the popup of their parent menu, and nested menus are not added to the list.
   */
  private List<Menu> buildStandardMenu(ArrayList<Menu> inList, Menu inMenu, List<AbstractMenu> inStandardMenus) {
    Menupopup popup = new Menupopup();
    popup.setParent(inMenu);

    for (AbstractMenu menuTreeElement : inStandardMenus) {
      final MenuType type = menuTreeElement.getType();

      if (inMenu == null) {
        if (MenuType.MENU.equals(type)) {
          Menu zkMenu = new Menu();
          configureMenu(zkMenu, menuTreeElement);
          inList.add(zkMenu);
          buildStandardMenu(inList, zkMenu, menuTreeElement.getChildren());
        } else {
          throw new IllegalArgumentException("elements below tree root must be of type MENU: " + menuTreeElement);
        }

        continue;
      }

      if (MenuType.SEPARATOR.equals(type)) {
        Menuseparator separator = new Menuseparator();
        separator.setParent(popup);
      } else if (MenuType.MENU_ITEM.equals(type)) {
        Menuitem zkMenuItem = new Menuitem();
        zkMenuItem.setParent(popup);
        configureMenu(zkMenuItem, menuTreeElement);
      } else if (MenuType.MENU.equals(type)) {
        Menu zkMenu = new Menu();
        // A nested menu stores its parent ZK menu's id as NAVIGATION_ID, not a NavigationId
        // object.
        zkMenu.setAttribute("NAVIGATION_ID", inMenu.getId());
        zkMenu.setParent(popup);

        configureMenu(zkMenu, menuTreeElement);
        buildStandardMenu(inList, zkMenu, menuTreeElement.getChildren());
      }
    }

    return inList;
  }

  // inserts the default menus: "PREPEND" ones before the first menu (after a leading top-level menu),
  // the remaining ones at the end.
  private void insertDefaultMenu(List<Menu> inDefaultMenus) {
    // Menus are inserted as they come when the bar is empty. Otherwise each PREPEND menu goes
    // before the child at index 0 or 1, and that child is looked up again for each insert.
    // Example: children [Main, X], defaults [P1 (PREPEND), D, P2 (PREPEND)] give [Main, P2, P1, X,
    // D].
    if (inDefaultMenus != null && !inDefaultMenus.isEmpty()) {
      final List<Menu> children = this.getChildren();

      if (children.isEmpty()) {
        inDefaultMenus.forEach(inMenu -> inMenu.setParent(this));
      } else {
        final boolean isFirstChildTopLevelMenu = StringUtils.defaultString(children.get(0).getSclass()).contains(SCLASS_TOP_MENU);
        final int indexToInsertPrependDefaultMenusBefore = isFirstChildTopLevelMenu ? 1 : 0;

        final List<Menu> prependMenus = inDefaultMenus.stream().filter(menu -> PREPEND
            .equals(menu.getAttribute(POSITION))).collect(Collectors.toList());
        prependMenus.forEach(inMenu -> this.insertBefore(inMenu, children.size() > indexToInsertPrependDefaultMenusBefore
            ? children.get(indexToInsertPrependDefaultMenusBefore) : null));

        final List<Menu> appendedMenus = inDefaultMenus.stream().filter(menu -> !PREPEND
            .equals(menu.getAttribute(POSITION))).collect(Collectors.toList());
        appendedMenus.forEach(inMenu -> inMenu.setParent(this));
      }
    }
  }
}
