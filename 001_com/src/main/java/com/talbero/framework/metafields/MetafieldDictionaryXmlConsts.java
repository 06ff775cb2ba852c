/*
 * Holds the string constants that name the elements, attributes and fixed attribute values of the
 * metafield dictionary XML, so code that reads or writes that XML can share one spelling of each
 * name instead of repeating literals. The class has no state and declares no methods. Because it
 * extends GuiWidgetTypeStrings, that class's static constants can also be reached through this
 * class name. Several constants share the same string and differ only in which element or
 * attribute their name says they apply to.
 */
package com.talbero.framework.metafields;

/**
 * XML tags and attributes for Metafield dictionary XML.
 */
public class MetafieldDictionaryXmlConsts extends GuiWidgetTypeStrings {
  /**
   * Values for yes/no flag attributes such as clientConfigurable below; both are lowercase, so XML
   * that writes the flag as Yes or TRUE does not equal either constant.
   */
  public static final String ATTR_VALUE_NO = "no";
  public static final String ATTR_VALUE_YES = "yes";
  /*
   * XML Tags.
   */
  public static final String ELM_METAFIELDS = "metafields";
  /**
   * Some names repeat a string used elsewhere in this class: "field" is also ATTR_FIELD, "group"
   * is both METAFIELD_ATTR_GROUP and ELM_GROUP, and "id" is both GROUP_ATTR_ID and FIELD_ATTR_ID.
   * Only the constant's name tells whether it stands for an element or an attribute, and on which
   * parent.
   */
  public static final String ELM_METAFIELD = "metafield";
  public static final String ELM_FIELD = "field";
  public static final String METAFIELD_ATTR_ALIASES = "aliases";
  public static final String METAFIELD_ATTR_GROUP = "group";
  public static final String ELM_FIELD_GROUPS = "fieldgroups";
  public static final String ELM_FIELD_GROUP = "fieldgroup";
  /**
   * Not the same name as MF_XMLELM_DEFAULT_VALUE further down: this one is the bare "default", the
   * other is "default-value".
   */
  public static final String METAFIELD_ATTR_DEFAULT = "default";
  public static final String ELM_GROUPS = "groups";
  public static final String GROUPS_ATTR_CATEGORY = "category";
  public static final String ELM_GROUP = "group";
  public static final String GROUP_ATTR_ID = "id";
  /**
   * The attribute on a field is groupCategory, while GROUPS_ATTR_CATEGORY on the groups element is
   * plain category, so each must be read with its own constant.
   */
  public static final String FIELD_ATTR_GROUP_CATEGORY = "groupCategory";
  public static final String FIELD_ATTR_MAPS_TO = "mapsTo";
  public static final String FIELD_ATTR_ID = "id";
  public static final String FIELD_ATTR_MERGE = "merge";
  public static final String ELM_VISIBILITY = "visibility";
  /**
   * The two accepted state values follow: hidden and shown.
   */
  public static final String VISIBILITY_ATTR_STATE = "state";
  public static final String VISIBILITY_ATTR_STATE_HIDDEN = "hidden";
  public static final String VISIBILITY_ATTR_STATE_SHOWN = "shown";
  public static final String VISIBILITY_ATTR_CLIENT_CONFIGURABLE = "clientConfigurable"; // "yes" or "no"
  public static final String ELM_SECURITY = "security";
  public static final String ELM_CUSTOM_FIELD = "customField";
  public static final String ELM_SYNTHETIC = "synthetic";
  public static final String ATTR_SOURCE_BEAN = "source-bean";
  public static final String ELM_DEPENDS = "depends";
  public static final String ATTR_FIELD = "field";

  /**
   * Deprecated constants stay public, so code that still references them compiles but gets a
   * deprecation warning from the compiler.
   */
  @Deprecated
  public static final String ELM_DBTABLE = "db-table";
  @Deprecated // "db-type" is the legacy name for "value-class"
  public static final String ELM_DBTYPE = "db-type";
  public static final String ELM_JAVA_CLASS = "java-class";
  public static final String ELM_LABELS = "labels";
  public static final String ELM_HELP = "help";
  /**
   * The label elements are singular (label-long, label-short) while their container, ELM_LABELS,
   * is the plural labels.
   */
  public static final String ELM_LABELS_LONG = "label-long";
  public static final String ELM_LABELS_SHORT = "label-short";


