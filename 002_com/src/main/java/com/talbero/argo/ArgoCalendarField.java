/*
 * Publishes one MetafieldId per calendar field, each built once by MetafieldIdFactory.valueOf from
 * a lowerCamel string when the interface is first initialized. Each constant name is its string
 * split before every capital and upper-cased, so "argocalevtOccurrDateStart" gives
 * ARGOCALEVT_OCCURR_DATE_START. Constants sit in ASCII name order, which puts ARGOCALEVTTYPE_
 * before ARGOCALEVT_ and ARGOCAL_ because a letter sorts before the underscore.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the Argo calendar entities.
 */
public interface ArgoCalendarField {
	public static final MetafieldId ARGOCALEVTTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("argocalevttypeDescription");
	public static final MetafieldId ARGOCALEVTTYPE_IS_PARTIAL_DAY_EVENT_TYPE = MetafieldIdFactory.valueOf("argocalevttypeIsPartialDayEventType");
	public static final MetafieldId ARGOCALEVTTYPE_NAME = MetafieldIdFactory.valueOf("argocalevttypeName");

	/**
	 * The ARGOCALEVT_ prefix differs from ARGOCALEVTTYPE_ above only where the underscore falls,
	 * so check the full prefix before adding an event field to a block.
	 */
	public static final MetafieldId ARGOCALEVT_CALENDAR = MetafieldIdFactory.valueOf("argocalevtCalendar");
	public static final MetafieldId ARGOCALEVT_EVENT_TYPE = MetafieldIdFactory.valueOf("argocalevtEventType");
	public static final MetafieldId ARGOCALEVT_FACILITY = MetafieldIdFactory.valueOf("argocalevtFacility");
	public static final MetafieldId ARGOCALEVT_OCCURR_DATE_START = MetafieldIdFactory.valueOf("argocalevtOccurrDateStart");
	public static final MetafieldId ARGOCALEVT_RECURR_DATE_END = MetafieldIdFactory.valueOf("argocalevtRecurrDateEnd");

	public static final MetafieldId ARGOCAL_CALENDAR_TYPE = MetafieldIdFactory.valueOf("argocalCalendarType");
	public static final MetafieldId ARGOCAL_DESCRIPTION = MetafieldIdFactory.valueOf("argocalDescription");
	public static final MetafieldId ARGOCAL_ID = MetafieldIdFactory.valueOf("argocalId");
	public static final MetafieldId ARGOCAL_IS_DEFAULT_CALENDAR = MetafieldIdFactory.valueOf("argocalIsDefaultCalendar");
}
