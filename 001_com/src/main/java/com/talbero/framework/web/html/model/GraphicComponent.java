/*
 * Holds what a widget shows: a label PropertyKey plus a normal and a mouse-over image, each an
 * AppUri. Construction always leaves both image fields non-null, putting an empty AppUri in place
 * of a missing image, so the path setters and URI getters can call into them directly. Image URIs
 * are worked out per request: AppUri returns the context path joined to the context-relative path
 * when one is set, and otherwise the skin-relative path.
 */
package com.talbero.framework.web.html.model;

import com.talbero.framework.presentation.widgets.WidgetModel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.context.WebRequestContext;

public class GraphicComponent implements WidgetModel {
	private PropertyKey _labelPropertyKey;
	private AppUri _imagePath;
	private AppUri _imageMouseOverPath;


	public GraphicComponent(PropertyKey inLabelPropertyKey) {
		initAll(inLabelPropertyKey, null, null);
	}

	public GraphicComponent(PropertyKey inLabelPropertyKey, AppUri inContextRelativeImage) {
		initAll(inLabelPropertyKey, inContextRelativeImage, null);
	}

	public GraphicComponent(PropertyKey inLabelPropertyKey, AppUri inContextRelativeImage, AppUri inContextRelativeMouseOverImage) {
		initAll(inLabelPropertyKey, inContextRelativeImage, inContextRelativeMouseOverImage);
	}

	/**
	 * Example: GraphicComponent(key) stores the key and two empty AppUris, whose isSet is false,
	 * so hasImage returns false until a path is set.
	 */
	private void initAll(PropertyKey inLabelPropertyKey, AppUri inContextRelativeImage, AppUri inContextRelativeMouseOverImage) {
		_labelPropertyKey = inLabelPropertyKey;
		if (inContextRelativeImage == null) {
			_imagePath = new AppUri();
		} else {
			// A passed AppUri is stored, not copied, so later path setters change the caller's
			// object and any other component holding it.
			_imagePath = inContextRelativeImage;

		}
		if (inContextRelativeMouseOverImage == null) {
			_imageMouseOverPath = new AppUri();
		} else {
			_imageMouseOverPath = inContextRelativeMouseOverImage;
		}
	}


	public final PropertyKey getLabelResourceKey() {
		return _labelPropertyKey;
	}

	@Deprecated
	public final void setLabelResourceKey(String inLabelResourceKey) {
		this._labelPropertyKey = PropertyKeyFactory.valueOf(inLabelResourceKey);
	}

	public final void setLabelResourceKey(PropertyKey inLabelPropertyKey) {
		this._labelPropertyKey = inLabelPropertyKey;
	}

	public final void setImageMouseOverContextRelativePath(String inImageMouseOverContextRelativePath) {
		this._imageMouseOverPath.setContextRelativePath(inImageMouseOverContextRelativePath);
	}

	/**
	 * A context-relative path takes precedence over a skin-relative one in getUri, so setting it
	 * hides any skin path already on the image.
	 */
	public final void setImageContextRelativePath(String inImageContextRelativePath) {
		this._imagePath.setContextRelativePath(inImageContextRelativePath);
	}

	public final String getImageMouseOverSkinRelativePath() {
		return _imageMouseOverPath.getSkinRelativePath();
	}

	public final void setImageMouseOverSkinRelativePath(String inImageMouseOverSkinRelativePath) {
		this._imageMouseOverPath.setSkinRelativePath(inImageMouseOverSkinRelativePath);
	}

	public void setImageMouseOverPath(AppUri inImageMouseOverPath) {
		this._imageMouseOverPath = inImageMouseOverPath;
	}

	/**
	 * Unlike initAll, these setters store the argument as is; a null here makes later path setters
	 * and URI getters throw NullPointerException.
	 */
	public void setImagePath(AppUri inImagePath) {
		this._imagePath = inImagePath;
	}

	/**
	 * With context path /app, a context-relative path of common/x.gif gives /app/common/x.gif, and
	 * /common/x.gif gives the same result because a leading slash is not doubled.
	 */
	public final String getImageUri(WebRequestContext inWebRequestContext) {
		return _imagePath.getUri(inWebRequestContext);
	}

	public final String getImageMouseOverUri(WebRequestContext inWebRequestContext) {
		return _imageMouseOverPath.getUri(inWebRequestContext);
	}

	/**
	 * Checks the normal image only; a mouse-over path on its own does not count.
	 */
	public final boolean hasImage() {
		return _imagePath.isSet();
	}
}
