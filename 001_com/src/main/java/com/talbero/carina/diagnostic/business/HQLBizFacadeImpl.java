/*
 * Runs ad-hoc HQL queries and Groovy scripts and hands back their results as text. executeQuery
 * runs the query on the current Hibernate session, caps it at 100 rows and turns each row into a
 * map of column name to string value. Column names come from the entity's fields, or from the
 * select clause text through parseHeaders and splitSelectList. executeGroovy compiles the code
 * through parseGroovy using a new class loader from the groovyScriptParser bean, then calls the
 * script's no-argument execute method. It returns the result or the error text instead of
 * throwing.
 */
package com.talbero.carina.diagnostic.business;

import com.talbero.carina.diagnostic.api.HQLBizFacade;
import com.talbero.extension.invocation.dynamiccode.groovy.IGroovyScriptParser;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import groovy.lang.GroovyClassLoader;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.codehaus.groovy.control.CompilationFailedException;
import org.hibernate.Query;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

public class HQLBizFacadeImpl implements HQLBizFacade {

  /**
   * Given an HQL query it will execute it and return the result as table data with column headers.
   *
   * @param inUserContext
   * @param inOutMessageCollector
   * @param inQuery
   * @return
   */
  @Override
  public HQLQueryResult executeQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQuery) {
    HibernateApi hibernateApi = HibernateApi.getInstance();
    // With allowCreate set to false, no session is opened here, so a session must already be bound
    // to the current thread.
    Session session = (Session) SessionFactoryUtils.getSession(hibernateApi.getSessionFactory(), false);
    Query q = session.createQuery(inQuery);
    q.setMaxResults(100); //limit the number of rows returned
    List<Map<String, String>> returnList = new ArrayList<>();
    String[] headerList = null; //columns
    String primaryField = null;
    Map<String, String> nullMap = null;
    // The headers are fixed by the first row that sets them, so every later row is read with the
    // same column names.
    for (Object row : (List<Object>) q.list()) {
      if (row == null) {
        //need to handle just displaying null...only doing it once!
        if (headerList == null) {
          //No results returned yet, time to parse out headers
          headerList = parseHeaders(q.getQueryString());
        }
        // A single map is built once and the same instance is added for every null row. Its key is
        // the first header, or a null key when the select clause cannot be parsed.
        if (nullMap == null) {
          nullMap = new HashMap<>(1);
          nullMap.put(headerList != null ? headerList[0] : null, NULL_STR);
        }
        //Add this row.
        returnList.add(nullMap);
        continue;
      }
      if (row instanceof HibernatingEntity) {
        //entity rows, e.g. select o from ScopeCoordinate o
        HibernatingEntity object = (HibernatingEntity) row;
        if (headerList == null) {
          headerList = object.getValueObject().getFields().asStringArray(); //this is a traditional query - get the fields that exist.
          // Only entity rows set primaryField, which is later moved to the front of the headers.
          primaryField = object.getPrimaryKeyMetaFieldId().toString();
        }
        Map<String, String> map = new HashMap<>(); //Map<fieldName, fieldValue>
        for (String aHeaderList : headerList) {
          //pull the fields from the hibernating entity.
          Object fieldValue = object.getFieldValue(aHeaderList);
          // For entity rows, a null field is left out of the map, while array rows store NULL_STR
          // in its place.
          if (fieldValue != null) {
            map.put(aHeaderList, fieldValue.toString());
          }
        }
        returnList.add(map);
      } else if (row.getClass().isArray()) {
        //select a, b, c from ...
        Object[] object = (Object[]) row;
        if (headerList == null) {
          //parse the headers out from the query we send in.
          headerList = parseHeaders(q.getQueryString());
          // A query such as "from Foo f join f.bar b" returns two-element arrays and has no select
          // clause, so its columns become "0" and "1".
          if (headerList == null) {
            //no select clause, label the columns by position
            headerList = new String[object.length];
            for (int j = 0; j < object.length; j++) {
              headerList[j] = String.valueOf(j);
            }
          }
        }
        Map<String, String> map = new HashMap<>();
        // There is one entry per header, so the select list is expected to split into as many
        // parts as each row has values.
        for (int j = 0; j < headerList.length; j++) {
          map.put(headerList[j], object[j] == null ? NULL_STR : object[j].toString());
        }
        returnList.add(map);
      } else {
        //single value rows, e.g. select count(*) from ...
        if (headerList == null) {
          //parse the headers out from the query we send in.
          headerList = parseHeaders(q.getQueryString());
        }
        Map<String, String> map = new HashMap<>();
        // For "select count(*) from Foo", the single header and map key is "count(*)".
        map.put(headerList[0], row.toString());
        returnList.add(map);
      }
    }
    HQLQueryResult result = new HQLQueryResult();
    // When there are no rows, the headers stay null and the data stays unset, so getTableData
    // returns an empty list.
    if (!returnList.isEmpty()) {
      result.setTableData(returnList);
      List<String> columnHeaders = new ArrayList<>();
      columnHeaders.addAll(Arrays.asList(headerList));
      //move the primary key column to the front
      if (primaryField != null) {
        // remove(Object) drops the first matching name, and add(0, ...) then puts it in first
        // position.
        columnHeaders.remove(primaryField);
        columnHeaders.add(0, primaryField);
      }
      result.setHeaders(columnHeaders);
    }
    return result;
  }

  @Nullable
  private String[] parseHeaders(String inQueryString) {
    String[] ret = null;
    int beginIndex = inQueryString.toLowerCase().indexOf("select ");
    // The lookarounds reject "from" inside names such as "o.from" or "fromDate", so only the
    // keyword itself ends the select list.
    Matcher fromMatcher = Pattern.compile("(?<![\\w.])from(?!\\w)", Pattern.CASE_INSENSITIVE).matcher(inQueryString);
    // The search for "from" starts after "select ". For "select o.id, max(o.x) from Foo o", the
    // select text becomes "o.id, max(o.x)". endIndex is -1 if either keyword is missing.
    int endIndex = beginIndex != -1 && fromMatcher.find(beginIndex + "select ".length()) ? fromMatcher.start() : -1;
    if (beginIndex != -1 && endIndex != -1) {
      beginIndex += "select ".length(); //move past select
      String selectStr = inQueryString.substring(beginIndex, endIndex).trim();
      String[] parts = splitSelectList(selectStr);
      ret = new String[parts.length];
      System.arraycopy(parts, 0, ret, 0, parts.length);
    }
    return ret;
  }

  private static String[] splitSelectList(String inSelectStr) {
    List<String> parts = new ArrayList<>();
    // depth counts open parentheses, so a comma inside a call is not a split point. "a,
    // coalesce(b, c)" gives "a" and " coalesce(b, c)", and the parts keep their leading spaces.
    int depth = 0;
    int start = 0;
    for (int i = 0; i < inSelectStr.length(); i++) {
      char c = inSelectStr.charAt(i);
      if (c == '(') {
        depth++;
      } else if (c == ')') {
        depth--;
      } else if (c == ',' && depth == 0) {
        parts.add(inSelectStr.substring(start, i));
        start = i + 1;
      }
    }
    parts.add(inSelectStr.substring(start));
    return parts.toArray(new String[parts.size()]);
  }

  @Override
  public String executeGroovy(UserContext inUc, MessageCollector inCollector, String inGroovyCode) {
    try {
      Class groovyClass = parseGroovy(inGroovyCode);
      Object groovyInstance = groovyClass.newInstance();
      // A script with no public no-argument execute method makes this call throw
      // NoSuchMethodException, which the Throwable branch turns into text.
      Method executeMethod = groovyClass.getMethod("execute", (Class[]) null);
      LogUtils.forceLogAtInfo(LOGGER, "Executing groovy from Script Runner" + "\n" + inGroovyCode);
      Object result = executeMethod.invoke(groovyInstance, (Object[]) null);
      LogUtils.forceLogAtInfo(LOGGER, "Result of executed groovy from Script Runner: " + "\n" + result);
      return result == null ? null : result.toString();
    } catch (BizFailure bf) {
      return bf.getLocalizedMessage();
    } catch (Throwable t) {
      Throwable unwrappedMessage = CarinaUtils.unwrap(t);
      StringBuilder buf = new StringBuilder(unwrappedMessage.toString());
      buf.append("\n" + CarinaUtils.getStackTrace(unwrappedMessage));
      return buf.toString();
    }
  }
  private static IGroovyScriptParser getGroovyParser() {
    return (IGroovyScriptParser) PortalApplicationContext.getBean("groovyScriptParser");
  }
  public Class parseGroovy(String inGroovyCode) {
    // try-with-resources closes the loader once parseClass returns.
    try (GroovyClassLoader loader = getGroovyParser().getNewGroovyClassLoader()){
      return loader.parseClass(inGroovyCode);
    } catch (CompilationFailedException e) {
      throw BizFailure.createProgrammingFailure("Groovy code does not compile:\n" + e, e);
    } catch (IOException e) {
      throw BizFailure.createProgrammingFailure("Unable to close groovy class loader:\n" + e, e);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(HQLBizFacadeImpl.class);
  /**
   * This is the text shown in a cell whose value is null.
   */
  private static final String NULL_STR = "NULL";

}
