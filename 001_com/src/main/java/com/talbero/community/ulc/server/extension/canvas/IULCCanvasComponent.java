package com.talbero.community.ulc.server.extension.canvas;

/**
 * Server half of a component drawn on a canvas. Components are sent to the client in the canvas state and
 * found again through the session registry by their id.
 */
public interface IULCCanvasComponent {

	int getId();

	/**
	 * @return the value the application attached to the component under the name, or null
	 */
	Object getServerProperty(String inProperty);

	/**
	 * Attaches a value to the component on the server side only; it is not sent to the client.
	 */
	void setServerProperty(String inProperty, Object inValue);
}
