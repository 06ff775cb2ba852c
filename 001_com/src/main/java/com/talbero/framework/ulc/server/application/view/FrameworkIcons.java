/*
 * Holds the framework's shared table of icon identifiers. Each one is a public static final IconId
 * built once from an image path when the class is first initialized, and view code then reads it
 * straight from the field. Constant names follow a NAME_WxH_STATE pattern, and the size and the
 * NORMAL, PRESSED, DISABLED or ROLLOVER suffix describe the intended use, while only the path
 * decides which file is loaded. Several constants pass the same path, so replacing one image file
 * can change more than one named icon.
 */
package com.talbero.framework.ulc.server.application.view;

/**
 * Common icon base definitions used in the Business Application Framework.
 */
public abstract class FrameworkIcons {

    /**
     * The only constructor is private and the class is abstract, so no instance can be created and
     * no outside class can extend it; every use goes through the static fields.
     */
    private FrameworkIcons() {
    }

    //UNKNOWN BUSINESS UNIT AND TASK ICON
    public static final IconId UNKNOWN_BIZ_UNIT_32x32_NORMAL =
            IconId.getInstance("/images/star_yellow_32x32.png");
    /**
     * Pairs with the NORMAL constant above so a button can switch images when pressed; the two
     * load different files, so replacing one leaves the other unchanged.
     */
    public static final IconId UNKNOWN_BIZ_UNIT_32x32_PRESSED =
            IconId.getInstance("/images/star_green_32x32.png");

    //UNKNOWN FUNCTION AND MODULE ICON
    public static final IconId UNKNOWN_FUNC_MOD_24x24_NORMAL =
            IconId.getInstance("/images/null_1x16.png");
    /**
     * The four placeholder constants for unknown functions and sub-modules all pass one path, so a
     * single file serves both sizes and both states, and replacing it changes all four at once.
     */
    public static final IconId UNKNOWN_FUNC_MOD_24x24_PRESSED =
            IconId.getInstance("/images/null_1x16.png");

    public static final IconId UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL =
            IconId.getInstance("/images/null_1x16.png");
    public static final IconId UNKNOWN_FUNC_SUB_MOD_16x16_PRESSED =
            IconId.getInstance("/images/null_1x16.png");

    //LOGIN AUTHENTICATION ICONS
    public static final IconId LOGIN_24x24_NORMAL =
            IconId.getInstance("/images/lock_24x24.png");
    /**
     * The two login constants differ only in size and load separate files, so replacing one lock
     * image does not update the other.
     */
    public static final IconId LOGIN_16x16_NORMAL =
            IconId.getInstance("/images/lock_16x16.png");


