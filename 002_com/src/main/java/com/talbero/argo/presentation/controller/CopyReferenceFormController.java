/*
 * Form for copying references into this form's entity from another entity set. Its LOV offers only
 * entity sets of the current operator that differ from the entity's current set and already have a
 * use for this entity. Submit sends one CRUD operation under the named request
 * `argCopyReferenceSet`. On success, the returned keys are published as a CREATE event for this
 * entity so that listening views can refresh. On failure, the response's error message is shown.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

/**
 * Form Controller that copies references from another entity set of the same entity
 */
public class CopyReferenceFormController extends AbstractShowUnitDigitsFormController {

    @Override
    public ISubmitFormCommand getCreateUpdateDataCommand() {
        return new SubmitFormCommand(this, createSubmitFormListener()) {
            @Override
            public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
                BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
                CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inOutFieldChanges, null);
                request.addCrudOperation(crudOperation);
                return CrudDelegate.executeBizRequest(request, "argCopyReferenceSet");
            }

            @Override
            protected FieldChanges getFieldChanges() throws BizViolation {
                // The entity id is added on top of the form's own changes, so the server knows
                // which entity's references to copy.
                FieldChanges fcs = super.getFieldChanges();
                fcs.setFieldChange(ArgoField.ENSTU_ENTITY_ID, CopyReferenceFormController.this.getEntityName());
                return fcs;
            }

            protected void handleResponse(final BizResponse inResponse) {
                // A failed request only sets the error message; no models are updated.
                if (inResponse.hasRequestFailed()) {
                    CopyReferenceFormController.this.setErrorMsg(CopyReferenceFormController.this.extractErrorMessage(inResponse));
                } else {
                    final QueryResult qr = inResponse.getQueryResult();
                    // The value in row 0 of the entity-set gkey column is read as the array of
                    // copied keys. That array is what `updateModels` announces.
                    Serializable[] keys = (Serializable[]) qr.getValue(0, ArgoField.ENSET_GKEY);
                    CopyReferenceFormController.this.updateModels(keys);
                }
            }


        };

    }

    @Override
    protected void configure() {
        // The entity set widget's LOV is set from the filtered domain query only when the form
        // contains that widget.
        final ICarinaLovWidget entitySetWidget = (ICarinaLovWidget) getFormWidget(ArgoField.ENSTU_ENTITY_SET);
        if (entitySetWidget != null) {
            entitySetWidget.setLovKey(LovKeyFactory.valueOf(getEntitySetDq()));
        }
    }

    private DomainQuery getEntitySetDq() {
        String currentEntitySetName = getCurrentEntitySetName(getEntityName());
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // The correlated subquery matches `EntitySetUse` rows for this entity whose entity set
        // equals the outer `EntitySet`'s gkey.
        DomainQuery subQuery = QueryUtils.createDomainQuery("EntitySetUse").addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, getEntityName())).addDqPredicate(
                PredicateFactory.eq(ArgoField.ENSTU_ENTITY_SET, OuterQueryMetafieldId.valueOf(ArgoField.ENSET_GKEY)));
        // Each candidate set must have a name different from the current set's, belong to the
        // operator in the request context, and have at least one matching use row from the
        // subquery. Only the name is fetched.
        return QueryUtils.createDomainQuery("EntitySet").addDqField(ArgoField.ENSET_NAME).addDqPredicate(PredicateFactory.ne(ArgoField.ENSET_NAME, currentEntitySetName)).addDqPredicate(
                PredicateFactory.eq(ArgoField.ENSET_OPERATOR, ContextHelper.getOperatorKey(requestContext))).addDqPredicate(PredicateFactory.subQueryExists(subQuery));
    }

    private String getCurrentEntitySetName(String inEntityName) {
        Long scopeGkey = ArgoDelegate.getScopeGkey(FrameworkPresentationUtils.getUserContext(), inEntityName);
        // With no scope gkey for the entity, this yields null instead of looking up a set name.
        return scopeGkey == null ? null : (String) FrameworkPresentationUtils.getEntityFieldValue("EntitySet", scopeGkey, ArgoField.ENSET_NAME);
    }

    protected void updateModels(Serializable[] inKeys) {
        // Without an event manager the copy still stands, but no CREATE event is published.
        if (this.getCarinaUiEventManager() != null) {
            CarinaEntityUIEvent carinaEntityUIEvent = new CarinaEntityUIEvent(this, FrameworkUserActions.CREATE, getEntityName(), inKeys);
            this.getCarinaUiEventManager().publishEvent(carinaEntityUIEvent);
        }
    }

}
