/*
 * Provides the calendar event table controller. Its create form stores each new event at the
 * complex scope of the current user. The create command uses a CreateFormDataCommand that takes
 * the usual field changes from the form. It then overwrites the scope level and scope gkey before
 * they are returned for saving.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.AppCalendarField;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class ArgoCalendarEventTableViewController extends DefaultVariformTableViewController {

  /**
   * Creates new ArgoCalendarEventTableViewController.
   *
   * @param inTableVariformId the table variform id
   * @param inFormVariformId the form variform id
   */
  public ArgoCalendarEventTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  /**
   * Only the create path is overridden; updates use the inherited command unchanged.
   */
  @Override
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow,
                                                     IMetafieldFormView inMetafieldFormView) {
        return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
          @Override
          protected FieldChanges getFieldChanges() throws BizViolation {
            // Starts from the changes gathered by the base command, which may throw BizViolation
            // before any scope value is set.
            FieldChanges fcs = super.getFieldChanges();

            // Change this if the cal event is used for other scope levels.
            // 1. fix scope level.
            // 2. default logic (currlevel) will not be used.
            RequestContext rc = getRequestContext();
            UserContext uc = rc.getUserContext();
            ScopeCoordinates sc = uc.getScopeCoordinate();
            // Takes the complex-level coordinate from the user's scope, so the event is bound to
            // that complex whatever level the user is working at.
            Serializable complexGkey = sc.getScopeLevelCoord(ArgoScope.COMPLEX.intValue());

            // Setting both fields here overrides any scope level or gkey the base changes held, so
            // every new event gets scope level COMPLEX.
            fcs.setFieldChange(AppCalendarField.APPCALEVT_SCOPE_LEVEL, ArgoScope.COMPLEX);
            fcs.setFieldChange(AppCalendarField.APPCALEVT_SCOPE_GKEY, complexGkey);

            return fcs;
          }
        };
      }
    };
  }

}
