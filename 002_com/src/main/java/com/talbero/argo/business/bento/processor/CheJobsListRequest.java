/*
 * Sends one request naming a set of CHEs to the ECN service and turns the reply into CheJobs
 * objects. sendMessage runs the steps in order: merge the caller's name-to-gkey map, build a node
 * carrying each name, write it into a message, send it with the yard id and scope, check the
 * reply, then parse each child node. The map is shared between building and parsing because the
 * reply carries only names, and the gkeys are looked up from it. A write error, a missing reply or
 * a nonzero result raises BizViolation.
 */
package com.talbero.argo.business.bento.processor;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.bento.EcBentoHelper;
import com.talbero.argo.business.ecn4.Ecn4BentoClient;
import com.talbero.community.bento.BentoAttribute;
import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.Message;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BizViolation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class CheJobsListRequest {

	public List<CheJobs> sendMessage(@NotNull final Map<String, Long> inCheShortNameGkeyMap,
	                                        @NotNull String inYardId, @NotNull String inYardScopeName) throws BizViolation {
		// putAll adds to the instance map rather than replacing it, so on a reused instance
		// earlier names stay and are sent again.
		_cheShortNameGkeyMap.putAll(inCheShortNameGkeyMap);
		BentoNode requestBento = createBento();
		LOGGER.debug("Bento request: " + requestBento);
		BentoNode responseBento = processBento(requestBento, inYardId, inYardScopeName);
		LOGGER.debug("Bento response: " + responseBento);
		List<CheJobs> cheJobsList = parseResponse(responseBento);
		// Guarded so the joined text of every CheJobs is built only when trace logging is on.
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("Parsed CheJobList: " +
					StringUtils.join(cheJobsList.stream().map(CheJobs::toStringToCompare).toArray(), System.lineSeparator()));
		}
		return cheJobsList;
	}

	protected BentoNode createBento() {
		BentoNode bentoNode = new BentoNode("CheJobsListRequest");
		// One repeated cheNaturalKey string per map key; HashMap iteration order sets their order
		// in the request.
		_cheShortNameGkeyMap.keySet().forEach(cheName -> bentoNode.addString("cheNaturalKey", cheName));
		return bentoNode;
	}

	protected BentoNode processBento(BentoNode inMessageRequestBento, String inYardId, String inYardScopeName) throws BizViolation {
		Message msg = new Message(11);
		try {
			inMessageRequestBento.writeToStream(msg);
		} catch (IOException e) {
			LOGGER.error("Error writing CheJobListRequest Bento message to stream", e);
			throw BizViolation.create(ArgoPropertyKeys.CHE_JOBS_LIST_REQUEST_MESSAGE_WRITE_FAILED, null);
		}
		Message response = Ecn4BentoClient.processWithResponse(msg, inYardId, inYardScopeName);
		// A null message from the client and a message with no extractable node both lead to the
		// same not-found violation below.
		BentoNode responseBento = (response != null ? getBentoHelper().extractBentoFromMessage(response) : null);
		if (responseBento == null) {
			// This is an error condition. There must be response from ECN.
			throw BizViolation.create(ArgoPropertyKeys.CHE_JOBS_LIST_RESPONSE_NOT_FOUND, null);
		}
		// Validate response
		if (0 != responseBento.getInteger("result")) {
			// Any result other than 0 counts as failure; the full reply text is logged next to the
			// request and passed into the violation.
			LOGGER.error("Bento request " + inMessageRequestBento.writeToBentoTextString() +
					" did NOT return success: " + responseBento.writeToBentoTextString());
			throw BizViolation.create(ArgoPropertyKeys.CHE_JOBS_LIST_RESPONSE_FAILED, null, responseBento.writeToBentoTextString());
		}
		return responseBento;
	}

	protected List<CheJobs> parseResponse(BentoNode inResponseBento) {
		// Each child node of the reply describes one CHE; attributes are matched by exact name,
		// and other names are ignored.
		Collection<BentoNode> cheNodes = inResponseBento.getNodes();
		List<CheJobs> cheJobsList = new ArrayList<>();
		for(BentoNode cheNode : cheNodes){
			Long cheGkey = null;
			String cheShortName = null;
			String jobListFilter = null;
			String jobListSorter = null;
			String errorMessage = null;
			for(BentoAttribute attribute : cheNode.getAttributes()){
				if("cheNaturalKey".equals(attribute.getName())){
					cheShortName = (String)attribute.getValueAsObject();
				} else if("CheJobsListFilter".equals(attribute.getName())){
					jobListFilter = (String)attribute.getValueAsObject();
				} else if("CheJobsListSorter".equals(attribute.getName())){
					jobListSorter = (String)attribute.getValueAsObject();
				}
				else if("CheJobsListErrorMessage".equals(attribute.getName())){
					errorMessage = (String)attribute.getValueAsObject();
				}
			}
			// A node with no name is only logged, not skipped: it still yields a CheJobs with a
			// null name, and the gkey lookup uses a null key.
			if(cheShortName == null){
				LOGGER.error("Bento Response message node does not have Che included: " + cheNode.writeToBentoTextString());
			}
			// A name not in the map gives a null gkey, e.g. a reply node for CHE02 when only CHE01
			// was sent.
			cheGkey = _cheShortNameGkeyMap.get(cheShortName);
			CheJobs chejobs = new CheJobs(cheGkey, cheShortName, jobListFilter, jobListSorter, errorMessage);
			if(!cheNode.getNodes().isEmpty()){
				// Only the first child of a CHE node is read, and its children are the work items;
				// any further children are not read.
				Collection<BentoNode> wiList = cheNode.getNodesIterator().next().getNodes();
				for(BentoNode wiNode : wiList){
					Long wiGkey = null, wiPkey = null;
					for(BentoAttribute attribute : wiNode.getAttributes()){
						if("CheJobsListWiGkey".equals(attribute.getName())){
							wiGkey = (Long)attribute.getValueAsObject();
						} else if("CheJobsListWiPkey".equals(attribute.getName())){
							wiPkey = (Long)attribute.getValueAsObject();
						}
					}
					// Each work node adds one entry even when a key attribute is missing, leaving
					// that key null.
					chejobs.addWiInfo(wiGkey, wiPkey);
				}
			}
			cheJobsList.add(chejobs);
		}
		return cheJobsList;
	}

	/**
	 * Fetched from the bean container on each call, not cached.
	 */
	private static EcBentoHelper getBentoHelper() {
		return (EcBentoHelper)Roastery.getBean("ecBentoHelper");
	}


	private final Map<String, Long> _cheShortNameGkeyMap = new HashMap<>();
	private static final Logger LOGGER = Logger.getLogger(CheJobsListRequest.class);
}
