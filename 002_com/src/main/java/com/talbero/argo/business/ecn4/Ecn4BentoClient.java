package com.talbero.argo.business.ecn4;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.business.bento.ArgoBentoUtils;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.TpcClient;
import com.talbero.community.message.Message;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.xpscache.constants.MessageIds;

import java.net.InetSocketAddress;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An ECN4 client that sends ECN4 messages over TPC.
 * <p>
 * The server address is looked up from the Bento service "Ecn4BentoServerService"; if it is not found, the local
 * fallback host and port are used.
 * </p>
 * There are two methods to invoke, which return messages:
 * <li> {@link #processWithResponse(Message, Yard)}
 * <li> {@link #processWithNoResponse(Message, Yard)}
 */
public class Ecn4BentoClient {
	/**
	 * Only static methods are offered, so no instances are created.
	 */
	private Ecn4BentoClient() {
	}


	/**
	 * The fallback host of the ECN4 server.
	 */
	public static final String FALLBACK_LOCAL_HOST_IP = "127.0.0.1";
	/**
	 * The fallback port of the ECN4 server.
	 */
	public static final int FALLBACK_LOCAL_HOST_PORT = 8888;

	/**
	 * TPC connect timeout (in milliseconds)
	 */
	private static final int CONNECT_TIMEOUT_MS = 3000;


	/**
	 * These flags are passed to the TPC client as the wait-for-response argument.
	 */
	private static final boolean HAS_RESPONSE = true;
	private static final boolean DOES_NOT_HAVE_RESPONSE = false;


	/**
	 * Process an ECN4 message, with a response. Invoke this method to invoke an ECN4 interface for which there is a
	 * response
	 *
	 * @param inMessage the message to send (and transaction to "process"
	 * @param inYard    the yard, to which this message is sent
	 * @return the response from the service
	 */
	@Nullable
	public static com.talbero.community.message.Message processWithResponse(@NotNull com.talbero.community.message.Message inMessage,
																		  @NotNull Yard inYard) {
		// Throws NullPointerException when the yard has no id, before any lookup or connection
		// happens.
		return processWithResponse(inMessage, Objects.requireNonNull(inYard.getId()), inYard.getScopeName());
	}

	/**
	 * Process an ECN4 message, with a response. Invoke this method to invoke an ECN4 interface for which there is a
	 * response
	 *
	 * @param inMessage       the message to send (and transaction to "process"
	 * @param inYardId        the yard, to which this message is sent
	 * @param inYardScopeName the yard scope name, to which this message is sent
	 * @return the response from the service
	 */
	@Nullable
	public static com.talbero.community.message.Message processWithResponse(@NotNull com.talbero.community.message.Message inMessage,
													  					  @NotNull String inYardId,
																		  @NotNull String inYardScopeName) {
		return sendSynchronousMessage(inMessage, inYardId, inYardScopeName, HAS_RESPONSE);
	}

	/**
	 * Process an ECN4 message, with NO response. Invoke this method to invoke an ECN4 interface for which there is NO
	 * response
	 *
	 * @param inMessage the message to send (and transaction to "process"
	 * @param inYard    the yard, to which this message is sent
	 * @return the response from the service, or null if none was received
	 */
	@Nullable
	public static com.talbero.community.message.Message processWithNoResponse(@NotNull com.talbero.community.message.Message inMessage,
																			@NotNull Yard inYard) {
		// Throws NullPointerException when the yard has no id, before any lookup or connection
		// happens.
		return processWithNoResponse(inMessage, Objects.requireNonNull(inYard.getId()), inYard.getScopeName());
	}

	/**
	 * Process an ECN4 message, with NO response. Invoke this method to invoke an ECN4 interface for which there is no
	 * response
	 *
	 * @param inMessage       the message to send (and transaction to "process"
	 * @param inYardId        the yard, to which this message is sent
	 * @param inYardScopeName the yard scope name, to which this message is sent
	 * @return the response from the service, or null if none was received
	 */
	@Nullable
	public static com.talbero.community.message.Message processWithNoResponse(@NotNull com.talbero.community.message.Message inMessage,
																			@NotNull String inYardId,
																			@NotNull String inYardScopeName) {
		return sendSynchronousMessage(inMessage, inYardId, inYardScopeName, DOES_NOT_HAVE_RESPONSE);
	}

	/**
	 * Each call builds a new TpcClient, so the service address lookup and the timeout settings run
	 * again for every message.
	 */
	@Nullable
	private static com.talbero.community.message.Message sendSynchronousMessage(@NotNull com.talbero.community.message.Message inMessage,
																			  @NotNull String inYardId,
																			  @NotNull String inYardScopeName,
																			  boolean inWaitForResponse) {
		TpcClient client = createTpcClient(inYardId, inYardScopeName);

		LOGGER.debug("Request: [" + MessageIds.toString(inMessage.getMessageID()) + "]");

		// Errors are swallowed here, so a failed send or a missing reply comes back as null rather
		// than as an exception.
		com.talbero.community.message.Message response = client.sendMessageAndSwallowErrors(inMessage, inWaitForResponse);

		if (response != null) {
			LOGGER.debug("Response: [" + MessageIds.toString(response.getMessageID()) + "]");
		}
		return response;
	}

	@NotNull
	private static TpcClient createTpcClient(@NotNull String inYardId, String inYardScopeName) {

		// When the service address is not found, both host and port fall back to the local
		// defaults. The two values always come from the same source and are never mixed.
		InetSocketAddress socket = ArgoBentoUtils.getServiceAddress(inYardId, inYardScopeName, "Ecn4BentoServerService");

		String serverAddress = socket == null? FALLBACK_LOCAL_HOST_IP: socket.getHostName();
		int serverPort = socket == null? FALLBACK_LOCAL_HOST_PORT: socket.getPort();

		// Logged at info level on every message, because a client is created per call.
		LOGGER.info("Creating ECN4 TPC client: Yard= " + inYardId + " host=" + serverAddress + ":" + serverPort);

		TpcClient client = new TpcClient(serverAddress, serverPort);
		// The connect timeout is 3000 ms, which is 3 s.
		client.setConnectTimeOut(CONNECT_TIMEOUT_MS);

		UserContext uc = UserContextUtils.getSystemUserContext();
		// The configured value is in seconds and is turned into milliseconds, e.g. 30 becomes
		// 30000. The cast is applied before the multiplication, so values above 2147483 seconds
		// overflow int.
		int socketTimeout = (int) ArgoConfig.XPS_SOCKET_TIMEOUT.getValue(uc) * 1000;

		client.setSoTimeOut(socketTimeout);
		return client;
	}

	private static final Logger LOGGER = Logger.getLogger(Ecn4BentoClient.class);
}
