/*
 * Runs the wrapped source processor and rebuilds its rows. Each ValueObject row becomes a new
 * ValueObject built only from that row's entity class name, so none of the source row's fields are
 * carried over. The new rows go into a fresh QueryResultImpl, which starts at row 0 whatever first
 * result the source reported.
 */
package com.talbero.framework.query.common.impl.filters;

import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.QueryFilter;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Query filter which replaces every result row of the source processor with a new ValueObject
 * carrying only the row's entity class name.
 *
 */
@Deprecated
public class FieldSelectingQueryFilter implements QueryFilter {

  public FieldSelectingQueryFilter(QueryProcessor inSource) {
    _source = inSource;
  }

  public QueryResult processQuery(ExecutableQuery inRequest) {
    QueryResult results = _source.processQuery(inRequest);
    List r = results.getRetrievedResults();
    List vaos = new ArrayList(r.size());
    for (Iterator i = r.iterator(); i.hasNext();) {
      Object o = i.next();
      // Null rows are skipped without logging, and rows of any other type are logged and dropped,
      // so the result can hold fewer rows than the source.
      if (o != null) {
        if (o instanceof ValueObject) {
          ValueObject supersetVao = (ValueObject)o;
          ValueHolder vao = new ValueObject(supersetVao.getEntityClassName());
          vaos.add(vao);
        }
        else {
          LOGGER.error("Wrong row type within results. Should be ValueObject but " + o.getClass().getName());
        }
      }
    }
    QueryResultImpl qri = new QueryResultImpl(vaos);

    return qri;
  }

  public QueryProcessor getSource() {
    return _source;
  }

  private static final Logger LOGGER = Logger.getLogger(FieldSelectingQueryFilter.class);
  private final QueryProcessor _source;

}
