// Stand-in for the JavaXPCOM engine entry point (not served by any registry): gives the engine's service manager, here with an in-memory preferences service.
package org.mozilla.xpcom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIServiceManager;

/**
 * The embedded engine. Its service manager offers the preferences service, which keeps the
 * preferences in memory for the life of the process.
 */
public final class Mozilla {

    private Mozilla() {
    }

    public static Mozilla getInstance() {
        return INSTANCE;
    }

    public nsIServiceManager getServiceManager() {
        return _serviceManager;
    }

    private final Map<String, Object> _preferences = new ConcurrentHashMap<String, Object>();

    private final nsIPrefService _prefService = new nsIPrefService() {
        public nsIPrefBranch getBranch(final String inPrefRoot) {
            final String root = inPrefRoot == null ? "" : inPrefRoot;
            return new nsIPrefBranch() {
                public void setIntPref(String inPrefName, int inValue) {
                    _preferences.put(root + inPrefName, Integer.valueOf(inValue));
                }
            };
        }
    };

    private final nsIServiceManager _serviceManager = new nsIServiceManager() {
        public Object getServiceByContractID(String inContractID, String inIID) {
            if (PREF_SERVICE_CONTRACT_ID.equals(inContractID)) {
                return _prefService;
            }
            throw new IllegalArgumentException("No service registered for contract id " + inContractID);
        }
    };

    private static final String PREF_SERVICE_CONTRACT_ID = "@mozilla.org/preferences-service;1";
    private static final Mozilla INSTANCE = new Mozilla();
}
