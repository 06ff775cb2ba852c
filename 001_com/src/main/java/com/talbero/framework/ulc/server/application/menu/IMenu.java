package com.talbero.framework.ulc.server.application.menu;

public interface IMenu {
}
