package com.talbero.argo.variform;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoFormsField;
import com.talbero.argo.business.atoms.DisplayModeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.api.FormItem;
import com.talbero.framework.presentation.variforms.api.VariformCreationTypeEnum;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.attributes.StringBasedAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class represents a DynaForm (Dynamic Form).
 *
 */
public class DynaForm extends DynaFormHbr implements Form {

  private static final Logger LOGGER = Logger.getLogger(DynaForm.class.getName());
  
  private String _definitionSource;

  private FormContentTreeImpl _formContent;
  
  /**
   * class constructor
   */
  public DynaForm() {
    // New forms start out ACTIVE. Persisted forms get whatever state the loaded record holds.
    setDformLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }

  /**
   * Get Value holders of Dynafields
   *
   * @return value holders of the fields, or null if the form has no field set
   */
  @Nullable
  public ValueHolder[] getDynaFieldVao() {
    // A missing set gives null, but an empty set gives an empty array, so callers can tell "no
    // fields" from "zero fields".
    if (getDformFields() == null) {
      return null;
    } else {
      Set fields = getDformFields();
      ValueObject[] vaoHolder = new ValueObject[fields.size()];
      Iterator fldItr = fields.iterator();
      int i = 0;
      while (fldItr.hasNext()) {
        DynaFormField field = (DynaFormField) fldItr.next();
        vaoHolder[i] = field.getValueObject();
        // The label comes from the metafield dictionary of the current request, not from stored
        // data. It is null when there is no request context or the field id is not in the
        // dictionary.
        vaoHolder[i].setFieldValue(ArgoBizMetafield.DFIELD_LABEL, field.getDFieldlabel());
        i++;
      }
      return vaoHolder;
    }
  }

  /**
   * Set value holders of Dynafields
   *
   * @param inVao - VAO objects.
   */
  public void setDynaFieldVao(Object inVao) {
    // Anything that is not a ValueHolder array is ignored without error and leaves the stored
    // fields as they are.
    if (inVao == null) {
      return;
    }
    if (!(inVao instanceof ValueHolder[])) {
      return;
    }
    // The form gets a key before any field that points back to it through dfieldForm is saved
    // below.
    if (getDformGkey() == null) {
      HibernateApi.getInstance().save(this);
    }
    ValueHolder[] vaoArray = (ValueHolder[]) inVao;
    // The supplied values replace the existing fields rather than merging with them. An empty
    // array therefore removes every field of a form that already has a set.
    if (getDformFields() != null) {
      getDformFields().clear();
    } else if (vaoArray.length == 0) {
      return;
    } else if (getDformFields() == null) {
      setDformFields(new HashSet());
    }

    // Each entry becomes a new field, even if an earlier field had the same id. A null required
    // value replaces the constructor's FALSE with null.
    for (ValueHolder vao : vaoArray) {
      DynaFormField field = new DynaFormField();
      field.setDfieldForm(this);
      field.setDfieldId((String) vao.getFieldValue(ArgoFormsField.DFIELD_ID));
      field.setDfieldDescription((String) vao.getFieldValue(ArgoFormsField.DFIELD_DESCRIPTION));
      field.setDfieldMode((DisplayModeEnum) vao.getFieldValue(ArgoFormsField.DFIELD_MODE));
      field.setDfieldRequired((Boolean) vao.getFieldValue(ArgoFormsField.DFIELD_REQUIRED));
      field.setDfieldLovKey((String) vao.getFieldValue(ArgoFormsField.DFIELD_LOV_KEY));
      HibernateApi.getInstance().save(field);
      getDformFields().add(field);
    }
  }

  /**
   * Return list of allowed fields for this form
   *
   * @param inAction
   * @return the field ids, or null if the form has no field set
   */
  public MetafieldIdList getMetafieldIdList(FormAction inAction) {
    // The action does not narrow the result; every field id is returned. A form without a field
    // set yields null rather than an empty list.
    MetafieldIdList validFields = new MetafieldIdList();
    if (getDformFields() == null) {
      LOGGER.error("There are no fields defined for this form " + getDformId());
      return null;
    }
    Set fields = getDformFields();
    Iterator fldItr = fields.iterator();
    while (fldItr.hasNext()) {
      DynaFormField field = (DynaFormField) fldItr.next();
      validFields.add(MetafieldIdFactory.valueOf(field.getDfieldId()));
    }
    return validFields;
  }


