package com.talbero.framework.util.diagnostic;

public interface IDiagnosticsProvider {
}
