/*
 * Shows one form field as ten serial-range sub-widgets in two columns under a translated prompt,
 * and merges their values into one comma-separated string. The constructor that takes a FieldUsage
 * builds the layout and fills _rangeWidgets. Most other methods pass the call on to every entry of
 * that array, so they depend on that constructor having run, because the no-argument one leaves
 * the array null. getConvertedValue joins the parts with ", " and setValue splits on that same
 * separator, so a value written out can be read back in part by part.
 */
package com.talbero.argo.zk.view;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Vbox;

public class ZkSerialRangeAdapterWidget extends Vbox implements IAdapterWidget {
  public ZkSerialRangeAdapterWidget() {
  }

  /**
   * Each part gets its own new FieldUsageImp, built from the outer field's metafield id and the
   * current ZK request context, rather than sharing the outer FieldUsage.
   */
  public ZkSerialRangeAdapterWidget(@NotNull FieldUsage inFieldUsage) {
    this.setAlign("center");
    String prompt = FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.SERIAL_RANGE_PROMPT);
    Label promptLabel = new Label(prompt);
    this.appendChild(promptLabel);
    Hbox contentHbox = new Hbox();
    this.appendChild(contentHbox);
    Vbox vboxLeft = new Vbox();
    vboxLeft.setAlign("end");
    Vbox vboxRight = new Vbox();
    contentHbox.appendChild(vboxLeft);
    // An empty 25px-wide box between the two columns keeps them visually apart.
    Vbox vboxFiller = new Vbox();
    vboxFiller.setWidth("25px");
    contentHbox.appendChild(vboxFiller);
    contentHbox.appendChild(vboxRight);
    this._rangeWidgets = new IAdapterWidget[RANGE_COUNT];
    // With RANGE_COUNT of 10, halfCount is 5, so indexes 0 to 4 go into the left column and 5 to 9
    // into the right.
    int halfCount = RANGE_COUNT / 2;
    for (int i = 0; i < RANGE_COUNT; i++) {
      FieldUsage fu = new FieldUsageImp(inFieldUsage.getMetafieldId(), ZkRequestContextFactory.currentZkRequestContext());
      ZkOneSerialRangeAdapterWidget oneRange = new ZkOneSerialRangeAdapterWidget(fu);
      this._rangeWidgets[i] = oneRange;
      if (i < halfCount) {
        vboxLeft.appendChild(oneRange);
      } else {
        vboxRight.appendChild(oneRange);
      }
      oneRange.setId(i);
    }

