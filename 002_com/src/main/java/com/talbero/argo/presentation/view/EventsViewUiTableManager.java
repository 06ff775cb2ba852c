/*
 * Shows the event history of one entity. The entity key and name are resolved in turn from an
 * inspection helper built on the manager's attributes, then from a source form controller
 * attribute, then from the table arguments or a baseEntityName attribute. They are sent with the
 * table's viewable fields in an argGetEventHistory request. View and update actions are refused, a
 * selected row is published to the request context, and rows default to descending event time.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.presentation.view.InspectionSharedUiTableManagerHelper;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class EventsViewUiTableManager extends DefaultSharedUiTableManager {

	/**
	 * Created in init from a read-only view of the attributes, so it must exist before the key or
	 * name getters run.
	 */
	private InspectionSharedUiTableManagerHelper _inspectionSharedUiTableManagerHelper;

	/** {@inheritDoc} */
	@Override
	protected void init() {
		super.init();
		_inspectionSharedUiTableManagerHelper = new InspectionSharedUiTableManagerHelper(Collections.unmodifiableMap(getAttributes()));
	}

	@Override
	public boolean isGrantedBySecurity(UserAction inAction) {
		// VIEW and UPDATE are refused whatever the inherited security says; any other action is
		// granted only if the superclass grants it.
		return (!FrameworkUserActions.VIEW.equals(inAction) && !FrameworkUserActions.UPDATE.equals(inAction)) && super.isGrantedBySecurity(inAction);
	}

  public void onSelectionChanged(List<Serializable> inSerializableList) {
		if (inSerializableList == null || inSerializableList.isEmpty()) {
			return;
		}
		// Stores the first row of the manager's current selection, not of the passed list, under
		// eventVaoFromTableModel. A null or empty list leaves that attribute as it was.
		getRequestContext().setAttribute("eventVaoFromTableModel", getCurrentSelection().get(0));
	}

  public String getBaseEntityName() {
    String entityName =  _inspectionSharedUiTableManagerHelper.getBaseEntityName();
    if (entityName == null) {
      IFormController sourceController = (IFormController) getAttribute("sourceFormController");
      entityName = (sourceController == null) ? null : sourceController.getEntityName();
    }
    // The attribute is consulted only when neither the helper nor the source controller yields a
    // name.
    if (entityName == null && getAttributes().containsKey("baseEntityName")) {
      entityName = (String) getAttribute("baseEntityName");
    }
    return entityName;
  }

  public Serializable getMasterPrimaryKey() {
    Serializable entityGkey = _inspectionSharedUiTableManagerHelper.getBaseEntityGkey();
    if (entityGkey == null) {
      IFormController sourceController = (IFormController) getAttribute("sourceFormController");
      entityGkey = (sourceController == null) ? null : sourceController.getEntityGkey();
    }
    return entityGkey;
  }

  @Nullable
	public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());
    Serializable affectedEntityGkey = getMasterPrimaryKey();
    // masterRefFieldValue from the arguments is used only when no key came from the helper or the
    // source controller.
    if (affectedEntityGkey == null && inArgs != null && inArgs.containsKey("masterRefFieldValue")) {
      affectedEntityGkey = (Serializable) inArgs.get("masterRefFieldValue");
    }
		req.setParameter(ArgoBizMetafield.EVENT_AFFECTED_ENTITY_KEY.getFieldId(), affectedEntityGkey);
		req.setParameter(ArgoBizMetafield.EVENT_AFFECTED_ENTITY_CLASS.getFieldId(), getBaseEntityName());
		MetafieldIdList fieldList = getTable().getViewableFields(PresentationContextUtils.getRequestContext());
		req.setParameter(ArgoBizMetafield.EVENT_VIEWABLE_FIELDS.getFieldId(), fieldList);
    BizResponse bizResponse = CrudDelegate.executeBizRequest(req, "argGetEventHistory");
		// Severe messages end in an empty model, and a null query result does too, so neither case
		// hands the table null.
		if (FrameworkPresentationUtils.displayMessagesIfNeeded(bizResponse, MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
			return Collections.emptyList();
		} else {
			QueryResult queryResult = bizResponse.getQueryResult();
			return queryResult == null ? Collections.emptyList() : queryResult.getRetrievedResults();
		}
	}

  @Nullable
  public SortSequence getMergedOrderings() {
    // The default descending event-time order applies only while the user has not reordered and no
    // sort order is set; once set here, it is kept for later calls.
    if (!_uiOrderUpdated && _sortOrder == null) {
      _sortOrder = new SortSequence(Ordering.desc(ArgoGuiMetafield.EVENT_TIME));
    }
    return super.getMergedOrderings();
  }
}
