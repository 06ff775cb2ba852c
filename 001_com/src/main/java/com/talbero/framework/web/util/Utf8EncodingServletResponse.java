package com.talbero.framework.web.util;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Utf8EncodingServletResponse
 */
public class Utf8EncodingServletResponse extends HttpServletResponseWrapper
{
	/**
	 * Becomes true on the first content type that names a charset and never resets.
	 */
	private boolean _encodingSpecified;


	public Utf8EncodingServletResponse(HttpServletResponse inHttpServletResponse)
	{
		super(inHttpServletResponse);
	}


	/**
	* Adds a UTF-8 charset to text content types; once a charset has been given explicitly, later calls are ignored.
	*/
	@Override
	public void setContentType(String inType)
	{
		String explicitType = inType;
		if (!_encodingSpecified)
		{
			// The check is case-insensitive, so "Charset=" also counts. For example, "text/html"
			// becomes "text/html; charset=UTF-8" and "image/png" is passed through unchanged.
			String lowerType = inType.toLowerCase();
			if (!lowerType.contains("charset"))
			{
				if ( lowerType.startsWith("text/"))
				{
				   // Only text types get a charset added.
				   explicitType = inType + "; charset=UTF-8";
				}
			}
			else
			{
				_encodingSpecified = true;
			}
		// This call is inside the guard. The call that sets the flag is still passed on, but none
		// after it are.
		super.setContentType(explicitType);
		}
	}
}