  // Values for "value class". Collection types are "array.type".
  /* Primitive Types */
  public static final String MF_VALUE_CLASS = "value-class";
  /**
   * MF_VALUE_CLASS is the element name and the constants from here to app-defined are the values
   * it may carry. MF_APP_DEFINED_VALUE_CLASS below is a separate name, app-defined-value-class,
   * not one of those values.
   */
  public static final String MF_VALUE_CLASS_STRING = "String";
  public static final String MF_VALUE_CLASS_PROPERTY_KEY = "PropertyKey";
  public static final String MF_VALUE_CLASS_LONG = "Long";
  public static final String MF_VALUE_CLASS_INTEGER = "Integer";
  public static final String MF_VALUE_CLASS_DOUBLE = "Double";
  public static final String MF_VALUE_CLASS_DATE = "Date";
  public static final String MF_VALUE_CLASS_BOOLEAN = "Boolean";
  public static final String MF_VALUE_CLASS_ATOMIZEDENUM = "AtomizedEnum";
  /**
   * These two values follow the array.<type> form for collections; the other values name a single
   * type.
   */
  public static final String MF_VALUE_CLASS_ARRAY_SERIALIZABLE = "array.Serializable";
  public static final String MF_VALUE_CLASS_VALUEHOLDER = "ValueHolder";
  public static final String MF_VALUE_CLASS_ARRAY_VALUEHOLDER = "array.ValueHolder";
  public static final String MF_VALUE_CLASS_APP_DEFINED = "app-defined";
  public static final String MF_APP_DEFINED_VALUE_CLASS = "app-defined-value-class";

  /**
   * Name of the entity used to store records of this object type
   */
  public static final String MF_ENTITY_NAME = "entity-name";

  /**
   * Attribute of the db-type element, while db-size and the primary-key and foreign-key names use
   * the MF_XMLELM_ prefix for elements.
   */
  public static final String DBTYPE_ATTR_NULLABLE = "nullable";
  public static final String MF_XMLELM_DBSIZE = "db-size";
  public static final String MF_XMLELM_PK = "primary-key";
  public static final String MF_XMLELM_FK = "foreign-key";

  /**
   * Element for a unit of measure, followed by its seven measure kinds and then two pairs of unit
   * names, dataUnit with dataUnitField and userUnit with userUnitField.
   */
  public static final String MF_XMLELM_MEASURE                    = "measure";
  public static final String MF_XMLELM_MEASURE_LENGTH             = "length";
  public static final String MF_XMLELM_MEASURE_MASS               = "mass";
  public static final String MF_XMLELM_MEASURE_TIME               = "time";
  public static final String MF_XMLELM_MEASURE_TEMP               = "temperature";
  public static final String MF_XMLELM_MEASURE_DATA_STORAGE       = "dataStorage";
  public static final String MF_XMLELM_MEASURE_AREA               = "area";
  public static final String MF_XMLELM_MEASURE_VOLUME             = "volume";
  public static final String MF_XMLELM_MEASURE_DATA_UNIT          = "dataUnit";
  public static final String MF_XMLELM_MEASURE_DATA_UNIT_FIELD    = "dataUnitField";
  public static final String MF_XMLELM_MEASURE_USER_UNIT          = "userUnit";
  public static final String MF_XMLELM_MEASURE_USER_UNIT_FIELD    = "userUnitField";

  public static final String MF_XMLELM_VALIDATION = "validation";
  /**
   * The letter-case values that follow are each spelled in the case they name (Mixed, UPPER,
   * lower), so a plain equality check has to use exactly these strings.
   */
  public static final String MF_XMLELM_VALIDATION_CASE = "letter-case";
  /* Letter Case */
  public static final String MF_XMLELM_VALIDATION_CASE_MIXED = "Mixed";
  public static final String MF_XMLELM_VALIDATION_CASE_UPPER = "UPPER";
  public static final String MF_XMLELM_VALIDATION_CASE_LOWER = "lower";
  /* Required Validation */
  public static final String MF_XMLELM_VALIDATION_REQUIRED = "required";
  public static final String MF_XMLELM_VALIDATION_OPTIONAL = "optional";
  /* Data Type */
  public static final String MF_XMLELM_VALIDATION_DATATYPE = "data-type";
  /* Pattern */
  public static final String MF_XMLELM_VALIDATION_PATTERN = "pattern";
  /* Min value */
  public static final String MF_XMLELM_VALIDATION_MINVALUE = "min-value";
  /* Max value */
  public static final String MF_XMLELM_VALIDATION_MAXVALUE = "max-value";
  /* Min length */
  public static final String MF_XMLELM_VALIDATION_MINLENGTH = "min-length";
  /* Max length */
  public static final String MF_XMLELM_VALIDATION_MAXLENGTH = "max-length";

