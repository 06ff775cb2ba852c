/*
 * Lists notice requests that apply to units and carry an email or SMS address, newest first, and
 * opens create and update forms with a notice-specific layout. After the inherited table setup,
 * the table model's base query is replaced with this narrower one. The create command wraps the
 * default create data command. It adds a fixed applied-to class and action to the field changes it
 * saves. Update uses the same form factory but adds no such values.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.ulc.server.application.view.form.CtrNoticeRequestLayoutStrategy;
import com.solvozo.base.application.ULCRootPane;

import org.jetbrains.annotations.Nullable;

public class CtrNoticeRequestTableViewController extends ArgoDefaultVariformTableViewController {

  public CtrNoticeRequestTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new CtrNoticeRequestMetafieldFormViewFactory(inForm, inFormAction);
      }

      @Override
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // Wraps the default create data command so two fixed values are added on top of what the
        // user entered.
        return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
          @Override
          @Nullable
          protected FieldChanges getFieldChanges() {
            FieldChanges changes;
            try {
              // Field changes gathered from the form come first; the applied-to class is then set
              // to UNIT and the action to EMAIL, matching what the table query shows.
              changes = super.getFieldChanges();
              changes.setFieldChange(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT);
              changes.setFieldChange(ServicesField.NOTICE_ACTION, NoticeActionEnum.EMAIL);
            } catch (BizViolation bizViolation) {
              changes = null;
            }
            return changes;
          }
        };
      }
    };
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    // Inherited setup runs first; the model's base query is then replaced rather than extended,
    // and the table model is taken from the controller's own table view.
    super.configureTableView(inTableView);
    @SuppressWarnings("RawUseOfParameterizedType")
    IQueryTableModel tableModel = (IQueryTableModel) getTableView().getTable().getMetafieldTableModel();
    // A row qualifies only if it applies to UNIT, names a natural id, and has neither an email
    // business unit path nor a filter.
    DomainQuery dq = QueryUtils.createDomainQuery("NoticeRequest")
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT))
            .addDqPredicate(PredicateFactory.isNotNull(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID))
            .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT))
            .addDqPredicate(PredicateFactory.isNull(ServicesField.NOTICE_FILTER));
    // At least one delivery address must be set: a row with an email address but no SMS address
    // passes, while a row with neither is dropped.
    Disjunction disjunction = (Disjunction)PredicateFactoryBase.disjunction()
            .add(PredicateFactory.isNotNull(ServicesField.NOTICE_EMAIL_ADDRESS))
            .add(PredicateFactory.isNotNull(ServicesField.NOTICE_SMS_ADDRESS));
    dq.addDqPredicate(disjunction);

    // Sorts by creation time descending, so the most recent requests appear at the top.
    SortSequence sort = new SortSequence(Ordering.desc(ServicesField.NOTICE_CREATED));
    tableModel.setOrderings(sort);
    tableModel.replaceBaseQuery(dq);
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        // Update forms share the create layout, but no applied-to class or action values are
        // injected when saving an update.
        CtrNoticeRequestMetafieldFormViewFactory stfv = new CtrNoticeRequestMetafieldFormViewFactory(inForm, inFormAction);
        return stfv;
      }

    };
  }


  private static class CtrNoticeRequestMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    CtrNoticeRequestMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new CtrNoticeRequestLayoutStrategy();
    }

    /**
     * Adds nothing beyond the default configuration; no field listeners are attached to these
     * forms.
     */
    @Override
    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);

    }

  }

}
