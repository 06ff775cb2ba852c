/*
 * Declares metafield ids for the services screens, grouped by the prefixes AHI, NOTICE and RS.
 * Each id is made once by MetafieldIdFactory.valueOf.
 */
package com.talbero.services.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * A set of metafields for services specific Gui Elements.
 */
public interface ServicesGuiMetafield {

    /**
     * Each id's string is its constant's name in camel case, for example ahiCurrentLoggerLevel for
     * AHI_CURRENT_LOGGER_LEVEL. A rename must change both.
     */
    public static final MetafieldId AHI_CURRENT_LOGGER_LEVEL = MetafieldIdFactory.valueOf("ahiCurrentLoggerLevel");
    public static final MetafieldId AHI_ENABLED = MetafieldIdFactory.valueOf("ahiEnabled");
    public static final MetafieldId AHI_EVENT_THROTTLE = MetafieldIdFactory.valueOf("ahiEventThrottle");
    public static final MetafieldId AHI_FULL_LOGGER_NAME = MetafieldIdFactory.valueOf("ahiFullLoggerName");
    public static final MetafieldId AHI_LOGGER_LEVEL = MetafieldIdFactory.valueOf("ahiLoggerLevel");
    public static final MetafieldId AHI_MBEAN_ATTR_TYPE = MetafieldIdFactory.valueOf("ahiMbeanAttrType");
    /**
     * The NOTICE ids cover what a notice applies to (class and natural id), its container, two
     * event types, a description and an email address.
     */
    public static final MetafieldId NOTICE_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("noticeAppliedToClass");
    public static final MetafieldId NOTICE_APPLIED_TO_NATURAL_ID = MetafieldIdFactory.valueOf("noticeAppliedToNaturalId");
    public static final MetafieldId NOTICE_CONTAINER_ID = MetafieldIdFactory.valueOf("noticeContainerId");
    public static final MetafieldId NOTICE_CTR_EVENT_TYPE = MetafieldIdFactory.valueOf("noticeCtrEventType");
    public static final MetafieldId NOTICE_DESCRIPTION = MetafieldIdFactory.valueOf("noticeDescription");
    public static final MetafieldId NOTICE_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("noticeEmailAddress");
    public static final MetafieldId NOTICE_EVENT_TYPE = MetafieldIdFactory.valueOf("noticeEventType");
    /**
     * The RS ids pair one event type with a list of related service event types.
     */
    public static final MetafieldId RS_EVENT_TYPE = MetafieldIdFactory.valueOf("rsEventType");
    public static final MetafieldId RS_RELATED_SERVICE_EVENT_TYPES_LIST = MetafieldIdFactory.valueOf("rsRelatedServiceEventTypesList");
}

