/*
 * Resolves a variform id through the request's FormProvider and turns its XML definition into
 * nested lists of WidgetInfoPayload for JSON output. Forms are read from the first grid's rows and
 * cells, or from bare item children. Each item is enriched from the metafield dictionary with
 * widget type, list-of-values key, validation rules and translated labels. Tables are read from
 * column children and carry only the field id and short label. The string methods wrap the object
 * methods with a fresh Gson, and warnings about unsupported variform types go to the caller's
 * MessageCollector.
 */
package com.talbero.framework.presentation.variforms.json;

import com.google.gson.Gson;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.data.exchange.json.JsonContentList;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.IValidationModel;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.util.DecoratedForm;
import com.talbero.framework.presentation.variforms.util.DecoratedTable;
import com.talbero.framework.presentation.variforms.xml.XmlForm;
import com.talbero.framework.presentation.variforms.xml.XmlTableVariform;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * This class transform input variform to JSON string.
 *
 */
public class VariformJsonHelper implements IVariformJsonHelper {

  /**
   * Element and attribute names read from the variform XML; jdom name lookups are case-sensitive,
   * so the markup must match exactly.
   */
  private static final String GRID     = "grid";
  private static final String ROW      = "row";
  private static final String CELL     = "cell";
  private static final String ITEM     = "item";
  private static final String COLUMN   = "column";
  private static final String REQUIRED = "required";
  private static final String TRUE     = "true";
  private static final String FIELD_ID = "fieldId";

  /**
   * When the object method returns null, Gson writes it as the text null.
   */
  @Override
  public String getFormFieldsAsJsonString(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformId) {
    Gson gson = new Gson();
    String jsonVariform = gson.toJson(getFormFieldsAsPojo(inRequestContext, inOutMessageCollector, inVariformId));
    return jsonVariform;
  }

  /**
   * Table counterpart of getFormFieldsAsJsonString, with the same null handling.
   */
  @Override
  public String getTableFieldsAsJsonString(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformId) {
    Gson gson = new Gson();
    String jsonVariform = gson.toJson(getTableFieldsAsPojo(inRequestContext, inOutMessageCollector, inVariformId));
    return jsonVariform;
  }

  /**
   * Returns null, not an empty list, when the id does not resolve to a FORM type or no form is
   * found; an empty list means the form exists but yields no usable items.
   */
  @Override
  public IJsonContent getFormFieldsAsPojo(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformId) {
    UserContext userContext = inRequestContext.getUserContext();
    List<List<WidgetInfoPayload>> widgetPayloadList = null;

    FormProvider formProvider = inRequestContext.getFormProvider();
    VariformTypeEnum type = formProvider.getVariformType(inRequestContext,
            inVariformId,
            formProvider);

    // Any other type, table included, logs a warning and stops here.
    if (!VariformTypeEnum.FORM.equals(type)) {
      inOutMessageCollector.appendMessage(MessageLevel.WARNING,
              FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM,
              null,
              new Object[]{"Variform type not supported yet"});
      // Casting a null reference always succeeds, so callers receive null.
      return (IJsonContent) widgetPayloadList;
    }
    // findForm may still return null after the type check passed, and the method then returns
    // null.
    Form form = formProvider.findForm(inRequestContext, inVariformId, formProvider);
    if (form != null) {
      widgetPayloadList = transformForm(inRequestContext, userContext, form);
    }
    // The cast relies on transformForm building its result as a JsonContentList.
    return (IJsonContent) widgetPayloadList;
  }

  @Override
  public IJsonContent getFormFieldsAsPojo(@NotNull RequestContext inRequestContext,
                                          @NotNull MessageCollector inOutMessageCollector,
                                          @NotNull Variform inVariform) {

    // The Variform is used only for its id; the form is looked up again through the provider.
    return getFormFieldsAsPojo(inRequestContext, inOutMessageCollector, inVariform.getVariformId());
  }


