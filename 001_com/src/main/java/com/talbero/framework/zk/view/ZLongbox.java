/*
 * A long-integer input box that adapts the ZK Longbox to the Carina adapter-widget interface.
 * newInstance takes the component id from the field usage, limits input to 18 characters, passes
 * any widget subtype to the client, and applies any initial value. The generic setValue accepts
 * only Long or null and logs any other type. validate turns ZK's WrongValueException into a field
 * BizViolation that names the rejected text. Carina listeners are attached to the ZK events
 * onChange, onOK and onChanging, or to a name converted by ZViewHelper.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Longbox;

/**
 * The ZK equivalent for the Carina Long Widget.
 */


public class ZLongbox extends Longbox implements AfterCompose, IAdapterWidget {

  /**
   * Build a new widget with the given field usage and initial value.
   *
   * @param inFieldUsage The field usage that specifies field id and help popup.
   * @param inInitValue  Initial value.
   * @return the long widget.
   */
  public static ZLongbox newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Long inInitValue) {
    ZLongbox zl = new ZLongbox();
    zl.setAttribute("FIELD_USAGE", inFieldUsage);
    zl.setMetafieldId(inFieldUsage.getFieldId());
    zl.setId(inFieldUsage.getFieldId());
    // Eighteen characters keep any typed number within long range, since 999999999999999999 is
    // below Long.MAX_VALUE of 9223372036854775807.
    zl.setMaxlength(18);
    if (inFieldUsage.getWidgetSubType() != null) {
      // The subtype name is sent to the browser as a client data attribute named "subtype".
      zl.setClientDataAttribute("subtype", inFieldUsage.getWidgetSubType().getName());
    }
    if(inInitValue != null) {
      zl.setValue(inInitValue);
    }
    return zl;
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
    this._createLabel = inCreateLabel;
  }

  public void onCreate(Event inEvent) {
  }

  /**
   * After composition, the metafield id is applied again as the component id, and a label is
   * created only when the create-label setting is exactly "force".
   */
  public void afterCompose() {
    if (getMetafieldId() != null) {
      this.setId(getMetafieldId());
      if ("force".equals(_createLabel)) {
        ZFrameworkUtils.processLabel(this, null, true);
      }
    }
  }

  /**
   * Sets the tool tip text for this widget.
   *
   * @param inText the tool tip text
   */
  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }

  /**
   * Returns the Long held by the box, or null when it is empty.
   */
  public Object getConvertedValue() {
    return getValue();
  }

  public String getUiValue() {
    if (getValue() != null) {
      return getValue().toString();
    }
    return null;
  }

  @Override
  public void setValue(Object inValue, boolean inSuppressNotification) {
    try {
      // Null clears the box. A boxed Integer is not a Long, so passing one throws
      // ClassCastException, which is logged while the current value stays unchanged.
      this.setValue((Long) inValue);
    } catch (ClassCastException e) {
      LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
    }
  }

  public void setCssClass(String inCssClass) {
    this.setSclass(inCssClass);
  }

  public void setEnabled(boolean inEnable) {
    // Enabled is the inverse of ZK's disabled flag, and isEnabled reads it back the same way.
    this.setDisabled(!inEnable);
  }

  public void setRequired(boolean inRequired) {
    // Required handling is delegated to ZValidationUtils.
    ZValidationUtils.setRequired(this, inRequired);
  }

  public void validate() throws BizViolation {
    try {
      // Reading the target value makes ZK check the typed text and throw WrongValueException when
      // it is not a valid long or breaks a constraint.
      getTargetValue();
    } catch (WrongValueException ex) {
      String msg = ex.getMessage();
      // The reported value is the text after the message's last space, ending just before its
      // last period, or at the end of the message when no period follows that space. For
      // "bad value abc1." that yields "abc1".
      int start = msg.lastIndexOf(' ') + 1;
      int end = msg.lastIndexOf('.');
      Object value = msg.substring(start, end < start ? msg.length() : end);
      // The violation carries the metafield id and the extracted text, and it is thrown to the
      // caller in place of the ZK exception.
      BizViolation createFieldViolation = BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, null,
          MetafieldIdFactory.valueOf(getMetafieldId()), value);
      throw createFieldViolation;
    }
  }

  public void addFormValueListener(ICarinaFormValueListener inListener) {
    // Form value listeners run on onChange, which fires once the user commits an edit.
    this.addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
  }

  public void addEnterKeyListener(ICarinaEventListener inListener) {
    // Enter-key listeners run on onOK.
    this.addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
  }

  public void removeFormValueListener(ICarinaFormValueListener inListener) {
    this.removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
  }

  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    _carinaWidget = inCarinaWidget;
  }

  /**
   * A null listener and event types that ZViewHelper cannot map are both ignored.
   */
  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    if (inCarinaEventListener != null) {
      String eventName = inCarinaEventListener.getEventType();
      eventName = ZViewHelper.getConvertedEventName(eventName);
      if (eventName != null) {
        this.addEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
      }
    }
  }

  /**
   * Uses the same mapping as addEventListener, so a listener is removed under the event name it
   * was added with.
   */
  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    String eventName = inCarinaEventListener.getEventType();
    eventName = ZViewHelper.getConvertedEventName(eventName);
    if (eventName != null) {
      this.removeEventListener(eventName, (EventListener) inCarinaEventListener.getNativeListener());
    }
  }

  public boolean isEnabled() {
    return !this.isDisabled();
  }

  /**
   * Selecting the text after focusing lets the user's typing replace the current number.
   */
  public boolean requestFocus() {
    this.setFocus(true);
    this.select();
    return true;
  }

  public void dispose() {

  }

  /**
   * Sends the event synchronously to this box's listeners; an unmapped name defaults to onChange.
   */
  public void handleEvent(String inEventName) {
    String eventName = inEventName;
    eventName = ZViewHelper.getConvertedEventName(eventName);
    if (eventName == null) {
      eventName = Events.ON_CHANGE;
    }
    Event event = new Event(eventName, this, null);
    Events.sendEvent(event);
  }

  public ICarinaWidget getParentCarinaWidget() {
    return _carinaWidget;
  }

  @Override
  public void addChangeEnablerFunctionality() {
    // Only a concrete CarinaWidget parent gets a change-enabler listener, attached to onChanging
    // so that it reacts while the user types rather than on commit.
    if (_carinaWidget instanceof CarinaWidget) {
      this.addEventListener(Events.ON_CHANGING, ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
    }
  }

  private String _metafieldId;

  private String _createLabel;

  private ICarinaWidget _carinaWidget;

  private static final Logger LOGGER = Logger.getLogger(ZLongbox.class);

}
