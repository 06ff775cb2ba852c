package com.talbero.framework;

/**
 * Identifies entities related to the {@code Announcement} package.
 */
public interface AnnouncementEntity {

    /**
     * Same strings as the table names in AnnouncementDbTable.
     */
    public static final String ANNOUNCEMENT = "Announcement";
    public static final String ANNOUNCEMENT_MAPPING = "AnnouncementMapping";
}
