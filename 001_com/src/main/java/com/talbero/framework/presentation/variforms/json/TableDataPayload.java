/*
 * Pairs column field ids with row data, which Gson writes under the keys fieldList and dataList.
 */
package com.talbero.framework.presentation.variforms.json;

import com.google.gson.annotations.SerializedName;
import com.talbero.framework.data.exchange.json.IJsonContent;

import java.util.List;

public class TableDataPayload implements IJsonContent {

  @SerializedName("fieldList")
  private final List<String> _fieldList;

  @SerializedName("dataList")
  private final List<List<Object>> _dataList;

  /**
   * The lists are kept as given, so later changes by the caller show up in the payload.
   */
  public TableDataPayload(List<String> inFieldList, List<List<Object>> inDataList) {
    _fieldList = inFieldList;
    _dataList = inDataList;
  }

  public List<String> getFieldList() {
    return _fieldList;
  }

  public List<List<Object>> getDataList() {
    return _dataList;
  }
}
