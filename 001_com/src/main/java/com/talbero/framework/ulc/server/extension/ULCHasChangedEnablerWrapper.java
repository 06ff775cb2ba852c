/*
 * Has-changed enabler that also records its sources in its own list and keeps an explicit enabled
 * flag. Sources go into both that list and the inherited enabler. Targets are not kept at all, so
 * the target methods do nothing and getTargetList returns null.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.presentation.ui.ICarinaComponent;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedSource;
import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.util.ArrayList;
import java.util.List;

public class ULCHasChangedEnablerWrapper extends ULCHasChangedEnabler implements ICarinaHasChangedEnabler {

  public void setEnabledState(boolean inEnable) {
    // true turns enabling on, and false calls reset instead. The flag records the argument either
    // way.
    if (inEnable) {
      setEnabling(true);
    } else {
      reset();
    }
    _enabledState = inEnable;
  }

  public void addSource(ICarinaHasChangedSource inCarinaHasChangedSource) {
    _hasChangedSourceList.add(inCarinaHasChangedSource);
    // The source must also implement IHasChangedSource, or this cast throws after the list has
    // already been changed.
    add((IHasChangedSource) inCarinaHasChangedSource);
  }

  public void removeSource(ICarinaHasChangedSource inCarinaHasChangedSource) {
    // Removes only the first match from the list, which can hold duplicates when a source is added
    // twice.
    _hasChangedSourceList.remove(inCarinaHasChangedSource);
    remove((IHasChangedSource) inCarinaHasChangedSource);
  }

  public boolean isEnabledState() {
    return _enabledState;
  }

  public List<ICarinaHasChangedSource> getHasChangedSourceList() {
    // Returns the live list, so any changes a caller makes affect it directly.
    return _hasChangedSourceList;
  }

  //--- Targets are not tracked

  public void addTarget(ICarinaComponent inCarinaComponent) {
    //no-op
  }

  public void removeTarget(ICarinaComponent inCarinaComponent) {
    //no-op
  }

  /**
   * Callers must handle null here rather than an empty list.
   */
  public List<ICarinaComponent> getTargetList() {
    //no targets are kept
    return null;
  }

  //--- Members

  private boolean _enabledState;
  private List<ICarinaHasChangedSource> _hasChangedSourceList = new ArrayList<ICarinaHasChangedSource>();
}
