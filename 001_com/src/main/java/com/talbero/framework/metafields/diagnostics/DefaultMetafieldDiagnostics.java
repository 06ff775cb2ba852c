/*
 * Builds ValueObject records that describe a Metafield for diagnostic display.
 * getStandardAttributes and getFullDiagnosticAttributes each create a record and pass it to
 * addStandardFields. That method writes the id, label keys, importance, size and validation
 * limits, groups, custom flag, measured units and mapping links. The full variant then adds the
 * value class, widget type, scope, instance identity, database column and the Hibernate
 * persistence class and type. Each field is written unconditionally, with null or an empty string
 * when the source is absent. The class keeps no state, so calls do not depend on one another.
 */
package com.talbero.framework.metafields.diagnostics;

import com.talbero.carina.diagnostic.persistence.PersistenceDiagnosticUtils;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.metafields.groups.IMetafieldGroup;
import com.talbero.framework.metafields.groups.IMetafieldGroups;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.IScoped;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.hibernate.mapping.Column;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Value;
import org.springframework.util.StringUtils;

/**
 * Has no fields, so one instance can serve any number of calls. setLabel is protected so
 * subclasses can change how label keys are stored.
 */
public class DefaultMetafieldDiagnostics implements IMetafieldDiagnostics {
    /*
     * (non-Javadoc)
     * @see com.talbero.framework.metafields.diagnostics.IMetafieldDiagnostics#getStandardAttributes(com.talbero.framework.util.internationalization.ITranslationContext, com.talbero.framework.metafields.Metafield)
     */
    @Override
    public ValueObject getStandardAttributes(ITranslationContext inTranslationContext, Metafield inMetafield) {

        // The entity name "Metafield" marks the standard record, as opposed to the
        // "ScopedMetafield" record built by getFullDiagnosticAttributes.
        ValueObject vao = new ValueObject("Metafield");
        addStandardFields(inTranslationContext, inMetafield, vao);
        return vao;
    }

    /**
     * returns a ValueObject for the requested Metafield Helper function for
     * getStandardAttributes and getFullDiagnosticAttributes
     * @param inRequestContext - the context
     * @param inMetafield - the meta field to inspect
     * @param inVao - a standard Value Object to work over
     * @return a ValueObject
     */
    private ValueObject addStandardFields(ITranslationContext inRequestContext, Metafield inMetafield, ValueObject inVao) {
        MetafieldId fieldId = inMetafield.getMetafieldId();
        // Both the primary key and MFDO_ID use fieldId.toString(), so the record is keyed by the
        // metafield id.
        inVao.setEntityPrimaryKey(fieldId.toString());
        inVao.setFieldValue(FrameworkBizMetafield.MFDO_ID, fieldId.toString());
        MessageTranslator translator = inRequestContext.getMessageTranslator();
        // setLabel stores the PropertyKey itself, not translated text. The translator only decides
        // between storing the key and storing null.
        setLabel(translator, inMetafield.getLongLabelKey(), FrameworkBizMetafield.METAFIELD_LONG_NAME, inVao);
        setLabel(translator, inMetafield.getShortLabelKey(), FrameworkBizMetafield.METAFIELD_SHORT_NAME, inVao);
        setLabel(translator, inMetafield.getHelpKey(), FrameworkBizMetafield.MFDO_HELP_LABEL, inVao);
        // The same help key is written under two field ids, MFDO_HELP_LABEL and
        // METAFIELD_HELP_LABEL.
        setLabel(translator, inMetafield.getHelpKey(), FrameworkBizMetafield.METAFIELD_HELP_LABEL, inVao);
        // getImportance() is dereferenced here without a check, so the metafield must supply an
        // importance. The description key goes through setLabel, while the raw enum is stored
        // separately just below.
        setLabel(translator, inMetafield.getImportance().getDescriptionPropertyKey(), FrameworkBizMetafield.METAFIELD_IMPORTANCE, inVao);
        FieldImportanceEnum fi = inMetafield.getImportance();
        inVao.setFieldValue(FrameworkBizMetafield.MFDO_IMPORTANCE, fi);

        // A positive size becomes its decimal text, e.g. 255 gives "255". A size of zero or less
        // gives "".
        String fieldLength = inMetafield.getDbSize() > 0 ? String.valueOf(inMetafield.getDbSize()) : "";
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_DB_CHAR_LENGTH, fieldLength);

