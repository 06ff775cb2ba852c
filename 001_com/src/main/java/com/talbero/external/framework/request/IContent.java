package com.talbero.external.framework.request;

/**
 * The content of the response to a request of a code extension (e.g. a list of JSON items or an XML response).
 */
public interface IContent {
}
