/*
 * A ZK button that either shows a drop-down menu of commands or runs a single command directly.
 * setCommands and appendCommands turn commands into menu items and submenus in one shared popup,
 * and a map records the component built for each command. A click or the down key refreshes each
 * item's enabled state and label from its command before the popup opens. A chosen item is posted
 * as an event to the contextual parent when one is set, and is run directly otherwise.
 * removeCommands detaches every item and disposes its command.
 */
package com.talbero.framework.zk.view;

import com.google.common.collect.Maps;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DummyAbstractCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.SubMenuAbstractCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.FrameworkIcons;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.IdSpace;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Menuseparator;

public class ZPopupMenuButton extends Button implements EventListener<Event>, IdSpace {

  /**
   * ZK popup position: the menu opens below the button, aligned to its start edge.
   */
  private static final String POSITION_POPUP = "after_start";
  private static final String ATTR_DROPDOWN = "dropdown";

  /**
   * One popup holds all items, separators and submenus, and it is reused across every append and
   * removal.
   */
  private Menupopup _popup;
  /**
   * When set, menu selections are posted to this component instead of being run directly.
   */
  private Component _contextualParent;
  /**
   * Maps each command to its Menuitem, or to its Menu for submenu commands; nested sub-commands
   * have entries of their own, so the size counts them too.
   */
  private Map<IBaseCommand, Component> _commandMap;
  /**
   * Separators are tracked apart from the command map so that removeCommands can detach them.
   */
  private List<Menuseparator> _separators = new ArrayList<>();

  public ZPopupMenuButton() {
    super();
    _popup = new Menupopup();
    _commandMap = Maps.newHashMap();
    // Starts disabled; setCommands and appendCommands enable it once at least one command is
    // mapped.
    super.setDisabled(true);
    super.setPopup(_popup);
    super.setAutodisable("self");
    setMultiActionDisplay();
    // "#down" makes the down-arrow key fire ON_CTRL_KEY, which opens the menu the same way a click
    // does.
    super.setCtrlKeys("#down");
    // Cancelling the popup returns keyboard focus to the button.
    _popup.addEventListener(Events.ON_CANCEL, inEvent -> focus());

  }

  private void setMultiActionDisplay() {
    // Existing listeners are cleared first, so leaving single-command mode removes the listener
    // that runs the command directly.
    clearEventHandlers();
    super.setClientAttribute(ATTR_DROPDOWN, "true");
    super.addEventListener(Events.ON_CTRL_KEY, this);
    super.addEventListener(Events.ON_CLICK, this);
  }

  public void setContextualParent(Component inContextualParent) {
    _contextualParent = inContextualParent;
  }

  @Override
  public void onEvent(Event inEvent) {

    // Enabled state and labels are recomputed on every open, so command changes made since the
    // last open are shown.
    configureItemEnabledness();

    _popup.setParent(getParent());
    _popup.open(this,POSITION_POPUP);
  }

  private void configureItemEnabledness() {
    // Only Menuitem entries are updated; Menu entries for submenus are left as they are.
    for (Entry<IBaseCommand, Component> iBaseCommandComponentEntry : _commandMap.entrySet()) {
      Component component = iBaseCommandComponentEntry.getValue();
      if (component instanceof Menuitem) {
        Menuitem menuitem = (Menuitem) component;
        menuitem.setDisabled(!iBaseCommandComponentEntry.getKey().isEnabled());
        String newCommandLabel = iBaseCommandComponentEntry.getKey().getLabel();
        // The item is redrawn only when its label actually changed.
        if (!StringUtils.equals(menuitem.getLabel(), newCommandLabel)) {
          menuitem.setLabel(newCommandLabel);
          menuitem.invalidate();
        }
		// The defaults passed here are false for a missing accessAllowed and true for a missing
		// businessAccessAllowed. Example: an enabled command whose item has accessAllowed false
		// ends up disabled.
		Boolean accessAllowed = AttributeUtils.getAttributeAsBooleanOrDefault(menuitem.getAttribute("accessAllowed"), false);
		Boolean businessAccessAllowed = AttributeUtils.getAttributeAsBooleanOrDefault(menuitem.getAttribute("businessAccessAllowed"), true);
		// These checks can only disable an item; they never re-enable one that its command
		// disabled.
		if(!menuitem.isDisabled() && (accessAllowed == false || businessAccessAllowed == false)){
			menuitem.setDisabled(true);
		}
      }
    }
  }

  public Map<IBaseCommand, Component> getCommandMap() {
    // Returns a copy, so callers cannot change the internal map, but the components inside it are
    // the live ones.
    return Maps.newHashMap(_commandMap);
  }

