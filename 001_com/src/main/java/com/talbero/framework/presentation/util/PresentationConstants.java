/*
 * Declares only constants and no behaviour. Most are string values that callers use as shared keys
 * and markers, with a few characters and integers, so that code storing a value and code reading
 * it refer to the same field instead of retyping the literal. Every field of an interface is
 * implicitly public, static and final. The String and int fields are compile-time constants, which
 * the Java compiler copies into each class that reads them, so a changed value reaches callers
 * only after they are recompiled. Keys match by their string value, not by field name, and several
 * fields here hold equal strings.
 */
package com.talbero.framework.presentation.util;

/**
 * Global constants used by Carina and exposed externally.
 *
 */
@SuppressWarnings("UnusedDeclaration")
public interface PresentationConstants {

    // buttons
    String COMMAND_LABEL = "label";
    /**
     * COMMAND_TITLE holds the same string as TITLE further down, and COMMAND_LABEL the same as
     * LABEL, so either field of each pair addresses the same key.
     */
    String COMMAND_TITLE = "title";

    // generic
    String CLOSE_LISTENER = "closeListener";
    String WINDOW_LISTENER = "windowListener";
    String CALLBACK_EVENT = "callbackEvent";

    // authentication
    String AUTHENTICATION_RESULT = "AuthenticationResult";
    /**
     * These two values start with an upper-case letter, unlike most keys here. Java string
     * equality is case-sensitive, so any literal written elsewhere must keep this exact casing to
     * match.
     */
    String SECURITY_CONTEXT = "SecurityContext";

    // Tabs
    String TAB_PANEL_NAME_SUFFIX = "_tabPanel";
    String TAB_ID = "tabId";
    String PARENT_WINDOW = "parentWindow";
    String DIALOG_WINDOW = "dialogWindow";

    // login
    String LOGIN_HANDLER = "loginHandler";
    String RETHROW_EXCEPTION = "rethrowException";

    // zform
    String VARIFORM_ID = "variformId";
    String FORM_ACTION = "formAction";
    String ZFORM = "ZForm";

    // clone
    String CLONE = "clone";

    // user action other than CRUD
    String UI_PROCESSOR = "uiProcessor";
    String UI_MANAGER = "uiManager";
    String DO_BEFORE_SUBMIT_COMMAND = "doBeforeSubmitCommand";
    String DO_SUBMIT_COMMAND = "doSubmitCommand";
    String DO_AFTER_SUBMIT_COMMAND = "doAfterSubmitCommand";
    String SUBMIT_FORM_COMMAND = "submitFormCommand";

    // Master referenced LOV
    String MASTER_REF_FIELD_ID = "masterRefFieldId";
    String MASTER_REF_FIELD_VALUE = "masterRefFieldValue";
    String FINDER_QUERY_API = "finderQueryApi";
    // Form widget close window api
    String CLOSE_WINDOW = "closeWindow";

    String IS_EXTRA_ENTRY_LOV_VALUE = "isExtraEntryLovValue";

    String ENTITY_GKEY = "entityGkey";
    String ENTITY_PRIMARY_KEYS = "entityPrimaryKeys";
    // passed in to the command handler to denote that the saved filter should be saved in the private space only
    String SAVE_PRIVATE_FILTER_ONLY_PRIV = "savePrivateFilterOnlyPriv";

    String STOP_EXECUTION = "stopExecution";
    String ENABLE = "enable";

    String MASTER_PARENT_REF_FIELD_ID = "masterParentRefFieldId";
    String SUBMIT_API_NAME = "submitApiName";

    String LEADING_COMPONENT = "leadingComponent";
    String ATOMIZED_ENUM_CLASS = "atomizedEnum"; // present in ValueHolderParam indicates that the value may need to be converted to the value of the enumerated class

    // button types
    String CALLBACK_COMMAND = "actionCommand";
    String BUTTON_TYPE = "buttonType";
    String BUTTON_TYPES = "buttonTypes";

