package com.talbero.framework.hibernate.dialect;

public class SQLServerUnicodeDialect {

}