  /*
   * Default value for attribute, if any
   */
  public static final String MF_XMLELM_DEFAULT_VALUE = "default-value";

  public static final String MF_XMLELM_GUI = "gui";
  /**
   * Names used inside the gui element's widget; type, bean, chart, variformId, imagePath,
   * filterRef and subType are single values, while attributes holds a list.
   */
  public static final String MF_XMLELM_GUI_WIDGET = "widget";
  public static final String MF_XMLELM_GUI_WIDGET_TYPE = "type";
  public static final String MF_XMLELM_GUI_WIDGET_BEAN = "bean";
  public static final String MF_XMLELM_GUI_WIDGET_CHART = "chart";
  public static final String MF_XMLELM_GUI_WIDGET_VARIFORM_ID = "variformId";
  public static final String MF_XMLELM_GUI_WIDGET_IMAGE_PATH = "imagePath";
  public static final String MF_XMLELM_GUI_WIDGET_FILTER_REF = "filterRef";
  public static final String MF_XMLELM_GUI_WIDGET_ATTRIBUTES = "attributes";
  /**
   * Each widget attribute entry carries a key and a value, named by the next two constants.
   */
  public static final String MF_XMLELM_GUI_WIDGET_ATTRIBUTE = "attribute";
  public static final String MF_XMLELM_GUI_WIDGET_ATTRIBUTE_KEY = "key";
  public static final String MF_XMLELM_GUI_WIDGET_ATTRIBUTE_VALUE = "value";
  public static final String MF_XMLELM_GUI_WIDGET_SUBTYPE = "subType";
  /**
   * The base label and its Min and Max variants differ only by suffix, so a lookup by one name
   * does not find the others.
   */
  public static final String FRACTIONAL_DIGITS_ATTR_LABEL = "fractionalDigits";
  public static final String FRACTIONAL_DIGITS_MIN_ATTR_LABEL = "fractionalDigitsMin";
  public static final String FRACTIONAL_DIGITS_MAX_ATTR_LABEL = "fractionalDigitsMax";
  /**
   * The table image width and height further down use the same strings, width and height.
   */
  public static final String MF_XMLELM_GUI_WIDGET_WIDTH = "width";
  public static final String MF_XMLELM_GUI_WIDGET_HEIGHT = "height";
  public static final String MF_XMLELM_TABLE = "table";
  public static final String MF_XMLELM_TABLE_HORIZONTAL_ALIGNMENT_ATTR_LABEL = "hAlignment";
  public static final String MF_XMLELM_TABLE_MAX_FRACTIONAL_DIGITS_ATTR_LABEL = "maxFractionalDigits";
  public static final String MF_XMLELM_TABLE_ALLOW_CUSTOM_DECIMAL_ROUNDING = "allowCustomDecimalRounding";
  public static final String MF_XMLELM_TABLE_IMAGE = "image";
  public static final String MF_XMLELM_TABLE_IMAGE_WIDTH = "width";
  public static final String MF_XMLELM_TABLE_IMAGE_HEIGHT = "height";
  /**
   * The list-of-values element is lov-collection, and extra-entry names an additional entry within
   * it.
   */
  public static final String MF_XMLELM_GUI_WIDGET_LOV = "lov-collection";
  public static final String MF_XMLELM_GUI_WIDGET_LOV_EXTRA_ENTRY = "extra-entry";


  /**
   * ATTR_TYPE has the same string, type, as MF_XMLELM_GUI_WIDGET_TYPE; errorMsg is camelCase like
   * the widget names, not hyphenated like the validation names.
   */
  public static final String ELM_WIDGET_META = "widget-attribute";
  public static final String ATTR_TYPE = "type";
  public static final String ATTR_ERROR_MSG = "errorMsg";

  /* Legacy validation data types */
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_INT_VALUE = "int";
  /**
   * Values for the data-type validation element, kept only for older dictionaries; int and float
   * are numeric, and date and date-time are separate values.
   */
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_FLOAT_VALUE = "float";
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_ALPHA_TEXT_VALUE = "alpha";
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_ALPHA_SPACE_TEXT_VALUE = "alpha-space";
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_ALPHA_NUMERIC_TEXT_VALUE = "alpha-numeric";
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_ALPHA_NUMERIC_SPACE_TEXT_VALUE = "alpha-numeric-space";
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_TEXT_VALUE = "text";
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_DATE_VALUE = "date";
  @Deprecated
  public static final String VALIDATION_DATA_TYPE_DATE_TIME_VALUE = "date-time";
}
