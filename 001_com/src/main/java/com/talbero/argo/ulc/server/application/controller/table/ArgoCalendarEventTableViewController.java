/*
 * Table controller for calendar events whose create form stamps each new event with the complex
 * scope. The save command takes the field changes gathered from the form and adds scope level
 * COMPLEX plus the complex-level key from the user's scope coordinates. Updates and everything
 * else follow DefaultVariformTableViewController.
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

	public ArgoCalendarEventTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			// Only the save step of the create form is replaced, so the form itself looks and
			// behaves as the default.
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				return new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
					protected FieldChanges getFieldChanges() throws BizViolation {
						// The parent collects the form's field changes first, and then the two
						// scope fields are added to that same set.
						FieldChanges fcs = super.getFieldChanges();

						/*
						 Fill in Scope-level details
						  */
						//From Request Context
						RequestContext rc = getRequestContext();
						UserContext uc = rc.getUserContext();
						ScopeCoordinates sc = uc.getScopeCoordinate();

						// The key comes from the complex level of the user's scope coordinates; if
						// the user has no complex coordinate it is null and is stored as is.
						Serializable complexGkey = sc.getScopeLevelCoord(ArgoScope.COMPLEX.intValue());

						//Scope Level
						fcs.setFieldChange(AppCalendarField.APPCALEVT_SCOPE_LEVEL, ArgoScope.COMPLEX);
						//Scope GKEY
						fcs.setFieldChange(AppCalendarField.APPCALEVT_SCOPE_GKEY, complexGkey);

						return fcs;
					}
				};
			}
		};
	}

}