    //COMMON FRAMEWORK ICONS
    public static final IconId OK_16x16_NORMAL =
            IconId.getInstance("/images/ok_16x16.png");
    /**
     * From here to the table header group is the older icon set, where many files carry a _shade
     * suffix; the NEW_LNF constants further down cover several of the same actions with different
     * files.
     */
    public static final IconId CANCEL_16x16_NORMAL =
            IconId.getInstance("/images/cancel_16x16.png");
    public static final IconId CLEAR_TEXT_16x16_NORMAL =
            IconId.getInstance("/images/clear_text_16x16.png");
    public static final IconId CLOSE_16x16_NORMAL =
            IconId.getInstance("/images/close_16x16.png");
    /**
     * COPY_NEW_LNF_16x16_NORMAL further down loads a file from the newicons folder instead, so
     * code picking one of the two copy constants gets a different image.
     */
    public static final IconId COPY_16x16_NORMAL =
            IconId.getInstance("/images/copy_shade_16x16.png");
    public static final IconId APPLY_16x16_NORMAL =
            IconId.getInstance("/images/apply_16x16.png");
    public static final IconId SAVE_16x16_NORMAL =
            IconId.getInstance("/images/save_16x16.png");
    /**
     * Passes the same path as ABOUT_16x16_NORMAL, so both names show one image until one of the
     * paths is changed.
     */
    public static final IconId INFO_16x16_NORMAL =
            IconId.getInstance("/images/about_shade_16x16.png");
    public static final IconId HELP_16x16_NORMAL =
            IconId.getInstance("/images/help_16x16.png");
    public static final IconId LIFEBELT_16x16_NORMAL =
            IconId.getInstance("/images/lifebelt_shade_16x16.png");
    /**
     * The create, delete and update constants load files named add, delete and edit, so searching
     * for the image file by the constant's action word can miss it.
     */
    public static final IconId CREATE_16x16_NORMAL =
            IconId.getInstance("/images/add_16x16.png");
    /**
     * DELETE_NEW_LNF_16x16_NORMAL loads a delete file from newicons rather than this one, so the
     * two delete constants can look different.
     */
    public static final IconId DELETE_16x16_NORMAL =
            IconId.getInstance("/images/delete_16x16.png");
    public static final IconId UPDATE_16x16_NORMAL =
            IconId.getInstance("/images/edit_16x16.png");
    public static final IconId VIEW_16x16_NORMAL =
            IconId.getInstance("/images/view_16x16.png");
    public static final IconId FILTER_16x16_NORMAL =
            IconId.getInstance("/images/filter_16x16.png");
    /**
     * The only filter state with its own image here; the plain filter constant and
     * FILTER_SEARCH_16x16_NORMAL share one file.
     */
    public static final IconId FILTER_ACTIVATED_16x16_NORMAL =
            IconId.getInstance("/images/filter_activated_16x16.png");
    public static final IconId RERUN_16x16_NORMAL =
            IconId.getInstance("/images/null_15x15.png");
    public static final IconId REFRESH_16x16_NORMAL =
            IconId.getInstance("/images/refresh_shade_16x16.png");
    /**
     * Already points into newicons and passes the same path as
     * REFRESH_NEEDED_NEW_LNF_16x16_NORMAL, so both show one image, unlike REFRESH_16x16_NORMAL and
     * REFRESH_NEW_LNF_16x16_NORMAL, which load different files.
     */
    public static final IconId REFRESH_NEEDED_16x16_NORMAL =
            IconId.getInstance("/images/newicons/refresh_needed_16x16.png");
    public static final IconId QUICK_SEARCH_16x16_NORMAL =
            IconId.getInstance("/images/quick_search_shade_16x16.png");
    /**
     * Same path as FILTER_16x16_NORMAL, so a filter action and a filter search show the same
     * image.
     */
    public static final IconId FILTER_SEARCH_16x16_NORMAL =
            IconId.getInstance("/images/filter_16x16.png");
    public static final IconId ACTIONS_16x16_NORMAL =
            IconId.getInstance("/images/flash_shade_16x16.png");
    /**
     * The display action loads a table selection column image; DISPLAY_NEW_LNF_16x16_NORMAL loads
     * a separate display file.
     */
    public static final IconId DISPLAY_16x16_NORMAL =
            IconId.getInstance("/images/table_selection_column_shade_16x16.png");
    public static final IconId CLOCK_16x16_NORMAL =
            IconId.getInstance("/images/clock_16x16.png");
    public static final IconId PRINT_16x16_NORMAL =
            IconId.getInstance("/images/printer_16x16.png");
    public static final IconId BROADCAST_16x16_NORMAL =
            IconId.getInstance("/images/broadcast_16x16.png");
    public static final IconId CHART_16x16_NORMAL =
            IconId.getInstance("/images/column_chart_16x16.png");
    public static final IconId PARAMETERIZE_16x16_NORMAL =
            IconId.getInstance("/images/parameterize_16x16.png");
    public static final IconId AUTO_RESIZE_16x16_NORMAL =
            IconId.getInstance("/images/fit_to_size_16x16.png");
    public static final IconId DATA_EXPORT_16x16_NORMAL =
            IconId.getInstance("/images/text_align_justified_16x16.png");
    public static final IconId INSPECT_16x16_NORMAL =
            IconId.getInstance("/images/inspect_16x16.png");
    /**
     * Three search-related constants load three different files: this one, the quick search image
     * and the shared filter image.
     */
    public static final IconId SEARCH_16x16_NORMAL =
            IconId.getInstance("/images/search_16x16.png");
    public static final IconId SELECT_ALL_16x16_NORMAL =
            IconId.getInstance("/images/select_all_16x16.png");
    public static final IconId UNSELECT_ALL_16x16_NORMAL =
            IconId.getInstance("/images/unselect_all_16x16.png");
    /**
     * Override and reset config form a pair; OVERRIDE_NEW_LNF_16x16_NORMAL passes this same
     * override path.
     */
    public static final IconId OVERRIDE_CONFIG_16x16_NORMAL =
            IconId.getInstance("/images/override_config_16x16.png");
    public static final IconId RESET_CONFIG_16x16_NORMAL =
            IconId.getInstance("/images/reset_config_16x16.png");
    public static final IconId NOTEBOOK_16x16_NORMAL =
            IconId.getInstance("/images/notebook_16x16.png");
    public static final IconId NOTEBOOK_PREFERENCES_16x16_NORMAL =
            IconId.getInstance("/images/notebook_preferences_16x16.png");
    public static final IconId NOTE_16x16_NORMAL =
            IconId.getInstance("/images/note_16x16.png");
    public static final IconId NOTE_ADD_16x16_NORMAL =
            IconId.getInstance("/images/note_add_16x16.png");
    /**
     * CLEAR_NEW_LNF_16x16_NORMAL passes this same path, so changing it also changes the clear
     * icon.
     */
    public static final IconId NOTE_DELETE_16x16_NORMAL =
            IconId.getInstance("/images/note_delete_16x16.png");
    public static final IconId NOTE_EDIT_16x16_NORMAL =
            IconId.getInstance("/images/note_edit_16x16.png");
    /**
     * FIND_A_MENU_16x16_NORMAL passes this same path.
     */
    public static final IconId NOTE_FIND_16x16_NORMAL =
            IconId.getInstance("/images/note_find_16x16.png");
    public static final IconId NOTE_VIEW_16x16_NORMAL =
            IconId.getInstance("/images/note_view_16x16.png");
    /**
     * Same path as PRIVATE_FILTER_16x16_NORMAL, so a user and a private filter show one image.
     */
    public static final IconId USER_16x16_NORMAL =
            IconId.getInstance("/images/user_shade_16x16.png");

