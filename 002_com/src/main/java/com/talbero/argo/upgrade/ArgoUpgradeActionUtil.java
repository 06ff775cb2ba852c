package com.talbero.argo.upgrade;

/**
 * Utility class to write generic SQL script for upgrade actions
 *
 */
public class ArgoUpgradeActionUtil {

  /**
   * Generates a SQL Update statement to convert a column containing string
   * values to a column containing percentage values
   *
   * @param inTableName The table name that needs to be updated
   * @param inTargetColName The name of the column with numeric data type (number/numeric/decimal/integer)
   * @param inSourceColName The name of the column containing string data with percentage values (A,B or 5% etc..)
   * 
   * @return SQL Update statement to change a string data column with percentage values
   * to a decimal column
   */
  public static String sqlToconvertVentToPercentForMySQL(String inTableName, String inTargetColName, String inSourceColName) {
    // Table and column names are inserted verbatim and unquoted, so each must already be a valid
    // MySQL identifier.
    StringBuffer sqlstring = new StringBuffer();
    sqlstring.append(SQL_UPDATE);
    sqlstring.append(inTableName);
    sqlstring.append(SQL_SET);
    sqlstring.append(inTargetColName);
    // This parenthesis wraps the whole CASE expression and is closed after SQL_END at the end of
    // the statement.
    sqlstring.append("=(");
    // CASE takes the first WHEN that matches, so a listed literal always wins over the numeric
    // round-trip test further down; for example 'A' gives 25.
    sqlstring.append(SQL_CASE).append(SQL_WHEN).append(inSourceColName).append("= 'A' THEN 25 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'B' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'C' THEN 75 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'D' THEN 100 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'OPEN' THEN 100 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'E' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'CLOSED' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'CLOSE' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'CLOS' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'F' THEN 10 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'Y' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'TRUE' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'FALSE' THEN 10 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'T' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'YES' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'NO' THEN 10 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'N' THEN 0 ");
    // append values 5% .. 100% in steps of 5
    appendPossiblePercentageValues(sqlstring, inSourceColName);
    // The value is turned into a number and back into text, and the source value itself is stored
    // only when that round trip reproduces it exactly. For example '42' becomes 42 and then '42',
    // so 42 is stored; 'abc' becomes 0 and then '0', so it falls to ELSE.
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= CONCAT('', 0 + ").append(inSourceColName).append(") THEN ").append(inSourceColName);
    // Any non-null source value that matches no branch sets the target to NULL.
    sqlstring.append(SQL_ELSE).append("NULL");
    sqlstring.append(SQL_END).append(")");
    // Rows whose source is NULL are not updated at all, so their target keeps whatever it held
    // before.
    sqlstring.append(SQL_WHERE).append(inSourceColName).append(SQL_IS_NOT_NULL);

    return sqlstring.toString();
  }

  /**
   * This method appens the CASE-WHEN Else statements for numerical conversion on
   * values that have percentage marked as 5% etc.... to convert them to 5
   * 
   * @param inStringBuffer The SQLStringBuffer to be appended
   * @param inSourceColumnName the source column to be checked for
   */
  private static void appendPossiblePercentageValues(StringBuffer inStringBuffer, String inSourceColumnName) {

    // Only exact multiples of 5 from 5 to 100 are mapped here. Anything else, such as '7%', falls
    // through to the branches the caller appends after this call.
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '5%' THEN 5 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '10%' THEN 10 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '15%' THEN 15 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '20%' THEN 20 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '25%' THEN 25 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '30%' THEN 30 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '35%' THEN 35 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '40%' THEN 40 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '45%' THEN 45 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '50%' THEN 50 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '55%' THEN 55 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '60%' THEN 60 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '65%' THEN 65 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '70%' THEN 70 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '75%' THEN 75 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '80%' THEN 80 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '85%' THEN 85 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '90%' THEN 90 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '95%' THEN 95 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '100%' THEN 100 ");


    // add values with space in between the numerical values and % 
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '5 %' THEN 5 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '10 %' THEN 10 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '15 %' THEN 15 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '20 %' THEN 20 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '25 %' THEN 25 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '30 %' THEN 30 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '35 %' THEN 35 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '40 %' THEN 40 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '45 %' THEN 45 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '50 %' THEN 50 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '55 %' THEN 55 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '60 %' THEN 60 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '65 %' THEN 65 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '70 %' THEN 70 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '75 %' THEN 75 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '80 %' THEN 80 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '85 %' THEN 85 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '90 %' THEN 90 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '95 %' THEN 95 ");
    inStringBuffer.append(SQL_WHEN).append(inSourceColumnName).append("= '100 %' THEN 100 ");

  }

  /**
   * Generates a SQL Update statement to convert a column containing string
   * values to a column containing percentage values
   *
   * @param inTableName The table name that needs to be updated
   * @param inTargetColName The name of the column with numeric data type (number/numeric/decimal/integer)
   * @param inSourceColName The name of the column containing string data with percentage values (A,B or 5% etc..)
   *
   * @return SQL Update statement to change a string data column with percentage values
   * to a decimal column
   */
  public static String sqlToconvertVentToPercentForSQLServer(String inTableName, String inTargetColName, String inSourceColName) {
    // This builds the same UPDATE ... SET ... CASE shape as the MySQL variant, but uses SQL Server
    // functions for the numeric fallback.
    StringBuffer sqlstring = new StringBuffer();
    sqlstring.append(SQL_UPDATE);
    sqlstring.append(inTableName);
    sqlstring.append(SQL_SET);
    sqlstring.append(inTargetColName);
    sqlstring.append("=(");
    sqlstring.append(SQL_CASE).append(SQL_WHEN).append(inSourceColName).append("= 'A' THEN 25 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'B' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'C' THEN 75 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'D' THEN 100 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'OPEN' THEN 100 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'E' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'CLOSED' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'CLOSE' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'CLOS' THEN 0 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'TRUE' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'FALSE' THEN 10 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'T' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'YES' THEN 50 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'NO' THEN 10 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'F' THEN 10 ");
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'Y' THEN 50 ");
    appendPossiblePercentageValues(sqlstring, inSourceColName);
    sqlstring.append(SQL_WHEN).append(inSourceColName).append("= 'N' THEN 0 ");
    // Text that ISNUMERIC rejects becomes NULL before convert is reached, so such values do not
    // stop the UPDATE with a conversion error.
    sqlstring.append(SQL_WHEN).append("ISNUMERIC(").append(inSourceColName).append(") = 0 THEN NULL");
    // Without an explicit precision and scale, decimal takes the SQL Server default scale of 0, so
    // no fractional digits are kept.
    sqlstring.append(SQL_ELSE).append("convert(decimal, ");
    // END closes the CASE, and the parenthesis closes the one opened after the target column.
    sqlstring.append(inSourceColName).append(") END )");
    sqlstring.append(SQL_WHERE).append(inSourceColName).append(SQL_IS_NOT_NULL);

    return sqlstring.toString();
  }

  // SQL Constants
  private static final String SQL_UPDATE = "UPDATE ";
  /**
   * Each constant carries its own surrounding spaces because the pieces are joined with no
   * separator. Dropping a space would fuse a keyword to a name.
   */
  private static final String SQL_SET = " SET ";
  private static final String SQL_CASE = "CASE ";
  private static final String SQL_WHEN = "WHEN ";
  private static final String SQL_ELSE = " ELSE ";
  private static final String SQL_END = " END";
  private static final String SQL_WHERE = " WHERE ";
  private static final String SQL_IS_NOT_NULL = " IS NOT NULL";

}
