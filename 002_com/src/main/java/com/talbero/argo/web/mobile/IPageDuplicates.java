package com.talbero.argo.web.mobile;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * The page that lists the entities found when a query of a mobile program finds more than one.
 */
public interface IPageDuplicates extends IPage {

    /**
     * Marks in the response that the query found more than one entity.
     */
    BizResponse markDuplicates(BizResponse inResponse);

    /**
     * Goes on with the entity of the selected row.
     */
    MessageCollector showSelectedEntry(Map<String, FieldChanges> inProgramData, int inSelectedRowIndex);
}
