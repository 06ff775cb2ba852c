package com.talbero.argo.util;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.util.BizViolation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.hql.QueryTranslator;
import org.hibernate.hql.QueryTranslatorFactory;
import org.hibernate.hql.ast.ASTQueryTranslatorFactory;
import org.jetbrains.annotations.Nullable;

/**
 * @Doc SqlQueryUtil - Helper methods for reporting
 *
 *
 */

public class SqlQueryUtil {

    private static final String FROM = "from ";
    private static final String WHERE = "where";
    private static final String AS = "as";
    private static final String OPEN_BRACES = "(";
    private static final String CLOSE_BRACES = ")";
    private static final char CHAR_CLOSE_BRACES = ')';
    private static final char CHAR_OPEN_BRACES = '(';
    private static final char OPEN_CHAR = '`';
    private static final String AS_STRING = "as";
    private static final String KEYWORD_LEFT = "left";
    private static final String KEYWORD_RIGHT = "right";
    private static final String KEYWORD_JOIN = "join";
    private static final String KEYWORD_ON = "on";
    private static final String KEYWORD_OUTER = "outer";
    private static final String KEYWORD_INNER = "inner";

    private static final String CHAR_SEQ_COMMA = ",";
    private static final String OPEN_CHAR_AS_STRING = "`";

    private static final String KEYWORD_UNION = "UNION";
    private static final String KEYWORD_INTERSECT = "INTERSECT";
    private static final String KEYWORD_MINUS = "MINUS";


    private final static String EMPTY_STRING = "";
    public final static String FROM_STRING = "FROM ";
    private static final String WHERE_STRING = "WHERE";
    private static final Pattern CONDITION_END = Pattern.compile("\\s+(GROUP\\s+BY|HAVING|ORDER\\s+BY|LIMIT)\\b", Pattern.CASE_INSENSITIVE);


    /**
     * Check if the from clause in user sql has all the tales which are used in the Entity. if there is even one missing it throws violation.
     *
     * @param inSqlQuery USER given sql
     * @param inHqlToSqlTableName entity name for which report is being developed
     * @throws BizViolation
     */
    public static void verifyTablesPresent(String inSqlQuery, String inHqlToSqlTableName) throws BizViolation {


        if (StringUtils.isEmpty(inSqlQuery)) {
            throw BizViolation.create(ArgoPropertyKeys.REPORT_NO_SQL_SEGMENT, null, null);
        }

        boolean isMultiPartSql = isSqlMultiPart(inSqlQuery);
        List<String> multiPartSqlList = new ArrayList(5);

        if (isMultiPartSql) {
            multiPartSqlList = getMultiPartSqlAsList(inSqlQuery);
        } else {
            multiPartSqlList.add(inSqlQuery);
        }

        boolean isMalformedViolation = true;

        for (String sqlString : multiPartSqlList) {
            sqlString = trimUserSqlForFormattedSqlString(sqlString);
            if (sqlString.length() <= 0) {
                continue;
            }
            isMalformedViolation = false;
            validateIfTablePresent(sqlString, inHqlToSqlTableName);
        }

        if (isMalformedViolation) {
            throw BizViolation.create(ArgoPropertyKeys.REPORT_SQL_MALFORMED, null, inHqlToSqlTableName);
        }

    }

    /**
     * Checks if there is atlest one sql keyword table
     *
     * @param inSqlQuery
     * @param inHqlToSqlTableName
     * @throws BizViolation
     */
    private static void validateIfTablePresent(String inSqlQuery, String inHqlToSqlTableName) throws BizViolation {

        inSqlQuery = trunkSubTables(inSqlQuery);
        inSqlQuery = trimUserSqlForTableNames(inSqlQuery);

        Pattern pattern = Pattern.compile("\\s");
        String[] tables = pattern.split(inSqlQuery);

        for (String tableName : tables) {
            tableName = trimForTrailingCommas(tableName);
            if (inHqlToSqlTableName.equalsIgnoreCase(tableName.trim())) {
                return;
            }
        }

        throw BizViolation.create(ArgoPropertyKeys.REPORT_SQL_ENTITY_NOT_FOUND, null, inHqlToSqlTableName);
    }
    
