package com.talbero.framework.web.util;

/**
 * Fills a form with values before it is rendered, as handed to the web request context.
 */
public interface FormPopulator {
}
