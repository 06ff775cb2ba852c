package com.talbero.framework.zk.view.map;

/**
 * A set of usual standard controls.
 * 
 */
public class ZBasicControl extends ZControl {

    /**
     * Fixed at construction and returned by getType(). It is separate from the numeric "type"
     * option that ZControl.setType(int) writes, so setting one never changes the other.
     */
    private String _type;

    /** Name of the container for position */
    public static final String POSITION = "position";
    /** Name of the x attribute from the position container */
    public static final String POSITION_X = "x";
    /** Name of the y attribute from the position container */
    public static final String POSITION_Y = "y";

    /**
     * The position control displays the current mouse position in different
     * projections.
     */
    public static final String MOUSE_POSITION = "ZMousePosition";

    /**
     * The scale line control displays the current scale and ground
     * resolution of the map.
     */
    @SuppressWarnings("unused")
    public static final String SCALE_LINE = "ZScaleLine";

    /**
     * This Class is designed to draw the map using the available controls:
     * navigation, zoomIn, zoomOut, zoomWorld and panPanel.
     */
    @SuppressWarnings("unused")
    public static final String PAN_ZOOM_BAR = "ZPanZoomBar";

    /**
     * Draws a thumbnail map of the larger map. Add this control to a map, and
     * it'll put a little embedded overview map in the corner of the viewport.
     */
    @SuppressWarnings("unused")
    public static final String OVERVIEW_MAP = "ZOverviewMap";

    /**
     * An overview map with a two level zoom control
     */
    @SuppressWarnings("unused")
    public static final String OVERVIEW_MAP_WITH_ZOOM_BAR = "ZOverviewMapWithZoomBar";

    /**
     * The navigation control
     */
    @SuppressWarnings("unused")
    public static final String NAVIGATION = "ZNavigation";

    /**
     * This control has methods to register various actions to different keypress
     * events.
     */
    @SuppressWarnings("unused")
    public static final String KEYBOARD_DEFAULTS = "ZKeyboardDefaults";

    /**
     * This control allows you to Turn on/off the visibility of layers added to map
     * and change between added baseLayers.
     */
    @SuppressWarnings("unused")
    public static final String LAYER_SWITCHER = "ZLayerSwitcher";

    /**
     * This control zooms the map to its maximum extent.
     */
    public static final String ZOOM_TO_MAX_EXTENT = "ZZoomToMaxExtent";

    /**
     * This control provides Toolbar containing pan, navigationPreviousHistory,
     * navigationNextHistory and zoomTo Max Extent controls, each of which can be
     * further/individually configured.
     */
    @SuppressWarnings("unused")
    public static final String NAV_TOOLBAR = "ZNavToolbar";

    /**
     * To get the attribution of the map
     */
    @SuppressWarnings("unused")
    public static final String ATTRIBUTION = "ZAttribution";

    /**
     * Argument parser for the map
     */
    public static final String ARG_PARSER = "ZArgParser";

    /**
     * Create a new {@link ZBasicControl}.
     *
     * @param inType the type of this control
     * @param inName the name of this control
     */
    public ZBasicControl(String inType, String inName) {
        // Any string is accepted as the type. Nothing checks it against the constants above, so a
        // caller may pass one of them or a value of its own.
        super(inName);
        _type = inType;
    }

    /**
     * Returns the constructor's type string unchanged, including null if null was passed.
     */
    @Override
    protected String getType() {
        return _type;
    }

}
