/*
 * Adapts a ZK checkbox to the framework's widget interface: the value is read and written as a
 * Boolean, Carina listeners are attached through their native ZK listeners, and framework event
 * names are mapped to ZK events. newInstance builds it from a FieldUsage, using the field id as
 * both metafield id and component id; afterCompose reapplies that id and can force a label. An
 * extra indeterminate state is kept only on the server and shown through the "indeterminate"
 * sclass, and a real user check clears it.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;
import com.talbero.framework.zk.util.ZkComponentSclassUtils;

import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Checkbox;

public class ZCheckbox extends Checkbox implements AfterCompose, IAdapterWidget {

  private static final Logger LOGGER = Logger.getLogger(ZCheckbox.class);

  private String _metafieldId;
  private String _createLabel;
  private transient ICarinaWidget _carinaWidget;

  /**
   * A null initial value gives an unchecked box, since BooleanUtils.toBoolean(null) is false.
   */
  public static ZCheckbox newInstance(@NotNull FieldUsage inFieldUsage,
                                      @Nullable Boolean inInitValue) {
    ZCheckbox zc = new ZCheckbox();
    zc.setAttribute("FIELD_USAGE", inFieldUsage);
    zc.setMetafieldId(inFieldUsage.getFieldId());
    zc.setId(inFieldUsage.getFieldId());
    zc.setChecked(BooleanUtils.toBoolean(inInitValue));
    return zc;
  }

  public String getMetafieldId() {
    return _metafieldId;
  }

  public void setMetafieldId(String inMetafieldId) {
    _metafieldId = inMetafieldId;
  }

  public String getCreateLabel() {
    return _createLabel;
  }

  public void setCreateLabel(String inCreateLabel) {
    _createLabel = inCreateLabel;
  }

  /**
   * The label is only forced when the create label is exactly "force", and only if a metafield id
   * is set.
   */
  public void afterCompose() {
    if (getMetafieldId() != null) {
      setId(getMetafieldId());
      if ("force".equals(_createLabel)) {
        ZFrameworkUtils.processLabel(this, null, true);
      }
    }
  }

  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }

  public Object getConvertedValue() {
    return isChecked();
  }

  public String getUiValue() {
    return BooleanUtils.toStringTrueFalse(isChecked());
  }

  /**
   * A null value is ignored; a non-Boolean value throws ClassCastException, which is logged and
   * leaves the state unchanged.
   */
  public void setValue(Object inValue, boolean inSuppressNotification) {
    try {
      if (inValue != null) {
        this.setChecked((Boolean) inValue);
        if (!inSuppressNotification) {
          // A plain Event, not a CheckEvent, is sent synchronously, so onCheck below does not
          // clear the indeterminate state on programmatic sets.
          Event event = new Event("onCheck", this, null);
          Events.sendEvent(event);
        }
      }
    } catch (ClassCastException e) {
      LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage(), e);
    }
  }

  public void setCssClass(String inCssClass) {
    setSclass(inCssClass);
  }

  public void setRequired(boolean inRequired) {
  }

  public void validate() throws BizViolation {
  }

  public void addFormValueListener(ICarinaFormValueListener inListener) {
    // Form value changes map to the ZK onCheck event; the native listener must be a ZK
    // EventListener or the cast fails.
    this.addEventListener("onCheck", (EventListener) inListener.getNativeListener());
  }

  public void addEnterKeyListener(ICarinaEventListener inListener) {
    this.addEventListener("onOK", (EventListener) inListener.getNativeListener());
  }

  public void removeFormValueListener(ICarinaFormValueListener inListener) {
    this.removeEventListener("onCheck", (EventListener) inListener.getNativeListener());
  }

  /**
   * A null listener, or an event type with no ZK mapping, adds nothing.
   */
  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    if (inCarinaEventListener != null) {
      String eventName = inCarinaEventListener.getEventType();
      String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
      if (convertedEventName != null) {
        this.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
      }
    }
  }

  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    String eventName = inCarinaEventListener.getEventType();
    String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
    if (convertedEventName != null) {
      this.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
    }
  }


  public boolean isEnabled() {
    return !this.isDisabled();
  }

  public void setEnabled(boolean inEnable) {
    this.setDisabled(!inEnable);
  }

  public boolean requestFocus() {
    setFocus(true);
    // Returns true without checking whether focus was actually gained.
    return true;
  }

  public void dispose() {
  }

  /**
   * Unlike addEventListener, an unmapped name is not dropped but falls back to onChange.
   */
  public void handleEvent(String inEventName) {
    String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
    if(convertedEventName == null){
      convertedEventName = "onChange";
    }
    Event event = new Event(convertedEventName, this, null);
    Events.sendEvent(event);
  }


  public ICarinaWidget getParentCarinaWidget() {
    return _carinaWidget;
  }

  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    _carinaWidget = inCarinaWidget;
  }

  public void addChangeEnablerFunctionality() {
    // Only a concrete CarinaWidget parent gets the change-enabler listener; a null parent or
    // another ICarinaWidget type is skipped.
    if (_carinaWidget instanceof CarinaWidget) {
      this.addEventListener("onCheck", ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
    }
  }

  private boolean _indeterminate;

  public boolean isIndeterminate() {
    return _indeterminate;
  }

  public void setIndeterminate(boolean inIndeterminate) {
    // Unchanged values return early, so the sclass is added or removed only on a real transition.
    if (_indeterminate != inIndeterminate) {
      _indeterminate = inIndeterminate;
      if (inIndeterminate) {
        ZkComponentSclassUtils.addSclass(this, "indeterminate");
      } else {
        ZkComponentSclassUtils.removeSclass(this, "indeterminate");
      }
    }
  }

  /**
   * ZK calls this onCheck method for check events; only a user check clears indeterminate, while
   * unchecking keeps it.
   */
  public void onCheck(Event inEvent) {
    if (inEvent instanceof CheckEvent && ((CheckEvent) inEvent).isChecked()) {
      setIndeterminate(false);
    }
  }
}
