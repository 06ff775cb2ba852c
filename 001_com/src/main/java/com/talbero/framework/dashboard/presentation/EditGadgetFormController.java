/*
 * Form controller for editing a gadget's properties, whose fields come from a property map passed
 * in form attributes rather than from fixed entity fields. The attributes supply the persisted
 * property map, a list of listeners to join, a make-default flag and the gadget panel controller.
 * createModel builds one field item per persisted property key, and fetchCurrentValues flattens
 * the stored map into a value object. getFieldChanges merges edited values over the persisted map
 * and returns a single change carrying the whole map, optionally saving it as the gadget defaults.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.dashboard.portal.IGadgetManager;
import com.talbero.framework.dashboard.presentation.ui.ICarinaUIGadgetPanelController;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.model.DefaultMetafieldFormModel;
import com.talbero.framework.presentation.ui.model.IMetafieldFormModel;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.FormItem;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class EditGadgetFormController extends FormController {

    /**
     * Attribute names the form reads its inputs from; the persisted properties and the gadget
     * controller are read without null checks, so the opener must set them.
     */
    public static final String GADGET_PERSISTED_PROPERTIES = "gadgetPersistedProperties";
    public static final String GADGET_CHANGED_FIELD_CHANGES = "gadgetChangedFieldChanges";
    public static final String GADGET_CHANGED_EVENT_LISTENERS = "gadgetChangedEventListeners";
    public static final String GADGET_PROPERTIES_DEFAULT_CHANGED = "gadgetPropertiesDefaultChanged";
    public static final String GADGET_CONTROLLER = "gadgetController";

    /**
     * Set by the inner content tree from the persisted-properties attribute; its keys define the
     * form's fields.
     */
    private Map _persistedProperties;

    @Override
    public boolean initForm() {
        // The attribute must hold a modifiable list, since this controller adds itself to it
        // before the inherited initialization runs.
        List listeners = (List) getAttribute(GADGET_CHANGED_EVENT_LISTENERS);
        listeners.add(this);
        return super.initForm();
    }

    @Override
    public MetafieldIdList getMetafieldsToFetch() {
        // Only the whole property value map is fetched; fetchCurrentValues splits it into
        // individual fields.
        MetafieldIdList metafieldIdList = new MetafieldIdList();
        metafieldIdList.add(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
        return metafieldIdList;
    }

    @Override
    public String getEntityName() {
        return "Gadget";
    }

    @Override
    @Nullable
    public String createFormViewTitle() {
        final String titleAction = FrameworkPresentationUtils.getTranslation(PresentationContextUtils.getRequestContext(), FrameworkPropertyKeys.LABEL_ACTION_EDIT);
        final ICarinaUIGadgetPanelController gadgetController = (ICarinaUIGadgetPanelController) getAttribute(GADGET_CONTROLLER);
        // The translated edit label and the gadget's edit title are joined with three spaces.
        return titleAction + "   " + gadgetController.getEditTitleAsString();
    }


    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        final String entityName = getEntityName();
        final MetafieldIdList metafieldIdList = getMetafieldsToFetch();
        final ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(requestContext, entityName, inEntityGkey, metafieldIdList);
        // Field 0 is the property map because it is the only metafield requested; its keys must be
        // MetafieldIds.
        Map values = (Map) valueObject.getFieldValue(0);
        ValueObject returnValues = new ValueObject(entityName);
        Object o;
        // Copies each map entry into the returned value object as a field keyed by its
        // MetafieldId; the copy step is in the loop header, so the body only advances to the next
        // key.
        for (Iterator it = values.keySet().iterator(); it.hasNext(); returnValues.setFieldValue((MetafieldId) o, values.get(o)))
            o = it.next();

        return returnValues;
    }

    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges fieldChanges = super.getFieldChanges(inValidate);
        // Works on a copy, so the persisted-properties attribute is left unchanged while edits are
        // merged in.
        Map map = new LinkedHashMap((Map) getAttribute(GADGET_PERSISTED_PROPERTIES));
        List<FieldChange> changedFields = new ArrayList<FieldChange>();
        Iterator it = fieldChanges.getIterator();
        while (it.hasNext()) {
            FieldChange fieldChange = (FieldChange) it.next();
            // Edited values overwrite persisted ones with the same id and untouched keys keep
            // their values, e.g. persisted {A=1, B=2} with B changed to 5 gives {A=1, B=5}.
            map.put(fieldChange.getMetafieldId(), fieldChange.getNewValue());
            changedFields.add(fieldChange);

        }
        // The per-field changes are replaced by one change holding the merged map, so the whole
        // property set is saved together.
        fieldChanges = new FieldChanges();
        final FieldChange propertyMapField = new FieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, map);
        fieldChanges.setFieldChange(propertyMapField);

        // A missing flag counts as false, so defaults are written only when the attribute says so.
        final boolean persistAsDefault = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute(GADGET_PROPERTIES_DEFAULT_CHANGED), Boolean.FALSE);
        if (persistAsDefault) {
            createOrUpdateGadgetDefaultValues(fieldChanges);
        }
        return fieldChanges;
    }


    /**
     * @see com.talbero.framework.presentation.ui.FormController#createModel()
     */
    @Override
    protected final IMetafieldFormModel createModel() {
        // The form action from the "formAction" attribute selects the variform's default display
        // mode for every generated field.
        FormAction action = (FormAction) getAttribute("formAction");
        FormContentTreeImpl formContentTypeImpl = new FormContentTreeImpl(getVariform().findDefaultDisplayMode(action), action);
        FieldUsage[] fields = createFields(formContentTypeImpl);
        return new DefaultMetafieldFormModel(fields);
    }


    /**
     * Stores the merged map as the defaults for this gadget, using the gadget id as the name,
     * through the gadgetManager bean and apart from the normal form submit.
     */
    private void createOrUpdateGadgetDefaultValues(FieldChanges inFieldChanges) {
        FieldChanges changes = new FieldChanges();
        final ICarinaUIGadgetPanelController gadgetController = (ICarinaUIGadgetPanelController) getAttribute(GADGET_CONTROLLER);
        changes.setFieldChange(DashboardField.GADGET_NAME, gadgetController.getGadgetId());
        changes.setFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, inFieldChanges.getFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP).getNewValue());
        final IGadgetManager gadgetManager = (IGadgetManager) PortalApplicationContext.getBean("gadgetManager");
        gadgetManager.createOrUpdateGadgetDefaultValues(changes, FrameworkPresentationUtils.getUserContext());
    }


    /**
     * @see FormController#createSubmitFormCommand()
     */
    @Override
    protected SubmitFormCommand createSubmitFormCommand() {
        return new EditGadgetSubmitFormCommand(this, createSubmitFormListener());

    }

    /**
     * @return ISubmitFormListener. Returns an EditGadgetFormUpdateListener, which refreshes the gadget title after an update.
     */
    @Override
    public ISubmitFormListener createSubmitFormListener() {
        return new EditGadgetFormUpdateListener();
    }


    /**
     * Flat content tree whose items are one field per persisted property; the typed getItems
     * variant returns null.
     */
    private class FormContentTreeImpl implements FormContentTree, FormItem {
        @Override
        public Collection<?> getItems() {
            if (_formItems == null) {
                _formItems = new ArrayList<FormFieldItem>();
            }
            return _formItems;

        }


        @Override
        @Nullable
        public Collection getItems(Class inType, boolean inRecursive) {
            return null;
        }

        FormContentTreeImpl(DisplayMode inDefaultDisplayMode, FormAction inAction) {
            initialize(inDefaultDisplayMode, inAction);
        }


        private void initialize(DisplayMode inDefaultDisplayMode, FormAction inAction) {
            _formItems = new ArrayList();
            // Assigns the outer controller's field, so building the form content also refreshes
            // the controller's persisted properties.
            _persistedProperties = (Map) getAttribute(GADGET_PERSISTED_PROPERTIES);
            for (Iterator it = _persistedProperties.keySet().iterator(); it.hasNext(); ) {
                MetafieldId field = (MetafieldId) it.next();
                FormFieldItem item = new FormFieldItem(field.getFieldId(), _metafieldDictionary, inDefaultDisplayMode);
                // With display mode NONE the items are built but not added, leaving the form with
                // no fields.
                if (inDefaultDisplayMode != DisplayMode.NONE) {
                    _formItems.add(item);
                }
            }
        }

        /**
         * Field initializers run before the constructor body, so the dictionary is ready when
         * initialize creates the field items.
         */
        private final IMetafieldDictionary _metafieldDictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
        private List<FormFieldItem> _formItems;
    }
}