  /**
   * Returns form ID
   *
   * @return form ID
   */
  public String getVariformId() {
    return getDformId();
  }

  /**
   * This method returns whether the specified action is allowed on this form.
   *
   * @param inAction FormAction
   * @return boolean - always true
   */
  public boolean isActionAllowed(FormAction inAction) {
    return true;
  }

  /**
   * This method returns the unique identifier for this form
   *
   * @return formId - unique id of form
   */
  public String getId() {
    return getVariformId();
  }

  /**
   * returns the primary key field id of the form
   *
   * @return primary key field id, or an empty string if none is set
   */
  public String getPrimaryKeyFieldId() {
    // Callers always get a non-null string, e.g. "" when no primary key field is stored.
    return (getDformPrimaryKeyField() != null) ? getDformPrimaryKeyField() : "";
  }

  /**
   * return the entity name, i.e. the simple name of this class
   *
   * @return entity name
   */
  public String getEntityName() {
    // This gives the runtime class name without its package, e.g.
    // "com.talbero.argo.variform.DynaForm" becomes "DynaForm".
    String pkgEntityName = getClass().getName();
    return pkgEntityName != null ? pkgEntityName.substring(pkgEntityName.lastIndexOf('.') + 1) : "";
  }


  /**
   * return the entity id built from the entity name
   *
   * @return entity id
   */
  public EntityId getEntityId() {
    return EntityIdFactory.valueOf(getEntityName());
  }

  /**
   * return the title, keyed by the form id
   *
   * @return PropertyKey
   */
  public PropertyKey getTitle() {
    return PropertyKeyFactory.valueOf(getDformId());

  }

  /**
   * Returns content tree of this Form. Content tree contains nods and leafs of tree representing
   * this form.
   * <p/>
   * Leaf represents field in the form. Nod represents group of fields, table, embedded form or
   * embedded table.
   *
   * @param inAction
   * @return FormContentTree
   */
  public FormContentTree getFormContent(FormAction inAction) {
    // The tree is built once, on the first call, and cached. Later calls with a different action
    // get the tree built for the first action.
    if (_formContent == null) {
      _formContent = new FormContentTreeImpl(findDefaultDisplayMode(inAction), inAction);
    }
    return _formContent;
  }

  /**
   * Returns the default display mode of this form for given action.
   *
   * @param inAction - action for which we get the display mode
   * @return DisplayMode - EDITABLE for delete, update and create, VIEW_ONLY for view and list,
   * NONE otherwise.
   */
  public DisplayMode findDefaultDisplayMode(FormAction inAction) {
    // For example, UPDATE gives EDITABLE and LIST gives VIEW_ONLY, while a null or any other
    // action gives NONE. NONE leaves the content tree empty.
    DisplayMode displayMode = DisplayMode.NONE;
    if (FormAction.DELETE.equals(inAction) || FormAction.UPDATE.equals(inAction) ||
        FormAction.CREATE.equals(inAction)) {
      displayMode = DisplayMode.EDITABLE;
    } else if (FormAction.VIEW.equals(inAction) || FormAction.LIST.equals(inAction)) {
      displayMode = DisplayMode.VIEW_ONLY;
    }
    return displayMode;
  }

  /**
   * This method gets the page id for the specific form.
   *
   * @param inAction - current form action
   * @return string - always an empty string
   */
  public String getPageId(FormAction inAction) {
    return "";
  }

  /**
   * This form has no title field.
   *
   * @return null
   */
  public MetafieldId getTitleField() {
    return null;
  }

  /**
   * The definition source is held on this instance only. definitionSourceToString does not use it.
   */
  public String getDefinitionSource() {
    return _definitionSource;
  }

