/*
 * Restricts the business-unit lookup on the agent representation form to active units whose role
 * matches the Role field. A listener on the Role widget rebuilds the lookup's domain query each
 * time the role value changes. It points that query at whichever lookup widget is not the field
 * the form is keyed on.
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

/**
 * In Agent Representation add/edit form, add behavior to the entity lookup
 * field, such that the entity chooser LOV list based on the scope that is in  the Role field.
 *
 */
public class ArgoAgentRepresentationFormController
    extends FormController
{
    protected void configure()
    {
        super.configure();
        
        final ICarinaWidget roleWidget = getFormWidget( ArgoRefField.BZU_ROLE);
        // Forms without a Role widget get no listener and keep their default lookups.
        if (roleWidget != null)
        {
            roleWidget.addFormValueListener(new AbstractCarinaFormValueListener()
            {
                protected void safeValueChanged(final CarinaFormValueEvent inEvent)
                {
                    //get the role selection (role enum)
                    BizRoleEnum selection =  (BizRoleEnum)roleWidget.getValue();
                    // Clearing the role leaves the last lookup key in place on the target widget.
                    if (selection != null)
                    {
                        //determine entity field edit/add depending on primary key
                        ICarinaWidget widget = null;
                        MetafieldId primaryKeyField = ArgoAgentRepresentationFormController.this.getValues().getPrimaryKeyField();
                        // When the form's primary key is the agent field, the agent is fixed and
                        // the scoped business unit is the one to choose, so that widget is
                        // filtered; otherwise the agent widget is filtered. Field ids are compared
                        // as strings.
                        if (primaryKeyField != null && primaryKeyField.getFieldId().compareTo(ArgoRefField.AGENTREP_AGENT.getFieldId()) == 0 )
                        {
                            widget = ArgoAgentRepresentationFormController.this.getFormWidget( ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT);
                        }
                        else
                        {
                            widget = ArgoAgentRepresentationFormController.this.getFormWidget( ArgoRefField.AGENTREP_AGENT);
                        }
                        
                        if (widget != null)
                        {
                            //construct the Domain query based on the scope of the role
                            DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                              .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                              .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, selection.getName()));
                            
                            // The target widget must be an LOV widget; if it is not, the cast
                            // throws ClassCastException.
                            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
                            ((ICarinaLovWidget)widget).setLovKey(lovKey);
                        }
                    }
                    
                }
            });
        }
        
    }
    


}
