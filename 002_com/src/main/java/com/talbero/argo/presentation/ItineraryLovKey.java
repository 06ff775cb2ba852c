package com.talbero.argo.presentation;

import com.talbero.framework.presentation.lovs.key.AbstractLovKey;

import java.io.Serializable;

/**
 * This key is for LOV that should restrict to points in a carrier visit's itinerary only
 *
 */
public class ItineraryLovKey extends AbstractLovKey {

	/**
	 * getKey appends the visit gkey but not the mode, so keys for the same visit with different
	 * modes are equal. A null gkey yields the text "null".
	 */
	public static final String KEY = "ITINERARY_LOV";

	/**
	 * Inbound modes list the visit's port through the last call (POD) or the calls before it
	 * (POL). Outbound modes list the calls after it (POD) or the calls up to and including it
	 * (POL). The DEST and ORIG variants also add call destinations.
	 */
	public static final String MODE_IB_POD = "IB_POD";			// Stop or drop at ports outbound of the visit that are on the inbound leg of the itinerary
	public static final String MODE_IB_POL = "IB_POL";			// Pickup at ports outbound of the visit that are on the inbound leg of the itinerary.
	public static final String MODE_IB_POD_DEST = "IB_POD/DEST";	// Stop or drop at ports outbound of the visit that are on the inbound leg of the itinerary including destination ports
	public static final String MODE_IB_POL_ORIG = "IB_POL/ORIG";    // Pickup at ports outbound of the visit that are on the inbound leg of the itinerary including origin ports
	public static final String MODE_OB_POD = "OB_POD"; 			// Stop or drop at ports outbound of the visit that are on the outbound leg of the itinerary.
	public static final String MODE_OB_POL = "OB_POL"; 			// Stop or pickup at ports outbound of the visit that are on the outbound leg of the itinerary.
	public static final String MODE_OB_POD_DEST = "OB_POD/DEST";	// Stop or drop at ports outbound of the visit that are on the outbound leg of the itinerary including destination ports
	public static final String MODE_OB_POL_ORIG = "OB_POL/ORIG";  	// Stop or pickup at ports outbound of the visit that are on the outbound leg of the itinerary including origin ports
	public static final String MODE_PRIMARY = "PRIMARY";			// Primary itinerary stops only
	public static final String MODE_ALL = "ALL";					// Primary and secondary

	Serializable _cvGkey;
	String		 _mode;
	


	/**
	 * inMode should be one of the MODE_ constants. ItineraryLov treats any other value, including
	 * null, as MODE_ALL.
	 */
	public ItineraryLovKey(Serializable inCvGkey, String inMode) {
		_cvGkey = inCvGkey;
		_mode = inMode;
	}
	public Serializable getCvGkey() {
		return _cvGkey;
	}
	public String getMode() {
		return _mode;
	}

	@Override
	public String getKey() {
		return KEY + _cvGkey;
	}
}
