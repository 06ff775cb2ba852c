/*
 * Produces reports with JasperReports: a design stream is compiled, filled and exported to PDF,
 * CSV, TSV, RTF or XLS bytes held by an in-memory or file-backed resource provider. createReport
 * takes its rows from a domain query, while createSQLReport runs SQL from the parameter map,
 * narrowed by the scope values of a security-enhanced domain query. Both first load Image-typed
 * report parameters from digital assets, and both share the exporters and createResourceProvider.
 * Each create call stores its user context in a field that the separator and temp-folder helpers
 * read later in that call. queryResultOptimizer separately fills blank first and last rows from an
 * event record.
 */
package com.talbero.argo.presentation.reports.jasper;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.AbstractResourceProvider;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportingMachinery;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.argo.presentation.reports.FileResourceProvider;
import com.talbero.argo.presentation.reports.MemoryResourceProvider;
import com.talbero.argo.util.SqlQueryUtil;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.ArrayBackedQueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class JasperReportingMachineryImpl implements IReportingMachinery {

  /**
   * {@inheritDoc}
   */
  @Override
  public IResourceProvider createReport(UserContext inUserContext, DomainQuery inDomainQuery, Map<String, Object> inParms,
                                        IReportableEntity inReportableEntity, InputStream inReportDesignStream,
                                        ReportOutputTypeEnum inOutputType,
                                        String inResourceProviderType, Locale inLocale)
          throws BizViolation {

    // Must be set before the exporters run: determineColSeparator and getTempFolderPath read this
    // field rather than a parameter, so they see the context of the most recent create call on
    // this instance.
    this._userContext = inUserContext;
    // Used only for log messages; a null map logs the literal text null, and a map without a Title
    // also logs null through string concatenation.
    String reportTitle = (inParms != null) ? (String) inParms.get("Title") : "null";
    LOGGER.info("JasperReporting create Report called for report with title: " + reportTitle);
    JasperReport jReport;
    try {
      // The design is compiled on every call from the raw stream; any compiler error is turned
      // into a REPORT_DESIGN_EXCEPTION violation carrying the compiler's message.
      jReport = JasperCompileManager.compileReport(inReportDesignStream);
    } catch (Exception e) {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null, e.getMessage());
    }

    if (jReport == null) {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null);
    }

    QueryResult queryResult = null;
    // Runs the caller's domain query; a null response leaves queryResult null, which is reported
    // below as a data retrieval failure.
    BizResponse response = CrudDelegate.doDomainQuery(inUserContext, inDomainQuery);
    if (response != null) {
      if (response.hasError()) {
        //noinspection unchecked
        Object message = response.getMessages(MessageLevel.SEVERE).remove(0);
        BizViolation bv = null;
        if (message instanceof BizViolation) {
          bv = (BizViolation) message;
        }
        throw BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, bv);
      }
      queryResult = response.getQueryResult();
    }

    if (queryResult == null) {
      throw BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null);
    }

    // A query that succeeded but matched no rows gets its own REPORT_NO_DATA_TO_DISPLAY message,
    // distinct from a failed query.
    if ((queryResult != null) && (queryResult.getTotalResultCount() <= 0)) {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY, null);
    }
    LOGGER.debug("Report content retrieved successfully from db for report with title: " + reportTitle);

    String userName = inUserContext.getUserId();

    ScopeCoordinates scopeCoordinate = inUserContext.getScopeCoordinate();
    TimeZone timezone = null;
    // Scope level 2 holds the complex key; when it is present, the complex's configured time zone
    // id is looked up so that the data source formats values in that zone.
    Serializable complexGkey = scopeCoordinate.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2);
    if (complexGkey != null) {
      DomainQuery tzQuery = QueryUtils.createDomainQuery("Complex")
              .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_GKEY, complexGkey))
              .addDqField(ArgoField.CPX_TIME_ZONE_ID);
      response = CrudDelegate.doDomainQuery(inUserContext, tzQuery);
      if (response != null) {
        if (response.hasError()) {
          //noinspection unchecked
          Object message = response.getMessages(MessageLevel.SEVERE).remove(0);
          BizViolation bv = null;
          if (message instanceof BizViolation) {
            bv = (BizViolation) message;
          }
          throw BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, bv);
        }

        QueryResult timeZoneResult = response.getQueryResult();
        // Reads the first row only; an unrecognised id string makes TimeZone.getTimeZone return
        // GMT rather than fail.
        String timeZoneId = (String) (timeZoneResult.getValue(0, ArgoField.CPX_TIME_ZONE_ID));
        if (timeZoneId != null) {
          timezone = TimeZone.getTimeZone(timeZoneId);
        }
      }
    }

    // Falls back to the user's own time zone when no complex is in scope, the lookup returned no
    // response, or the complex has no time zone id.
    if (timezone == null) {
      timezone = inUserContext.getTimeZone();
    }
    // create JRDataSource from the above data
    QueryResultBackedDataSource dataSource = new QueryResultBackedDataSource(queryResult, inReportableEntity, timezone, inLocale);

    AbstractResourceProvider resProv = null;
    try {
      // Create output stream
      ByteArrayOutputStream reportOutputStream = new ByteArrayOutputStream();

      // The Title parameter doubles as the download file name: spaces and the platform file
      // separator are stripped, so "Daily Moves/Berth" on a system using '/' becomes
      // "DailyMovesBerth".
      String title = null;
      if (inParms != null) {
        title = (String) inParms.get("Title");
        if (title != null) {
          title = StringUtils.remove(title, " ");
          title = StringUtils.remove(title, System.getProperty("file.separator"));
        }
      }

      // Used when there is no title or when stripping left it empty, as for a title made only of
      // spaces; a user id of admin gives Report_admin.
      String fileName = "Report_" + userName;
      if (title != null && !title.isEmpty()) {
        fileName = title;
      }

      // Must run before filling: it adds Image values to inParms under the image parameter names,
      // and that same map is then handed to the fill manager.
      fillInImages(inUserContext, jReport, inParms);

      try {

        LOGGER.debug("Report filling process started for report with title: " + reportTitle);
        // Fills the compiled report from the query-result data source, using inParms as report
        // parameters; each exporter below then writes the resulting print into reportOutputStream.
        JasperPrint jPrint = JasperFillManager.fillReport(jReport, inParms, dataSource);
        LOGGER.debug("Report filling process completed for report with title: " + reportTitle);

        //2) Create the particular resource type object
        if (ReportOutputTypeEnum.PDF.equals(inOutputType)) {
          resProv = createPdfResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.CSV.equals(inOutputType)) {
          resProv = createCsvResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.TSV.equals(inOutputType)) {
          resProv = createTsvResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.RTF.equals(inOutputType)) {
          resProv = createRtfResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.XLS.equals(inOutputType)) {
          resProv = createXlsResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else {
          // Output types other than the five handled ones, including null, end here as a
          // BizFailure, which the outer handler rethrows unchanged.
          throw BizFailure.create("Unsupported output type for report: " + inOutputType);
        }

        // The exporters have already copied the bytes out through toByteArray inside
        // createResourceProvider; closing a ByteArrayOutputStream has no effect on its contents.
        reportOutputStream.close();
        //3) return the resource
        return resProv;
      } catch (BizFailure bf) {
        // BizFailure is rethrown untouched so it is not wrapped again; IOException and other
        // exceptions are only logged here before they also reach the outer handler.
        throw bf;
      } catch (IOException e) {
        LOGGER.error("Exception occured when closing OutputStream for report with title: " + reportTitle, e);
        throw e;
      } catch (Exception e) {
        LOGGER.error("Exception occured when generating report through jasper reports with title: " + reportTitle, e);
        throw e;
      }
    } catch (BizViolation bv) {
      throw bv;
    } catch (BizFailure bf) {
      throw bf;
    } catch (Exception e) {
      // Anything that is not already a business exception is wrapped as REPORT_CREATION_FAILED,
      // except that a BizFailure found as the direct cause is unwrapped and thrown as it is.
      LOGGER.error("Report creation failure for report with title: " + reportTitle, e);
      if (e.getCause() instanceof BizFailure) {
        throw (BizFailure) e.getCause();
      } else {
        throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  @Override
  public IResourceProvider createSQLReport(UserContext inUserContext, Map inParms, IReportableEntity inReportableEntity,
                                           InputStream inReportDesignStream,
                                           ReportOutputTypeEnum inOutputType,
                                           String inResourceProviderType) throws BizViolation {

    // As in createReport, the context is stored for the helpers that read it during export.
    this._userContext = inUserContext;
    String reportTitle = (inParms != null) ? (String) inParms.get("Title") : "null";
    LOGGER.info("JasperReporting create sql Report called for report with title: " + reportTitle);
    JasperReport jReport;
    try {
      jReport = JasperCompileManager.compileReport(inReportDesignStream);
    } catch (Exception e) {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null, e.getMessage());
    }

    if (jReport == null) {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null);
    }

    // The report type comes from the parameter map; a missing type aborts with
    // REPORT_CREATION_FAILED.
    ReportTypeEnum reportTypeEnum = (ReportTypeEnum) inParms.get(ArgoReportsField.REPDES_TYPE);
    if (reportTypeEnum == null) {
      throw BizViolation.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, null);
    }

    QueryResult queryResult = null;
    SqlRowSet sqlRowSet = null;
    ResultSet resultSet = null;
    String[] keys = null;
    // Only the SQL type runs a query; for any other type no query runs and resultSet is still null
    // when the data source is built.
    if (ReportTypeEnum.SQL.equals(reportTypeEnum)) {
      // SQL_QUERY carries the report's SQL text, and SUBS_MAP maps jrxml parameter names to their
      // values.
      String sqlQuery = (String) inParms.get("SQL_QUERY");
      Map substitution = (Map) inParms.get("SUBS_MAP");
      // Both lookup maps are built even when substitution is null, in which case both are empty;
      // substitutionMaps shows how names such as param0 are assigned.
      Map<String, Map<String, ?>> maps = substitutionMaps(substitution);
      if (substitution != null) {
        // Rewrites the SQL using the jrxml-to-named-parameter map; the values themselves are bound
        // later, through the named-to-value map passed to processSQLQuery.
        sqlQuery = SqlQueryUtil.getQueryWithValuesSubstituted(sqlQuery, maps.get("_JRXML_PARAM_TO_NAMED_PARAM_MAP"));
      }
      IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
      // Get the query with security from Db
      DomainQuery domainQuery = new DomainQueryImpl(inReportableEntity.getQueryBaseEntityName());
      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      // Asks the facade to enhance a bare query on the reportable entity's base entity; the field
      // values of the enhanced query are the scope values merged into the report SQL below.
      domainQuery = reportBizFacade.getEntityEnhanceDomainQuery(inUserContext, messageCollector, domainQuery);
      KeyValuePair[] keyValuePair = null;
      try {

        // A NullPointerException from getFieldValues is treated the same as having no scope
        // values, which leaves the report SQL as it is.
        keyValuePair = domainQuery.getFieldValues();
      } catch (NullPointerException e) {
        keyValuePair = null;
      }

      String dummyName = "dummy_table";
      domainQuery.getQueryEntityName();
      // Renders the enhanced domain query as SQL under a placeholder name so that its table name
      // can be extracted and passed, with the report SQL, to verifyTablesPresent.
      String hqlToSqlQuery = SqlQueryUtil.toSql(domainQuery.toHqlObjectQueryString(dummyName));
      String hqlToSqlTableName = SqlQueryUtil.getTableName(hqlToSqlQuery);
      SqlQueryUtil.verifyTablesPresent(sqlQuery, hqlToSqlTableName);
      // The report SQL is rewritten only when scope values exist; synthAndAppendScopeToSql
      // receives the generated SQL, those values and the report SQL, and its result replaces the
      // report SQL.
      if (keyValuePair != null && keyValuePair.length > 0) {
        //update the sql where clause
        sqlQuery = SqlQueryUtil.synthAndAppendScopeToSql(hqlToSqlQuery, keyValuePair, sqlQuery);
      }

      try {
        // The facade binds the named-parameter values; a violation it raises becomes the cause of
        // a data-retrieval violation.
        sqlRowSet = reportBizFacade.processSQLQuery(inUserContext, messageCollector, sqlQuery, maps.get("_NAMED_PARAM_TO_VALUE_MAP"));
      } catch (BizViolation inBizViolation) {
        throw BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, inBizViolation);
      }
      // Errors reported only through the collector, without an exception, also abort the report,
      // but with no cause attached.
      if (messageCollector.hasError()) {
        throw new BizViolation(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null, null, null, null);
      }
      // The cast requires the facade to return Spring's ResultSetWrappingSqlRowSet; the underlying
      // JDBC ResultSet is what JRResultSetDataSource iterates.
      resultSet = ((ResultSetWrappingSqlRowSet) sqlRowSet).getResultSet();
      LOGGER.debug("Report content retrieved successfully from db for report with title: " + reportTitle);
    }
    String userName = inUserContext.getUserId();

    JRResultSetDataSource jrResultSetDataSource = null;
    // Unlike createReport, there is no empty-result check on this path, so a query with no rows
    // still goes on to fill and export.
    jrResultSetDataSource = new JRResultSetDataSource(resultSet);

    AbstractResourceProvider resProv = null;
    try {
      // Create output stream
      ByteArrayOutputStream reportOutputStream = new ByteArrayOutputStream();

      String title = null;
      if (inParms != null) {
        title = (String) inParms.get("Title");
        if (title != null) {
          title = StringUtils.remove(title, " ");
          title = StringUtils.remove(title, System.getProperty("file.separator"));
        }
      }

      String fileName = "Report_" + userName;
      if (title != null && !title.isEmpty()) {
        fileName = title;
      }

      fillInImages(inUserContext, jReport, inParms);

      try {
        LOGGER.debug("Report filling process started for report with title: " + reportTitle);
        JasperPrint jPrint = null;
        // fillManagerMap is the same object as inParms, so the SUBS_MAP entries are written into
        // the caller's map; each substitution value then also becomes a Jasper parameter of the
        // same name, replacing any entry already stored under that name.
        Map subsMap = (Map) inParms.get("SUBS_MAP");
        Map fillManagerMap = inParms;
        if (subsMap != null) {
          for (Object paramKey : subsMap.keySet()) {
            fillManagerMap.put(paramKey, subsMap.get(paramKey));
          }

        }
        // Fills using the merged parameters and the JDBC result set data source.
        jPrint = JasperFillManager.fillReport(jReport, fillManagerMap, jrResultSetDataSource);
        LOGGER.debug("Report filling process completed for report with title: " + reportTitle);

        //2) Create the particular resource type object
        if (ReportOutputTypeEnum.PDF.equals(inOutputType)) {
          resProv = createPdfResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.CSV.equals(inOutputType)) {
          resProv = createCsvResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.TSV.equals(inOutputType)) {
          resProv = createTsvResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.RTF.equals(inOutputType)) {
          resProv = createRtfResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else if (ReportOutputTypeEnum.XLS.equals(inOutputType)) {
          resProv = createXlsResource(jPrint, reportOutputStream, fileName, userName, inResourceProviderType);
        } else {
          throw BizFailure.create("Unsupported output type for report: " + inOutputType);
        }

        reportOutputStream.close();
        //3) return the resource
        return resProv;
      } catch (BizFailure bf) {
        throw bf;
      } catch (IOException e) {
        LOGGER.error("Exception occured when closing OutputStream for report with title: " + reportTitle, e);
        throw e;
      } catch (Exception e) {
        LOGGER.error("Exception occured when generating report through jasper reports with title: " + reportTitle, e);
        throw e;
      }
    } catch (BizViolation bv) {
      throw bv;
    } catch (BizFailure bf) {
      throw bf;
    } catch (Exception e) {
      LOGGER.error("Report creation failure for report with title: " + reportTitle, e);
      if (e.getCause() instanceof BizFailure) {
        throw (BizFailure) e.getCause();
      } else {
        throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e);
      }
    }
  }

  /**
   * @param inArrayQueryResult Array Backed Query Result Object to search for a record with a valid event type id
   * @return the first UNIT_DISCH or UNIT_LOAD record if present, otherwise the first record with a non-empty
   * event type id, or null if there is none
   */
  @Nullable
  private ValueHolder extractValidRecordVao(ArrayBackedQueryResult inArrayQueryResult) {
    // Rows are scanned in order, reading the event type field by its metafield name.
    MetafieldId metafieldId = MetafieldIdFactory.valueOf("itemEventTypeId");
    ValueHolder validExtractedRecordVao = null;
    boolean isValidRecord = false;
    for (int resultCount = 0; resultCount < inArrayQueryResult.getTotalResultCount(); resultCount++) {
      String unitEvent = (String) inArrayQueryResult.getValueHolder(resultCount).getFieldValue(metafieldId);
      // The first row with a non-empty event type is kept as a fallback and is not replaced by
      // later non-empty rows.
      if (!isValidRecord && unitEvent != null && !unitEvent.isEmpty()) {
        validExtractedRecordVao = inArrayQueryResult.getValueHolder(resultCount);
        isValidRecord = true;
      }
      // A UNIT_DISCH or UNIT_LOAD row wins and stops the scan: event types [null, X, UNIT_LOAD]
      // give row 2, [null, X, Y] give row 1, and all null or empty give null.
      if (_unitDisch.equals(unitEvent) || _unitLoad.equals(unitEvent)) {
        validExtractedRecordVao = inArrayQueryResult.getValueHolder(resultCount);
        break;
      }
    }
    return validExtractedRecordVao;
  }
  /**
   * @param inQueryResult Query Result object which needs to Optimized
   * @return Query Result back if no changes has been affected or the modified Query Result becomes a Optimized Query Result
   */
  @Override
  public QueryResult queryResultOptimizer(QueryResult inQueryResult) {
    Object o = inQueryResult;
    // The input must be an ArrayBackedQueryResult for the cast to succeed; null passes the cast
    // and is returned as null.
    ArrayBackedQueryResult arrayQueryResult = (ArrayBackedQueryResult) o;
    ValueHolder gotExtractedRecordVao = null;
    Boolean isFirstRecordManual = false;
    Boolean isLastRecordManual = false;

    // Results with zero or one row are returned untouched, as are results whose field list lacks
    // itemEventTypeId.
    if (arrayQueryResult != null && arrayQueryResult.getTotalResultCount() > 1) {
      MetafieldId eventTypeId = MetafieldIdFactory.valueOf("itemEventTypeId");
      if (arrayQueryResult.getFieldList() != null && eventTypeId != null && arrayQueryResult.getFieldList().contains(eventTypeId)) {
        // A null event type in the first or last row marks that row as manual; only then is a
        // representative record searched for.
        if (arrayQueryResult.getValue(0, eventTypeId) == null) {
          isFirstRecordManual = true;
        }

        if (arrayQueryResult.getValue(arrayQueryResult.getTotalResultCount() - 1, eventTypeId) == null) {
          isLastRecordManual = true;
        }

        if (isFirstRecordManual || isLastRecordManual) {
          gotExtractedRecordVao = extractValidRecordVao(arrayQueryResult);
        }
      }
      if (gotExtractedRecordVao != null) {
        // Walks the fields by index, using row 0's field count, and copies a non-null value from
        // the representative record into a manual row only where that row's value is null, so
        // existing values are kept. With three rows where row 0 has no event type and row 2 is
        // UNIT_DISCH, row 2 is chosen and row 0's null fields, its event type included, take row
        // 2's values.
        for (int recordFieldCount = 0; recordFieldCount < arrayQueryResult.getValueHolder(0).getFieldCount(); recordFieldCount++) {
          MetafieldId paramId = arrayQueryResult.getMetafieldIdForIndex(recordFieldCount);
          Object inNewValue = gotExtractedRecordVao.getFieldValue(paramId);
          if (inNewValue != null) {
            if (isFirstRecordManual && (arrayQueryResult.getValue(0, paramId)) == null) {
              arrayQueryResult.setValue(0, arrayQueryResult.getIndexForMetafieldId(paramId), inNewValue);
            }
            if (isLastRecordManual && (arrayQueryResult.getValue(arrayQueryResult.getTotalResultCount() - 1, paramId)) == null) {
              arrayQueryResult.setValue(arrayQueryResult.getTotalResultCount() - 1, arrayQueryResult.getIndexForMetafieldId(paramId), inNewValue);
            }
          }
        }
      }
      // The result is modified in place, so the returned object is the same instance as the input.
      o = arrayQueryResult;
    }
    return (QueryResult) o;
  }

  /**
   * Method to create parameter to value mapping and parameter to parameter mapping
   *
   * @param inMap
   * @return Map of param
   */
  @SuppressWarnings("unchecked")
  private Map<String, Map<String, ?>> substitutionMaps(Map inMap) {
    // Generated names follow the input map's iteration order: {startDate=d, vessel=V1} iterated in
    // that order gives startDate->param0 and vessel->param1, then param0->d and param1->V1. Keys
    // go through String.valueOf, so a null key becomes the text null.
    Map<String, String> jrxmlParamToNamedParamMap = new HashMap();
    Map<String, Object> namedParamToValueMap = new HashMap();
    if (inMap != null) {
      int paramSeqNo = 0;
      for (Object entryObject : inMap.entrySet()) {
        Map.Entry entry = (Map.Entry) entryObject;
        String jrxmlParam = String.valueOf(entry.getKey());
        String namedParam = "param" + paramSeqNo;
        jrxmlParamToNamedParamMap.put(jrxmlParam, namedParam);
        namedParamToValueMap.put(namedParam, entry.getValue());
        paramSeqNo++;
      }
    }
    // Returned under the two key constants; a null input yields two empty maps, not null.
    Map<String, Map<String, ?>> maps = new HashMap<String, Map<String, ?>>();
    maps.put(JRXML_PARAM_TO_NAMED_PARAM_MAP, jrxmlParamToNamedParamMap);
    maps.put(NAMED_PARAM_TO_VALUE_MAP, namedParamToValueMap);
    return maps;
  }

  /**
   * Checks whether the jasper report is using any image parameters, if it is then it converts the image stored as digital asset
   * to java awt Image instance.
   *
   * @param inUserContext
   * @param inReport
   * @param inParms
   * @throws BizViolation
   */
  @SuppressWarnings("rawtypes")
  private static void fillInImages(UserContext inUserContext, JasperReport inReport, Map<String, Object> inParms) throws BizViolation {
    // Only parameters whose value class is java.awt.Image are handled, and each such parameter's
    // name is used as the digital asset id.
    JRParameter[] parameters = inReport.getParameters();
    for (JRParameter parameter : parameters) {
      if (Image.class.equals(parameter.getValueClass())) {
        //Get the digital asset id.
        String digitalAssetId = parameter.getName();

        DomainQuery imageQuery = QueryUtils.createDomainQuery("DigitalAsset")
                .addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_ID, digitalAssetId))
                .addDqField(ArgoAssetsField.DA_BYTE_ARRAY);
        // One query per image parameter; a missing asset raises DIGITAL_ASSET_DOES_NOT_EXIST
        // naming the id.
        BizResponse response = CrudDelegate.doDomainQuery(inUserContext, imageQuery);
        QueryResult queryResult = response.getQueryResult();
        if (queryResult.getTotalResultCount() <= 0) {
          throw BizViolation.create(ArgoPropertyKeys.DIGITAL_ASSET_DOES_NOT_EXIST, null, digitalAssetId);
        }
        BufferedInputStream inputStream = null;
        try {
          byte[] result = (byte[]) queryResult.getValue(0, ArgoAssetsField.DA_BYTE_ARRAY);
          ByteArrayInputStream inputByteArrayStream = new ByteArrayInputStream(result);
          inputStream = new BufferedInputStream(inputByteArrayStream);
          // ImageIO.read returns null when no installed reader recognises the bytes; the parameter
          // is then left unset instead of failing.
          Image image = ImageIO.read(inputStream);

          if (image != null) {
            inParms.put(parameter.getName(), image);
          }
        } catch (Exception e) {
          // Any read error, a null byte array included, becomes DIGITAL_ASSET_IMAGE_FORMAT_ERROR
          // with the asset id as its argument.
          LOGGER.error("Problem occured when reading the digital asset (image) with id " + digitalAssetId
                  + " used in report. Maybe id was misspelled in report...", e);
          throw BizFailure.create(ArgoPropertyKeys.DIGITAL_ASSET_IMAGE_FORMAT_ERROR, e, null, null, new Object[]{digitalAssetId});
        } finally {
          // A failure to close is only logged, so it does not replace the result or an exception
          // already being thrown.
          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (Exception e) {
              LOGGER.error("Problem occured when closing input stream. ", e);
            }
          }
        }
      }
    }

  }

  /**
   * Method used to create PdfResource.
   *
   * @param inJPrint               JasperPrint
   * @param inReportOutputStream   ByteArrayOutputStream
   * @param inFileName             String
   * @param inUserName             String
   * @param inResourceProviderType String
   * @return AbstractResourceProvider
   * @throws JRException JRException
   */
  private AbstractResourceProvider createPdfResource(JasperPrint inJPrint,
                                                     ByteArrayOutputStream inReportOutputStream,
                                                     String inFileName,
                                                     String inUserName,
                                                     String inResourceProviderType)
          throws JRException {

    LOGGER.info("createPdfResource called for: " + inFileName);

    // Writes the whole PDF into the in-memory stream; createResourceProvider then copies those
    // bytes.
    JasperExportManager.exportReportToPdfStream(inJPrint, inReportOutputStream);
    AbstractResourceProvider resProv = createResourceProvider(inReportOutputStream,
            inFileName,
            inUserName,
            "application/pdf",
            ".pdf",
            inResourceProviderType);

    LOGGER.info("pdf report resource created with fileName: " + inFileName);
    return resProv;
  }

  /**
   * Method used to create CSVResource.
   *
   * @param inJPrint               JasperPrint
   * @param inReportOutputStream   ByteArrayOutputStream
   * @param inFileName             String
   * @param inUserName             String
   * @param inResourceProviderType String
   * @return AbstractResourceProvider
   * @throws JRException JRException
   */
  private AbstractResourceProvider createCsvResource(JasperPrint inJPrint,
                                                     ByteArrayOutputStream inReportOutputStream,
                                                     String inFileName,
                                                     String inUserName,
                                                     String inResourceProviderType)
          throws JRException {
    LOGGER.info("createCsvResource called for: " + inFileName);

    JRCsvExporter exporter = new JRCsvExporter();
    exporter.setParameter(JRExporterParameter.JASPER_PRINT, inJPrint);
    exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, inReportOutputStream);
    // The delimiter comes from user settings via determineColSeparator, which reads _userContext,
    // so a create method must have set that field first.
    exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, determineColSeparator());
    exporter.exportReport();

    AbstractResourceProvider resProv = createResourceProvider(inReportOutputStream,
            inFileName,
            inUserName,
            "text/csv",
            ".csv",
            inResourceProviderType);

    LOGGER.debug("csv report resource created with file name: " + inFileName);
    return resProv;
  }

  /**
   * Method used to create TSVResource.
   *
   * @param inJPrint               JasperPrint
   * @param inReportOutputStream   ByteArrayOutputStream
   * @param inFileName             String
   * @param inUserName             String
   * @param inResourceProviderType String
   * @return AbstractResourceProvider
   * @throws JRException JRException
   */
  private AbstractResourceProvider createTsvResource(JasperPrint inJPrint,
                                                     ByteArrayOutputStream inReportOutputStream,
                                                     String inFileName,
                                                     String inUserName,
                                                     String inResourceProviderType)
          throws JRException {
    LOGGER.info("createTsvResource called for: " + inFileName);

    JRCsvExporter exporter = new JRCsvExporter();
    exporter.setParameter(JRExporterParameter.JASPER_PRINT, inJPrint);
    exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, inReportOutputStream);
    // Same exporter as CSV, but with a fixed tab delimiter regardless of user settings.
    exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, "\t");
    exporter.exportReport();

    AbstractResourceProvider resProv = createResourceProvider(inReportOutputStream,
            inFileName,
            inUserName,
            "text/tsv",
            ".tsv",
            inResourceProviderType);

    LOGGER.debug("csv report resource created with file name: " + inFileName);
    return resProv;
  }

  /**
   * Method used to create RTF resource
   *
   * @param inJPrint               JasperPrint
   * @param inReportOutputStream   ByteArrayOutputStream
   * @param inFileName             String
   * @param inUserName             String
   * @param inResourceProviderType String
   * @return AbstractResourceProvider
   * @throws JRException JRException
   */
  private AbstractResourceProvider createRtfResource(JasperPrint inJPrint,
                                                     ByteArrayOutputStream inReportOutputStream,
                                                     String inFileName,
                                                     String inUserName,
                                                     String inResourceProviderType) throws JRException {
    LOGGER.info("createRtfResource called for: " + inFileName);

    // The RTF output is labelled with a Word mime type and a .doc extension.
    JRRtfExporter exporter = new JRRtfExporter();
    exporter.setParameter(JRExporterParameter.JASPER_PRINT, inJPrint);
    exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, inReportOutputStream);
    exporter.exportReport();

    AbstractResourceProvider resProv = createResourceProvider(inReportOutputStream,
            inFileName,
            inUserName,
            "application/msword",
            ".doc",
            inResourceProviderType);

    LOGGER.debug("rtf report resource created with file name: " + inFileName);
    return resProv;
  }

  /**
   * Method used to create XLS Resource.
   *
   * @param inJPrint               JasperPrint
   * @param inReportOutputStream   ByteArrayOutputStream
   * @param inFileName             String
   * @param inUserName             String
   * @param inResourceProviderType String
   * @return AbstractResourceProvider
   * @throws JRException JRException
   */
  private AbstractResourceProvider createXlsResource(JasperPrint inJPrint,
                                                     ByteArrayOutputStream inReportOutputStream,
                                                     String inFileName,
                                                     String inUserName,
                                                     String inResourceProviderType) throws JRException {
    LOGGER.info("createXlsResource called for: " + inFileName);
    JRXlsExporter exporter = new JRXlsExporter();
    exporter.setParameter(JRExporterParameter.JASPER_PRINT, inJPrint);
    exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, inReportOutputStream);
    exporter.exportReport();

    // As in every format, the bytes end in createResourceProvider, here with the Excel mime type
    // and .xls extension.
    AbstractResourceProvider resProv = createResourceProvider(inReportOutputStream,
            inFileName,
            inUserName,
            "application/msexcel",
            ".xls",
            inResourceProviderType);

    LOGGER.debug("xls report resource created with file name: " + inFileName);

    return resProv;
  }

  /**
   * This method is used to instantiate the correct resource provider
   *
   * @param inReportOutputStream   ByteArrayOutputStream
   * @param inFileName             String name of the file
   * @param inUserName             String username
   * @param inMimeType             String mime type
   * @param inFileExtension        String file extension
   * @param inResourceProviderType String identifies storage type
   * @return AbstractResourceProvider
   */
  private AbstractResourceProvider createResourceProvider(ByteArrayOutputStream inReportOutputStream,
                                                          String inFileName,
                                                          String inUserName,
                                                          String inMimeType,
                                                          String inFileExtension,
                                                          String inResourceProviderType) {
    // Null or InMemoryResProv keeps the bytes in memory; FileResProv hands them to a file provider
    // with the temp folder and the REP_ prefix; any other value fails with
    // INVALID_RESOURCE_PROVIDER.
    AbstractResourceProvider resProv;
    //check the resource provider type, defaulting to memory.
    if (inResourceProviderType == null || "InMemoryResProv".equals(inResourceProviderType)) {
      //create a memory resource prov.
      resProv = new MemoryResourceProvider(
              inReportOutputStream.toByteArray(),
              inFileName,
              inMimeType,
              inFileExtension,
              inUserName);

    } else if ("FileResProv".equals(inResourceProviderType)) {
      // Resolving the folder may create it on disk.
      String folderPath = getTempFolderPath();
      resProv = new FileResourceProvider(
              inReportOutputStream.toByteArray(),
              inFileName,
              folderPath,
              inMimeType, inUserName, inFileExtension, FILE_NAME_PREFIX);
    } else {
      throw BizFailure.create(ArgoPropertyKeys.INVALID_RESOURCE_PROVIDER, null, inResourceProviderType);
    }
    return resProv;
  }

  /**
   * Method will get the path of configurable temp folder where we can create the file.
   *
   * @return String, path for the temp folder.
   */
  private String getTempFolderPath() {
    // Reads the folder setting through _userContext, so it depends on a create method having set
    // that field; missing directories are created together with their parents, and the path is
    // returned either way.
    String folderPath = ArgoConfig.REPORTING_TEMP_FILE_FOLDER.getSetting(_userContext);
    File tmpFile = new File(folderPath);
    if (!tmpFile.exists()) {
      tmpFile.mkdirs();
    }
    return folderPath;
  }

  /**
   * Convenience method to grab the column separator from the system preferences.
   *
   * @return String column separator string.
   */
  private String determineColSeparator() {
    // Only the first configured value counts: US gives a comma, EUROPEAN a semicolon, and any
    // other value, no value or a null array also gives a comma.
    String[] selected = FrameworkConfig.TABLE_EXPORT_CSV_COL_SEPARATOR.getSettings(_userContext);
    if (selected != null && selected.length > 0) {
      if (selected[0].equals("US")) {
        return ",";
      } else if (selected[0].equals("EUROPEAN")) {
        return ";";
      }
    }
    return (",");
  }


  private static final Logger LOGGER = Logger.getLogger(JasperReportingMachineryImpl.class);
  /**
   * Set at the start of each create method and read by getTempFolderPath and
   * determineColSeparator; because it lives on the instance, overlapping calls on the same
   * instance share it.
   */
  private UserContext _userContext;
  /**
   * Passed to FileResourceProvider for file-backed reports.
   */
  private static final String FILE_NAME_PREFIX = "REP_";
  /**
   * Keys of the map returned by substitutionMaps; createSQLReport reads the same strings back to
   * get each inner map.
   */
  private static final String  JRXML_PARAM_TO_NAMED_PARAM_MAP = "_JRXML_PARAM_TO_NAMED_PARAM_MAP";
  private static final String NAMED_PARAM_TO_VALUE_MAP = "_NAMED_PARAM_TO_VALUE_MAP";
  /**
   * Event types that extractValidRecordVao prefers over any other non-empty event type.
   */
  private String _unitDisch = "UNIT_DISCH";
  private String _unitLoad = "UNIT_LOAD";
  private static final String DUMMY_TABLE = "dummy_table";

}
