package com.talbero.framework.web.service.apihandler.provider;

import com.talbero.framework.web.service.apihandler.IApiRESTServiceHandler;

/**
 * Finds the handler of a REST API by the API's name.
 */
public interface IApiRESTServiceHandlerProvider {

    /**
     * @param inApi the name of the API (e.g. "query")
     * @return the handler, or null if no handler serves the API
     */
    IApiRESTServiceHandler getHandler(String inApi);
}
