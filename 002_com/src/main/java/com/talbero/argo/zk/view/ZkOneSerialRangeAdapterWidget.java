/*
 * Provides a form widget that edits a serial range as a prefix text box and two number boxes, laid
 * out as "prefix : min - max" in a horizontal box. getConvertedValue joins the three parts into
 * one string, and setValue splits such a string back into the boxes. Every listener added or
 * removed, and every event fired through handleEvent, is applied to the container and to all three
 * child boxes alike. This lets a change in any one box reach the form. The no-argument constructor
 * creates no child boxes, so most other methods need the FieldUsage constructor to have run first.
 */
package com.talbero.argo.zk.view;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZTextbox;
import com.talbero.framework.zk.view.ZViewHelper;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Longbox;

public class ZkOneSerialRangeAdapterWidget extends Hbox implements IAdapterWidget {

  /**
   * Records the last value passed to setEnabled. It starts as true.
   */
  private boolean _enabled = true;

  private ZTextbox _prefixTextbox;
  
  private Longbox _rangeMinLongbox;
  
  private Longbox _rangeMaxLongbox;
  
  private String _metafieldId;

  private ICarinaWidget _carinaWidget;

  private static final String PREFIX_NAME = "prefix_";

  private static final String RANGEMIN_NAME = "rangeMin_";

  private static final String RANGEMAX_NAME = "rangeMax_";

  public ZkOneSerialRangeAdapterWidget() {
    super();
  }

  public ZkOneSerialRangeAdapterWidget(final @NotNull FieldUsage inFieldUsage) {
    super();
    // The field usage is stored as a component attribute, and its field id becomes the metafield
    // id.
    setHflex("min");
    setAttribute("FIELD_USAGE", inFieldUsage);
    setMetafieldId(inFieldUsage.getFieldId());

    _prefixTextbox = ZTextbox.newInstance(inFieldUsage, null, false);
    _prefixTextbox.setWidth("60px");
    // The prefix is limited to four characters, which matches the fixed four-character prefix that
    // setValue reads back.
    _prefixTextbox.setMaxlength(4);

    _rangeMinLongbox = new Longbox();
    _rangeMinLongbox.setWidth("80px");
    // Each bound is limited to seven digits, in both this box and the max box.
    _rangeMinLongbox.setMaxlength(7);

    _rangeMaxLongbox = new Longbox();
    _rangeMaxLongbox.setWidth("80px");
    _rangeMaxLongbox.setMaxlength(7);

    appendChild(_prefixTextbox);
    appendChild(new Label(":"));
    appendChild(_rangeMinLongbox);
    appendChild(new Label("-"));
    appendChild(_rangeMaxLongbox);

    _prefixTextbox.setSclass("zebra-field");
    _rangeMinLongbox.setSclass("zebra-field");
    _rangeMaxLongbox.setSclass("zebra-field");
  }

  public String getMetafieldId() {
    return _metafieldId;
  }

  public void setMetafieldId(String inMetafieldId) {
    _metafieldId = inMetafieldId;
  }

  /**
   * Only the style class changes here, swapping between the required and normal styles on all
   * three boxes. No input check is added.
   */
  public void setRequired(boolean inRequired) {
    if (inRequired) {
      _prefixTextbox.setSclass("zebra-field-required");
      _rangeMinLongbox.setSclass("zebra-field-required");
      _rangeMaxLongbox.setSclass("zebra-field-required");
    } else {
      _prefixTextbox.setSclass("zebra-field");
      _rangeMinLongbox.setSclass("zebra-field");
      _rangeMaxLongbox.setSclass("zebra-field");
    }
  }

  public Object getConvertedValue() {
    String prefix = (String) _prefixTextbox.getConvertedValue();
    Long rangeMin = _rangeMinLongbox.getValue();
    Long rangeMax = _rangeMaxLongbox.getValue();
    
    // A blank prefix or a missing bound gives null. For example, "ABCD", 100 and 200 give
    // "ABCD 100-200".
    return StringUtils.isBlank(prefix) || rangeMin == null || rangeMax == null ? null : prefix + ' ' + rangeMin + '-' + rangeMax;
  }

  public String getUiValue() {
    return (String) getConvertedValue();
  }

  public void setValue(Object inValue, boolean inSuppressNotification) {
    String s = (String) inValue;
    String prefix = null;
    Long rangeMin = null;
    Long rangeMax = null;

    // Strings of seven characters or fewer, and null, clear all three boxes. For "ABCD 100-200",
    // the prefix is "ABCD" and the last '-' is at index 8. The min is read from index 5 up to that
    // dash, giving 100, and the max is read after it, giving 200.
    if (s != null && s.length() > 7) {
      prefix = s.substring(0, 4);
      int index = s.lastIndexOf('-');
      if (index > 0) {
        try {
          rangeMin = Long.parseLong(s.substring(5, index));
          rangeMax = Long.parseLong(s.substring(index + 1, s.length()));
        } catch (NumberFormatException e) {
          rangeMin = null;
          rangeMax = null;
        }
      }
    }

    _prefixTextbox.setValue(prefix);
    _rangeMinLongbox.setValue(rangeMin);
    _rangeMaxLongbox.setValue(rangeMax);
  }

  
  public void setCssClass(String inCssClass) {
    setSclass(inCssClass);
  }

