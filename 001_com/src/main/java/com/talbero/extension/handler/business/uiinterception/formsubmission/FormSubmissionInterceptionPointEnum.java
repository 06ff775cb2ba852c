/*
 * Lists the four form submission stages the handler can dispatch to.
 */
package com.talbero.extension.handler.business.uiinterception.formsubmission;

public enum FormSubmissionInterceptionPointEnum {
    BEFORE_SUBMIT, SUBMIT, AFTER_SUBMIT, CANCEL;
}