  /**
   * return EMPTY string
   *
   * @return empty string
   */
  public String definitionSourceToString() {
    return "";
  }

  public void setDefinitionSource(String inDefinitionSource) {
    _definitionSource = inDefinitionSource;
  }

  /**
   * This is a flat tree: one FormFieldItem leaf per stored field, with no groups or nested nodes.
   */
  private class FormContentTreeImpl implements FormContentTree, FormItem {

    ArrayList _formItems;
    IMetafieldDictionary _metafieldDictionary;

    FormContentTreeImpl(DisplayMode inDefaultDisplayMode, FormAction inAction) {
      // A request context must exist when the tree is built, because its dictionary is read here
      // without a null check.
      _metafieldDictionary = getRequestContext().getIMetafieldDictionary();
      initialize(inDefaultDisplayMode, inAction);
    }

    /**
     * This method returns child nods of this nod.
     * <p/>
     *
     * @return Collection
     * @see FormContentTree
     */
    @Override
    public Collection getItems() {
      // The list is created here only if it is still missing; after construction, initialize has
      // always set it.
      if (_formItems == null) {
        _formItems = new ArrayList();
      }
      return _formItems;
    }

    /**
     * Search of child leafs by type is not supported here.
     * <p/>
     *
     * @param inType      - which class of child leafs we want to return
     * @param inRecursive - if search by type must be recursive or not
     * @return null
     * @see FormContentTree
     */
    public Collection getItems(Class inType, boolean inRecursive) {
      // Callers get null here, not an empty collection.
      return null;
    }

    private void initialize(DisplayMode inDefaultDisplayMode, FormAction inAction) {
      // The list is set before the null check so a form without fields yields an empty tree, not a
      // null one.
      _formItems = new ArrayList();
      if (getDformFields() == null) {
        LOGGER.error("There are no fields defined for this  form " + getDformId());
        return;
      }
      Set fields = getDformFields();
      Iterator fldItr = fields.iterator();
      while (fldItr.hasNext()) {
        DynaFormField field = (DynaFormField) fldItr.next();
        FormFieldItem ffi = new FormFieldItem(field.getDfieldId(), _metafieldDictionary, inDefaultDisplayMode);
        DisplayModeEnum displayMode = field.getDfieldMode();
        // The field's stored mode must be non-null. It replaces the default passed to the item,
        // and is matched through its translated description text.
        String displayModeStr = FrameworkPresentationUtils.getTranslation(displayMode.getDescriptionPropertyKey());
        ffi.setDisplayMode(DisplayMode.findDisplayMode(displayModeStr));
        // A null required flag leaves the item's own default untouched.
        if (Boolean.TRUE.equals(field.getDfieldRequired())) {
          ffi.setRequired(true);
        } else if (Boolean.FALSE.equals(field.getDfieldRequired())) {
          ffi.setRequired(false);
        }
        String lovExtraEntry = field.getDfieldLovKey();
        // A null or empty LOV key is not applied to the item.
        if (StringUtils.isNotEmpty(lovExtraEntry)) {
          ffi.setLovExtraEntry(lovExtraEntry);
        }
        // Items are built for every field, but they are kept only when the action maps to a
        // display mode other than NONE.
        if (inDefaultDisplayMode != DisplayMode.NONE) {
          _formItems.add(ffi);
        }

      }

    }
  }

  private RequestContext getRequestContext() {
    return PresentationContextUtils.getRequestContext();
  }

  public boolean hasFields() {
    // This is true only when the set exists and holds at least one field.
    return (getDformFields() != null && !getDformFields().isEmpty());
  }

  @NotNull
  public VariformCreationTypeEnum getCreationType() {
    return VariformCreationTypeEnum.SYSTEM;
  }

  public ScopeCoordinates getScopeCoordinates() {
    return ScopeCoordinates.GLOBAL_SCOPE;
  }

  public IAttributeHolder<String, String> getAttributeHolder() {
    // A new holder is returned on every call, so attributes put on it are not kept between calls.
    return (IAttributeHolder) new StringBasedAttributeHolder();
  }
}
