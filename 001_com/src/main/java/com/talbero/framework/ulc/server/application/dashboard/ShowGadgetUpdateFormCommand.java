/*
 * Shows an update dialog for a gadget's properties. The Form is built in memory, and its fields
 * are the keys of the persisted property map passed to the constructor. Current values are read
 * from the entity's single property-value-map field and spread into one form field per property.
 * On save, the changed fields are merged back over the persisted map and submitted as one map
 * change, and each registered listener is notified. A "make default" check box, offered only to
 * privileged users, also makes save store the merged map as the gadget's default values.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.dashboard.portal.IGadgetManager;
import com.talbero.framework.dashboard.portal.IGadgetPropertyChangeEventListener;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.FormItem;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.FormViewOption;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @noinspection serial
 */
public class ShowGadgetUpdateFormCommand extends ShowUpdateFormCommand {

  /**
   * Used as the dialog title by the Form returned from findForm.
   */
  private PropertyKey _gadgetName;
  /**
   * Serves as the form id, the help id and the gadget name when default values are written.
   */
  private final String _gadgetId;
  /**
   * Defines both which fields the form shows and, in key order, where they appear. It is also the
   * base map that edits are merged over on save.
   */
  private Map _persistedProperties;
  /**
   * Each element is cast to IGadgetPropertyChangeEventListener when notified, so every entry must
   * implement it.
   */
  private List _propertyChangeEventListeners;
  /**
   * Set from the "make default" check box and read when the field changes are built on save; it
   * starts false.
   */
  private boolean _makeDefaultValues;

  public ShowGadgetUpdateFormCommand(@NotNull final PropertyKey inGadgetName, @NotNull final String inGadgetId, @Nullable final Map inPersistedProperties, @Nullable List inPropertyChangeListeners) {
    super(""); // the form id is supplied by getFormId()
    _gadgetName = inGadgetName;
    _gadgetId = inGadgetId;
    // Both collections are copied, so later changes to the caller's map or list do not affect this
    // command. The LinkedHashMap keeps the caller's key order, so persisted keys A then B give
    // form fields A then B.
    _persistedProperties = (inPersistedProperties != null) ? new LinkedHashMap(inPersistedProperties) : new LinkedHashMap();
    _propertyChangeEventListeners = (inPropertyChangeListeners != null) ? new ArrayList(inPropertyChangeListeners) : new ArrayList();
  }

  /**
   * <p>Display the form and populate it with the GadgetHbr entity instance referenced by inGadgetGkey.</p>
   *
   * @param inGadgetGkey Identifies the <code>GadgetHbr</code> instance to load into the Form.
   */
  public void execute(Serializable inGadgetGkey) {
    // Delegates to the generic update command with the entity name and a one-element primary key
    // array.
    execute("GadgetHbr", new Serializable[]{inGadgetGkey});
  }

  /**
   * <p>The form dialog has to be placed against the root pane of the <em>dialog content pane</em>.</p>
   *
   * @return the root pane of the dialog content pane.
   */
  @Override
  public ULCRootPane getDialogParentWindow() {
    return getDialogContentPane().getRootPane();
  }

  @NotNull
  @Override
  public String getFormId() {
    // The gadget id stands in for a stored form id, so findForm never needs to look one up.
    return _gadgetId;
  }

  @Override
  public String getHelpId() {
    return getFormId();
  }


  @Override
  public Form findForm(String inFormId) {
    // A new anonymous Form is returned on each call, and inFormId is ignored. Its content, title
    // and field list all come from this command's gadget state.
    return new Form() {

      private FormContentTree _formContent;


      @Override
      @Nullable
      public String getId() {
        return getVariformId();
      }

      @Override
      public PropertyKey getTitle() {
        return _gadgetName;
      }

      @Override
      @Nullable
      public String getPrimaryKeyFieldId() {
        return null;
      }

      @Override
      @Nullable
      public MetafieldId getTitleField() {
        return null;
      }

      @Override
      public FormContentTree getFormContent(FormAction inAction) {
        // The content tree is built once per Form instance, using the display mode of the first
        // action asked for. Later calls with a different action reuse that tree.
        if (_formContent == null) {
          _formContent = new FormContentTreeImpl(findDefaultDisplayMode(inAction), inAction);
        }
        return _formContent;
      }

      @Override
      public boolean isActionAllowed(FormAction inAction) {
        return true;
      }

      @Override
      public DisplayMode findDefaultDisplayMode(FormAction inAction) {
        // Any action other than the five listed keeps NONE. With NONE, FormContentTreeImpl adds no
        // items, so the form shows no fields.
        DisplayMode retVal = DisplayMode.NONE;

        if (FormAction.DELETE.equals(inAction) ||
                FormAction.UPDATE.equals(inAction) ||
                FormAction.CREATE.equals(inAction)) {
          retVal = DisplayMode.EDITABLE;
        } else if (FormAction.VIEW.equals(inAction) ||
                FormAction.LIST.equals(inAction)) {
          retVal = DisplayMode.VIEW_ONLY;
        }

        return retVal;
      }

      @Override
      public String getPageId(FormAction inAction) {
        return "";
      }

      @Override
      public String getVariformId() {
        return "";
      }

      @Override
      @NotNull
      public VariformCreationTypeEnum getCreationType() {
        return VariformCreationTypeEnum.UNKNOWN;
      }

      @Override
      public ScopeCoordinates getScopeCoordinates() {
        return ScopeCoordinates.GLOBAL_SCOPE;
      }

      @Override
      public String getEntityName() {
        return "Gadget";
      }

      @Override
      public EntityId getEntityId() {
        return EntityIdFactory.valueOf(getEntityName());
      }

      @Override
      public MetafieldIdList getMetafieldIdList(FormAction inAction) {
        // The form's fields are exactly the persisted property keys.
        return new MetafieldIdList(_persistedProperties.keySet());
      }

      @Override
      @Nullable
      public String getDefinitionSource() {
        return null;
      }

      @Override
      public String definitionSourceToString() {
        return "";
      }

      @Override
      @Nullable
      public IAttributeHolder<String, String> getAttributeHolder() {
        return null;
      }
    };
  }