    /**
     * Table header arrows are 14x11 rather than 16x16, with a grey DISABLED file for each
     * direction; EMPTY_TRANSPARENT_14x11_NORMAL below has the matching size.
     */
    public static final IconId TABLE_HEADER_UP_14x11_NORMAL =
            IconId.getInstance("/images/table_header_up_14x11.png");
    /**
     * Disabled states load their own grey files rather than being derived from the NORMAL
     * constant.
     */
    public static final IconId TABLE_HEADER_UP_14x11_DISABLED =
            IconId.getInstance("/images/table_header_up_grey_14x11.png");
    public static final IconId TABLE_HEADER_DOWN_14x11_NORMAL =
            IconId.getInstance("/images/table_header_down_14x11.png");
    public static final IconId TABLE_HEADER_DOWN_14x11_DISABLED =
            IconId.getInstance("/images/table_header_down_grey_14x11.png");

    public static final IconId LOOKUP_TEXTFIELD_OPEN_16x16_NORMAL =
            IconId.getInstance("/images/lookup_textfield_open_16x16.png");
    public static final IconId STATUS_MESSAGE_HISTORY_16x16_NORMAL =
            IconId.getInstance("/images/status_message_history_shade_16x16.png");
    public static final IconId GARBAGE_COLLECTOR_16x16_NORMAL =
            IconId.getInstance("/images/garbage_shade_16x16.png");
    /**
     * Import and export XML load document into and document out images, so the file names do not
     * mention XML.
     */
    public static final IconId IMPORT_XML_16x16_NORMAL =
            IconId.getInstance("/images/document_into_16x16.png");
    public static final IconId EXPORT_XML_16x16_NORMAL =
            IconId.getInstance("/images/document_out_16x16.png");