  /**
   * Each box is null-checked because the no-argument constructor does not create them.
   */
  public void setEnabled(boolean inEnable) {
    if (_prefixTextbox != null) {
      _prefixTextbox.setDisabled(!inEnable);
    }
    if (_rangeMinLongbox != null) {
      _rangeMinLongbox.setDisabled(!inEnable);
    }
    if (_rangeMaxLongbox != null) {
      _rangeMaxLongbox.setDisabled(!inEnable);
    }
    _enabled = inEnable;
  }

  public void validate() throws BizViolation {
    // No validation. override this method to provide validation
  }

  public void addFormValueListener(ICarinaFormValueListener inListener) {
    // The listener is registered on the container and on each box, so that an edit to any part
    // fires it. removeFormValueListener undoes the same four registrations.
    addEventListener("onChange", (EventListener) inListener.getNativeListener());
    _prefixTextbox.addEventListener("onChange", (EventListener) inListener.getNativeListener());
    _rangeMinLongbox.addEventListener("onChange", (EventListener) inListener.getNativeListener());
    _rangeMaxLongbox.addEventListener("onChange", (EventListener) inListener.getNativeListener());
  }

  public void addEnterKeyListener(ICarinaEventListener inListener) {
    addEventListener("onOK", (EventListener) inListener.getNativeListener());
  }

  public void removeFormValueListener(ICarinaFormValueListener inListener) {
    removeEventListener("onChange", (EventListener) inListener.getNativeListener());
    _prefixTextbox.removeEventListener("onChange", (EventListener) inListener.getNativeListener());
    _rangeMinLongbox.removeEventListener("onChange", (EventListener) inListener.getNativeListener());
    _rangeMaxLongbox.removeEventListener("onChange", (EventListener) inListener.getNativeListener());
  }

  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    _carinaWidget = inCarinaWidget;
  }

  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    if (inCarinaEventListener != null) {
      String eventName = inCarinaEventListener.getEventType();
      String convertedEventName = ZViewHelper.getConvertedEventName(eventName);

      // Events with no ZK name are ignored here. handleEvent, by contrast, falls back to
      // "onChange".
      if (convertedEventName != null) {
        addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        _prefixTextbox.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        _rangeMinLongbox.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        _rangeMaxLongbox.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
      }
    }
  }

  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    String eventName = inCarinaEventListener.getEventType();
    String convertedEventName = ZViewHelper.getConvertedEventName(eventName);

    if (convertedEventName != null) {
      removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
      _prefixTextbox.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
      _rangeMinLongbox.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
      _rangeMaxLongbox.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
    }
  }

  public boolean isEnabled() {
    return _enabled;
  }

  public boolean requestFocus() {
    // Focus always goes to the prefix box, and the method reports success without checking
    // anything.
    _prefixTextbox.setFocus(true);
    return true;
  }

  public void dispose() {
    // No need of disposing at this point.
  }

  public void handleEvent(String inEventName) {

    String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
    if (convertedEventName == null) {
      convertedEventName = "onChange";
    }
    // The event goes to the container first, then to the prefix, min and max boxes in that order.
    Event event = new Event(convertedEventName, this, null);
    Events.sendEvent(event);

    event = new Event(convertedEventName, _prefixTextbox, null);
    Events.sendEvent(event);

    event = new Event(convertedEventName, _rangeMinLongbox, null);
    Events.sendEvent(event);

    event = new Event(convertedEventName, _rangeMaxLongbox, null);
    Events.sendEvent(event);
  }

  public ICarinaWidget getParentCarinaWidget() {
    return _carinaWidget;
  }


  private EventListener _changeEnablerListener;

  /**
   * Does nothing unless setChangeEnablerListener was called first. Each box then reports both its
   * in-progress edits ("onChanging") and its committed changes ("onChange").
   */
  public void addChangeEnablerFunctionality() {
    if (_changeEnablerListener != null) {
      _prefixTextbox.addEventListener("onChanging", _changeEnablerListener);
      _prefixTextbox.addEventListener("onChange", _changeEnablerListener);

      _rangeMinLongbox.addEventListener("onChanging", _changeEnablerListener);
      _rangeMinLongbox.addEventListener("onChange", _changeEnablerListener);

      _rangeMaxLongbox.addEventListener("onChanging", _changeEnablerListener);
      _rangeMaxLongbox.addEventListener("onChange", _changeEnablerListener);
    }
  }

  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }

  /**
   * The row index is added to each box's id. For example, row 3 gives "prefix_3", "rangeMin_3" and
   * "rangeMax_3".
   */
  public void setId(int inRowIndex) {
    _prefixTextbox.setId(PREFIX_NAME + inRowIndex);
    _rangeMinLongbox.setId(RANGEMIN_NAME + inRowIndex);
    _rangeMaxLongbox.setId(RANGEMAX_NAME + inRowIndex);
  }

  public EventListener getChangeEnablerListener() {
    return _changeEnablerListener;
  }

  public void setChangeEnablerListener(EventListener inChangeEnablerListener) {
    _changeEnablerListener = inChangeEnablerListener;
  }
}
