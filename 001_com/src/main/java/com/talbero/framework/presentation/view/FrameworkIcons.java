/*
 * Holds a fixed set of IconId constants for the presentation UI. Each is created once, at class
 * initialization, by IconId.getInstance from a resource path and, for many of them, a second
 * string. Most paths sit under /images/, and a few use a client: prefix instead. Nothing else runs
 * here: the abstract modifier plus a private constructor mean no instance is ever made, and
 * callers only read the static fields.
 */
package com.talbero.framework.presentation.view;

/**
 * This is a core icon repository class that defines logical icon identifiers used in
 * the presentation UI.
 * <p>
 * Core icons are named according to following convention:
 * <p/>
 * <icon semantic>_<width>x<height>_<icon state>
 */
public abstract class FrameworkIcons
{
    /**
     * Together with abstract, this private constructor blocks instantiation and any subclass
     * declared outside this class, leaving the static constants as the only use.
     */
    private FrameworkIcons() {
    }
    /* Icons for Business Units */
    public static final IconId UNKNOWN_BIZ_UNIT_32x32_NORMAL = IconId.getInstance( "/images/star_yellow_32x32.png" );
    /**
     * Unlike the function-module pairs below, the normal and pressed business-unit entries use two
     * distinct image files.
     */
    public static final IconId UNKNOWN_BIZ_UNIT_32x32_PRESSED = IconId.getInstance( "/images/star_green_32x32.png" );

    /* Icons for Function Modules/Local Nav Controllers/Function Group/Function Submodule */
    public static final IconId UNKNOWN_FUNC_MOD_24x24_NORMAL = IconId.getInstance( "/images/null_1x16.png" );
    /**
     * Both function-module entries and the two submodule entries after them reuse one resource
     * path, so changing that single image alters all four at once.
     */
    public static final IconId UNKNOWN_FUNC_MOD_24x24_PRESSED = IconId.getInstance( "/images/null_1x16.png" );

    public static final IconId UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL = IconId.getInstance( "/images/null_1x16.png" );
    public static final IconId UNKNOWN_FUNC_SUB_MOD_16x16_PRESSED = IconId.getInstance( "/images/null_1x16.png" );

    /* Icons for Login Form */
    public static final IconId LOGIN_24x24_NORMAL = IconId.getInstance( "/images/lock_24x24.png" );
    public static final IconId LOGIN_16x16_NORMAL = IconId.getInstance( "/images/lock_16x16.png" );

    /* Generic buttons */
    public static final IconId OK_16x16_NORMAL = IconId.getInstance( "/images/ok_16x16.png", "carina-ok-button" );
    /**
     * Where a second string is passed, several constants share the same value. It therefore does
     * not identify an icon uniquely; only the field does.
     */
    public static final IconId CANCEL_16x16_NORMAL = IconId.getInstance( "/images/cancel_16x16.png", "carina-cancel-button" );
    public static final IconId CLEAR_TEXT_16x16_NORMAL = IconId.getInstance( "/images/clear_text_16x16.png" );
    public static final IconId CLOSE_16x16_NORMAL = IconId.getInstance( "/images/close_16x16.png", "carina-close-button" );
    public static final IconId COPY_16x16_NORMAL = IconId.getInstance( "/images/copy_shade_16x16.png" );
    public static final IconId APPLY_16x16_NORMAL = IconId.getInstance( "/images/apply_16x16.png" );
    /**
     * SAVE reuses the OK constant's second argument while keeping its own image, so the two differ
     * only in the picture.
     */
    public static final IconId SAVE_16x16_NORMAL = IconId.getInstance( "/images/save_16x16.png", "carina-ok-button" );
    /**
     * ABOUT_16x16_NORMAL further down reads the same image file, but only this constant passes a
     * second argument.
     */
    public static final IconId INFO_16x16_NORMAL = IconId.getInstance( "/images/about_shade_16x16.png", "carina-info-button" );
    public static final IconId HELP_16x16_NORMAL = IconId.getInstance( "/images/help_16x16.png", "carina-help-button" );
    public static final IconId LIFEBELT_16x16_NORMAL = IconId.getInstance( "/images/lifebelt_shade_16x16.png" );