    public static List<String> getMultiPartSqlAsList(String inSqlQuery) {

        int startPosition = 0;
        int indexOfKeyword = 0;
        List<String> originalSqlList = new ArrayList(1);
        originalSqlList.add(inSqlQuery);
        List<String> keywordsList = new ArrayList(10);
        keywordsList.add(KEYWORD_UNION);
        keywordsList.add(KEYWORD_INTERSECT);
        keywordsList.add(KEYWORD_MINUS);
        List<String> tempSqlQueryList = new ArrayList(5);

        for (String keyword : keywordsList) {
            for (String sqlChunk : originalSqlList) {
                while (StringUtils.indexOf(sqlChunk, keyword, startPosition) != -1) {
                    indexOfKeyword = StringUtils.indexOf(sqlChunk, keyword, startPosition) + keyword.length();
                    tempSqlQueryList.add(sqlChunk.substring(startPosition, indexOfKeyword));
                    if (startPosition != indexOfKeyword) {
                        startPosition = indexOfKeyword;
                    } else {
                        startPosition = inSqlQuery.length() - 1;
                        indexOfKeyword = 0;
                    }
                }
                //For the string after last qualifier exists
                tempSqlQueryList.add(sqlChunk.substring(startPosition ));

                //reset the variables
                startPosition = 0;
                indexOfKeyword = 0;

            }

            originalSqlList = tempSqlQueryList;
            tempSqlQueryList = new ArrayList(5);

        }

        return originalSqlList;
    }

    /**
     * A Sql Query is considered multi part if it contains more than one 'FROM ' keyword
     * @param inSqlQuery
     * @return
     */
    public static boolean isSqlMultiPart(String inSqlQuery) {

        int countOfFrom = countOfKeyword(inSqlQuery, FROM_STRING);

        //count of From is > 1, it obviously is a multi part query
        if (countOfFrom > 1) {
            return true;
        }

        return false;

    }

    /**
     * Find out the frequency of a phrase in a big string
     * @param inString
     * @param inKeyword
     * @return
     */
    public static int countOfKeyword(String inString, String inKeyword) {

        if (!inString.contains(inKeyword)) {
            return 0;
        }

        int countOfKeyword = 0;
        int lastIndex = 0;
        int tempIndex = 0;

        while (StringUtils.indexOf(inString, inKeyword, lastIndex) != -1) {
            tempIndex = StringUtils.indexOf(inString, inKeyword, lastIndex) + inKeyword.length();

            if (tempIndex == lastIndex && lastIndex != 0) {
                lastIndex = inString.length() - 1;

            } else {
                lastIndex = tempIndex;
            }

            countOfKeyword++;
        }

        return countOfKeyword;
    }

    /**
     * to trim the comma suffix of a sql table name, if it exists
     *
     * @param inTableName
     * @return
     */
    private static String trimForTrailingCommas(String inTableName) {

        if (inTableName == null || inTableName.isEmpty()) {
            return EMPTY_STRING;
        }

        if (inTableName.indexOf(',') != -1) {
            return inTableName.substring(0, inTableName.indexOf(','));

        }

        return inTableName;
    }

    private static String trimUserSqlForFormattedSqlString(String inSqlQuery) throws BizViolation {
        String sqlCopy = inSqlQuery;
        int firstIndexofFrom = StringUtils.indexOf(sqlCopy, FROM_STRING);
        int lastIndexOfWhere = sqlCopy.indexOf(WHERE_STRING);

        if (firstIndexofFrom == -1) {
            throw BizViolation.create(ArgoPropertyKeys.REPORT_SQL_MALFORMED, null, inSqlQuery);
        }


        if (lastIndexOfWhere != -1) {
            inSqlQuery = inSqlQuery.substring(firstIndexofFrom, lastIndexOfWhere);

        } else {//consider middle part as the list of tables
            inSqlQuery = inSqlQuery.substring(firstIndexofFrom);
        }

        return inSqlQuery;
    }

    /**
     * Get the substring starting from first occurrence of 'FROM', ending at the first occurrence of 'where' keyword
     *
     * @param inSqlQuery
     * @return
     */
    private static String trimUserSqlForTableNames(String inSqlQuery) {
        String sqlCopy = inSqlQuery.toLowerCase();
        int firstIndexofFrom = StringUtils.indexOf(sqlCopy, FROM) + FROM.length();
        int lastIndexOfWhere = sqlCopy.indexOf(WHERE);

        if (lastIndexOfWhere != -1) {
            inSqlQuery = inSqlQuery.substring(firstIndexofFrom, lastIndexOfWhere);

        } else {//consider middle part as the list of tables
            inSqlQuery = inSqlQuery.substring(firstIndexofFrom);
        }
        return inSqlQuery;
    }
    /*
     * Given a raw query, splits the tables in query and adds them to list
     * and returns the list
     */

