package com.talbero.framework.util.diagnostic;

public class DiagnosticUtils {
}
