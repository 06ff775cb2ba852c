package com.talbero.framework.presentation.variforms.xml;

/**
 * Consts for XML form definitions (variforms).
 */
@SuppressWarnings("unused")
public interface XmlVariformConsts {
    /**
     * Element definitions.
     */
    public static final String VARIFORMS_ELEMENT = "variforms";
    /**
     * These strings are matched as written against element and attribute names in variform XML, so
     * changing a value stops existing definitions from matching.
     */
    public static final String TABLE_ELEMENT = "table";
    public static final String FORM_ELEMENT = "form";
    public static final String PANEL_ELEMENT = "panel";
    public static final String INSPECTOR_ELEMENT = "inspector";
    public static final String CUSTOMIZATION_ELEMENT = "customization";
    public static final String NAME_ELEMENT = "name";
    // for storing the panel title
    public static final String TITLE_ELEMENT = "title";
    /**
     * XmlTableVariform takes the text of the entity/name child as the entity name.
     */
    public static final String ENTITY_ELEMENT = "entity";
    public static final String TITLE_FIELD_ELEMENT = "titleField";
    public static final String CRUD_COMMAND_ELEMENT = "crudCommand";
    public static final String DOUBLE_CLICK_COMMAND_ELEMENT = "doubleClickCommand";
    public static final String CONTROLLER_ELEMENT = "controller";
    public static final String VIEW_ELEMENT = "view";
    public static final String UI_MANAGER_ELEMENT = "uiManager";
    /**
     * Its ref attribute holds the value converter that a table variform reports.
     */
    public static final String VALUE_CONVERTER_ELEMENT = "valueConverter";
    /**
     * Table variforms keep every menu child as-is and collect user action ids from their menu
     * items.
     */
    public static final String MENU_ELEMENT = "menu";
    public static final String SUB_MENU_ELEMENT = "subMenu";
    public static final String GRAPHIC_MENU = "graphicMenu";
    public static final String GRAPHIC_MENU_ENTITY = "graphicMenuEntity";
    public static final String MENU_ITEM_ELEMENT = "menuItem";
    /**
     * On a table column, wraps attribute children, each carrying a key and a value attribute.
     */
    public static final String ATTRIBUTES_ELEMENT = "attributes";
    public static final String ATTRIBUTE_ELEMENT = "attribute";
    /**
     * Same value as the column element name XmlTableVariform defines for itself, so the two must
     * stay equal.
     */
    public static final String COLUMN_ELEMENT = "column";
    public static final String TABS_ELEMENT = "tabs";
    public static final String TAB_ELEMENT = "tab";
    public static final String ITEM_ELEMENT = "item";
    public static final String BORDERLAYOUT_PANEL_ELEMENT = "borderLayout";
    public static final String NORTH_PANEL_ELEMENT = "northPanel";
    public static final String SOUTH_PANEL_ELEMENT = "southPanel";
    public static final String EAST_PANEL_ELEMENT = "eastPanel";
    public static final String WEST_PANEL_ELEMENT = "westPanel";
    public static final String CENTER_PANEL_ELEMENT = "centerPanel";
    public static final String GRID_ELEMENT = "grid";
    public static final String ROW_ELEMENT = "row";
    public static final String CELL_ELEMENT = "cell";
    public static final String FLOW_ELEMENT = "flow";
    public static final String TABLE_EXTENSION_ELEMENT = "tableExtension";
    public static final String UI_PROCESSOR_ELEMENT = "uiProcessor";
    public static final String FORM_SUBMISSION_CODE_EXTENSION_ELEMENT = "formSubmissionCodeExtension";
    public static final String SUBMIT_API_NAME_ELEMENT = "submitApiName";
    public static final String SUBMIT_FORM_COMMAND_ELEMENT = "submitFormCommand";
    public static final String DO_BEFORE_SUBMIT_COMMAND_ELEMENT = "doBeforeSubmitCommand";
    public static final String DO_SUBMIT_COMMAND_ELEMENT = "doSubmitCommand";
    public static final String DO_AFTER_SUBMIT_COMMAND_ELEMENT = "doAfterSubmitCommand";
    public static final String BUTTONS_ELEMENT = "buttons";
    public static final String BUTTON_ELEMENT = "button";
    public static final String DEPENDS_ON_ELEMENT = "dependsOn";
    public static final String SEPARATOR_ELEMENT = "separator";
    public static final String TOOLBAR_ELEMENT = "toolbar";
    public static final String ACTIONS_ELEMENT = "actions";
    /**
     * Same string as ACTION_MODE_ACTION_ATTRIBUTE, but that one is looked up as an attribute.
     */
    public static final String ACTION_ELEMENT = "action";
    public static final String INCLUDE_ELEMENT = "include";
    public static final String HEADER_ELEMENT = "header";
    public static final String INSPECTIONS_ELEMENT = "inspections";

