/*
 * Decides whether the current user may see a metafield and filters lists of field ids by that
 * test. isFieldHidden treats a field as hidden when its id is null, when the dictionary marks the
 * metafield of its right-most node hidden, or when the field is secured and the role decision
 * manager denies the VIEW action to the context's user. removeHiddenFields applies that test to
 * each entry.
 */
package com.talbero.framework.configuration.metafield;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.security.FieldSecurityUtils;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;

import java.util.ListIterator;

public class VisibilityUtils {

    private VisibilityUtils()
    {
    }


    /*
 * Remove any hidden metafields from a list of fields.
 */
    public static MetafieldIdList removeHiddenFields(RequestContext inRequestContext, MetafieldIdList inMetafields)
    {
        // Hidden ids are removed through the iterator, so the caller's list is changed in place
        // and the same instance is returned rather than a copy.
        ListIterator it = inMetafields.listIterator();
        while (it.hasNext())
        {
            MetafieldId fieldId = (MetafieldId)it.next();
            if (isFieldHidden(inRequestContext, fieldId))
            {
                it.remove();
            }
        }

        return inMetafields;
    }

    public static boolean isFieldHidden(ITranslationContext inRequestContext, MetafieldId inMetafieldId)
    {
        // Check for null param
        if (inMetafieldId == null)
        {
            return true;
        }

        IMetafieldDictionary dictionary = inRequestContext.getIMetafieldDictionary();

        // Check if hidden at field level
        Metafield metafield = dictionary.findMetafield(inMetafieldId.getMfidRightMostNode());
        // A field the dictionary does not know is not hidden at this step and goes on to the
        // security check.
        boolean hidden = metafield != null && metafield.isHidden();
        if (hidden)
        {
            return true;
        }

        // Check if hidden by a security rule
        boolean isSecured = FieldSecurityUtils.isSecured(inMetafieldId);
        // The decision manager is fetched from the application context only for secured fields, so
        // unsecured fields skip the bean lookup and the role check.
        if (isSecured)
        {
            IDecisionManager decisionManager = (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");
            UserContext userContext = inRequestContext.getUserContext();
            ISecurableObject securableField = SecurableMetafield.valueOf(inMetafieldId, FrameworkUserActions.VIEW);
            boolean isAllowed = decisionManager.isAllowed(userContext, securableField);
            if (!isAllowed)
            {
                return true;
            }
        }

        // Reached when the dictionary does not mark the field hidden and the field is either
        // unsecured or allowed for viewing.
        return false;
    }
}
