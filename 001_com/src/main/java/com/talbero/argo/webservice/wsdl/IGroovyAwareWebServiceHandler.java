package com.talbero.argo.webservice.wsdl;

/**
 * Marks a web service handler around whose processing, inside its transaction, the groovy pre- and
 * post-invoke hooks named after the handler class are run.
 */
public interface IGroovyAwareWebServiceHandler {
}