    /**
     * The move group pairs a single and an all-items move for left and right, and has only single
     * moves for up and down.
     */
    public static final IconId MOVE_ALL_LEFT_16x16_NORMAL =
            IconId.getInstance("/images/move_all_left_16x16.png");
    public static final IconId MOVE_LEFT_16x16_NORMAL =
            IconId.getInstance("/images/move_left_16x16.png");
    public static final IconId MOVE_ALL_RIGHT_16x16_NORMAL =
            IconId.getInstance("/images/move_all_right_16x16.png");
    public static final IconId MOVE_RIGHT_16x16_NORMAL =
            IconId.getInstance("/images/move_right_16x16.png");
    public static final IconId MOVE_UP_16x16_NORMAL =
            IconId.getInstance("/images/move_up_16x16.png");
    public static final IconId MOVE_DOWN_16x16_NORMAL =
            IconId.getInstance("/images/move_down_16x16.png");

    /**
     * More and less details reuse the navigate down and navigate up files, so down stands for
     * showing more here.
     */
    public static final IconId MORE_DETAILS_16x16_NORMAL =
            IconId.getInstance("/images/navigate_down_16x16.png");
    public static final IconId LESS_DETAILS_16x16_NORMAL =
            IconId.getInstance("/images/navigate_up_16x16.png");

    /**
     * One criteria icon per logical operator: OR, AND and NOT.
     */
    public static final IconId CRITERIA_OR_16x16_NORMAL =
            IconId.getInstance("/images/logic_or_16x16.png");
    public static final IconId CRITERIA_AND_16x16_NORMAL =
            IconId.getInstance("/images/logic_and_16x16.png");
    public static final IconId CRITERIA_NOT_16x16_NORMAL =
            IconId.getInstance("/images/logic_not_16x16.png");

    public static final IconId PRIVATE_FILTER_16x16_NORMAL =
            IconId.getInstance("/images/user_shade_16x16.png");
    /**
     * Loads the plural users image, while the private filter constant above uses the singular user
     * image.
     */
    public static final IconId SHARED_FILTER_16x16_NORMAL =
            IconId.getInstance("/images/users_shade_16x16.png");

    public static final IconId ABOUT_16x16_NORMAL =
            IconId.getInstance("/images/about_shade_16x16.png");
    /**
     * The branded images from here on are GIF or odd-sized files, and each name records its pixel
     * size, such as 89x29, beside the file name.
     */
    public static final IconId POWERED_BY_NAVIS_89x29_NORMAL =
            IconId.getInstance("/images/powered_by_navis_89x29.gif");
    public static final IconId SPARCS_N4_76x32_NORMAL =
            IconId.getInstance("/images/sparcs-n4_76x32.gif");
    /**
     * The lookandfeel folder holds images for window parts: frame icon, menu bar, tool window bar
     * and status bar.
     */
    public static final IconId SPARCS_N4_FRAME_ICON_16x16_NORMAL =
            IconId.getInstance("/images/lookandfeel/frameicon_16x16.png");
    public static final IconId MENU_BAR_INSPECTOR_17x17_NORMAL =
            IconId.getInstance("/images/lookandfeel/inspector_17x17.png");
    public static final IconId TOOL_WINDOW_BAR_FAVORITES_20x20_NORMAL =
            IconId.getInstance("/images/lookandfeel/favorites_20x20.png");
    /**
     * The empty tool window bar image has the same 20x20 size as the favorites one above.
     */
    public static final IconId TOOL_WINDOW_BAR_EMPTY_20x20_NORMAL =
            IconId.getInstance("/images/lookandfeel/empty_20x20.png");
    /**
     * Three status bar images share the 464x55 size, one here and one for each variant further
     * down, while the status bar background has its own 208x53 size.
     */
    public static final IconId STATUS_BAR_NAVIS_464x55_NORMAL =
            IconId.getInstance("/images/lookandfeel/statusbar_navis_464x55.png");
    public static final IconId STATUS_BAR_BACKGROUND_208x53_NORMAL =
            IconId.getInstance("/images/lookandfeel/statusbar_background_208x53.png");
    public static final IconId MULE_LOGO_250x56_NORMAL =
            IconId.getInstance("/images/mule_logo_250x56.gif");
    public static final IconId ULC_LOGO_250x30_NORMAL =
            IconId.getInstance("/images/ulc_logo_250x30.gif");

