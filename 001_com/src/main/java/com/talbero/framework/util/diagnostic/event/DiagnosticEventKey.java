package com.talbero.framework.util.diagnostic.event;

public class DiagnosticEventKey {
}
