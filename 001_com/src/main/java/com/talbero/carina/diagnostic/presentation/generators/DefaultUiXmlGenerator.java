/*
 * Builds XML text stubs for the UI definitions of one entity taken from the metafield dictionary:
 * a form, a table, and metafield label entries. Each public method looks up the entity entry and
 * writes fixed header markup. It then walks the entity's fields, dropping those that skipField
 * rejects, and appends one element per remaining field. Dynamic entities get a CUSTOM_ prefix on
 * form and table ids and a customization marker before the entity block. Foreign keys are resolved
 * to their related entity through the HiberCache field class, and that entity's business key,
 * given or guessed, supplies lov keys and column suffixes.
 */
package com.talbero.carina.diagnostic.presentation.generators;

import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldUtils;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HiberCache;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.type.Type;

public class DefaultUiXmlGenerator implements IUIXmlStubGenerator {

    /**
     * Written before the entity block only for dynamic entities, so it precedes the entity element
     * in both form and table stubs.
     */
    private static final String CUSTOMIZATION_CREATION_TYPE_CUSTOM_NEW = "<customization creationType=\"CUSTOM_NEW\"/> ";

    /**
     * Dynamic entities are named by their class name and all others by their entity name, so the
     * name element differs from the upper-cased name used in ids.
     */
    private String getEntityName(MetafieldEntity inEntity) {
        if(inEntity.isDynamic()) {
            return inEntity.getClassName();
        }
        return inEntity.getEntityName();
    }

    private void appendEntityName(MetafieldEntity inEntityEntry, StringBuffer inBuf) {
        if (inEntityEntry.isDynamic()) {
            inBuf.append(CUSTOMIZATION_CREATION_TYPE_CUSTOM_NEW);
        }
        inBuf.append("    <entity>\n" +
                "            <name>" +getEntityName(inEntityEntry) + "</name>\n" +
                "      </entity>\n");
    }

    @Override
    public String getFormVariformStub(EntityId inEntityName) {
        IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
        MetafieldEntity entityEntry = metafieldDictionary.getEntityEntry(inEntityName);
        // For example, entity name "Node" gives FORM_NODE, or CUSTOM_FORM_NODE for a dynamic
        // entity; getTableVariformStubs builds the same id for its crudCommand, so the two
        // formulas must stay in step.
        String formName = "FORM_" + entityEntry.getEntityName().toUpperCase();
        formName = appendCustomPrefix(entityEntry, formName);
        StringBuffer buf = new StringBuffer("<form id=\"" + formName + "\">\n");
        appendEntityName(entityEntry, buf);
        buf.append("<actionsAllowed>\n" +
                "    <actionMode action=\"create\" mode=\"editable\" />\n" +
                "    <actionMode action=\"update\" mode=\"editable\" />\n" +
                "    <actionMode action=\"delete\" mode=\"viewOnly\" />\n" +
                "</actionsAllowed>\n" + "\n");

        // The form walks the ordered getEntityFields list, while the table walks
        // getAllEntityFields.
        List<MetafieldId> fields = entityEntry.getEntityFields().getFields();
        for (MetafieldId field : fields) {
            Metafield metafield = metafieldDictionary.findMetafield(field);
            // skipField runs first because it rejects a null metafield, and every later line
            // dereferences it.
            if(skipField(metafield)) {
                continue;
            }
            // Audit fields are left out of the form entirely, whereas the table keeps them as
            // viewable columns.
            if(isAuditField(field.getFieldId())) {
                continue;
            }
            // Passing false means a form item never gets the related entity's business-key suffix,
            // only the optional parent-component prefix.
            String qualifiedField = getQualifedField(metafield, false);
            buf.append("   <item fieldId=\"" + qualifiedField);
            // Only custom foreign keys get an open item carrying a lov key and a search widget;
            // every other field becomes a self-closing item.
            if(metafield.isCustomField() && metafield.isForeignKey()) {
                buf.append("\">\n");
                String lovKey = getDefaultLovKey(metafield);
                buf.append("        <item-attribute type=\"lovKey\">" + lovKey + "</item-attribute>\n");
                buf.append("        <item-attribute type=\"widgetSubType\">search</item-attribute>\n");
                buf.append("    </item>\n\n");
            }
            else {
                buf.append("\"/>\n");
            }
        }
        buf.append("\n</form>\n");
        return buf.toString();
    }

