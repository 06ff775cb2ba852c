/*
 * Builds Hibernate mapping XML text for a modification entity by filling placeholders in a
 * template and inserting one mapping element per enabled field just before the closing
 * dynamic-component tag. The public generateHbm picks the custom or system variant from the
 * entity's runtime class. Both variants share generateComponentChildren, which queries the
 * entity's enabled ModificationField rows and renders each as an XML element. Templates are read
 * once in the constructor, so an existing instance keeps the template text it loaded then.
 */
package com.talbero.extension.model.business.hbm;

import com.talbero.extension.model.business.modificationregistry.CustomModificationEntity;
import com.talbero.extension.model.business.modificationregistry.ModificationEntity;
import com.talbero.extension.model.business.modificationregistry.ModificationField;
import com.talbero.extension.model.business.modificationregistry.ModificationFieldVersion;
import com.talbero.extension.model.business.modificationregistry.SystemModificationEntity;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.business.atoms.ExtensionFieldTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.io.ResourceUtils;

import java.util.List;

import org.dom4j.Element;
import org.dom4j.dom.DOMElement;

public class DefaultHbmGenerator implements IHbmGenerator {

	String _customEntityTemplateLocation;
	String _systemEntityTemplateLocation;
	/**
	 * Template text kept for reuse: String.replace returns a new string, so each call fills
	 * placeholders on a copy and the stored template keeps its markers.
	 */
	String _customEntityTemplate;
	String _systemEntityTemplate;

	public DefaultHbmGenerator(String inCustomEntityTemplateLocation, String inSystemEntityTemplateLocation) {
		super();
		this._customEntityTemplateLocation = inCustomEntityTemplateLocation;
		this._systemEntityTemplateLocation = inSystemEntityTemplateLocation;

		_customEntityTemplate = ResourceUtils.loadResourceAsString(inCustomEntityTemplateLocation);
		_systemEntityTemplate = ResourceUtils.loadResourceAsString(inSystemEntityTemplateLocation);
	}

	@Override
	public String generateHbm(ModificationEntity inEntity) {
		// Only these two subtypes produce a mapping; any other ModificationEntity yields null.
		if (inEntity instanceof CustomModificationEntity) {
			return generateHbm((CustomModificationEntity) inEntity);
		} else if (inEntity instanceof SystemModificationEntity) {
			return generateHbm((SystemModificationEntity) inEntity);
		}
		return null;
	}

	protected String generateHbm(CustomModificationEntity inEntity) {
		// Every occurrence of each marker is replaced, so a template may use %ENTITY_NAME% in
		// several places and all of them get the entity name.
		String convert = _customEntityTemplate
				.replace(ENTITY_NAME,
						inEntity.getMextmeEntityName())
				.replace(TABLE_NAME, inEntity.getMextceTableName())
				.replace(ENTITY_ALIAS, inEntity.getMextceAlias());
		StringBuilder buf = generateComponentChildren(inEntity);
		// The generated children plus a newline go in front of the closing tag, which stays in
		// place; if the template held that tag twice, the children would be inserted before each
		// one.
		String finalHbm = convert.replace(END_DYNAMIC_COMPONENT, buf + "\n"
				+ END_DYNAMIC_COMPONENT);

		return finalHbm;
	}

