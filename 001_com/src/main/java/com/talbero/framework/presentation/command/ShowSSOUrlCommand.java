package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IDocumentDisplayService;
import com.talbero.framework.util.URIUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a single sign on page of another application. The address is the "url" attribute; an address that is not
 * absolute is taken relative to the address of this application.
 */
public class ShowSSOUrlCommand extends AbstractBaseCommand {

	public ShowSSOUrlCommand() {
		super();
	}

	public ShowSSOUrlCommand(String inUrl) {
		super();
		setAttribute(URL_ATTRIBUTE, inUrl);
	}

	/**
	 * Returns the component showing the page, or null when the page opens in a window of its own.
	 */
	@Override
	@Nullable
	public Object createComponents(@Nullable Map<String, Object> inAttributes) {
		if (inAttributes != null && inAttributes != getAttributes()) {
			mergeAttributesWithoutReplacing(inAttributes);
		}
		String url = getUrl();
		if (StringUtils.isEmpty(url)) {
			LOGGER.error("ShowSSOUrlCommand: no url to show for " + getUserAction());
			return null;
		}
		_shown = true;
		return getDocumentDisplayService().displaySSODocument(url);
	}

	/**
	 * Lets the display service clean up after the page when it has been shown.
	 */
	@Override
	public void dispose() {
		if (_shown) {
			_shown = false;
			getDocumentDisplayService().onCloseSSODocument(this);
		}
		super.dispose();
	}

	/**
	 * Returns the absolute address of the page.
	 */
	@Nullable
	public String getUrl() {
		Object url = getAttribute(URL_ATTRIBUTE);
		return url == null ? null : URIUtils.constructUri(url.toString());
	}

	protected IDocumentDisplayService getDocumentDisplayService() {
		return (IDocumentDisplayService) PresentationContextUtils.getRequestContext().getBean("documentDisplayService");
	}

	public static final String URL_ATTRIBUTE = "url";

	private boolean _shown;

	private static final Logger LOGGER = Logger.getLogger(ShowSSOUrlCommand.class);
}
