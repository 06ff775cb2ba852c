package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the event values.
 */
public class EventEnum extends AtomizedEnum {

	public static final EventEnum AHI_NOTIFICATION = new EventEnum("AHI_NOTIFICATION", "atom.EventEnum.AHI_NOTIFICATION.description", "atom.EventEnum.AHI_NOTIFICATION.code", "", "", "");

	public static final EventEnum BOOKING_CREATE = new EventEnum("BOOKING_CREATE", "atom.EventEnum.BOOKING_CREATE.description", "atom.EventEnum.BOOKING_CREATE.code", "", "", "");

	public static final EventEnum CARGO_STRIP = new EventEnum("CARGO_STRIP", "atom.EventEnum.CARGO_STRIP.description", "atom.EventEnum.CARGO_STRIP.code", "", "", "");

	public static final EventEnum CHE_ERROR_UNIT_HEAVY_FOR_CHE = new EventEnum("CHE_ERROR_UNIT_HEAVY_FOR_CHE", "atom.EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE.description", "atom.EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE.code", "", "", "");

	public static final EventEnum NOTICE_BKG = new EventEnum("NOTICE_BKG", "atom.EventEnum.NOTICE_BKG.description", "atom.EventEnum.NOTICE_BKG.code", "", "", "");

	public static final EventEnum NOTICE_DO = new EventEnum("NOTICE_DO", "atom.EventEnum.NOTICE_DO.description", "atom.EventEnum.NOTICE_DO.code", "", "", "");

	public static final EventEnum NOTICE_EDISESS = new EventEnum("NOTICE_EDISESS", "atom.EventEnum.NOTICE_EDISESS.description", "atom.EventEnum.NOTICE_EDISESS.code", "", "", "");

	public static final EventEnum NOTICE_ELO = new EventEnum("NOTICE_ELO", "atom.EventEnum.NOTICE_ELO.description", "atom.EventEnum.NOTICE_ELO.code", "", "", "");

	public static final EventEnum NOTICE_ERO = new EventEnum("NOTICE_ERO", "atom.EventEnum.NOTICE_ERO.description", "atom.EventEnum.NOTICE_ERO.code", "", "", "");

	public static final EventEnum NOTICE_RO = new EventEnum("NOTICE_RO", "atom.EventEnum.NOTICE_RO.description", "atom.EventEnum.NOTICE_RO.code", "", "", "");

	public static final EventEnum NOTICE_RV = new EventEnum("NOTICE_RV", "atom.EventEnum.NOTICE_RV.description", "atom.EventEnum.NOTICE_RV.code", "", "", "");

	public static final EventEnum NOTICE_TV = new EventEnum("NOTICE_TV", "atom.EventEnum.NOTICE_TV.description", "atom.EventEnum.NOTICE_TV.code", "", "", "");

	public static final EventEnum NOTICE_VV = new EventEnum("NOTICE_VV", "atom.EventEnum.NOTICE_VV.description", "atom.EventEnum.NOTICE_VV.code", "", "", "");

	public static final EventEnum NOTICE_YARD = new EventEnum("NOTICE_YARD", "atom.EventEnum.NOTICE_YARD.description", "atom.EventEnum.NOTICE_YARD.code", "", "", "");

	public static final EventEnum RAILCAR_DAMAGED = new EventEnum("RAILCAR_DAMAGED", "atom.EventEnum.RAILCAR_DAMAGED.description", "atom.EventEnum.RAILCAR_DAMAGED.code", "", "", "");

	public static final EventEnum UNIT_BUNDLE_ADD = new EventEnum("UNIT_BUNDLE_ADD", "atom.EventEnum.UNIT_BUNDLE_ADD.description", "atom.EventEnum.UNIT_BUNDLE_ADD.code", "", "", "");

	public static final EventEnum UNIT_CANCEL_PREADVISE = new EventEnum("UNIT_CANCEL_PREADVISE", "atom.EventEnum.UNIT_CANCEL_PREADVISE.description", "atom.EventEnum.UNIT_CANCEL_PREADVISE.code", "", "", "");

	public static final EventEnum UNIT_CREATE = new EventEnum("UNIT_CREATE", "atom.EventEnum.UNIT_CREATE.description", "atom.EventEnum.UNIT_CREATE.code", "", "", "");

