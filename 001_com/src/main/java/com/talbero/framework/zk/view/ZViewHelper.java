/*
 * Static helpers for building ZK views. Most methods create buttons with a translated label and an
 * icon drawn through a CSS class. Buttons whose key is OK or Save also get the "primary" style
 * class. Other helpers insert the messages panel into a window, return the current page, and
 * narrow framework event names to the five ZK events the widgets support.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Arrays;
import java.util.List;

import org.apache.axis.utils.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.event.Events;

public class ZViewHelper {

  private ZViewHelper() {
  }

  public static ZButton createSaveButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_SAVE, FrameworkIcons.SAVE_NEW_LNF_16x16_NORMAL);
  }

  public static ZButton createCancelButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_CANCEL, FrameworkIcons.CANCEL_NEW_LNF_16x16_NORMAL);
  }

  public static ZButton createDeleteButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_DELETE, FrameworkIcons.DELETE_NEW_LNF_16x16_NORMAL);
  }

  public static ZButton createClearButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_CLEAR, FrameworkIcons.CLEAR_NEW_LNF_16x16_NORMAL);
  }

  public static ZButton createOverrideButton() {
    return createButton(FrameworkPropertyKeys.CONFIG_OVERRIDE, FrameworkIcons.OVERRIDE_NEW_LNF_16x16_NORMAL);
  }

  public static ZButton createCloseButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_CLOSE, FrameworkIcons.CLOSE_NEW_LNF_16x16_NORMAL);
  }

  public static ZButton createHelpButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_HELP, FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL);
  }

  public static ZButton createInfoButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_INFO, FrameworkIcons.INFO_NEW_LNF_16x16_NORMAL);
  }


  public static ZButton createRefreshButton() {
    return createButton(FrameworkPropertyKeys.LABEL_ACTION_REFRESH, FrameworkIcons.REFRESH_NEW_LNF_16x16_NORMAL);
  }

  public static void makePrimary(HtmlBasedComponent inComponent) {
    // The class is appended, not replaced, so each call adds it again: "btn" becomes "btn
    // primary", then "btn primary primary".
    String primarySclass = inComponent.getSclass() + " " + "primary";
    inComponent.setSclass(primarySclass);
  }

  public static boolean isPrimary(PropertyKey inLabelKey) {
    // A null key is never primary, and keys are matched by their string form against OK and Save.
    return inLabelKey != null && PRIMARY_COMPONENTS.contains(inLabelKey.getKey());
  }

  public static ZButton createButton(PropertyKey inLabelKey, IconId inIconId) {
    String buttonLabel = FrameworkPresentationUtils.getTranslation(inLabelKey);
    ZButton button;
    // Without an icon the button gets only a label and no style class.
    if (inIconId == null) {
      button = new ZButton(buttonLabel);
    } else {
      // The image is a transparent placeholder; the visible icon comes from the icon's CSS class.
      // When that class is empty, "nobuttonclassdefined" is used instead.
      button = new ZButton(buttonLabel, FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
      String cssClass = "nobuttonclassdefined";
      if (!StringUtils.isEmpty(inIconId.getCssClass())) {
        cssClass = inIconId.getCssClass();
      }
      button.setSclass(cssClass);
    }

    // The primary class is added after the icon class, so Save ends up as its icon class followed
    // by " primary".
    if (isPrimary(inLabelKey)) {
      makePrimary(button);
    }

    return button;
  }

  public static void attachMessagePanelToWindow(HtmlBasedComponent inWindow) {
    // The panel is created without a parent and then put in front of the first child. When the
    // window has no children, the null reference makes ZK append it.
    Component messagesWindow = Executions.createComponents("/messages.zul", null, null);
    Component firstChild = inWindow.getFirstChild();
    inWindow.insertBefore(messagesWindow, firstChild);
  }

  public static Page getCurrentPage() {
    // Needs an active ZK execution and returns the desktop's first page.
    return Executions.getCurrent().getDesktop().getPages().iterator().next();
  }


  /**
   * Acts as a whitelist: each supported name comes back as the matching Events constant, and any
   * other name, including null, gives null.
   */
  public static String getConvertedEventName(String inEventName) {
    if (Events.ON_FOCUS.equals(inEventName)) {
      return Events.ON_FOCUS;
    }
    if (Events.ON_BLUR.equals(inEventName)) {
      return Events.ON_BLUR;
    }
    if (Events.ON_OK.equals(inEventName)) {
      return Events.ON_OK;
    }
    if (Events.ON_CHANGE.equals(inEventName)) {
      return Events.ON_CHANGE;
    }
    if (Events.ON_CLICK.equals(inEventName)) {
      return Events.ON_CLICK;
    }
    return null;
  }

  /**
   * Stores the key strings of the OK and Save labels, which isPrimary compares against.
   */
  private static final List<String> PRIMARY_COMPONENTS = Arrays.asList(FrameworkPropertyKeys.LABEL_ACTION_OK.getKey(),
          FrameworkPropertyKeys.LABEL_ACTION_SAVE.getKey());



}
