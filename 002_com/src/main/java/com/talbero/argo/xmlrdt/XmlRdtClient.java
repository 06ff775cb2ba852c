/*
 * Wraps one outbound XMLRDT connection built on an Apache MINA NIO connector. The calls must come
 * in order: connect, then send, then close. connect sets up a connector with a single I/O
 * processor, a 5000 ms connect timeout, the XMLRDT codec filter and a handler for responses. send
 * writes an envelope and waits for the write to finish. close closes the session and disposes the
 * connector. The handler unpacks each decoded list of envelopes and passes them to a
 * ResponseProcessor when one is present.
 */
package com.talbero.argo.xmlrdt;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.util.BizViolation;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.CloseFuture;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XmlRdtClient {

    private static final Logger LOGGER = Logger.getLogger(XmlRdtClient.class);

    @Nullable
    private IoSession _session;

    @Nullable
    private SocketConnector _connector;

    @NotNull
    private final ResponseProcessor _responseProcessor = null ;

    public XmlRdtClient() {
    }

    public void connect(@NotNull InetAddress inAddress, int inPort)  throws BizViolation {

        boolean connected = false;
        try {

           // A connector left over from an earlier connect is only logged here, and the field is
           // then replaced with a new one.
           if(_connector != null) {
               LOGGER.warn(String.format("SocketConnector expected to be null but it is NOT >%s<, However continue creating new connection", _connector.getDefaultRemoteAddress()));
           }
            // The argument 1 gives the connector one I/O processor thread.
            _connector = new NioSocketConnector(1);

            // Set connect timeout.
            _connector.setConnectTimeoutMillis(5000);

            // The codec filter encodes outgoing envelopes. It decodes incoming bytes into a List
            // of XmlRdtEnvelope, which is the type the handler below casts to.
            DefaultIoFilterChainBuilder chain =  _connector.getFilterChain();

            // Add the new code factory (and codec) for XMLRDT
            chain.addLast("protocol", new ProtocolCodecFilter(new XmlRdtServerCodecFactory()));

            // Set the handler for receiving responses
            _connector.setHandler(new IoHandlerAdapter() {
                @Override
                public void messageReceived(@NotNull IoSession inSession, @NotNull Object inMessage) {
                    @SuppressWarnings("unchecked")
                    List<XmlRdtEnvelope> xmlRdtEnvelopes = (List<XmlRdtEnvelope>) inMessage;
                    // Envelopes are handed over one by one, in the order they were decoded.
                    for(XmlRdtEnvelope xmlRdtEnvelope : xmlRdtEnvelopes) {
                        if(_responseProcessor != null) {
                            _responseProcessor.messageReceived(xmlRdtEnvelope);
                        }
                    }
                }
                @Override
                public void exceptionCaught(IoSession inSession, Throwable inCause)
                        throws Exception {
                    if(_responseProcessor != null) {
                        _responseProcessor.exceptionCaught(inCause);
                    }
                }
            });

            // Start communication.
            InetSocketAddress socketAddress = new InetSocketAddress(inAddress, inPort);
            _connector.setDefaultRemoteAddress(socketAddress);
            ConnectFuture connectFuture = _connector.connect(socketAddress);
            // Blocks until the connect succeeds, fails, or reaches the 5000 ms timeout. If the
            // attempt failed, MINA's getSession throws RuntimeIoException, which the catch below
            // handles.
            connectFuture.awaitUninterruptibly();
            _session = connectFuture.getSession();
            // This flag is set only after a session was obtained. The finally block relies on it
            // to tell success from any failure.
            connected = true;
        } catch(IllegalArgumentException iae) {
            // All three catch branches raise the same XMLRDT_CONNECTION_FAILED violation. Each
            // carries the host name, the port and the class of the exception that was caught.
            throw BizViolation.createFieldViolation(ArgoPropertyKeys.XMLRDT_CONNECTION_FAILED, null, null, inAddress.getHostName(), inPort, iae.getClass());
        } catch(RuntimeIoException conex) {
            throw BizViolation.createFieldViolation(ArgoPropertyKeys.XMLRDT_CONNECTION_FAILED, null, null, inAddress.getHostName(), inPort, conex.getClass());
        } catch(Exception ex) {
            throw BizViolation.createFieldViolation(ArgoPropertyKeys.XMLRDT_CONNECTION_FAILED, null, null, inAddress.getHostName(), inPort, ex.getClass());
        } finally {
            // When connect fails, the connector is disposed and cleared here. A later close then
            // finds nothing to release.
            if(!connected && _connector != null) {
                _connector.dispose();
                _connector = null;
            }
        }
    }

    /**
     * Needs a connected session. Otherwise, including before connect or after close, it fails with
     * XMLRDT_MSG_FAILED_CLIENT_CLOSED and the message text. It returns once the message is written,
     * so a close right after it cannot drop the message, and a failed write fails the same way.
     */
    public void send(@NotNull XmlRdtEnvelope inXmlRdtEnvelope)  throws BizViolation {
        if(_session != null && _session.isConnected()) {
            try {
                WriteFuture writeFuture = _session.write(inXmlRdtEnvelope);
                writeFuture.awaitUninterruptibly();
                if (!writeFuture.isWritten()) {
                    throw BizViolation.createFieldViolation(ArgoPropertyKeys.XMLRDT_MSG_FAILED_CLIENT_CLOSED, null, null, inXmlRdtEnvelope.getMessage());
                }
            } catch (UnsupportedOperationException uee) {
                throw BizViolation.createFieldViolation(ArgoPropertyKeys.XMLRDT_MSG_UNSUPPORTED, null, null, inXmlRdtEnvelope.getMessage());
            }
        } else {
            throw BizViolation.createFieldViolation(ArgoPropertyKeys.XMLRDT_MSG_FAILED_CLIENT_CLOSED, null, null, inXmlRdtEnvelope.getMessage());
        }
    }

    /**
     * Does nothing when there is no session, so a second call, or a call after a failed connect,
     * has no effect. The session field is cleared before the wait, so a send during the wait
     * already fails with the client-closed violation.
     */
    public void close() {
        if(_session != null) {
            CloseFuture closeFuture = _session.close();
            _session = null;
            closeFuture.awaitUninterruptibly();
            // The connector is disposed only if it is not already being disposed.
            if(_connector != null && !_connector.isDisposing()) {
                _connector.dispose();
                _connector = null;
            }
        }
    }

    /**
     * Callback for decoded response envelopes and for exceptions on the session.
     */
    private interface ResponseProcessor {
        void messageReceived(@NotNull XmlRdtEnvelope inEnvelope);
        void exceptionCaught(@NotNull Throwable inCause);
    }
}