    /* Table buttons */
    public static final IconId CREATE_16x16_NORMAL = IconId.getInstance( "/images/add_16x16.png", "carina-add-button" );
    public static final IconId DELETE_16x16_NORMAL = IconId.getInstance( "/images/delete_16x16.png", "carina-delete-button" );
    public static final IconId UPDATE_16x16_NORMAL = IconId.getInstance( "/images/edit_16x16.png", "carina-edit-button" );
    public static final IconId VIEW_16x16_NORMAL = IconId.getInstance( "/images/view_16x16.png" );
    public static final IconId FILTER_16x16_NORMAL = IconId.getInstance( "/images/filter_16x16.png" );
    public static final IconId FILTER_ACTIVATED_16x16_NORMAL = IconId.getInstance( "/images/filter_activated_16x16.png" );
    /**
     * RERUN is the one table button whose file name carries 15x15 rather than 16x16, and it still
     * takes a second argument.
     */
    public static final IconId RERUN_16x16_NORMAL = IconId.getInstance( "/images/null_15x15.png", "carina-rerun-button" );
    public static final IconId REFRESH_16x16_NORMAL = IconId.getInstance( "/images/refresh_shade_16x16.png", "carina-refresh-button" );
    /**
     * Reads from the newicons subfolder, the same file REFRESH_NEEDED_NEW_LNF uses further down,
     * which also adds a second argument.
     */
    public static final IconId REFRESH_NEEDED_16x16_NORMAL = IconId.getInstance( "/images/newicons/refresh_needed_16x16.png" );
    public static final IconId QUICK_SEARCH_16x16_NORMAL = IconId.getInstance( "/images/quick_search_shade_16x16.png" );
    /**
     * FILTER_SEARCH and FILTER share one image path, so any change to that file shows in both.
     */
    public static final IconId FILTER_SEARCH_16x16_NORMAL = IconId.getInstance( "/images/filter_16x16.png" );
    /**
     * The new look-and-feel block holds a separate ACTIONS_NEW_LNF constant with its own path and
     * second argument; this one keeps the older image.
     */
    public static final IconId ACTIONS_16x16_NORMAL = IconId.getInstance( "/images/flash_shade_16x16.png", "carina-flash-button" );
    public static final IconId DISPLAY_16x16_NORMAL = IconId.getInstance( "/images/table_selection_column_shade_16x16.png" );
    public static final IconId CLOCK_16x16_NORMAL = IconId.getInstance( "/images/clock_16x16.png" );
    public static final IconId PRINT_16x16_NORMAL = IconId.getInstance( "/images/printer_16x16.png" );
    public static final IconId BROADCAST_16x16_NORMAL = IconId.getInstance( "/images/broadcast_16x16.png" );
    public static final IconId CHART_16x16_NORMAL = IconId.getInstance( "/images/column_chart_16x16.png" );
    public static final IconId PARAMETERIZE_16x16_NORMAL = IconId.getInstance( "/images/parameterize_16x16.png" );
    public static final IconId AUTO_RESIZE_16x16_NORMAL = IconId.getInstance( "/images/fit_to_size_16x16.png" );
    /**
     * DATA_EXPORT points at a text-alignment image file, so its field name, not its path, tells
     * which action it stands for.
     */
    public static final IconId DATA_EXPORT_16x16_NORMAL = IconId.getInstance( "/images/text_align_justified_16x16.png", "carina-note-button" );
    public static final IconId INSPECT_16x16_NORMAL = IconId.getInstance( "/images/inspect_16x16.png", "carina-inspect-button" );

