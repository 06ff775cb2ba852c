package com.talbero.framework.mobile.configuration;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.IMobileProgram;
import com.talbero.framework.web.JSFManager;
import com.talbero.framework.web.MobileFieldValueObject;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;
import com.talbero.framework.web.util.WebUserInfoBase;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ISecurityContextAware;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/*

This is the API used by mobile device implementations to obtain from the server
     -- program names
     -- shortcuts for programs
     -- lov values for drop-downs
     -- metafield maps and titles of variforms
     -- field values of entities

 */

public class N4Mobile {
	private N4Mobile() {

	}

	/**
	 * Available globally to get the N4Mobile instance.
	 */
	public static N4Mobile getInstance() {
		// The instance holds no fields. Every method resolves the request context again, so one
		// shared instance serves all callers.
		if (_instance == null) {
			_instance = new N4Mobile();
		}

		return _instance;
	}

	/**
	 * Can be used to authenticate with N4.
	 * Will return an IAuthenticationResponse.
	 * Expects the user id and password as NEW values in the given FieldChanges
	 * (SecurityGuiMetafield.MBUSER_UID, SecurityGuiMetafield.MBUSER_PASSWORD).
	 */
	public IAuthenticationResponse authenticate(FieldChanges inUserInfo) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");

		// Both changes must be present with String new values. A missing entry fails on
		// getNewValue below, and a non-String value throws ClassCastException.
		FieldChange userName = inUserInfo.getFieldChange(SecurityGuiMetafield.MBUSER_UID);
		FieldChange password = inUserInfo.getFieldChange(SecurityGuiMetafield.MBUSER_PASSWORD);

