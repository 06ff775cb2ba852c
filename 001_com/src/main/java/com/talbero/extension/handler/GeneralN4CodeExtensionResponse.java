/*
 * Response that adds an untyped result slot, null until the handler stores the extension's return
 * value.
 */
package com.talbero.extension.handler;

/**
 * GeneralN4CodeExtensionResponse
 *
 */
public class GeneralN4CodeExtensionResponse extends AbstractExtensionResponse {

	public Object getResult() {
		return _result;
	}

	public void setResult(Object inResult) {
		_result = inResult;
	}

	private Object _result = null;

}
