package com.talbero.framework.web.context;

import com.talbero.framework.web.sitemap.SiteMap;
import com.talbero.framework.web.util.FormPopulator;
import com.talbero.framework.web.util.FormSubmission;

import java.util.Locale;

/**
 * The changing side of a web request context: lets the web tier store values for the request and its session.
 */
public interface WebRequestContextMutator {

    void setFormSubmission(FormSubmission inFormSubmission);

    void setFormPopulator(FormPopulator inFormPopulator);

    void setLocale(Locale inLocale);

    void setAttribute(String inKey, Object inValue);

    void setSessionAttribute(String inKey, Object inValue);

    void setSessionSiteMap(SiteMap inSiteMap);

    /**
     * Drops the cached message translator, so the next lookup picks up a changed locale.
     */
    void resetMessageTranslator();
}
