/*
 * Holds fixed strings and numbers for the mobile UI: CSS classes and colours for tables, page,
 * navigation and button ids, keys for per-field UI override attributes, default sizes, browser
 * markers and JSF outcome names. The private constructor stops instantiation, so members are read
 * through the class name. Some literal values repeat across groups, so a value alone does not show
 * which group it came from.
 */
package com.talbero.framework.mobile;

public class MobileConstants {

    private MobileConstants(){
        //utility class
    }

    //=======================================
    // TABLE MODEL CONSTANTS
    //=======================================

    public static final String VALUETABLE_BGGROUND = "#666666";
    // CSS classes used for value table rendering.
    public static final String VALUETABLE_ROW_CLASSES           = "oddRow,evenRow";
    /**
     * Unlike the comma-separated row classes above, which name two classes for alternating rows,
     * this holds a single class name for the header row.
     */
    public static final String VALUETABLE_HEADER_CLASS          = "headerRow";

    //=======================================
    // SELECT TABLE MODEL CONSTANTS
    //=======================================

    public static final String SELECTABLEAREA_SELECTION_COLOR   = "#3366ff";

    // CSS classes used for selectable area rendering.
    public static final String SELECTABLEAREA_CONTAINER_PATTERN = "thickBtn; thinLongBtn:thinLongBtn:thinLongBtn; thickBtn";
    /**
     * Has the same shape as SELECTABLEAREA_CONTAINER_PATTERN: three semicolon-separated groups
     * with the middle one split by colons. Rear lines up with the first thickBtn, Left, Top and
     * Right with the three thinLongBtn entries, and Front with the last thickBtn. Spacing around
     * the separators differs between the two strings.
     */
    public static final String SELECTABLEAREA_CONTAINER_VALUES  = "Rear; Left : Top :Right; Front";

    //=======================================
    // PAGE ID CONSTANTS
    //=======================================

    public static final String PAGE_ID_PROGRAM_DEFAULT          = "default";
    /**
     * UserEntryModel.processFieldGrid passes this as the page id when it reads a lone field grid
     * that belongs to no page.
     */
    public static final String PAGE_ID_LOGIN                    = "login";

    /**
     * Page ids for the steps of a flow; PAGE_ID_DUPLICATES has the same value as
     * NAVIGATION_ID_DUPLICATES below.
     */
    public static final String PAGE_ID_SITE                    = "site";
    public static final String PAGE_ID_ONE                      = "one";
    public static final String PAGE_ID_TWO                      = "two";
    public static final String PAGE_ID_DUPLICATES               = "duplicates";
    public static final String PAGE_ID_OPTIONAL                 = "optional";
    public static final String PAGE_ID_CONFIRM                  = "confirm";

    public static final String PAGE_ID_MENU                     = "menu";
    /**
     * Same value as NAVIGATION_ID_BACK, so text alone cannot tell this page id from that
     * navigation id.
     */
    public static final String PAGE_ID_BACK                     = "back";


    //=======================================
    // PAGE NAVIGATION ID CONSTANTS
    //=======================================

    public static final String NAVIGATION_ID_BACK               = "back";
    /**
     * Navigation ids are lower or camel case and differ from the page ids, except back and
     * duplicates.
     */
    public static final String NAVIGATION_ID_SELECTED           = "selected";
    public static final String NAVIGATION_ID_OPTIONAL           = "enterOptional";
    public static final String NAVIGATION_ID_DUPLICATES         = "duplicates";
    public static final String NAVIGATION_ID_NO_DUPLICATES      = "noDuplicate";
    public static final String NAVIGATION_ID_SUBMIT             = "submit";
    public static final String NAVIGATION_ID_COMMIT             = "commit";

    //=======================================
    // PAGE BUTTON  CONSTANTS
    //=======================================

    public static final String BUTTON_ID_SEND                   = "SEND";
    /**
     * Button ids are all upper case, so none equals a page or navigation id.
     */
    public static final String BUTTON_ID_BACK                   = "BACK";
    /**
     * The value ends in NO_VALIDATE, not NO_VALIDATION like the name and the commit and send
     * variants, so compare against this constant rather than building the string.
     */
    public static final String BUTTON_ID_BACK_AND_NO_VALIDATION = "BACK_AND_NO_VALIDATE";
    public static final String BUTTON_ID_EXIT                   = "EXIT";
    public static final String BUTTON_ID_DUPLICATES             = "DUPLICATES";
    public static final String BUTTON_ID_SHORTCUT               = "SHORTCUT";

    public static final String BUTTON_ID_SITE_SELECT            = "SITE_SELECT";
    public static final String BUTTON_ID_COMMIT                 = "COMMIT";
    public static final String BUTTON_ID_COMMIT_AND_NO_VALIDATION= "COMMIT_AND_NO_VALIDATION";
    public static final String BUTTON_ID_SEND_AND_NO_VALIDATION = "SEND_AND_NO_VALIDATION";

    public static final String BUTTON_ID_CLEAR                  = "CLEAR";
    public static final String BUTTON_ID_SHOW_ERROR             = "SHOW_ERROR";
    public static final String BUTTON_ID_CLEAR_ERROR            = "CLEAR_ERROR";

    public static final String BUTTON_ID_MENU                   = "MENU";

    public static final String BUTTON_ID_RELOAD                 = "RELOAD";

    //=======================================
    // UI OVERRIDIN ATTRIBUTES
    //=======================================
    public static final String UI_OVERRIDIN_ATTRIBUTES  = "OverridingAttrs";
    // Read-Only attribute.
    public static final String OVERRIDE_READ_ONLY   = "R";
    // LOV key attribute.
    public static final String OVERRIDE_LOV_KEY     = "LovKey";
    // Rendered attribute.
    public static final String OVERRIDE_RENDERED    = "D";
    // Label hidden attribute.
    public static final String OVERRIDE_LABEL_HIDDEN= "L";
    // Focused attribute.
    public static final String OVERRIDE_FOCUSED     = "F";
    // Temporary Focused attribute.
    public static final String OVERRIDE_FOCUSED_ONCE= "FTemp";
    // Size attribute.
    public static final String OVERRIDE_SIZE        = "S";
    // Required field.
    public static final String OVERRIDE_REQUIRED    = "REQ";

    //=======================================
    // SETTINGS
    //=======================================

    public static final int DEFAULT_TEXT_WIDTH =5;
    /**
     * Twice DEFAULT_TEXT_WIDTH (10 against 5).
     */
    public static final int DEFAULT_TEXT_WIDTH_FOR_TESS_LOV =10;

    public static final int DEFAULT_MAX_ROWS_IN_SEARCH_RESULTS = 6;

    //=======================================
    // BROWSER DETECTION
    //=======================================
    public static final String TEK_BROWSER = "tek_html";
    /**
     * AppleWebKit is the engine token in the User-Agent header of WebKit-based browsers.
     */
    public static final String MOBILE_BROWSER = "AppleWebKit";

    //=======================================
    // JSF FLOW CONSTANTS
    //=======================================

    /**
     * JSF outcome for staying on the same page.
     */
    public static final String JSF_FLOW_FORCE_ON_SAME_PAGE = "stayOnSamePage";

    /**
     * JSF outcome for going back to the previous page.
     */
    public static final String JSF_FLOW_FORCE_ON_BACK_PAGE = "goToBackPage";

    public static final String CUSTOM_BEAN_ID = "customBean";

}
