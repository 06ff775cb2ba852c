/*
 * Narrows a business-unit pick list on the agent representation form to the role chosen in the
 * role widget. When the role value changes, it builds a query for active scoped business units of
 * that role and installs it as the list-of-values key of one other widget, chosen by the form's
 * primary key field.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

public class ArgoAgentRepresentationFormController extends FormController {

    @Override
    protected void configure() {
        super.configure();
        // Without a role widget on the form, no listener is registered and the pick lists keep
        // their default keys.
        final ICarinaWidget roleWidget = getFormWidget(ArgoRefField.BZU_ROLE);
        if (roleWidget != null) {
            roleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    BizRoleEnum selection = (BizRoleEnum) roleWidget.getValue();
                    // Clearing the role leaves the previously installed list key in place.
                    if (selection != null) {
                        ICarinaWidget widget = null;
                        MetafieldId primaryKeyField = ArgoAgentRepresentationFormController.this.getValues().getPrimaryKeyField();
                        // When the form is keyed by the agent field, the scoped business unit
                        // widget is filtered; otherwise the agent widget is. A compareTo result of
                        // zero means the two field ids are equal strings.
                        if (primaryKeyField != null && primaryKeyField.getFieldId().compareTo(ArgoRefField.AGENTREP_AGENT.getFieldId()) == 0) {
                            widget = ArgoAgentRepresentationFormController.this.getFormWidget(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT);
                        } else {
                            widget = ArgoAgentRepresentationFormController.this.getFormWidget(ArgoRefField.AGENTREP_AGENT);
                        }
                        if (widget != null) {
                            DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, selection.getName()));
                            // The chosen widget must be a list-of-values widget, since it is cast
                            // without a check.
                            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
                            ((ICarinaLovWidget) widget).setLovKey(lovKey);
                        }
                    }
                }
            });
        }
    }
}
