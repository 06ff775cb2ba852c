package com.talbero.framework.presentation.ui.inspector;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.AbstractVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for {@link IInspectorVariformUiCommandLayoutStrategy} implementations.
 * It populates the fields of the {@link ICarinaInspectorController} and, on refresh, clears and repopulates
 * the header views, toolbars, menus and inspections.
 */
public abstract class AbstractInspectorVariformUiCommandLayoutStrategy extends AbstractVariformUiCommandLayoutStrategy implements IInspectorVariformUiCommandLayoutStrategy {
  private ICarinaInspectorController _controller;

  //Populates controller and then goes with parents implementation.
  @Override
  public Object layout(@NotNull String inVariformId, @Nullable Map<String, Object> inAttributes) {
    // The controller must be in the attributes under "controller", and a null map counts as
    // missing; either case throws BizFailure. It is stored before delegating, so getController()
    // already returns it while the parent layout runs.
    if (inAttributes != null && inAttributes.containsKey("controller")) {
      _controller = (ICarinaInspectorController) inAttributes.get("controller");
      return super.layout(inVariformId, inAttributes);
    } else {
      throw BizFailure.create("Error creating the inspector with variformId= " + inVariformId + ". The inspector does not have a controller.");
    }
  }

  @Override
  public void populateFields() {
    // Until layout has supplied a controller this does nothing, because every step below registers
    // into the controller.
    if (getController() == null) {
      return;
    }
    //Populate the fields
    List<Element> allFieldsElements = getXmlElement().getChildren("fields");
    if (allFieldsElements != null) {
      for (Element fieldsElement : allFieldsElements) {
        List<Element> fields = fieldsElement.getChildren("field");
        if (fields != null && !fields.isEmpty()) {
          // Each "fields" element that has "field" children is expected to carry an "entity" child
          // with a "name"; an empty "fields" element is skipped without reading it.
          Element entityElement = fieldsElement.getChild("entity");
          String entityName = entityElement.getChildTextTrim("name");
          for (Element field : fields) {

            String fieldId = field.getAttributeValue("fieldId");
            MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
            // A fieldId that MetafieldIdFactory cannot resolve is skipped, not reported.
            if (metafieldId != null) {
              getController().addFieldBelongingToEntity(entityName, metafieldId);
            }
          }
        }
      }
    }
    //Populate the title field.
    MetafieldId titleField = (MetafieldId) getAttribute("titleField");
    String entityName = (String) getAttribute("entityname");
    // The title field is registered only when both "titleField" and "entityname" are set, so that
    // refreshValues fetches its value.
    if (titleField != null && entityName != null) {
      getController().addFieldBelongingToEntity(entityName, titleField);
    }
    //Merge the layout attributes into the controller.
    getController().mergeAttributes(getAttributes());

    //Populate the clipboard data for copying.
    String clipboardEntityName = (String) getAttribute("clipboardEntityName");
    MetafieldId clipboardMetafieldId = (MetafieldId) getAttribute("clipboardField");

    if (clipboardEntityName != null && clipboardMetafieldId != null) {
      getController().setClipboardFieldBelongingToEntity(clipboardEntityName, clipboardMetafieldId);
    }

  }

  //Automatially populate all inspector specific attributes.
  @Override
  public void populateDefaultAttributesOnHeaderViews(IBaseCommand inCommand) {
    // Each default is set only when absent, so a value given explicitly on the command is kept.
    if (!inCommand.containsAttribute("inspectorForm")) {
      inCommand.setAttribute("inspectorForm", true);
    }
    if (!inCommand.containsAttribute("displayShortLabels")) {
      inCommand.setAttribute("displayShortLabels", true);
    }
    if (!inCommand.containsAttribute("displayButtons")) {
      inCommand.setAttribute("displayButtons", false);
    }
  }

  /**
   * Adds the select command action if required
   */
  protected void addSelectCommandAction(){
  }

  /**
   * Returns null until layout has run, despite the annotation.
   */
  @NotNull
  public ICarinaInspectorController getController() {
    return _controller;
  }

  /**
   * Refreshes fields, headerView, toolbars, menus and inspections.
   */
  @Override
  public void refresh() {


    //Initialize the current xml
    initXmlVariformAndAttributes(getVariformId(), getAttributes());

    // The order matters. The XML is re-read first so population uses the current definition. Old
    // views are cleared before anything is repopulated. Fields are registered, and refreshValues
    // fetches their values, before the header, toolbars, menus and inspections are built from
    // those values.
    disposeAndClearHeaderViews();

    clearToolbars();
    clearMenus();
    clearInspections();
    populateFields();
    getController().refreshValues();
    populateHeader();
    populateToolbars();
    populateMenus();
    populateInspections();
  }

  /**
   * Configures the title of the HeaderView. Can be overridden for resolving other placeholders.
   *
   * @param inCommand
   *          the header command whose title is checked
   * @param inCurrentTitle
   *          the current title
   * @return the new title
   */
  @Override
  @Nullable
  public String configureHeaderTitle(IBaseCommand inCommand, String inCurrentTitle) {
    return inCurrentTitle;
  }

  protected abstract void enableAction(UserAction inAction, boolean inEnabled);

  /**
   * Indicates whether inspection should be refreshed upon header refresh.
   *
   * @param inSelectedVariformId
   *          VariformId defined for the inspection.
   */
  protected boolean shouldRefreshInspection(@NotNull String inSelectedVariformId) {
    // Inspections whose variform belongs to a table are not refreshed with the header.
    return !FrameworkPresentationUtils.doesVariformIdBelongToTable(inSelectedVariformId);
  }

  @Nullable
  public Serializable getSource() {
    // "source" holds a list of keys and only the first is used; a missing or empty list gives
    // null.
    List<Serializable> gkeyList = (List) getAttribute("source");
    if (gkeyList != null && !gkeyList.isEmpty()) {
      return gkeyList.get(0);
    }
    return null;
  }
}
