/*
 * Serves Lov lists to a browser screen. fetchLov compares the requested key against two static
 * keys and builds a new BasicLov for whichever one matches. One list holds the name of every
 * InternalBrowserTypeEnum constant, and the other holds the HTTP methods GET and POST. Each entry
 * passes the same string as both constructor arguments of LocalizedLovValue.
 */
package com.talbero.carina.diagnostic.presentation;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.presentation.util.InternalBrowserTypeEnum;

public class InternalBrowserLovFactory implements LovFactory {

    //-----------------------------------------------------------------------
    //    LOV keys.
    //-----------------------------------------------------------------------
    public static final LovKey BROWSER_TYPES =
            LovKeyFactory.valueOf("InternalBrowserLovFactory.browserTypes");
    public static final LovKey BROWSER_HTTP_METHODS =
            LovKeyFactory.valueOf("InternalBrowserLovFactory.HTTPMethods");

    /**
     * Builds a new Lov on every call, so each caller gets its own instance and nothing is cached
     * between requests.
     */
    @Override
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext) {
        if (BROWSER_TYPES.equals(inLovKey)) {
            return getBrowserTypesLov();
        } else if (BROWSER_HTTP_METHODS.equals(inLovKey)) {
            return getHttpMethodsLov();
        }
        // Any key other than the two above yields null rather than an empty Lov, so callers must
        // handle a missing list.
        return null;
    }

    /**
     * Entries follow enum declaration order, because values() returns constants in that order;
     * adding a constant to the enum adds an entry here with no other change.
     */
    private static Lov getBrowserTypesLov() {
        BasicLov lov = new BasicLov();
        for (InternalBrowserTypeEnum browser :InternalBrowserTypeEnum.values()) {
            String browserName =browser.name();
            lov.addLovEntry(new LocalizedLovValue(browserName,browserName));
        }
        return lov;
    }

    /**
     * One local variable is reused for both entries; GET is added before POST, and that is the
     * order the entries appear in.
     */
    private static Lov getHttpMethodsLov() {
        BasicLov lov = new BasicLov();
        String method = "GET";
        lov.addLovEntry(new LocalizedLovValue(method,method));
        method = "POST";
        lov.addLovEntry(new LocalizedLovValue(method,method));
        return lov;
    }

}
