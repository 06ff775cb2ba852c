package com.talbero.carina.announcement.business;

/**
 * One target an announcement is applied on (for example a user role or an application).
 */
public class AnnouncementMapping extends AnnouncementMappingHbr {

	@Override
	public String toString() {
		return "AnnouncementMapping[" + getAnncmntAppliedOn() + "]";
	}
}
