package com.talbero.argo.webservice;

import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.framework.portal.UserContext;

/**
 * Routes every overridden operation through the user context given at construction, so tests can
 * call the web service directly.
 */
public class ArgoWebServicesFacade extends ArgoWebServices {

	private UserContext _testUserContext;

	/**
	 * Basic constructor for our Argo WebServices Facade. This class is handy when we want to
	 * simulate or invoke a WS operation from some other class/context such as a TestCase.
	 *
	 * @param inTestUserContext  A userContext used by the WebServices methods for scoping, etc.
	 */
	public ArgoWebServicesFacade(UserContext inTestUserContext) {
		// The context is stored as given, with no null check.
		_testUserContext = inTestUserContext;
	}

	/**
	 * Invokes the generic web service with the test user context.
	 *
	 * @param inScopeCoordinateIds    scope coordinate ids
	 * @param inXml                   XML request string
	 * @return GenericInvokeResponseWsType response
	 */
	@Override
	public GenericInvokeResponseWsType genericInvoke(
			ScopeCoordinateIdsWsType inScopeCoordinateIds, String inXml) {
		return genericInvoke(inScopeCoordinateIds, inXml, _testUserContext);
	}

	@Override
	public String basicInvoke(String inScopeCoordinateIds, String inXml) {
		// Handler id and locale are passed as null to the five-argument invoke.
		return invoke(inScopeCoordinateIds, inXml, null, null, _testUserContext);
	}

	@Override
	public String invoke(String inScopeCoordinateIds, String inXml, String inHandlerId, String inLocale) {
		return invoke(inScopeCoordinateIds, inXml, inHandlerId, inLocale, _testUserContext);
	}

}
