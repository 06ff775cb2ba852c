package com.talbero.argo.business.bento.processor;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.bento.EcBentoHelper;
import com.talbero.argo.business.ecn4.Ecn4BentoClient;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.Message;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.io.IOException;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * The CheAvailability utility API is used to open and close the
 * availability of a Che by sending a bento request.
 */
public class CheAvailability {
	private static final Logger LOGGER = Logger.getLogger(CheAvailability.class);

	/** The persistent key of the CHE. */
	private final Long _cheGkey;

	/**
	 * Constructs the CHE availability for the Che persistent key.
	 *
	 * @param inCheGkey for the CHE
	 */
	public CheAvailability(Long inCheGkey) {
		// The key is not checked here; a key with no matching CHE fails only when availability is
		// set.
		_cheGkey = inCheGkey;
	}

	/**
	 * Requests that the CHE specified by persistent key be made unavailable.
	 *
	 * @throws BizViolation if the CHE is not found or the bento request fails
	 */
	public void makeCheUnavailable() throws BizViolation {
		setCheAvailability(false);
	}

	/**
	 * Requests that the CHE specified by persistent key be made available.
	 *
	 * @throws BizViolation if the CHE is not found or the bento request fails
	 */
	public void makeCheAvailable() throws BizViolation {
		setCheAvailability(true);
	}

	protected void setCheAvailability(boolean inAvailable) throws BizViolation {

		// A null result means no CHE exists for the key; the violation carries the key as its
		// parameter.
		Che che = (Che) HibernateApi.getInstance().get(Che.class, _cheGkey);
		if (che == null) {
			throw BizViolation.create(ArgoPropertyKeys.CHE_AVAILABILITY_CHE_NOT_FOUND, null, _cheGkey);
		}

		BentoNode requestBento = new BentoNode("CheAvailabilityRequest");
		// The receiver identifies the CHE by its short name, not by the persistent key.
		requestBento.addString("cheNaturalKey", che.getCheShortName());
		requestBento.addBoolean("cheAvailable", inAvailable);

		Message response = processBento(requestBento);

		// A null response and an unreadable response are treated alike, both raising
		// RESPONSE_NOT_FOUND.
		BentoNode responseBento = response != null ? getBentoHelper().extractBentoFromMessage(response) : null;
		if (responseBento == null) {
			throw BizViolation.create(ArgoPropertyKeys.CHE_AVAILABILITY_RESPONSE_NOT_FOUND, null);
		}
		// A result of 0 means success; any other value is logged and raised with the full response
		// text.
		if( 0 != responseBento.getInteger("result")) {
			LOGGER.error("Bento request " + requestBento.writeToBentoTextString() + " did NOT return success: " + responseBento.writeToBentoTextString());
			throw BizViolation.create(ArgoPropertyKeys.CHE_AVAILABILITY_RESPONSE_FAILED, null, responseBento.writeToBentoTextString());
		}
		LOGGER.debug("Bento request " + requestBento.writeToBentoTextString() + "returned success: " + responseBento.writeToBentoTextString());
	}

	/**
	 * Wrap the bento node in a message and send it through the Ecn4 bento client for the
	 * yard of the calling thread.
	 *
	 * @param inMessageRequestBento the bento node to send
	 * @return the message response
	 * @throws BizViolation if there is an error processing the message
	 */
	protected Message processBento(BentoNode inMessageRequestBento) throws BizViolation {
		final Message msg = new Message(9);
		LOGGER.debug("Sending Che Availability Bento message: " + inMessageRequestBento);
		try {
			inMessageRequestBento.writeToStream(msg);
		} catch (IOException e) {
			LOGGER.error("Error writing Che Availability Bento message to stream", e);
			throw BizViolation.create(ArgoPropertyKeys.CHE_AVAILABILITY_MESSAGE_WRITE_FAILED, null);
		}
		// requireNonNull throws NullPointerException when the calling thread has no yard, after
		// the message is built but before anything is sent.
		return Ecn4BentoClient.processWithResponse(msg, Objects.requireNonNull(ContextHelper.getThreadYard()));
	}

	private static EcBentoHelper getBentoHelper() {
		// The bean is looked up by name on every call and cast to the concrete class, so a bean of
		// any other IEcBentoHelper type fails with ClassCastException.
		return (EcBentoHelper) Roastery.getBean("ecBentoHelper");
	}
}
