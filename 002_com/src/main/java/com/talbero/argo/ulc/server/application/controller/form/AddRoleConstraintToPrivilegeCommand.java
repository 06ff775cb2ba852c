/*
 * Update form (ARG126) for attaching a role constraint to a privilege. fetchCurrentValues seeds
 * the form with the privilege key and the operator from the user's level-1 scope, then overlays
 * any role and operator already stored for that privilege. createCommand uses the standard update
 * command, but sets a submitter that sends the changes to the security facade's create-or-update
 * call and makes sure the operator field is always included.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.ArgoSecurityBizFacade;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class AddRoleConstraintToPrivilegeCommand extends ShowUpdateFormCommand {

    public AddRoleConstraintToPrivilegeCommand() {
        super("ARG126");
    }

    /**
     * The privilege key serves as both the value object's primary key and its PRIV_ID field.
     */
    protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
        UserContext uc =
             UlcRequestContextFactory.currentUlcRequestContext().getUserContext();

        ValueObject vh = new ValueObject("Privilege");
        vh.setPrimaryKeyField(SecurityBizMetafield.PRIV_ID);
        vh.setEntityPrimaryKey(inPrimaryKey);
        vh.setFieldValue(SecurityBizMetafield.PRIV_ID, inPrimaryKey);

        // The operator defaults to the level-1 scope coordinate of the current user; a stored row
        // below replaces it.
        Serializable oprGkey = uc.getScopeCoordinate().getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1);
        vh.setFieldValue(ArgoField.ROPRV_OPERATOR, oprGkey);

        ArgoSecurityBizFacade argoSecBizFacade =
             (ArgoSecurityBizFacade)PortalApplicationContext.getBean("argoSecurityBizFacade");
        BizResponse response = new BizResponse();
        // The lookup is keyed by the privilege and the scope operator.
        ValueHolder rvh =
             argoSecBizFacade.getFieldValuesFromArgoBizRolePrivilege(uc, response, inPrimaryKey, oprGkey);
        // A null result means no role constraint is stored yet, so the form opens with only the
        // privilege and the scope operator.
        if (rvh != null) {
           BizRoleEnum roleEnum = (BizRoleEnum)rvh.getFieldValue(ArgoField.ROPRV_ROLE);
           oprGkey = (Serializable)rvh.getFieldValue(ArgoField.ROPRV_OPERATOR);
           vh.setFieldValue(ArgoField.ROPRV_ROLE, roleEnum);
           vh.setFieldValue(ArgoField.ROPRV_OPERATOR, oprGkey);
        }

        return vh;
    }

    protected IUpdateFormDataCommand createCommand(final ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {

        final UpdateFormDataCommand updateCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);


        // Replaces the update command's submission so that the changes go to the security facade
        // as a create-or-update.
        UpdateFormDataCommand.IUpdateSubmitter submitter = new UpdateFormDataCommand.IUpdateSubmitter() {
            public BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {

                final ArgoSecurityBizFacade argoSecBizFacade =
                     (ArgoSecurityBizFacade)PortalApplicationContext.getBean("argoSecurityBizFacade");

                BizResponse response = new BizResponse();
                final UserContext uc = 
                     UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
                
                // An operator the user left untouched is not among the changes, so the widget's
                // current value is copied in; the facade therefore always gets an operator.
                if (!inChanges.hasFieldChange(ArgoField.ROPRV_OPERATOR)) {
                    IFormWidget roleWidget =
                         inMetafieldFormView.getForm().getFormWidget(ArgoField.ROPRV_OPERATOR);
                    inChanges.setFieldChange(ArgoField.ROPRV_OPERATOR, roleWidget.getValue());
                }

                // The facade records its messages in the fresh response, which is returned to the
                // update command.
                argoSecBizFacade.createOrUpdateBizRoleConstrainedPrivilege(uc, response, inPrimaryKey, inChanges);

                return response;
            }
        };
        // The submitter is attached before the command is returned, so the first submit already
        // goes through it.
        updateCommand.setSubmitter(submitter);

        return updateCommand;
    }
}