    String SELECTED_VALUE = "selectedValue";

    // ZkEntityController
    String ENTITY_NAME = "entityname";
    String CONTROLLER = "controller";
    String VIEW = "view";

    // System tray app
    String MODEL_CLASS_ATTRIBUTE = "modelClassAttribute";
    String COMMAND_ID = "commandId";

    // toolbar button command
    String TABLE_CRUD_FORM_VARIFORM_ID = "crudFormVariformId";

    String MNEMONIC = "mnemonic";
    /**
     * These modifier names are capitalised words rather than camel-case keys, so code comparing
     * against them with equals needs exactly this casing: "alt" would not match ALT_KEY.
     */
    String ALT_KEY = "Alt";
    String CTRL_KEY = "Ctrl";
    String SHIFT_KEY = "Shift";
    /**
     * These two are Character rather than char, so they are boxed objects and not compile-time
     * constants, and callers read them at run time instead of having the value copied in.
     * Comparing two Character objects with == compares identity, so equals or unboxing to char is
     * the dependable test.
     */
    Character ACTION_MENU_BUTTON_MNEMONIC = 'A';
    Character DISPLAY_MENU_BUTTON_MNEMONIC = 'D';

    // zul elements
    String SHORTCUT_KEY_LABEL = "shortcutlabel";
    String SHORTCUT_KEY_MOLD = "shortcut";
    String ACCELERATOR = "accelerator";

    String MODAL = "modalDialog"; // whether the window is a dialog
    String POPUP = "modalPopup"; // whether the window is a popup
    String WIDTH = "width";
    String HEIGHT = "height";

    String TABLE_HEADER_REMOVED = "removeTableHeader";
    String PAGE_SIZE = "pageSize";

    //command
    String CRUD_COMMAND = "crudCommand";
    String DOUBLE_CLICK_COMMAND = "doubleClickCommand";
    String USER_ACTION = "userAction";
    /**
     * When the system is maintaining (ie making insert/updates to db)
     * data and the system is to automatically construct the dataArea (ie form) the
     * parent command of the command used to automatically maintain the records
     * is bound to this attribute.  This can be used to set the user action titles.
     */
    String PARENT_MENU_USER_ACTION = "parentMenuUserAction";

    // Icon
    String ICON_ID = "iconId";
    String ICON = "icon";

    //zForm
    String NUMBER_OF_FORM_COLUMNS_TO_CREATE = "numberOfFormColumnsToCreate";
    String LAYOUT_STRATEGY = "layoutStrategy";

    // graphic generator
    String IGRAPHIC_SCRIPTS = "scripts";
    String IGRAPHIC_CLIENT_VIEW_SCRIPT = "clientView";
    String IGRAPHIC_MENU_ENTITIES = "graphicMenuEntities";

    //angular js
    String ANGULARJS_MODULES = "moodules";
    String ANGULARJS_PAGE_URL = "templateURL";

    // Variform value change tracking
    String IGNORED_FIELD_CHANGES = "ignoredFieldChanges";

    String FORM_SUBMISSION_CODE_EXTENSION_NAME = "formSubmissionCodeExtensionName";
    String EXECUTE_CODE_EXTENSION_BEFORE_SUBMIT_METHOD = "executeCodeExtensionBeforeSubmitMethod";
    String EXECUTE_CODE_EXTENSION_SUBMIT_METHOD = "executeCodeExtensionSubmitMethod";
    String EXECUTE_CODE_EXTENSION_AFTER_SUBMIT_METHOD = "executeCodeExtensionAfterSubmitMethod";

    String FORM_SUBMIT_RESULT = "SubmitSuccess";
    String SUCCESS = "Success";
    String FAILURE = "Failure";
    String CREATED_PRIMARY_KEY = "createdPrimaryKey";

    // button definitions
    String BUTTONS = "buttons";
    String FORM_BUTTON_DEFINITION = "formButtonDefinition";