        ValidationEntry validationEntry = inMetafield.getValidationEntry();
        String maxLength = null;
        String minLength = null;
        String validation = null;
        if (validationEntry != null) {
            // -1 means the limit is unset and becomes null. E.g. max 40 and min -1 give "40" and
            // null. With no ValidationEntry, all three values stay null.
            maxLength = validationEntry.getMaxLength() != -1 ? String.valueOf(validationEntry.getMaxLength()) : null;
            minLength = validationEntry.getMinLength() != -1 ? String.valueOf(validationEntry.getMinLength()) : null;
            validation = validationEntry.toString();
        }
        inVao.setFieldValue(ConfigSettingField.MFDO_MAX_CHARS, maxLength);
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_MIN_LENGTH, minLength);
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_VALIDATION_ENTRY, validation);

        String groupId = null;
        IMetafieldGroups metafieldGroups = inMetafield.getGroups();
        if (metafieldGroups != null) {
            // Each group is written as "id(category) " with a trailing space. Two groups A in
            // category X and B in category Y give "A(X) B(Y)  default=" followed by the default
            // group's id; the double space comes from the trailing space plus the suffix's leading
            // space.
            StringBuilder groupbuf = new StringBuilder();
            List<IMetafieldGroup> groupList = metafieldGroups.getGroups();
            for (IMetafieldGroup group : groupList) {
                groupbuf.append(group.getGroupId()).append("(").append(group.getGroupCategory()).append(") ");
            }
            // The default suffix is added only when there is more than one group. A single group
            // gives just "A(X) ", and an empty list gives "".
            if (groupList.size() > 1) {
                groupbuf.append(" default=").append(metafieldGroups.getDefaultGroup().getGroupId());
            }
            groupId = groupbuf.toString();
        }

        // groupId is still null only when there are no groups; this turns that case into "".
        groupId = metafieldGroups == null ? "" : groupId;
        inVao.setFieldValue(ConfigSettingField.MFDO_GROUP_ID, groupId);

        String customField = "";
        if (inMetafield.isCustomField()) {
            //there is no 'false' value for this flag; non-custom fields are left empty instead of 'N'
            customField = "Y";
        }
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_CUSTOM_FIELD_FLAG, customField);
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_CREATION_TYPE, inMetafield.getFieldCreationType());
        // The secured flag is stored as the boolean the metafield returns, not as "Y" or empty
        // like the custom flag.
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_IS_SECURED, inMetafield.isSecured());

        extractMeasuredFields(inMetafield, inVao);

        MetafieldIdList mappedByList = inMetafield.getMappedByFields();
        String mappedBy = "";
        if (mappedByList != null) {
            // The mapped-by fields are joined in their qualified string form with commas. A null
            // list leaves "".
            mappedBy = StringUtils.arrayToCommaDelimitedString(mappedByList.asQualifiedStringArray());
        }
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_MAPPED_BY, mappedBy);

        String mappedFrom = "";
        // The mapped-from value is the mapped entry's field id, or "" when there is no mapped
        // entry.
        if (inMetafield.getMappedEntry() != null) {
            mappedFrom = inMetafield.getMappedEntry().getFieldId();
        }
        inVao.setFieldValue(FrameworkBizMetafield.METAFIELD_MAPPED_ENTRY, mappedFrom);
        return inVao;
    }

    /**
     * Writes both unit fields on every call, and both are null when the metafield has no Measured
     * entry. Because the keys are always written, the record always carries them.
     */
    private void extractMeasuredFields(Metafield inMetafield, ValueObject inOutVao) {
        Measured measured = inMetafield.getMeasured();
        if (measured != null) {
            inOutVao.setFieldValue(FrameworkBizMetafield.METAFIELD_MEASURED_DATA_UNIT, measured.getDataUnit());
            inOutVao.setFieldValue(FrameworkBizMetafield.METAFIELD_MEASURED_USER_UNIT, measured.getUserUnit());
        } else {
            inOutVao.setFieldValue(FrameworkBizMetafield.METAFIELD_MEASURED_DATA_UNIT, null);
            inOutVao.setFieldValue(FrameworkBizMetafield.METAFIELD_MEASURED_USER_UNIT, null);
        }
    }

    /**
     * Stores the key when the translator has a message for it, and null otherwise, so a key with
     * no message never reaches the record.
     */
    protected void setLabel(MessageTranslator inTranslator, PropertyKey inPropertyKey, MetafieldId inFieldId, ValueObject inVao) {
        if (!inTranslator.isMessageAvailable(inPropertyKey)) {
            inVao.setFieldValue(inFieldId, null);
        } else {
            inVao.setFieldValue(inFieldId, inPropertyKey);
        }
    }


    /*
     * (non-Javadoc)
     * @see com.talbero.framework.metafields.diagnostics.IMetafieldDiagnostics#getFullDiagnosticAttributes(com.talbero.framework.util.internationalization.ITranslationContext, com.talbero.framework.metafields.Metafield)
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public ValueObject getFullDiagnosticAttributes(ITranslationContext inTranslationContext, Metafield inMetafield) {

        // Starts from every field addStandardFields writes, then adds the fields below under the
        // "ScopedMetafield" entity name.
        ValueObject vao = new ValueObject("ScopedMetafield");
        addStandardFields(inTranslationContext, inMetafield, vao);

        String valueClassStr = convertValueClassForUI(inMetafield.getValueClass());
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_VALUE_CLASS, valueClassStr);
        vao.setFieldValue(FrameworkBizMetafield.ENTITY_NAME, inMetafield.getEntityName());

        String widgetTypeStr = "";
        GuiWidgetEntry guiWidget = inMetafield.getGuiWidget();
        // The widget type is read only when a widget entry exists. Without a widget or a type, the
        // value stays "".
        GuiWidgetType widgetType = guiWidget != null ? guiWidget.getType() : null;
        if (guiWidget != null && widgetType != null) {
            widgetTypeStr = widgetType.getName();
            // For an LOV widget that has a LOV key, the key is appended as "<type name>:<lov
            // key>". Other widget types keep the plain type name.
            if (GuiWidgetType.LOV.equals(widgetType) && guiWidget.getLovKey() != null) {
                widgetTypeStr = widgetTypeStr + ":" + guiWidget.getLovKey();
            }
        }
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_WIDGET_TYPE, widgetTypeStr);

        String widgetSubTypeStr = "";
        if (guiWidget != null && guiWidget.getSubType() != null) {
            widgetSubTypeStr = guiWidget.getSubType().getName();
        }
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_WIDGET_SUB_TYPE, widgetSubTypeStr);
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_MERGE_HISTORY, inMetafield.getDebugMergeHistory());
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_IS_COMPONENT, Boolean.valueOf(inMetafield.isComponentType()));
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_PARENT_COMPONENT, inMetafield.getParentComponent());

        String scopeStr = "";
        // Only IScoped metafields have scope coordinates; the value is "" for all others.
        if (inMetafield instanceof IScoped) {
            scopeStr = ((IScoped) inMetafield).getScopeCoordinates().toString();
        }
        // The class name and identity hash, e.g. "<class name>@<identity hash>", tell apart
        // distinct instances for the same field id, since the identity hash ignores any equals or
        // hashCode override.
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_OBJECT_ID, inMetafield.getClass().getName() + "@" + System.identityHashCode(inMetafield));
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_SCOPE, scopeStr);

        String columnName = null;
        // The column lookup runs only when the metafield has an entity name and a mapping property
        // with a value exists. Otherwise the column name stays null.
        if (inMetafield.getEntityName() != null) {
            Property property = PersistenceDiagnosticUtils.getMappingProperty(inMetafield.getMetafieldId());
            if (property != null && property.getValue() != null) {
                Value value = property.getValue();
                Iterator iterator = value.getColumnIterator();
                // use the first mapped column
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    // Elements that are not Column are skipped, and the loop stops at the first
                    // Column found, so a property with several columns reports only its first.
                    if (element instanceof Column) {
                        Column col = (Column) element;
                        columnName = col.getName();
                        break;
                    }
                }
            }
        }
        vao.setFieldValue(FrameworkBizMetafield.METAFIELD_DATABASE_COLUMN_NAME, columnName);

        // HiberCache supplies the field's persistence class and Hibernate Type. convertClassForUI
        // turns a Class into its name, any other object into its runtime class name, and null into
        // null.
        vao.setFieldValue(DiagnosticBizMetafield.PERSISTENCE_CLASS, convertClassForUI(HiberCache.getFieldClass(inMetafield.getFieldId())));
        vao.setFieldValue(DiagnosticBizMetafield.PERSISTENCE_TYPE, convertClassForUI(HiberCache.getFieldType(inMetafield.getFieldId())));

        return vao;
    }

    /**
     * sets the value class
     * @param inValueClass - class to retrieve
     * @return - a string representation of the class
     */
    private String convertValueClassForUI(Class inValueClass) {
        // A null value class gives "".
        String valueClassStr = "";
        if (inValueClass != null) {
            // Each test asks whether the value class is the listed class or one of its supertypes,
            // and the first match wins, so the order of the tests decides the label. E.g.
            // Long.class fails the String test and gets "Long". Integer.class matches none of the
            // tests and falls through to "java.lang.Integer".
            if (inValueClass.isAssignableFrom(String.class)) {
                valueClassStr = "String";
            } else if (inValueClass.isAssignableFrom(Long.class)) {
                valueClassStr = "Long";
            } else if (inValueClass.isAssignableFrom(Serializable[].class)) {
                valueClassStr = "Serializable[]";
            } else if (inValueClass.isAssignableFrom(ValueHolder[].class)) {
                valueClassStr = "ValueHolder[]";
            } else if (inValueClass.isAssignableFrom(byte[].class)) {
                valueClassStr = "byte[]";
            } else {
                valueClassStr = inValueClass.getName();
            }
        }
        return valueClassStr;
    }

    /**
     * fetches the object class
     * @param inObject - object to fetch
     * @return - string value of the class
     */
    private String convertClassForUI(Object inObject) {
        // A Class argument is reported by its own name, not as "java.lang.Class", which is what
        // getClass() would give for it.
        if (inObject != null) {
            if (inObject instanceof java.lang.Class) {
                return ((Class) inObject).getName();
            }
            return inObject.getClass().getName();
        }
        return null;
    }

}
