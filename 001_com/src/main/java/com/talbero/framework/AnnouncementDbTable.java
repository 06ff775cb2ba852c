package com.talbero.framework;

/**
 *
 * Identifies tables related to the {@code Announcement} Package
 */
public interface AnnouncementDbTable {

    /**
     * Values equal the entity names in AnnouncementEntity; keep both in step.
     */
    public static final String FRM_ANNOUNCEMENT = "Announcement";
    public static final String FRM_ANNOUNCEMENTS_MAPPING = "AnnouncementMapping";
}