    /* Unclassified buttons */
    public static final IconId SEARCH_16x16_NORMAL = IconId.getInstance( "/images/search_16x16.png" );
    public static final IconId SELECT_ALL_16x16_NORMAL = IconId.getInstance( "/images/select_all_16x16.png" );
    public static final IconId UNSELECT_ALL_16x16_NORMAL = IconId.getInstance( "/images/unselect_all_16x16.png" );
    public static final IconId OVERRIDE_CONFIG_16x16_NORMAL = IconId.getInstance( "/images/override_config_16x16.png" );
    public static final IconId RESET_CONFIG_16x16_NORMAL = IconId.getInstance( "/images/reset_config_16x16.png" );
    public static final IconId NOTEBOOK_16x16_NORMAL = IconId.getInstance( "/images/notebook_16x16.png" );
    public static final IconId NOTEBOOK_PREFERENCES_16x16_NORMAL = IconId.getInstance( "/images/notebook_preferences_16x16.png" );
    public static final IconId NOTE_16x16_NORMAL = IconId.getInstance( "/images/note_16x16.png" );
    /**
     * Among the note constants, only NOTE_ADD passes a second argument.
     */
    public static final IconId NOTE_ADD_16x16_NORMAL = IconId.getInstance( "/images/note_add_16x16.png", "carina-note-add-button" );
    /**
     * NOTE_DELETE's file is reused by CLEAR_NEW_LNF below, and NOTE_FIND's by FIND_A_MENU. Each of
     * those adds a second argument.
     */
    public static final IconId NOTE_DELETE_16x16_NORMAL = IconId.getInstance( "/images/note_delete_16x16.png" );
    public static final IconId NOTE_EDIT_16x16_NORMAL = IconId.getInstance( "/images/note_edit_16x16.png" );
    public static final IconId NOTE_FIND_16x16_NORMAL = IconId.getInstance( "/images/note_find_16x16.png" );
    public static final IconId NOTE_VIEW_16x16_NORMAL = IconId.getInstance( "/images/note_view_16x16.png" );
    /**
     * USER and PRIVATE_FILTER below point at one file.
     */
    public static final IconId USER_16x16_NORMAL = IconId.getInstance( "/images/user_shade_16x16.png" );

    /**
     * Header arrows come in normal and grey disabled variants, each 14x11 and each its own file.
     * EMPTY_TRANSPARENT_14x11 further down has the same size.
     */
    public static final IconId TABLE_HEADER_UP_14x11_NORMAL = IconId.getInstance( "/images/table_header_up_14x11.png" );
    public static final IconId TABLE_HEADER_UP_14x11_DISABLED = IconId.getInstance( "/images/table_header_up_grey_14x11.png" );
    public static final IconId TABLE_HEADER_DOWN_14x11_NORMAL = IconId.getInstance( "/images/table_header_down_14x11.png" );
    public static final IconId TABLE_HEADER_DOWN_14x11_DISABLED = IconId.getInstance( "/images/table_header_down_grey_14x11.png" );
    public static final IconId LOOKUP_TEXTFIELD_OPEN_16x16_NORMAL = IconId.getInstance( "/images/lookup_textfield_open_16x16.png" );
    /**
     * This entry's second argument is written with underscores, unlike the hyphenated form the
     * others use.
     */
    public static final IconId STATUS_MESSAGE_HISTORY_16x16_NORMAL = IconId.getInstance( "/images/status_message_history_shade_16x16.png", "button_message_history" );
    public static final IconId GARBAGE_COLLECTOR_16x16_NORMAL = IconId.getInstance( "/images/garbage_shade_16x16.png" );

    /**
     * Import and export each carry a second argument, and their file names describe a document
     * going in and out.
     */
    public static final IconId IMPORT_XML_16x16_NORMAL = IconId.getInstance( "/images/document_into_16x16.png", "carina-file-import-button" );
    public static final IconId EXPORT_XML_16x16_NORMAL = IconId.getInstance( "/images/document_out_16x16.png", "carina-file-export-button" );

    /* Transstype Action Icons */
    public static final IconId MOVE_ALL_LEFT_16x16_NORMAL = IconId.getInstance( "/images/move_all_left_16x16.png" );
    /**
     * Left and right moves take only a path. MOVE_UP and MOVE_DOWN pass the same second arguments
     * as LESS_DETAILS and MORE_DETAILS: collapse for up, expand for down.
     */
    public static final IconId MOVE_LEFT_16x16_NORMAL = IconId.getInstance( "/images/move_left_16x16.png" );
    public static final IconId MOVE_ALL_RIGHT_16x16_NORMAL = IconId.getInstance( "/images/move_all_right_16x16.png" );
    public static final IconId MOVE_RIGHT_16x16_NORMAL = IconId.getInstance( "/images/move_right_16x16.png" );
    public static final IconId MOVE_UP_16x16_NORMAL = IconId.getInstance( "/images/move_up_16x16.png", "carina-collapse-button" );
    public static final IconId MOVE_DOWN_16x16_NORMAL = IconId.getInstance( "/images/move_down_16x16.png", "carina-expand-button" );

