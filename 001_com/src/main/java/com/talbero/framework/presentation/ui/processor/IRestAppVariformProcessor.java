package com.talbero.framework.presentation.ui.processor;

import com.talbero.framework.data.exchange.json.EntityUpdatePayload;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.json.FormDataPayload;
import com.talbero.framework.presentation.variforms.json.TableDataPayload;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/*
 * A RestApp VariformProcessor provides an abstraction over Form APIs so that it can be exposed for External Clients/App.
 * This provides basic InputValidation and message result notification.
 */
public interface IRestAppVariformProcessor {

  /**
   * Id under which the processor is looked up as a bean.
   */
  public static final String BEAN_ID = "restAppVariformProcessor";

  //Supported Key Names for Attribute Map
  public static final String VARIFORM_ID = "VARIFORM_ID";
  /**
   * Value must be a Serializable gkey. Form reads fail without it.
   */
  public static final String ENTITY_GKEY = "ENTITY_GKEY";
  /**
   * Value must be a FormAction. It picks which field list of the form is read.
   */
  public static final String FORM_ACTION = "FORM_ACTION";
  /**
   * Value must be a PredicateIntf that filters the table query.
   */
  public static final String PREDICATES = "PREDICATES";

  /**
   * Returns the field definitions of a form or table variform. The result is null when the id
   * belongs to neither.
   */
  public IJsonContent getVariformDefinition(@NotNull RequestContext inRequestContext,
                                            @NotNull MessageCollector inOutMessageCollector,
                                            @NotNull String inVariformId);

  /**
   * Returns form data for VariformID and Entity Gkey.
   * Supported keys in Attribute Map
   * VARIFORM_ID -> always required
   * ENTITY_GKEY -> always required
   * FORM_ACTION -> optional. default is UPDATE
   */
  public FormDataPayload getFormValues(@NotNull RequestContext inRequestContext, MessageCollector inOutMessageCollector,
                                       @NotNull Map inAttributes);

  /**
   * Returns table data for VariformID and predicates passed in the Map attribute.
   * Supported keys in Attribute Map
   * VARIFORM_ID -> always required
   * PREDICATES -> recommended -- Pass appropriate predicate to filter and limit the result set from being too large
   */
  public TableDataPayload getTableValues(@NotNull RequestContext inRequestContext, MessageCollector inOutMessageCollector,
                                         @NotNull Map inAttributes);

  /**
   * Updates form fields with values passed in the Payload.
   * Update can always be done for list of Entities if same success/failure response is expected or
   * separately for each Entity gkey.
   * Vraiform type MUST be of a FORM.
   *
   * @param inVariformId      - The same variform must be used to update all entities specified in the Payload
   * @param inEntityUpdateList - List of updatable entities that will be updated with same application response message.
   */
  public Boolean submitFormValues(@NotNull RequestContext inRequestContext,
                                  @NotNull MessageCollector inOutMessageCollector,
                                  @NotNull String inVariformId,
                                  @NotNull List<EntityUpdatePayload> inEntityUpdateList);

  /**
   * Updates the entities with the given gkeys using the given field changes.
   */
  public Boolean submitFormValues(@NotNull RequestContext inRequestContext,
                                  @NotNull MessageCollector inOutMessageCollector,
                                  @NotNull String inVariformId,
                                  List<Serializable> inGkeyList,
                                  @NotNull FieldChanges inFieldChanges);

}
