/*
 * A ServletException subtype built from a message string alone.
 */
package com.talbero.framework.web.service.apihandler;

import javax.servlet.ServletException;

public class ApiRESTException extends ServletException {

	public ApiRESTException(String inMessage) {
		super(inMessage);
	}
}