    // This runs after the loop because setEnabled walks _rangeWidgets, which must already hold all
    // ten parts.
    DisplayMode mode = inFieldUsage.getDisplayMode();
    if (mode == DisplayMode.VIEW_ONLY) {
      this.setEnabled(false);
    }
  }

  /**
   * The flag is stored only after every part has been updated, and isEnabled reports this stored
   * flag rather than asking the parts.
   */
  public void setEnabled(boolean inEnable) {
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      rangeWidget.setEnabled(inEnable);
    }
    this._enabled = inEnable;
  }

  public void setRequired(boolean inRequired) {
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      rangeWidget.setRequired(inRequired);
    }
  }

  /**
   * Null parts are skipped, and a separator goes only between parts that are present. For example,
   * parts "1-5", null and "8-9" give "1-5, 8-9", and all-null parts give "". Each part's value is
   * cast to String.
   */
  public Object getConvertedValue() throws BizViolation {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      String range = (String) rangeWidget.getConvertedValue();
      if (range != null) {
        if (sb.length() > 0) {
          sb.append(',');
          sb.append(' ');
        }
        sb.append(range);
      }
    }
    return sb.toString();
  }

  /**
   * A BizViolation from the conversion is logged and turned into a null return instead of being
   * thrown.
   */
  public String getUiValue() {
    try {
      return (String) getConvertedValue();
    } catch (BizViolation inBizViolation) {
      LOGGER.error("Exception while getting value " + inBizViolation.getMessage());
      return null;
    }
  }

  /**
   * Anything that is not a String, including null, leaves the parts unchanged. The split is on
   * exactly ", ", so "1-5,8-9" lands whole in the first part. Pieces beyond the tenth are dropped.
   */
  public void setValue(Object inValue, boolean inSuppressNotification) {
    String stringValue;
    if (inValue instanceof String) {
      stringValue = (String) inValue;
      String[] ranges = stringValue.split(", ");
      for (int i = 0; i < ranges.length && i < this._rangeWidgets.length; i++) {
        IAdapterWidget rangeWidget = this._rangeWidgets[i];
        rangeWidget.setValue(ranges[i], inSuppressNotification);
      }
      // Parts with no matching piece are set to "" so values from an earlier call don't linger.
      // For example, "1-5, 8-9" fills parts 0 and 1 and clears parts 2 to 9.
      for (int i = ranges.length; i < this._rangeWidgets.length; i++) {
        this._rangeWidgets[i].setValue("", inSuppressNotification);
      }
    }
  }

  public void setCssClass(String inCssClass) {
    this.setSclass(inCssClass);
  }

  public void validate() throws BizViolation {
  }

  public void addFormValueListener(ICarinaFormValueListener inListener) {
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      rangeWidget.addFormValueListener(inListener);
    }
  }

  /**
   * Unlike the other listener methods, the Enter-key listener goes on this container as an onOK
   * handler, and its native listener is cast to a ZK EventListener.
   */
  public void addEnterKeyListener(ICarinaEventListener inListener) {
    this.addEventListener("onOK", (EventListener) inListener.getNativeListener());
  }

  public void removeFormValueListener(ICarinaFormValueListener inListener) {
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      rangeWidget.removeFormValueListener(inListener);    }

  }

  /**
   * Events go to the first part only. The length check guards the empty-array case.
   */
  public void handleEvent(String inEventName) {
    if (this._rangeWidgets.length > 0) {
      this._rangeWidgets[0].handleEvent(inEventName);
    }
  }

  public ICarinaWidget getParentCarinaWidget() {
    return this._carinaWidget;
  }

  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    this._carinaWidget = inCarinaWidget;
  }

  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      rangeWidget.addEventListener(inCarinaEventListener);
    }
  }

  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      rangeWidget.removeEventListener(inCarinaEventListener);
    }
  }

  public boolean isEnabled() {
    return this._enabled;
  }

  /**
   * Focus goes to the first part, and true is returned whenever a part exists, whatever that
   * part's own requestFocus returns.
   */
  public boolean requestFocus() {
    if (this._rangeWidgets.length > 0) {
      this._rangeWidgets[0].requestFocus();
      return true;
    }
    return false;
  }

  public void dispose() {
  }

  /**
   * setParentCarinaWidget must be called first, since the stored parent is cast to CarinaWidget to
   * obtain the listener. Each part receives the listener before its own
   * addChangeEnablerFunctionality runs. The cast of each part holds because the constructor stores
   * only ZkOneSerialRangeAdapterWidget instances.
   */
  public void addChangeEnablerFunctionality() {
    EventListener listener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget) this._carinaWidget);
    for (int i = 0; i < this._rangeWidgets.length; i++) {
      IAdapterWidget rangeWidget = this._rangeWidgets[i];
      ((ZkOneSerialRangeAdapterWidget) rangeWidget).setChangeEnablerListener(listener);
      rangeWidget.addChangeEnablerFunctionality();
    }
  }

  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }

  private boolean _enabled = true;
  private IAdapterWidget[] _rangeWidgets;
  /**
   * Fixes both the number of parts and, through halfCount, the split into two columns of five.
   */
  private static final int RANGE_COUNT = 10;
  private ICarinaWidget _carinaWidget;
  private static final Logger LOGGER = Logger.getLogger(ZkSerialRangeAdapterWidget.class);
}
