package com.talbero.framework.presentation.lovs;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.list.IStyleLov;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.time.TimeUtils;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This is a class for generating a list of values from a query of the database
 * based on the provided parameters.
 */

public class QueryBasedLov extends EntityBasedLov implements IStyleLov {

  // The specific name of the field that is to be used as the display name in the
  // list of values
  private final String _labelFieldName;
  // This caches the Lov as a collection of lov values to be returned any time after
  // the initial creation of the value objects.
  private Collection _cache;

  /**
   * This is an absolute time in milliseconds, set by setTimeToLive.
   */
  private long _expirationTime;   // 0 means does not expire.

  /**
   * Query based LOV for entities.
   * @param inEntityName Either the name of an entity to query or a complete query
   * @param inLabelFieldName Can be either a simple field name for the label field, or given as MetafieldId.getQualifiedId
   * to allow access to objects related to the object being queried.
   * @param inLovStyle Style to use for the LOV
   */
  @Deprecated
  public QueryBasedLov(
                       String inEntityName,
                       String inLabelFieldName,
                       Style inLovStyle) {
    super(inLovStyle, inEntityName);
    _labelFieldName = inLabelFieldName;
    _cache = null;
  }

  /**
   * The label field is taken as the qualified id, so it can name a field on a related object.
   */
  public QueryBasedLov(String inEntityName, MetafieldId inLabelFieldName, Style inLovStyle) {
    super(inLovStyle, inEntityName);
    _labelFieldName = inLabelFieldName.getQualifiedId();
    _cache = null;
  }

  /**
   * Return the list size of the query
   *
   * @param inRequestContext  the context of the original request
   * @param inSearchCriteria  the search request
   * @return returns the list size
   */
  public int getSize(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
    // The size is found by building the full filtered collection and counting it.
    return getCollection(inRequestContext, inSearchCriteria).size();
  }

  public Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
    // The cache is filled on first use. After that, later calls filter the same cached values.
    cacheValues();//must cache before returning a pointer
    // A failed load returns the fatal error collection, as asCollection does, rather than null.
    if (null == _cache) {
      return LovUtils.createFatalErrorLovCollection();
    }

    return LovUtils.filterCollection(inRequestContext, _cache, inSearchCriteria);
  }

  @Nullable
  public String findLabel(RequestContext inRequestContext, String inValue) {
    cacheValues();
    if (null == _cache) {
      return null;
    }
    for (Iterator i = _cache.iterator(); i.hasNext();) {
      Object o = i.next();
      LovValue v = (LovValue)o;
      if (StringUtils.equals(inValue, v.getValue())) {
        return v.getLabel(inRequestContext);
      }
    }

    return null; // Label not in the collection
  }

  @Nullable
  public String findValue(RequestContext inRequestContext, String inLabel) {
    cacheValues();
    if (null == _cache) {
      return null;
    }
    for (Iterator i = _cache.iterator(); i.hasNext();) {
      Object o = i.next();
      LovValue v = (LovValue)o;
      if (StringUtils.equals(inLabel, v.getLabel(inRequestContext))) {
        return v.getValue();
      }
    }

    return null; // Label not in the collection

  }


  /**
   * The cache is loaded only while _cache is null. If retrieval or conversion throws, the error is
   * logged and _cache stays null, so the next call tries again.
   */
  private void cacheValues() {
    if (null == _cache) {
      try {
        Collection vos = retrieveValueObjects();
        _cache = LovUtils.convertValueObjectsToLovValues(vos, getStyle());
      }
      catch (Exception ex) {
        LOGGER.error("Debug: retrieveDbList unable to provide list because of " + ex.toString(), ex);
      }
    }
  }

  /**
   * Protected so subclasses can supply the value objects another way. The result is converted with
   * the current style.
   */
  protected Collection retrieveValueObjects() throws BizViolation {
    Collection vos = CrudDelegate.retrieveValueObjectsForClass(getEntityName(), _labelFieldName);
    return vos;
  }

  @Deprecated
  public Collection asCollection(ServletRequest inRequest) {
    cacheValues();

    // Just in case that the above code fails, return a default empty list
    // because the front-end cannot deal with a null collection here.
    if (null != _cache) {
      return _cache;
    }
    else {
      return LovUtils.createFatalErrorLovCollection();
    }
  }

  /**
   * A stored time of 0 means the list never expires. Expiry only reports the state; _cache is
   * never reset in this class.
   */
  public boolean hasExpired() {
    return _expirationTime != 0 && TimeUtils.getCurrentTimeMillis() > _expirationTime;
  }

  /**
   * Seconds are converted to milliseconds from now. For example, 60 seconds sets the time to now +
   * 60000 ms.
   */
  public void setTimeToLive(long inTimeToLiveSeconds) {
    _expirationTime = TimeUtils.getCurrentTimeMillis() + (inTimeToLiveSeconds * 1000);
  }

  private static final Logger LOGGER = Logger.getLogger(QueryBasedLov.class);
}
