/*
 * Declares the metafield identifiers for carrier itinerary, point-call, destination and service
 * data as shared constants. Each identifier is made by passing a camel-case key to the factory.
 * Code elsewhere names a field by referring to these constants.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of carrier itineraries, point calls and services.
 */
public interface CarrierField {
	/**
	 * Call-level fields. As interface fields these are implicitly static and final, so each
	 * factory call runs once, when the interface is first initialized.
	 */
	public static final MetafieldId CALL_DEST_VAA = MetafieldIdFactory.valueOf("callDestVaa");
	public static final MetafieldId CALL_NUMBER = MetafieldIdFactory.valueOf("callNumber");
	public static final MetafieldId CALL_PLACE_NAME = MetafieldIdFactory.valueOf("callPlaceName");
	public static final MetafieldId CALL_POINT_ID = MetafieldIdFactory.valueOf("callPointId");
	public static final MetafieldId CALL_SCAN_CODE = MetafieldIdFactory.valueOf("callScanCode");
	public static final MetafieldId CALL_UNLOC_ID = MetafieldIdFactory.valueOf("callUnlocId");

	/**
	 * Destination fields. They mirror the call fields, with the same key suffixes under a dest
	 * prefix.
	 */
	public static final MetafieldId DEST_CALL = MetafieldIdFactory.valueOf("destCall");
	public static final MetafieldId DEST_PLACE_NAME = MetafieldIdFactory.valueOf("destPlaceName");
	public static final MetafieldId DEST_POINT = MetafieldIdFactory.valueOf("destPoint");
	public static final MetafieldId DEST_POINT_ID = MetafieldIdFactory.valueOf("destPointId");
	public static final MetafieldId DEST_UNLOC_ID = MetafieldIdFactory.valueOf("destUnlocId");

	/**
	 * The only itinerary field, with a single key.
	 */
	public static final MetafieldId ITIN_CALL_VAA = MetafieldIdFactory.valueOf("itinCallVaa");

	/**
	 * Service fields. Both keys share the srvc prefix.
	 */
	public static final MetafieldId SRVC_ID = MetafieldIdFactory.valueOf("srvcId");
	public static final MetafieldId SRVC_ITIN_VAO = MetafieldIdFactory.valueOf("srvcItinVao");
}
