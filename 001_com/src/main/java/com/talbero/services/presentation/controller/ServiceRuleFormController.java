/*
 * Keeps the service-rule edit form consistent as the user picks values. Listeners on the rule
 * type, service (event) type and path-to-guardian widgets record each latest choice in the three
 * fields below, then rebuild the lookup lists of the dependent widgets from them. The rule type
 * decides which of the path-to-guardian, prerequisite service type and flag type fields are
 * enabled. Disabling a field also blanks it and forgets its recorded value. The flag type list
 * depends on all three recorded values, so every listener that rebuilds it uses whatever the
 * others last stored.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.services.presentation.FlagTypesForRuleLovKey;
import com.talbero.services.presentation.ServicesLovFactory;

import java.io.Serializable;

public class ServiceRuleFormController extends FormController {

    /**
     * Last rule type read from its widget; the path-to-guardian and service type listeners rebuild
     * the flag type list only when this is non-null.
     */
    private ServiceRuleTypeEnum _currentRuleType;
    /**
     * Logical entity that the selected event type applies to; a cleared service type leaves it at
     * its last value, since that listener ignores a null key.
     */
    private LogicalEntityEnum _currentEventTypeLogicalEntity;
    /**
     * Last path-to-guardian value; enableField sets it back to null whenever that field is
     * disabled, so flag type keys for non-guardian rule types carry a null path.
     */
    private String _currentPathToGuaridan;

    @Override
    protected void configure() {
        super.configure();
        createRuleTypeListener();
        createServiceTypeListener();
        createPathToGuardianListener();
        // The three dependent fields start disabled and blank; the rule type listener enables only
        // the ones the chosen type needs.
        enableField(ServicesField.SRVRUL_PATH_TO_GUARDIAN, false);
        enableField(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, false);
        enableField(ServicesField.SRVRUL_FLAG_TYPE, false);
    }

    private void createRuleTypeListener() {
        final ICarinaWidget ruleTypeWidget = getFormWidget(ServicesField.SRVRUL_RULE_TYPE);
        if (ruleTypeWidget != null) {
            ruleTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    _currentRuleType = (ServiceRuleTypeEnum) ruleTypeWidget.getValue();
                    // The four hold/permission on guarded/guardian types need a path to the
                    // guardian, and PREREQUISITE_SERVICE needs a prerequisite service type; every
                    // other type, including a null selection, gets a flag type instead.
                    boolean ruleRequiresGuardian = ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(_currentRuleType) ||
                            ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals(_currentRuleType) ||
                            ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(_currentRuleType) ||
                            ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(_currentRuleType);
                    boolean ruleRequiresPrereq = ServiceRuleTypeEnum.PREREQUISITE_SERVICE.equals(_currentRuleType);
                    boolean ruleRequiresFlagType = !ruleRequiresPrereq;
                    // Order matters: disabling path-to-guardian here nulls _currentPathToGuaridan
                    // before the flag type key below is built, so switching from HOLD_ON_GUARDIAN
                    // to a non-guardian type drops the old path from the list key.
                    enableField(ServicesField.SRVRUL_PATH_TO_GUARDIAN, ruleRequiresGuardian);
                    enableField(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, ruleRequiresPrereq);
                    enableField(ServicesField.SRVRUL_FLAG_TYPE, ruleRequiresFlagType);
                    // For PREREQUISITE_SERVICE the flag type field was just disabled and cleared,
                    // so its list key is left as it was.
                    if (ruleRequiresFlagType) {
                        ICarinaLovWidget flagTypeWidget = (ICarinaLovWidget)getFormWidget(ServicesField.SRVRUL_FLAG_TYPE);
                        if (flagTypeWidget!=null) {
                            LovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_RULE_KEY,
                                    _currentRuleType, _currentEventTypeLogicalEntity, _currentPathToGuaridan);
                            flagTypeWidget.setLovKey(lovKey);
                        }
                    }
                }
            });
        }
    }

    /**
     * Disabling always clears the widget value and forgets the matching recorded field before
     * locking it; enabling keeps whatever value is present. A field with no widget on the form is
     * ignored.
     */
    private void enableField(MetafieldId inField, boolean inEnable) {
        ICarinaWidget widget = getFormWidget(inField);
        if (widget != null) {
            if (!inEnable) {
                widget.setValue(null);
                resetCurrentFields(widget);
            }
            widget.setEnabled(inEnable);
        }
    }

    /**
     * Only rule type and path-to-guardian have recorded copies to clear; the prerequisite and flag
     * type fields keep no state in this controller.
     */
    private void resetCurrentFields(ICarinaWidget inWidget) {
        MetafieldId metafieldId = inWidget.getMetafieldId();
        if (ServicesField.SRVRUL_RULE_TYPE.equals(metafieldId)) {
            _currentRuleType = null;
        }
        if (ServicesField.SRVRUL_PATH_TO_GUARDIAN.equals(metafieldId)) {
            _currentPathToGuaridan = null;
        }
    }

    private void createPathToGuardianListener() {
        final ICarinaWidget pathToGuardianWidget = getFormWidget(ServicesField.SRVRUL_PATH_TO_GUARDIAN);
        if (pathToGuardianWidget != null) {
            pathToGuardianWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // The widget value must be a String; a cleared path is stored as null.
                    String pathToGuardianId = (String)pathToGuardianWidget.getValue();
                    _currentPathToGuaridan = pathToGuardianId;
                    ICarinaLovWidget flagTypeWidget = (ICarinaLovWidget)getFormWidget(ServicesField.SRVRUL_FLAG_TYPE);
                    // Unlike the rule type listener, this needs both a rule type and a path, so
                    // clearing the path leaves the previous flag type list key in place.
                    if (flagTypeWidget!=null && _currentRuleType!=null && _currentPathToGuaridan!=null) {
                        LovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_RULE_KEY,
                                _currentRuleType, _currentEventTypeLogicalEntity, _currentPathToGuaridan);
                        flagTypeWidget.setLovKey(lovKey);
                    }
                }

            });

        }

    }

    private void createServiceTypeListener() {
        final ICarinaWidget serviceTypeWidget = getFormWidget(ServicesField.SRVRUL_SERVICE_TYPE);
        if(serviceTypeWidget != null) {
            serviceTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // A null selection leaves all recorded state and every dependent list
                    // unchanged.
                    Serializable eventTypeKey = (Serializable) serviceTypeWidget.getValue();
                    if(eventTypeKey != null){
                        // Reads the AppliesTo field of the EventType entity with this key; that
                        // entity drives all four dependent lists below.
                        _currentEventTypeLogicalEntity = (LogicalEntityEnum) FrameworkPresentationUtils.getEntityFieldValue("EventType", eventTypeKey, ServicesField.EVNTTYPE_APPLIES_TO);

                        ICarinaLovWidget flagTypeWidget = (ICarinaLovWidget)getFormWidget(ServicesField.SRVRUL_FLAG_TYPE);
                        // Here only a rule type is required; the recorded path may still be null.
                        if (flagTypeWidget!=null && _currentRuleType!=null) {
                            LovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_RULE_KEY,_currentRuleType,_currentEventTypeLogicalEntity, _currentPathToGuaridan);
                            flagTypeWidget.setLovKey(lovKey);
                        }
                        //set dependency lov for ServiceRule.pretreqServicetype
                        ICarinaLovWidget repDesWidget = (ICarinaLovWidget)getFormWidget(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE);
                        if (repDesWidget!=null) {
                            // Prerequisite candidates are active event types that apply to the
                            // same entity, excluding the selected event type itself, shown by id
                            // and description and sorted by id ascending.
                            final DomainQuery query = QueryUtils.createDomainQuery("EventType")
                                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, _currentEventTypeLogicalEntity))
                                    .addDqPredicate(PredicateFactory.ne(ServicesField.EVNTTYPE_GKEY, eventTypeKey))
                                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
                                    .addDqField(ServicesField.EVNTTYPE_ID)
                                    .addDqField(ServicesField.EVNTTYPE_DESCRIPTION)
                                    .addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
                            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(query);
                            repDesWidget.setLovKey(lovKey);
                        }
                        //set dependency lov for ServiceRule.pathToGuardian
                        ICarinaLovWidget pathWidget = (ICarinaLovWidget)getFormWidget(ServicesField.SRVRUL_PATH_TO_GUARDIAN);
                        if (pathWidget!=null) {
                            // Path-to-guardian choices are the guardian paths of the selected
                            // event type's logical entity.
                            LogicalEntityFieldsLovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_GUARDIANS,_currentEventTypeLogicalEntity);
                            pathWidget.setLovKey(lovKey);
                        }
                        //set dependency for predicate fields
                        MetafieldIdList fields = _currentEventTypeLogicalEntity == null ? null : _currentEventTypeLogicalEntity.getPredicateFields();
                        if(fields != null){
                            fields = VisibilityUtils.removeHiddenFields(PresentationContextUtils.getRequestContext(), fields);
                        }
                        ICarinaWidget predicateWidget = getFormWidget(ServicesBizMetafield.SERVICE_RULE_FILTER_VAO);
                        // The cast helper's result is null-checked, so a filter widget that is not
                        // a predicate widget is skipped.
                        IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
                        if(predicateFormWidget != null){
                            predicateFormWidget.setPredicateFields(fields, true);
                        }                                                                       

                    }

                }
            });
        }
    }

}
