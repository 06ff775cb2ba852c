package com.talbero.framework.ulc.server.application.controller;

/**
 * Creates the status bar controller that fits the look and feel of the session.
 */
public interface IStatusBarControllerFactory {

    IStatusBarController createStatusBarController();
}