    /* Misc Dialog Icons */
    public static final IconId MORE_DETAILS_16x16_NORMAL = IconId.getInstance( "/images/navigate_down_16x16.png", "carina-expand-button" );
    /**
     * MORE and LESS details share their second arguments with EXPAND_NEW_LNF and COLLAPSE_NEW_LNF,
     * each with a different image.
     */
    public static final IconId LESS_DETAILS_16x16_NORMAL = IconId.getInstance( "/images/navigate_up_16x16.png", "carina-collapse-button" );

    /* Filter Panel */
    public static final IconId CRITERIA_OR_16x16_NORMAL = IconId.getInstance( "/images/logic_or_16x16.png" );
    /**
     * The three criteria operators OR, AND and NOT each map to their own logic image.
     */
    public static final IconId CRITERIA_AND_16x16_NORMAL = IconId.getInstance( "/images/logic_and_16x16.png" );
    public static final IconId CRITERIA_NOT_16x16_NORMAL = IconId.getInstance( "/images/logic_not_16x16.png" );
    /**
     * PRIVATE_FILTER shares its file with USER, while SHARED_FILTER uses the plural-named file
     * beside it.
     */
    public static final IconId PRIVATE_FILTER_16x16_NORMAL = IconId.getInstance( "/images/user_shade_16x16.png" );
    public static final IconId SHARED_FILTER_16x16_NORMAL = IconId.getInstance( "/images/users_shade_16x16.png" );

    /* Splash Screen*/
    public static final IconId ABOUT_16x16_NORMAL = IconId.getInstance( "/images/about_shade_16x16.png" );
    /**
     * The splash-screen logos use .gif files, unlike the .png files behind most other constants.
     */
    public static final IconId POWERED_BY_NAVIS_89x29_NORMAL = IconId.getInstance( "/images/powered_by_navis_89x29.gif" );
    public static final IconId SPARCS_N4_76x32_NORMAL = IconId.getInstance( "/images/sparcs-n4_76x32.gif" );

    /* Main Frame */
    public static final IconId SPARCS_N4_FRAME_ICON_16x16_NORMAL = IconId.getInstance( "/images/lookandfeel/frameicon_16x16.png" );
    /**
     * The main-frame entries live under the lookandfeel subfolder, with sizes from 16x16 up to
     * 464x55 as their names state.
     */
    public static final IconId MENU_BAR_INSPECTOR_17x17_NORMAL = IconId.getInstance( "/images/lookandfeel/inspector_17x17.png" );
    public static final IconId TOOL_WINDOW_BAR_FAVORITES_20x20_NORMAL = IconId.getInstance( "/images/lookandfeel/favorites_20x20.png" );
    public static final IconId TOOL_WINDOW_BAR_EMPTY_20x20_NORMAL = IconId.getInstance( "/images/lookandfeel/empty_20x20.png" );
    public static final IconId STATUS_BAR_NAVIS_464x55_NORMAL = IconId.getInstance( "/images/lookandfeel/statusbar_navis_464x55.png" );
    public static final IconId STATUS_BAR_BACKGROUND_208x53_NORMAL = IconId.getInstance( "/images/lookandfeel/statusbar_background_208x53.png" );
    /**
     * The two logo constants here are .gif files 250 wide, with heights of 56 and 30 as their
     * names state.
     */
    public static final IconId MULE_LOGO_250x56_NORMAL = IconId.getInstance( "/images/mule_logo_250x56.gif" );
    public static final IconId ULC_LOGO_250x30_NORMAL = IconId.getInstance( "/images/ulc_logo_250x30.gif" );
    /**
     * The two EMPTY_TRANSPARENT entries differ only in size, 16x16 and 14x11; the smaller matches
     * the table header arrows.
     */
    public static final IconId EMPTY_TRANSPARENT_16x16_NORMAL = IconId.getInstance( "/images/null_16x16.png" );
    public static final IconId EMPTY_TRANSPARENT_14x11_NORMAL = IconId.getInstance( "/images/null_14x11.png" );

