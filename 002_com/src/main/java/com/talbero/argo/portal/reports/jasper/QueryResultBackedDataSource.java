/*
 * Adapts a QueryResult to the JasperReports JRDataSource interface so that a report can be filled
 * from query rows. The constructor sets a row cursor one position before the first result. next
 * moves the cursor forward, and getFieldValue reads the current row: it maps the report field name
 * to a MetafieldId through the reportable entity, then converts the value with ReportingUtils.
 * sortByField reorders the retrieved rows and replaces the query result with a new one that wraps
 * them; it does not touch the cursor fields.
 */
package com.talbero.argo.portal.reports.jasper;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ReportingUtils;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.log4j.Logger;

public class QueryResultBackedDataSource implements JRDataSource {

  public QueryResultBackedDataSource(QueryResult inQueryResult, IReportableEntity inReportableEntity,  TimeZone inTimeZone,
                                     Locale inLocale) {
    _queryResult = inQueryResult;
    _reportableEntity = inReportableEntity;
    _timeZone = inTimeZone;
    _locale = inLocale;
    // For example, a first result of 0 with 3 current results gives a current row of -1 and a last
    // row of 2. Calls to next then return true for rows 0, 1 and 2, and false once the cursor
    // reaches 3.
    _currentRow = _queryResult.getFirstResult()-1;
    _lastRow = _currentRow + _queryResult.getCurrentResultCount();
  }

  public boolean next() throws JRException {
    _currentRow++;

    return _currentRow <= _lastRow;
  }

  public Object getFieldValue(JRField inJRField) throws JRException {

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Report filling: processing field " + inJRField.getName());
    }
    String fieldTag = inJRField.getName();
    MetafieldId mfd = _reportableEntity.translate(fieldTag);

    // A field name that the entity cannot translate stops report filling with a BizFailure that
    // names both the entity and the field.
    if (mfd == null) {
      throw BizFailure.create(ArgoPropertyKeys.REPORT_INVALID_FIELD, null,
              _reportableEntity.getDisplayName(),inJRField.getName());
    }

    Object value = _queryResult.getValue(_currentRow, mfd);
    // The descriptive flag is looked up by field tag, so each field decides on its own whether its
    // value is converted to readable text using the time zone and locale.
    boolean useDescriptiveVersion = _reportableEntity.isUseDescriptiveVersion(fieldTag);
    value = ReportingUtils.processValuesIfNeeded(value, _timeZone, useDescriptiveVersion, _locale);
    return value;
  }

  public void sortByField(String inFieldTagName) {

    final MetafieldId sortFieldId ;
    try {
        sortFieldId = _reportableEntity.translate(inFieldTagName);
    } catch (BizFailure bf) {
      LOGGER.error("Invalid Report Design: The field " + inFieldTagName + " used as sort field of the report is not a valid field name of reportable entity " + _reportableEntity.getReportingEntityName() ,bf);
    throw BizFailure.create(ArgoPropertyKeys.INVALID_REPORT_SORTING_EXTERNAL_FIELD_TAG, null, inFieldTagName, _reportableEntity.getDisplayName());
    }
    List result = _queryResult.getRetrievedResults();
    Collections.sort(result, new Comparator() {

      public int compare(Object inFirst, Object inSecond) {
        ValueHolder vhFirst = (ValueHolder)inFirst;
        ValueHolder vhSecond = (ValueHolder)inSecond;

        Comparable c1 =(Comparable)( vhFirst.getFieldValue(sortFieldId));
        Comparable c2 =(Comparable) ( vhSecond.getFieldValue(sortFieldId));

         // Null values sort after all non-null values. A null first value returns 1, and a null
         // second value returns -1. Non-null values are cast to Comparable, so values of types
         // that cannot be compared with each other make the sort throw.
         if(c1 == null) {
             if(c2 == null) {
                return 0;
             } else {
                 return 1;
             }
         } else {
             if(c2 == null) {
                 return -1 ;
             } else {
                 return c1.compareTo(c2);
             }
         }
      }
    });
    // The sorted list is wrapped in a new result, and later reads of rows by index see the new
    // order.
    _queryResult = new QueryResultImpl(result);
  }

  private static final Logger LOGGER = Logger.getLogger(QueryResultBackedDataSource.class);

  private int _currentRow;
  private int _lastRow;
  private QueryResult _queryResult;
  private IReportableEntity _reportableEntity;
  private TimeZone _timeZone;
  private Locale _locale;

}
