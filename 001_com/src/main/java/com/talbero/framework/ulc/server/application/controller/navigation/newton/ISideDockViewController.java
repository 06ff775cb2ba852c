package com.talbero.framework.ulc.server.application.controller.navigation.newton;

public interface ISideDockViewController {
}
