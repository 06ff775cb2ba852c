// Stand-in for the installer host's custom-code API (not served by any registry): the exception an install step reports.
package com.zerog.ia.api.pub;

/**
 * Thrown by a custom install or uninstall step to report that it failed.
 */
public class InstallException extends Exception {

    public InstallException() {
        super();
    }

    public InstallException(String inMessage) {
        super(inMessage);
    }

    public InstallException(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }
}
