/*
 * Serves variform definitions, form values and table rows to external clients, and applies field
 * updates, using beans and the form provider from the request context. Problems go into the
 * caller's MessageCollector, and the method then returns null or false instead of throwing.
 * getTableValues builds a domain query from the table's visible fields and optional predicates and
 * runs it through CrudDelegate. It turns each result row into a list of values, with dates as UTC
 * text and Boolean, Long and Double left as they are. The payload form of submitFormValues checks
 * each field against the variform's UPDATE field list and builds a FieldChanges for each payload.
 * It then calls the gkey-list overload, which calls addOrUpdateEntity once for each gkey.
 */
package com.talbero.framework.presentation.ui.processor;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.data.exchange.json.EntityUpdatePayload;
import com.talbero.framework.data.exchange.json.EnumValue;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.json.FormDataPayload;
import com.talbero.framework.presentation.variforms.json.IVariformJsonHelper;
import com.talbero.framework.presentation.variforms.json.TableDataPayload;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class RestAppVariformProcessor implements IRestAppVariformProcessor {

  private static final Logger LOGGER = Logger.getLogger(RestAppVariformProcessor.class);

  /**
   * These texts are passed as message parameters, so clients see them inside the collected
   * messages.
   */
  public static final String VARIFORM_NOT_FOUND = "Variform not found";
  public static final String MISSING_VARIFORM_ENTITY_ID = "Missing Variform EntityId";
  public static final String MISSING_ENTITY_GKEY = "Missing Entity Gkey";

  @Override
  public IJsonContent getVariformDefinition(@NotNull RequestContext inRequestContext,
                                            @NotNull MessageCollector inOutMessageCollector,
                                            @NotNull String inVariformId) {

    IVariformJsonHelper variformJsonHelper = (IVariformJsonHelper) inRequestContext.getBean("variformJsonHelper");
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("variformId-" + inVariformId);
    }

    // The form check runs before the table check. An id that matches neither yields null without
    // adding any message.
    if (FrameworkPresentationUtils.doesVariformIdBelongToForm(inVariformId)) {
      return variformJsonHelper.getFormFieldsAsPojo(inRequestContext, inOutMessageCollector, inVariformId);
    } else if (FrameworkPresentationUtils.doesVariformIdBelongToTable(inVariformId)) {
      return variformJsonHelper.getTableFieldsAsPojo(inRequestContext, inOutMessageCollector, inVariformId);

    }

    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public FormDataPayload getFormValues(@NotNull RequestContext inRequestContext,
                                       @NotNull MessageCollector inOutMessageCollector,
                                       @NotNull Map inAttributes) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Attributes" + inAttributes);
    }

    // Attribute values are cast directly, so a value of the wrong type throws ClassCastException.
    // A missing FORM_ACTION falls back to UPDATE further down.
    String variformId = (String) inAttributes.get(VARIFORM_ID);
    FormAction formAction = (FormAction) inAttributes.get(FORM_ACTION);
    Serializable entityGkey = (Serializable) inAttributes.get(ENTITY_GKEY);

    MetafieldIdList fieldList = null;
    String entityName = null;
    ValueHolder values;

    IPresentationHelper presentationHelper = (IPresentationHelper) inRequestContext.getBean("presentationHelper");
    FormProvider formProvider = inRequestContext.getFormProvider();
    inRequestContext.getIMetafieldDictionary();
    // A null type or any type other than FORM goes to the else branch, which logs the failure and
    // adds a SEVERE message.
    VariformTypeEnum type = formProvider.getVariformType(inRequestContext, variformId, formProvider);


    if (type != null && VariformTypeEnum.FORM.equals(type)) {
      final Variform variform = formProvider.findVariform(inRequestContext, variformId, formProvider);
      if (variform != null) {
        // A variform without an entity id yields "", and a variform that is not found leaves
        // entityName null. The isEmpty check below treats both like "variform not found".
        entityName = variform.getEntityId() != null ? variform.getEntityId().getEntityName() : "";
        fieldList = variform.getMetafieldIdList(formAction == null ? FormAction.UPDATE : formAction);
      }

      if (StringUtils.isEmpty(entityName)) {
        inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
                null,
                new Object[]{VARIFORM_NOT_FOUND + " : " + variformId});
        return null;
      } else if (entityGkey == null) {
        inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
                null,
                new Object[]{"Entity Gkey is not provided!!"});
        return null;
      }

      // The fields read are the variform's fields for the requested action, so, for example, a
      // CREATE action may return different fields than UPDATE.
      values = presentationHelper.getEntityFieldValues(entityName, entityGkey, fieldList, true);

      FormDataPayload formDataPayload = new FormDataPayload();
      formDataPayload.put(values);
      return formDataPayload;
    } else {
      LOGGER.error("Cannot get form values for variform- " + variformId);
      inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, null, new Object[]{VARIFORM_NOT_FOUND});
    }
    return null;

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TableDataPayload getTableValues(@NotNull RequestContext inRequestContext,
                                         @NotNull MessageCollector inOutMessageCollector,
                                         @NotNull Map inAttributes) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Attributes" + inAttributes);
    }

    // Predicates are optional here; without them the query below has no filter.
    String variformId = (String) inAttributes.get(VARIFORM_ID);
    PredicateIntf predicates = (PredicateIntf) inAttributes.get(PREDICATES);

    MetafieldIdList fieldList = null;
    String entityName = null;

    IPresentationHelper presentationHelper = (IPresentationHelper) inRequestContext.getBean("presentationHelper");
    FormProvider formProvider = inRequestContext.getFormProvider();
    inRequestContext.getIMetafieldDictionary();
    VariformTypeEnum type = formProvider.getVariformType(inRequestContext, variformId, formProvider);


    if (type != null && VariformTypeEnum.TABLE.equals(type)) {
      final TableVariform tableVariform = formProvider.findTable(inRequestContext, variformId, formProvider);
      if (tableVariform != null) {
        entityName = tableVariform.getEntityId() != null ? tableVariform.getEntityId().getEntityName() : "";
        // The columns are the table's visible fields for this request context, and the same list
        // drives both the query fields and the column headers.
        fieldList = tableVariform.getVisibleFields(inRequestContext);
      }

      if (StringUtils.isEmpty(entityName)) {
        inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
                null,
                new Object[]{VARIFORM_NOT_FOUND + " : " + variformId});
        return null;
      } else if (predicates == null) {
        // This is only a warning; processing continues and queries the whole entity.
        inOutMessageCollector.appendMessage(MessageLevel.WARNING,
                AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
                null,
                new Object[]{"Predicates are not provided. Might cause performance issues."});
      }

      List<String> columnPayload = new ArrayList<String>();
      List<List<Object>> dataPayloadList = new ArrayList<List<Object>>();
      TableDataPayload tableDataPayload = new TableDataPayload(columnPayload, dataPayloadList);

      // Column headers use qualified field ids, in the order of the field list.
      for (MetafieldId metafieldId : fieldList) {
        columnPayload.add(metafieldId.getQualifiedId());
      }

      // The predicate is added only when present; the query also turns on full left outer join.
      DomainQuery query = getBaseDomainQueryForEntity(entityName, fieldList, predicates);
      BizResponse response = CrudDelegate.doDomainQuery(inRequestContext.getUserContext(), query);
      QueryResult result = response.getQueryResult();

      Object value;
      List<Object> dataPayload = new ArrayList<Object>();
      // The loop runs up to getTotalResultCount. Each row's values follow the order of that row's
      // getFields().
      for (int i = 0; i < result.getTotalResultCount(); i++) {
        ValueHolder valueHolder = result.getValueHolder(i);

        dataPayload = new ArrayList<Object>();
        for (MetafieldId id : valueHolder.getFields()) {
          value = valueHolder.getFieldValue(id);
          if (value instanceof Date) {
            // Each date becomes text in this pattern with the UTC zone, so the zone parts always
            // render as UTC and +0000.
            String dateFormat = "yyyy-MM-dd HH:mm:ss z Z";
            value = DateFormatUtils.format((Date) value, dateFormat, TimeZone.getTimeZone("UTC"));
          } else if (value instanceof Boolean || value instanceof Long || value instanceof Double) {
            //We can leave it as it is.
          } else {
            // Every other value, including null, Integer and String, is turned into text by the
            // presentation helper.
            value = presentationHelper.getFieldValueAsString(id, value);
          }
          dataPayload.add(value);
        }
        dataPayloadList.add(dataPayload);
      }
      return tableDataPayload;
    } else {
      LOGGER.error("Cannot get form values for variform- " + variformId);
      inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, null, new Object[]{VARIFORM_NOT_FOUND});
    }
    return null;

  }

  /**
   * Returns base domain query for passed in entity, fields and predicate.
   * @return a DQ
   */
  private DomainQuery getBaseDomainQueryForEntity(@NotNull String inEntityName,
                                                  @NotNull MetafieldIdList inMetafieldIdList,
                                                  PredicateIntf inPredicate) {
    final DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
    dq.addDqFields(inMetafieldIdList);
    if(inPredicate != null) {
      dq.addDqPredicate(inPredicate);
    }
    dq.setFullLeftOuterJoin(true);
    return dq;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public Boolean submitFormValues(@NotNull RequestContext inRequestContext,
                                  @NotNull MessageCollector inOutMessageCollector,
                                  @NotNull String inVariformId,
                                  @NotNull List<EntityUpdatePayload> inEntityUpdateList) {
    // Starts true and becomes false once any payload fails. Later payloads are still processed.
    boolean updated = true;
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("variformId-" + inVariformId);
      LOGGER.debug("EntityUpdateList size - " + inEntityUpdateList.size());
    }

    FormProvider formProvider = inRequestContext.getFormProvider();
    final Variform variform = formProvider.findVariform(inRequestContext, inVariformId, formProvider);
    // If the variform is not found, editableFields stays null and the per-field check below is
    // skipped. The overload called later then reports the missing variform and returns false.
    final MetafieldIdList editableFields = variform == null ? null : variform.getMetafieldIdList(FormAction.UPDATE);

    for (EntityUpdatePayload entityUpdatePayload : inEntityUpdateList) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("EntityUpdatePayload - " + entityUpdatePayload.toString());
      }
      FieldChanges fcs = new FieldChanges();
      boolean fieldsAccepted = true;
      entityUpdatePayload.getEntity();

      Long[] entityGkey = entityUpdatePayload.getGkeys();
      EntityUpdatePayload.Data[] dataArray = entityUpdatePayload.getData();

      for (EntityUpdatePayload.Data data : dataArray) {
        String fieldId = data.getName();
        data.getOldValue();
        Object newValue = data.getNewValue();

        MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
        // The first field that is not an UPDATE field of the variform rejects the whole payload,
        // so none of its changes are applied.
        if (variform != null && !isFieldInList(editableFields, metafieldId)) {
          inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, null,
                  new Object[]{"Field not part of variform : " + fieldId});
          fieldsAccepted = false;
          break;
        }

        Class fieldClass = HiberCache.getFieldClass(fieldId);
        // For fields whose class is a commons-lang Enum, the incoming value is resolved through
        // EnumValue and replaced by the enum's name before it is turned into text.
        if (fieldClass != null && org.apache.commons.lang.enums.Enum.class.isAssignableFrom(fieldClass)) {
          newValue = EnumValue.get(fieldClass, newValue).getName();
        }
        // Everything except Boolean is sent as text. A null new value stays null, which clears the
        // field.
        newValue = newValue == null || newValue instanceof Boolean ? newValue : String.valueOf(newValue);

        fcs.setFieldChange(metafieldId, newValue);
      }
      if (!fieldsAccepted) {
        updated = false;
        continue;
      }
      // The submit call comes before "&& updated", so it still runs after an earlier failure; with
      // the operands swapped, short-circuiting would skip the remaining updates. An empty gkey
      // array makes the overload warn and return false.
      updated = submitFormValues(inRequestContext, inOutMessageCollector, inVariformId, Arrays.asList(entityGkey), fcs) && updated;
    }
    return updated;
  }

  /**
   * Returns true if the given field is one of the fields of the given list.
   */
  private static boolean isFieldInList(MetafieldIdList inFieldList, MetafieldId inFieldId) {
    // A null list or id counts as "not in list", so a found variform with no UPDATE fields rejects
    // every field.
    if (inFieldList == null || inFieldId == null) {
      return false;
    }
    for (MetafieldId fieldId : inFieldList) {
      if (inFieldId.equals(fieldId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Boolean submitFormValues(@NotNull RequestContext inRequestContext,
                                  @NotNull MessageCollector inOutMessageCollector,
                                  @NotNull String inVariformId,
                                  List<Serializable> inGkeyList,
                                  @NotNull FieldChanges inFieldChanges) {
    // Null means no failure has been seen yet; it becomes TRUE only if every gkey updates without
    // error.
    Boolean isUpdated = null;
    FormProvider formProvider = inRequestContext.getFormProvider();
    final Variform variform = formProvider.findVariform(inRequestContext, inVariformId, formProvider);
    String entityName = null;

    if (variform == null) {
      inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, null, new Object[]{VARIFORM_NOT_FOUND});
      return false;
    }
    // A variform without an entity id gives "", which the next check reports as a missing entity
    // id.
    entityName = variform.getEntityId() != null ? variform.getEntityId().getEntityName() : "";

    if (StringUtils.isEmpty(entityName)) {
      inOutMessageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, null, new Object[]{MISSING_VARIFORM_ENTITY_ID});
      return false;
    }

    IPresentationHelper presentationHelper = (IPresentationHelper) inRequestContext.getBean("presentationHelper");
    BizResponse response = null;

    // An empty gkey list is reported as a WARNING rather than SEVERE, but still returns false.
    if(inGkeyList.isEmpty()) {
      inOutMessageCollector.appendMessage(MessageLevel.WARNING, FrameworkPropertyKeys.FAILED_TO_ACCESS_EXTERNAL_VARIFORM, null, new Object[]{MISSING_ENTITY_GKEY});
      return false;
    }

    // The same FieldChanges is applied to each gkey, and the loop keeps going after a failure. The
    // error messages from each failed response are copied into the caller's collector.
    for (Serializable entityGkey : inGkeyList) {
      response = presentationHelper.addOrUpdateEntity(entityName, entityGkey, inFieldChanges);
      if (response.hasError()) {
        MessageCollectorUtils.appendMessages(inOutMessageCollector, response.getMessageCollector());
        isUpdated = false;
      }
    }
    // For example, with three gkeys where the second fails, isUpdated is already false and stays
    // false; if all three succeed it is still null and becomes TRUE.
    isUpdated = (isUpdated == null) ? Boolean.TRUE : isUpdated;

    return isUpdated;
  }
}
