/*
 * Opens a document for a configured URI: createComponents builds the URI from _uri with URIUtils
 * and passes it to FrameworkPresentationUtils.displayDocument, building no component of its own.
 * The title is stored translated for the current user when a request context exists, and stored
 * raw otherwise.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.URIUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Displays a URI as a document.
 *
 */
public class ShowUriCommand extends AbstractNoUiCommand {

	/**
	 * Default width and height.
	 */
	private static final int DEFAULT_WIDTH = 800;
	private static final int DEFAULT_HEIGHT = 800;
	private static final Logger LOGGER = Logger.getLogger(ShowUriCommand.class);

	private String _uri;
	private String _title;
	private boolean _external;
	private int _width = DEFAULT_WIDTH;
	private int _height = DEFAULT_HEIGHT;


	@Override
	public Object createComponents(Map<String, Object> inArgs) {
		// The URI is built at run time from whatever setUri last stored.
		String uri = constructUri();
		FrameworkPresentationUtils.displayDocument(uri);
		// Null is returned because the document is shown by displayDocument and no component is
		// created here.
		return null;
	}

	public void setUri(@NotNull final String inUri) {
		_uri = inUri;
	}

	public void setWidth(final int inWidth) {
		_width = inWidth;
	}

	public int getWidth() {
		return _width;
	}

	public void setHeight(final int inHeight) {
		_height = inHeight;
	}

	public int getHeight() {
		return _height;
	}

	/**
	 * With a request context, inTitle is treated as a property key and translated for that
	 * request's user. Without one, the raw text is kept as is.
	 */
	public void setTitle(final String inTitle) {
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		if (requestContext == null) {
			_title = inTitle;
		} else {
			PropertyKey propertyKey = PropertyKeyFactory.valueOf(inTitle);
			_title = TranslationUtils.getTranslationContext(requestContext.getUserContext()).
					getMessageTranslator().getMessage(propertyKey);
		}
	}

	/**
	 * Returns whatever setTitle stored, translated or raw, or null if setTitle was never called.
	 */
	public String getLocalizedTitle() {
		return _title;
	}

	public boolean isExternal() {
		return _external;
	}

	public void setExternal(final boolean inExternal) {
		_external = inExternal;
	}

	/**
	 * Public, so other callers get the same URI that createComponents displays.
	 */
	public String constructUri() {

		return URIUtils.constructUri(_uri);
	}
}
