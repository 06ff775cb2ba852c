package com.talbero.framework.ulc.server.application.controller.navigation;

public interface IToolWindowBarEnabled {
}
