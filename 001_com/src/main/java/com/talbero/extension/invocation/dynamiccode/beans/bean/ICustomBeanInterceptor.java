package com.talbero.extension.invocation.dynamiccode.beans.bean;

/**
 * Operations of this component.
 */
public interface ICustomBeanInterceptor {

	String getDetailedDiagnostics();
}