    private String appendCustomPrefix(MetafieldEntity inEntityEntry, String inFormName) {
        if (inEntityEntry.isDynamic()) {
            return "CUSTOM_" + inFormName;
        }
        return inFormName;
    }

    /**
     * The related entity's "ui-default-lov" String attribute wins; otherwise its primary business
     * key is used, else a guessed one. For example, class com.a.Foo with key fooId gives
     * "entityDynamicLov?ENTITY=com.a.Foo,FIELD1=fooId". With no related entity, or no key, the
     * placeholder is returned.
     */
    private String getDefaultLovKey(Metafield inMetafield) {
        MetafieldEntity entity = getEntityFromRelation(inMetafield);
        if (entity != null) {
            Object attribute = entity.getAttribute("ui-default-lov");
            if(attribute != null && attribute instanceof String) {
                return (String)attribute;
            }
            String keyfield = null;
            if(entity.getPrimaryBusinessKey() != null) {
                keyfield = entity.getPrimaryBusinessKey().getFieldId();
            }
            else {
                keyfield = guessEntityBusinessKey(entity, inMetafield);
            }
            if (keyfield != null) {
                return "entityDynamicLov?ENTITY=" + entity.getClassName() + ",FIELD1=" + keyfield;
            }
        }
        // Placeholder text when no lov can be built for the related entity.
        return "put your lov here";
    }

    /**
     * Returns the first matching field in the set's iteration order, or null if none matches. For
     * a dynamic entity any String-valued field qualifies and is prefixed with the
     * custom-entity-fields id plus a dot. For other entities the field must also require
     * validation.
     */
    private String guessEntityBusinessKey(MetafieldEntity inEntity, Metafield inMetafield) {
        String keyfield = null;
        Set<MetafieldId> allEntityFields = inEntity.getAllEntityFields();
        for (MetafieldId id : allEntityFields) {
            Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(id);
            // Field ids with no dictionary entry are passed over rather than failing the search.
            if (metafield == null) {
                continue;
            }
            if (inEntity.isDynamic() && String.class.isAssignableFrom(metafield.getValueClass())) {
                keyfield =  DynamicExtensionConsts.CUSTOM_ENTITY_FIELDS.getFieldId() + "." + metafield.getFieldId();
                break;
            }
            if (metafield.isValidationRequired() && String.class.isAssignableFrom(metafield.getValueClass())) {
                //Assuming keyfield is a string
                keyfield = metafield.getFieldId();
                break;
            }
        }
        return keyfield;
    }

    /**
     * For Map-typed fields the Hibernate type name is used in place of the Java class name before
     * the dictionary lookup. Returns null when HiberCache knows no class for the field.
     */
    private MetafieldEntity getEntityFromRelation(Metafield inMetafield) {
        Class fieldClass = HiberCache.getFieldClass(inMetafield.getFieldId());
        if (fieldClass != null) {
            String className = fieldClass.getName();
            if (Map.class.isAssignableFrom(fieldClass)) {
                Type type = HiberCache.getFieldType(inMetafield.getFieldId());
                className = type.getName();
            }
            MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry((EntityIdFactory.valueOf(className)));
            return entityEntry;
        }

        return null;
    }

    /**
     * Plain suffix match, so "nodeCreated" and "lastChanged" both count as audit fields.
     */
    boolean isAuditField(String inFieldId) {
        return inFieldId.endsWith("Creator") || inFieldId.endsWith("Created") || inFieldId.endsWith("Changer") || inFieldId.endsWith("Changed");
    }

    /**
     * A null metafield means the id has no dictionary entry; rejecting it here lets callers
     * dereference the result afterwards.
     */
    private boolean skipField(Metafield inMetafield) {
        return inMetafield == null || inMetafield.isPrimaryKey() || inMetafield.isComponentType();
    }

