package com.talbero.framework.zk.security;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.controller.ZLoginHandler;
import com.talbero.security.authentication.IAuthenticationResponse;

import java.net.URLEncoder;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.util.Initiator;

/**
 * This class authenticates a user through basic authentication for an external application.
 *
 */
public abstract class AbstractBasicAuthenticationLogin implements Initiator {
	public static final String PARAM_LOGIN_SCOPE = "loginScope";
	public static final String PARAM_VARIFORM = "variformId";

	public AbstractBasicAuthenticationLogin() {
		super();
	}

	/**
	 * Steps run in a fixed order and the first error skips every later step. Basic authentication
	 * comes first, so no request parameter is read for a caller who fails it.
	 */
	public final void doInit(Page inPage, Map<String, Object> inArgs) throws Exception {
		Session session = Sessions.getCurrent();
		// These uninitialized attributes are defined in the Session bean factory.  However in certain occasions they are
		// initialized and we don't want them re-used.  This is because we do not remove session local variables upon
		// a logout, only at timeout or if the users gets to the home-login page.  By cleaning out these leftover
		// variables, we get exceptions faster instead of waiting for them to be used in code.
		session.removeAttribute("SESSION_LOCAL_USER_CONTEXT");
		session.removeAttribute("SESSION_LOCAL_REQUEST_CONTEXT");
		session.removeAttribute("SESSION_LOCAL_CHILDREN_REQUEST_CONTEXT");

		String error = processBasicAuthentication();
		if (error == null) {
			error = processBaseParameters();
		}
		if (error == null) {
			error = processSiteCoordinatesParameters();
		}
		if (error == null) {
			error = processApplicationParameters();
		}

		// On success nothing is sent and the page loads. On failure the translated message is
		// appended as the messageString query parameter of the failure page.
		if (error != null) {
			Executions.getCurrent().sendRedirect(getFailurePage()
					+ "?messageString=" + URLEncoder.encode(error, "UTF-8"));
		}
	}

	/**
	 * Subclasses may override this to send failures to their own page.
	 */
	protected String getFailurePage() {
		return ERROR_PAGE;
	}

	/**
	 * Process site coordinates parameters.
	 *
	 * @return String error if any
	 */
	protected abstract String processSiteCoordinatesParameters();

	/**
	 * Process basic authentication.
	 *  @return String containing error cause if any
	 */

	@Nullable
	private String processBasicAuthentication() {

		Execution execution = Executions.getCurrent();
		String header = execution.getHeader("authorization");

		if (!StringUtils.isEmpty(header)) {
			// Drops the six-character scheme prefix ("Basic "), leaving only the Base64 token.
			String base64Token = header.substring(6);
			String authenticationString = new String(Base64.decodeBase64(base64Token.getBytes()));

			// A token decoding to "user:secret" yields user "user" and password "secret".
			StringTokenizer token = new StringTokenizer(authenticationString, ":");

			if (token.hasMoreTokens()) {

				// The user is stored before the password is checked. It stays set even when the
				// request then fails for lack of a password.
				_user = token.nextToken();

				if (token.hasMoreTokens()) {

					_password = token.nextToken("").substring(1);

					IAuthenticationResponse authResponse = ZLoginHandler.authenticate(_user, _password);
					// A credential pair that is present but rejected gets the specific
					// authentication-failure key. The generic basic-authentication failure below
					// is kept for a missing or malformed header.
					if (!authResponse.isAuthenticated()) {
						// If we can't authenticate the user, then fail
						return getTranslatedErrorMessage(SecurityPropertyKeys.SECURITY__AUTHENTICATION_FAILURE);
					}
					// Get out of here on authentication success
					return null;
				}
			}
		}
		LOGGER.error("Invalide basic authentication login");
		return getTranslatedErrorMessage(FrameworkLabelPropertyKeys.SECURITY_BASIC_AUTHENTICATION_FAILURE);
	}

	/**
	 * Process the variform id parameter of the request.
	 *
	 *  @return String containing error cause if any
	 */

	@Nullable
	private String processBaseParameters() {

		Execution execution = Executions.getCurrent();
		_variformId = execution.getParameter(PARAM_VARIFORM);
		// Only absence is rejected; an empty variformId passes this check.
		if (_variformId == null) {
			// Invalid login parameters
			LOGGER.error("Missing variformId in request");
			return getTranslatedErrorMessage(FrameworkLabelPropertyKeys.MISSING_VARIFORM_IN_REQUEST);
		}
		return null;
	}

	/**
	 * Delegate to one (or more) application specific extension.
	 *
	 *  @return String containing error cause if any
	 */
	protected String processApplicationParameters() {
		// Includes beans from ancestor factories. With no such beans, this returns null and the
		// request passes.
		String[] appSecurityBeans = BeanFactoryUtil.beanNamesIncludingAncestors(Roastery.getBeanFactory(), IZAppSecurityAndParamersCheck.class);
		for (String beanName : appSecurityBeans) {
			IZAppSecurityAndParamersCheck appSecurityBean = (IZAppSecurityAndParamersCheck) Roastery.getBean(beanName);
			// Only beans that claim this variform are asked. The first non-null error is returned,
			// and later beans are not consulted.
			if (appSecurityBean.doCheckThisVariform(getVariformId())) {
				String error = appSecurityBean.processApplicationParameters(getVariformId());
				if (error != null) {
					return error;
				}
			}
		}
		return null;
	}

	/**
	 * Wraps a plain-text reason inside the external-variform failure message. This needs a current
	 * request context.
	 */
	public static String getTranslatedErrorMessage(String inReason) {
		RequestContext rc = PresentationContextUtils.getRequestContext();
		MessageTranslator mt = rc.getMessageTranslator();
		return mt.getMessage(FrameworkLabelPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, new String[]{inReason});
	}

	public static String getTranslatedErrorMessage(PropertyKey inReasonPropertyKey, String... inArgument) {
		RequestContext rc = PresentationContextUtils.getRequestContext();
		MessageTranslator mt = rc.getMessageTranslator();
		// With no arguments, the reason key is nested inside the external-variform failure
		// message. With arguments, the reason key's own message is returned unwrapped.
		if (inArgument.length == 0) {
			return mt.getMessage(FrameworkLabelPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, new PropertyKey[]{inReasonPropertyKey});
		} else {
			return mt.getMessage(inReasonPropertyKey, inArgument);
		}
	}

	public String getUser() {
		return _user;
	}

	public String getPassword() {
		return _password;
	}

	public String getVariformId() {
		return _variformId;
	}

	private String _user;
	private String _password;
	private String _variformId;

	private static final String ERROR_PAGE = "displayMessage.zul";
	private static final Logger LOGGER = Logger.getLogger(AbstractBasicAuthenticationLogin.class);
}
