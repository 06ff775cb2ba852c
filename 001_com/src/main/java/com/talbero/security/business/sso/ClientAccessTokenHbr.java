/*
 * Access token issued to a client application; ClientAccessToken derives its privileges from this
 * application's roles.
 */
package com.talbero.security.business.sso;

import java.io.Serializable;

public abstract class ClientAccessTokenHbr extends AccessToken implements Serializable {
    private ClientApplication ctokenApp;

    public ClientApplication getCtokenApp() {
        return ctokenApp;
    }

    public void setCtokenApp(ClientApplication ctokenApp) {
        this.ctokenApp = ctokenApp;
    }
}
