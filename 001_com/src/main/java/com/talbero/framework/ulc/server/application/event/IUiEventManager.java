package com.talbero.framework.ulc.server.application.event;

public interface IUiEventManager {
}