	private StringBuilder generateComponentChildren(
			ModificationEntity inEntity) {
		// Two predicates narrow the fields to those whose parent key equals this entity's primary
		// key and whose enabled flag is true, so disabled fields are left out of the mapping.
		DomainQuery dq = QueryUtils.createDomainQuery("ModificationField");
		dq.addDqPredicate(PredicateFactory.eq(
				ExtensionDataModelField.MEXTMF_PARENT_ENTITY,
				inEntity.getPrimaryKey()));
		dq.addDqPredicate(PredicateFactory.eq(
				ExtensionDataModelField.MEXTMF_ENABLED, Boolean.TRUE));

		List entities = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

		StringBuilder buf = new StringBuilder();
		for (Object e : entities) {
			ModificationField field = (ModificationField) e;
			ExtensionFieldTypeEnum fieldType = field.getMextmfFieldType();
			ModificationFieldVersion currentVersion = field.getMextmfModificationCurrentVersion();
			// Simple types become a property whose Hibernate type comes from the enum; length is
			// added only when the current version has one, so a null length leaves the attribute
			// out.
			if (fieldType.isSimpleType()) {
				Element element = new DOMElement("property");
				element.addAttribute("name", field.getMextmfFieldId());
				element.addAttribute("column", currentVersion.getMextmfvColumnName());
				element.addAttribute("type", fieldType.getHibernateMappingType());
				if (currentVersion.getMextmfvColumnLength() != null) {
					element.addAttribute("length", currentVersion.getMextmfvColumnLength().toString());
				}
				buf.append("\n"
						+ "              "
						+ element.asXML());
			} else if(fieldType.isAtomizedEnum()) {
				Element element = new DOMElement("property");
				element.addAttribute("name", field.getMextmfFieldId());
				element.addAttribute("column", currentVersion.getMextmfvColumnName());
				element.addAttribute("type", field.getMextmfFieldIdClassName());

				buf.append("\n"
						+ "              "
						+ element.asXML());
			} else if(fieldType.MANY_TO_ONE.equals(fieldType)) {
				// For many-to-one the element name is the enum's name, and the stored class name
				// becomes the target entity-name, loaded lazily through a proxy.
				Element element = new DOMElement(fieldType.getName());
				element.addAttribute("name", field.getMextmfFieldId());
				element.addAttribute("column", currentVersion.getMextmfvColumnName());
				element.addAttribute("entity-name", field.getMextmfFieldIdClassName());
				element.addAttribute("entity-name", field.getMextmfFieldIdClassName());
				element.addAttribute("lazy", "proxy");

				buf.append("\n"
						+ "              "
						+ element.asXML());
			}

			// Checked after the element chain, so a one-to-one field aborts the whole generation
			// with a failure rather than being skipped.
			if (fieldType.ONE_TO_ONE.equals(fieldType)) {
				throw BizFailure.createProgrammingFailure("One-to-one field not yet supported!");
			}

			// Appended for every field, including types that produced no element, so the output
			// may contain blank lines.
			buf.append("\n");

		}
		return buf;
	}

	protected String generateHbm(SystemModificationEntity inEntity) {
		// The system template gets the class name and the dynamic component's field id; table name
		// and alias are filled only for custom entities.
		String convert = _systemEntityTemplate
				.replace(CLASS_NAME,
						inEntity.getMextmeEntityName())
			   .replace(SYSTEM_ENTITY_DYNAMIC_COMPONENT_NAME,inEntity.getMextmeComponentFieldId());
		StringBuilder buf = generateComponentChildren(inEntity);
		String finalHbm = convert.replace(END_DYNAMIC_COMPONENT, buf + "\n"
				+ END_DYNAMIC_COMPONENT);

		return finalHbm;
	}

	/**
	 * Markers matched literally inside the template text.
	 */
	public static String CLASS_NAME = "%CLASS_NAME%";
	public static String ENTITY_NAME = "%ENTITY_NAME%";
	public static String ENTITY_ALIAS = "%ENTITY_ALIAS%";
	public static String ENTITY_GKEY_COLUMN = "%ENTITY_GKEY_COLUMN%";
	public static String ENTITY_GKEY = "%ENTITY_GKEY%";
	public static String TABLE_NAME = "%TABLE_NAME%";
	public static String SYSTEM_ENTITY_DYNAMIC_COMPONENT_NAME ="%SYSTEM_ENTITY_DYNAMIC_COMPONENT_NAME%";
	/**
	 * Closing tag of the dynamic component, used as the anchor where generated field elements are
	 * inserted.
	 */
	private static final String END_DYNAMIC_COMPONENT = "</dynamic-component>";

}
