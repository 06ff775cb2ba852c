/*
 * Names the XML element and attributes for a GL code and its optional splits, shared by the
 * importer and exporter that implement this interface; each split points at another GL code by id.
 */
package com.talbero.billing.business.model;

public interface SnxGlCodeBase {

    public static final String E_GL_CODE                = "gl-code";
    public static final String A_ID                     = "id";
    public static final String A_DESCRIPTION            = "description";

    public static final String E_GL_CODE_SPLITS         = "gl-code-splits";
    public static final String E_GL_CODE_SPLIT          = "gl-code-split";
    public static final String A_SPLIT_AMOUNT           = "amount";
    public static final String A_SPLIT_GL_CODE_ID       = "gl-code-id";

}