    //commands
    String SOURCE_FORM_CONTROLLER = "sourceFormController";
    String SOURCE_TABLE_CONTROLLER = "sourceTableController";
    String SOURCE_TABLE_SHARED_UI_MANAGER = "sourceTableSharedUiManager";
    String SOURCE = "source";
    String DATE_TIME_DISPLAY_FORMAT = "dateTimeDisplayFormat";
    String AUTO = "auto";
    String EXTENDS = "extends";
    String NODE_NAVIGATION_ID = "nodeNavigationId";

    String X = "x";
    String Y = "y";

    String CRUD_COMMAND_COMMAND_REF_ID = "crudCommandCommandRefId";
    /**
     * The stored key is "overrideDefaultTableTitle", which differs from the field name. Code or
     * markup that writes the literal must use that string, not the words DO_NOT_COMPUTE_TITLE.
     */
    String DO_NOT_COMPUTE_TITLE = "overrideDefaultTableTitle";
    String VALUE_HOLDER_LIST = "valueHolderlist";
    String SELECTED_TREE_NODE = "selectedTreeNode";

    String FORM_READ_ONLY = "formReadOnly";

    String TITLE = "title";
    String LABEL = "label";
    String TOOLTIP = "tooltip";
    String DESTINATION = "destination";
    String USER_ACTION_ID = "userActionId";

    //delete
    String DELETE_UI_PROCESSOR = "deleteUiProcessor";
    String FORM_METAFIELDID_LIST = "formMetafieldList";
    String FORM_FIELD_CHANGES = "formMetafieldList";
    String FORM_ORIGINAL_VALUES = "formOriginalValues";
    String FORM_WIDGET_VALUES = "formWidgetValues";
    String CLOSE_ON_SUBMIT = "closeOnSubmit";
    String CLEAR_VALUES_ON_SUBMIT = "clearValuesOnSubmit";


    //javascript specific
    String METHOD_TARGET = "methodTarget";
    String METHOD_ARGUMENTS = "methodArguments";
    String METHOD_ARGUMENT_TYPES = "methodArgumentTypes";

    //multiple select sub menu
    String PARENT = "parent";

    //TableView
    String TABLE_CONTEXT_MENU_REMOVED = "removeTableContextMenu";
    String TABLE_FOOTER_REMOVED = "removeTableFooter";
    String TABLE_HEADER_BUTTONS_REMOVED = "removeTableHeaderButtons";
    String TABLE_DROP_DOWN_BUTTONS_REMOVED = "removeTableDropDownButtons";
    /**
     * This value and the next begin with "removeTableHeaderButtons", even though the field names
     * speak of drop-down buttons. Only the value string is matched, so the field name gives no
     * guide to the literal.
     */
    String TABLE_DROP_DOWN_BUTTONS_ACTION_REMOVED = "removeTableHeaderButtonsAction";
    String TABLE_DROP_DOWN_BUTTONS_DISPLAY_REMOVED = "removeTableHeaderButtonsDisplay";
    String TABLE_SEARCH_PANE_REMOVED = "removeTableSearchPane";
    String TABLE_SEARCH_PANE_QUICK_REMOVED = "removeTableSearchPaneQuick";
    String TABLE_SEARCH_PANE_FILTER_REMOVED = "removeTableSearchPaneFilter";
    String TABLE_COLUMN_SORTING_REMOVED = "removeTableColumnClickSorting";

    //Maintenance
    String IMAGE_PATH = "imagePath";
    String DISPLAY_AS_IMAGE = "displayAsImage";
    String DISPLAY_BUTTONS = "displayButtons";
    String HIDE_HELP_BUTTON = "hideHelpButton";
    String HIDE_INFO_BUTTON = "hideInfoButton";
    String CENTER_BUTTONS = "centerButtons";
    String INSPECTOR_FORM = "inspectorForm";
    String ALLOW_DIALOG_RESIZE = "allowDialogResize";
    String DISPLAY_VIEW_ONLY_VALUE_AS_LABEL = "displayViewOnlyValueAsLabel";
    String DISPLAY_VALUE_AS_HTML = "displayValueAsHtml";
    String CLIPBOARD_FIELD = "clipboardField";
    String CLIPBOARD_ENTITY_NAME = "clipboardEntityName";

