package com.talbero.framework.hibernate.dialect;

import org.hibernate.dialect.MySQL5InnoDBDialect;

import java.sql.Types;

/**
 * MySQL 5 InnoDB dialect whose timestamp columns keep milliseconds (datetime(3)), as the timestamp
 * columns of the other databases do; MySQL's plain datetime drops them.
 */
public class MySQLMillisecondsDialect extends MySQL5InnoDBDialect {

  public MySQLMillisecondsDialect() {
    registerColumnType(Types.TIMESTAMP, "datetime(3)");
  }
}
