/*
 * Table model that runs an HQL query through the business facade and exposes the result as rows
 * and columns. executeQuery fills two lists, the headers and the rows, and the read methods index
 * into them: a column index gives a header name, which is the key into that row's map.
 */
package com.talbero.carina.diagnostic.ulc.server.application.model;

import com.talbero.carina.diagnostic.api.HQLBizFacade;
import com.talbero.carina.diagnostic.business.HQLQueryResult;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.base.application.table.AbstractTableModel;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class HQLTableModel extends AbstractTableModel {

    private List _data; // List of Map<String, Object>
    private List _columnHeaders;

    public MessageCollector executeQuery(String inQuery) {
        // Execute query
        BizResponse response = new BizResponse();
        HQLBizFacade hqlFacade= (HQLBizFacade)PortalApplicationContext.getBean("hqlBizFacade");
        // Runs with the current request's user context; problems are recorded in the response's
        // message collector, which is returned to the caller.
        HQLQueryResult entry = hqlFacade.executeQuery(UlcRequestContextFactory.currentUlcRequestContext().getUserContext(), response, inQuery);
        // A null result leaves the previous data and headers in place.
        if (entry != null) {
            _data = entry.getTableData();
            _columnHeaders = entry.getHeaders();
        }
        return response.getMessageCollector();
    }

    /**
     * Both counts are zero until a query has returned a result.
     */
    public int getRowCount() { return (_data == null) ? 0 : _data.size(); }
    public int getColumnCount() { return (_columnHeaders == null) ? 0 : _columnHeaders.size(); }

    @Nullable
    public Object getValueAt(int inRow, int inColumn) {
        if (_columnHeaders == null) {
            return null;
        }

        String fieldId = (String)_columnHeaders.get(inColumn);
        Map map = (Map)_data.get(inRow);
        if (map == null) {
            return null;
        }

        return map.get(fieldId);
    }

    @Nullable
    public String getColumnName(int inColumnIndex) {
        if (_columnHeaders == null) {
            return null;
        }

        return (String)_columnHeaders.get(inColumnIndex);
    }
}
