/*
 * Form controller that keeps two lookup widgets locked until the fields they depend on have
 * values. configure disables the scope key and entity set widgets, then registers value listeners
 * on the scope and entity id widgets. Each change decides again whether the dependent widget is
 * enabled and which list of values it offers. The scope key list is chosen by a key built from the
 * selected scope. The entity set list comes from a domain query limited to sets of the user's
 * operator or sets with no operator.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

public class EntitySetUseFormController extends FormController {

    @Override
    protected void configure() {
        // Base configuration runs before any widget is looked up and locked here.
        super.configure();
        ICarinaWidget scopeKeyWidget = getFormWidget(ArgoField.ENSTU_SCOPE_GKEY);
        // Both dependent widgets start disabled; only a listener that sees a non-null value in the
        // governing field enables them.
        scopeKeyWidget.setEnabled(false);
        ICarinaWidget entitySetWidget = getFormWidget(ArgoField.ENSTU_ENTITY_SET);
        entitySetWidget.setEnabled(false);
        // Listeners are attached after the initial disabling, so the first change of entity id or
        // scope is what can enable the dependent widgets.
        createEntityIdListener();
        createScopeListener();
    }

    private void createEntityIdListener() {
        ICarinaWidget entityIdWidget = getFormWidget(ArgoField.ENSTU_ENTITY_ID);
        entityIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                // Every change of entity id enables or disables the entity set widget again and
                // resets its list of values.
                setEntitySetLov();
            }
        });
    }

    private void createScopeListener() {
        ICarinaWidget scopeWidget = getFormWidget(ArgoField.ENSTU_SCOPE);
        scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            @Override
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                // Every change of scope enables or disables the scope key widget again and resets
                // its list of values.
                setScopeLov();
            }
        });
    }

    private void setScopeLov() {
        ICarinaWidget scopeWidget = getFormWidget(ArgoField.ENSTU_SCOPE);
        ICarinaLovWidget scopeGkeyWidget = (ICarinaLovWidget) getFormWidget(ArgoField.ENSTU_SCOPE_GKEY);
        // The scope widget must hold a ScopeEnum; any other value type makes this cast throw
        // ClassCastException.
        ScopeEnum scope = (ScopeEnum) scopeWidget.getValue();
        if (scope == null) {
            // Clearing the scope only disables the widget; the list key set by an earlier
            // selection is left as it was.
            scopeGkeyWidget.setEnabled(false);
        } else {
            scopeGkeyWidget.setEnabled(true);
            // The list key is the fixed prefix plus the scope's key, so a scope whose key is K
            // selects the list "argoLov.allowed.scope.paths.K".
            scopeGkeyWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope.getKey()));
        }
    }

    private void setEntitySetLov() {
        ICarinaWidget entityIdWidget = getFormWidget(ArgoField.ENSTU_ENTITY_ID);
        ICarinaLovWidget entitySetWidget = (ICarinaLovWidget) getFormWidget(ArgoField.ENSTU_ENTITY_SET);
        // The entity id only decides whether the widget is enabled; its value does not enter the
        // query below.
        String entityId = (String) entityIdWidget.getValue();
        if (entityId == null) {
            entitySetWidget.setEnabled(false);
        } else {
            entitySetWidget.setEnabled(true);
            // A new domain query is built and wrapped as a list key on each change, so a change of
            // the user's operator coordinate is picked up.
            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(getEntitySetDq());
            entitySetWidget.setLovKey(lovKey);
        }
    }

    private DomainQuery getEntitySetDq() {
        ScopeCoordinates scopeCoordinate = FrameworkPresentationUtils.getUserContext().getScopeCoordinate();
        // Reads the operator-level entry of the user's scope coordinates, which is then compared
        // with the entity set's operator field.
        Serializable oprGkey = scopeCoordinate.getScopeLevelCoord(ArgoScope.OPERATOR.intValue());
        // Selects entity set names where the operator equals the user's operator or is null, so
        // sets shared by all operators are offered along with the operator's own.
        return QueryUtils.createDomainQuery("EntitySet").
                addDqField(ArgoField.ENSET_NAME).
                addDqPredicate(new Disjunction().
                        add(PredicateFactory.eq(ArgoField.ENSET_OPERATOR, oprGkey)).
                        add(PredicateFactory.isNull(ArgoField.ENSET_OPERATOR))
                );
    }
}
