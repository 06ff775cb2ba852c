package com.talbero.framework.query.common.api;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.ValueHolder;

import java.util.Locale;
import java.util.Map;

/**
 * A query saved by a user: entity, fields, orderings and either a predicate or parameters.
 */
public interface ISavedQuery extends DataQuery {

  String getName(Locale inLocale);

  String getDescription(Locale inLocale);

  Map getParameters();

  PredicateIntf getExecutablePredicate();

  ValueHolder getQueryPredicateVao();
}
