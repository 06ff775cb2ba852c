/*
 * Generic holder for a status string, a message and a content value of type T, each of which may
 * be null. The constructors cover the common combinations and the setters change any field
 * afterwards. The nested Builder gathers the same three values and passes them to the
 * three-argument constructor.
 */
package com.talbero.framework.data.exchange.xml;

import com.talbero.external.framework.request.IContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XmlResponseContent<T> implements IContent {

	public XmlResponseContent(){

	}

	public XmlResponseContent(@Nullable String inStatus) {
		this._status = inStatus;
	}

	public XmlResponseContent(@Nullable String inStatus, @Nullable T inContent) {
		this._status = inStatus;
		this._content = inContent;
	}

	/**
	 * When the second argument is a String and T is raw or not String, this overload is chosen
	 * over the content one. The string then becomes the message, not the content.
	 */
	public XmlResponseContent(@Nullable String inStatus, @Nullable String inMessage) {
		this._status = inStatus;
		this._message = inMessage;
	}

	public XmlResponseContent(@Nullable String inStatus, @Nullable String inMessage, @Nullable T inContent) {
		this._status = inStatus;
		this._message = inMessage;
		this._content = inContent;
	}


	public String getStatus() {
		return _status;
	}

	public String getMessage() {
		return _message;
	}

	public void setMessage(String inMessage) {
		this._message = inMessage;
	}

	public void setStatus(String inStatus) {
		this._status = inStatus;
	}

	public T getContent() {
		return _content;
	}

	public void setContent(T inContent) {
		this._content = inContent;
	}

	private String _status;
	private String _message;
	private T _content;

	/**
	 * Values never set stay null in the built object. Each build call makes a new object from the
	 * builder's current values, so one builder can produce several objects.
	 */
	public static class Builder<T> {

		public Builder() {

		}

		/**
		 * Presets only the message; status and content still default to null.
		 */
		public Builder(@NotNull String inMessage) {
			this._message = inMessage;

		}

		public Builder<T> setStatus(@NotNull String status) {
			_status = status;

			return this;
		}

		public Builder<T> setMessage(@NotNull String inMessage) {
			_message = inMessage;

			return this;
		}

		public Builder<T> setContent(@NotNull T inContent) {
			_content = inContent;

			return this;
		}

		public XmlResponseContent<T> build() {

			return new XmlResponseContent<T>(this._status, this._message, this._content);
		}

		private String _status;
		private String _message;
		private T _content;
	}

	}
