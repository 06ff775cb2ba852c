/*
 * Holds an HQL query result for display as a list of column headers and a list of rows.
 * getTableData returns an empty list when no data was set.
 */
package com.talbero.carina.diagnostic.business;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HQLQueryResult implements Serializable {
  public List getHeaders() {
    return _headers;
  }

  public void setHeaders(List inHeader) {
    _headers = inHeader;
  }

  public List getTableData() {
    if (_data == null) {
      return new ArrayList();
    }
    return _data;
  }

  public void setTableData(List inData) {
    _data = inData;
  }

  private List _headers;
  private List _data;
}
