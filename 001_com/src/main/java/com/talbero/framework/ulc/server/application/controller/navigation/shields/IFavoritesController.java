package com.talbero.framework.ulc.server.application.controller.navigation.shields;

public interface IFavoritesController {
}