    /**
     * Transparent blanks, at 16x16 here and 14x11 to match the table header arrows.
     */
    public static final IconId EMPTY_TRANSPARENT_16x16_NORMAL =
            IconId.getInstance("/images/null_16x16.png");
    public static final IconId EMPTY_TRANSPARENT_14x11_NORMAL =
            IconId.getInstance("/images/null_14x11.png");

    /**
     * The gadget names record 22x22, but their file names carry no size; the grab handle below is
     * 13x13 and sits in newicons.
     */
    public static final IconId GADGET_CONFIGURE_22x22_NORMAL =
            IconId.getInstance("/images/gadget_edit.png");
    public static final IconId GADGET_CLOSE_22x22_NORMAL =
            IconId.getInstance("/images/gadget_close.png");
    public static final IconId GADGET_HELP_22x22_NORMAL =
            IconId.getInstance("/images/gadget_help.png");
    public static final IconId GADGET_INFO_22x22_NORMAL =
            IconId.getInstance("/images/gadget_info.png");
    public static final IconId GADGET_CORNER_GRAB_HANDLE_13x13_NORMAL =
            IconId.getInstance("/images/newicons/grab_handle_13x13.png");
    public static final IconId GADGET_REFRESH_FAILED_22x22_NORMAL =
            IconId.getInstance("/images/gadget_refresh_error.png");

    /**
     * These paths start with a client: prefix instead of a leading slash, and how that prefix is
     * resolved is left to IconId.getInstance, so a moved file must keep the prefix.
     */
    public static final IconId SPARCS_N4_LOGIN_493x305_NORMAL =
            IconId.getInstance("client:/images/client/login_493x305.png");
    public static final IconId SPARCS_N4_LOGIN_NAVIS_226x118_NORMAL =
            IconId.getInstance("client:/images/client/login_navis_226x118.png");
    public static final IconId SPARCS_N4_MAIN_1171x642_NORMAL =
            IconId.getInstance("client:/images/client/main_1171x642.png");
    public static final IconId SPARCS_N4_SIDE_630x430_NORMAL =
            IconId.getInstance("client:/images/client/side_630x430.png");

    /**
     * Each application variant has a 1171x642 main image and a 226x118 login image, both with the
     * client: prefix, and a 464x55 status bar image under lookandfeel without it.
     */
    public static final IconId BILLING_N4_MAIN_1171x642_NORMAL =
            IconId.getInstance("client:/images/client/billing_main_1171x642.png");
    public static final IconId BILLING_N4_LOGIN_NAVIS_226x118_NORMAL =
            IconId.getInstance("client:/images/client/login_billing_226x118.png");
    public static final IconId STATUS_BAR_BILLING_464x55_NORMAL =
            IconId.getInstance("/images/lookandfeel/statusbar_billing_464x55.png");

    public static final IconId MENSA_N4_MAIN_1171x642_NORMAL =
            IconId.getInstance("client:/images/client/monitor_main_1171x642.png");
    public static final IconId MENSA_N4_LOGIN_NAVIS_226x118_NORMAL =
            IconId.getInstance("client:/images/client/login_monitor_226x118.png");
    public static final IconId STATUS_BAR_MENSA_464x55_NORMAL =
            IconId.getInstance("/images/lookandfeel/statusbar_monitor_464x55.png");

