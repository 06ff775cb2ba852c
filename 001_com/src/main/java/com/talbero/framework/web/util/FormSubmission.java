package com.talbero.framework.web.util;

/**
 * The form values a browser submitted with a request, as handed to the web request context.
 */
public interface FormSubmission {
}
