/*
 * Per-user layout of a dashboard. Every method takes the user context and a message collector for
 * its messages. Whole-layout methods name the dashboard by its gkey, while per-gadget methods take
 * a layout gkey plus a gadget gkey.
 */
package com.talbero.framework.dashboard.business;

import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.configuration.dashboard.UserDashboardLayout;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the user's own layout of a dashboard: which gadgets it shows and where.
 */
public interface IGadgetBizFacade {

  /**
   * Declared never to return null. Only the context and collector parameters carry NotNull.
   */
  @NotNull
  UserDashboardLayout getUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardGkey);

  /**
   * Takes the window settings of many gadgets at once, keyed by gadget gkey, against a dashboard
   * gkey.
   */
  void updateUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardGkey,
                                 Map<Serializable, GadgetWndView> inGadgetWndPropsVaos);

  /**
   * Add and update take identical arguments: layout gkey, gadget gkey and the gadget's window
   * settings.
   */
  void addGadgetToUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardLayoutGkey,
                                      Serializable inGadgetGkey, GadgetWndView inGadgetWndProps);

  void updateGadgetInUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardLayoutGkey,
                                         Serializable inGadgetGkey, GadgetWndView inGadgetWndProps);

  /**
   * Delete and disable take identical arguments, with no window settings.
   */
  void deleteGadgetFromUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardLayoutGkey,
                                           Serializable inGadgetGkey);

  void disableGadgetFromUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardLayoutGkey,
                                            Serializable inGadgetGkey);

  /**
   * Works on the whole layout, located by dashboard gkey.
   */
  void deleteUserDashboardLayout(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardGkey);

  void resetUserDashboardLayoutToDefault(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, Serializable inDashboardGkey);
}
