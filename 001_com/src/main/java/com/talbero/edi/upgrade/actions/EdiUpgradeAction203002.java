/*
 * Moves edi_session.extension_gkey to the name load_extension_gkey, then makes sure that column
 * has a foreign key to frm_extension.ext_gkey. The rename runs only on SQL Server, MySQL, Postgres
 * and Oracle, and only when both columns exist. It drops the foreign keys on both columns, drops
 * the new column and renames the old one into its place. The foreign key check runs whether or not
 * the rename happened.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.argo.upgrade.actions.AbstractArgoUpgradeAction;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Renames the edi_session extension_gkey column to load_extension_gkey and adds its foreign key constraint if missing.
 */
public class EdiUpgradeAction203002 extends AbstractArgoUpgradeAction {

  public Logger getLogger() {return LOGGER;}

  /**
   * Invoked by the framework to determine the sequence of this upgrade action.
   *
   * @return An integer that indicates the sequence of this upgrade action
   */
  public Integer getBuildNumber() {
    return 203002;
  }

  @Override
  public void doUpgrade() throws Exception {
    String tableName = "edi_session";
    String columnName = "load_extension_gkey";
    renameColumn(_dbHelper, "edi_session", "extension_gkey", "load_extension_gkey");

    // Looked up after the rename, which dropped any constraint on either column; a null result
    // means there is none, and one named loadExtensionGkeyConstraint is created.
    String constraintName = _dbHelper.findFKConstraintNameByColumnNames(tableName, new String[]{columnName});
    if (constraintName == null) {
      _dbHelper.addFKConstraint(tableName,
                                new String[]{columnName},
                                "frm_extension",
                                new String[]{"ext_gkey"},
                                "loadExtensionGkeyConstraint");
    }
  }

  private void renameColumn(DatabaseHelper inDb, String inTableName, String inOldColumnName, String inNewColumnName) {
    if (inDb.databaseType() != DatabaseType.SQLSERVER && inDb.databaseType() != DatabaseType.MYSQL && inDb.databaseType() != DatabaseType.POSTGRES && inDb.databaseType() != DatabaseType.ORACLE) {
      getLogger().warn("renameColumn: not supported database type " + inDb.databaseType());
      return;
    }

    // Both columns must exist to go on; if either is missing, the method returns without dropping
    // or renaming anything.
    if (!inDb.columnExists(inTableName, inOldColumnName) || !inDb.columnExists(inTableName, inNewColumnName)) {
      getLogger().info("Rename is not needed since the old column doesn't exist. " + inTableName + ":" + inOldColumnName);
      return;
    }

    _dbHelper.dropFKConstraintByColumnNames(inTableName, new String[]{inNewColumnName});
    _dbHelper.dropFKConstraintByColumnNames(inTableName, new String[]{inOldColumnName});

    // The new column is dropped so that the old column can take its name; any data held in the new
    // column is lost.
    this.dropColumn(inTableName, inNewColumnName);

    String updateString = "";
    if (inDb.databaseType() == DatabaseType.ORACLE || inDb.databaseType() == DatabaseType.POSTGRES) {
      // Oracle and Postgres use RENAME COLUMN; the table name and the old column name are
      // upper-cased, while the new name is left as given.
      updateString = "ALTER TABLE " + inTableName.toUpperCase() + " RENAME COLUMN " + inOldColumnName.toUpperCase() + " TO " + inNewColumnName;
    } else if (inDb.databaseType() == DatabaseType.SQLSERVER) {
      // For example, on SQL Server this builds sp_rename 'edi_session.extension_gkey',
      // 'load_extension_gkey', 'COLUMN'.
      updateString = "sp_rename '" + inTableName + "." + inOldColumnName + "', '" + inNewColumnName + "', 'COLUMN'";
    } else if (inDb.databaseType() == DatabaseType.MYSQL) {
      // MySQL's CHANGE must restate the column type, so the renamed column is declared as a
      // nullable BIGINT(20).
      updateString = "ALTER TABLE " + inTableName + " CHANGE " + inOldColumnName + " " + inNewColumnName + " BIGINT(20) null";
    }
    getLogger().info("renameColumn: updateString = " + updateString);
    JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
    jt.update(updateString);
  }

  private void dropColumn(String inTableName, String inColumnName) {
    String dropString = "ALTER TABLE " + inTableName + " DROP COLUMN " + inColumnName;
    getLogger().info("renameColumn: dropString = " + dropString);
    JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
    jt.update(dropString);
  }

  //-----------------------------Logger-----------------------------
  private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction203002.class);
}
