package com.talbero.framework.util.diagnostic.event;

public abstract class AbstractDiagnosticEvent {
}
