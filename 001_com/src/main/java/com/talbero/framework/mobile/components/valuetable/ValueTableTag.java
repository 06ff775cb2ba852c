package com.talbero.framework.mobile.components.valuetable;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

/**
 * JSP tag that creates a "valueTable" component and copies the headers and values attributes onto
 * it.
 */
public class ValueTableTag extends UIComponentTag
{
	private String _values;
	private String _headers;

	/**
	 * Gets component type.
	 *
	 * @return The string value of component type.
	 */
	public String getComponentType()
	{
		return "valueTable";
	}

	/**
	 * Gets renderer type.
	 *
	 * @return The string value of renderer type.
	 * @see javax.faces.render.Renderer
	 */
	public String getRendererType()
	{
		// UIValueTable overrides getRendererType and chooses between this value and
		// "tessValueTableType" from the user agent.
		return "valueTableType";
	}

	/**
	 * Set properties of the ValueTable component.
	 *
	 * @param inComponent UIcomponent instance
	 */
	@Override
	protected void setProperties(UIComponent inComponent)
	{
		super.setProperties(inComponent);
		UIValueTable valueTableComponent = (UIValueTable) inComponent;

		// Every table gets the same fixed colours and style classes, whatever the page sets.
		valueTableComponent.setBgcolor("#666666");
		valueTableComponent.setHeaderClass("headerRow");
		valueTableComponent.setRowClasses("oddRow,evenRow");
		// Sets the plain comma-separated headers string. The map overload of setHeaders, which
		// also fills column types, is not used here.
		valueTableComponent.setHeaders(_headers);
		valueTableComponent.setValues(_values);

		valueTableComponent.build();

	}

	/**
	 * Set the values string passed on to the value table component.
	 *
	 * @param inValues Values string
	 */
	public void setValues(String inValues)
	{
		_values = inValues;
	}

	public String getValues()
	{
		return _values;
	}

	public String getHeaders()
	{
		return _headers;
	}

	public void setHeaders(String inHeaders)
	{
		_headers = inHeaders;
	}
}
