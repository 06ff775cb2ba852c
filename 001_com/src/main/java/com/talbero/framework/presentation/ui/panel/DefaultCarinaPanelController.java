/*
 * Holds the sub-panel commands and the attribute map for one panel. It also hands out a layout
 * strategy that it finds once and then keeps. The command map and the attribute map are both null
 * until first written, and most methods treat a null map as empty. getLayoutStrategy fetches the
 * "variformPanelLayoutStrategy" bean on first use and caches it under the "layoutStrategy"
 * attribute, and createComponents goes through that cache. Tab activation and deactivation events
 * are passed on to each sub-panel command's "uiManager" attribute, or its "controller" attribute
 * as a fallback.
 */
package com.talbero.framework.presentation.ui.panel;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ITabActivationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultCarinaPanelController implements ICarinaPanelController, ITabActivationListener {

  /**
   * Maps Variform Id to Variform Commands belonging to respective sub-panels of the current panel controlled by this
   * controller. Note: It is not necessary that a variform command belonging to another panel with different parent
   * panel controller be included here.
   */
  private Map<String, VariformUiCommand> _commands;

  /**
   * Null until the first write. setAttributes stores the caller's map itself rather than a copy,
   * so later setAttribute or mergeAttributes calls change that caller-owned map.
   */
  private Map<String, Object> _attributes;


  /**
   * {@inheritDoc}
   */
  @Override
  @Nullable
  public Object createComponents(@NotNull String inIncludedPanelVariformId, @NotNull Map<String, Object> inIncludedCommandAttributeMap) {
    // Layout is fully delegated to the strategy; on the first call this may trigger the bean
    // lookup in getLayoutStrategy.
    IPanelVariformUiCommandLayoutStrategy layoutStrategy = getLayoutStrategy();
    return layoutStrategy.layout(inIncludedPanelVariformId, inIncludedCommandAttributeMap);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Nullable
  public VariformUiCommand getCommandBelongingToSubPanel(@NotNull String inIncludedPanelVariformId) {
    // Returns null both when no command has ever been added and when the id has no entry.
    if (_commands == null) {
      return null;
    } else {
      return _commands.get(inIncludedPanelVariformId);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public List<VariformUiCommand> getAllCommandsBelongingToSubPanels() {
    // Calling this getter creates the empty command map as a side effect.
    if (_commands == null) {
      _commands = new HashMap<String, VariformUiCommand>();
    }

    // Returns a fresh list, so callers may change it without touching the map; its order follows
    // HashMap iteration and is not fixed.
    return new ArrayList<VariformUiCommand>(_commands.values());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addCommandBelongingToSubPanel(@NotNull String inBeanId,
                                            @NotNull VariformUiCommand inSubPanelVariformUiCommand) {
    if (_commands == null) {
      _commands = new HashMap<String, VariformUiCommand>();
    }

    // Adding a second command under the same id replaces the first one.
    _commands.put(inBeanId, inSubPanelVariformUiCommand);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public IPanelVariformUiCommandLayoutStrategy getLayoutStrategy() {
    // An attribute already stored under "layoutStrategy" takes precedence, so a caller can supply
    // its own strategy through setAttribute or mergeAttributes. A value of another type fails the
    // cast with ClassCastException.
    if (containsAttribute("layoutStrategy")) {
      return (IPanelVariformUiCommandLayoutStrategy) getAttribute("layoutStrategy");
    } else {
      final IPanelVariformUiCommandLayoutStrategy layoutStrategy = (IPanelVariformUiCommandLayoutStrategy)
              PresentationContextUtils.getRequestContext().getBean("variformPanelLayoutStrategy");
      // Caching the bean as an attribute means the lookup happens only once per controller, unless
      // setAttributes later swaps in a map without this key.
      setAttribute("layoutStrategy", layoutStrategy);
      return layoutStrategy;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addNecessaryParentAttributesToIncludedCommand(ICarinaPanelController inIncludedPanelController,
                                                            IBaseCommand inOutIncludedCommand) {
    //Default implementation does nothing.
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getAttribute(@NotNull String inAttributeName) {
    if (_attributes == null) {
      return null;
    } else {
      return _attributes.get(inAttributeName);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setAttributes(@NotNull Map<String, Object> inAttributes) {
    this._attributes = inAttributes;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public Map<String, Object> getAttributes() {
    // Creates the map on demand so callers can add entries directly to the returned map.
    if (_attributes == null) {
      _attributes = new HashMap<String, Object>();
    }
    return _attributes;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setAttribute(@NotNull String inName, Object inValue) {
    if (_attributes == null) {
      _attributes = new HashMap<String, Object>();
    }
    _attributes.put(inName, inValue);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean containsAttribute(@NotNull String inKeyName) {
    if (_attributes == null) {
      return false;
    } else {
      return _attributes.containsKey(inKeyName);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void mergeAttributes(@NotNull Map<String, Object> inAttributes) {
    // With no attributes yet, the incoming map is adopted as the store itself. The putAll below
    // then copies it onto itself, leaving its contents unchanged.
    if (_attributes == null) {
      _attributes = inAttributes;
    }
    // Incoming values overwrite existing attributes that have the same key.
    _attributes.putAll(inAttributes);
  }

  /**
   * Default empty implementation.
   */
  @Override
  public void dispose() {}

  /**
   * {@inheritDoc}
   */
  @Override
  public void onTabActivation(CarinaUIEvent inCarinaUIEvent) {
    notifyTabActivationState(inCarinaUIEvent, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onTabDeactivation(CarinaUIEvent inCarinaUIEvent) {
    notifyTabActivationState(inCarinaUIEvent, false);
  }

  /**
   * Notifies the ui manager (or, failing that, the controller) of each sub-panel command that is a tab activation
   * listener about tab activation/deactivation.
   *
   * @param inCarinaUIEvent the carinaUI ui event passed on to the listeners
   * @param inActivated     indicates active flag
   */
  protected void notifyTabActivationState(CarinaUIEvent inCarinaUIEvent, boolean inActivated) {
    // With no sub-panel commands registered, nothing is notified.
    if (_commands != null) {
      Set<Map.Entry<String, VariformUiCommand>> commandEntries = _commands.entrySet();
      for (Map.Entry<String, VariformUiCommand> entry : commandEntries) {
        VariformUiCommand cmd = entry.getValue();
        // "uiManager" is preferred; "controller" is tried only when "uiManager" is null. A value
        // that is null or not an ITabActivationListener is skipped silently.
        Object uiManager = cmd.getAttribute("uiManager");
        if (uiManager == null) {
          uiManager = cmd.getAttribute("controller");
        }
        if (uiManager instanceof ITabActivationListener) {
          // The flag chooses the callback: true goes to onTabActivation, false to
          // onTabDeactivation.
          if (inActivated) {
            ((ITabActivationListener) uiManager).onTabActivation(inCarinaUIEvent);
          } else {
            ((ITabActivationListener) uiManager).onTabDeactivation(inCarinaUIEvent);
          }
        }
      }
    }
  }
}
