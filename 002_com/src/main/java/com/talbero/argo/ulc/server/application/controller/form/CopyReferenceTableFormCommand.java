/*
 * Shows a creation form whose entity-set list is limited to the operator's other entity sets that
 * already serve this entity. The form is submitted to the argCopyReferenceSet action with the
 * entity id filled in, and on success a CREATE event is published for the returned entity set
 * keys. createFormViewFactory shapes the form's list and createCommand handles submission and the
 * response. Both reach back to the enclosing command's _entityName and to the current ULC request
 * context.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

@Deprecated
public class CopyReferenceTableFormCommand extends ShowCreateFormCommand {

    public CopyReferenceTableFormCommand(String inEntityName) {
        super("ARG101");
        _entityName = inEntityName;
    }


    /**
     * Entity id the command was made for: it filters the entity-set list, is written into the
     * submitted changes and names the entity in the published event.
     */
    String _entityName;


    /**
     * Wraps the default view factory so that, after the standard configuration, the entity-set
     * widget is pointed at a query of candidate sets.
     */
    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {

        return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {
            @Override
            protected void configureView(IMetafieldFormView inView) {
                super.configureView(inView);

                IMetafieldForm form = inView.getForm();
                final IFormWidget entitySetWidget = form.getFormWidget(ArgoField.ENSTU_ENTITY_SET);
                // Only the LOV-widget visit is overridden, so the widget is enabled and given the
                // new list only when it is a list-of-values widget.
                entitySetWidget.accept(new AbstractFormWidgetVisitor() {
                    public void visit(AbstractLovFormWidget inFormWidget) {

                        // enable field
                        entitySetWidget.setEnabled(true);

                        // set the list of values in the combo box (DQ based on the present values of the entity set.)

                        IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(getEntitySetDq());
                        // The key wraps the domain query built below, so the combo box offers that
                        // query's results.
                        inFormWidget.setLovKey(lovKey);
                    }
                });
            }


            // Entity sets of the current operator, other than the current one, that are used for this entity
            final DomainQuery getEntitySetDq() {
                String currentEntitySetName = getCurrentEntitySetName(CopyReferenceTableFormCommand.this._entityName);
                UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                // Correlated subquery: an EntitySetUse row must exist whose entity id is this
                // entity and whose entity set equals the outer EntitySet row's gkey.
                DomainQuery subQuery = QueryUtils.createDomainQuery("EntitySetUse")
                        .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, CopyReferenceTableFormCommand.this._entityName))
                        .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_SET, OuterQueryMetafieldId.valueOf(ArgoField.ENSET_GKEY)));


                // Only names are fetched. Sets named like the current one, or owned by an operator
                // other than the request's, are excluded, which leaves the other sets of this
                // operator that this entity already uses.
                return QueryUtils.createDomainQuery("EntitySet")
                        .addDqField(ArgoField.ENSET_NAME)
                        .addDqPredicate(PredicateFactory.ne(ArgoField.ENSET_NAME, currentEntitySetName))
                        .addDqPredicate(PredicateFactory.eq(ArgoField.ENSET_OPERATOR, ContextHelper.getOperatorKey(requestContext)))
                        .addDqPredicate(PredicateFactory.subQueryExists(subQuery));
            }


            // Name of the entity set currently scoping the given entity
            private String getCurrentEntitySetName(String inEntityName) {
                // The entity's scope gkey for the current user selects the EntitySet row whose
                // name is read; that name is the one the list query excludes.
                UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                Long scopeGkey = ArgoDelegate.getScopeGkey(requestContext.getUserContext(), inEntityName);
                return (String) ViewHelper.getEntityFieldValue(
                        "EntitySet",
                        scopeGkey,
                        ArgoField.ENSET_NAME);
            }

        };
    }

    @Override
    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // Submits the form's changes to the argCopyReferenceSet action. The overrides below add
        // the entity id, route errors and announce success.
        return new AbstractDirectSubmitFormDataCommand("argCopyReferenceSet", inMetafieldFormView, true) {

            @Override
            protected void handleResponse(BizResponse inResponse) {
                // A failed request only sets the error message, and no event is published.
                if (inResponse.hasRequestFailed()) {
                    setErrorMsg(extractErrorMessage(inResponse));
                } else {
                    QueryResult qr = inResponse.getQueryResult();
                    // The resulting entity set keys arrive as one array value in row 0 of the
                    // result; the cast fails if that value has another type.
                    Serializable[] keys = (Serializable[])qr.getValue(0, ArgoField.ENSET_GKEY);
                    updateModels(keys);
                }
            }

            @Override
            protected ULCHtmlPane getMsgPane() {
                // Returns null, so the base command gets no message pane from this form.
                return null;
            }

            protected void updateModels(Serializable[] inKeys) {
                UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
                // A CREATE event for this entity carrying the returned keys is published on the
                // request's UI event manager, so its listeners can react to the new sets.
                EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.CREATE, CopyReferenceTableFormCommand.this._entityName, inKeys);
                ulcRequestContext.getUiEventManager().publishEvent(entityEvent);

            }

            @Override
            protected FieldChanges getFieldChanges() throws BizViolation {
                // The entity id comes from the command, not from the user's input, and is set on
                // the gathered changes before they are submitted.
                FieldChanges fcs = super.getFieldChanges();

                // Set the EnstuEntityId to the entity this command was created for.
                fcs.setFieldChange(ArgoField.ENSTU_ENTITY_ID, CopyReferenceTableFormCommand.this._entityName);
                return fcs;
            }
        };
    }
}
