package com.talbero.framework.query.common.impl.processors;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.query.common.api.QueryProcessor;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * QueryProcessor implementation which translates an ISavedQuery into a DomainQuery and delegates it to a DomainQueryProcessor.
 *
 */
public class SimpleSavedQueryProcessor implements QueryProcessor {

  /**
   * Implementation which builds a DomainQuery from the ISavedQuery and delegates to the inner DomainQueryProcessor.
   *
   * @param inRequest The ExecutableQuery to process.
   * @return the QueryResult, or null if the request is not an ISavedQuery.
   */
  @Nullable
  public QueryResult processQuery(ExecutableQuery inRequest) {
    if (!(inRequest instanceof ISavedQuery)) {
      // Requests of any other type get null rather than an exception.
      return null;
    }

    ISavedQuery savedQuery = (ISavedQuery)inRequest;
    DomainQuery domainQuery = QueryUtils.createDomainQuery(savedQuery.getQueryEntityName());
    // Paging values from the saved query are passed through unchanged.
    domainQuery.setDqFirstResult(savedQuery.getFirstResult());
    domainQuery.setDqMaxResults(savedQuery.getMaxResults());

    // preparing metafields for domain query
    MetafieldIdList ddf = savedQuery.getMetafieldIds();
    domainQuery.addDqFields(ddf);

    // building search conditions.
    // the parameter hash map is used if present, otherwise the executable predicate.
    Map m = savedQuery.getParameters();
    // When parameters are present, the executable predicate is ignored entirely.
    if (m == null || m.isEmpty()) {
      // no criteria
      // it's possible to search everything
      // using predicate if exists
      PredicateIntf predidate = savedQuery.getExecutablePredicate();
      if (predidate != null) {
        domainQuery.addDqPredicate(predidate);
      }
    } else {
      // using parameter hash map
      for (Object o : m.keySet()) {
        String key = (String) o;
        Serializable val = (Serializable) m.get(key);

        // Every parameter value must be a String, or this cast throws ClassCastException. A field
        // whose type gets no predicate is skipped, which widens the search instead of failing it.
        PredicateIntf predicate = getQueryPredicateForField(key, (String)val);
        if (predicate != null) {
          domainQuery.addDqPredicate(predicate);
        }
      }
    }

    // adding ordering criteria for domain query
    List orderings = savedQuery.getOrderings();
    domainQuery.setOrderings(orderings);
    domainQuery.setFullLeftOuterJoin(true);

    return DOMAIN_QUERY_PROCESSOR.processQuery(domainQuery);
  }

  // querying on field which values equals to input value
  @Nullable
  public PredicateIntf getQueryPredicateForField(String inFieldId, String inValue) {

    PredicateIntf outPredicate = null;
    IMetafieldDictionary mfdi = Roastery.getMetafieldDictionary();
    MetafieldId metafieldId = MetafieldIdFactory.valueOf(inFieldId);
    Metafield metafield = mfdi.findMetafield(metafieldId);

    // Only fields whose value class is exactly String get an equality predicate. Other types are
    // logged and return null, so the caller drops that condition.
    if (metafield.getValueClass() == String.class) {
      outPredicate = PredicateFactory.eq(metafieldId, inValue);
    } else { // currently just for string
      LOGGER.error("retrieveValueObjectsForCriteria:" + inFieldId + " type not supported yet");
    }
    return outPredicate;
  }

  private static final DomainQueryProcessor DOMAIN_QUERY_PROCESSOR = new DomainQueryProcessor();
  private static final Logger LOGGER = Logger.getLogger(SimpleSavedQueryProcessor.class);

}
