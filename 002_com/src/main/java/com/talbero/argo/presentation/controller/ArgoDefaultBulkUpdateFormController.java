/*
 * Bulk update form that hides fields the current user may not update, and disables the leading
 * part of view-only widgets while in bulk-update mode. initForm first collects restricted fields
 * from privilege loaders and then hands off to the base initialisation; includeField later
 * consults that set to drop fields. The set is only created in initForm, so includeField relies on
 * initForm having run first.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.business.security.ISecuredFieldProvider;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.BulkUpdateFormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IUiComponentFactory;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.privilege.loader.IPrivilegeLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

public class ArgoDefaultBulkUpdateFormController extends BulkUpdateFormController {

    @Override
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
        // A null widget from the base is returned unchanged; the extra handling applies only in
        // bulk-update mode and only to fields whose display mode is VIEW_ONLY.
        ICarinaWidget widget = super.createFormWidget(inFieldUsage);
        if (widget != null) {
            if (isBulkUpdate() && DisplayMode.VIEW_ONLY.equals(inFieldUsage.getDisplayMode())) {
                IUiComponentFactory componentFactory = (IUiComponentFactory) PresentationContextUtils.getRequestContext().getBean("UIComponentFactory");
                componentFactory.disableLeadingComponentOfWidget(widget);
            }
        }
        return widget;
    }

    @Override
    public boolean initForm() {
        // A fresh set on every call, so restrictions from an earlier initialisation do not carry
        // over.
        _restrictedFields = new HashSet<MetafieldId>();
        ListableBeanFactory beanFactory = Roastery.getBeanFactory();
        // Every bean implementing IPrivilegeLoader is scanned, including those in ancestor
        // factories; only the ones that also implement ISecuredFieldProvider add fields.
        String[] privBeans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IPrivilegeLoader.class);
        IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        for (int i = 0; i < privBeans.length; i++) {
            String privName = privBeans[i];
            IPrivilegeLoader loader = (IPrivilegeLoader)beanFactory.getBean(privName);
            if (loader instanceof ISecuredFieldProvider) {
                ISecuredFieldProvider provider = (ISecuredFieldProvider)loader;
                MetafieldIdList securedFields = provider.getMetafieldsSecuredForUpdate();
                for (Iterator iterator = securedFields.iterator(); iterator.hasNext();) {
                    MetafieldId metafieldId = (MetafieldId) iterator.next();
                    // Permission is checked on the right-most node with the UPDATE action, but the
                    // full id is stored; for example, if a provider lists two fields and the user
                    // may update only one, the set ends with one entry, and ids repeated by
                    // several providers collapse in the set.
                    ISecurableObject securableField = SecurableMetafield.valueOf(metafieldId.getMfidRightMostNode(), FrameworkUserActions.UPDATE);
                    if (!decisionManager.isAllowed(userContext, securableField, null)) {
                        _restrictedFields.add(metafieldId);
                    }
                }
            }
        }

        // Restrictions are filled before the base initialisation, so any includeField call made
        // during it already sees them.
        return super.initForm();
    }

    @Override
    protected boolean includeField(FieldUsage inFieldUsage) {
        boolean includeField = super.includeField(inFieldUsage);
        MetafieldId metafieldId = inFieldUsage.getMetafieldId();
        // A field is restricted when its full id or its right-most node is in the set; the warning
        // is only logged, and the field is then left out whatever the base decided.
        boolean isFieldRestricted = _restrictedFields.contains(metafieldId) || _restrictedFields.contains(metafieldId.getMfidRightMostNode());
        if (isFieldRestricted) {
            String fieldLabel = FrameworkPresentationUtils.getFieldLongLabel(metafieldId);
            LOGGER.warn(String.format("You cannot perform the update operation since the field %s is restricted by the privilege %s for user %s",
                    fieldLabel,
                    "Unit Modify",
                    getRequestContext().getUserContext().getUserId()));
        }
        return (includeField && !isFieldRestricted);
    }

    private Set<MetafieldId> _restrictedFields;

    private static final Logger LOGGER = Logger.getLogger(ArgoDefaultBulkUpdateFormController.class);
}
