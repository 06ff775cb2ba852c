package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Type of a localized resource. Each type knows the prefix and suffix its property keys carry, so
 * the type of a stored resource can be deduced from its key. Label types of metafields, navigation
 * nodes and menus are children of the type whose prefix they share.
 */
public class ResourceTypeEnum extends AtomizedEnum {
	public static final ResourceTypeEnum DEFAULT =
		new ResourceTypeEnum("DEFAULT", "atom.ResourceTypeEnum.DEFAULT.description", "atom.ResourceTypeEnum.DEFAULT.code", "", "", "", null, "", "");
	public static final ResourceTypeEnum METAFIELD =
		new ResourceTypeEnum("METAFIELD", "atom.ResourceTypeEnum.METAFIELD.description", "atom.ResourceTypeEnum.METAFIELD.code", "", "", "", null, "metafield.", "");
	public static final ResourceTypeEnum METAFIELD_LABEL_LONG =
		new ResourceTypeEnum("METAFIELD_LABEL_LONG", "atom.ResourceTypeEnum.METAFIELD_LABEL_LONG.description", "atom.ResourceTypeEnum.METAFIELD_LABEL_LONG.code", "", "", "", METAFIELD, "metafield.", ".label.long");
	public static final ResourceTypeEnum METAFIELD_LABEL_SHORT =
		new ResourceTypeEnum("METAFIELD_LABEL_SHORT", "atom.ResourceTypeEnum.METAFIELD_LABEL_SHORT.description", "atom.ResourceTypeEnum.METAFIELD_LABEL_SHORT.code", "", "", "", METAFIELD, "metafield.", ".label.short");
	public static final ResourceTypeEnum METAFIELD_LABEL_HELP =
		new ResourceTypeEnum("METAFIELD_LABEL_HELP", "atom.ResourceTypeEnum.METAFIELD_LABEL_HELP.description", "atom.ResourceTypeEnum.METAFIELD_LABEL_HELP.code", "", "", "", METAFIELD, "metafield.", ".label.help");
	public static final ResourceTypeEnum METAFIELD_LABEL_DESC =
		new ResourceTypeEnum("METAFIELD_LABEL_DESC", "atom.ResourceTypeEnum.METAFIELD_LABEL_DESC.description", "atom.ResourceTypeEnum.METAFIELD_LABEL_DESC.code", "", "", "", METAFIELD, "metafield.", ".label.desc");
	public static final ResourceTypeEnum ENTITY_NAME =
		new ResourceTypeEnum("ENTITY_NAME", "atom.ResourceTypeEnum.ENTITY_NAME.description", "atom.ResourceTypeEnum.ENTITY_NAME.code", "", "", "", null, "entity.", ".name");
	public static final ResourceTypeEnum ENTITY_PLURAL_NAME =
		new ResourceTypeEnum("ENTITY_PLURAL_NAME", "atom.ResourceTypeEnum.ENTITY_PLURAL_NAME.description", "atom.ResourceTypeEnum.ENTITY_PLURAL_NAME.code", "", "", "", null, "entity.", ".plural.name");
	/**
	 * Group label keys are "FIELD_GROUP_" followed by the upper-cased group id, the same keys a
	 * metafield group uses for its label.
	 */
	public static final ResourceTypeEnum GROUP_LABEL =
		new ResourceTypeEnum("GROUP_LABEL", "atom.ResourceTypeEnum.GROUP_LABEL.description", "atom.ResourceTypeEnum.GROUP_LABEL.code", "", "", "", null, "FIELD_GROUP_", "");
	public static final ResourceTypeEnum NODE =
		new ResourceTypeEnum("NODE", "atom.ResourceTypeEnum.NODE.description", "atom.ResourceTypeEnum.NODE.code", "", "", "", null, "node.", "");
	public static final ResourceTypeEnum NODE_TEXT =
		new ResourceTypeEnum("NODE_TEXT", "atom.ResourceTypeEnum.NODE_TEXT.description", "atom.ResourceTypeEnum.NODE_TEXT.code", "", "", "", NODE, "node.", ".text");
	public static final ResourceTypeEnum MENU =
		new ResourceTypeEnum("MENU", "atom.ResourceTypeEnum.MENU.description", "atom.ResourceTypeEnum.MENU.code", "", "", "", null, "menu.", "");
	public static final ResourceTypeEnum MENU_TEXT =
		new ResourceTypeEnum("MENU_TEXT", "atom.ResourceTypeEnum.MENU_TEXT.description", "atom.ResourceTypeEnum.MENU_TEXT.code", "", "", "", MENU, "menu.", ".text");

	private final ResourceTypeEnum _parentTypeEnum;
	private final List _childResourceTypes = new ArrayList();
	private final String _propertyPrefix;
	private final String _propertySuffix;

	public static ResourceTypeEnum getEnum(String inName) {
		return (ResourceTypeEnum) getEnum(ResourceTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(ResourceTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(ResourceTypeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(ResourceTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(ResourceTypeEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeResourceTypeEnum";
	}

	/**
	 * @return the type this one is a child of, or null for a top-level type
	 */
	public ResourceTypeEnum getParentTypeEnum() {
		return _parentTypeEnum;
	}

	/**
	 * @return the child types in declaration order; empty (never null) for a type without children
	 */
	public List getChildResourceTypes() {
		return Collections.unmodifiableList(_childResourceTypes);
	}

	public String getPropertyPrefix() {
		return _propertyPrefix;
	}

	public String getPropertySuffix() {
		return _propertySuffix;
	}

	/**
	 * @param inName the name between prefix and suffix, for example a field id or a group id
	 * @return the property key made of this type's prefix, the name and this type's suffix
	 */
	public PropertyKey getQualifiedPropertyKey(String inName) {
		return PropertyKeyFactory.valueOf(_propertyPrefix + inName + _propertySuffix);
	}

	protected ResourceTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		this(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, null, "", "");
	}

	protected ResourceTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
	String inForegroundColor, String inIconIdPath, ResourceTypeEnum inParentTypeEnum, String inPropertyPrefix, String inPropertySuffix) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
		_parentTypeEnum = inParentTypeEnum;
		_propertyPrefix = inPropertyPrefix;
		_propertySuffix = inPropertySuffix;
		if (inParentTypeEnum != null) {
			inParentTypeEnum._childResourceTypes.add(this);
		}
	}

}