	public static final EventEnum UNIT_DAMAGED = new EventEnum("UNIT_DAMAGED", "atom.EventEnum.UNIT_DAMAGED.description", "atom.EventEnum.UNIT_DAMAGED.code", "", "", "");

	public static final EventEnum UNIT_DELIVER = new EventEnum("UNIT_DELIVER", "atom.EventEnum.UNIT_DELIVER.description", "atom.EventEnum.UNIT_DELIVER.code", "", "", "");

	public static final EventEnum UNIT_DERAMP = new EventEnum("UNIT_DERAMP", "atom.EventEnum.UNIT_DERAMP.description", "atom.EventEnum.UNIT_DERAMP.code", "", "", "");

	public static final EventEnum UNIT_DISCH = new EventEnum("UNIT_DISCH", "atom.EventEnum.UNIT_DISCH.description", "atom.EventEnum.UNIT_DISCH.code", "", "", "");

	public static final EventEnum UNIT_IFT_IN = new EventEnum("UNIT_IFT_IN", "atom.EventEnum.UNIT_IFT_IN.description", "atom.EventEnum.UNIT_IFT_IN.code", "", "", "");

	public static final EventEnum UNIT_LOAD = new EventEnum("UNIT_LOAD", "atom.EventEnum.UNIT_LOAD.description", "atom.EventEnum.UNIT_LOAD.code", "", "", "");

	public static final EventEnum UNIT_MOUNT = new EventEnum("UNIT_MOUNT", "atom.EventEnum.UNIT_MOUNT.description", "atom.EventEnum.UNIT_MOUNT.code", "", "", "");

	public static final EventEnum UNIT_NOTICE = new EventEnum("UNIT_NOTICE", "atom.EventEnum.UNIT_NOTICE.description", "atom.EventEnum.UNIT_NOTICE.code", "", "", "");

	public static final EventEnum UNIT_OUT_GATE = new EventEnum("UNIT_OUT_GATE", "atom.EventEnum.UNIT_OUT_GATE.description", "atom.EventEnum.UNIT_OUT_GATE.code", "", "", "");

	public static final EventEnum UNIT_OUT_RAIL = new EventEnum("UNIT_OUT_RAIL", "atom.EventEnum.UNIT_OUT_RAIL.description", "atom.EventEnum.UNIT_OUT_RAIL.code", "", "", "");

	public static final EventEnum UNIT_RAMP = new EventEnum("UNIT_RAMP", "atom.EventEnum.UNIT_RAMP.description", "atom.EventEnum.UNIT_RAMP.code", "", "", "");

	public static final EventEnum UNIT_RECEIVE = new EventEnum("UNIT_RECEIVE", "atom.EventEnum.UNIT_RECEIVE.description", "atom.EventEnum.UNIT_RECEIVE.code", "", "", "");

	public static final EventEnum UNIT_REROUTE = new EventEnum("UNIT_REROUTE", "atom.EventEnum.UNIT_REROUTE.description", "atom.EventEnum.UNIT_REROUTE.code", "", "", "");

	public static final EventEnum UNIT_STRIP = new EventEnum("UNIT_STRIP", "atom.EventEnum.UNIT_STRIP.description", "atom.EventEnum.UNIT_STRIP.code", "", "", "");

	public static final EventEnum UNIT_STUFF = new EventEnum("UNIT_STUFF", "atom.EventEnum.UNIT_STUFF.description", "atom.EventEnum.UNIT_STUFF.code", "", "", "");

	public static final EventEnum UPDATE_RV = new EventEnum("UPDATE_RV", "atom.EventEnum.UPDATE_RV.description", "atom.EventEnum.UPDATE_RV.code", "", "", "");

	public static final EventEnum UPDATE_VV = new EventEnum("UPDATE_VV", "atom.EventEnum.UPDATE_VV.description", "atom.EventEnum.UPDATE_VV.code", "", "", "");

	public static EventEnum getEnum(String inName) {
		return (EventEnum) getEnum(EventEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EventEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EventEnum.class);
	}

	public static Collection getList() {
		return getEnumList(EventEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EventEnum.class);
	}

	protected EventEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEventEnum";
	}
}
