/*
 * Models a clickable element, a link or a button, on top of GraphicComponent's label key and
 * images. It adds where a click goes (destination page and target), an onclick script, a
 * confirmation message key, a name, an access key, a mark, and flags for default, disabled and
 * submit. Its appearance starts as HYPERLINK unless the appearance constructor or setAppearance
 * chooses another. The deprecated overloads take a resource key as a String and turn it into a
 * PropertyKey with PropertyKeyFactory.valueOf before delegating. The class only holds state;
 * nothing is rendered here.
 */
package com.talbero.framework.web.html.model;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import org.apache.commons.lang.StringUtils;

public class ClickElement extends GraphicComponent {
	private String _destinationPage;
	private String _target;
	private String _mark;
	private String _accessKey;
	private String _onclick;
	private PropertyKey _confirmMessagePropertyKey;
	private String _name;
	private boolean _default;
	private boolean _disabled;
	private boolean _submit;


	/**
	 * Passes a null label key, so GraphicComponent starts with no label and two empty image
	 * AppUris. This assignment runs after the field initializer, so it replaces the HYPERLINK
	 * default.
	 */
	public ClickElement(ClickElementAppearance inCEA) {
		super(null);
		_clickElementAppearance = inCEA;
	}


	/**
	 * Only this overload sets an onclick script at construction; every other constructor leaves it
	 * null until setOnclick is called.
	 */
	@Deprecated
	public ClickElement(String inLabelResourceKey, String inDestinationPage, String inOnclick, AppUri inImage, AppUri inMouseOverImage) {
		super(PropertyKeyFactory.valueOf(inLabelResourceKey), inImage, inMouseOverImage);
		_destinationPage = inDestinationPage;
		_onclick = inOnclick;
	}

	public ClickElement(String inLabelResourceKey, String inDestinationPage) {
		super(PropertyKeyFactory.valueOf(inLabelResourceKey));
		_destinationPage = inDestinationPage;
	}


	public ClickElement(PropertyKey inLabelPropertyKey, String inDestinationPage) {
		super(inLabelPropertyKey);
		_destinationPage = inDestinationPage;
	}

	public ClickElement(PropertyKey inLabelPropertyKey, String inDestinationPage, AppUri inImage) {
		super(inLabelPropertyKey, inImage);
		_destinationPage = inDestinationPage;
	}

	@Deprecated
	public ClickElement(String inLabelResourceKey) {
		super(PropertyKeyFactory.valueOf(inLabelResourceKey));
	}

	public ClickElement(PropertyKey inLabelPropertyKey) {
		super(inLabelPropertyKey);
	}
	
	@Deprecated
	public ClickElement(String inLabelResourceKey, AppUri inContextRelativeImage) {
		super(PropertyKeyFactory.valueOf(inLabelResourceKey), inContextRelativeImage);
	}

	@Deprecated
	public ClickElement(String inLabelResourceKey, AppUri inContextRelativeImage, AppUri inContextRelativeMouseOverImage) {
		super(PropertyKeyFactory.valueOf(inLabelResourceKey), inContextRelativeImage, inContextRelativeMouseOverImage);
	}


	public String getOnclick() {
		return _onclick;
	}

	public void setOnclick(String inOnclick) {
		_onclick = inOnclick;
	}


	public String getDestinationPage() {
		return _destinationPage;
	}

	public void setDestinationPage(String inDestinationPage) {
		_destinationPage = inDestinationPage;
	}

	public String getTarget() {
		return _target;
	}

	public void setTarget(String inTarget) {
		_target = inTarget;
	}


	public boolean isDefault() {
		return _default;
	}

	public void setDefault(boolean inDefault) {
		_default = inDefault;
	}

	public boolean isDisabled() {
		return _disabled;
	}

	public void setDisabled(boolean inDisabled) {
		_disabled = inDisabled;
	}


	/**
	 * These accessors are final, so subclasses such as SiteMapLink cannot change how the access
	 * key is kept.
	 */
	public final String getAccessKey() {
		return _accessKey;
	}

	public final void setAccessKey(String inAccessKey) {
		_accessKey = inAccessKey;
	}

	public boolean isSubmit() {
		return _submit;
	}

	public void setSubmit(boolean inSubmit) {
		_submit = inSubmit;
	}

	public String getMark() {
		return _mark;
	}

	public void setMark(String inMark) {
		_mark = inMark;
	}

	/**
	 * Returns the PropertyKey set by either overload of setConfirmMessageResourceKey, or null when
	 * none was set or it was cleared.
	 */
	public PropertyKey getConfirmMessageResourceKey() {
		return _confirmMessagePropertyKey;
	}

	public void setConfirmMessageResourceKey(PropertyKey inConfirmMessageResourceKey) {
		_confirmMessagePropertyKey = inConfirmMessageResourceKey;
	}

	/**
	 * A null or empty string clears the confirmation key instead of being passed to
	 * PropertyKeyFactory.valueOf; any other string becomes a PropertyKey.
	 */
	@Deprecated
	public void setConfirmMessageResourceKey(String inConfirmMessageResourceKey) {
		if (StringUtils.isNotEmpty(inConfirmMessageResourceKey)) {
			this._confirmMessagePropertyKey = PropertyKeyFactory.valueOf(inConfirmMessageResourceKey);
		} else {
			this._confirmMessagePropertyKey = null;
		}
	}


	public String getName() {
		return _name;
	}

	public void setName(String inName) {
		_name = inName;
	}

	public ClickElementAppearance getClickElementAppearance() {
		return _clickElementAppearance;
	}

	/**
	 * Pairs with getClickElementAppearance; the value passed replaces the HYPERLINK default, null
	 * included.
	 */
	public void setAppearance(ClickElementAppearance inClickElementAppearance) {
		this._clickElementAppearance = inClickElementAppearance;
	}

	/**
	 * Every constructor except the ClickElementAppearance one keeps this HYPERLINK default.
	 */
	private ClickElementAppearance _clickElementAppearance = ClickElementAppearance.HYPERLINK;
}