		return jsfManager.authenticate(reqContext, (String) userName.getNewValue(), (String) password.getNewValue());
	}

	public boolean isUserLoggedIn() {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");

		return jsfManager.isUserLoggedin(reqContext);
	}

	/**
	 * Return list of IMobileProgram available for the user.
	 */
	public List<IMobileProgram>  getPrograms() {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");

		return jsfManager.getPrograms(reqContext);
	}

	/**
	 * This can be used to reload the custom program implementations on the server.
	 */
	public void reloadCustomPrograms() {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		jsfManager.reloadCustomPrograms(reqContext);
	}

	public boolean prepareSiteSelection() {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		return jsfManager.prepareSiteSelection(reqContext);
	}

	/**
	 * Given a user selects a field, they may then pick from values:
	 *
	 * @param inLovKey the key of the lov
	 * @param inMetafieldId the field
	 * @return list of values to pick from.
	 */
	public Collection<LovValue> getLovValues(String inLovKey, String inMetafieldId) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		return jsfManager.getLovValues(reqContext, inLovKey, inMetafieldId);
	}

	/**
	 * Gets the WebRequestContext for the current request.
	 * Use this to obtain other core services (like JSFManager!)
	 */
	public WebRequestContext getRequestContext() {
		// Works only inside a JSF request. Elsewhere getCurrentInstance returns null and the next
		// line throws NullPointerException.
		FacesContext fc = FacesContext.getCurrentInstance();
		ExternalContext context = fc.getExternalContext();
		WebRequestContext rc = WebRequestContextFactory.getInstance().getWebRequestContext((HttpServletRequest)context.getRequest());
		return rc;
	}

	/**
	 * for the logged in user, determine whether the app is to display the view for this variform id.
	 */
	public boolean isAllowed(String inVariformId) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		return jsfManager.isAllowedAccess(reqContext, inVariformId);
	}
	/**
	 * Sets up the security context of the session user on the request context
	 * and the security context manager.
	 */
	public void stashSecurity() {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		// Expects a logged-in session user whose WebUserInfoBase carries a security context.
		WebUserInfoBase info = jsfManager.getSessionUserInfo(reqContext.getRequest());
		// The session id and the context are stashed on the request first. The same context object
		// then goes to the manager, so both refer to one context.
		SecurityRequestContextUtils.stashSecureSessionId(reqContext, info.getSecurityContext().getSecuritySessionId());
		SecurityRequestContextUtils.stashSecureContext(reqContext, info.getSecurityContext());
		ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
	    securityContextManager.setSecureContext(info.getSecurityContext());
	    // The user context is attached only when the security context can accept it. Other context
	    // types go on without it.
	    if (info.getSecurityContext() instanceof ISecurityContextAware) {
	    	((ISecurityContextAware) info.getSecurityContext()).setUserContext(info.getUserContext());
	    }
	}

	/**
	 * Given a program name, return its shortcut, or null if no program has that name.
	 */
	@Nullable
	public String getShortcutByProgramName(String inProgramName) {
		List<IMobileProgram> list = getPrograms();
		for (IMobileProgram program : list) {
			// The comparison is case-sensitive and the first program with a matching name wins. A
			// null inProgramName throws NullPointerException.
			if (inProgramName.equals(program.getName())) {
				return program.getShortcut();
			}
		}
		return null;
	}

	/**
	 * Using the given entity class and primary key,
	 * return the values of the entity for the fields defined in inFields.
	 * Returns an empty ValueObject if no such entity is found.
	 */
	public ValueObject getEntityFieldValues(String inEntityClass, Serializable inPrimaryKey, MetafieldIdList inFields, boolean inFormatForDisplayOnly) {
		WebRequestContext rc = getRequestContext();
		// The query names inEntityClass, and the result below is looked up under the same name, so
		// the two always match.
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
				.addDqPredicate(PredicateFactory.pkEq(inPrimaryKey))
		        .addDqFields(inFields).setFullLeftOuterJoin(true).setFormatResultsForUI(inFormatForDisplayOnly);
		CrudBizDelegate crudDelegate = (CrudBizDelegate)rc.getBean("crudBizDelegate");
		BizResponse bizResponse = crudDelegate.processQuery(rc, dq);
		ValueObject vh = bizResponse.getValueObject(inEntityClass);
		// No match yields an empty ValueObject rather than null, so callers can read fields
		// without a null check.
		if (vh == null) {
			LOGGER.info("getEntityFieldValues: found no object of class <" + inEntityClass + "> with key <" + inPrimaryKey + ">");
			return new ValueObject(inEntityClass);
		}
		return vh;
	}

	/**
	 * inEntityClass only selects the value object from the response and names the empty fallback.
	 * It should name the entity that inDq queries.
	 */
	public ValueObject getEntityFieldValues(String inEntityClass, DomainQuery inDq) {
		WebRequestContext rc = getRequestContext();
		CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
		BizResponse bizResponse = crudDelegate.processQuery(rc, inDq);
		ValueObject vh = bizResponse.getValueObject(inEntityClass);
		if (vh == null) {
			LOGGER.warn("getEntityFieldValues: found no object of class <" + inEntityClass);
			return new ValueObject(inEntityClass);
		}
		return vh;
	}

	public QueryResult processQuery(DomainQuery inDq) {
		WebRequestContext rc = getRequestContext();
		CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
		BizResponse bizResponse = crudDelegate.processQuery(rc, inDq);
		// The query result is returned exactly as the delegate produced it, with no empty
		// fallback.
		return  bizResponse.getQueryResult();
	}

	/**
	 * Given a variform, return its title.
	 */
	@Nullable
	public String getVariformTitle(String inVariformId) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		return jsfManager.getVariformTitle(reqContext, inVariformId);
	}

	/**
	 * Returns the metafields of the form of the given variform.
	 */
	@Nullable
	public Map<MetafieldId, MobileFieldValueObject> getFormMetafieldMap(String inVariformId) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		// true selects the form metafields of the variform; getTableMetafieldMap passes false for
		// the table metafields.
		return jsfManager.getMetafieldMap(reqContext, inVariformId, true);
	}

	@Nullable
	public Map<MetafieldId, MobileFieldValueObject> getTableMetafieldMap(String inVariformId) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		return jsfManager.getMetafieldMap(reqContext, inVariformId, false);
	}

	/**
	 * In case you want direct access to the single master list of metafields
	 */
	public Map<MetafieldId, MobileFieldValueObject> getMetafieldMap(String inVariformId) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		return jsfManager.getMetafieldMap(reqContext, inVariformId);
	}

	/**
	 * Returns a map of the given {@link MetafieldId}s to their {@link MobileFieldValueObject}s.
	 */
	public Map<MetafieldId, MobileFieldValueObject> getMetafieldMap(MetafieldIdList inList) {
		WebRequestContext reqContext = getRequestContext();
		JSFManager jsfManager = (JSFManager) reqContext.getBean("JSFManager");
		// No third argument is supplied, so the map is built from inList alone.
		return jsfManager.computeMetafieldMap(reqContext, inList, null);
	}
	/**
	 * A fixed variform id for the login form, not looked up from the server.
	 */
	public String getLoginForm() {
		return "FORM_MOBILE_LOGIN";
	}
	/**
	 * Returns the names of the programs available to the logged in user.
	 */
	public List<String> getProgramMenu() {
		// Names keep the order of getPrograms, and duplicates are kept.
		List<IMobileProgram> list = getPrograms();
		List<String> names = new ArrayList<String>();
		for (IMobileProgram program : list) {
			names.add(program.getName());
		}
		return names;
	}

	private static N4Mobile _instance;
	private static final Logger LOGGER = Logger.getLogger(N4Mobile.class);
}
