/*
 * Gson-bound message entry with a level, a text and a key, written under the JSON names level,
 * message and key. The no-argument constructor and setters let Gson or callers fill it field by
 * field, while the three-argument constructor sets everything at once.
 */
package com.talbero.framework.data.exchange.json;

import com.google.gson.annotations.SerializedName;

public class ResponseMessage implements IResponseMessage {

	@SerializedName("level")
	private String _level;

	@SerializedName("message")
	private String _message;

	@SerializedName("key")
	private String _key;


	public ResponseMessage() {

	}

	public ResponseMessage(String inLevel, String inMessage, String inKey) {
		_level = inLevel;
		_message = inMessage;
		_key = inKey;
	}

	@Override
	public String getLevel() {
		return _level;
	}

	public void setLevel(String inLevel) {
		this._level = inLevel;
	}

	@Override
	public String getMessage() {
		return _message;
	}

	public void setMessage(String inMessage) {
		this._message = inMessage;
	}

	@Override
	public String getKey() {
		return _key;
	}

	public void setKey(String inKey) {
		this._key = inKey;
	}
}