    public static List<String> getListOfTables(String inRawUserSQL) {
        int cntOfOpenBraces = getCountOf(inRawUserSQL, OPEN_BRACES);
        int cntOfClosedBraces = getCountOf(inRawUserSQL, CLOSE_BRACES);

        List<String> tablesList = new ArrayList<String>(10);
        if (cntOfOpenBraces == 0) {
            tablesList.add(inRawUserSQL);
        } else {
            tablesList = splitTablesInSQl(inRawUserSQL);
        }


        return tablesList;
    }
    /*
     *  Given a raw query, splits tables in the query into different
     *  components where each component idendities a table
     */

    private static List<String> splitTablesInSQl(String inRawUserSQL) {
        String originalSql = inRawUserSQL;
        String tempOuterSql = "";
        int beginIndex = 0;
        int endIndex = 0;
        int checkIndex = 0;
        List<String> subTablesList = new ArrayList(10);
        beginIndex = inRawUserSQL.indexOf(OPEN_BRACES);
        endIndex = inRawUserSQL.indexOf(CLOSE_BRACES);
        checkIndex = inRawUserSQL.substring(beginIndex).indexOf(OPEN_BRACES);
        if (checkIndex != 0 && checkIndex >= 0) {
            if (checkIndex > 0) {

                int cntOpenBraces = getCountOf(inRawUserSQL.substring(beginIndex, endIndex), OPEN_BRACES);
                int cntCloseBraces = getCountOf(inRawUserSQL.substring(beginIndex, endIndex), CLOSE_BRACES);

                if (cntCloseBraces > 0 && cntCloseBraces == cntOpenBraces) {
                    addToInnerTables(inRawUserSQL, tempOuterSql, beginIndex, endIndex, subTablesList);
                } else if (cntCloseBraces > 0 && cntCloseBraces != cntOpenBraces) {
                    int nthEndIndex = nthOccurrence(inRawUserSQL.substring(beginIndex), CHAR_CLOSE_BRACES, cntOpenBraces);
                    cntOpenBraces = getCountOf(inRawUserSQL.substring(beginIndex, nthEndIndex), OPEN_BRACES);
                    cntCloseBraces = getCountOf(inRawUserSQL.substring(beginIndex, nthEndIndex), CLOSE_BRACES);
                    if (cntCloseBraces > 0 && cntCloseBraces == cntOpenBraces) {
                        endIndex = nthEndIndex;
                        addToInnerTables(inRawUserSQL, tempOuterSql, beginIndex, endIndex, subTablesList);
                    }
                }
            }
        } else {
            subTablesList.add(inRawUserSQL.substring(beginIndex + 1, endIndex + 1));
            tempOuterSql = tempOuterSql + inRawUserSQL.substring(beginIndex);
            inRawUserSQL = inRawUserSQL.substring(endIndex + 1);
        }

        return subTablesList;
    }

    private static void addToInnerTables(String inRawUserSQL, String inTempOuterSql, int inBeginIndex, int inEndIndex, List<String> inSubTablesList) {
        List<String> stringList = splitTablesInSQl(inRawUserSQL.substring(inBeginIndex, inEndIndex));
        inTempOuterSql = inTempOuterSql + inRawUserSQL.substring(inBeginIndex);
        inRawUserSQL = inRawUserSQL.substring(inEndIndex + 1);
        for (String s : stringList) {
            inSubTablesList.add(s);
        }
    }

    public static int nthOccurrence(String inString, char inSearchChar, int inNthTime) {
        int pos = inString.indexOf(inSearchChar, 0);
        while (inNthTime-- > 0 && pos != -1) {
            pos = inString.indexOf(inSearchChar, pos + 1);
        }
        return pos;
    }

    /*
     * given a string, which has a substring search String
     * get count of substring instances
     */
    private static int getCountOf(String inRawUserSQL, String inSearchChar) {
        return StringUtils.countMatches(inRawUserSQL, inSearchChar);
    }


