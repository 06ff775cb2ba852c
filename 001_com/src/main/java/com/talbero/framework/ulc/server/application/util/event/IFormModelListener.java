package com.talbero.framework.ulc.server.application.util.event;

public interface IFormModelListener {
}
