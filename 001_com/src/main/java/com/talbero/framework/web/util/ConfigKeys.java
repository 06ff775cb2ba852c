package com.talbero.framework.web.util;

/**
 * Names of the init parameters and beans the web tier is configured with.
 */
public interface ConfigKeys {

    /** Servlet context init parameter listing the bean definition files of the web application. */
    String CONTEXT_CONFIG_LOCATION = "contextConfigLocation";

    /** Bean that supplies the metafield dictionary. */
    String METAFIELD_DICTIONARY_PROVIDER_BEAN = "MetafieldDictionaryProvider";

    /** Bean holding the site map of the web application. */
    String SITE_MAP_BEAN = "SiteMap";

    /** Bean that creates the user information of new sessions. */
    String USER_INFO_PROVIDER_BEAN = "UserInfoProvider";

    /** Session attribute holding the user information. */
    String SESSION_USER_INFO = "userinfo";
}
