/*
 * Joins the entity command and the argument-less command into one ui command. Its label, title,
 * icon, destination, selected primary keys, parent and further settings are read and written as
 * keyed attributes.
 */
package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.view.IconId;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A ui command configured by attributes.
 */
public interface IBaseCommand extends IEntityCommand, ICommand {

	Object getAttribute(String inKey);

	String getLabel();

	boolean containsAttribute(String inKey);

	void setAttribute(String inKey, Object inValue);

	String getUserAction();

	/**
	 * The implementations in this code merge the arguments into the attributes first, unless the
	 * map passed is the attribute map itself.
	 */
	Object execute(Map<String, Object> inArguments);

	void setUserAction(String inUserAction);

	String getTitle();

	String getId();

	void setDestination(DestinationEnum inDestination);

	String getIconId();

	void setSource(List<Serializable> inSources);

	void setParent(Object inParent);

	/**
	 * ShowSSOUrlCommand returns null here when nothing can be shown, so callers must accept a null
	 * component.
	 */
	Object createComponents(Map<String, Object> inAttributes);

	boolean isEnabled();

	Map<String, Object> getAttributes();

	void initAttributes(Map<String, Object> inAttributes);

	Object getParent();

	void setTitle(String inTitle);

	void setLabel(String inLabel);

	List<Serializable> getSource();

	IconId getIcon();

	DestinationEnum getDestination();

	void setIconId(String inIcon);

	/**
	 * RecoverObsoleteablesBaseCommand reads the length of this array without a null check.
	 */
	Serializable[] getSourceAsArray();

	void setAttributes(Map<String, Object> inAttributes);

	void mergeAttributesWithoutReplacing(Map<String, Object> inAttributes);

	RequestContext getRequestContext();

	void mergeAttributes(Map<String, Object> inAttributes);

	void setId(String inId);

	void setIcon(IconId inIcon);
}
