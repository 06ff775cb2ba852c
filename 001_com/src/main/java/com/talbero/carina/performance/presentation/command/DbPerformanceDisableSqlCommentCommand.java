/*
 * Passes the field changes and false to the inherited two-argument submit, then returns a fresh
 * BizResponse; the entity name and key are not used.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;

/**
 * Disables SQL comments.
 */
public class DbPerformanceDisableSqlCommentCommand extends DbPerformanceToggleSqlCommentsCommand {

    @Override
    public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        super.submit(inOutFieldChanges, false);
        return new BizResponse();
    }
}
