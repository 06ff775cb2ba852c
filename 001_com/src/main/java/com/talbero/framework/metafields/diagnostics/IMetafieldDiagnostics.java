package com.talbero.framework.metafields.diagnostics;

public interface IMetafieldDiagnostics {
}
