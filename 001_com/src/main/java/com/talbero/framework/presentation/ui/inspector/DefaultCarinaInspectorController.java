/*
 * Keeps an inspector's attribute map, the fields registered for each entity and the values fetched
 * for them. Fields are added per entity name, refreshValues loads their values for the key taken
 * from the "source" attribute, and the title and clipboard methods read those cached values. The
 * attribute map is created lazily and also caches the layout strategy, which is fetched from the
 * request context on first use. Privilege checks go through the static isAllowed, which asks the
 * user context first and then a decision manager for the specific instances.
 */
package com.talbero.framework.presentation.ui.inspector;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.ValueHolder;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.entity.DefaultInstanceBasedSecurable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Controller holds onto all attributes used by the {@link IInspectorVariformUiCommandLayoutStrategy} and has
 * added functionality to easily retrieve and store fields and their values relative to specific entities.
 * <p/>
 * The methods {@link #addFieldBelongingToEntity(String,com.talbero.framework.metafields.MetafieldId)} and {@link #setClipboardFieldBelongingToEntity(String,com.talbero.framework.metafields.MetafieldId)}
 * are used while populating the fields to specify the fields whose values to retrieve.
 * <p/>
 * The method {@link #getFieldValueBelongingToEntity(String,com.talbero.framework.metafields.MetafieldId)} can then be used
 * to retrieve values to format the view.
 * <p/>
 * Further attributes can be added to {@link #getAttributes()} using {@link ICarinaInspectorController#mergeAttributes(java.util.Map)}.
 */
public class DefaultCarinaInspectorController implements ICarinaInspectorController {
  /**
   * Retrieves the {@link IInspectorVariformUiCommandLayoutStrategy} currently used by the Inspector.
   *
   * @return the layout strategy
   */
  @Override
  @NotNull
  public IInspectorVariformUiCommandLayoutStrategy getLayoutStrategy() {
    // The first call fetches the "variformInspectorLayoutStrategy" bean and stores it under
    // "layoutStrategy", so later calls return that same instance until the attribute map is
    // replaced.
    if (containsAttribute("layoutStrategy")) {
      return (IInspectorVariformUiCommandLayoutStrategy) getAttribute("layoutStrategy");
    } else {
      IInspectorVariformUiCommandLayoutStrategy layoutStrategy;
      layoutStrategy = (IInspectorVariformUiCommandLayoutStrategy) PresentationContextUtils.getRequestContext().getBean("variformInspectorLayoutStrategy");
      setAttribute("layoutStrategy", layoutStrategy);
      return layoutStrategy;
    }

  }

  @Override
  @Nullable
  public Object createComponent(@NotNull String inVariformId, @Nullable Map<String, Object> inArguments) {
    IInspectorVariformUiCommandLayoutStrategy layoutStrategy = getLayoutStrategy();
    // The abstract inspector strategy shown throws a BizFailure unless inArguments holds a
    // "controller" entry, so callers must put this controller there.
    return layoutStrategy.layout(inVariformId, inArguments);
  }

  @Override
  public void configureTitle() {
    // For example, the title "Unit #titleField#" with a title field value of "ABC123" becomes
    // "Unit ABC123".
    String localizedTitle = (String) getAttribute("title");
    if (localizedTitle == null) {
      return;
    }
    //Dont need to replace anything
    int titleFielIndex = localizedTitle.indexOf(TITLE_FIELD_MARKER);
    if (titleFielIndex == -1) {
      return;
    }
    MetafieldId titleField = (MetafieldId) getAttribute("titleField");
    StringBuilder markerToReplace = new StringBuilder(TITLE_FIELD_MARKER);
    String entityName = (String) getAttribute("entityname");
    // On this path the marker is simply removed, and only "title" is updated; "label" keeps its
    // old value.
    if (titleField == null) {
      LOGGER.debug("There is a " + TITLE_FIELD_MARKER + " in the title of the " + entityName + " inspector, however, there is no <titleField> in the <entity> belonging to the inspector. The " + TITLE_FIELD_MARKER + " is being removed from the title.");
      StringBuilder replacementValue = new StringBuilder("");
      String newTitle = localizedTitle.replace(markerToReplace, replacementValue);
      setAttribute("title", newTitle);
      return;
    }
    // The value comes from the cache filled by refreshValues, so the title shows the value only if
    // refreshValues ran first; otherwise the marker is replaced by an empty string.
    Object value = getFieldValueBelongingToEntity(entityName, titleField);
    String stringValue = "";
    if (value != null) {
      stringValue = value.toString();
    } else {
      LOGGER.debug("There is a " + TITLE_FIELD_MARKER + " in the title of the " + entityName + " inspector, however, the value of the titleField (fieldId=" + titleField.getFieldId() + ") could not be retrieved.");

    }
    StringBuilder replacementValue = new StringBuilder(stringValue);
    String newTitle = localizedTitle.replace(markerToReplace, replacementValue);
    setAttribute("title", newTitle);
    // Both "title" and "label" receive the resolved text here.
    setAttribute("label", newTitle);
  }

  @Override
  public boolean shouldInspectionBeAdded(@NotNull String inVariformId) {
    // This overload admits every inspection without any privilege check.
    return true;
  }

  @Override
  public boolean shouldInspectionBeAdded(@NotNull String inVariformId, @NotNull IPrivilege inPrivilege) {
    String entityName = (String) getAttribute("entityname");
    // A missing "source" list leaves an empty key array, so the instance check runs with no keys.
    List<Serializable> primaryKeysAsList = (List<Serializable>) getAttribute("source");
    Serializable[] primaryKeys = new Serializable[0];
    if (primaryKeysAsList != null) {
      primaryKeys = primaryKeysAsList.toArray(new Serializable[primaryKeysAsList.size()]);
    }
    // Without an entity name the inspection is refused before any security check runs.
    if (entityName == null) {
      return false;
    }
    return isAllowed(inPrivilege, entityName, primaryKeys);
  }

  /**
   * Both checks must pass; each failure is logged and returns false, and a missing request context
   * also returns false.
   */
  public static boolean isAllowed(@NotNull IPrivilege inPrivilege, @NotNull String inEntityName, Serializable[] inPrimaryKeys) {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    if (requestContext == null) {
      LOGGER.error("The request context is null so the privilege " + inPrivilege + " can't be checked..");
      return false;
    }

    // The decision manager bean is looked up on every call.
    IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");

    //Check whether privilege is allowed in this context
    if (!inPrivilege.isAllowed(requestContext.getUserContext())) {
      LOGGER.debug("The privilege " + inPrivilege + " is not allowed.");
      return false;
    }

    //Check the privilege against the instances identified by the primary keys.
    ISecurableObject securableObject = SecurableActionElement.valueOf(UserAction.valueOf(inPrivilege.getPrivilegeId().getKey()), null);
    // The securable wraps the entity name, the primary keys and an action derived from the
    // privilege id's key.
    DefaultInstanceBasedSecurable securableObj = new DefaultInstanceBasedSecurable(inEntityName, inPrimaryKeys, securableObject);
    ConfigAttributeDefinition configAttribute = new ConfigAttributeDefinition(inPrivilege);
    boolean isAllowed = decisionManager.isAllowed(requestContext.getUserContext(), securableObj, configAttribute);
    if (!isAllowed) {
      LOGGER.debug("The privilege " + inPrivilege + " is not allowed with the current primary keys.");
      return false;
    }
    return true;
  }


  @Override
  @NotNull
  public MetafieldIdList getFieldsBelongingToEntity(@NotNull String inEntityName) {
    // The stored list itself is returned, so adding to it changes the registered fields; an
    // unknown entity gets a new empty list that is not stored.
    if (_fields != null && _fields.containsKey(inEntityName)) {
      return _fields.get(inEntityName);
    } else {
      return new MetafieldIdList();
    }
  }

  @Override
  public void addFieldBelongingToEntity(@NotNull String inEntityName, @NotNull MetafieldId inMetafieldId) {
    // The map is created on the first add, and each entity gets its own list the first time it
    // appears.
    if (_fields == null) {
      _fields = new HashMap<String, MetafieldIdList>();
      MetafieldIdList fields = new MetafieldIdList();
      fields.add(inMetafieldId);
      _fields.put(inEntityName, fields);
    } else if (_fields.containsKey(inEntityName)) {
      MetafieldIdList fields = _fields.get(inEntityName);
      fields.add(inMetafieldId);
      _fields.put(inEntityName, fields);
    } else {
      MetafieldIdList fields = new MetafieldIdList();
      fields.add(inMetafieldId);
      _fields.put(inEntityName, fields);
    }
  }

  @Override
  public void addFieldsBelongingToEntity(@NotNull String inEntityName, @NotNull MetafieldIdList inFields) {
    if (_fields == null) {
      _fields = new HashMap<String, MetafieldIdList>();
      // The caller's list is stored by reference when the entity is new, so later additions for
      // that entity also grow that caller's list.
      _fields.put(inEntityName, inFields);
    } else if (_fields.containsKey(inEntityName)) {
      //Append to the fields already registered for the entity.
      MetafieldIdList fields = _fields.get(inEntityName);
      fields.addAll(inFields);
      _fields.put(inEntityName, fields);
    } else {
      _fields.put(inEntityName, inFields);

    }
  }

  //Uses the first source key, whatever the entity.
  @Override
  @Nullable
  public Serializable getPrimaryKeyBelongingToEntity(@NotNull String inEntityName) {
    List<Serializable> sources = (List) getAttribute("source");
    if (sources != null && !sources.isEmpty()) {
      return sources.get(0);
    }
    return null;
  }

  @Override
  public void refreshValues() {
    // With no fields registered, any values from an earlier refresh stay in place.
    if (_fields == null) {
      return;
    }
    if (_values == null) {
      _values = new HashMap<String, ValueHolder>();
    }

    for (Map.Entry<String, MetafieldIdList> entry : _fields.entrySet()) {
      MetafieldIdList fields = entry.getValue();
      String entityName = entry.getKey();
      Serializable primaryKey = getPrimaryKeyBelongingToEntity(entityName);
      // An entity without a primary key is skipped and keeps any value it had before.
      if (primaryKey == null) {
        continue;
      }
      // Each entity's values are fetched separately and replace that entity's previous entry.
      ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues(entityName, primaryKey, fields, false);
      _values.put(entityName, values);
    }
  }

  @Override
  public ValueHolder getFieldValuesBelongingToEntity(@NotNull String inEntityName) {
    // This stays null until refreshValues has run with at least one registered field.
    if (_values == null) {
      return null;
    }
    return _values.get(inEntityName);
  }

  @Override
  @Nullable
  public Object getFieldValueBelongingToEntity(@NotNull String inEntityName, @NotNull MetafieldId inMetafieldId) {
    ValueHolder values = getFieldValuesBelongingToEntity(inEntityName);
    if (values == null) {
      return null;
    }
    return values.getFieldValue(inMetafieldId);
  }

  @Override
  public void setClipboardFieldBelongingToEntity(@NotNull String inEntityname, @NotNull MetafieldId inCliboardField) {
    // These are the same attribute keys that the abstract strategy's populateFields reads and that
    // getClipboardCopyString checks.
    setAttribute("clipboardEntityName", inEntityname);
    setAttribute("clipboardField", inCliboardField);
  }

  @Override
  @Nullable
  public String getClipboardCopyString() {
    // Both keys must be present; the value is read from the cache, so refreshValues must have run
    // for a non-null value to be formatted.
    if (containsAttribute("clipboardField") && containsAttribute("clipboardEntityName")) {
      String clipboardEntityname = (String) getAttribute("clipboardEntityName");
      MetafieldId metafieldId = (MetafieldId) getAttribute("clipboardField");
      return FrameworkPresentationUtils.getFieldValueAsString(metafieldId, getFieldValueBelongingToEntity(clipboardEntityname, metafieldId));
    } else {
      return null;
    }
  }

  @Override
  public Object getAttribute(@NotNull String inAttribute) {
    if (_attributes == null) {
      return null;
    } else {
      return _attributes.get(inAttribute);
    }
  }

  @Override
  public void setAttributes(@NotNull Map<String, Object> inAttributes) {
    // Replacing the map drops all earlier entries, including a cached layout strategy, which is
    // then fetched again on next use.
    _attributes = inAttributes;
  }

  @Override
  @NotNull
  public Map<String, Object> getAttributes() {
    // Created on demand, so this getter never returns null.
    if (_attributes == null) {
      _attributes = new HashMap<String, Object>();
    }
    return _attributes;
  }

  @Override
  public void setAttribute(@NotNull String inKey, @NotNull Object inValue) {
    if (_attributes == null) {
      _attributes = new HashMap<String, Object>();
    }
    _attributes.put(inKey, inValue);

  }

  @Override
  public boolean containsAttribute(@NotNull String inKey) {
    if (_attributes == null) {
      return false;
    }
    return _attributes.containsKey(inKey);
  }

  @Override
  public void mergeAttributes(@NotNull Map<String, Object> inAttributes) {
    if (_attributes == null) {
      _attributes = inAttributes;
    }
    // Incoming entries overwrite existing entries that use the same key.
    _attributes.putAll(inAttributes);
  }

  @Override
  public void refresh() {
    // Fields are cleared before the strategy's refreshCurrentInspection runs, and values are
    // reloaded only after it returns, so they reflect whatever fields are registered at that
    // point.
    if (_fields != null) {
      _fields.clear();
    }
    getLayoutStrategy().refreshCurrentInspection();
    refreshValues();
  }

  @Override
  public void dispose() {
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultCarinaInspectorController.class);

  /**
   * The placeholder that configureTitle replaces in the "title" attribute.
   */
  private static final String TITLE_FIELD_MARKER = "#titleField#";
  /**
   * Values fetched by refreshValues, keyed by entity name.
   */
  private Map<String, ValueHolder> _values;
  private Map<String, Object> _attributes;
  /**
   * Field lists keyed by entity name; null until the first field is added.
   */
  private Map<String, MetafieldIdList> _fields;
}