	/* Dashboards */
    public static final IconId GADGET_CONFIGURE_22x22_NORMAL = IconId.getInstance( "/images/gadget_edit.png" );
    /**
     * The gadget file names carry no size, so 22x22 appears only in the constant names.
     */
    public static final IconId GADGET_CLOSE_22x22_NORMAL = IconId.getInstance( "/images/gadget_close.png" );
    public static final IconId GADGET_HELP_22x22_NORMAL = IconId.getInstance( "/images/gadget_help.png" );
    public static final IconId GADGET_INFO_22x22_NORMAL = IconId.getInstance( "/images/gadget_info.png" );
    /**
     * The grab handle is the only dashboard icon under newicons and the only one sized 13x13.
     */
    public static final IconId GADGET_CORNER_GRAB_HANDLE_13x13_NORMAL = IconId.getInstance( "/images/newicons/grab_handle_13x13.png" );
    public static final IconId GADGET_REFRESH_FAILED_22x22_NORMAL = IconId.getInstance( "/images/gadget_refresh_error.png" );


    /* Login Page */
    public static final IconId SPARCS_N4_LOGIN_493x305_NORMAL = IconId.getInstance( "client:/images/client/login_493x305.png" );
    /**
     * Login-page paths start with client: instead of the /images/ form. The billing and monitor
     * main and login images below use the same prefix, while their status bars do not.
     */
    public static final IconId SPARCS_N4_LOGIN_NAVIS_226x118_NORMAL = IconId.getInstance( "client:/images/client/login_navis_226x118.png" );
    public static final IconId SPARCS_N4_MAIN_1171x642_NORMAL = IconId.getInstance( "client:/images/client/main_1171x642.png" );
    public static final IconId SPARCS_N4_SIDE_630x430_NORMAL = IconId.getInstance( "client:/images/client/side_630x430.png" );

	/*Billing Icons*/

	public static final IconId BILLING_N4_MAIN_1171x642_NORMAL =  IconId.getInstance("client:/images/client/billing_main_1171x642.png");
	/**
	 * Billing and monitor each add a main image, a login image and a 464x55 status bar, mirroring
	 * the three default entries of the same sizes above.
	 */
	public static final IconId BILLING_N4_LOGIN_NAVIS_226x118_NORMAL =  IconId.getInstance("client:/images/client/login_billing_226x118.png");
	public static final IconId STATUS_BAR_BILLING_464x55_NORMAL  =IconId.getInstance("/images/lookandfeel/statusbar_billing_464x55.png");

	/*Monitor icons*/
	public static final IconId MENSA_N4_MAIN_1171x642_NORMAL =  IconId.getInstance("client:/images/client/monitor_main_1171x642.png");
	public static final IconId MENSA_N4_LOGIN_NAVIS_226x118_NORMAL =  IconId.getInstance("client:/images/client/login_monitor_226x118.png");
	public static final IconId STATUS_BAR_MENSA_464x55_NORMAL  =IconId.getInstance("/images/lookandfeel/statusbar_monitor_464x55.png");

    /* New LNF icons should be under this block */
    public static final IconId ACTIONS_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/actions_16x16.png", "carina-action-button" );
    /**
     * DISPLAY_NEW_LNF has a different file and second argument from DISPLAY_16x16_NORMAL. Callers
     * pick the look by which constant they reference.
     */
    public static final IconId DISPLAY_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/display_16x16.png", "carina-display-button" );