  /**
   * Produces one inner list per visual row: either a one-entry list for each bare item, or all
   * surviving items of a grid row. For example, a root with three item children and no grid gives
   * [[a],[b],[c]].
   */
  private List<List<WidgetInfoPayload>> transformForm(RequestContext inInRequestContext, UserContext inUserContext, Form inForm) {
    List<List<WidgetInfoPayload>> widgetPayloadList = new JsonContentList<>();
    Element rootElement = null;
    // A decorated form is unwrapped to its source, which is read as an XmlForm; any other kind of
    // form leaves rootElement null and yields an empty list.
    if (inForm instanceof DecoratedForm) {
      rootElement = ((XmlForm) ((DecoratedForm) inForm).getSource()).getRootElement();
    } else if (inForm instanceof XmlForm) {
      rootElement = ((XmlForm) inForm).getRootElement();
    }
    if (rootElement != null) {
      // get grid elements
      List<Element> gridElements = rootElement.getChildren(GRID);
      // if no grid elements find children 'item' and return array
      if (gridElements.isEmpty()) {
        List<Element> itemElements = new ArrayList<>();
        itemElements = rootElement.getChildren(ITEM);
        // Items dropped by getWidgetPayloadFromItemElement are not added, so no empty inner list
        // appears.
        for (Element itemElement : itemElements) {
          // create a list for each item element
          List<WidgetInfoPayload> itemWidgetList = new JsonContentList<>();
          // create WidgetInfoPayload for each item element
          WidgetInfoPayload widgetInfoPayload = getWidgetPayloadFromItemElement(inInRequestContext, inUserContext, itemElement);
          // add widget payload to item widget list
          if (widgetInfoPayload != null) {
            itemWidgetList.add(widgetInfoPayload);
            // add item widget list to widget payload list(all the items are set at the same level)
            widgetPayloadList.add(itemWidgetList);
          }
        }
      } else {
        // only the first grid is used
        Element gridElement = gridElements.get(0);
        //  get all the rows for the grid element
        List<Element> rowElements = gridElement.getChildren(ROW);
        if (!rowElements.isEmpty()) {
          // iterate over all the rows
          for (Element rowElement : rowElements) {
            // get all cells for each row
            List<Element> cellElements = rowElement.getChildren(CELL);
            // create list for all the items
            List<WidgetInfoPayload> itemWidgetList = new JsonContentList<>();
            // Example: a row with cells [item a, empty cell, item b marked NOT_USED] gives [a],
            // since a cell without an item child passes null and is skipped.
            for (Element cellElement : cellElements) {
              Element itemElement = cellElement.getChild(ITEM);
              WidgetInfoPayload widgetInfoPayload = getWidgetPayloadFromItemElement(inInRequestContext, inUserContext, itemElement);
              if (widgetInfoPayload != null) {
                itemWidgetList.add(widgetInfoPayload);
              }
            }
            // A row whose cells all drop out is left out rather than sent as an empty list.
            if (!itemWidgetList.isEmpty()) {
              // add item list of each row to widget payload
              widgetPayloadList.add(itemWidgetList);
            }
          }
        }
      }
    }
    return widgetPayloadList;
  }

  /**
   * creates WidgetInfoPayload from the itemElement
   * item: xml hierarchy of Variform
   */
  private WidgetInfoPayload getWidgetPayloadFromItemElement(RequestContext inRequestContext, UserContext inUserContext, Element inItemElement) {
    // Null is returned for a missing element, for a non-item element (its name compared ignoring
    // case), or for a field whose metafield importance is NOT_USED.
    if (inItemElement == null || !ITEM.equalsIgnoreCase(inItemElement.getName())) {
      return null;
    }
    WidgetTypePayload widgetTypePayload = null;
    IMetafieldDictionary metafieldDictionary = inRequestContext.getIMetafieldDictionary();
    String fieldId = inItemElement.getAttributeValue(FIELD_ID);
    String required = inItemElement.getAttributeValue(REQUIRED);
    // Only a required attribute equal to true, in any case, counts; an absent attribute or another
    // value such as yes gives false.
    Boolean isRequired = TRUE.equalsIgnoreCase(required);
    MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);

