package com.talbero.framework.ulc.server.application.controller;

/**
 * Is told about the stages of a ULC session.
 */
public interface ISessionLifecycleListener {

    void sessionWillStart();

    void navigationTreeParsed();

    void homeViewWillShow();

    void sessionWillStop();
}
