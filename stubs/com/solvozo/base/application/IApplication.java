// Stand-in for the thin-client UI toolkit: application started and stopped by its session, on Swing.
package com.solvozo.base.application;

import java.io.Serializable;

public interface IApplication extends Serializable {
    void start();

    void stop();

    void handleMessage(String inMessage);

    void activate();

    void passivate();
}
