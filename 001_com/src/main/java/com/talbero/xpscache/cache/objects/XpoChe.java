/*
 * Typed form of a CHE record read from XML: CacheXmlParser creates one for each element named Che
 * and passes each attribute to setAttribute. Every attribute is kept as a generic string field,
 * and known names also fill a public typed member; pkey and gkey also set the keys of the base
 * object. The constructor fixes table id 11 and the entity name Che, so a tableId attribute, when
 * it arrives, goes only into the field map.
 */
package com.talbero.xpscache.cache.objects;

import com.talbero.xpscache.XpsObject;

/**
 * The XPS cache object of a CHE (XPS table 11), with the values of its attributes typed.
 */
public class XpoChe extends XpsObject {

	public static final int TABLE_ID = 11;

	public Long _pkey;
	public Long _pool;
	public Long _allowedBoxes;
	public Long _allowedChassisKinds;
	public Long _alternativeRadioId;
	public Long _assistState;
	public Boolean _automationActive;
	public Long _cheKind;
	public String _dispatchInfo;
	public String _fullName;
	public Long _maximumTeu;
	public Boolean _configurableTrailer;
	public Long _liftCapacity;
	public Long _cheOperatingMode;
	public Boolean _isInJobStepMode;
	public Double _liftCapacityInKg;
	public Long _maximumHeight;
	public Boolean _manualDispatchPending;
	public String _shortName;

	public XpoChe() {
		setTableId(TABLE_ID);
		setEntityName("Che");
	}

	/**
	 * Sets the attribute as a field and, when it is one of the typed values, on its member.
	 */
	public void setAttribute(String inName, String inValue) {
		// Stored before conversion, so the string field keeps the value even when the conversion
		// below throws; CacheXmlHandler turns such a NumberFormatException into a SAXException.
		setField(inName, inValue);
		// pkey goes both on its member and on the base object, while gkey goes only on the base
		// object.
		if ("pkey".equals(inName)) {
			_pkey = toLong(inValue);
			setPkey(_pkey);
		} else if ("gkey".equals(inName)) {
			setGkey(toLong(inValue));
		} else if ("pool".equals(inName)) {
			_pool = toLong(inValue);
		} else if ("allowedBoxes".equals(inName)) {
			_allowedBoxes = toLong(inValue);
		} else if ("allowedChassisKinds".equals(inName)) {
			_allowedChassisKinds = toLong(inValue);
		} else if ("alternativeRadioId".equals(inName)) {
			_alternativeRadioId = toLong(inValue);
		} else if ("assistState".equals(inName)) {
			_assistState = toLong(inValue);
		} else if ("automationActive".equals(inName)) {
			_automationActive = toBoolean(inValue);
		} else if ("cheKind".equals(inName)) {
			_cheKind = toLong(inValue);
		} else if ("dispatchInfo".equals(inName)) {
			_dispatchInfo = inValue;
		} else if ("fullName".equals(inName)) {
			_fullName = inValue;
		} else if ("maximumTeu".equals(inName)) {
			_maximumTeu = toLong(inValue);
		} else if ("configurableTrailer".equals(inName)) {
			_configurableTrailer = toBoolean(inValue);
		} else if ("liftCapacity".equals(inName)) {
			_liftCapacity = toLong(inValue);
		} else if ("cheOperatingMode".equals(inName)) {
			_cheOperatingMode = toLong(inValue);
		} else if ("isInJobStepMode".equals(inName)) {
			_isInJobStepMode = toBoolean(inValue);
		} else if ("liftCapacityInKg".equals(inName)) {
			_liftCapacityInKg = toDouble(inValue);
		} else if ("maximumHeight".equals(inName)) {
			_maximumHeight = toLong(inValue);
		} else if ("manualDispatchPending".equals(inName)) {
			_manualDispatchPending = toBoolean(inValue);
		} else if ("shortName".equals(inName)) {
			_shortName = inValue;
		}
	}

	/**
	 * A blank or missing value gives null rather than 0; e.g. " 42 " gives 42, while "4.2" throws
	 * NumberFormatException.
	 */
	private static Long toLong(String inValue) {
		if (inValue == null || inValue.trim().length() == 0) {
			return null;
		}
		return Long.valueOf(inValue.trim());
	}

	/**
	 * Unlike toLong, accepts decimals, e.g. "12.5" gives 12.5.
	 */
	private static Double toDouble(String inValue) {
		if (inValue == null || inValue.trim().length() == 0) {
			return null;
		}
		return Double.valueOf(inValue.trim());
	}

	/**
	 * Boolean.valueOf gives true only for "true" in any case; other non-blank text such as "1" or
	 * "yes" gives false, never an error.
	 */
	private static Boolean toBoolean(String inValue) {
		return inValue == null || inValue.trim().length() == 0 ? null : Boolean.valueOf(inValue.trim());
	}
}
