/*
 * Authenticates REST callers by their source IP address. authenticate accepts only REST sessions
 * and succeeds when isValidNodeAddress finds the caller's address is this server's own or appears
 * on a NodeConfig or ClusterService record; success attaches the system secure context. An empty
 * address, a non-REST session or an unrecognised address yields a failing status rather than an
 * exception.
 */
package com.talbero.carina.diagnostic.security.authentication;

import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.authentication.DefaultAuthenticationResponse;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.SystemSecureContext;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DefaultNodeIPBasedAuthenticator implements INodeIPBasedAuthenticator {
	
	/**
	 * Authenticate against the trusted IP addresses. Provides the system secure context if authenticated.
	 */
	@NotNull
	public IAuthenticationResponse authenticate(@NotNull String inName, @NotNull IAuthenticationDetails inDetails) {
		// The collector backs the response, but no messages are added in this method; the outcome
		// is carried by the status alone.
		final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		DefaultAuthenticationResponse response = new DefaultAuthenticationResponse(mc);
		
		if(SessionTypeEnum.REST.equals(inDetails.getSessionType())) {
			String ipaddress = inDetails.getIpAddress();
			// An empty address is reported as BAD_USERID, distinct from the SYSTEM_ERROR given for
			// an address that is present but not recognised.
			if(StringUtils.isEmpty(ipaddress)) {
				LOGGER.error("IP address NOT sent in");
				response.setStatus(AuthenticationStatusEnum.BAD_USERID);
			}  else if (isValidNodeAddress(inDetails)) {
				response.setStatus(AuthenticationStatusEnum.SUCCESS);
			} else {
				response.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
			}
			// The security context is set only on SUCCESS, so failing responses get none from this
			// method.
			if(AuthenticationStatusEnum.SUCCESS.equals(response.getStatus())) {
				response.setSecurityContext(SystemSecureContext.getInstance());
			}
		} else {
			LOGGER.error("INodeIPBasedAuthenticator only supports REST requests");
			response.setStatus(AuthenticationStatusEnum.SYSTEM_ERROR);
		}
		
		return response;
	}

	private boolean isValidIpAddress(String inIpAddress) {
		// Rejects null, empty and the literal "UNKNOWN", which the queries below also exclude.
		return (StringUtils.isNotEmpty(inIpAddress) && !StringUtils.equals(inIpAddress, "UNKNOWN"));
	}
	
	/**
	 * Check if the authenticating node address is trusted (is the server itself or a known node or cluster service).
	 */
	private boolean isValidNodeAddress(IAuthenticationDetails inDetails) {
		
		String ipaddress = inDetails.getIpAddress();
		
		if (isValidIpAddress(ipaddress)) {
			if (_serverIPAddress != null && StringUtils.equals(_serverIPAddress, ipaddress)) {
				LOGGER.info("Authentication allowed since IP address is same as server");
				return true;
			}
			
			// See if we know this IP address
	        DomainQuery domainQuery = QueryUtils.createDomainQuery("NodeConfig");
	        // Node records are checked first; any match count above zero is enough, so duplicate
	        // rows make no difference.
	        domainQuery.addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_NODE_I_P_ADDRESS, ipaddress));
	        domainQuery.addDqPredicate(PredicateFactory.ne(SystemField.NODECFG_NODE_I_P_ADDRESS, "UNKNOWN"));
	        
	        // The query runs under the system user context, whatever the caller's identity; a null
	        // query result counts as no match.
	        BizResponse bizResponse = CrudDelegate.doDomainQuery(UserContextUtils.getSystemUserContext(), domainQuery);
	        QueryResult queryResult = bizResponse.getQueryResult();
	        if (queryResult != null && queryResult.getCurrentResultCount() > 0) {
	        	return true;
	        }
	        
	        // See if we know this IP address as a cluster service
	        domainQuery = QueryUtils.createDomainQuery("ClusterService");
	        // Reached only when no NodeConfig matched; it applies the same test to cluster service
	        // addresses.
	        domainQuery.addDqPredicate(PredicateFactory.eq(SystemField.CLUSTER_SERVICE_I_P_ADDRESS, ipaddress));
	        domainQuery.addDqPredicate(PredicateFactory.ne(SystemField.CLUSTER_SERVICE_I_P_ADDRESS, "UNKNOWN"));
	        
	        bizResponse = CrudDelegate.doDomainQuery(UserContextUtils.getSystemUserContext(), domainQuery);
	        queryResult = bizResponse.getQueryResult();
	        if (queryResult != null && queryResult.getCurrentResultCount() > 0) {
	        	return true;
	        }
	        
		}
		// Reached for an empty or "UNKNOWN" address, or when neither table has a match.
		return false;
	}
	
	/**
	 * Resolved once per authenticator instance at construction; if it is null, the same-host
	 * shortcut is skipped and only the database checks apply.
	 */
	private String _serverIPAddress = ClusterNodeUtils.getHostAddress();
	
    private static final Logger LOGGER = Logger.getLogger(DefaultNodeIPBasedAuthenticator.class);
}
