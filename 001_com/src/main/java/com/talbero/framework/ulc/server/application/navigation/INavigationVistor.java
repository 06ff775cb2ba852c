package com.talbero.framework.ulc.server.application.navigation;

public interface INavigationVistor {
}
