/*
 * Adds setters to a platform component for its business name, enabled flag, description, subtype,
 * content, scope and the created and changed audit fields.
 */
package com.talbero.platform.business;

import java.util.Date;

/**
 * A platform component whose values can be set.
 */
public interface IPlatformComponentMutator extends IPlatformComponent {

	void setBusinessName(String inName);

	void setEnabled(boolean inEnabled);

	void setComponentDesc(String inDesc);

	void setComponentSubType(String inSubtype);

	void setComponentContent(String inContent);

	void setScope(String inScopeLevel, String inScopeDisplayName);

	void setAuditFields(Date inCreated, String inCreator, Date inChanged, String inChanger);
}
