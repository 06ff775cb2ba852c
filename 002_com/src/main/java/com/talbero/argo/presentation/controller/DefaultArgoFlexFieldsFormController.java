/*
 * Base form controller that loads an entity's custom (flex) field values and splits them into
 * holders per field group, so each form shows only the flex fields of its group. initForm resolves
 * the entity key first and then loads the values from the database. The values are grouped by the
 * subclass's getGroupSet, and includeField then checks each form field against the holder for
 * getGroupKey. refreshFlexFields later swaps in fresh values while keeping the same fields in each
 * holder.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 *  Implementation of a formcontroller that handles the boilerplate for displaying
 *  flex fields in a form.
 */
public abstract class DefaultArgoFlexFieldsFormController extends FormController {

    /**
     * Set only by the single-key setFlexFieldsByGroup. Once it is non-null, refreshFlexFields
     * updates it and ignores the per-group map.
     */
    protected ValueHolder _flexFields;
    /**
     * One holder per group key, built by the set-based setFlexFieldsByGroup. includeField reads
     * it.
     */
    protected Map<PropertyKey, ValueHolder> _flexFieldsByGroup;
    /**
     * Resolved in initForm. It must be set before getAllFlexFieldsFromDB, which returns null while
     * it is null.
     */
    protected Serializable _entityPrimaryKey;

