package com.talbero.argo.business.gadgetdata;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IGadgetDataCache;
import com.talbero.argo.business.xps.TpcClient;
import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.Message;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.IGadgetDataSource;
import com.talbero.framework.portal.UserContext;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Fetches dara for the inBento path argument.  Notice how type of actual data handle is arbitrary and
 * visible only to the gadget and data source implementations.
 * Make sure that addresses and ports are configurable by property setup.
 */
public class GadgetDSSocket implements IGadgetDataSource {
	/**
	 * Returns a cached result when one is fresh enough, otherwise requests the data from the server
	 * over a socket and caches the response.
	 *
	 * @param inBentoCriteria
	 * @param inUserContext
	 * @param inEarliestAcceptableTimestamp
	 * @return
	 * @throws IOException
	 */
	public Object fetchGadgetData(BentoNode inBentoCriteria,
								  UserContext inUserContext,
								  Date inEarliestAcceptableTimestamp
	) throws IOException {

		// For timing of request, response & extraction from the server
		long startTime = System.currentTimeMillis();
		LOGGER.info("Request START TIME : " + new Date(startTime));

       BentoNode bentoResponse;

		// The facility key is part of the cache key, which keeps results for the same criteria
		// separate per facility.
		Serializable facKey = ContextHelper.getFacilityKey(inUserContext);
		IGadgetDataCache cache = (IGadgetDataCache) Roastery.getBean("gadgetDataCache");
		// A null timestamp skips the cache read entirely, but the fresh response is still stored
		// below.
		if (inEarliestAcceptableTimestamp != null) {
			Object cachedResult = cache.getCachedResult(inBentoCriteria, facKey.toString(), inEarliestAcceptableTimestamp);
			if (cachedResult != null) {
				return cachedResult;
			}
		}
		
		// The address is looked up only when neither setHost nor setServerInetAddr has supplied
		// one. A failed lookup in setHost leaves it null.
		if (_serverInetAddr == null) {
			resolveHostAddress(inUserContext);
		}
		// If it is still null here, fail before any client or connection is created.
		if (_serverInetAddr == null) {
			throw new IOException("fetchGadgetData: server address is null, can not fetch data.");
		}
		TpcClient tpcClient = new TpcClient(_serverInetAddr, _serverPortNbr);

		//Get socket timeout data
		int socketTimeout = 1000 * (int) ArgoConfig.MENSA_SERVER_SOCKET_TIMEOUT.getValue(inUserContext);
		// The setting is in seconds and is scaled to milliseconds above, so 30 gives a 30000 ms
		// read timeout. The connect timeout stays at 3000 ms whatever the setting.
		tpcClient.setConnectTimeOut(3000);
		tpcClient.setSoTimeOut(socketTimeout);
		final Message requestMessage = new Message(_messageNbr);
		// The criteria are serialized into a request tagged with _messageNbr, which is 1001 unless
		// setMessageNbr changed it.
		inBentoCriteria.writeToStream(requestMessage);

		// Capture end time of generated request message
		long endTime = System.currentTimeMillis();
		long timeDiff = endTime - startTime;
		LOGGER.info(" Request END TIME : " + new Date(endTime) + "TOTAL TIME :" + (ArgoUtils.timeSpanToString(Long.valueOf(timeDiff))));

         // For response message generation
		startTime = System.currentTimeMillis();
		LOGGER.info(" Response START TIME : " + new Date(startTime));

		final Message responseMessage = tpcClient.sendMessage(requestMessage, true);

		// Capture end time of received response message
		endTime = System.currentTimeMillis();
		timeDiff = endTime - startTime;
		LOGGER.info("Response END TIME : " + new Date(endTime) + "TOTAL TIME :" + (ArgoUtils.timeSpanToString(Long.valueOf(timeDiff))));

		// For bento extraction
		startTime = System.currentTimeMillis();
		LOGGER.info("Extraction START TIME : " + new Date(startTime));

		// The response data is prepared for reading before the BentoNode constructor parses it.
		responseMessage.getData().prepareToRead();
		bentoResponse = new BentoNode(responseMessage);

		// Capture end time of bento extraction
		endTime = System.currentTimeMillis();
		timeDiff = endTime - startTime;
		LOGGER.info("Extraction END TIME : " + new Date(endTime) + "TOTAL TIME :" + (ArgoUtils.timeSpanToString(Long.valueOf(timeDiff))));

		// The guard avoids building the possibly large response text when info logging is off.
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info(" Response : " + bentoResponse);
		}

		// Every server response is cached, including those fetched with a null timestamp.
		cache.storeResult( inBentoCriteria, facKey.toString(), bentoResponse );

		return bentoResponse;
	}



	/**
	 * Set the portNumber for connecting to the server
	 * @param inServerPortNbr
	 */
	public void setServerPortNbr(int inServerPortNbr) {
		_serverPortNbr = inServerPortNbr;
	}

	/**
	 * Set the server InetAddress
	 * @param inServerInetAddr
	 */
	public void setServerInetAddr(InetAddress inServerInetAddr) {
		_serverInetAddr = inServerInetAddr;
	}

	/**
	 * Set the message number for bento generation
	 * @param inMessageNbr
	 */
	public void setMessageNbr(int inMessageNbr) {
		_messageNbr = inMessageNbr;
	}
	
	public void resolveHostAddress(UserContext inUserContext) {
		// leave as placeholder
	}

	/**
	 * Set the hostname and the portNumber for  the host from which data is required.
	 * @param inHostname
	 * @param inPortnumber
	 */
	public void setHost(String inHostname, int inPortnumber) {
		try {
			InetAddress inetAddr = InetAddress.getByName(inHostname);
			setServerInetAddr(inetAddr);
			setServerPortNbr(inPortnumber);
			LOGGER.info("setHost: address is " + inetAddr.getHostAddress() + ':' + inPortnumber);
			LOGGER.info("setHost: canonical host name is " + inetAddr.getCanonicalHostName());
		} catch (IOException e) {
			// On a failed lookup the address is cleared, so fetchGadgetData throws instead of
			// reaching a previously set host. The port keeps its old value.
			setServerInetAddr(null);
			LOGGER.error("setHost: could not resolve host: " + inHostname + " due to: " + e);
		}
	}

	private int	_serverPortNbr;        // Sockets port number for this server.
	private InetAddress _serverInetAddr;       // Sockets server host.
	private int _messageNbr = 1001;      // Identifier for socket messages for this service.

	private static final Logger LOGGER = Logger.getLogger(GadgetDSSocket.class);



}
