package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.navigation.shields.IToolWindowBarController;

/**
 * Implemented by views that carry a tool window bar.
 */
public interface IToolWindowBarEnabled {

    IToolWindowBarController getToolWindowBarController();
}