    Metafield metafield = metafieldDictionary.findMetafield(metafieldId);
    // A field missing from the dictionary is still turned into a widget, using whatever the later
    // lookups return.
    if (metafield != null && FieldImportanceEnum.NOT_USED.equals(metafield.getImportance())) {
      // return null if metafield importance is set to NOT_USED
      return null;
    }
    // The translation context comes from the request's user context; the inUserContext argument is
    // not used.
    ITranslationContext translationContext = TranslationUtils.getTranslationContext(inRequestContext.getUserContext());
    //Add metafield attributes to item element
    GuiWidgetType widgetType = metafieldDictionary.findFieldGuiWidgetType(metafieldId);
    GuiWidgetSubtype widgetSubtype = metafieldDictionary.findFieldGuiWidgetSubType(metafieldId);

    WidgetInfoPayload widgetInfoPayload = new WidgetInfoPayload(fieldId);

    String widgetTypeStr = widgetType != null ? widgetType.getName() : null;
    String widgetSubtypeStr = widgetSubtype != null ? widgetSubtype.getName() : null;
    String lovKey = metafieldDictionary.findFieldGuiWidgetLovCollectionKey(metafieldId);

    // set WidgetTypePayload settings
    widgetTypePayload = new WidgetTypePayload();
    // A missing widget type, subtype or LOV key becomes an empty string rather than null.
    widgetTypePayload.setWidgetType(widgetTypeStr == null ? "" : widgetTypeStr);
    widgetTypePayload.setWidgetSubType(widgetSubtypeStr == null ? "" : widgetSubtypeStr);
    widgetTypePayload.setLovKey(lovKey == null ? "" : lovKey);
    // set validation model object
    IValidationModel validationModel = metafieldDictionary.findValidationEntry(metafieldId);
    // The required flag comes from the form item, not from the dictionary, so the same field can
    // be required on one form and optional on another.
    ValidationPayload validationPayload = new ValidationPayload(isRequired);
    if (validationModel != null) {
      validationPayload.setLetterCase(validationModel.getCase() == null ? null : validationModel.getCase().getName());
      // Zero or negative lengths mean no limit and are stored as null, so those keys drop out of
      // default Gson output; a max length of 0 therefore sends no maxLength.
      if (validationModel.getMaxLength() > 0) {
        validationPayload.setMaxLength(validationModel.getMaxLength());
      } else {
        validationPayload.setMaxLength(null);
      }
      if (validationModel.getMinLength() > 0) {
        validationPayload.setMinLength(validationModel.getMinLength());
      } else {
        validationPayload.setMinLength(null);
      }
      // Min, max and pattern are copied as they are, including null.
      validationPayload.setMaxValue(validationModel.getMaxValue());
      validationPayload.setMinValue(validationModel.getMinValue());
      validationPayload.setPattern(validationModel.getPattern());
    }
    // set the long label
    String longLabel = MetafieldPresentationUtils.getFieldLongName(translationContext, metafieldId);
    // Labels and help text also fall back to empty strings.
    widgetInfoPayload.setLongLabel(longLabel == null ? "" : longLabel);
    // set the short label
    String shortLabel = MetafieldPresentationUtils.getFieldShortName(translationContext, metafieldId);
    widgetInfoPayload.setShortLabel(shortLabel == null ? "" : shortLabel);
    // set the help label
    String helpText = MetafieldPresentationUtils.getHelpText(metafieldId, translationContext);
    widgetInfoPayload.setHelpText(helpText == null ? "" : helpText);
    // set widget type payload
    widgetInfoPayload.setWidgetTypePayload(widgetTypePayload);
    widgetInfoPayload.setValidationPayload(validationPayload);
    return widgetInfoPayload;
  }

  /**
   * Unlike the form variant, a type mismatch only logs a warning; the table lookup still runs and
   * decides the return value, which is null when no table is found.
   */
  @Override
  public IJsonContent getTableFieldsAsPojo(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformId) {
    UserContext userContext = inRequestContext.getUserContext();
    List<List<WidgetInfoPayload>> widgetPayloadList = null;

    FormProvider formProvider = inRequestContext.getFormProvider();
    VariformTypeEnum type = formProvider.getVariformType(inRequestContext,
            inVariformId,
            formProvider);

    if (!VariformTypeEnum.TABLE.equals(type)) {
      inOutMessageCollector.appendMessage(MessageLevel.WARNING,
              FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM,
              null,
              new Object[]{"Variform type not supported yet"});
    }
    TableVariform table = formProvider.findTable(inRequestContext, inVariformId, formProvider);
    if (table != null) {
      widgetPayloadList = transformTable(inRequestContext, userContext, table);
    }
    return (IJsonContent) widgetPayloadList;
  }

  /**
   * Delegates through the variform id, so the Variform instance itself is not reused.
   */
  @Override
  public IJsonContent getTableFieldsAsPojo(@NotNull RequestContext inRequestContext,
                                           @NotNull MessageCollector inOutMessageCollector,
                                           @NotNull Variform inVariform) {
    return getTableFieldsAsPojo(inRequestContext, inOutMessageCollector, inVariform.getVariformId());
  }

  /**
   * All columns go into one inner list, giving [[c1, c2, ...]], or an empty outer list when there
   * are no columns or the table is not XML-backed.
   */
  private List<List<WidgetInfoPayload>> transformTable(RequestContext inInRequestContext, UserContext inUserContext, TableVariform inTable) {
    List<List<WidgetInfoPayload>> widgetPayloadList = new JsonContentList<>();
    Element rootElement = null;
    if (inTable instanceof DecoratedTable) {
      rootElement = ((XmlTableVariform) ((DecoratedTable) inTable).getSource()).getRootElement();
    } else if (inTable instanceof XmlTableVariform) {
      rootElement = ((XmlTableVariform) inTable).getRootElement();
    }
    if (rootElement != null) {
      // get column elements
      List<Element> columnElements = rootElement.getChildren(COLUMN);
      if (!columnElements.isEmpty()) {
        List<WidgetInfoPayload> columnWidgetList = new JsonContentList<>();
        for (Element columnElement : columnElements) {
          // getChildren(COLUMN) returns only column elements, so the helper's null branch is not
          // reached here.
          columnWidgetList.add(getWidgetPayloadFromColumnElement(inInRequestContext, inUserContext, columnElement));
        }
        widgetPayloadList.add(columnWidgetList);
      }
    }
    return widgetPayloadList;
  }

  /**
   * Column widgets carry only the field id and short label; no dictionary lookup for widget type,
   * validation or importance is made, so NOT_USED fields still appear.
   */
  private WidgetInfoPayload getWidgetPayloadFromColumnElement(RequestContext inRequestContext, UserContext inUserContext, Element inItemElement) {
    if (!COLUMN.equalsIgnoreCase(inItemElement.getName())) {
      return null;
    }
    String fieldId = inItemElement.getAttributeValue(FIELD_ID);
    MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
    ITranslationContext translationContext = TranslationUtils.getTranslationContext(inRequestContext.getUserContext());
    WidgetInfoPayload widgetInfoPayload = new WidgetInfoPayload(fieldId);

    // set the short label
    String shortLabel = MetafieldPresentationUtils.getFieldShortName(translationContext, metafieldId);
    // A missing translation yields an empty label.
    widgetInfoPayload.setShortLabel(shortLabel == null ? "" : shortLabel);
    return widgetInfoPayload;
  }


}