  /**
   * Adds the map's values after any existing entries, in the map's iteration order. A null map
   * adds nothing but still redraws the button.
   */
  public void appendCommands(Map<String, IBaseCommand> inCommands) {

    if (inCommands != null) {
      setMultiActionDisplay();
      List<IBaseCommand> commands = new ArrayList<>(inCommands.values());
      this.createMenuItems(commands);
      // Checks the whole map, so an empty batch still enables the button if earlier commands
      // exist.
      if (!_commandMap.isEmpty()) {
        setDisabled(false);
        addEventListener(Events.ON_CLICK, this);
      }

    }
    invalidate();

  }

  /**
   * Adds entries after any existing ones instead of replacing them, so call removeCommands first
   * to replace them. The list must not be null.
   */
  public void setCommands(List<IBaseCommand> inCommands) {

    setMultiActionDisplay();
    this.createMenuItems(inCommands);
    if (!_commandMap.isEmpty()) {
      setDisabled(false);
    }
    invalidate();

  }

  /**
   * Removes every click and down-key listener, including ones added by other code, not only this
   * button's own.
   */
  private void clearEventHandlers() {
    for (Iterator<EventListener<? extends Event>> inListenerIterator = getEventListeners(Events.ON_CLICK).iterator(); inListenerIterator
        .hasNext(); ) {
      inListenerIterator.next();
      inListenerIterator.remove();
    }
    for (Iterator<EventListener<? extends Event>> inListenerIterator = getEventListeners(Events.ON_CTRL_KEY).iterator(); inListenerIterator
        .hasNext(); ) {
      inListenerIterator.next();
      inListenerIterator.remove();
    }
  }

  public void setSingleCommandMode(boolean inSingleCommandMode) {
    // Example: one plain command gives a size of 1 and turns the button into a direct action. A
    // submenu command with two children gives a size of 3, so the dropdown stays.
    if (_commandMap.size() == 1 && inSingleCommandMode) {
      setClientAttribute(ATTR_DROPDOWN, null);
      final IBaseCommand soleCommand = _commandMap.keySet().iterator().next();
      // This also drops the down-key listener, so in this mode only a click runs the command.
      clearEventHandlers();
      addEventListener(Events.ON_CLICK, inEvent -> executeMenuCommand(soleCommand));
      this.setLabel(soleCommand.getLabel());
    } else {
      setMultiActionDisplay();
    }

    invalidate();
  }

  public void removeCommands() {
    if (_commandMap == null) {
      return;
    }
    for (Entry<IBaseCommand, Component> iBaseCommandComponentEntry : _commandMap.entrySet()) {
      Component component = iBaseCommandComponentEntry.getValue();
      // Detaching a Menu also removes its nested items, which their own entries then detach again.
      component.detach();
      // Each command is disposed here, so it must not be reused after removal.
      iBaseCommandComponentEntry.getKey().dispose();
    }
    for (Menuseparator separator : _separators) {
      separator.detach();
    }
    _separators.clear();

    _commandMap.clear();
  }

  private void createMenuItems(@NotNull List<IBaseCommand> inCommands) {

    // A separator divides a non-empty new batch from the entries already present.
    if (!_commandMap.isEmpty() && !inCommands.isEmpty()) {
      Menuseparator separator = new Menuseparator();
      separator.setParent(_popup);
      _separators.add(separator);
    }

    Map<String, Menupopup> subMenus = Maps.newHashMap();

    for (IBaseCommand command : inCommands) {
      // A SHOW_ACTIVE command (matched ignoring case) gets a separator placed just before it at
      // the top level, even when the command itself ends up inside a submenu.
      if (Objects.nonNull(command.getUserAction()) && command.getUserAction().equalsIgnoreCase(FrameworkUserActions.SHOW_ACTIVE.getName())) {
        Menuseparator separator = new Menuseparator();
        separator.setParent(_popup);
        _separators.add(separator);
      }
      // Commands that name a parent menu are held back for the second pass, so their submenu
      // exists whatever the list order.
      UserAction parentUserAction = (UserAction) command.getAttribute("parentMenuUserAction");
      if (parentUserAction != null) {
        continue;
      }
      // A DummyAbstractCommand yields an empty submenu that receives children only from the second
      // pass.
      if (command instanceof DummyAbstractCommand) {
        final Menu submenu = new Menu(command.getLabel());
        Menupopup menuPopup = new Menupopup();
        menuPopup.setParent(submenu);
        submenu.setParent(_popup);
        _commandMap.put(command, submenu);
        // Keyed by the upper-cased user action, which must therefore be non-null for both submenu
        // kinds.
        subMenus.put(command.getUserAction().toUpperCase(), menuPopup);
      } else if (command instanceof SubMenuAbstractCommand) {
        final Menu submenu = new Menu(command.getLabel());
        Menupopup menuPopup = new Menupopup();

        menuPopup.setParent(submenu);
        submenu.setParent(_popup);
        _commandMap.put(command, submenu);
        subMenus.put(command.getUserAction().toUpperCase(), menuPopup);
        // Built-in sub-commands go straight into this submenu; null entries and entries with an
        // empty label are skipped.
        if (((SubMenuAbstractCommand) command).getSubMenuCommands() != null) {
          for (IBaseCommand iBaseCommand : ((SubMenuAbstractCommand) command).getSubMenuCommands()) {
            if (iBaseCommand != null) {
              if (!StringUtils.isEmpty(iBaseCommand.getLabel())) {
                final Menuitem menuItem = new Menuitem(iBaseCommand.getLabel());
                addMenuItem(iBaseCommand, menuItem, menuPopup);
              }
            }
          }
        }
      } else {
        final Menuitem menuitem = new Menuitem(command.getLabel());
        addMenuItem(command, menuitem, _popup);
      }
    }

    // Each held-back command goes into the submenu whose key exactly equals its parent's name. The
    // lookup does not upper-case the name, and the parent must be in this same batch, or the popup
    // looked up is null.
    for (IBaseCommand command : inCommands) {
      UserAction parentUserAction = (UserAction) command.getAttribute("parentMenuUserAction");
      if (parentUserAction != null) {
        final String name = parentUserAction.getName();
        Menupopup menuPopup = subMenus.get(name);
        final Menuitem menuitem = new Menuitem(command.getLabel());
        addMenuItem(command, menuitem, menuPopup);
      }
    }
  }