    @Override
    public String getTableVariformStubs(EntityId inEntityName) {
        IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
        MetafieldEntity entityEntry = metafieldDictionary.getEntityEntry(inEntityName);
        // The result starts with this note text, so it is not a single well-formed XML document.
        StringBuffer buf = new StringBuffer("This template is generated for convinience but it is expected you" +
                "review and modify the end variform. \n\n");
        String entityCapName = entityEntry.getEntityName().toUpperCase();
        String tableName = "TABLE_" + entityCapName;
        tableName = appendCustomPrefix(entityEntry, tableName);
        buf.append("<table id=\"" + tableName + "\">\n");
        buf.append(" <title> </title>\n");

        appendEntityName(entityEntry, buf);
        buf.append("  <tableActions>\n" +
                "    <tableActionMode action=\"update\" mode=\"allow\" />\n" +
                "    <tableActionMode action=\"create\" mode=\"allow\" />\n" +
                "    <tableActionMode action=\"delete\" mode=\"allow\" />\n" +
                "   </tableActions>\n\n");
        // Rebuilt with the same formula as the form id so that the crud command points at the
        // generated form.
        String formName = appendCustomPrefix(entityEntry, "FORM_" + entityCapName);
        buf.append(" <crudCommand variformId=\"" + formName + "\"/>\n\n");

        Set<MetafieldId> fields = entityEntry.getAllEntityFields();
        for (MetafieldId field : fields) {
            Metafield metafield = metafieldDictionary.findMetafield(field);
            if (skipField(metafield)) {
                continue;
            }
            // Array-valued fields (Serializable[] or byte[]) get no column.
            if(Serializable[].class.isAssignableFrom(metafield.getValueClass()) || (byte[].class.isAssignableFrom(metafield.getValueClass()))) {
                continue;
            }
            // Passing true makes foreign-key columns reach into the related entity. For example,
            // field "owner" whose entity has business key "name" becomes "owner.name".
            String qualifiedField = getQualifedField(metafield, true);
            buf.append("   <column fieldId=\"" + qualifiedField + "\"");
            // Audit fields stay in the table but are marked viewable.
            if(isAuditField(field.getFieldId()))  {
                buf.append(" display=\"viewable\"");
            }
            buf.append("/>\n");
        }
        buf.append("\n</table>\n");
        return buf.toString();
    }

    /**
     * A custom field "f" with parent component "c" becomes "c.f". With inAddBusinessKey set and a
     * foreign key whose entity has business key "name", it becomes "c.f.name". If no business key
     * is known or guessed, no suffix is added.
     */
    String getQualifedField(Metafield inMetafield, boolean inAddBusinessKey) {
        String qualifiedField = inMetafield.getFieldId();
        if (inMetafield.isCustomField() && inMetafield.getParentComponent() != null) {
            qualifiedField = inMetafield.getParentComponent().getFieldId() + '.' + qualifiedField;
        }
        if(inMetafield.isForeignKey() && inAddBusinessKey) {
            MetafieldEntity entityEntry = getEntityFromRelation(inMetafield);
            if(entityEntry != null) {
                if(entityEntry.getPrimaryBusinessKey() != null) {
                    qualifiedField += ("." + entityEntry.getPrimaryBusinessKey().getFieldId());
                }
                else {
                    String businessKey = guessEntityBusinessKey(entityEntry, inMetafield);
                    if (StringUtils.isNotEmpty(businessKey)) {
                        qualifiedField += ("." + businessKey);
                    }
                }
            }
        }
        return qualifiedField;
    }

    @Override
    public String getMetafieldStubs(EntityId inEntityName) {
        IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
        MetafieldEntity entityEntry = metafieldDictionary.getEntityEntry(inEntityName);
        StringBuilder buf = new StringBuilder();
        List<MetafieldId> fields = entityEntry.getEntityFields().getFields();
        for (MetafieldId field : fields) {
            Metafield metafield = metafieldDictionary.findMetafield(field);
            if(skipField(metafield)) {
                continue;
            }
            // Custom fields get no metafield stub; only the entity's own non-key, non-component
            // fields do.
            if(metafield.isCustomField()) {
                continue;
            }
            String id = field.getFieldId();
            buf.append("<metafield id=\"" + id);
            buf.append("\">");
            // The same derived name fills both the long and the short label.
            String mid =  MetafieldUtils.getReasonableNameFromId(id);
            buf.append("\n    <labels>\n" +
                    "               <label-long>" + mid + "</label-long>\n" +
                    "               <label-short>" + mid+ "</label-short>\n" +
                    "    </labels>");
            buf.append("\n</metafield>\n\n");
        }
        return buf.toString();
    }
}
