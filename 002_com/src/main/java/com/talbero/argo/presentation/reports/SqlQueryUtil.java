/*
 * Inspects and rewrites raw SQL report text with plain string and regex operations. It checks that
 * a table appears in a query's FROM clause, splits queries at UNION, INTERSECT and MINUS, reads
 * table names and aliases, fills in $P{...} parameters, and injects a scoping WHERE condition.
 * That condition comes from an HQL query that toSql translates to SQL through Hibernate. For
 * scoping, synthAndAppendScopeToSql splits the query, and synthScoperCondition maps aliases
 * between the generated SQL and the user SQL before appendScoperCondition rewrites the WHERE
 * clause. All members are static and share no mutable state.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.util.BizViolation;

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

public class SqlQueryUtil {

	/**
	 * These lowercase keywords are only searched for in text that has been lowercased first. The
	 * uppercase FROM_STRING and WHERE_STRING below are matched case-sensitively against raw SQL,
	 * so a lowercase "from" in user SQL is invisible to the methods that use them.
	 */
	private static final String FROM = "from";
	private static final String WHERE = "where";
	private static final String AS = "as";
	private static final String OPEN_BRACES = "(";
	private static final String CLOSE_BRACES = ")";
	private static final char CHAR_CLOSE_BRACES = ')';
	private static final char CHAR_OPEN_BRACES = '(';
	private static final String DUMMY = "DUMMY";
	/**
	 * Backtick quoting is how isFromClauseInFormat1 and isFromClauseInFormat2 tell the two
	 * from-clause formats apart.
	 */
	private static final char OPEN_CHAR = '`';
	private static final String AS_STRING ="as";
	private static final String KEYWORD_LEFT = "left";
	private static final String KEYWORD_RIGHT = "right";
	private static final String KEYWORD_JOIN = "join";
	private static final String KEYWORD_ON = "on";
	private static final String KEYWORD_OUTER = "outer";
	private static final String KEYWORD_INNER = "inner";
	private static final String CHAR_SEQ_COMMA = ",";
	private static final String OPEN_CHAR_AS_STRING = "`";

	/**
	 * Set operators are matched case-sensitively in uppercase only, by getMultiPartSqlAsList and
	 * synthAndAppendScopeToSql.
	 */
	private static final String KEYWORD_UNION = "UNION";
	private static final String KEYWORD_INTERSECT = "INTERSECT";
	private static final String KEYWORD_MINUS = "MINUS";

	public static final String FROM_STRING = "FROM";
	private static final String WHERE_STRING = "WHERE";


	/**
	 * Verifies the inHqlToSqlTableName exists in the given inSqlQuery.
	 * Note that this method does not look into the conditions or sub-queries. It looks for the table name only in the FROM clause.
	 * Throws Exception if the table is not present in the FROM clause
	 *
	 * @param inSqlQuery
	 * @param inHqlToSqlTableName
	 * @throws BizViolation
	 */
	public static void verifyTablesPresent(String inSqlQuery, String inHqlToSqlTableName) throws BizViolation {
		if(StringUtils.isEmpty(inSqlQuery)) {
			throw  BizViolation.create(ArgoPropertyKeys.REPORT_NO_SQL_SEGMENT, (BizViolation) null, null);
		}
		// A query counts as multi-part when uppercase FROM occurs more than once, which includes a
		// single query with an uppercase subquery.
		boolean isMultiPartSql = isSqlMultiPart(inSqlQuery);
		List<String> multiPartSqlList = new ArrayList<String>(5);
		if(isMultiPartSql) {
			multiPartSqlList = getMultiPartSqlAsList(inSqlQuery);
		} else {
			multiPartSqlList.add(inSqlQuery);
		}
		// This flag stays true only if no part produced a non-empty FROM segment. A part with no
		// FROM at all throws earlier, inside trimUserSqlForFormattedSqlString.
		boolean isMalformedViolation = true;

		for(String sqlString : multiPartSqlList) {
			sqlString = trimUserSqlForFormattedSqlString(sqlString);
			if(sqlString.length() <= 0) {
				continue; //this is an instance of occurnance of string UNION, INTERSECT or Minus
			}
			isMalformedViolation = false;
			// The check runs per part, so the table must appear in the FROM clause of every part;
			// the first part lacking it throws REPORT_SQL_ENTITY_NOT_FOUND.
			validateIfTablePresent(sqlString, inHqlToSqlTableName);
		}
		if (isMalformedViolation) {
			throw BizViolation.create(ArgoPropertyKeys.REPORT_SQL_MALFORMED, (BizViolation) null, inHqlToSqlTableName);
		}
	}

	private static void validateIfTablePresent(String inSqlQuery,String inHqlToSqlTableName) throws BizViolation {
		// The input here already starts at FROM and stops before WHERE. Dropping everything from
		// the first '(' to the last ')' keeps subquery tables from matching.
		inSqlQuery = trunkSubTables(inSqlQuery);
		inSqlQuery = trimUserSqlForTableNames(inSqlQuery);
		Pattern pattern = Pattern.compile("\\s");
		// Tokens are split on single whitespace characters and cut at their first comma, then
		// compared ignoring case, so any token counts as a match, aliases and keywords included.
		// Example: " orders o, items i" gives "", "orders", "o", "items", "i".
		String[] tables = pattern.split(inSqlQuery);
		for (String tableName : tables) {
			tableName = trimForTrailingCommas(tableName);
			if (inHqlToSqlTableName.equalsIgnoreCase(tableName.trim())) {
				return;
			}
		}
		throw BizViolation.create(ArgoPropertyKeys.REPORT_SQL_ENTITY_NOT_FOUND, null, inHqlToSqlTableName);
	}




	/**
	 * Pieces keep their set operator at the end and the next piece starts right after it. Example:
	 * "SELECT a FROM t UNION SELECT b FROM u" becomes ["SELECT a FROM t UNION", " SELECT b FROM
	 * u"]. Matching is plain substring search, so the keyword inside a longer word also splits.
	 */
	public static List<String> getMultiPartSqlAsList(String inSqlQuery) {
		//split the UNION, INTERSECT or Minus and store as a list. This should take care of parsing problems of getting From and Where.
		int startPosition= 0;
		int indexOfKeyword = 0;
		List<String> originalSqlList = new ArrayList<String>(1);
		originalSqlList.add(inSqlQuery);
		List<String> keywordsList = new ArrayList<String>(10);
		keywordsList.add(KEYWORD_UNION);
		keywordsList.add(KEYWORD_INTERSECT);
		keywordsList.add(KEYWORD_MINUS);
		List<String> tempSqlQueryList = new ArrayList<String>(5);

		for(String keyword : keywordsList) {
			for(String sqlChunk : originalSqlList) {
				while((StringUtils.indexOf(sqlChunk, keyword, startPosition)) != -1) {
					// End of the found keyword. Because every keyword here is non-empty, this lies
					// past startPosition, so the loop always advances.
					indexOfKeyword = (StringUtils.indexOf(sqlChunk, keyword, startPosition)+keyword.length());
					tempSqlQueryList.add(sqlChunk.substring(startPosition, indexOfKeyword));
					if (startPosition != indexOfKeyword){
						startPosition = indexOfKeyword;
					} else{
						startPosition = inSqlQuery.length() - 1;
						indexOfKeyword = 0;
					}
				}
				// The tail after the last keyword, or the whole chunk if none was found, is always
				// added, so each pass returns at least one piece per input chunk.
				tempSqlQueryList.add(sqlChunk.substring(startPosition));
				startPosition = 0;
				indexOfKeyword = 0;
			}
			// The output of one keyword's pass feeds the next, so a query containing both UNION
			// and MINUS is split at both.
			originalSqlList = tempSqlQueryList;
			tempSqlQueryList = new ArrayList<String>(5);
		}

		return originalSqlList;
	}

	public static boolean isSqlMultiPart(String inSqlQuery) {
		int countOfFrom = countOfKeyword(inSqlQuery, FROM_STRING);
		if(countOfFrom > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Counts non-overlapping, case-sensitive occurrences by moving past the end of each match.
	 * Example: "FROM a FROM b" with "FROM" gives 2.
	 */
	public static int countOfKeyword(String inString, String inKeyword) {
		if(inString.indexOf(inKeyword) == -1) {
			return 0;
		}
		int countOfKeyword = 0;
		int lastIndex = 0;
		while((StringUtils.indexOf(inString, inKeyword, lastIndex)) != -1) {
			int tempIndex = (StringUtils.indexOf(inString, inKeyword, lastIndex)+inKeyword.length());
			if(tempIndex == lastIndex && lastIndex != 0) {
				lastIndex = inString.length() - 1;
			} else {
				lastIndex = tempIndex;
			}
			countOfKeyword++;
		}
		return countOfKeyword;
	}



	/**
	 * Cuts at the first comma, so "o," becomes "o" and "a,b" becomes "a"; null or empty input is
	 * returned as is.
	 */
	private static String trimForTrailingCommas(String inTableName) {
		if (inTableName == null || inTableName.length() <= 0) {
			return inTableName;
		}
		if (inTableName.indexOf(',') != -1) {
			return inTableName.substring(0, inTableName.indexOf(','));
		}
		return inTableName;

	}

	private static String trimUserSqlForFormattedSqlString(String inSqlQuery) throws BizViolation {
		String sqlCopy = inSqlQuery;

		// Both searches are case-sensitive and take the first occurrence. "SELECT a FROM t WHERE
		// x=1" yields "FROM t ".
		int firstIndexofFrom = StringUtils.indexOf(sqlCopy, FROM_STRING);
		int lastIndexOfWhere = sqlCopy.indexOf(WHERE_STRING);
		if (firstIndexofFrom == -1) {
			// A part without uppercase FROM is rejected, with the part's text as the message
			// parameter.
			throw BizViolation.create(ArgoPropertyKeys.REPORT_SQL_MALFORMED, (BizViolation) null, inSqlQuery);
		}
		if (lastIndexOfWhere != -1) {
			inSqlQuery = inSqlQuery.substring(firstIndexofFrom, lastIndexOfWhere);
		} else {
			//no where clause to trim
			inSqlQuery = inSqlQuery.substring(firstIndexofFrom);
		}
		return inSqlQuery;
	}


	private static String trimUserSqlForTableNames(String inSqlQuery) {
		// Positions are found on a lowercased copy but used to cut the original, so table names
		// keep their case. The cut starts just past "from".
		String sqlCopy = inSqlQuery.toLowerCase();
		int firstIndexofFrom = StringUtils.indexOf(sqlCopy, FROM) + FROM.length();
		int lastIndexOfWhere = sqlCopy.indexOf(WHERE);
		if (lastIndexOfWhere != -1) {
			inSqlQuery = inSqlQuery.substring(firstIndexofFrom, lastIndexOfWhere);
		} else {
			//no where clause to trim
			inSqlQuery = inSqlQuery.substring(firstIndexofFrom);
		}
		return inSqlQuery;
	}


	public static List<String> getListOfTables(String inRawUserSQL) {
		int cntOfOpenBraces = getCountOf(inRawUserSQL, OPEN_BRACES);
		int cntOfCloseBraces = getCountOf(inRawUserSQL, CLOSE_BRACES);
		List<String> tablesList = new ArrayList<String>(10);
		// Without any '(' the whole SQL is returned as the single entry; otherwise the
		// parenthesised segments are collected.
		if (cntOfOpenBraces == 0) { //No inner tables present
			tablesList.add(inRawUserSQL);
		} else {
			tablesList = splitTablesInSQl(inRawUserSQL);
		}
		return tablesList;
	}

	/**
	 * Collects the parenthesised sub-table segments of the given SQL.
	 *
	 * @param inRawUserSQL
	 * @return
	 */
	private static List<String> splitTablesInSQl(String inRawUserSQL) {
		String origString = inRawUserSQL;
		String tempOuterSql = "";
		int beginIndex = 0;
		int endIndex = 0;
		int checkIndex = 0;
		List<String> subTablesList = new ArrayList<String>(10);


		beginIndex = inRawUserSQL.indexOf(OPEN_BRACES);
		endIndex = inRawUserSQL.indexOf(CLOSE_BRACES);
		// The search starts at the first '(' itself, so this position is where that '(' sits
		// within the substring.
		checkIndex = inRawUserSQL.substring(beginIndex).indexOf(OPEN_BRACES);

		if (checkIndex != 0 && checkIndex >= 0) { //sub tables present
			if (checkIndex > 0) {
				//inner tables present with closed braces
				int cntOpenBraces = getCountOf(inRawUserSQL.substring(beginIndex, endIndex), OPEN_BRACES);
				int cntCloseBraces = getCountOf(inRawUserSQL.substring(beginIndex, endIndex), CLOSE_BRACES);

				if (cntCloseBraces > 0 && cntCloseBraces == cntOpenBraces) {
					addToInnerTables(inRawUserSQL, tempOuterSql, beginIndex, endIndex, subTablesList);

				} else if (cntCloseBraces > 0 && cntCloseBraces != cntOpenBraces) { //This is for checking if braces are not matching!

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
			// The segment runs from just after the first '(' through the first ')', that bracket
			// included. "a (b) c" adds "b)", and "((a))" adds "(a)", because the first ')' rather
			// than the matching one ends it.
			subTablesList.add(inRawUserSQL.substring(beginIndex+1, endIndex+1));
			tempOuterSql += inRawUserSQL.substring(beginIndex);
			inRawUserSQL = inRawUserSQL.substring(endIndex + 1);

		}

		return subTablesList;
	}

	private static void addToInnerTables(String inRawUserSQL, String inTempOuterSql, int inBeginIndex, int inEndIndex, List<String> inSubTablesList) {
		// Recurses on the bracketed slice and copies its segments into the caller's list, which is
		// the only result that reaches the caller.
		List<String> stringList = splitTablesInSQl(inRawUserSQL.substring(inBeginIndex, inEndIndex));
		inTempOuterSql += inRawUserSQL.substring(inBeginIndex);
		inRawUserSQL = inRawUserSQL.substring(inEndIndex + 1);
		for (String s : stringList) {
			inSubTablesList.add(s);
		}
	}


	/**
	 * The count is zero-based: n = 0 gives the first occurrence and n = 1 the second. With
	 * "a)b)c)", ')' and 1 the result is 3. It returns -1 when there are too few occurrences.
	 */
	public static int nthOccurrence(String inString, char inSearchChar, int inNthTime) {
		int pos = inString.indexOf(inSearchChar, 0);
		while (inNthTime-- > 0 && pos != -1)
			pos = inString.indexOf(inSearchChar, pos + 1);
		return pos;
	}

	private static int getCountOf(String inRawUserSQL, String inSearchChar) {

		// Counts non-overlapping matches; Commons Lang returns 0 for null or empty input.
		return StringUtils.countMatches(inRawUserSQL, inSearchChar);
	}

	/**
	 * A null condition leaves the query unchanged. WHERE found at index 0 is treated like no WHERE
	 * at all.
	 */
	public static String appendScoperCondition(String inSQLQuery, String inScoperCondition) {
		if(StringUtils.indexOf(inSQLQuery, WHERE_STRING) > 0 && inScoperCondition != null) {
			// Assumes one separator character after WHERE; the existing condition runs from here
			// to the end index supplied by the argo util helper.
			int conditionStart = StringUtils.indexOf(inSQLQuery, WHERE_STRING) + WHERE_STRING.length() + 1;
			int conditionEnd = com.talbero.argo.util.SqlQueryUtil.indexOfConditionEnd(inSQLQuery, conditionStart);
			// The scope and the old condition are each wrapped in parentheses, so an OR in either
			// keeps its meaning. If the end index is the string's end, "... WHERE a=1" with
			// "t.x=5" becomes "... WHERE (t.x=5) AND (a=1)".
			inSQLQuery = inSQLQuery.substring(0, StringUtils.indexOf(inSQLQuery, WHERE_STRING) + WHERE_STRING.length())
			             + " (" + inScoperCondition + ") AND (" + inSQLQuery.substring(conditionStart, conditionEnd) + ')' + inSQLQuery.substring(conditionEnd);
		}
		else if ( inScoperCondition != null) {
			// Without WHERE, the new clause goes at the end index found from FROM, or from
			// position 0 when uppercase FROM is missing.
			int clauseEnd = com.talbero.argo.util.SqlQueryUtil.indexOfConditionEnd(inSQLQuery, Math.max(StringUtils.indexOf(inSQLQuery, FROM_STRING), 0));
			inSQLQuery = inSQLQuery.substring(0, clauseEnd) + ' ' + WHERE_STRING + ' ' + inScoperCondition + inSQLQuery.substring(clauseEnd);
		}
		return inSQLQuery;
	}

	public static String synthAndAppendScopeToSql(String inHqlToSqlQuery,
	                                              KeyValuePair[] inKeyValuePairs,
	                                              String inUnScopedSqlString) throws BizViolation {
		boolean isSqlMultiPart = isSqlMultiPart(inUnScopedSqlString);
		if(!isSqlMultiPart) {
			return synthScoperCondition(inHqlToSqlQuery,inKeyValuePairs,inUnScopedSqlString);
		}

		// Each piece from getMultiPartSqlAsList still ends with its set operator. The operator is
		// taken off before scoping so the new condition goes into that select, and then
		// re-appended.
		List<String> sqlTablesAsList = getMultiPartSqlAsList(inUnScopedSqlString);
		String finalSqlQuery = "";
		String checkString = "";
		for(String sqlQuery : sqlTablesAsList) {
			// This also throws REPORT_SQL_MALFORMED for a piece without uppercase FROM.
			checkString = trimUserSqlForFormattedSqlString(sqlQuery);
			if(checkString.length() <= 0) {
				finalSqlQuery += sqlQuery; //this is an instance of occurnance of string UNION, INTERSECT or Minus
				continue;
			}
			String trailingKeyword = "";
			for(String keyword : new String[]{KEYWORD_UNION, KEYWORD_INTERSECT, KEYWORD_MINUS}) {
				// Only the first matching operator is stripped. "SELECT a FROM t UNION" is scoped
				// as "SELECT a FROM t " and then gets " UNION" back.
				if(trailingKeyword.isEmpty() && sqlQuery.endsWith(keyword)) {
					trailingKeyword = ' ' + keyword;
					sqlQuery = sqlQuery.substring(0, sqlQuery.length() - keyword.length());
				}
			}
			finalSqlQuery += synthScoperCondition(inHqlToSqlQuery,inKeyValuePairs,sqlQuery) + trailingKeyword;
		}
		return finalSqlQuery;
	}

	public static String synthScoperCondition(String inHQLtoSQLQuery,
											  KeyValuePair[] inKeyValuePair,
	                                          String inUnScopedSQLString) throws BizViolation{

		// The generated SQL is lowercased so its "from" and "where" can be found; the user SQL
		// keeps its case and is searched with uppercase FROM and WHERE.
		inHQLtoSQLQuery = inHQLtoSQLQuery.toLowerCase();
		String truncatedQueryString = inHQLtoSQLQuery.substring(inHQLtoSQLQuery.indexOf("from") + 4);
		truncatedQueryString = truncatedQueryString.trim();
		String fromClause = truncatedQueryString;
		String whereClause = null;
		String tableAlias = null;
		String tableName = null;
		String newTables = " ";

		//there is no where clause in HQL so no scope....
		if(!truncatedQueryString.contains("where")) {
			// With no where clause in the generated SQL there is nothing to scope, so the user SQL
			// is returned unchanged.
			return inUnScopedSQLString;
		}
		fromClause = truncatedQueryString.substring(0, truncatedQueryString.indexOf("where"));
		whereClause = truncatedQueryString.substring(truncatedQueryString.indexOf("where") + 5);

		//Get the format of query from HQL
		if(!isFromClauseInFormat1(fromClause)
				&& !isFromClauseInFormat2(fromClause)) {
			// Together with the two format checks, this rejects a from clause only when it
			// contains a backtick and also the letters "as" anywhere, even inside a word such as
			// "class".
			throw new BizViolation(ArgoPropertyKeys.REPORT_SQL_FROM_CLAUSE_MALFORMED,null,null,null, null);
		}
		String[] tablesFrom = getTablesStringList(fromClause);
		Map<String, String> tableAndAliasMap = new HashMap<String, String>(5);
		List<String> nonAvailableTableAndAlias = new ArrayList<String>(5);

		int indexOfWHERE = inUnScopedSQLString.indexOf(WHERE_STRING);
		String truncatedSQL = inUnScopedSQLString.substring(inUnScopedSQLString.indexOf(FROM_STRING)+4);
		if(indexOfWHERE > 0) {
			truncatedSQL = truncatedSQL.substring(0, truncatedSQL.indexOf("WHERE")).trim();
		}

		// Keys are lowercase table names from the user's FROM segment; values are the user's
		// aliases, or the table name when no alias is given.
		tableAndAliasMap = getTableAndAliasMap(truncatedSQL);

		for(String tableAndAlias : tablesFrom) {
			tableName = getTableNameFromSuppliedNameAndAlias(tableAndAlias);
			tableAlias = getTableAliasFromSuppliedNameAndAlias(tableAndAlias);
			if(tableAndAliasMap.containsKey(tableName)) {
				// A shared table gets its generated alias rewritten to the user's alias throughout
				// the condition. replaceAll treats the alias as a regex and also replaces it
				// inside longer words. Example: "orders0_.facility=?" with user alias "o" becomes
				// "o.facility=?".
				whereClause = whereClause.replaceAll(tableAlias, tableAndAliasMap.get(tableName));
			} else {
				// A table the user SQL lacks is kept with its generated alias, to be added to the
				// user's FROM list below.
				nonAvailableTableAndAlias.add(tableAndAlias);
			}
		}
		for(String s: nonAvailableTableAndAlias) {
			newTables += " " + s + " ,";
		}

		for(KeyValuePair pair :  inKeyValuePair) {
			// Each "?" is filled in order with one pair's value as plain toString text, without
			// quoting. Extra pairs are ignored and missing ones leave "?" behind.
			whereClause = StringUtils.replaceOnce(whereClause, "?", pair.getValue().toString());
		}


		//Making the new Tables as string to insert them in the query.
		//Need to compute the newTables variable as string at first and then re-construct the query back in the following lines.
		inUnScopedSQLString = inUnScopedSQLString.substring(0, inUnScopedSQLString.indexOf(FROM_STRING)+4)
		                    + newTables
		                    + inUnScopedSQLString.substring(inUnScopedSQLString.indexOf(FROM_STRING)+4, inUnScopedSQLString.length());

		// The extra tables were inserted right after the first FROM, each followed by a comma, so
		// they sit in front of the user's own tables. Example: " payments p ," gives "FROM
		// payments p , orders o".
		return  appendScoperCondition(inUnScopedSQLString,whereClause);

	}

	/**
	 * Example: "orders o left join items i on o.id = i.oid" gives {orders=o, items=i}. A table
	 * listed twice keeps the alias of its last entry.
	 */
	public static Map<String, String> getTableAndAliasMap(String inFromClause) {
		String[] strings = getTablesStringList(inFromClause);

		Map<String, String> tableAndAliasMap = new HashMap<String, String>(5);

		for(String tableAndAlias : strings) {
			String tableName = getTableNameFromSuppliedNameAndAlias(tableAndAlias);
			String tableAlias = getTableAliasFromSuppliedNameAndAlias(tableAndAlias);
			//If alias is not provided, use the tableName as alias
			if(tableAlias ==null) {
				tableAlias = tableName;
			}
			tableAndAliasMap.put(tableName, tableAlias);
		}
		return tableAndAliasMap;
	}

	private static String getTableAliasFromSuppliedNameAndAlias(String inTableNameAndAlias) {
		Pattern pattern = Pattern.compile("\\s");
		// Tokens are split on single whitespace characters. The second token is the alias unless
		// it is "as", in which case the third is used; commas are dropped. A double space gives an
		// empty alias.
		String[] tables = pattern.split(inTableNameAndAlias.trim());
		if (tables.length > 1 && tables[1] != null && !tables[1].equalsIgnoreCase(AS_STRING)) {
			return tables[1].replaceAll(CHAR_SEQ_COMMA,"");
		} else if (tables.length > 2 && tables[2] != null && tables[1].equalsIgnoreCase(AS_STRING)) {
			return tables[2].replaceAll(CHAR_SEQ_COMMA, "");
		} else {
			return null;
		}
	}

	private static String getTableNameFromSuppliedNameAndAlias(String inTableNameAndAlias) {
		if(inTableNameAndAlias.contains(OPEN_CHAR_AS_STRING)) {
			// Backticks are removed only from the name; the first token, without commas, is the
			// table name.
			inTableNameAndAlias = inTableNameAndAlias.replace(OPEN_CHAR_AS_STRING, "");
		}
		Pattern pattern = Pattern.compile("\\s");
		String[] tables = pattern.split(inTableNameAndAlias.trim());
		return tables[0].replaceAll(",", "");
	}

	public static String[] getTablesStringList(String inFromClause) {

		// Lowercased, join keywords turned into commas, then split on commas. Empty entries and ON
		// conditions, recognised by containing '=', are dropped; entries keep their surrounding
		// spaces.
		inFromClause = inFromClause.toLowerCase();
		inFromClause = removeAllJoinKeywords(inFromClause);
		Pattern pattern = Pattern.compile(",");
		String[] strings = pattern.split(inFromClause);

		List<String> stringList = new ArrayList<String>(10);
		for(String tableName : strings) {
			if(tableName != null && tableName.trim().length() > 0
					&& !tableName.contains("=")) {
				stringList.add(tableName);
			}
		}
		return stringList.toArray(new String[stringList.size()]);

	}

	private static String removeAllJoinKeywords(String inFromClause) {

		if(inFromClause.contains(KEYWORD_LEFT)) {
			// Word boundaries keep names such as "leftover" intact. The contains checks only skip
			// needless regex work, and the lowercase keywords match because the caller lowercases
			// first.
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
	 * For a SQL query.. It Parses FROM and WHERE clauses to get Table Alias for a table.
	 * Some Sample queries follows: <br/>
	 * a)select serv_code from answer where serv_gkey in  <br/>
	 *                                      (select gkey from srvc_event where apptmt_gkey in (select gkey from answer))  <br/>
	 * b)select  tempatq.shift_end_dt,campl.agreed,campl.shift_end_dt,tempatq.satisfied,tempatq.assigner,tempatq.calc_hours all_feilds  <br/>
	 *   from atq campl left join left(select clnCase_cd_free_form srv_code  <br/>
	 *   from answer where serv_gkey in  (select gkey from srvc_event where apptmt_gkey in  <br/>
	 *   (select gkey from atq)) tempatq on campl.apptmt_gkey = tempatq.appt_gkey where campl.atq_stat in ('SNCHRNSD')  <br/>
	 *                                                         <br/>
	 * @param inSQLFromClause
	 * @param inTableName
	 * @return
	 */
	public static String getTableAliasFromSQL(String inSQLFromClause, String inTableName) {
		Boolean isTableExistsInSQL = StringUtils.containsIgnoreCase(inSQLFromClause, inTableName);
		String tableAliasFromSQL = null;
		// The check for the table's presence runs before subqueries are cut out. The added
		// trailing space lets a table named last still match "name ".
		inSQLFromClause =  trunkSubTables(inSQLFromClause) + ' ';

		if(isTableExistsInSQL) {

			Boolean isMultiTablesUsed = StringUtils.contains(inSQLFromClause, ",");
			String tempAlias = null;

			if(isMultiTablesUsed) {
				Pattern pattern = Pattern.compile(",");
				String[] tablesListUsed = pattern.split(inSQLFromClause);

				for(String s: tablesListUsed) {
					// Only the first comma-separated segment that contains the name followed by a
					// space supplies the alias.
					if(StringUtils.containsIgnoreCase(s, inTableName + ' ')
							&& tableAliasFromSQL == null) {
						Pattern spacePattern = Pattern.compile("\\s+");
						String[] tablesUsed = spacePattern.split(s.substring(s.toLowerCase().indexOf(inTableName.toLowerCase() + ' ')));

						if(tablesUsed.length > 1 && tablesUsed[1] != null) {
							// A join keyword right after the name means the table has no alias, so
							// the name itself is returned. Example: "atq left join x" gives "atq",
							// while "atq campl left join x" gives "campl".
							if(tablesUsed[1].equalsIgnoreCase("LEFT") || tablesUsed[1].equalsIgnoreCase("RIGHT") || tablesUsed[1].equalsIgnoreCase("JOIN") || tablesUsed[1].equalsIgnoreCase("ON")) {
								tableAliasFromSQL = StringUtils.trim(tablesUsed[0]);
							} else if(tablesUsed[1].equalsIgnoreCase("AS")) {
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

				String[] tablesUsed = pattern.split(inSQLFromClause.substring(inSQLFromClause.toLowerCase().indexOf(inTableName.toLowerCase() + ' ')));
				if(tablesUsed.length > 1 && tablesUsed[1] != null) {
					if(tablesUsed[1].equalsIgnoreCase("LEFT") || tablesUsed[1].equalsIgnoreCase("RIGHT") || tablesUsed[1].equalsIgnoreCase("JOIN") || tablesUsed[1].equalsIgnoreCase("ON")) {
						tableAliasFromSQL = StringUtils.trim(tablesUsed[0]);
					} else if(tablesUsed[1].equalsIgnoreCase("AS")) {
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

	/**
	 *
	 * Complex Sub queries are truncated to allow continuation of search for alias
	 * @param inFromClause
	 * @return trunked SQL
	 */
	private static String trunkSubTables(String inFromClause) {
		Boolean hasSubTables = StringUtils.contains(inFromClause, OPEN_BRACES);
		if(!hasSubTables) {
			return inFromClause;
		}
		char openParentheses = CHAR_OPEN_BRACES;
		char closeParentheses = CHAR_CLOSE_BRACES;
		int beginIndex = StringUtils.indexOf(inFromClause, openParentheses);
		int endIndex = StringUtils.lastIndexOf(inFromClause, closeParentheses);
		// Everything from the first '(' to the last ')' becomes one space, text between separate
		// groups included. "x (a) y (b) z" becomes "x   z".
		inFromClause = inFromClause.substring(0, beginIndex) + ' ' + inFromClause.substring(endIndex + 1);
		return inFromClause;
	}


	/**
	 * Acquire the table alias from SQL query string. Eg: select * from employee emp where emp.id = '001'
	 * @param inSqlQuery :- SQL query string. Eg: select * from employee emp where emp.id = '001'
	 * @return
	 *
	 */
	public static String getTableAlias(String inSqlQuery) {
		inSqlQuery = inSqlQuery.toLowerCase();
		// The first "where" anywhere in the query, even inside a subquery, ends the segment. The
		// result is lowercase, for example "emp" for the documented example.
		if(inSqlQuery.contains(WHERE)) {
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
		} else {
			return null;
		}
	}

	public static String getTableName(String inSqlQuery) {
		inSqlQuery = inSqlQuery.toLowerCase();
		// Returns the first whitespace-separated token after the first "from", lowercased. "select
		// x from orders orders0_" gives "orders".
		inSqlQuery = inSqlQuery.substring(inSqlQuery.indexOf("from") + 4).trim();
		Pattern pattern = Pattern.compile("\\s");
		String[] tables = pattern.split(inSqlQuery);
		return tables[0];
	}


	public static String getQueryWithValuesSubstituted(String inSQLQuery, Map inSubstitutionValuesMap) {
		Set<String> substitutionVariables = inSubstitutionValuesMap.keySet();
		for (String s : substitutionVariables) {
			String value = String.valueOf((CharSequence) inSubstitutionValuesMap.get(s));
			// Each $P{name} becomes a single-quoted literal with inner quotes doubled, so O'Brien
			// becomes 'O''Brien'. Values are cast to CharSequence, and a null value becomes
			// 'null'.
			inSQLQuery = inSQLQuery.replace("$P{" + s + "}", "'" + StringUtils.replace(value, "'", "''") + "'");
		}
		return inSQLQuery;
	}


	public static List getReportParameters(String inSqlQuery) {
		List<String> tempList = new ArrayList<String>(5);
		if (inSqlQuery != null && inSqlQuery.length() > 0) {
			inSqlQuery = inSqlQuery.replace("$P{", "<param>"); //Parameters are written as $P{name}
			// Every "}" becomes a closing tag, so a brace outside a parameter can also end a
			// match. The reluctant group stops at the nearest closing tag.
			inSqlQuery = inSqlQuery.replace("}", "</param>");
			Pattern pattern = Pattern.compile("<param>(.+?)</param>");
			tempList = getTagValues(pattern, inSqlQuery);
		}
		if (tempList != null && tempList.size() > 0) {
			// Duplicates are removed through a HashSet, so the returned order is not the order in
			// the query. The method returns null rather than an empty list when nothing is found.
			Set<String> stringSet = new HashSet<String>(5);
			for (String s : tempList) {
				stringSet.add(s);
			}
			List<String> stringList = new ArrayList<String>(5);
			for (String s : stringSet) {
				stringList.add(s);
			}
			return stringList;
		}
		return null;
	}

	private static List<String> getTagValues(Pattern inPattern, String inSqlQuery) {
		final List<String> tagValues = new ArrayList<String>();
		final Matcher matcher = inPattern.matcher(inSqlQuery);
		// Collects group 1 of each non-overlapping match, in order of appearance.
		while (matcher.find()) {
			tagValues.add(matcher.group(1));
		}
		return tagValues;
	}



	@Nullable
	public static String toSql(String inHqlQueryText) {
		if (inHqlQueryText == null || inHqlQueryText.trim().length() <= 0) {
			return null;
		}
		QueryTranslatorFactory translatorFactory = new ASTQueryTranslatorFactory();
		SessionFactoryImplementor factory = (SessionFactoryImplementor)HibernateApi.getInstance().getSessionFactory();
		// The query text serves as both the translator's identifier and its HQL, with no enabled
		// filters. The session factory comes from HibernateApi and must already exist.
		QueryTranslator translator = translatorFactory.createQueryTranslator(inHqlQueryText, inHqlQueryText, Collections.EMPTY_MAP, factory);
		// Compiles with no query substitutions and not shallow, so full SQL is produced.
		// Exceptions from translation reach the caller unchanged.
		translator.compile(Collections.EMPTY_MAP, false);
		return translator.getSQLString();
	}

	public static String getSqlTableNameForEntity(String inEntityName) {
		// Builds an entity query, translates it to SQL through toSql, and reads the first table
		// after "from", giving the lowercase table name the entity maps to.
		DomainQuery domainQuery = new DomainQueryImpl(inEntityName);
		String hqlToSqlQuery = SqlQueryUtil.toSql(domainQuery.toHqlObjectQueryString(inEntityName));
		String hqlToSqlTableName = SqlQueryUtil.getTableName(hqlToSqlQuery);
		return hqlToSqlTableName;
	}

	/**
	 * Format 1: the from clause quotes table names with backticks and uses no "as".
	 */
	public static boolean isFromClauseInFormat1(String inFromClause){
		inFromClause = inFromClause.toLowerCase().trim();

		// The letters "as" are found anywhere in the lowercased clause, not only as a keyword.
		if(inFromClause.indexOf(OPEN_CHAR) != -1
				&& inFromClause.indexOf(AS) == -1) {
			return true;
		}
		return false;
	}

	/**
	 * Format 2: the from clause contains no backtick quoted table names.
	 */
	public static boolean isFromClauseInFormat2(String inFromClause) {
		// This returns false exactly when the clause contains a backtick; the check on "as" has no
		// effect on the result.
		if ((inFromClause.indexOf(AS) == -1
				&& inFromClause.indexOf(AS) != -1)
				|| inFromClause.indexOf(OPEN_CHAR) != -1) {
			return false;
		}
		return true;
	}


}
