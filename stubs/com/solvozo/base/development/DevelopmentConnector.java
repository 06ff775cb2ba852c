// Stand-in for the thin-client UI toolkit: connects a client session to a server session in the same JVM, simulating the link speed.
package com.solvozo.base.development;

import com.solvozo.base.client.IConnector;
import com.solvozo.base.server.IContainerServices;
import com.solvozo.base.server.ISessionProvider;
import com.solvozo.base.server.ULCSession;

import java.security.Principal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DevelopmentConnector implements IConnector {

    private final ISessionProvider _sessionProvider;
    private final Properties _initParameters;
    private final IContainerServices _containerServices;
    private final Principal _userPrincipal;
    private final String[] _userRoles;
    private final ConnectionType _connectionType;
    private ULCSession _session;

    /**
     * Null init parameters, container services, principal or roles mean none (services are then
     * made from the init parameters); a null connection type is UNLIMITED.
     */
    public DevelopmentConnector(ISessionProvider inSessionProvider, Properties inInitParameters,
                                IContainerServices inContainerServices, Principal inUserPrincipal,
                                String[] inUserRoles, ConnectionType inConnectionType) {
        _sessionProvider = inSessionProvider;
        _initParameters = inInitParameters != null ? inInitParameters : new Properties();
        _containerServices = inContainerServices;
        _userPrincipal = inUserPrincipal;
        _userRoles = inUserRoles != null ? inUserRoles.clone() : new String[0];
        _connectionType = inConnectionType != null ? inConnectionType : ConnectionType.UNLIMITED;
    }

    public ConnectionType getConnectionType() {
        return _connectionType;
    }

    public ULCSession connect(Properties inClientParameters) {
        IContainerServices services = _containerServices != null ? _containerServices : new DevelopmentContainerServices();
        _session = _sessionProvider.createSession(services);
        return _session;
    }

    /**
     * Waits the round-trip time of the simulated link.
     */
    public void beforeRoundTrip() {
        int delay = _connectionType.getRoundTripDelayMillis();
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void disconnect() {
        _session = null;
    }

    /**
     * Container services of the development runner: the init parameters and an attribute map.
     */
    private final class DevelopmentContainerServices implements IContainerServices {

        private final Map<String, Object> _attributes = new HashMap<String, Object>();

        public String[] getInitParameterNames() {
            return _initParameters.stringPropertyNames().toArray(new String[0]);
        }

        public String getInitParameter(String inKey) {
            return _initParameters.getProperty(inKey);
        }

        public Principal getUserPrincipal() {
            return _userPrincipal;
        }

        public boolean isUserInRole(String inRole) {
            return Arrays.asList(_userRoles).contains(inRole);
        }

        public synchronized Object getAttribute(String inKey) {
            return _attributes.get(inKey);
        }

        public synchronized void setAttribute(String inKey, Object inValue) {
            _attributes.put(inKey, inValue);
        }

        public synchronized void removeAttribute(String inKey) {
            _attributes.remove(inKey);
        }

        public String getModelAdapterProviderClassName() {
            return _initParameters.getProperty("model-adapter-provider");
        }

        public int getServerContainerType() {
            return 0;
        }
    }
}
