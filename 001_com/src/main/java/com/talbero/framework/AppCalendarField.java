/*
 * Declares typed ids for calendar event fields and calendar event type fields, each made once at
 * class load from a fixed string through MetafieldIdFactory.valueOf.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the Calendar entity metafields.
 */
public interface AppCalendarField {
	/**
	 * Event ids use the appcalevt prefix; OCCURR_DATE_START and RECURR_DATE_END differ in their
	 * middle word, so copy the strings exactly rather than deriving one from the other.
	 */
	public static final MetafieldId APPCALEVT_GKEY = MetafieldIdFactory.valueOf("appcalevtGkey");
	public static final MetafieldId APPCALEVT_NAME = MetafieldIdFactory.valueOf("appcalevtName");
	public static final MetafieldId APPCALEVT_DESCRIPTION = MetafieldIdFactory.valueOf("appcalevtDescription");
	public static final MetafieldId APPCALEVT_OCCURR_DATE_START = MetafieldIdFactory.valueOf("appcalevtOccurrDateStart");
	public static final MetafieldId APPCALEVT_RECURR_DATE_END = MetafieldIdFactory.valueOf("appcalevtRecurrDateEnd");
	public static final MetafieldId APPCALEVT_INTERVAL = MetafieldIdFactory.valueOf("appcalevtInterval");
	public static final MetafieldId APPCALEVT_SCOPE_LEVEL = MetafieldIdFactory.valueOf("appcalevtScopeLevel");
	public static final MetafieldId APPCALEVT_SCOPE_GKEY = MetafieldIdFactory.valueOf("appcalevtScopeGkey");
	public static final MetafieldId APPCALEVT_TYPE = MetafieldIdFactory.valueOf("appcalevtType");
	
	/**
	 * Event type ids use the longer appcalevttype prefix, so APPCALEVTTYPE_NAME is
	 * valueOf("appcalevttypeName").
	 */
	public static final MetafieldId APPCALEVTTYPE_GKEY = MetafieldIdFactory.valueOf("appcalevttypeGkey");
	public static final MetafieldId APPCALEVTTYPE_NAME = MetafieldIdFactory.valueOf("appcalevttypeName");
	public static final MetafieldId APPCALEVTTYPE_IS_PARTIAL_DAY_EVENT_TYPE = MetafieldIdFactory.valueOf("appcalevttypeIsPartialDayEventType");
	public static final MetafieldId APPCALEVTTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("appcalevttypeDescription");
	}
