/*
 * Sets the lock scope gkey list from the lock type the form is opened under.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;

import java.io.Serializable;

/**
 * Handles the scope levels available based on LockType.
 *
 */
public class LockFormController extends FormController {

    @Override
    public void configure() {
         super.configure();
         // The master reference value is taken as the lock type gkey; that type's unique-by-scope
         // level supplies the list key.
         Serializable locktypeGkey = (Serializable) getAttribute("masterRefFieldValue");
         ScopeEnum scopeEnum = (ScopeEnum)FrameworkPresentationUtils.getEntityFieldValue("ArgoLockType",locktypeGkey,ArgoField.LOCKTYPE_UNIQUE_BY_SCOPE);
         String scope = scopeEnum.getKey();
         // Built from the enum's key, so a level keyed K gives argoLov.allowed.scope.paths.K.
         LovKey lovKey = LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope);
         ICarinaLovWidget scopeWidget = (ICarinaLovWidget)getFormWidget(ArgoField.LOCK_UNIQUE_BY_SCOPE_GKEY);
         // The list key is applied only when the widget is on the form.
         if(scopeWidget != null) {
             scopeWidget.setLovKey(lovKey);
         }
    }
}
