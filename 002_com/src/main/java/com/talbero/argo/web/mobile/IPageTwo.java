package com.talbero.argo.web.mobile;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * The second page of a mobile program, whose values are committed.
 */
public interface IPageTwo extends IPageAction {

    /**
     * Commits the values of the program.
     */
    MessageCollector commit(Map<String, FieldChanges> inProgramData);
}
