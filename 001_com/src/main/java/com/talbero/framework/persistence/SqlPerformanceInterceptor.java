package com.talbero.framework.persistence;

public class SqlPerformanceInterceptor {

}