    //NEW LOOK AND FEEL ICONS

    //GLOBAL ACTIONS (menu, toolbar toggle buttons, context menu, task bar)
    public static final IconId ACTIONS_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/actions_16x16.png");
    /**
     * In the new set most files sit under newicons, but the actions and display constants load
     * from the top-level images folder.
     */
    public static final IconId DISPLAY_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/display_16x16.png");
    public static final IconId REFRESH_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/refresh_16x16.png");
    public static final IconId REFRESH_NEEDED_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/refresh_needed_16x16.png");
    public static final IconId FILTER_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/filter_16x16.png");
    /**
     * Pairs with the filter constant above as the active state, both in newicons.
     */
    public static final IconId FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/filter_activated_16x16.png");

    //TABLE AND GENERIC ACTIONS
    public static final IconId ADD_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/add_16x16.png");
    /**
     * Adding to a list has its own file, separate from the plain add icon.
     */
    public static final IconId ADD_TO_LIST_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/add_to_list_16x16.png");
    public static final IconId EDIT_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/edit_16x16.png");
    /**
     * Remove and the later delete constant load different newicons files.
     */
    public static final IconId REMOVE_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/remove_16x16.png");
    public static final IconId COPY_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/copy_16x16.png");

    //STATUS CODES
    public static final IconId OK_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/ok_16x16.png");
    public static final IconId SAVE_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/save_16x16.png");
    public static final IconId CLOSE_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/close_16x16.png");
    public static final IconId CANCEL_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/cancel_16x16.png");

    public static final IconId HELP_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/help_16x16.png");
    public static final IconId INFO_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/info_16x16.png");
    public static final IconId EXPAND_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/expand_16x16.png");
    /**
     * Expand and collapse form a pair; minimize below is a third state with its own file.
     */
    public static final IconId COLLAPSE_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/collapse_16x16.png");
    public static final IconId MINIMIZE_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/minimize_16x16.png");
    public static final IconId DELETE_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/newicons/delete_16x16.png");
    /**
     * Clear, override and view in the new set load files outside newicons: clear reuses the note
     * delete image, override reuses the older override config image, and view loads a view config
     * file that no older constant uses.
     */
    public static final IconId CLEAR_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/note_delete_16x16.png");
    public static final IconId OVERRIDE_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/override_config_16x16.png");
    public static final IconId VIEW_NEW_LNF_16x16_NORMAL =
            IconId.getInstance("/images/view_config_16x16.png");

    // GADGET MENUS
    public static final IconId GADGET_MENU_NEW_LNF_22x13_NORMAL =
            IconId.getInstance("/images/newicons/contextual_menu_icon_off_22x13.png");
    /**
     * Rollover pairs with the NORMAL gadget menu image above, loading the on file where NORMAL
     * loads the off file, both 22x13.
     */
    public static final IconId GADGET_MENU_NEW_LNF_22x13_ROLLOVER =
            IconId.getInstance("/images/newicons/contextual_menu_icon_on_22x13.png");


    /**
     * A third save image beside SAVE_16x16_NORMAL and SAVE_NEW_LNF_16x16_NORMAL; each of the three
     * loads a different file.
     */
    public static final IconId SAVE_DISK_16x16_NORMAL = IconId.getInstance("/images/disk_green_shade_16x16.png");
    /**
     * Same path as NOTE_FIND_16x16_NORMAL.
     */
    public static final IconId FIND_A_MENU_16x16_NORMAL = IconId.getInstance("/images/note_find_16x16.png");

    /**
     * Pop-out and pop-in form a pair with NORMAL states only; no PRESSED or ROLLOVER variant
     * exists for them in this class.
     */
    public static final IconId POPOUT_16x16_NORMAL = IconId.getInstance("/images/popout_button_16x16.png");
    public static final IconId POPIN_16x16_NORMAL = IconId.getInstance("/images/popin_button_16x16.png");
}
