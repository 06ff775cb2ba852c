package com.talbero.platform.business;

import com.talbero.framework.util.ValueHolder;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import java.io.Serializable;
import java.util.Date;

/**
 * Operations of this component.
 */
public interface IPlatformComponentMutator {

	String getTypeId();

	CustomizationComponentContentTypeEnum getComponentContentType();

	String getEntityName();

	Serializable getPrimaryKey();

	void setBusinessName(String inName);

	String getComponentBusinessName();

	String getComponentDesc();

	boolean isEnabled();

	void setEnabled(boolean inEnabled);

	String getComponentSubType();

	void setComponentDesc(String inDesc);

	void setComponentSubType(String inSubtype);

	String getComponentContent();

	void setComponentContent(String inContent);

	void setScope(String inScopeLevel, String inScopeDisplayName);

	int getScopeLevel();

	String getScopeId();

	void setAuditFields(Date inCreated, String inCreator, Date inChanged, String inChanger);

	Date getCreated();

	String getCreator();

	Date getChanged();

	String getChanger();

	ValueHolder getValueHolder();
}

