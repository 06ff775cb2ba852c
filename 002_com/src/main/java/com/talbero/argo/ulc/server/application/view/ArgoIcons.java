/*
 * Declares icon identifiers as static constants, each created once, when the class is initialized,
 * by passing an image resource path to IconId.getInstance. The class is abstract with a private
 * constructor, so it holds only these constants, and other code reads the fields directly. Each
 * path is passed as written, so a renamed or moved image needs its string updated here too.
 */
package com.talbero.argo.ulc.server.application.view;

import com.talbero.framework.ulc.server.application.view.IconId;

/**
 * Argo icon identifier constants
 */
@SuppressWarnings({"UnusedDeclaration", "UtilityClassCanBeEnum", "UtilityClassCanBeEnum"})
public abstract class ArgoIcons {
// -------------------------- STATIC VARIABLES --------------------------

public static final IconId CTR_STD_86x52_NORMAL =
      IconId.getInstance("/images/ctr_drycargo_86X52.png");
public static final IconId CTR_RFR_87x53_NORMAL =
      IconId.getInstance("/images/ctr_reefer_87X53.png");
// The equipment images at the top use larger sizes, such as 86x52 and 176x60, than the 16x16
// action icons that follow.
public static final IconId BUNDLE_20_64x64_NORMAL =
      IconId.getInstance("/images/equipment/eq_20_bundle.png");
public static final IconId EQUIPMENT_ORDER_87x53_NORMAL =
      IconId.getInstance("/images/equipment_order.png");
// This is the only path here that ends in .tiff; every other path ends in .png.
public static final IconId RAILCAR_176x60_NORMAL =
      IconId.getInstance("/images/railcar.tiff");

  public static final IconId ABOUT_16x16_NORMAL =
      IconId.getInstance("/images/about_16X16.png");
public static final IconId APPLY_16x16_NORMAL =
      IconId.getInstance("/images/apply_16X16.png");
// The file loaded is the one in the path, cubes_24X24.png, whatever size the constant name states;
// the shade icons below likewise load files named for 32x32.
public static final IconId CUBES_16x16_NORMAL =
      IconId.getInstance("/images/cubes_24X24.png");
public static final IconId DATA_EDIT_SHADE_16x16_NORMAL =
      IconId.getInstance("/images/data_edit_shade_32X32.png");
public static final IconId EARTH2_SHADE_16x16_NORMAL =
      IconId.getInstance("/images/earth2_shade_32x32.png");
public static final IconId FIND_16x16_NORMAL =
      IconId.getInstance("/images/find_16X16.png");
public static final IconId FIND_24x24_NORMAL =
      IconId.getInstance("/images/find_24X24.png");
public static final IconId GEARS_SHADE_16x16_NORMAL =
      IconId.getInstance("/images/gears_shade_32x32.png");
public static final IconId HEART_16x16_NORMAL =
      IconId.getInstance("/images/heart_16X16.png");
public static final IconId HISTORY_16x16_NORMAL =
      IconId.getInstance("/images/history_16X16.png");
public static final IconId INSPECT_16x16_NORMAL =
      IconId.getInstance("/images/inspect_16X16.png");
public static final IconId LIGHTBULB_16x16_NORMAL =
      IconId.getInstance("/images/lightbulb_16X16.png");
public static final IconId LIGHTBULB_ON_16x16_NORMAL =
      IconId.getInstance("/images/lightbulb_on_16X16.png");
public static final IconId PIECHART_SHADE_16x16_NORMAL =
      IconId.getInstance("/images/pie-chart_shade_32x32.png");
public static final IconId REDO_16x16_NORMAL =
      IconId.getInstance("/images/redo_16X16.png");
public static final IconId SCROLL_16x16_NORMAL =
      IconId.getInstance("/images/scroll_16X16.png");
public static final IconId STOP_16x16_NORMAL =
      IconId.getInstance("/images/stop_16X16.png");
// FIND, STOP and WARNING each have two constants that load files of different sizes, so callers
// choose the size by choosing the constant.
public static final IconId STOP_48x48_NORMAL =
      IconId.getInstance("/images/stop_48X48.png");
public static final IconId CHECK_48x48_NORMAL =
      IconId.getInstance("/images/check_48X48.png");
public static final IconId UNDO_16x16_NORMAL =
      IconId.getInstance("/images/undo_16X16.png");
public static final IconId VIEW_16x16_NORMAL =
      IconId.getInstance("/images/view_16X16.png");
public static final IconId WARNING_16x16_NORMAL =
      IconId.getInstance("/images/warning_16X16.png");
public static final IconId WARNING_32x32_NORMAL =
      IconId.getInstance("/images/warning_32X32.png");
public static final IconId WORKPLACE2_SHADE_16x16_NORMAL =
      IconId.getInstance("/images/workplace2_shade_32x32.png");
public static final IconId ZOOM_IN_16x16_NORMAL =
      IconId.getInstance("/images/zoom_in_16X16.png");
public static final IconId ZOOM_OUT_16x16_NORMAL =
      IconId.getInstance("/images/zoom_out_16X16.png");
// TRUCK and MONITOR carry sizes in their constant names, but their file names carry none.
public static final IconId TRUCK_86x52_NORMAL =
      IconId.getInstance("/images/truck.png");
public static final IconId MONITOR_87x53_NORMAL =
      IconId.getInstance("/images/monitor.png");

// --------------------------- CONSTRUCTORS ---------------------------
private ArgoIcons() {
}
}
