/*
 * Keeps custom fields that the current user may not update off a variform form. createComponent
 * first replaces the restricted-field set with an empty one and then lets the base class build the
 * form. For each custom field, the base calls shouldCustomFieldBeAdded, which adds to that set by
 * asking the role decision manager about every field listed by privilege-loader beans that also
 * provide secured fields. A field is shown only if the base class allows it and its id is not in
 * the set.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.business.security.ISecuredFieldProvider;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.view.form.UlcFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.privilege.loader.IPrivilegeLoader;
import com.solvozo.base.application.ULCComponent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

//Uses the field update access to control u/i display of secured custom fields: fields the user may not update are not added to the form.

public class FlexFieldEnhancedVariformUiCommandLayoutStrategy extends UlcFormVariformUiCommandLayoutStrategy {

	/**
	 * Holds the MetafieldIds the current user may not update; createComponent replaces it and
	 * getRestrictedSet fills it.
	 */
	private Set _restrictedFields;

	@Override
	@Nullable
	public ULCComponent createComponent() {

		// This must happen before super.createComponent, because the base class's calls to
		// shouldCustomFieldBeAdded read this set.
		_restrictedFields = new HashSet();//Clear out before processing new snippet
		ULCComponent component = super.createComponent();//It will end up calling shouldCustomFieldBeAdded...

		return component;
	}

	@Override
	protected boolean shouldCustomFieldBeAdded(@NotNull Metafield inMetafield, @Nullable String inGroupIds) {

		// The set is filled again on every field check, so the bean lookups and decisions repeat
		// for each custom field; HashSet drops the repeated ids.
		getRestrictedSet();

		// The check uses the full MetafieldId, while the decision that put an id in the set used
		// only its rightmost node.
		return super.shouldCustomFieldBeAdded(inMetafield,inGroupIds) && !_restrictedFields.contains(inMetafield.getMetafieldId());
	}

	private void getRestrictedSet() {


		ListableBeanFactory beanFactory = Roastery.getBeanFactory();

		// Collects the names of every bean that implements IPrivilegeLoader, including beans from
		// ancestor factories.
		String[] privBeans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IPrivilegeLoader.class);
		IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
		UserContext userContext = FrameworkPresentationUtils.getUserContext();

		for (int i = 0; i < privBeans.length; i++) {
			String privName = privBeans[i];
			// Find the bean with this name
			IPrivilegeLoader privilegeLoader = (IPrivilegeLoader) beanFactory.getBean(privName);
			// Only loaders that also implement ISecuredFieldProvider add fields; other privilege
			// loaders are skipped.
			if (privilegeLoader instanceof ISecuredFieldProvider) {
				ISecuredFieldProvider fieldProvider = (ISecuredFieldProvider) privilegeLoader;
				MetafieldIdList fieldsTobeSecuredForUpdate = fieldProvider.getMetafieldsSecuredForUpdate();
				for (Iterator iterator = fieldsTobeSecuredForUpdate.iterator(); iterator.hasNext(); ) {
					final MetafieldId metafieldId = (MetafieldId) iterator.next();
					// Two secured fields that share a rightmost node therefore get the same allow
					// or deny decision.
					ISecurableObject securableField = SecurableMetafield.valueOf(metafieldId.getMfidRightMostNode(), FrameworkUserActions.UPDATE);// just rightmost node, not full mfid
					if (!decisionManager.isAllowed(userContext, securableField, null)) {//If not allowed
						_restrictedFields.add(metafieldId);//Add it to restricted set
					}
				}
			}
		}
	}
}