    /**
     * Attribute definitions.
     */
    // Customization
    public static final String CUSTOMIZATION_CREATION_TYPE_ATTRIBUTE = "creationType";

    public static final String REF_ATTRIBUTE = "ref";
    public static final String LABEL_ATTRIBUTE = "label";
    public static final String TOOLTIP_ATTRIBUTE = "tooltip";
    public static final String COMMAND_REF_ID_ATTRIBUTE = "commandRefId";
    public static final String VARIFORM_ID_ATTRIBUTE = "variformId";
    public static final String IMAGE_PATH_ATTRIBUTE = "imagePath";
    public static final String CODE_EXTENSION_ID_ATTRIBUTE = "codeExtensionId";
    public static final String NAVIGATION_ID_ATTRIBUTE = "navigationId";
    public static final String DESTINATION_ATTRIBUTE = "destination";
    public static final String BOLD_ATTRIBUTE = "bold";
    public static final String MODAL_ATTRIBUTE = "modal";
    public static final String ENABLE_ATTRIBUTE = "enable";
    public static final String METHOD_ATTRIBUTE = "method";
    // Action
    public static final String USER_ACTION_ID_ATTRIBUTE = "userActionId";
    /**
     * Same value as CATEGORY_ATTRIBUTE.
     */
    public static final String MENU_CATEGORY_ATTRIBUTE = "category";
    public static final String MNEMONIC_ATTRIBUTE = "mnemonic";
    public static final String HOTKEY_ATTRIBUTE = "hotkey";
    // Map attributes
    public static final String KEY_ATTRIBUTE = "key";
    public static final String VALUE_ATTRIBUTE = "value";
    // Table extension
    public static final String GROUP_LABEL_ATTRIBUTE = "groupLabel";
    /**
     * A column's groupLabel becomes its entry in the group label map, keyed by fieldId. recapable
     * is read with Boolean.valueOf, so only "true" in any case marks a column.
     */
    public static final String RECAPABLE_ATTRIBUTE = "recapable";
    // Tab
    public static final String TAB_LABEL_ATTRIBUTE = "label";
    /**
     * Same string as LABEL_ATTRIBUTE and TAB_LABEL_ATTRIBUTE above.
     */
    public static final String TAB_ACCORDION_ATTRIBUTE = "accordion";
    public static final String ICON_ATTRIBUTE = "icon";
    // Field
    public static final String FIELD_ID_ATTRIBUTE = "fieldId";
    /**
     * FIELD_ID_ATTRIBUTE above has the same value as the column fieldId attribute of table
     * variforms.
     */
    public static final String WIDTH_ATTRIBUTE = "width";
    public static final String HEIGHT_ATTRIBUTE = "height";
    public static final String SPAN_ATTRIBUTE = "span";
    public static final String DIRECTION_ATTRIBUTE = "direction";
    public static final String DISPLAY_LABEL_ATTRIBUTE = "displayLabel";
    public static final String TITLE_ATTRIBUTE = "title";
    /**
     * Same string as NAME_ELEMENT, and TITLE_ATTRIBUTE matches TITLE_ELEMENT. Which one applies
     * depends on whether the name is looked up as an element or as an attribute.
     */
    public static final String NAME_ATTRIBUTE = "name";
    public static final String COLUMNS_ATTRIBUTE = "columns";
    // Group Category attribute.  Inspector Panel e.g. 2 groups, 1 category: common
    public static final String GROUP_CATEGORY_ATTRIBUTE = "groupCategory";
    //Table Actions
    public static final String ACTION_MODE_ACTION_ATTRIBUTE = "action";
    /**
     * On tableActionMode entries, "action" names the user action and is compared
     * case-insensitively. "mode" holds values such as "disabled" or "none" and is compared
     * case-sensitively.
     */
    public static final String ACTION_MODE_MODE_ATTRIBUTE = "mode";
    /**
     * An element name, although it is grouped with the attributes.
     */
    public static final String LAYOUT_STRATEGY_ELEMENT = "layoutStrategy";
    public static final String LISTENER_REF_ID_ATTRIBUTE = "listenerRefId";

    // FormPanelMetafield attributes
    // The pane in a master-detail-pane panel layout into which to place
    // the metafield editor. MasterReferencePanel layout only.
    public static final String PANE_ATTRIBUTE = "pane";

    // This is used, instead of pane attribute, when the two-panes are side-by-side.
    // If this attribute is specified, the fields defined before this field appears to lay under the full panel,
    // and even extends to the original pane containing left-list. And the fields after this field appears
    // between the original panes (left-list to the caption and the right side of panel)
    // And, if this attribute is specified in the first field, the fields laid only in the right side (under caption)
    // do not extend to the left side of the panel.
    public static final String PLACE_BEFORE_ATTRIBUTE = "placeBefore";

    // Determines the panel is closed (in presentation layer sense) on successful submission of this panel
    public static final String CLOSE_ON_SUCCESSFUL_SUBMIT_ATTRIBUTE = "closeOnSuccessfulSubmit";