    /**
     * Add the where predicate to filter on the same scopes as classic reports
     *
     * @param inSQLQuery
     * @param inScoperCondition
     * @return
     */
    public static String appendScoperCondition(String inSQLQuery, String inScoperCondition) {

        if (StringUtils.indexOf(inSQLQuery, WHERE_STRING) > 0 && inScoperCondition != null) {
            int conditionStart = StringUtils.indexOf(inSQLQuery, WHERE_STRING) + WHERE_STRING.length() + 1;
            int conditionEnd = indexOfConditionEnd(inSQLQuery, conditionStart);
            inSQLQuery = inSQLQuery.substring(0, StringUtils.indexOf(inSQLQuery, WHERE_STRING) + WHERE_STRING.length()) + " (" + inScoperCondition
                    + ") AND (" +
                    inSQLQuery.substring(conditionStart, conditionEnd) + ')' + inSQLQuery.substring(conditionEnd);
        }else if (inScoperCondition != null){
            int clauseEnd = indexOfConditionEnd(inSQLQuery, Math.max(StringUtils.indexOf(inSQLQuery, FROM_STRING), 0));
            inSQLQuery = inSQLQuery.substring(0, clauseEnd) + ' ' + WHERE_STRING +
                    ' ' + inScoperCondition + inSQLQuery.substring(clauseEnd);
        }


        return inSQLQuery;
    }


