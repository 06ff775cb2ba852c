/*
 * Deprecated form command that copies a reference table's settings to another entity set. Its
 * create form enables the entity-set picker and limits its choices with a domain query. The submit
 * command adds the entity id to the field changes and posts directly. On success it publishes a
 * CREATE event carrying the keys of the new set.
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
  private String _entityName;

  public CopyReferenceTableFormCommand(String inEntityName) {
    super("ARG101");
    _entityName = inEntityName;
  }

  protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
    return new DefaultMetafieldFormViewFactory(inForm, inFormAction) {
      protected void configureView(IMetafieldFormView inView) {
        super.configureView(inView);
        IMetafieldForm form = inView.getForm();
        // The visitor below acts only when this widget is an LOV widget; other widget kinds are
        // left as configured.
        final IFormWidget entitySetWidget = form.getFormWidget(ArgoField.ENSTU_ENTITY_SET);

        entitySetWidget.accept(new AbstractFormWidgetVisitor() {
          @Override
          public void visit(AbstractLovFormWidget inFormWidget) {
            entitySetWidget.setEnabled(true);
            // The key is built from the domain query, so the choices are worked out for the
            // current entity and operator when the view is configured.
            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(getEntitySetDq());
            inFormWidget.setLovKey(lovKey);
          }
        });
      }

      // Lists entity-set names that differ from the current set's name and belong to the request's
      // operator. A listed set must also already have an EntitySetUse row for this entity. For
      // example, if the entity's current set is "S1" and sets "S2" and "S3" both have uses for it,
      // then "S2" and "S3" are offered.
      private DomainQuery getEntitySetDq() {
        String currentEntitySetName = getCurrentEntitySetName(_entityName);
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        // all other existing entity sets
        DomainQuery subQuery = QueryUtils.createDomainQuery("EntitySetUse")
                .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, _entityName))
                .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_SET, OuterQueryMetafieldId.valueOf(ArgoField.ENSET_GKEY)));
        return QueryUtils.createDomainQuery("EntitySet")
                .addDqField(ArgoField.ENSET_NAME)
                .addDqPredicate(PredicateFactory.ne(ArgoField.ENSET_NAME, currentEntitySetName))
                .addDqPredicate(
                        PredicateFactory.eq(ArgoField.ENSET_OPERATOR, ContextHelper.getOperatorKey(requestContext)))
                .addDqPredicate(PredicateFactory.subQueryExists(subQuery));
      }

      // Reads the name of the EntitySet whose gkey ArgoDelegate returns as the entity's scope for
      // the current user.
      private String getCurrentEntitySetName(String inEntityName) {
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        Long scopeGkey = ArgoDelegate.getScopeGkey(requestContext.getUserContext(), inEntityName);
        // get selected entitySet field form Reference table
        return (String) ViewHelper.getEntityFieldValue("EntitySet", scopeGkey, ArgoField.ENSET_NAME);
      }
    };
  }

  protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {
    // Submits the form directly as the argCopyReferenceSet request.
    return new AbstractDirectSubmitFormDataCommand("argCopyReferenceSet", inMetafieldFormView, true) {
      @Override
      protected void handleResponse(BizResponse inResponse) {
        // On failure the error text goes to setErrorMsg and no event is published.
        if (inResponse.hasRequestFailed()) {
          setErrorMsg(extractErrorMessage(inResponse));
        } else {
          QueryResult qr = inResponse.getQueryResult();
          // Row 0 of the result holds the new set's gkeys as a Serializable array in the
          // ENSET_GKEY column.
          Serializable keys[] = (Serializable[]) (Serializable[]) qr.getValue(0, ArgoField.ENSET_GKEY);
          updateModels(keys);
        }
      }

      @Override
      protected ULCHtmlPane getMsgPane() {
        return null;
      }

      protected void updateModels(Serializable[] inKeys) {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        // Publishing a CREATE event for this entity name with the new keys lets listeners on the
        // UI event manager refresh their models.
        EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.CREATE, _entityName, inKeys);
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
      }

      @Override
      protected FieldChanges getFieldChanges() throws BizViolation {
        FieldChanges fcs = super.getFieldChanges();
        // The entity id is not among the form's fields, so it is added to the submitted changes
        // here.
        fcs.setFieldChange(ArgoField.ENSTU_ENTITY_ID, _entityName);
        return fcs;
      }
    };
  }
}
