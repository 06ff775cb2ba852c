package com.talbero.framework.ulc.server.security.controller;

/**
 * Shows the login dialog and tells its listener how the login ended.
 */
public interface ILoginViewController {

    /**
     * Shows the login dialog. The outcome is reported to the login listener.
     */
    void showDialog();

    void setLoginListener(ILoginListener inLoginListener);

    /**
     * Is told how the login dialog ended.
     */
    interface ILoginListener {

        /**
         * The user has been authenticated with the given credentials.
         */
        void loginSuccessful(String inUsername, String inPassword);

        /**
         * The user closed the dialog without logging in.
         */
        void loginCanceled();
    }
}