    // toolbars
    String TOOLBARS = "toolbars";
    String COMMAND = "command";
    String DEFAULT_CATEGORY = "default";

    String NODE_NAVIGATION_LISTENER = "nodeNavigationListener";
    String NON_FORM_WIDGET = "nonFormWidget";
    String CONTEXT_CHART_SECTION_INFO = "chartSectionInfo";
    String PRIVILEGE = "privilege";

    String TITLE_FIELD = "titleField";
    String OVERRIDDEN_LABEL = "overriddenLabel";
    String TABLE_VALUE_CONVERTER = "tableValueConverter";
    String APPEAR_AS_A_LINK_IN_INSPECTOR_VIEW = "appearAsALinkInInspectorView";
    String BOLD = "bold";

    String VISIBLE = "visible";

    String DISPLAY_SHORT_LABELS = "displayShortLabels";
    String ITEMS_NOT_DISPLAYED_IF_NULL = "itemsNotDisplayedIfNull";

    String URI = "uri";
    String DISPLAY_INFORMATION_COMMAND = "displayInformationCommand";

    String ICON_GENERATOR_REF = "iconGeneratorRef";
    String ICON_ALIGNMENT = "iconAlignment";
    String ICON_ALIGNMENT_STACKED = "stacked";
    String ICON_ALIGNMENT_LEFT_TO_RIGHT = "leftToRight";

    String DUPLICATE_TAB = "duplicate";

    String CSS_CLASS = "cssClass";

    String DISABLE_FORM_CANCEL_WARNING = "disableFormCancelWarning";

    String AUTO_REFRESH = "autoRefresh";
    String AUTO_REFRESH_INTERVAL_IN_SECS = "autoRefreshIntervalInSecs";

    String ENABLE_TABLE_GROUPING = "enableGrouping";
    String DISABLE_OPENING_FIRST_GROUP = "disableOpeningFirstGroup";

    String FORM_FIELDS_ADDED_DYNAMICALLY = "formFieldsAddedDynamically";

    String PLACE_BUTTON_PANE_AT_TOP = "placeButtonPaneAtTop";
    String DEVELOPER_NAME = "developerName";

    String ORIENT_RADIO_BUTTON_VERTICALLY = "orientRadioButtonsVertically";

    /**
     * Unlike nearly every other key here, this value is upper case and identical to the field
     * name, so a literal copied from elsewhere must keep that casing.
     */
    String IS_DIALOG_BLOCKING = "IS_DIALOG_BLOCKING";

    String FILTER_PREDICATES_FOR_IN_MEMORY_TABLE_MODEL = "filterPredicateForInMemoryTableModel";


    //Live Update
    String ON_LIVE_UPDATE = "onLiveUpdate";
    String ON_LIVE_ADD = "onLiveAdd";
    String ON_LIVE_DELETE = "onLiveDelete";

    String DYNAMIC_FORM_FIELDS_CAPTION = "dynamicFormFieldCaption";

    String SUPPORTS_SHARED_SESSION_SELECTION = "supportsSharedSessionSelection";
    String LIVE_UPDATE_SELECTION_MODEL = "liveUpdateSelectionModel";

    /**
     * The dots are part of one flat string key and imply no nesting among the constants of this
     * interface.
     */
    String ULC_ENV_CONTAINER_ID = "environment.container.identity";

    /**
     * Read literally, this value is a dot followed by an asterisk. Passed to a regular-expression
     * API, the same text matches any input at all, so its meaning depends on how the caller uses
     * it.
     */
    String ANY_FILE_TYPE_EXT = ".*";
    /**
     * In Java regular expressions "|" is the alternation operator. Splitting on this value with
     * String.split therefore needs Pattern.quote or an escape, otherwise "a|b".split("|") yields
     * "a", "|" and "b" instead of "a" and "b".
     */
    String PIPE_DELIMITER = "|";
    String COLON_DELIMITER = ":";
    String SESSION_TIMED_OUT_MESSAGE = "sessionExpiredMessage";

