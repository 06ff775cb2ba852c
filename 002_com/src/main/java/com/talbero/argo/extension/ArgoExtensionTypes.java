/*
 * Holds extension type identifiers as shared constants, each obtained once from
 * ExtensionTypeIdFactory.valueOf with a string equal to its field name, so callers reuse one value
 * per type instead of calling the factory themselves.
 */
package com.talbero.argo.extension;

import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.extension.type.IExtensionTypeId;

public class ArgoExtensionTypes {
    /**
     * Private so the class is never instantiated and serves only as a holder for its static
     * constants.
     */
    private ArgoExtensionTypes() {}
    public static final IExtensionTypeId WS_CUSTOM_HANDLER = ExtensionTypeIdFactory.valueOf("WS_CUSTOM_HANDLER");
	public static final IExtensionTypeId WS_ARGO_CUSTOM_HANDLER = ExtensionTypeIdFactory.valueOf("WS_ARGO_CUSTOM_HANDLER");
    public static final IExtensionTypeId GROOVY_WS_CODE_EXTENSION = ExtensionTypeIdFactory.valueOf("GROOVY_WS_CODE_EXTENSION");
    public static final IExtensionTypeId INBOUND_JMS_CODE_EXTENSION = ExtensionTypeIdFactory.valueOf("INBOUND_JMS_CODE_EXTENSION");
    public static final IExtensionTypeId XPS_MSG_INTERCEPTOR = ExtensionTypeIdFactory.valueOf("XPS_MSG_INTERCEPTOR");
    public static final IExtensionTypeId CUSTOM_MESSAGE_HANDLER = ExtensionTypeIdFactory.valueOf("CUSTOM_MESSAGE_HANDLER");
    public static final IExtensionTypeId MOBILE_FORM_CUSTOM_ACTION_HANDLER = ExtensionTypeIdFactory.valueOf("MOBILE_FORM_CUSTOM_ACTION_HANDLER");
    /**
     * Type used by the dependent-extension tests to save and look up their Groovy job extensions;
     * its getTypeId() is what they store on each Extension row.
     */
    public static final IExtensionTypeId GROOVY_JOB_CODE_EXTENSION = ExtensionTypeIdFactory.valueOf("GROOVY_JOB_CODE_EXTENSION");
    public static final IExtensionTypeId FIELD_CALCULATOR_CODE_EXTENSION = ExtensionTypeIdFactory.valueOf("FIELD_CALCULATOR_CODE_EXTENSION");
}
