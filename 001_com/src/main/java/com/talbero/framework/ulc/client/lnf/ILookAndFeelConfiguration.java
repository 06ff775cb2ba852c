package com.talbero.framework.ulc.client.lnf;

/**
 * Installs a look and feel (styles, colours, fonts) in the client.
 */
public interface ILookAndFeelConfiguration {

    void applyLookAndFeel();
}
