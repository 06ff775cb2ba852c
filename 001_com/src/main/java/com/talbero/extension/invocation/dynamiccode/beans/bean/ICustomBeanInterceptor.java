package com.talbero.extension.invocation.dynamiccode.beans.bean;

/**
 * The custom bean interceptor.
 */
public interface ICustomBeanInterceptor {

	String getDetailedDiagnostics();
}

