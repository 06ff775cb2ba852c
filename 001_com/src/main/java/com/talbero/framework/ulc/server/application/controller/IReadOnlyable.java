package com.talbero.framework.ulc.server.application.controller;

/**
 * Implemented by parts that can be switched to a view-only mode.
 */
public interface IReadOnlyable {

    void setReadOnly(boolean inReadOnly);
}
