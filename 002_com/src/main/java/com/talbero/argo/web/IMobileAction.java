/*
 * Declares the single step a mobile form action performs, which INavigateAction extends.
 */
package com.talbero.argo.web;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

/**
 * An action of a mobile form.
 */
public interface IMobileAction {

    /**
     * Takes the same arguments that the workflow's getAction uses to pick this action.
     */
    MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId);
}
