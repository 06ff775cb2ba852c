package com.talbero.framework.ulc.server.application.controller;

/**
 * Registers the UI entity commands of a module when the session starts.
 */
public interface IUiEntityCommandProvider {

    void register(IUiEntityCommandRegistry inRegistry);
}