    /**
     * Override this to handle flex field visibility for FieldChanges
     * @param inFieldUsage the field that ...
     * @return true, if we want the field included on the form
     */
    //=======================================================
    @Override
    protected boolean includeField(final FieldUsage inFieldUsage) {
        // Reloads the entity's flex fields from the database on every call, then looks for the
        // form field among them.
        final MetafieldIdList list = getAllFlexFieldsFromDB().getFields();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MetafieldId id = (MetafieldId) iterator.next();
            if(id.equals(inFieldUsage.getMetafieldId())) {
                // A flex field is shown only if the holder for this form's group key exists and
                // contains it. Fields that are not flex fields go to the default rule.
                return _flexFieldsByGroup != null
                        && _flexFieldsByGroup.get(getGroupKey()) != null
                        && _flexFieldsByGroup.get(getGroupKey()).isFieldPresent(id);
            }
        }
        return super.includeField(inFieldUsage);
    }

    /**
     * Retrieve the Group set propertyKey.
     *
     * @return the group set propertyKey
     */
    public abstract Set<PropertyKey> getGroupSet();

    /**
     * Retrieve the Group propertyKey.
     *
     * @return the Group propertyKey
     */
    public abstract PropertyKey getGroupKey();

    /**
     * The order matters: the key is stored first so that the database load can use it. With a null
     * key each group gets an empty holder, and the method returns false without calling
     * super.initForm.
     */
    @Override
    public boolean initForm() {
        _entityPrimaryKey = getEntityPrimaryKey();
        setFlexFieldsByGroup(getAllFlexFieldsFromDB(), getGroupSet());
        return _entityPrimaryKey != null && super.initForm();
    }

    /**
     * Resolves the entity key through a chain of fallbacks. First it takes the first element of
     * this form's "source" list. Next it tries the "source" of a VariformUiCommand parent, or of
     * the grandparent when the parent is some other attribute holder. Last it uses the entity gkey
     * of a "sourceFormController" attribute. It returns null if none of these yields a key.
     */
    public Serializable getEntityPrimaryKey() {
        Serializable vvdGkey = null;
        List<Serializable> gkeys = (List<Serializable>) getAttribute("source");
        vvdGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
        if (vvdGkey == null) {
            Object parent = getAttribute("parent");
            if(parent instanceof VariformUiCommand) {
                VariformUiCommand parentCommand = (VariformUiCommand) parent;
                gkeys = (List<Serializable>) parentCommand.getAttribute("source");
            } else if (parent instanceof IAttributeHolder) {
                IAttributeHolder parentCommand = (IAttributeHolder) parent;
                Object parentParent = parentCommand.getAttribute("parent");
                if(parentParent != null && parentParent instanceof VariformUiCommand) {
                    VariformUiCommand parentVarCommand = (VariformUiCommand) parentParent;
                    gkeys = (List<Serializable>) parentVarCommand.getAttribute("source");
                }
            }

            // An empty or absent source list counts as no key, so the method moves on to the next
            // fallback.
            vvdGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
        }
        if(vvdGkey == null && getAttribute("sourceFormController") != null) {
            FormController sourceFormController = (FormController) getAttribute("sourceFormController");
            vvdGkey = sourceFormController.getEntityGkey();
        }

        return vvdGkey;
    }

    protected abstract String getVariformId();

    /**
     * Go to the DB to get the current flex field values for the entity
     */
    //=======================================================
    protected ValueHolder getAllFlexFieldsFromDB() {
        if(_entityPrimaryKey == null) {
            return null;
        }
        ValueObject flexFields = getFlexFields(getVariformId(), getEntityName(), _entityPrimaryKey);
        // Removes the primary key so that it is not among the fields that grouping, inclusion and
        // refresh go through.
        flexFields.unsetFieldValue(MetafieldId.PRIMARY_KEY);
        return flexFields;
    }

    /**
     * This method retrieves all flex fields on the current form for the special entity
     */
    //=======================================================
    protected ValueObject getFlexFields(String inVariformId, String inEntityClass, Serializable inGkey) {
        // Builds the list of custom fields to fetch from the viewable fields of the named table
        // variform.
        final RequestContext uc = PresentationContextUtils.getRequestContext();
        final FormProvider formProvider = uc.getFormProvider();
        final TableVariform table = formProvider.findTable(uc, inVariformId, null);
        final MetafieldIdList list = table.getViewableFields(uc);
        final IMetafieldDictionary iMetafieldDictionary = uc.getIMetafieldDictionary();
        MetafieldIdList newList = new MetafieldIdList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MetafieldId fieldIdOrig = (MetafieldId) iterator.next();
            // Chained ids are looked up by their right-most node. For example, a path to field B
            // through A is resolved through B's metafield.
            MetafieldId fieldId = fieldIdOrig.getMfidRightMostNode();
            Metafield metafield = iMetafieldDictionary.findMetafield(fieldId);
            if (metafield != null && metafield.isCustomField()) {
                // Keeps only custom fields that belong to the given entity class and whose
                // importance is not NOT_USED.
                if (metafield.getEntityName().equals(inEntityClass) && !metafield.getImportance().equals(FieldImportanceEnum.NOT_USED)) {
                    // A dynamic flex field keeps its full original id. Any other custom field is
                    // stored under its right-most id.
                    if (metafield.getFieldCreationType().equals(MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD)) {
                        newList.add(fieldIdOrig);
                    } else {
                        newList.add(fieldId);
                    }
                }
            }
        }
        // With no matching fields, no fetch is made and an empty holder for the entity class is
        // returned.
        if (newList.getSize() > 0) {
            return FrameworkPresentationUtils.getEntityFieldValues(inEntityClass, inGkey, newList, true);
        }else{
        return new ValueObject(inEntityClass);
        }
    }

    /**
     * take all the flex fields passed into the screen, find the ones to include on this form
     */
    //=======================================================
    public void setFlexFieldsByGroup(final ValueHolder inFlexFields, final PropertyKey inGroupKey) {
        // The result replaces _flexFields even when it is empty. If either argument is null, the
        // result has no fields.
        ValueObject filteredByGroup = new ValueObject(null);
        if(inFlexFields != null && inGroupKey != null) {
            final RequestContext requestContext = PresentationContextUtils.getRequestContext();
            final IMetafieldDictionary iMetafieldDictionary = requestContext.getIMetafieldDictionary();
            Iterator iterator = inFlexFields.getFields().iterator();
            while (iterator.hasNext()) {
                MetafieldId metafieldId = (MetafieldId) iterator.next();
                Metafield metafield = iMetafieldDictionary.findMetafield(metafieldId);
                if(metafield != null && metafield.getGroupId() != null){
                    // A field belongs to the group when the key equals "FIELD_GROUP_" plus the
                    // field's group id in upper case. For example, group id "cargo" matches key
                    // "FIELD_GROUP_CARGO". Fields with no group id are never included.
                    if(inGroupKey.getKey().equals("FIELD_GROUP_" + metafield.getGroupId().toUpperCase())) {
                        filteredByGroup.setFieldValue(metafieldId, inFlexFields.getFieldValue(metafieldId));
                    }
                }
            }
        }
        _flexFields = filteredByGroup;
    }

    /**
     * take all the flex fields passed into the screen, find the ones to include on this form
     */
    //=======================================================
    public void setFlexFieldsByGroup(final ValueHolder inFlexFields, final Set<PropertyKey> inGroupSet) {
        // The map is created lazily and never cleared. Groups that are not in inGroupSet keep
        // their earlier holders, and groups in the set are overwritten.
        if(_flexFieldsByGroup == null) {
            _flexFieldsByGroup = new HashMap<>();
        }
        for(PropertyKey groupKey : inGroupSet) {
            ValueObject filteredByGroup = new ValueObject(null);
            if (inFlexFields != null && groupKey != null) {
                final RequestContext requestContext = PresentationContextUtils.getRequestContext();
                final IMetafieldDictionary iMetafieldDictionary = requestContext.getIMetafieldDictionary();
                Iterator iterator = inFlexFields.getFields().iterator();
                while (iterator.hasNext()) {
                    MetafieldId metafieldId = (MetafieldId) iterator.next();
                    Metafield metafield = iMetafieldDictionary.findMetafield(metafieldId);
                    if (metafield != null && metafield.getGroupId() != null) {
                        if (groupKey.getKey().equals("FIELD_GROUP_" + metafield.getGroupId().toUpperCase())) {
                            filteredByGroup.setFieldValue(metafieldId, inFlexFields.getFieldValue(metafieldId));
                        }
                    }
                }
            }

            _flexFieldsByGroup.put(groupKey, filteredByGroup);
        }
    }

    /**
     * Take all the flex fields from DB and update flex field values on screen.
     */
    //=======================================================
    public void refreshFlexFields(ValueHolder inNewFlexFields){
        // Does nothing until one of the two setFlexFieldsByGroup methods has run.
        if(_flexFields == null && _flexFieldsByGroup == null) {
            return;
        }
        if(_flexFields != null) {
            _flexFields = getUpdatedFlexFields(inNewFlexFields, _flexFields);
        }else {
            for(PropertyKey groupKey : _flexFieldsByGroup.keySet()) {
                _flexFieldsByGroup.put(groupKey, getUpdatedFlexFields(inNewFlexFields, _flexFieldsByGroup.get(groupKey)));
            }
        }
    }

    /**
     * Returns null when there is no old holder. Otherwise the new holder has exactly the old
     * holder's fields, so fields outside the group are never added.
     */
    @Nullable
    private ValueObject getUpdatedFlexFields(final ValueHolder inNewFlexFields, final ValueHolder inOldFlexFields) {
        if (inOldFlexFields == null) {
            return null;
        }
        ValueObject updatedFlexFields = new ValueObject(null);
        //Loop over the current screen, pick up the new value from the DB and populate the form flex fields
        final MetafieldIdList list = inOldFlexFields.getFields();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
                MetafieldId mf = (MetafieldId) iterator.next();
                // The value comes from the fresh holder under the same id, which replaces the
                // value on screen.
                final Object newValue = inNewFlexFields.getFieldValue(mf);
                updatedFlexFields.setFieldValue(mf, newValue);
        }
        return updatedFlexFields;
    }

}
