package com.talbero.framework.extension;

import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.extension.type.IExtensionTypeId;

/**
 * Constant holder for the framework's code extension type ids; every id is built from the same
 * string as its field name.
 */
public class FrameworkExtensionTypes {
  /**
   * Private so the class is never instantiated; only its static ids are used.
   */
  private FrameworkExtensionTypes() {
  }

  /** Groovy code shared by other extensions. */
  public static final IExtensionTypeId LIBRARY
          = ExtensionTypeIdFactory.valueOf("LIBRARY");
  /** Intercepts the creation, update and deletion of entities. */
  public static final IExtensionTypeId ENTITY_LIFECYCLE_INTERCEPTION
          = ExtensionTypeIdFactory.valueOf("ENTITY_LIFECYCLE_INTERCEPTION");
  /** Intercepts the submission of forms. */
  public static final IExtensionTypeId FORM_SUBMISSION_INTERCEPTION
          = ExtensionTypeIdFactory.valueOf("FORM_SUBMISSION_INTERCEPTION");
  /** Commands offered on table views. */
  public static final IExtensionTypeId TABLE_VIEW_COMMAND
          = ExtensionTypeIdFactory.valueOf("TABLE_VIEW_COMMAND");
  /** Provides user interface commands. */
  public static final IExtensionTypeId UI_COMMAND_PROVIDER
          = ExtensionTypeIdFactory.valueOf("UI_COMMAND_PROVIDER");
  /** Provides the results of mobile queries. */
  public static final IExtensionTypeId MOBILE_QUERY_RESULT_PROVIDER
          = ExtensionTypeIdFactory.valueOf("MOBILE_QUERY_RESULT_PROVIDER");
  /** Replaces the processing of an event bus processor. */
  public static final IExtensionTypeId EVENT_BUS_PROCESSOR_OVERRIDE
          = ExtensionTypeIdFactory.valueOf("EVENT_BUS_PROCESSOR_OVERRIDE");
  /** Answers simple read requests of the web service. */
  public static final IExtensionTypeId REQUEST_SIMPLE_READ
          = ExtensionTypeIdFactory.valueOf("REQUEST_SIMPLE_READ");
  /** Runs at start and stop of the server. */
  public static final IExtensionTypeId SERVER_LIFECYCLE
          = ExtensionTypeIdFactory.valueOf("SERVER_LIFECYCLE");
  /** Runs at start and stop of the user interface tier of the server. */
  public static final IExtensionTypeId SERVER_UI_TIER_LIFECYCLE
          = ExtensionTypeIdFactory.valueOf("SERVER_UI_TIER_LIFECYCLE");
  /** A business function run in a transaction. */
  public static final IExtensionTypeId TRANSACTED_BUSINESS_FUNCTION
          = ExtensionTypeIdFactory.valueOf("TRANSACTED_BUSINESS_FUNCTION");
  /** Defines a prototype bean backed by code. */
  public static final IExtensionTypeId BEAN_PROTOTYPE
          = ExtensionTypeIdFactory.valueOf("BEAN_PROTOTYPE");
}
