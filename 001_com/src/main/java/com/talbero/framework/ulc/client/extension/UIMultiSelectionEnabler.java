/*
 * Enables or disables registered targets by how many indices a list selection model has selected.
 * A target is enabled only while the enablingable flag is set and the count lies between the
 * minimum and the maximum, inclusive; the defaults, 1 and Integer.MAX_VALUE, mean at least one
 * selected. After state initialisation, each selection change and each setter call recomputes the
 * state and pushes it to every target.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.util.IEnablingSource;
import com.solvozo.base.client.util.IEnablingTarget;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables and disables targets based on the number of selected indices
 * in the underlying selection model.
 */
public final class UIMultiSelectionEnabler extends UIProxy implements IEnablingSource, ListSelectionListener {
  private final List _enablingTargets = new ArrayList();
  /**
   * Must be set before postInitializeState(), which registers on it; every count reads from it.
   */
  private ListSelectionModel _selectionModel = null;
  private int _minimumCount = 1;
  private int _maximumCount = Integer.MAX_VALUE;
  private boolean _enablingable = true;

  public void setSelectionModel(ListSelectionModel inSelectionModel) {
    _selectionModel = inSelectionModel;
  }

  public void setMinimumCount(int inMinimumCount) {
    _minimumCount = inMinimumCount;
    // While initial state is still being set the update is skipped; postInitializeState()
    // schedules one once all values are in.
    if (!isInitializingState()) {
      updateTargets();
    }
  }

  public void setMaximumCount(int inMaximumCount) {
    _maximumCount = inMaximumCount;
    if (!isInitializingState()) {
      updateTargets();
    }
  }

  public void setEnablingable(boolean inEnablingable) {
    _enablingable = inEnablingable;
    if (!isInitializingState()) {
      updateTargets();
    }
  }

  protected void postInitializeState() {
    super.postInitializeState();
    _selectionModel.addListSelectionListener(this);
    // Defers the first update to a later pass of the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        updateTargets();
      }
    });
  }

  public void addTarget(IEnablingTarget inComponent) {
    _enablingTargets.add(inComponent);
    // A new target takes the current state at once instead of waiting for the next selection
    // change.
    inComponent.setEnabled(isEnabling());
  }

  public void removeTarget(IEnablingTarget inComponent) {
    // A removed target keeps whatever enabled state it last had.
    _enablingTargets.remove(inComponent);
  }

  public boolean isEnabling() {
    int selectedRowCount = getSelectedRowCount();
    return _enablingable && selectedRowCount >= _minimumCount && selectedRowCount <= _maximumCount;
  }

  public int getSelectedRowCount() {
    int minIndex = _selectionModel.getMinSelectionIndex();
    int maxIndex = _selectionModel.getMaxSelectionIndex();

    // An empty selection reports -1 for both bounds and counts as 0. Otherwise the indices from
    // the lowest to the highest selected are scanned; for a selection of 2, 3 and 7 the loop
    // checks 2 through 7 and returns 3.
    if (minIndex == -1 || maxIndex == -1) {
      return 0;
    } else {
      int count = 0;

      for (int index = minIndex; index <= maxIndex; index++) {
        if (_selectionModel.isSelectedIndex(index)) {
          count++;
        }
      }

      return count;
    }
  }

  public void valueChanged(ListSelectionEvent inEvent) {
    updateTargets();
  }

  public void updateTargets() {
    boolean enabling = isEnabling();
    // Loops over a snapshot array, so a target added or removed while targets are being updated
    // does not change this pass.
    IEnablingTarget[] targets = (IEnablingTarget[]) _enablingTargets.toArray(new IEnablingTarget[ _enablingTargets.size()]);
    for (int i = 0; i < targets.length; i++) {
      IEnablingTarget target = targets[i];
      target.setEnabled(enabling);
    }
  }
}
