package com.talbero.util.diagnostics.groovy;

/**
 * Operations of this component.
 */
public interface GroovyDiagnosticsExecutorMBean {

	String getServiceName();

	String executeGroovy(String inGroovy);
}

