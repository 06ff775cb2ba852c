package com.talbero.external.framework.ui.context;

/**
 * The kinds of user interface server tiers. The names are those configured in the tier attributes bean.
 */
public enum EUiTierTypeEnum {

    /** The rich client tier (business portal). */
    RICH_UI_ULC,

    /** The mobile tier (mobile portal). */
    MOBILE_JSF,

    /** The HTML web tier (ZK portal). */
    HTML_WEB_ZK
}
