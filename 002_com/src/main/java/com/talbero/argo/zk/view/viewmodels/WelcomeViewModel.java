/*
 * Builds the application launcher shown on a welcome page: a translated welcome text and a list of
 * icon links. The constructor first adds eight fixed links to local pages, each labelled through
 * the request's message translator. It then asks the single sign-on facade for the active identity
 * provider and, when one exists, appends one link per registered client application. An error or a
 * missing provider while loading that part is logged and leaves only the fixed links. Callers get
 * a copy of the list.
 */
package com.talbero.argo.zk.view.viewmodels;

import com.google.common.collect.Lists;
import com.talbero.argo.zk.view.models.IconLink;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.security.business.sso.AppInfo;
import com.talbero.security.business.sso.ISingleSignOnBizFacade;
import com.talbero.security.business.sso.IdentityProviderInfo;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class WelcomeViewModel {

	private static final Logger LOGGER = Logger.getLogger(WelcomeViewModel.class);

	protected static final String CRUI_APP = "crui";
	protected static final String VMT_APP = "nvmt";
	protected static final String HATCH_APP = "hatch";

	private static final String LINK_N4_ULC = "/apex.jnlp";
	private static final String LINK_N4_HTML = "/n4.zul";
	private static final String LINK_COMMUNITY_ACCESS_PORTAL = "/cap.zul";
	private static final String LINK_YARD_EDITOR = "/yard.zul";
	private static final String LINK_CRANE_TEAM_APPLICATION = "/crane.zul";
	private static final String LINK_CRUI_APPLICATION = "/crui.zul";
	private static final String LINK_VMT_APPLICATION = "/nvmt.zul";
	private static final String LINK_HATCH_APPLICATION = "/hatch.zul";

	/**
	 * Field initialisers run in declaration order before the constructor body, so the translator
	 * is ready when the welcome message and the static buttons are built.
	 */
	private final IRichUiRequestContext _requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
	private final MessageTranslator _messageTranslator = _requestContext.getMessageTranslator();
	private final ISingleSignOnBizFacade _ssoBizFacade = (ISingleSignOnBizFacade) PortalApplicationContext.getBean("singleSignOnBizFacade");

	/**
	 * defaultString turns a missing translation (null) into "", so the page never binds a null
	 * label.
	 */
	private final String _welcomeMessage =
			StringUtils.defaultString(
					_messageTranslator.getMessage(
							FrameworkLabelPropertyKeys.LABEL_WELCOME));

	/**
	 * Filled only in the constructor, fixed links first and then SSO client apps, which fixes
	 * their display order.
	 */
	private List<IconLink> _applicationButtons = Lists.newArrayList();


	public WelcomeViewModel() {
		addStaticButtons();
		addDynamicButtons();
	}


	/**
	 * The order of the add calls is the order of the buttons. Each label falls back to "" when
	 * untranslated, and the third argument is the icon name handed to IconLink.
	 */
	private void addStaticButtons() {
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_N4_ULC)), LINK_N4_ULC, "web"));
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_N4_HTML)), LINK_N4_HTML, "web_asset"));
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_COMMUNITY_ACCESS_PORTAL)), LINK_COMMUNITY_ACCESS_PORTAL, "person"));
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_YARD_EDITOR)), LINK_YARD_EDITOR, "apps"));
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_CRANE_TEAM_APPLICATION)), LINK_CRANE_TEAM_APPLICATION, "directions_boat"));
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_CRUI_APPLICATION)), LINK_CRUI_APPLICATION, CRUI_APP));
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_VMT_APPLICATION)), LINK_VMT_APPLICATION, VMT_APP));
		_applicationButtons.add(buildLink(
				StringUtils.defaultString(
						_messageTranslator.getMessage(
								FrameworkLabelPropertyKeys.LABEL_HATCH_APPLICATION)), LINK_HATCH_APPLICATION, "vertical_align_center"));
	}

	private void addDynamicButtons() {
		// Both lookups run as the system user rather than the request user.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		UserContext uc = UserContextUtils.getSystemUserContext();

		// Fetch Active Identity Provider
		IdentityProviderInfo idpInfo = _ssoBizFacade.findActiveIdentityProvider(uc, mc);
		// An error returns before the null check, so a failed lookup is only logged at warn level
		// and no client apps are added.
		if (mc.hasError()) {
			LOGGER.warn("Error while loading identity provider info " + mc.getMessages());
			return;
		}

		if (idpInfo == null) {
			LOGGER.info("No active Identity provider found/Identity provider not initialized. Client Apps will not be displayed in welcome page.");
			return;
		}

		// Fetch all client applications
		mc = MessageCollectorFactory.createMessageCollector();
		List<AppInfo> appList = _ssoBizFacade.findAllApplications(uc, mc);
		if (mc.hasError()) {
			LOGGER.warn("Error while fetching Client Apps " + mc.getMessages());
			return;
		}

		for (AppInfo appInfo : appList) {
			// Each link points to ZFrameworkUtils.ssoLoginLink, keyed by the application's gkey as
			// text, and uses the app's own label and icon; these labels are not translated.
			_applicationButtons.add(buildLink(appInfo.getLabel(), ZFrameworkUtils.ssoLoginLink(String.valueOf(appInfo.getGkey())), appInfo.getIconName()));
		}
	}

	public List<IconLink> getApplicationButtons() {
		// Returns a new list, so callers adding or removing buttons do not change this model's
		// list.
		return Lists.newArrayList(_applicationButtons);
	}

	public String getWelcomeMessage() {
		return _welcomeMessage;
	}

	private static IconLink buildLink(String inLabel, String inHref, String inIcon) {
		return new IconLink(inLabel, inHref, inIcon);
	}

}
