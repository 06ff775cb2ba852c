package com.talbero.framework.web.html.model;

import com.talbero.framework.presentation.widgets.WidgetModel;
import com.talbero.framework.web.context.WebRequestContext;

import org.apache.commons.lang.StringUtils;

/**
 * Holds two alternative image paths. getUri prefers the context relative path whenever it is
 * non-empty.
 */
public class AppUri implements WidgetModel {
	private String _contextRelativePath;
	private String _skinRelativePath;

	public AppUri() {
	}
	
	/**
	 * Copies the path strings, so later setters on either instance don't affect the other.
	 * inAppUri must not be null.
	 */
	public AppUri(AppUri inAppUri) {
		_contextRelativePath = inAppUri.getContextRelativePath();
		_skinRelativePath = inAppUri.getSkinRelativePath();
	}

	/**
	 * Only one of the paths is returned: the context relative path, prefixed with
	 * the context path, if it is set; otherwise the skin relative path.
	 */
	public String getUri(WebRequestContext inRequestContext) {
		if (StringUtils.isNotEmpty(_contextRelativePath)) {
            // A missing leading slash is added, e.g. context "/app" with "img/a.gif" gives
            // "/app/img/a.gif".
            if (_contextRelativePath.startsWith("/")) {
                return inRequestContext.getContextPath() + _contextRelativePath;
            } else {
                return inRequestContext.getContextPath() + "/" + _contextRelativePath;
            }
		}
		// Returned as is, without the context path. This is null when neither path is set.
		return _skinRelativePath;
	}

	public String getContextRelativePath() {
		return _contextRelativePath;
	}

	public void setContextRelativePath(String inContextRelativePath) {
		this._contextRelativePath = inContextRelativePath;
	}

	public String getSkinRelativePath() {
		return _skinRelativePath;
	}

	public void setSkinRelativePath(String inSkinRelativePath) {
		this._skinRelativePath = inSkinRelativePath;
	}

	/**
	 * @return TRUE if either path is set.
	 */
	public boolean isSet() {
		return (StringUtils.isNotEmpty(_contextRelativePath) || StringUtils.isNotEmpty(_skinRelativePath));
	}
}
