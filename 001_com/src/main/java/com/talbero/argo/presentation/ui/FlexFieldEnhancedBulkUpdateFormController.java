/*
 * Bulk-update form controller that hides two kinds of fields from the form: those the current user
 * may not update, and custom fields picked out by group. initForm reads the includeDirective and
 * groups attributes, wraps the variform in FlexEnhancedForm and collects the restricted fields
 * before handing off to the parent. The wrapped form sends both its metafield id list and its
 * content tree items through removeFieldIfInappropriate. That method reads the state initForm has
 * set.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.business.security.ISecuredFieldProvider;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.presentation.variform.ScopeCustomizedFormContentTree;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.BulkUpdateFormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.util.DecoratedForm;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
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

public class FlexFieldEnhancedBulkUpdateFormController extends BulkUpdateFormController {

  /**
   * With this directive, a custom field stays only if its group id is in the groups set.
   */
  public static final int INCLUDE_GROUPS_IN_SET = 0;
  /**
   * In practice every value other than 0 that passes initForm takes this path, which removes
   * custom fields whose group id is in the set.
   */
  public static final int EXCLUDE_GROUPS_IN_SET = 1;
  /**
   * Holds 0 or 1 once initForm has run; 99 is the fallback given to getAttributeAsInteger, and
   * getting it back aborts initialization.
   */
  private int _includeDirective;
  /**
   * Group ids matched against Metafield.getGroupId() for custom fields only.
   */
  private Set _groups;
  /**
   * Metafield ids the current user is denied UPDATE on. Filled once per initForm and checked
   * before any group rule.
   */
  private Set _restrictedFields;

  public boolean initForm() {

    _includeDirective = AttributeUtils.getAttributeAsInteger(getAttribute(INCLUDE_DIRECTIVE), 99);
    if (_includeDirective == 99) {
      throw BizFailure.createProgrammingFailure(
        "The allowed values for mandatory incoming attribute 'includeDirective' are 0 or 1 ");
    }

    // A missing groups entry also lands in the failure branch, since null is not an instance of
    // Set.
    if (getAttribute(GROUPS) instanceof Set) {
      _groups = (Set) getAttribute(GROUPS);
    } else {
      throw BizFailure.createProgrammingFailure(
        "The incoming attribute map either does not contain 'groups' key or it is not of type Set");
    }

    setVariform(new FlexEnhancedForm(getVariform()));

    // Every privilege loader bean that also implements ISecuredFieldProvider contributes its
    // update-secured fields. Each field the decision manager refuses for this user goes into the
    // set.
    _restrictedFields = new HashSet();
    ListableBeanFactory beanFactory = Roastery.getBeanFactory();
    String[] privBeans = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, IPrivilegeLoader.class);
    IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
    UserContext userContext = FrameworkPresentationUtils.getUserContext();

    for (int i = 0; i < privBeans.length; i++) {
      String privName = privBeans[i];
      IPrivilegeLoader loader = (IPrivilegeLoader) beanFactory.getBean(privName);

      if (!(loader instanceof ISecuredFieldProvider)) {
        // normal situation - not all loaders will have secured fields
        continue;
      }
      ISecuredFieldProvider provider = (ISecuredFieldProvider) loader;

      MetafieldIdList securedFields = provider.getMetafieldsSecuredForUpdate();
      for (Iterator iterator = securedFields.iterator(); iterator.hasNext(); ) {
        MetafieldId metafieldId = (MetafieldId) iterator.next();
        // The securable is keyed on the right-most node of the id together with the UPDATE action.
        ISecurableObject securableField = SecurableMetafield.valueOf(metafieldId.getMfidRightMostNode(), FrameworkUserActions.UPDATE);
        if (!decisionManager.isAllowed(userContext, securableField, null)) {
          _restrictedFields.add(metafieldId);
        }
      }
    }

    // Both the directive and the two sets are assigned before the parent initializes, so
    // removeFieldIfInappropriate finds them populated.
    return super.initForm();
  }

  private class FlexEnhancedForm extends DecoratedForm {
    private FlexEnhancedForm(Form inDecoratedForm) {
      super(inDecoratedForm);
    }

    @Override
    public FormContentTree getFormContent(FormAction inAction) {
      FormContentTree content = super.getFormContent(inAction);
      ScopeCustomizedFormContentTree customContent =
        new FlexEnhancedFormContentTree(PresentationContextUtils.getRequestContext(), content);

      return customContent;
    }

    /**
     * Removes entries through the list's own iterator, so the list returned by super is changed in
     * place.
     */
    public MetafieldIdList getMetafieldIdList(FormAction inAction) {
      MetafieldIdList fieldList = super.getMetafieldIdList(inAction);
      for (Iterator iterator = fieldList.iterator(); iterator.hasNext(); ) {
        MetafieldId metafieldId = (MetafieldId) iterator.next();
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
      // Filtering runs on a copy, which leaves the collection from super.getItems() untouched.
      List filteredItems = new ArrayList(items);
      for (Iterator iterator = filteredItems.iterator(); iterator.hasNext(); ) {
        FormFieldItem ffi = (FormFieldItem) iterator.next();
        MetafieldId metafieldId = ffi.getMetafieldId();
        removeFieldIfInappropriate(metafieldId, iterator);
      }

      return filteredItems;
    }
  }

  /**
   * Removes the iterator's current element when the field is restricted, or when it is a custom
   * field rejected by the group rule. Example with groups {"A"}: under directive 0, a custom field
   * in group "B" is removed and one in "A" stays. Under directive 1, the field in "A" is removed.
   */
  private void removeFieldIfInappropriate(MetafieldId inMetafieldId, Iterator inIterator) {
    if(_restrictedFields.contains(inMetafieldId)) {
      inIterator.remove();
    }

    else if (_groups != null) {
      RequestContext ctx = PresentationContextUtils.getRequestContext();
      IMetafieldDictionary metafieldDictionary = ctx.getIMetafieldDictionary();
      Metafield metafield = metafieldDictionary.findMetafield(inMetafieldId.getMfidRightMostNode());
      // Non-custom fields are never filtered by group.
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


  public static final String GROUPS = "groups";
  public static final String INCLUDE_DIRECTIVE = "includeDirective";
}