  private void addMenuItem(IBaseCommand inCommand, Menuitem inMenuitem, Menupopup inMenuPopup) {
    if (inCommand.getUserAction() != null) {
      // The user action doubles as the component id, so it must be unique within the item's ID
      // space.
      inMenuitem.setId(inCommand.getUserAction());
    }
    if (inCommand.getIconId() != null) {
      inMenuitem.setImage(inCommand.getIconId());
    }
    // An icon object takes precedence over an icon id: its CSS class is applied, and the image
    // becomes a transparent placeholder.
    if (inCommand.getIcon() != null) {
      inMenuitem.setSclass(inCommand.getIcon().getCssClass());
      inMenuitem.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
    }
	// Copied onto the item so that configureItemEnabledness can read it at each open; it is false
	// when the command has none.
	inMenuitem.setAttribute("accessAllowed", AttributeUtils.getAttributeAsBooleanOrDefault(inCommand.getAttribute("accessAllowed"), false));
    inMenuitem.setAttribute("command", inCommand);
    inMenuitem.addEventListener(Events.ON_CLICK, inEvent -> executeMenuCommand(inCommand));
    inMenuitem.setParent(inMenuPopup);
    // Counts every child, separators and submenus included. Example: a popup holding 26 children
    // gets the scrolling class.
    if (inMenuPopup.getChildren().size() > 25) {
      inMenuPopup.setClass("popupScrollAuto");
    }
    // Sub-commands get their own map entries, so they are refreshed and disposed just like
    // top-level ones.
    _commandMap.put(inCommand, inMenuitem);
  }

  private void executeMenuCommand(IBaseCommand inCommand) {
    if (_contextualParent != null) {
      // postEvent queues the event, so the command runs when the contextual parent handles
      // onActionClick, not during this call.
      Events.postEvent("onActionClick", _contextualParent, inCommand);
    } else {
      FrameworkPresentationUtils.executeBaseCommand(inCommand);
    }
  }

  public Menupopup getEmbeddedPopup() {
    return _popup;
  }

  /**
   * Returns the commands whose Menuitem is currently enabled, as last set by
   * configureItemEnabledness; submenu entries are left out.
   */
  public List<IBaseCommand> getEnabledActionCommands() {
    List<IBaseCommand> commandList = new ArrayList<>();

    if (getCommandMap() != null && !getCommandMap().isEmpty()) {
      final Map<IBaseCommand, Component> commandMap = getCommandMap();
      if (!commandMap.isEmpty()) {
        for (Entry<IBaseCommand, Component> commandComponentEntry : commandMap.entrySet()) {
          Component menuComp = commandComponentEntry.getValue();
          if (menuComp instanceof Menuitem) {
            boolean isMenuDisabled = ((Menuitem) menuComp).isDisabled();
            if (!isMenuDisabled) {
              IBaseCommand command =  commandComponentEntry.getKey();
              commandList.add(command);
            }
          }
        }
      }
    }
    // Sorted by label, ignoring case; any pair involving a null label compares as equal.
    commandList.sort((inCommand1, inCommand2) -> {
      if (inCommand1.getLabel() != null && inCommand2.getLabel() != null) {
        return inCommand1.getLabel().compareToIgnoreCase(inCommand2.getLabel());
      } else {
        return 0;
      }
    });
    return commandList;
  }
}
