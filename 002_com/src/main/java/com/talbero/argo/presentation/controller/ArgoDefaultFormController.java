/*
 * Default form controller that processes UI annotations during configuration and leaves out fields
 * the current user may not update. initForm runs verifyFieldRestriction before the base
 * initialisation; that method fills a set of restricted ids from privilege loaders, and
 * includeField then drops any field found in the set and logs a warning. The set lives as long as
 * the controller and is never cleared, so a second initForm call only adds to it.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.business.security.ISecuredFieldProvider;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.privilege.loader.IPrivilegeLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

public class ArgoDefaultFormController extends FormController {

	/**
	 * No-op constructor.
	 */
	public ArgoDefaultFormController() {
	}


	/**
	 * Useful constructor.
	 *
	 * @param inRequestContext     the context
	 * @param inPresentationHelper the helper
	 */
	public ArgoDefaultFormController(@NotNull RequestContext inRequestContext,
	                                 @NotNull IPresentationHelper inPresentationHelper) {
		super(inRequestContext, inPresentationHelper);
	}


	/**
	 * Init the fields when opening the form controller.
	 */
	@Override
	protected void configure() {
		super.configure();
		ArgoUiHelper.processAnnotations(this);
	}

	@Override
	public boolean initForm() {
		// Restrictions are gathered before super.initForm so any includeField call it triggers
		// already sees them.
		verifyFieldRestriction();
		return super.initForm();
	}

	/**
	 * Protected so subclasses can change how restrictions are gathered; it only adds to the set,
	 * whose uniqueness absorbs ids repeated by several providers.
	 */
	protected void verifyFieldRestriction() {
		ListableBeanFactory beanFactory = Roastery.getBeanFactory();
		String[] privBeans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IPrivilegeLoader.class);
		IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		for (int i = 0; i < privBeans.length; i++) {
			String privName = privBeans[i];
			IPrivilegeLoader loader = (IPrivilegeLoader)beanFactory.getBean(privName);
			// Only privilege loaders that also implement ISecuredFieldProvider contribute fields;
			// other loaders are skipped.
			if (loader instanceof ISecuredFieldProvider) {
				ISecuredFieldProvider provider = (ISecuredFieldProvider)loader;
				MetafieldIdList securedFields = provider.getMetafieldsSecuredForUpdate();
				for (Iterator iterator = securedFields.iterator(); iterator.hasNext();) {
					MetafieldId metafieldId = (MetafieldId) iterator.next();
					// Permission is tested on the right-most node with the UPDATE action, but the
					// full id is stored; for instance, a provider listing three fields, of which
					// the user may update two, leaves one id in the set.
					ISecurableObject securableField = SecurableMetafield.valueOf(metafieldId.getMfidRightMostNode(), FrameworkUserActions.UPDATE);
					if (!decisionManager.isAllowed(userContext, securableField, null)) {
						_restrictedFields.add(metafieldId);
					}
				}
			}
		}
	}

	@Override
	protected boolean includeField(FieldUsage inFieldUsage) {
		boolean includeField = super.includeField(inFieldUsage);
		MetafieldId metafieldId = inFieldUsage.getMetafieldId();
		// Matching either the full id or its right-most node counts as restricted; such a field is
		// excluded even when the base would include it, and the warning is logged each time
		// includeField is asked about it.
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

	/**
	 * Created at construction, so includeField works even before initForm has run, in which case
	 * nothing is restricted.
	 */
	private Set<MetafieldId> _restrictedFields = new HashSet<MetafieldId>();
	private static final Logger LOGGER = Logger.getLogger(ArgoDefaultFormController.class);
}
