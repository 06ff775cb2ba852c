package com.talbero.framework.ulc.server.application.model.table;

public interface IMetafieldTableModel {
}
