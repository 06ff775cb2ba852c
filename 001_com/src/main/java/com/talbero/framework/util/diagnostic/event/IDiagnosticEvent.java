package com.talbero.framework.util.diagnostic.event;

public interface IDiagnosticEvent {
}