  /**
   * Creates the View factory for the Gadgets update form. It is a set of external properties.
   *
   * @param inForm   Form for which the Metafield form view factory is to be created.
   * @param inAction Action intended for the form - LIST/VIEW/EDIT/DELETE/etc.
   * @return IMetafieldFormViewFactory
   */
  @Override
  protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inAction) {
    return new MyMetafieldFormViewFactory(inForm, inAction);
  }

  @Override
  protected MetafieldIdList getMetafieldsToFetch(Form inForm) {
    // Only the single property-value-map field is fetched. fetchCurrentValues relies on this and
    // reads it as field index 0.
    MetafieldIdList metafieldIdList = new MetafieldIdList();
    metafieldIdList.add(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
    inForm.getMetafieldIdList(FormAction.UPDATE);
    return metafieldIdList;
  }

  @Override
  protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
    RequestContext requestContext = getUlcRequestContext();
    String entityName = inForm.getEntityId().getEntityName();
    MetafieldIdList metafieldIdList = getMetafieldsToFetch(inForm);
    ValueObject valueObject = QueryUtils.retrieveValueObjectForEntity(requestContext, entityName, inPrimaryKey, metafieldIdList);
    // The fetched map is unpacked, so each property becomes its own field value keyed by its
    // MetafieldId. This matches the per-property fields of the content tree.
    Map values = (Map) valueObject.getFieldValue(0);
    ValueObject returnValues = new ValueObject(entityName);
    for (Iterator it = values.keySet().iterator(); it.hasNext(); ) {
      MetafieldId metafieldId = (MetafieldId) it.next();
      Object value = values.get(metafieldId);
      returnValues.setFieldValue(metafieldId, value);
    }
    return returnValues;
  }

  @Override
  protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
    return new UpdateFormDataCommand(inMetafieldFormView, inFormWindow) {

      @Override
      public FieldChanges getFieldChanges() throws BizViolation {
        // Example: persisted {A=1, B=2} with B edited to 3 gives the merged map {A=1, B=3}. That
        // map is sent as one change of the property-value-map field. _persistedProperties itself
        // is not modified.
        FieldChanges fieldChanges = super.getFieldChanges();
        Map map = new LinkedHashMap(_persistedProperties);
        // The full list of properties, existing and updated, is stored as one property map.
        List<FieldChange> changedFields = new ArrayList<FieldChange>();
        for (Iterator it = fieldChanges.getIterator(); it.hasNext(); ) {
          FieldChange fieldChange = (FieldChange) it.next();
          map.put(fieldChange.getMetafieldId(), fieldChange.getNewValue());
          changedFields.add(fieldChange);
        }
        // The per-field changes are replaced, so the caller receives only the single map change.
        fieldChanges = new FieldChanges();
        FieldChange propertyMapField = new FieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, map);
        fieldChanges.setFieldChange(propertyMapField);
        // Each listener gets the change of the whole property map and also each of the individual field changes,
        // so the value change of a specific field can be asked for.
        for (Iterator iterator = _propertyChangeEventListeners.iterator(); iterator.hasNext(); ) {
          IGadgetPropertyChangeEventListener listener = (IGadgetPropertyChangeEventListener) iterator.next();
          listener.propertyChanged(propertyMapField);
          for (Iterator<FieldChange> changeIterator = changedFields.iterator(); changeIterator.hasNext(); ) {
            FieldChange fieldChange = changeIterator.next();
            listener.propertyChanged(fieldChange);
          }
        }
        // The argument is the rebuilt changes object, which holds only the map change that
        // createOrUpdateGadgetDefaultValues reads.
        if (_makeDefaultValues) {
          createOrUpdateGadgetDefaultValues(fieldChanges);
        }
        return fieldChanges;
      }

      public void createOrUpdateGadgetDefaultValues(FieldChanges inFieldChanges) {
        // Convert the field changes to default property changes of the gadget.
        FieldChanges changes = new FieldChanges();
        // The gadget id is written into the gadget-name field to identify which gadget's defaults
        // are written.
        changes.setFieldChange(DashboardField.GADGET_NAME, _gadgetId);
        changes.setFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, inFieldChanges.getFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP).getNewValue());
        //invoke gadget manager.
        IGadgetManager gadgetManager = (IGadgetManager) PortalApplicationContext.getBean("gadgetManager");
        gadgetManager.createOrUpdateGadgetDefaultValues(changes, ShowGadgetUpdateFormCommand.this.getUlcRequestContext().getUserContext());
      }
    };
  }

  /**
   * Acts as both the content tree and its single node. Its items are one field item per persisted
   * property key.
   */
  private class FormContentTreeImpl implements FormContentTree, FormItem {

    private final IMetafieldDictionary _metafieldDictionary;
    private List<FormFieldItem> _formItems;

    FormContentTreeImpl(DisplayMode inDefaultDisplayMode, FormAction inAction) {
      // The metafield dictionary is taken from the request context current at construction time,
      // and each field item is resolved against it.
      _metafieldDictionary = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext().getIMetafieldDictionary();
      initialize(inDefaultDisplayMode, inAction);
    }

    /**
     * Retrieves the collection of items contained in this node
     *
     * @return A non-<code>null</code> collection. May be <em>empty</em>.
     */
    @Override
    public Collection<?> getItems() {
      // initialize already sets the list, so this lazy creation only matters if initialize has not
      // run. Callers always get a non-null collection.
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

    private void initialize(DisplayMode inDefaultDisplayMode, FormAction inAction) {
      _formItems = new ArrayList<FormFieldItem>();
      for (Iterator iterator = _persistedProperties.keySet().iterator(); iterator.hasNext(); ) {
        MetafieldId field = (MetafieldId) iterator.next();
        // An item is built for every key, but it is kept only when a display mode applies. With
        // NONE the list stays empty.
        FormFieldItem item = new FormFieldItem(field.getFieldId(), _metafieldDictionary, inDefaultDisplayMode);
        if (inDefaultDisplayMode != DisplayMode.NONE) {
          _formItems.add(item);
        }
      }
    }
  }

  /**
   * Releases the references held by this command.
   */
  @Override
  public void dispose() {
    // The null checks let dispose run more than once. Both collections are this command's own
    // copies, so clearing them leaves the caller's map and list unchanged.
    if (_persistedProperties != null) {
      _persistedProperties.clear();
      _persistedProperties = null;
    }
    _gadgetName = null;
    if (_propertyChangeEventListeners != null) {
      _propertyChangeEventListeners.clear();
      _propertyChangeEventListeners = null;
    }
    super.dispose();
  }


  // Adds a 'make default' check box for users allowed to modify the default properties of gadgets.
  private class MyMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    MyMetafieldFormViewFactory(Form inForm, final FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected void configureView(final IMetafieldFormView inView) {
      super.configureView(inView);
      // Users without the privilege get the standard view with no check box, so _makeDefaultValues
      // stays false for them.
      if (!SecurityPrivs.GADGET_MODIFY_DEFAULT_PROPERTIES.isAllowed(ShowGadgetUpdateFormCommand.this.getUlcRequestContext().getUserContext())) {
        return;
      }
      String localizedLabel = ShowGadgetUpdateFormCommand.this.getUlcRequestContext().getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL__MAKE_DEFAULT);
      final ULCCheckBox makeDefaultCheckBox = new ULCCheckBox(localizedLabel);
      makeDefaultCheckBox.setSelected(false);
      //protect it based on form status
      if (ShowGadgetUpdateFormCommand.this.isReadOnly()) {
        makeDefaultCheckBox.setEnabled(false);
      } else {
        makeDefaultCheckBox.setEnabled(true);
      }
      // The check box is placed among the trailing special buttons under the make-default action.
      inView.addSpecialButton(FrameworkUserActions.MAKE_DEFAULT, makeDefaultCheckBox, FormViewOption.TRAILING);

      makeDefaultCheckBox.addActionListener(new AbstractCarinaActionListener() {
        @Override
        public void safeActionPerformed(ActionEvent inEvent) {
          ULCCheckBox checkBox = (ULCCheckBox) inEvent.getSource();
          // The flag lives on the outer command, so the choice takes effect when getFieldChanges
          // runs on save. Save is enabled on every toggle, so a save can be made even when no
          // field was edited.
          _makeDefaultValues = checkBox.isSelected();
          ULCButton saveButton = inView.getButton(FrameworkUserActions.EXECUTE);
          if (saveButton != null) {
            saveButton.setEnabled(true);
          }
        }
      });
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ShowGadgetUpdateFormCommand.class);
}
