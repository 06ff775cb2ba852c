package com.talbero.framework.ulc.server.application.dashboard;

public interface IGadgetPanelController {
}
