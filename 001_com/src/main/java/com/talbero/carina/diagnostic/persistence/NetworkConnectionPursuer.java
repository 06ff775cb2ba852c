/*
 * Probes TCP reachability of one host and port for a set number of minutes, then writes the
 * outcome into an existing diagnostic result record. call runs the probe loop, counting each drop
 * from a connected state to a failed one, and hands the error flag and count to persistResult.
 * persistResult updates the record inside a transaction under the system user context. The
 * constructor sets the fields once, and both methods read them.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.framework.business.atoms.NetworkTestResEnum;
import com.talbero.framework.persistence.CarinaDiagnosticResult;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

import javax.net.SocketFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class NetworkConnectionPursuer implements Callable {

    /**
     * inTimeout is in milliseconds: it bounds each connect attempt and is also the pause after
     * each successful probe.
     */
    public NetworkConnectionPursuer(@NotNull Integer inMinutes, @NotNull String inTargetHostname,
                                    @NotNull Integer inPort, @NotNull Integer inTimeout, @NotNull Serializable inResultGkey) {
        _durationInMinutes = inMinutes;
        _targetHostName = inTargetHostname;
        _hostPort = inPort;
        _timeout = inTimeout;
        _resultGkey = inResultGkey;
    }

    @Override
    public Object call() {
        boolean hasErrors = false;
        // Without a target the test records an error with no disconnection count and returns at
        // once.
        if (_targetHostName == null || _hostPort == null) {
            persistResult(true, null);
            return null;
        }
        Long startTime = System.currentTimeMillis();
        Long disconnections = 0L;
        boolean isDisconnected = false;
        // Elapsed milliseconds are cut to whole minutes before the comparison, so with 2 minutes
        // the loop keeps probing until 120000 ms have passed, and a probe started just before that
        // still completes.
        while ((System.currentTimeMillis() - startTime)/(1000 * 60) < _durationInMinutes) {
            Socket socket = null;
            try {
                InetSocketAddress address = new InetSocketAddress(_targetHostName, _hostPort);
                socket = SocketFactory.getDefault().createSocket();
                socket.connect(address, _timeout);
                // A successful connect rearms the counter, so the sequence fail, fail, succeed,
                // fail yields two disconnections, not three.
                isDisconnected = false;
                Thread.sleep(_timeout);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag lets the caller see it; the loop ends early, but
                // the counts gathered so far are still persisted.
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                if (!isDisconnected) {
                    disconnections++;
                    LOGGER.warn("Network connection problem : " + e);
                    hasErrors = true;
                }
                isDisconnected = true;
            } finally {
                // Each probe opens a fresh socket and closes it here, whether or not connect
                // succeeded; a close failure also marks the run as failed.
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    LOGGER.warn("Cannot close socket: " + e);
                    hasErrors = true;
                } 
            }
        }
        persistResult(hasErrors, disconnections);
        return null;
    }

    private void persistResult(boolean inHasError, Long inDisconnections) {
        PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                CarinaDiagnosticResult result = (CarinaDiagnosticResult) HibernateApi.getInstance().get(CarinaDiagnosticResult.class, _resultGkey);
                // The recorded duration is the requested number of minutes, not the time actually
                // spent, even when an interrupt stopped the loop early.
                result.setDiagresDuration(_durationInMinutes);
                result.setDiagresNetFail(inDisconnections);
                if (inHasError) {
                    result.setDiagresComment(NetworkTestResEnum.ERROR);
                } else {
                    result.setDiagresComment(NetworkTestResEnum.SUCCESS);
                }
            }
        });
        if (mc.hasError()) {
            LOGGER.warn("Cannot record diagnostic info" + mc.getMessages());
        }
    }

    private static final Logger LOGGER = Logger.getLogger(NetworkConnectionPursuer.class);

    private Integer _durationInMinutes;
    private String _targetHostName;
    private Integer _hostPort;
    private Integer _timeout;
    private Serializable _resultGkey;
}
