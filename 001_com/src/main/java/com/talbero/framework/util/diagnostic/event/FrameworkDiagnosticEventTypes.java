/*
 * Names the framework's kinds of diagnostic events, from persistence, query and SQL work through
 * security decisions, settings, UI requests and Groovy beans.
 */
package com.talbero.framework.util.diagnostic.event;

/**
 * Enum of all Framework Diagnostic Event types
 */

public enum FrameworkDiagnosticEventTypes {
    PERSISTENCE_TEMPLATE,
    PERSISTENCE_INTERCEPTOR,
    BIZREQUEST,
    CODE_EXTENSION,
    ENTITY_INTERCEPTION,
    QUERY,
    SQL_SELECT,
    SECURITY_DENY,
    SECURITY_ALLOW,
    SETTING, UI_REQUEST, GROOVY_BEAN;


    private FrameworkDiagnosticEventTypes() {
	}
}