    // Detail-reference-pane and master-reference-panel layout attributes
    // The property on the "master" object that the detail object
    // references. MasterDetailsPanel layout only.
    public static final String MASTER_REF_PROPERTY_ATTRIBUTE = "masterRefProperty";

    // Detail-reference-pane and master-reference-panel layout attribute
    // Indicates whether the field should be populated with the master
    // object if the master exists or it is selected, but the field was
    // not set on a detail object (object does not exist yet or detail
    // object does not have a reference to the master). MasterDetailPane
    // layout only.
    public static final String POPULATE_WHEN_MASTER_NULL_ATTRIBUTE = "populateWhenMasterNull";

    // Detail-reference-pane and master-reference-panel layout attribute
    // Indicates whether the field should be disabled if the detail
    // object does not reference the master object or the detail
    // object does not exist, but the master object is selected.
    // MasterDetailPane layout only.
    public static final String DISABLE_WHEN_MASTER_NULL_ATTRIBUTE = "disableWhenMasterNull";

    //Used for references to openInspector
    public static final String ID_ATTRIBUTE = "id";
    public static final String ENABLE_ATTRIBUTE_NEVER_VALUE = "never";
    public static final String ENABLE_ATTRIBUTE_NO_SOURCE_VALUE = "noSource";
    public static final String ENABLE_ATTRIBUTE_ZERO_OR_ONE_SOURCE = "zeroOrOneSource";
    public static final String ENABLE_ATTRIBUTE_ZERO_OR_MORE_SOURCES_VALUE = "zeroOrMoreSources";
    public static final String ENABLE_ATTRIBUTE_ONE_SOURCE_VALUE = "oneSource";
    public static final String ENABLE_ATTRIBUTE_ONE_OR_MORE_SOURCES_VALUE = "oneOrMoreSources";
    public static final String ENABLE_ATTRIBUTE_TWO_OR_MORE_SOURCES_VALUE = "twoOrMoreSources";
    public static final String CONTEXT_MENU_ATTRIBUTE_VALUE = "context";
    /**
     * "actions" here equals ACTIONS_ELEMENT, and the "right" and "left" values below equal the
     * PLACE_ATTRIBUTE right and left values.
     */
    public static final String ACTIONS_MENU_ATTRIBUTE_VALUE = "actions";
    public static final String DISPLAY_MENU_ATTRIBUTE_VALUE = "display";
    public static final String RIGHT_BUTTON_PANE_ATTRIBUTE_VALUE = "right";
    public static final String LEFT_BUTTON_PANE_ATTRIBUTE_VALUE = "left";
    public static final String PANEL_IS_COLLAPSED_ATTRIBUTE_VALUE = "isCollapsed";

    /*
    * Graphic elements and attributes*/
    // gadgets
    public static final String GADGET_ELEMENT = "gadget";
    //graphics
    public static final String GRAPHIC_ELEMENT = "graphic";

    public static final String ANGULARJS_ELEMENT = "angularjs";

    //genericContent
    public static final String GENERIC_CONTENT_ELEMENT = "genericContent";

    // gadgets elements
    public static final String DESCRIPTION_ELEMENT = "description";
    public static final String FONTS_ELEMENT = "fonts";
    public static final String FONT_ELEMENT = "font";
    public static final String COLORS_ELEMENT = "colors";
    public static final String COLOR_ELEMENT = "color";

    //graphic attributes
    public static final String GROUP_ATTRIBUTE = "group";
    public static final String FORMAT_ATTRIBUTE = "format";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String EXTEND_ATTRIBUTE = "extend";
    public static final String PLACE_ATTRIBUTE = "place";
    public static final String PLACE_ATTRIBUTE_LEFT_VALUE = "left";
    public static final String PLACE_ATTRIBUTE_RIGHT_VALUE = "right";
    public static final String FIELDS_ELEMENT = "fields";
    public static final String FIELD_ELEMENT = "field";
    public static final String CLIPBOARD_FIELD_ELEMENT = "clipboardField";
    public static final String ENTITY_NAME_ATTRIBUTE = "entityName";
    /**
     * Same value as MENU_CATEGORY_ATTRIBUTE.
     */
    public static final String CATEGORY_ATTRIBUTE = "category";
    public static final String VISIBLE_ATTRIBUTE = "visible";
    public static final String PRIVILEGE_ID_ATTRIBUTE = "privilegeId";
    public static final String DISPLAY_NULL_VALUE_ATTRIBUTE = "displayNullValue";
    public final static String FLEX_FIELDS_GROUP_ATTRIBUTE = "flexFieldGroups";
    public final static String DEFAULT_RECAP_X_ATTRIBUTE = "defaultRecapXAttribute";
    public final static String DEFAULT_RECAP_Y_ATTRIBUTE = "defaultRecapYAttribute";
}