    /* New Table Flat toolbar icons */
    public static final IconId REFRESH_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/refresh_16x16.png", "carina-refresh-button" );
    /**
     * This path equals REFRESH_NEEDED_16x16_NORMAL's. The two constants differ only in the second
     * argument, which only this one passes.
     */
    public static final IconId REFRESH_NEEDED_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/refresh_needed_16x16.png", "carina-refresh-needed-button" );
    public static final IconId FILTER_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/filter_16x16.png", "carina-filter-button" );
    public static final IconId FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/filter_activated_16x16.png", "carina-filter-activated-button" );
    /**
     * ADD_NEW_LNF passes the same second argument as CREATE_16x16_NORMAL, but with a newicons
     * image.
     */
    public static final IconId ADD_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/add_16x16.png", "carina-add-button" );
    public static final IconId ADD_TO_LIST_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/add_to_list_16x16.png", "carina-add-to-list-button" );
    /**
     * EDIT_NEW_LNF matches UPDATE_16x16_NORMAL's second argument.
     */
    public static final IconId EDIT_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/edit_16x16.png", "carina-edit-button" );
    public static final IconId REMOVE_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/remove_16x16.png", "carina-remove-button" );
    public static final IconId COPY_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/copy_16x16.png", "carina-copy-button" );
    /**
     * OK_NEW_LNF repeats the second argument of OK and SAVE above. SAVE_NEW_LNF on the next line
     * is the first to pass a save-named one.
     */
    public static final IconId OK_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/ok_16x16.png", "carina-ok-button" );
    public static final IconId SAVE_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/save_16x16.png", "carina-save-button" );
    /**
     * The CLOSE, CANCEL, HELP and INFO new-look entries reuse the second arguments of their older
     * counterparts but point into newicons.
     */
    public static final IconId CLOSE_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/close_16x16.png", "carina-close-button" );
    public static final IconId CANCEL_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/cancel_16x16.png", "carina-cancel-button" );
    public static final IconId HELP_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/help_16x16.png", "carina-help-button" );
    public static final IconId INFO_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/info_16x16.png", "carina-info-button" );
    /**
     * EXPAND and COLLAPSE share their second arguments with the MORE/LESS details and MOVE down/up
     * constants.
     */
    public static final IconId EXPAND_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/expand_16x16.png", "carina-expand-button" );
    public static final IconId COLLAPSE_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/collapse_16x16.png", "carina-collapse-button" );
    public static final IconId MINIMIZE_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/minimize_16x16.png", "carina-minimize-button" );
    /**
     * DELETE_NEW_LNF repeats DELETE_16x16_NORMAL's second argument, with a newicons file.
     */
    public static final IconId DELETE_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/newicons/delete_16x16.png", "carina-delete-button" );
    /**
     * CLEAR, OVERRIDE and VIEW in this block read from /images/ rather than newicons. CLEAR reuses
     * NOTE_DELETE's file and OVERRIDE reuses OVERRIDE_CONFIG's.
     */
    public static final IconId CLEAR_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/note_delete_16x16.png", "carina-clear-button" );
    public static final IconId OVERRIDE_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/override_config_16x16.png", "carina-override-button" );
    /**
     * VIEW_NEW_LNF reads view_config_16x16.png, not the view_16x16.png behind VIEW_16x16_NORMAL.
     */
    public static final IconId VIEW_NEW_LNF_16x16_NORMAL = IconId.getInstance( "/images/view_config_16x16.png", "carina-view-button" );
    /**
     * The gadget menu pair is the only one here with a ROLLOVER state. Its two files differ by off
     * versus on in their names.
     */
    public static final IconId GADGET_MENU_NEW_LNF_22x13_NORMAL = IconId.getInstance( "/images/newicons/contextual_menu_icon_off_22x13.png");
    public static final IconId GADGET_MENU_NEW_LNF_22x13_ROLLOVER = IconId.getInstance( "/images/newicons/contextual_menu_icon_on_22x13.png");
    /**
     * SAVE_DISK is a separate save image from SAVE and SAVE_NEW_LNF, with its own second argument.
     */
    public static final IconId SAVE_DISK_16x16_NORMAL = IconId.getInstance( "/images/disk_green_shade_16x16.png", "carina-disk-green-button" );

    /**
     * FIND_A_MENU reuses NOTE_FIND's file and adds a second argument.
     */
    public static final IconId FIND_A_MENU_16x16_NORMAL = IconId.getInstance( "/images/note_find_16x16.png", "carina-find-a-menu-button" );

    /**
     * POPOUT and POPIN form a pair, each with its own file and its own second argument.
     */
    public static final IconId POPOUT_16x16_NORMAL = IconId.getInstance( "/images/popout_button_16x16.png", "carina-popout-button" );

    public static final IconId POPIN_16x16_NORMAL = IconId.getInstance( "/images/popin_button_16x16.png", "carina-popin-button" );
}
