package com.talbero.framework.ulc.server.application.controller.table.diagnostics;

public interface ITableDiagnosticsCommand {
}
