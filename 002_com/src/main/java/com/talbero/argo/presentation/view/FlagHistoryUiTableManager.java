/*
 * Lists the impediments recorded against the entity shown in a source form and keeps the table's
 * actions in step with the selection. init builds the inspection helper from this manager's
 * attributes, so it must run before getMasterPrimaryKey or getBaseEntityName. Those two ask the
 * helper first and fall back to the "sourceFormController" attribute. createCustomModel uses that
 * key and entity name to publish request-context attributes and run the
 * "argFindAllEntityImpediments" business request, returning its rows. onSelectionChanged reads the
 * first selected row's impediment status and the selection size to enable or disable actions.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.presentation.view.InspectionSharedUiTableManagerHelper;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * To find all the Impediments received by an entity.
 */
public class FlagHistoryUiTableManager extends DefaultSharedUiTableManager {

  /**
   * Created in init from a read-only view of the attributes; null until init has run.
   */
  private InspectionSharedUiTableManagerHelper _inspectionSharedUiTableManagerHelper;

  @Override
  public boolean isAffectedByEntity(String inEntityName) {

    // Collects the simple class names of every logical entity's domain class except NA, so a
    // change to any of those entities refreshes this table as well as whatever the superclass
    // already reacts to.
    final List<LogicalEntityEnum> enumList = LogicalEntityEnum.getEnumList();
    final List<String> affectedEntity = new ArrayList<>(enumList.size());

    for (LogicalEntityEnum entityEnum : enumList) {
      if (!LogicalEntityEnum.NA.equals(entityEnum)) {
        String entityName = entityEnum.getDomainClass().getSimpleName();
        affectedEntity.add(entityName);
      }
    }
    return super.isAffectedByEntity(inEntityName) || affectedEntity.contains(inEntityName);
  }

  @Override
  protected void init() {
    super.init();
    _inspectionSharedUiTableManagerHelper = new InspectionSharedUiTableManagerHelper(Collections.unmodifiableMap(getAttributes()));
  }


  public void onSelectionChanged(final List<Serializable> inSerializableList) {
    if (inSerializableList == null || inSerializableList.isEmpty()) {
      return;
    }
    // Status decisions use the first row of the current selection, not the passed list.
    ValueHolder selectedValue = getCurrentSelection().get(0);
    FlagStatusEnum flagStatus = (FlagStatusEnum) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);

    // A REQUIRED status disables UPDATE; any other status, including null, leaves it enabled
    // because REQUIRED.equals(null) is false.
    boolean isPseudoHold = FlagStatusEnum.REQUIRED.equals(flagStatus);

    enableActionElements(FrameworkUserActions.UPDATE, !isPseudoHold);

    // With two rows selected, the four single-row actions below are all disabled.
    int selectedSize = getCurrentSelection().size();
    boolean isSingleSelection = (selectedSize == 1);

    enableActionElements(ArgoUserActions.ARG_SHOW_IMPEDIMENT_DETAILS, isSingleSelection);
    enableActionElements(ArgoUserActions.ARG_ADD_PERMISSION, isSingleSelection);
    enableActionElements(ArgoUserActions.ARG_RELEASE_HOLD, isSingleSelection);
    enableActionElements(ArgoUserActions.ARG_CANCEL_PERMISSION, isSingleSelection);

    // Publishes the first selected row so later commands can read it from the request context.
    getRequestContext().setAttribute("vaoFromTableModel", selectedValue);
  }

  @Override
  @Nullable
  public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
    List<ValueObject> vaos = new ArrayList<ValueObject>();
    Serializable masterPrimaryKey = getMasterPrimaryKey();
    String baseEntityName = getBaseEntityName();

    // Without a key no request is sent; the error is logged and an empty, modifiable list is
    // returned.
    if (masterPrimaryKey == null) {
      LOGGER.error("Find by primary key failed for entity " + baseEntityName);
      return vaos;
    }
    // Key and entity name are each stored under both the metafield id and a plain attribute name.
    getRequestContext().setAttribute(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY.getFieldId(), masterPrimaryKey);
    getRequestContext().setAttribute("baseEntityGkey", masterPrimaryKey);
    getRequestContext().setAttribute(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS.getFieldId(), baseEntityName);
    getRequestContext().setAttribute("baseEntityName", baseEntityName);

    // The business layer is asked with the same two values, passed as request parameters.
    BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
    request.setParameter(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY.getFieldId(), masterPrimaryKey);
    request.setParameter(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS.getFieldId(), baseEntityName);
    BizResponse bizResponse = CrudDelegate.executeBizRequest(request, "argFindAllEntityImpediments");
    // A failed request shows its messages at SEVERE level and yields an empty table instead of
    // throwing.
    if (bizResponse.hasError()) {
      FrameworkPresentationUtils.displayMessagesIfNeeded(bizResponse, MessageLevel.SEVERE, null, null);
      return Collections.emptyList();
    }

    QueryResult queryResult = bizResponse.getQueryResult();
    if (queryResult == null) {
      return Collections.emptyList();
    }
    return queryResult.getRetrievedResults();
  }

  /**
   * Prefers the helper's base entity key; when it has none, asks the source form controller, and
   * returns null if neither supplies one.
   */
  public Serializable getMasterPrimaryKey() {
    Serializable entityGkey = _inspectionSharedUiTableManagerHelper.getBaseEntityGkey();
    if (entityGkey == null) {
      IFormController sourceController = (IFormController) getAttribute("sourceFormController");
      entityGkey = sourceController == null ? null : sourceController.getEntityGkey();
    }
    return entityGkey;
  }


  public String getBaseEntityName() {
    String entityName = _inspectionSharedUiTableManagerHelper.getBaseEntityName();
    if (entityName == null) {
      IFormController sourceController = (IFormController) getAttribute("sourceFormController");
      entityName = sourceController == null ? null : sourceController.getEntityName();
    }
    return entityName;
  }

  private static final Logger LOGGER = Logger.getLogger(FlagHistoryUiTableManager.class);


}
