package com.talbero.framework.dashboard.presentation.ui;

import com.talbero.framework.dashboard.portal.GadgetSourceTypeEnum;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * The controller of a gadget shown on a dashboard, whatever the user interface.
 */
public interface ICarinaUIGadgetPanelController {

  /**
   * The id the gadget is defined under.
   */
  String getGadgetId();

  PropertyKey getName();

  PropertyKey getDescription();

  PropertyKey getGroup();

  /**
   * The title shown on the gadget's window.
   */
  String getTitleAsString();

  /**
   * The tool tip of the gadget's window.
   */
  String getToolTipAsString();

  /**
   * The title of the gadget's edit form.
   */
  String getEditTitleAsString();

  /**
   * Where the gadget is defined (a bean, a variform, ...).
   */
  GadgetSourceTypeEnum getGadgetSourceType();

  void addGadgetEventListener(IGadgetEventListener inListener);

  void removeGadgetEventListener(IGadgetEventListener inListener);
}
