/*
 * Declares how a mobile form's values are committed, and whether success is reported on the same
 * page.
 */
package com.talbero.argo.web;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.Map;

/**
 * A mobile action that commits the form values.
 */
public interface IMobileCommitAction {

    /**
     * Gets the id of the committing form and, beside it, an optional form id.
     */
    MessageCollector commitAction(WebRequestContext inContext, String inCommitFormId, String inOptionalFormId, Map<String, FieldChanges> inProgramData);

    Boolean getShowSuccessMessageOnSamePage();
}
