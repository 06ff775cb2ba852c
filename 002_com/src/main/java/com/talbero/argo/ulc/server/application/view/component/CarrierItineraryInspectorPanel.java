package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;

import java.io.Serializable;

/**
 * Inspector that shows a carrier itinerary as a vertical route of calls. Subclasses supply which
 * itinerary through getItineraryGkey.
 */
public abstract class CarrierItineraryInspectorPanel extends AbstractInspectorPanel {

	public CarrierItineraryInspectorPanel(final PropertyKey inItineraryVernacular) {
		_itineraryVernacular = inItineraryVernacular;
	}

	@Override
	public String getInspectorName() {
		return ViewHelper.getTranslation(_itineraryVernacular);
	}

	public abstract Serializable getItineraryGkey();

	@Override
	protected ULCComponent createComponent() {
		final Serializable itineraryGkey = getItineraryGkey();
		final MetafieldIdList fields = new MetafieldIdList();
		fields.add(ArgoRefField.ITIN_ID);
		fields.add(ArgoBizMetafield.ITIN_CALL_VAA);
		// Only the itinerary id and the call value array are fetched. The route pane reads just
		// the call array, which is cast to ValueHolder[] below.
		final ValueHolder currentValues = ViewHelper.getEntityFieldValues("CarrierItinerary", itineraryGkey, fields, true);
		final ULCContainer routePane = buildRoutePane(currentValues.getFieldValue(ArgoBizMetafield.ITIN_CALL_VAA));
		return routePane;
	}

	private ULCContainer buildRoutePane(final Object inValue) {
		// Constructs a ULCHtmlPane for each VAO in the value array.  The
		// ULCHtmlPanes are added to a ULCBoxPane (in top-down order).  The
		// ULCBoxPane is added to a ULCScrollPane.

		final ULCBoxPane routePane = new ULCBoxPane(false);
		// One buffer is reused for every call. The setLength(0) at the top of each pass keeps one
		// call's HTML out of the next call's pane.
		final StringBuffer callHtml = new StringBuffer();
		final ValueHolder[] callVaa = (ValueHolder[])inValue;
		if (callVaa != null) {
			// Add the Call and Destination information to the route pane
			for (int i = 0; i < callVaa.length; i++) {
				callHtml.setLength(0);
				callHtml.append(PREAMBLE);
				final ValueHolder callVao = callVaa[i];
				final Object pointCode = callVao.getFieldValue(CarrierField.CALL_POINT_ID);
				final Object placeName = callVao.getFieldValue(CarrierField.CALL_PLACE_NAME);
				final Object unlocCode = callVao.getFieldValue(CarrierField.CALL_UNLOC_ID);
				// Each call renders as its point id in x1 style, then place name and unloc id in
				// x2 style, then any destinations.
				addLabel(pointCode, "x1", callHtml);
				addStandardLabel(placeName, callHtml);
				addStandardLabel(unlocCode, callHtml);
				final ValueHolder[] destVaa = (ValueHolder[])callVao.getFieldValue(CarrierField.CALL_DEST_VAA);
				for (int j = 0; j < destVaa.length; j++) {
					final ValueHolder destVao = destVaa[j];
					final Object destCode = destVao.getFieldValue(CarrierField.DEST_POINT_ID);
					// The destinations heading is written once, just before the first destination,
					// so a call with an empty destination array gets no heading.
					if (j == 0) {
						addLabel(ViewHelper.getTranslation(ArgoPropertyKeys.DESTINATIONS), "x3", callHtml);
					}
					addLabel(destCode, "x4", callHtml);
				}
				callHtml.append(POSTAMBLE);
				// Create a new ULCHtmlPane and copy the HTML data. Set the
				// HTML pane to be transparent.
				final ULCHtmlPane callPane = new ULCHtmlPane();
				callPane.setOpaque(false);
				callPane.setText(callHtml.toString());
				// The icon goes between calls, never before the first: three calls give call,
				// icon, call, icon, call.
				if (i > 0) {
					routePane.add(ULCBoxPane.BOX_LEFT_TOP, new ULCLabel(FrameworkIcons.APPLY_16x16_NORMAL.getIcon()));
				}
				routePane.add(ULCBoxPane.BOX_LEFT_TOP, callPane);
			}
		} else {
			// With no call array the box still gets one empty HTML page, so the scroll pane always
			// has a child.
			callHtml.append(PREAMBLE);
			callHtml.append(POSTAMBLE);
			final ULCHtmlPane callPane = new ULCHtmlPane();
			callPane.setOpaque(false);
			callPane.setText(callHtml.toString());
			routePane.add(ULCBoxPane.BOX_LEFT_TOP, callPane);
		}
		final ULCScrollPane scrollPane = new ULCScrollPane(21, 30);
		scrollPane.add(routePane);
		return scrollPane;
	}

	/**
	 * Add a standard label to a StringBuffer.
	 *
	 * @param inValue Object
	 * @param inStringBuffer StringBuffer
	 */
	private void addStandardLabel(Object inValue, StringBuffer inStringBuffer) {
		addLabel(inValue, "x2", inStringBuffer);
	}

	/**
	 * Add a stylized label to a StringBuffer.
	 *
	 * @param inValue Object
	 * @param inClass String
	 * @param inStringBuffer StringBuffer
	 */
	private void addLabel(final Object inValue, final String inClass, StringBuffer inStringBuffer) {
		inStringBuffer.append("<p class=\"").append(inClass).append("\">").
				append(removeSpaces(inValue)).append("</p>");
	}

	/**
	 * Returns a string with spaces replaced by non-breaking spaces.
	 *
	 * @param inObject Object
	 * @return String
	 */
	private String removeSpaces(Object inObject) {
		// A null value renders as one non-breaking space instead of failing on toString.
		String result = (inObject == null) ? NBSPACE : inObject.toString();
		// Replacing every space keeps a multi-word value on one line: "NEW YORK" becomes
		// "NEW&nbsp;YORK".
		return result.replaceAll(" ", NBSPACE);
	}

	/** The translation for the itinerary vernacular */
	private PropertyKey _itineraryVernacular;
	/**
	 * Class names x1 to x4 here must match the class strings passed to addLabel.
	 */
	private final static String PREAMBLE = "<html>" +
									 		"<head>" +
									 			"<style type=\"text/css\">" +
									 				"body {font-family:'TrebuchetMS',Verdana,Geneva,Lucida Grande,Arial,Helvetica,sans-serif; font-style:normal;}" +
									 				"p.x1 {margin-top: 0 cm; margin-bottom: 0 cm; color:#390; font-size:14pt; font-weight:bold;}" +
									 				"p.x2 {margin-top: 0 cm; margin-bottom: 0 cm; font-size:11pt;}" +
									 				"p.x3 {margin-top: 0 cm; margin-bottom: 0 cm; margin-top: 5px; font-size:11pt;}" +
									 				"p.x4 {margin-top: 0 cm; margin-bottom: 0 cm; margin-left: 7px; font-size:11pt;}" +
									 			"</style>" +
									 		"</head>" +
									 		"<body>";
	private final static String POSTAMBLE = "</body></html>";
	private final static String NBSPACE = "&nbsp;";
}
