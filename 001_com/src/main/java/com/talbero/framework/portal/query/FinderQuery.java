package com.talbero.framework.portal.query;

import com.talbero.framework.query.common.api.QueryCriteria;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A query answered by a named finder API (see {@link com.talbero.framework.portal.ApiMappings})
 * instead of by HQL. The finder reads the primary key and the named parameters it needs.
 */
public class FinderQuery extends AbstractDataQuery {

  private static final long serialVersionUID = 1L;

  private String _finderApiName;
  private Object _queryPrimaryKey;
  private Map<String, Serializable> _queryParameters = new HashMap<String, Serializable>();

  public FinderQuery() {
  }

  /**
   * A finder query on the given finder API.
   */
  public static FinderQuery valueOf(String inFinderApiName) {
    FinderQuery query = new FinderQuery();
    query.setFinderApiName(inFinderApiName);
    return query;
  }

  public String getFinderApiName() {
    return _finderApiName;
  }

  public void setFinderApiName(String inFinderApiName) {
    _finderApiName = inFinderApiName;
  }

  /**
   * The key of the row the finder works on: an entity key, an id or scope coordinates.
   */
  public Object getQueryPrimaryKey() {
    return _queryPrimaryKey;
  }

  public void setQueryPrimaryKey(Object inQueryPrimaryKey) {
    _queryPrimaryKey = inQueryPrimaryKey;
  }

  public Serializable getQueryParameter(String inName) {
    return _queryParameters.get(inName);
  }

  public void setQueryParameter(String inName, Serializable inValue) {
    _queryParameters.put(inName, inValue);
  }

  @Override
  public DataQuery createEnhanceableClone() {
    FinderQuery clone = new FinderQuery();
    copyDataQuery(clone);
    clone._finderApiName = _finderApiName;
    clone._queryPrimaryKey = _queryPrimaryKey;
    clone._queryParameters = new HashMap<String, Serializable>(_queryParameters);
    return clone;
  }

  @Nullable
  @Override
  public QueryCriteria getQueryCriteria() {
    return null;
  }

  public String toString() {
    return "FinderQuery[" + _finderApiName + " pk=" + _queryPrimaryKey + " parms=" + _queryParameters + " " + super.toString() + "]";
  }
}
