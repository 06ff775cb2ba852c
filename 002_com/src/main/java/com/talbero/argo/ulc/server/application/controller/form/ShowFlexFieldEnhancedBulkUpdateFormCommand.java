/*
 * Shows a bulk update form whose fields are filtered for the current user. The constructor looks
 * at every privilege loader bean that also provides secured fields, and collects the fields the
 * role decision manager does not allow this user to update. findForm wraps the found form in a
 * decorator, so both its metafield list and its content tree items pass through
 * removeFieldIfInappropriate. That method drops the restricted fields and, when a group set was
 * given, removes custom fields by group membership under the include or exclude directive.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.business.security.ISecuredFieldProvider;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.presentation.variform.ScopeCustomizedFormContentTree;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.util.DecoratedForm;
import com.talbero.framework.ulc.server.application.controller.form.ShowBulkBusinessUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.business.privilege.loader.IPrivilegeLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.ListableBeanFactory;

public class ShowFlexFieldEnhancedBulkUpdateFormCommand extends ShowBulkBusinessUpdateFormCommand {


	/**
	 * Any directive value other than INCLUDE_GROUPS_IN_SET is treated as exclusion by
	 * removeFieldIfInappropriate.
	 */
	public static final int INCLUDE_GROUPS_IN_SET = 0;
	public static final int EXCLUDE_GROUPS_IN_SET = 1;

	private int _includeDirective;
	/**
	 * A null group set turns group filtering off; only restricted fields are then removed.
	 */
	private Set _groups;
	private Set _restrictedFields;

	public ShowFlexFieldEnhancedBulkUpdateFormCommand(String inFormId, String inPostingLogicApiName, boolean inIsModal, int inIncludeDirective, Set inGroups) {
		super(inFormId, inPostingLogicApiName, inIsModal);
		_includeDirective = inIncludeDirective;
		_groups = inGroups;
		_restrictedFields = new HashSet();

		// Retrieve all privilege loaders that provide secured fields
		ListableBeanFactory beanFactory = Roastery.getBeanFactory();
		// Bean names are looked up including ancestor factories, so loaders defined in parent
		// contexts are scanned as well.
		String[] privBeans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IPrivilegeLoader.class);
		IDecisionManager decisionManager = (IDecisionManager)PortalApplicationContext.getBean("roleDecisionManager");
		UserContext userContext = getUlcRequestContext().getUserContext();
		for (int i = 0; i < privBeans.length; i++) {
			// get secured field names into _restrictedFields
			String privName = privBeans[i];
			IPrivilegeLoader loader = (IPrivilegeLoader)beanFactory.getBean(privName);
			if (loader instanceof ISecuredFieldProvider) {
				ISecuredFieldProvider provider = (ISecuredFieldProvider)loader;
				MetafieldIdList securedFields = provider.getMetafieldsSecuredForUpdate();
				for (Iterator iterator = securedFields.iterator(); iterator.hasNext();) {
					// exclude restricted fields from the form
					MetafieldId metafieldId = (MetafieldId)iterator.next();
					// Permission is checked on the right-most node of the field id with the UPDATE
					// action, but the full MetafieldId is what gets recorded as restricted.
					ISecurableObject securableField = SecurableMetafield.valueOf(metafieldId.getMfidRightMostNode(), FrameworkUserActions.UPDATE);
					if (!decisionManager.isAllowed(userContext, securableField, null)) {
						_restrictedFields.add(metafieldId);
					}
				}
			}
		}
	}

	/**
	 * Every form this command serves is wrapped, so filtering applies to both the field list and
	 * the content tree.
	 */
	protected Form findForm(String inFormId) {
		Form form = ViewHelper.findForm(inFormId);
		return new FlexEnhancedForm(form);
	}

	private class FlexEnhancedForm extends DecoratedForm {
		private FlexEnhancedForm(Form inDecoratedForm) {
			super(inDecoratedForm);
		}

		public FormContentTree getFormContent(FormAction inAction) {
			FormContentTree content = super.getFormContent(inAction);
			// The scope-customized tree is built on the current ULC request context.
			ScopeCustomizedFormContentTree customContent = new FlexEnhancedFormContentTree(UlcRequestContextFactory.currentUlcRequestContext(), content);
			return customContent;
		}

		public MetafieldIdList getMetafieldIdList(FormAction inAction) {
			MetafieldIdList fieldList = super.getMetafieldIdList(inAction);
			// Fields are removed through the iterator of the list returned by super, so that list
			// itself is changed and then returned.
			for (Iterator iterator = fieldList.iterator(); iterator.hasNext();) {
				MetafieldId metafieldId = (MetafieldId)iterator.next();
				removeFieldIfInappropriate(metafieldId, iterator);
			}
			return fieldList;
		}
	}

	private class FlexEnhancedFormContentTree extends ScopeCustomizedFormContentTree {
		private FlexEnhancedFormContentTree(RequestContext inContext, FormContentTree inSource) {
			super(inContext, inSource);
		}

		public Collection getItems() {
			Collection items = super.getItems();
			// The items are copied first, so the collection from super is left intact and only the
			// copy is filtered.
			List filteredItems = new ArrayList(items);
			for (Iterator iterator = filteredItems.iterator(); iterator.hasNext();) {
				FormFieldItem ffi = (FormFieldItem)iterator.next();
				MetafieldId metafieldId = ffi.getMetafieldId();
				removeFieldIfInappropriate(metafieldId, iterator);
			}
			return filteredItems;
		}
	}

	private void removeFieldIfInappropriate(MetafieldId inMetafieldId, Iterator inIterator) {
		// Restricted fields are dropped whether or not groups are set, and the check uses both the
		// full id and its right-most node.
		if (_restrictedFields.contains(inMetafieldId) || _restrictedFields.contains(inMetafieldId.getMfidRightMostNode()))	{
				inIterator.remove();
		}	else if (_groups != null) {
			IMetafieldDictionary metafieldDictionary = UlcRequestContextFactory.currentUlcRequestContext().getIMetafieldDictionary();
			Metafield metafield = metafieldDictionary.findMetafield(inMetafieldId.getMfidRightMostNode());
			// Only custom fields are filtered by group; all others are kept. For example, with
			// groups {A}, include mode drops a custom field in group B and keeps one in group A,
			// while exclude mode does the reverse.
			if (metafield.isCustomField()) {
				String groupId = metafield.getGroupId();
				if (_includeDirective == INCLUDE_GROUPS_IN_SET) {
					if (!_groups.contains(groupId)) {
						inIterator.remove();
					}
				} else {
					if (_groups.contains(groupId)) {
						inIterator.remove();
					}
				}
			}
		}
	}
}
