// Stand-in for the thin-client UI toolkit: the services of the client environment (file, browser, client info) the client half uses.
package com.solvozo.base.client;

public final class ClientEnvironmentAdapter {

    private static IFileService sFileService;
    private static IBrowserService sBrowserService;
    private static ClientInfo sClientInfo;

    private ClientEnvironmentAdapter() {
    }

    public static synchronized IFileService getFileService() {
        return sFileService;
    }

    public static synchronized void setFileService(IFileService inFileService) {
        sFileService = inFileService;
    }

    public static synchronized IBrowserService getBrowserService() {
        return sBrowserService;
    }

    public static synchronized void setBrowserService(IBrowserService inBrowserService) {
        sBrowserService = inBrowserService;
    }

    public static synchronized ClientInfo getClientInfo() {
        if (sClientInfo == null) {
            sClientInfo = new ClientInfo();
        }
        return sClientInfo;
    }

    public static synchronized void setClientInfo(ClientInfo inClientInfo) {
        sClientInfo = inClientInfo;
    }
}
