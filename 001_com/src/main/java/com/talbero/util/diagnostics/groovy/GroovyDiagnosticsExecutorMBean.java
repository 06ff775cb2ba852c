package com.talbero.util.diagnostics.groovy;

import com.talbero.util.diagnostics.jmx.ISimpleMBean;

/**
 * JMX management interface that runs diagnostic groovy scripts.
 */
public interface GroovyDiagnosticsExecutorMBean extends ISimpleMBean {

	String getServiceName();

	String executeGroovy(String inGroovy);
}

