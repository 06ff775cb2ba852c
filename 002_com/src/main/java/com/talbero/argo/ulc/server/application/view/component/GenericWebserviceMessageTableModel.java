/*
 * Two-column table model, with translated severity and message headers, that populatesData fills
 * from a flat string array; each row is a map from column name to cell text.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.table.AbstractTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericWebserviceMessageTableModel extends AbstractTableModel {

    private String[] _columnNames;
    private List _columnHeaders;
    private List _data = new ArrayList();

    public GenericWebserviceMessageTableModel() {
        super();//NOPMD
        _columnNames = new String[] {ViewHelper.getTranslation(ArgoPropertyKeys.WEB_SRVC_ERR_SEVERITY),
                                     ViewHelper.getTranslation(ArgoPropertyKeys.WEB_SRVC_ERR_MESSAGE)};
        // Arrays.asList gives a fixed-size list view of the initial names array.
        _columnHeaders = Arrays.asList(_columnNames);
    }

    /**
     * Cuts the array into rows of one entry per column, padding a short final row with "".
     * Example: {"E", "bad", "W"} gives rows {E, bad} and {W, ""}; an empty array gives no rows.
     */
    public void populateData(String[] inRowList) {
        List returnList = new ArrayList();
        int count = -1; 
       while (count + 1 < inRowList.length) {
            Map dataMap = new HashMap();
            for (int j = 0; j < _columnNames.length ; j++) {
                count++;
                @SuppressWarnings("ConstantConditions") String row = count < inRowList.length ? inRowList[count] : "";
                dataMap.put(_columnNames[j], row);
            }
            returnList.add(dataMap);
        }
        _data = returnList;
    }

   public int getRowCount() {
        return (_data != null) ? _data.size() : 0;
    }

    public int getColumnCount() {
        return (_columnHeaders != null) ? _columnHeaders.size() : 0;
    }

    public Object getValueAt(int inRow, int inColumn) {
        if (_columnHeaders == null) {
            return null;
        }
        String fieldId = _columnNames[inColumn];
        // Rows are maps keyed by _columnNames, so the column index is turned into a name first.
        Map map = (Map)_data.get(inRow);
        return map.get(fieldId);
    }

    public String getColumnName(int inColumnIndex) {
        if (_columnHeaders == null) {
            return null;
        }
        return (String)_columnHeaders.get(inColumnIndex);
    }

    /**
     * Changes only the map keys used by populateData and getValueAt; headers and column count
     * still come from _columnHeaders.
     */
    public void setColumnNames(String[]inColumnNames) {
        _columnNames = inColumnNames;
    }
}
