/*
 * Keeps the form's buttons keyed by user action in two insertion-ordered maps, one per pane, and
 * mirrors every add and remove onto the button processor. Right-pane buttons use the processor's
 * plain add and remove calls, while left-pane buttons use its special-button calls. Each add first
 * removes any button already registered under the key, so a key sits in at most one pane. Lookups
 * search the right pane before the left. Every added button gets its key stored in its
 * "userAction" attribute, which getUserActionForButton reads back.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.util.UserAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.jetbrains.annotations.NotNull;

public final class FormButtonView implements IFormButtonView {

  /**
   * LinkedHashMap keeps insertion order, so the arrays built from these maps list buttons in the
   * order they were added.
   */
  private Map<UserAction, CarinaButton> _rightPaneButtonMap;

  /**
   * Entries here are registered with the processor as special buttons.
   */
  private Map<UserAction, CarinaButton> _leftPaneButtonMap;

  private IFormButtonProcessor _formButtonProcessor;

  public FormButtonView(IFormButtonProcessor inFormButtonProcessor) {
    _rightPaneButtonMap = new LinkedHashMap<>();
    _leftPaneButtonMap = new LinkedHashMap<>();
    _formButtonProcessor = inFormButtonProcessor;
  }

  @Override
  public int size() {
    return _rightPaneButtonMap.size() + _leftPaneButtonMap.size();
  }

  @Override
  public CarinaButton getButton(UserAction inKey) {
    // The right pane is checked first, and the result is null when the key is in neither map.
    CarinaButton button = _rightPaneButtonMap.get(inKey);
    if (button == null) {
      button = _leftPaneButtonMap.get(inKey);
    }
    return button;
  }

  @Override
  public CarinaButton[] getButtons() {
    Collection<CarinaButton> buttonColl = new ArrayList<>();
    buttonColl.addAll(_rightPaneButtonMap.values());
    buttonColl.addAll(_leftPaneButtonMap.values());
    // Right-pane buttons come before left-pane ones. size() matches the combined count because no
    // key is stored in both maps.
    return buttonColl.toArray(new CarinaButton[size()]);
  }

  @Override
  public CarinaButton[] getButtons(FormButtonPlacementEnum inPane) {
    if (FormButtonPlacementEnum.LEFT_PANE.equals(inPane)) {
      return _leftPaneButtonMap.values().toArray(new CarinaButton[_leftPaneButtonMap.size()]);
    } else if (FormButtonPlacementEnum.RIGHT_PANE.equals(inPane)) {
      return _rightPaneButtonMap.values().toArray(new CarinaButton[_rightPaneButtonMap.size()]);
    }

    // A null pane, or any value other than the two panes, gives null rather than an empty array.
    return null;
  }

  @Override
  public void addButton(@NotNull UserAction inKey, @NotNull CarinaButton inButton, FormButtonPlacementEnum inPlace) {
    // Removing first means that re-adding a key moves its button instead of leaving a stale entry
    // in the other pane or in the processor.
    removeButton(inKey);
    if (FormButtonPlacementEnum.LEFT_PANE.equals(inPlace)) {
      // A null relative button adds it with no anchor.
      _formButtonProcessor.addSpecialButton(inKey, inButton.getAdapterButton(), null);
      _leftPaneButtonMap.put(inKey, inButton);
    } else {
      _formButtonProcessor.addButton(inKey, inButton.getAdapterButton(), null);
      _rightPaneButtonMap.put(inKey, inButton);
    }
    inButton.setAttribute("userAction", inKey);
  }

  @Override
  public void addButton(@NotNull UserAction inKey, @NotNull CarinaButton inButton, CarinaButton inRelativeTo) {
    removeButton(inKey);
    if (inRelativeTo != null) {
      // The new button joins its anchor's pane. If the anchor is in neither map, placement is null
      // and the button goes to the right pane, still passing the anchor to the processor.
      FormButtonPlacementEnum placement = getButtonPlacement(inRelativeTo);

      if (FormButtonPlacementEnum.LEFT_PANE.equals(placement)) {
        _formButtonProcessor.addSpecialButton(inKey, inButton.getAdapterButton(), inRelativeTo.getAdapterButton());
        _leftPaneButtonMap.put(inKey, inButton);
      } else {
        _formButtonProcessor.addButton(inKey, inButton.getAdapterButton(), inRelativeTo.getAdapterButton());
        _rightPaneButtonMap.put(inKey, inButton);
      }

    } else {
      _formButtonProcessor.addButton(inKey, inButton.getAdapterButton(), null);
      _rightPaneButtonMap.put(inKey, inButton);
    }
    inButton.setAttribute("userAction", inKey);
  }

  @Override
  public void addButton(@NotNull UserAction inKey, @NotNull CarinaButton inButton, UserAction inRelativeTo) {
    // An unknown or null key gives a null anchor, so the button is added to the right pane with no
    // anchor.
    CarinaButton relativeToButton = getButton(inRelativeTo);
    addButton(inKey, inButton, relativeToButton);
  }

  @Override
  public void addButton(@NotNull UserAction inKey, @NotNull CarinaButton inButton) {
    // The cast selects the CarinaButton overload, because a bare null would match several
    // overloads.
    addButton(inKey, inButton, (CarinaButton) null);
  }

  @Override
  public void removeButton(UserAction inKey) {
    // An unknown key changes nothing.
    if (_rightPaneButtonMap.containsKey(inKey)) {
      _formButtonProcessor.removeButton(inKey);
      _rightPaneButtonMap.remove(inKey);
    } else if (_leftPaneButtonMap.containsKey(inKey)) {
      _formButtonProcessor.removeSpecialButton(inKey);
      _leftPaneButtonMap.remove(inKey);
    }
  }

  @Override
  public void removeAllButtons(FormButtonPlacementEnum inPane) {

    if(FormButtonPlacementEnum.RIGHT_PANE.equals(inPane)) {
      Iterator iter = _rightPaneButtonMap.keySet().iterator();
      while (iter.hasNext()) {
        UserAction userAction = (UserAction) iter.next();
        _formButtonProcessor.removeButton(userAction);
        // Removing through the iterator shrinks the map during the loop without the
        // ConcurrentModificationException that calling remove on the map would cause.
        iter.remove();
      }
    } else if (FormButtonPlacementEnum.LEFT_PANE.equals(inPane)) {
      Iterator iter = _leftPaneButtonMap.keySet().iterator();
      while (iter.hasNext()) {
        UserAction userAction = (UserAction) iter.next();
        _formButtonProcessor.removeSpecialButton(userAction);
        iter.remove();
      }
    }
  }

  @Override
  public void removeAllButtons(){
    removeAllButtons(FormButtonPlacementEnum.RIGHT_PANE);
    removeAllButtons(FormButtonPlacementEnum.LEFT_PANE);
  }

  @Override
  public UserAction getUserActionForButton(CarinaButton inButton) {
    // Buttons that were never added through this class have no such attribute, so null is returned
    // for them.
    if (inButton.getAttribute("userAction") != null) {
      return (UserAction) inButton.getAttribute("userAction");
    }
    return null;
  }

  @Override
  public FormButtonPlacementEnum getButtonPlacement(UserAction inKey) {
    if (_rightPaneButtonMap.containsKey(inKey)) {
      return FormButtonPlacementEnum.RIGHT_PANE;
    } else if (_leftPaneButtonMap.containsKey(inKey)) {
      return FormButtonPlacementEnum.LEFT_PANE;
    }

    return null;
  }

  @Override
  public FormButtonPlacementEnum getButtonPlacement(CarinaButton inButton) {
    // containsValue scans every entry and compares with equals, so the cost grows with the pane
    // size.
    if (_rightPaneButtonMap.containsValue(inButton)) {
      return FormButtonPlacementEnum.RIGHT_PANE;
    } else if (_leftPaneButtonMap.containsValue(inButton)) {
      return FormButtonPlacementEnum.LEFT_PANE;
    }

    return null;
  }

  public Map<UserAction, CarinaButton> getRightPaneButtonMap() {
    // This is a read-only view of the live map, so later adds and removes show through it.
    return MapUtils.unmodifiableMap(_rightPaneButtonMap);
  }

  public Map<UserAction, CarinaButton> getLeftPaneButtonMap() {
    return MapUtils.unmodifiableMap(_leftPaneButtonMap);
  }
}