    /**
     * Finds where the condition or from clause that starts at inStart ends: at a closing brace that it did not open, or
     * at a GROUP BY, HAVING, ORDER BY or LIMIT outside braces and quotes; else at the end of the SQL.
     */
    public static int indexOfConditionEnd(String inSQLQuery, int inStart) {
        Matcher conditionEnd = CONDITION_END.matcher(inSQLQuery);
        int depth = 0;
        boolean quoted = false;
        for (int i = inStart; i < inSQLQuery.length(); i++) {
            char c = inSQLQuery.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == CHAR_OPEN_BRACES) {
                depth++;
            } else if (!quoted && c == CHAR_CLOSE_BRACES) {
                if (--depth < 0) {
                    return i;
                }
            } else if (!quoted && depth == 0 && conditionEnd.region(i, inSQLQuery.length()).lookingAt()) {
                return i;
            }
        }
        return inSQLQuery.length();
    }

    /**
     * Appends a where clause at the end if where clause is not there in SQL
     * Else will append the conditions after existing where clause
     * @param inHqlToSqlQuery
     * @param inKeyValuePairs
     * @param inUnScopedSqlString
     * @return the modified native Sql; unchanged if the entity query has no where clause
     */

    public static String synthAndAppendScopeToSql(String inHqlToSqlQuery, KeyValuePair[] inKeyValuePairs, String inUnScopedSqlString) throws BizViolation {
        boolean isSqlMultiPart = isSqlMultiPart(inUnScopedSqlString);

        if (!isSqlMultiPart) {
            return synthScoperCondition(inHqlToSqlQuery, inKeyValuePairs , inUnScopedSqlString);
        }

        List<String> sqlTablesAsList = getMultiPartSqlAsList(inUnScopedSqlString);

        StringBuilder finalSqlQuery = new StringBuilder(EMPTY_STRING);

        String checkString = EMPTY_STRING;

        for (String sqlQuery : sqlTablesAsList) {

            checkString = trimUserSqlForFormattedSqlString(sqlQuery);
            if (checkString.length() <=0) {
                finalSqlQuery.append(sqlQuery);
                continue;
            }

            String trailingKeyword = EMPTY_STRING;
            for (String keyword : new String[]{KEYWORD_UNION, KEYWORD_INTERSECT, KEYWORD_MINUS}) {
                if (trailingKeyword.isEmpty() && sqlQuery.endsWith(keyword)) {
                    trailingKeyword = ' ' + keyword;
                    sqlQuery = sqlQuery.substring(0, sqlQuery.length() - keyword.length());
                }
            }
            finalSqlQuery.append(synthScoperCondition(inHqlToSqlQuery,inKeyValuePairs, sqlQuery)).append(trailingKeyword);
        }
        return finalSqlQuery.toString();
    }

    /**
     * Forms the condition of an entity's internal query, to be tacked on to the result native SQL, if any.
     * This is preliminarily used to establish scope context of a report, when it is used.
     * Tables of the entity query that are missing from the native SQL are added to its from clause.
     * @param inHQLtoSQLQuery
     * @param inKeyValuePair
     * @param inUnScopedSQLString
     * @return
     */
    public static String synthScoperCondition(String inHQLtoSQLQuery, KeyValuePair[] inKeyValuePair, String inUnScopedSQLString) throws BizViolation {
        inHQLtoSQLQuery = convertToLowerCaseExceptQuotedString(inHQLtoSQLQuery);
        String truncatedQueryString = inHQLtoSQLQuery.substring(inHQLtoSQLQuery.lastIndexOf("from ") + 4).trim();
        String fromClause = truncatedQueryString;
        String whereClause = null;
        String tableAlias = null;
        String tableName = null;
        StringBuilder newTables = new StringBuilder(" ");

        if (!truncatedQueryString.contains("where")) {
            return inUnScopedSQLString;
        } else {
            fromClause = (truncatedQueryString.substring(0, truncatedQueryString.indexOf("where")));
            whereClause = (truncatedQueryString.substring(truncatedQueryString.indexOf("where") + 5));

        }

        if (isFromClauseInFormat1(fromClause) || isFromClauseInFormat2(fromClause)) {
            String[] tablesFrom = getTablesStringList(fromClause);
            Map<String, String> tableAndAliasMap = new HashMap<String, String>(5);
            List<String> nonAvailableTableAndAlias = new ArrayList<String>(5);
            int indexOfWHERE = inUnScopedSQLString.indexOf(WHERE_STRING);
            String truncatedSQL = inUnScopedSQLString.substring(inUnScopedSQLString.indexOf(FROM_STRING) + 4);

            if (indexOfWHERE > 0) {
                truncatedSQL = truncatedSQL.substring(0, truncatedSQL.indexOf("WHERE")).trim();
            }

            tableAndAliasMap = getTableAndAliasMap(truncatedSQL);

            for (String tableAndAlias : tablesFrom) {

                tableName = getTableNameFromSuppliedNameAndAlias(tableAndAlias);
                tableAlias = getTableAliasFromSuppliedNameAndAlias(tableAndAlias);

                if (tableAndAliasMap.containsKey(tableName)) {
                    whereClause = whereClause.replaceAll(tableAlias, tableAndAliasMap.get(tableName));
                } else {
                    nonAvailableTableAndAlias.add(tableAndAlias);
                }
            }

            for (String s :nonAvailableTableAndAlias) {
                newTables = newTables.append(" ").append(s).append(" ,");
            }

            for(KeyValuePair pair : inKeyValuePair) {
                whereClause = StringUtils.replaceOnce(whereClause, "?", pair.getValue().toString());
            }

            inUnScopedSQLString = inUnScopedSQLString.substring(0, inUnScopedSQLString.indexOf(FROM_STRING) + 4) + newTables + inUnScopedSQLString.substring(inUnScopedSQLString.indexOf(FROM_STRING) + 4, inUnScopedSQLString.length());

        } else {
            throw new BizViolation(ArgoPropertyKeys.REPORT_SQL_FROM_CLAUSE_MALFORMED, null, null, null, null);
        }

        return appendScoperCondition(inUnScopedSQLString, whereClause);
    }

    /**
     * returns a map of tablename and accompanying alias used in the query from clause
     * @param inFromClause
     * @return
     */

    public static Map<String, String> getTableAndAliasMap(String inFromClause) {
        String [] strings= getTablesStringList(inFromClause);
        Map<String, String> tableAndAliasMap = new HashMap<String, String>(5);

        for (String tableAndAlias : strings) {
            String tableName = getTableNameFromSuppliedNameAndAlias(tableAndAlias);
            String tableAlias = getTableAliasFromSuppliedNameAndAlias(tableAndAlias);
            if (tableAlias == null) {
                tableAlias = tableName;
            }
            tableAndAliasMap.put(tableName, tableAlias);
        }
       return tableAndAliasMap;

    }



    private static String getTableAliasFromSuppliedNameAndAlias(String inTableNameAndAlias) {

            Pattern pattern = Pattern.compile("\\s");
            String[] tables = pattern.split(inTableNameAndAlias.trim());

            if (tables.length > 1 && tables[1] != null && !tables[1].equalsIgnoreCase(AS_STRING)) {
                return tables[1].replaceAll(",", "");
            } else if (tables.length > 2 && tables[2] != null && tables[1].equalsIgnoreCase(AS_STRING)) {
                return tables[2].replaceAll(",", "");
            }

        return null;
    }


    private static String getTableNameFromSuppliedNameAndAlias(String inTableNameAndAlias) {

        if (inTableNameAndAlias.contains(OPEN_CHAR_AS_STRING)) {
            inTableNameAndAlias = inTableNameAndAlias.replace(OPEN_CHAR_AS_STRING, EMPTY_STRING);
        }
        Pattern pattern = Pattern.compile("\\s");
        String[] tables = pattern.split(inTableNameAndAlias.trim());

        return tables[0].replaceAll(",", "");
    }


    public static String[] getTablesStringList(String inFromClause) {

        inFromClause = inFromClause.toLowerCase();
        inFromClause = removeAllJoinKeywords(inFromClause);
        Pattern pattern = Pattern.compile(",");
        String[] strings = pattern.split(inFromClause);

        List<String> stringList = new ArrayList<String>(10);

        for (String tableName : strings) {
            if (tableName != null && !tableName.trim().isEmpty() && !tableName.contains(("="))) {
                stringList.add(tableName);
            }
        }

        return stringList.toArray(new String[stringList.size()]);
    }


    /**
     * for sql query, there is a possible presence of keywords that are like 'LEFT' , 'OUTER' which denote SQl
     * specific joins which shouldn't be considered while employing a split on the string on ','
     * @param inFromClause
     * @return
     */

    private static String removeAllJoinKeywords(String inFromClause) {

        if (inFromClause.contains(KEYWORD_LEFT)) {
            inFromClause = inFromClause.replaceAll("\\b" + KEYWORD_LEFT + "\\b", CHAR_SEQ_COMMA);
        }
        if (inFromClause.contains(KEYWORD_RIGHT)) {
            inFromClause = inFromClause.replaceAll("\\b" + KEYWORD_RIGHT + "\\b", CHAR_SEQ_COMMA);
        }
        if (inFromClause.contains(KEYWORD_JOIN)) {
            inFromClause = inFromClause.replaceAll("\\b" + KEYWORD_JOIN + "\\b", CHAR_SEQ_COMMA);
        }
        if (inFromClause.contains(KEYWORD_ON)) {
            inFromClause = inFromClause.replaceAll("\\b" + KEYWORD_ON + "\\b", CHAR_SEQ_COMMA);
        }
        if (inFromClause.contains(KEYWORD_OUTER)) {
            inFromClause = inFromClause.replaceAll("\\b" + KEYWORD_OUTER + "\\b", CHAR_SEQ_COMMA);
        }
        if (inFromClause.contains(KEYWORD_INNER)) {
            inFromClause = inFromClause.replaceAll("\\b" + KEYWORD_INNER + "\\b", CHAR_SEQ_COMMA);
        }

        return inFromClause;
    }

    /**
     * To get the Alias used in SQL query as a result of user used Querybuilder , taking following as input
     * 1. Actual SQL of a user created report, 2. table name used in Domain Query
     *
     * @param inSQLFromClause
     * @param inTableName
     * @return
     */
    public static String getTableAliasFromSQL(String inSQLFromClause, String inTableName) {

        Boolean isTableExistsInSQL = StringUtils.containsIgnoreCase(inSQLFromClause, inTableName);
        String tableAliasFromSQL = null;

        inSQLFromClause = trunkSubTables(inSQLFromClause) + ' ';

        if (isTableExistsInSQL) {

            Boolean isMultiTablesUsed = StringUtils.contains(inSQLFromClause, ",");

            String tempAlias = null;

            if (isMultiTablesUsed) {
                Pattern pattern = Pattern.compile(",");
                String[] tablesListUsed = pattern.split(inSQLFromClause);

                for (String s : tablesListUsed) {
                    if (StringUtils.containsIgnoreCase(s, inTableName + ' ') && tableAliasFromSQL == null) {
                        Pattern spacePattern = Pattern.compile("\\s+");
                        String[] tablesUsed;
                        tablesUsed = spacePattern.split(s.substring(s.toLowerCase().indexOf(inTableName.toLowerCase() + ' ')));

                        if (tablesUsed.length > 1 && tablesUsed[1] != null) {

                            if (tablesUsed[1].equalsIgnoreCase("LEFT") || tablesUsed[1].equalsIgnoreCase("RIGHT")
                                    || tablesUsed[1].equalsIgnoreCase("JOIN") || tablesUsed[1].equalsIgnoreCase("ON")) {
                                tableAliasFromSQL = StringUtils.trim(tablesUsed[0]);
                            } else if (tablesUsed[1].equalsIgnoreCase("AS")) {
                                tableAliasFromSQL = StringUtils.trim(tablesUsed[2]);
                            } else {
                                tableAliasFromSQL = StringUtils.trim(tablesUsed[1]);
                            }
                        } else {
                            tableAliasFromSQL = StringUtils.trim(tablesUsed[0]);
                        }
                    }
                }
            } else {

                Pattern pattern = Pattern.compile("\\s+");
                String[] tablesUsed;
                tablesUsed = pattern.split(inSQLFromClause.substring(inSQLFromClause.toLowerCase().indexOf(inTableName.toLowerCase() + ' ')));

                if (tablesUsed.length > 1 && tablesUsed[1] != null) {
                    if (tablesUsed[1].equalsIgnoreCase("LEFT") || tablesUsed[1].equalsIgnoreCase("RIGHT")
                            || tablesUsed[1].equalsIgnoreCase("JOIN") || tablesUsed[1].equalsIgnoreCase("ON")) {
                        tableAliasFromSQL = StringUtils.trim(tablesUsed[0]);
                    } else if (tablesUsed[1].equalsIgnoreCase("AS")) {
                        tableAliasFromSQL = StringUtils.trim(tablesUsed[2]);
                    } else {
                        tableAliasFromSQL = StringUtils.trim(tablesUsed[1]);
                    }
                } else {
                    tableAliasFromSQL = StringUtils.trim(tablesUsed[0]);
                }
            }
        }

        return tableAliasFromSQL;
    }

    private static String trunkSubTables(String inFromClause) {

        Boolean hasSubTables = StringUtils.contains(inFromClause, CHAR_OPEN_BRACES);
        if (!hasSubTables) {
            return inFromClause;
        }

        int beginIndex = StringUtils.indexOf(inFromClause, CHAR_OPEN_BRACES);
        int endIndex = StringUtils.lastIndexOf(inFromClause, CHAR_CLOSE_BRACES);
        inFromClause = inFromClause.substring(0, beginIndex) + ' ' + inFromClause.substring(endIndex + 1);
        return inFromClause;
    }

    /**
     * Returns the table alias used in the FROM clause of a NATIVE SQL with the table queried using HQL
     *
     * @param inSqlQuery NATIVE SQL used in reporting
     * @return Alias used in the query for table name used in HQL; null if alias is not present
     */
    public static String getTableAlias(String inSqlQuery) {
        inSqlQuery = inSqlQuery.toLowerCase();

        if (inSqlQuery.contains(WHERE)) {
            inSqlQuery = inSqlQuery.substring(inSqlQuery.indexOf(FROM) + 4, inSqlQuery.indexOf(WHERE)).trim();
        } else {
            inSqlQuery = inSqlQuery.substring(inSqlQuery.indexOf(FROM) + 4).trim();
        }

        Pattern pattern = Pattern.compile("\\s");
        String[] tables = pattern.split(inSqlQuery);


        if (tables.length > 1 && tables[1] != null && !tables[1].equalsIgnoreCase(AS_STRING)) {
            return tables[1];
        } else if (tables.length > 2 && tables[2] != null && tables[1].equalsIgnoreCase(AS_STRING)) {
            return tables[2];
        }


        return null;
    }


    /**
     * Returns the table name used in the FROM clause of a NATIVE SQL with the table queried using HQL
     *
     * @param inSqlQuery NATIVE SQL used in reporting
     * @return first table name following the first 'from ' keyword
     */
    public static String getTableName(String inSqlQuery) {
        inSqlQuery = inSqlQuery.toLowerCase();
        inSqlQuery = inSqlQuery.substring(inSqlQuery.indexOf(FROM) + FROM.length()).trim();

        Pattern pattern = Pattern.compile("\\s");
        String[] tables = pattern.split(inSqlQuery);

        return tables[0];
    }

    /**
     * if there are parameters used in Native SQL of $PStrings like $P{name} , it replaces them with the mapped named parameters
     * @param inSQLQuery
     * @param inSubstitutionValuesMap
     * @return
     */
    public static String getQueryWithValuesSubstituted(String inSQLQuery,Map inSubstitutionValuesMap) {
        inSubstitutionValuesMap.keySet();

        // Iterate and replace every occurrence of key by value
        for (Object o : inSubstitutionValuesMap.entrySet()) {
            Map.Entry<String, String> entry = (Map.Entry) o;
            String jrxmlParam = entry.getKey();
            String namedParam = entry.getValue();
            String dollarPRegex = "$P{" + jrxmlParam + "}";
            String oracleReplacementString = ":" + namedParam;
            inSQLQuery = inSQLQuery.replace(dollarPRegex, oracleReplacementString);
        }

        return inSQLQuery;
    }

    /**
     *  Scan the native SQL for $P{."" } strings and get them in a list and return
     * @param inSqlQuery
     * @return
     */

    public static List getReportParameters(String inSqlQuery) {

        List<String> tempList = new ArrayList(5);

        if (inSqlQuery != null && !inSqlQuery.isEmpty()) {
            inSqlQuery = inSqlQuery.replace("$P{", "<param>");
            inSqlQuery = inSqlQuery.replace("}", "</param>");

            Pattern pattern = Pattern.compile("<param>(.+?)</param>");
            tempList = getTagValues(pattern, inSqlQuery);
        }

        if (!tempList.isEmpty()) {
            Set<String> stringSet = new HashSet(5);
            stringSet.addAll(tempList);
            List<String> stringList = new ArrayList(5);
            stringList.addAll(stringSet);
            return stringList;
        }

        return null;
    }

    private static List<String> getTagValues(Pattern inPattern, String inSqlQuery) {
        final List<String> tagValues = new ArrayList();
        final Matcher matcher = inPattern.matcher(inSqlQuery);

        while (matcher.find()) {
            tagValues.add(matcher.group(1));
        }
        return tagValues;
    }

    @Nullable
    public static String toSql(final String inHqlQueryText) {
        if (inHqlQueryText == null || inHqlQueryText.trim().isEmpty()) {
            return null;
        } else {
            final QueryTranslatorFactory translatorFactory = new ASTQueryTranslatorFactory();
            final SessionFactoryImplementor factory = (SessionFactoryImplementor) HibernateApi.getInstance().getSessionFactory();
            final QueryTranslator translator = translatorFactory.createQueryTranslator(inHqlQueryText, inHqlQueryText, Collections.emptyMap(), factory);
            translator.compile(Collections.emptyMap(), false);

            return translator.getSQLString();
        }
    }

    /**
     * Given the HQL entity name, this ,ethod returns the corresponding SQL table name used in the native sql.
     * Returns null ,if no SQL could be produced for the entity query
     * @param inEntityName
     * @return
     */

    public static String getSqlTableNameForEntity(String inEntityName) {
        DomainQuery domainQuery = new DomainQueryImpl(inEntityName);
        String hqlToSqlQuery = toSql(domainQuery.toHqlObjectQueryString(inEntityName));
        return (hqlToSqlQuery != null)?getTableName(hqlToSqlQuery):null;
    }

    public static boolean isFromClauseInFormat1(String inFromClause) {

        inFromClause =  inFromClause.toLowerCase().trim();
        if(inFromClause.indexOf(OPEN_CHAR) != -1  && !inFromClause.contains(AS_STRING)){
            return true;
        }
        return false;
    }

    public static boolean isFromClauseInFormat2(String inFromClause) {

        if(!inFromClause.contains(AS_STRING) && inFromClause.contains(AS_STRING) || !(inFromClause.indexOf(OPEN_CHAR) == -1)){
            return false;
        }
        return true;
    }

    public static Long getLong(Object inValue) {
        if (inValue == null) return null;
        if (inValue instanceof Long) return (Long) inValue;
        if (inValue instanceof BigDecimal) return ((BigDecimal) inValue).longValue();
        return Long.valueOf(inValue.toString());
    }

    public static String convertToLowerCaseExceptQuotedString(String inStr){
        String convertedStr = inStr;
        String regex = "'([^']*)'";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(convertedStr);
        List<String> quotedStrings = new ArrayList<String>();
        while (m.find()) {
            quotedStrings.add(m.group(0));
        }
        convertedStr = convertedStr.toLowerCase();
        for(String str : quotedStrings)
        {
            // quoted text is matched and restored literally, not as a regex
            convertedStr = convertedStr.replaceAll("(?i)"+Pattern.quote(str),Matcher.quoteReplacement(str));
        }
        return convertedStr;
    }
}