    String DROPPED_OVER_TAB_ID = "droppedOverTabId";
    String DRAGGED_TAB_ID = "draggedTabId";
    String FLOATING_WINDOW_ID = "uniqueId";

    String ON_EDIT_CLICK = "onEditClick";
    String ON_VIEW_CLICK = "onViewClick";
    String ON_ADD_CLICK = "onAddClick";
    String ON_DELETE_CLICK = "onDeleteClick";
    String ON_CLONE_CLICK = "onCloneClick";

    String SHOW_OPTION_DIALOG = "showOptionDialog";
    String EMPTY_SELECTION = "--";

    String REQUEST_CONTEXT = "requestContext";


    String UNDOCKED_TAB_ID = "undockedTabId";

    String CSS_PRIMARY_CLASS = "primary";
    String CSS_DISABLED = "disabled";
    String CSS_INDETERMINATE = "indeterminate";
    /**
     * These follow the HTML tabindex attribute. With -1 an element can take focus from script or a
     * click but is left out of Tab-key order, and with 0 it joins Tab order at its position in the
     * document.
     */
    int TABINDEX_DISABLED = -1;
    int TABINDEX_NORMAL = 0;

    String FULL_WIDTH_BUTTON = "full-width-button";

    String LIVE_VIEW_DISPLAY_BUTTON_BEAN_ID = "displayButtonForLiveView";

    String REGULAR_VIEW_DISPLAY_BUTTON_BEAN_ID = "displayButton";
    String REGULAR_VIEW_ACTIONS_BUTTON_BEAN_ID = "actionsButton";
    String REGULAR_VIEW_ADD_DROP_DOWN_BUTTON_BEAN_ID = "addDropDownButton";

    /**
     * Each value holds two space-separated words. Set as an HTML class attribute, they become two
     * CSS classes: "chip" plus "success", "inactive" or "error", so the element gets the shared
     * chip styling and the state class together.
     */
    String LDC_VIEW_CHIP_SUCCESS = "chip success";
    String LDC_VIEW_CHIP_INACTIVE = "chip inactive";
    String LDC_VIEW_CHIP_ERROR = "chip error";

    String CLUSTERED_COMMAND = "isClustered";
    /**
     * The field name and its value differ in word order ("freezeColumnNumber"), and the value is
     * what must be matched.
     */
    String FREEZE_COLUMNS_NUMBER = "freezeColumnNumber";

    /**
     * "&nbsp;" is the HTML entity for a non-breaking space. It renders as a space only where the
     * text is interpreted as HTML; elsewhere it shows as six literal characters.
     */
    String SPACE = "&nbsp;";

    String BROADCAST_MSG_QUEUE = "broadcastMsgQueue";
    String BROADCAST_MSG = "broadcastMsg";
    String CLOSE_UNDOCKED_WINDOWS = "closeUndockedWindows";
    String IS_UNDOCKED_WINDOW = "isUndockedWindow";
    String ENABLE_UNDOCK = "enableUndock";
    String UNDOCK_VIEW = "undockView";
    String LAST_USER_INTERACTION_TIME = "lastUserInteractionTime";
    String CLOSE_LOGOUT_WARNING = "closeLogoutWarning";
    String IS_LOGOUT_WARNING_SHOWN = "isLogoutWarningShown";
    /**
     * Unlike the keys around it, this value is a file name with a .zul extension, a page path
     * rather than an attribute key.
     */
    String UNDOCKED_WINDOW_PAGE = "undockedWindow.zul";
    String REFRESH_PARENT_WINDOW = "refreshParentWindow";
    String REFRESH_PARENT_WINDOW_QUEUE  = "refreshParentWindowQueue";
    String DISPOSE_ON_COMPLETE = "disposeOnComplete";

}
