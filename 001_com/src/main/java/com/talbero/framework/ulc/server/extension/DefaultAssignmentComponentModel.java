/*
 * Keeps two value lists, left and right, and notifies registered listeners with an
 * AssignmentDataEvent after each change. Move methods transfer values between the sides, and add
 * methods append to one side. Set and replace methods rebuild a side and report a whole-contents
 * change that carries no values. The lists are copied on construction and on every read, so
 * callers can change them only through these methods. Listeners are called synchronously, in the
 * order they were registered.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.server.extension.event.AssignmentDataEvent;
import com.talbero.framework.ulc.server.extension.event.IAssignmentDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultAssignmentComponentModel implements IAssignmentComponentModel {

  /**
   * Ordered values of the left side; duplicates can occur, since the add and move methods append
   * without checking.
   */
  private final List _leftValues;

  private final List _rightValues;

  /**
   * Registered IAssignmentDataListener instances in registration order, kept free of duplicates by
   * addAssignmentDataListener.
   */
  private final List _listeners;

  public DefaultAssignmentComponentModel() {
    this(Collections.emptyList(), Collections.emptyList());
  }

  public DefaultAssignmentComponentModel(List inLeftValues, List inRightValues) {
    // Both lists are copied, so later changes to the caller's lists do not reach the model.
    _leftValues = new ArrayList(inLeftValues);
    _rightValues = new ArrayList(inRightValues);
    _listeners = new ArrayList();
  }
/*
 The Implementation of the interface methods
 */

  @Override
  @NotNull
  public List getLeftValues() {
    // Returns a fresh copy on each call; changing it neither changes the model nor notifies
    // listeners.
    return new ArrayList(_leftValues);
  }

  @Override
  @NotNull
  public List getRightValues() {
    return new ArrayList(_rightValues);
  }

  @Override
  public void moveLeft(List inValues) {
    if (inValues.isEmpty()) { // Nothing was changed, no need to notify the listeners
      return;
    }

    // Values are appended to the left even if they were not on the right; removeAll then drops
    // every occurrence on the right. For example, left [a], right [b, b, c], moving [b] gives left
    // [a, b] and right [c].
    _leftValues.addAll(inValues);
    _rightValues.removeAll(inValues);

    // event type 3: values added to the left side
    final AssignmentDataEvent event = new AssignmentDataEvent(this, 3, inValues);
    fireContentsChanged(event);

  }

  @Override
  public void moveRight(List inValues) {
    if (inValues.isEmpty()) { // Nothing was changed, no need to notify the listeners
      return;
    }

    _rightValues.addAll(inValues);
    _leftValues.removeAll(inValues);

    // event type 2: values added to the right side
    final AssignmentDataEvent event = new AssignmentDataEvent(this, 2, inValues);
    fireContentsChanged(event);
  }

  @Override
  public void setLeftValues(List inValues) {
    // Skips only when both the old and new lists are empty. Any other call fires, even with
    // unchanged contents, and the event carries no values, so listeners must reread the lists.
    if (inValues.isEmpty() && _leftValues.isEmpty()) {
      return;
    }
    _leftValues.clear();
    _leftValues.addAll(inValues);

    // event type 1: whole contents changed
    final AssignmentDataEvent event = new AssignmentDataEvent(this, 1, null);
    fireContentsChanged(event);

  }

  @Override
  public void setRightValues(List inValues) {
    if (inValues.isEmpty() && _rightValues.isEmpty()) {
      return;
    }
    _rightValues.clear();
    _rightValues.addAll(inValues);

    final AssignmentDataEvent event = new AssignmentDataEvent(this, 1, null);
    fireContentsChanged(event);
  }

  /**
   * Replaces both sides and fires a single whole-contents event, even when both sides stay empty,
   * unlike the one-sided setters.
   */
  protected void setValues(List inLeftValues, List inRightValues) {

    _leftValues.clear();
    _leftValues.addAll(inLeftValues);

    _rightValues.clear();
    _rightValues.addAll(inRightValues);

    final AssignmentDataEvent event = new AssignmentDataEvent(this, 1, null);
    fireContentsChanged(event);

  }

  /**
   * Appends to the left only; unlike moveLeft, the right side is left as it is.
   */
  public void addLeftValues(List inValues) {
    if (inValues.isEmpty()) { // Nothing was changed, no need to notify the listeners
      return;
    }

    _leftValues.addAll(inValues);

    final AssignmentDataEvent event = new AssignmentDataEvent(this, 3, inValues);
    fireContentsChanged(event);
  }

  public void addRightValues(List inValues) {
    if (inValues.isEmpty()) { // Nothing was changed, no need to notify the listeners
      return;
    }

    _rightValues.addAll(inValues);

    final AssignmentDataEvent event = new AssignmentDataEvent(this, 2, inValues);
    fireContentsChanged(event);
  }

  public void replaceLeftValues(List inValues) {

    // The old left values go back to the right, and then the new ones are taken off it. For
    // example, left [a, b], right [c], input [b, c] gives right [c, a, b], then [a], and left [b,
    // c].
    _rightValues.addAll(_leftValues);
    _rightValues.removeAll(inValues);

    _leftValues.clear();
    _leftValues.addAll(inValues);

    // Fired every time, even for an empty input.
    final AssignmentDataEvent event = new AssignmentDataEvent(this, 1, null);
    fireContentsChanged(event);
  }

  public void replaceRightValues(List inValues) {

    _leftValues.addAll(_rightValues);
    _leftValues.removeAll(inValues);

    _rightValues.clear();
    _rightValues.addAll(inValues);

    final AssignmentDataEvent event = new AssignmentDataEvent(this, 1, null);
    fireContentsChanged(event);
  }


/*
 The data listeners related methods
 */

  public void fireContentsChanged(AssignmentDataEvent inEvent) {
    // Walks the live listener list, so a listener must not add or remove listeners inside its
    // callback, or the ArrayList iterator fails.
    for (Iterator i = _listeners.iterator(); i.hasNext();) {
      final IAssignmentDataListener listener = (IAssignmentDataListener) i.next();
      listener.assignmentsChanged(inEvent);
    }
  }

  @Override
  public void addAssignmentDataListener(IAssignmentDataListener inListener) {
    // The contains check keeps each listener registered once, so it receives each event once.
    if (!_listeners.contains(inListener)) {
      _listeners.add(inListener);
    }
  }

  @Override
  public void removeAssignmentDataListener(IAssignmentDataListener inListener) {
    // Removing a listener that is not registered does nothing.
    _listeners.remove(inListener);
  }

  @Override
  public String toString() {
    return "LEFT: " + _leftValues + " RIGHT: " + _rightValues;
  }

}
