/*
 * Supplies the shared scope-tree behaviour for scoped configuration edit forms. It reads the
 * current user's broadest allowed scope from the request context and uses that scope's most
 * specific level to decide which tree levels may be edited. It builds translated labels for tree
 * nodes. It also turns the value-holder tree returned by the subclass's getScopeTreeVO into a
 * ScopeTreeNode hierarchy, starting from a root at level 1 and recursing depth-first through each
 * node's children collection. getReadonlyDisplayValues returns null here and is meant to be
 * overridden by subclasses that show read-only fields.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A base class for common shareable Scoped Edit Config Form functionality.
 */

public abstract class AbstractScopedFormHelper implements IScopedFormHelper {
    private static final Logger LOGGER = Logger.getLogger(AbstractScopedFormHelper.class);

    /**
     * Looks up the user details for the current request and returns their broadest allowed scope.
     * A null result is logged as an error but still returned, so callers must handle null.
     */
    @Override
    @Nullable
    public ScopeCoordinates getBroadestUserScope() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(requestContext);
        ScopeCoordinates broadestUserScope = userDetails.getBroadestAllowedScope();
        if (broadestUserScope == null) {
            LOGGER.error("ICarinaUserDetails.getBroadestAllowedScope returned null!");
        }
        return broadestUserScope;
    }

    /**
     * Determine whether a specific scope level can be modified
     *
     * @param inLevel Integer specifying the scope level
     * @return boolean if the specific scope level can be modified
     */
    @Override
    public boolean canModify(int inLevel) {
        // Editing is allowed only for levels numerically at or above the broadest scope's most
        // specific level. For example, if that level is 2, levels 2 and 3 return true and level 1
        // returns false. With no broadest scope, every level returns false.
        return getBroadestUserScope() != null && inLevel >= getBroadestUserScope().getMostSpecificScopeLevel();
    }

    /**
     * A node with no SCOPE_NODE_LABEL value is shown as the global setting. Otherwise the label
     * value is passed as the argument of the "setting for" message. A null node yields null.
     */
    @Override
    @Nullable
   public String getNodeLabel(ValueHolder inNode) {
       if(inNode == null) {
           return null;
       }

       Object nodeId = inNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LABEL);

       if(nodeId == null) {
           return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.CONFIG_GLOBAL_SETTING);
       } else {
           return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.CONFIG_SETTING_FOR, nodeId);
       }
    }

    /**
     * Follows the same pattern as getNodeLabel, but a labelled node gets the "inherited" message
     * instead.
     */
    @Override
    @Nullable
    public String getNodeInheritedLabel(ValueObject inNode) {
        if (inNode == null) {
            return null;
        }

        Object nodeId = inNode.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_LABEL);
        if (nodeId == null) {
            return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.CONFIG_GLOBAL_SETTING);
        } else {
            return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.CONFIG_INHERITED, nodeId);
        }
    }

    /**
     * Base default of no read-only display values; ConfigurationSettingFormHelper overrides it
     * with the configuration's details.
     */
    @Nullable
    public Map<Object,String> getReadonlyDisplayValues(){
        return null;
    }

    @Override
    public ScopeTreeNode convertScopeVOToTreeNode() {
        // The root wraps the subclass's scope tree value holder, has no parent and starts at level
        // 1. The whole tree is filled in before the root is returned.
        ScopeTreeNode rootNode = new ScopeTreeNode(getScopeTreeVO(), null, 1);
        addDescendants(rootNode);
        return rootNode;
    }

    /**
     * Depth-first build: each child value holder in the node's SCOPE_NODE_CHILDREN collection
     * becomes a ScopeTreeNode linked to its parent, is attached, and is then descended into. A
     * null children collection ends the branch. The casts require every node to be a ScopeTreeNode
     * wrapping a ValueHolder.
     */
    private void addDescendants(ITreeNode inNode) {
        ValueHolder scopeTreeVao = (ValueHolder) inNode.getValue();
        Collection childrenVaos = (Collection) scopeTreeVao.getFieldValue(FrameworkBizMetafield.SCOPE_NODE_CHILDREN);
        if (childrenVaos != null) {
            Iterator iterator = childrenVaos.iterator();
            while (iterator.hasNext()) {
                ValueHolder childValueHolder = (ValueHolder) iterator.next();
                // Each child sits one level below its parent: children of the level 1 root get
                // level 2, and their children get level 3.
                ITreeNode node = new ScopeTreeNode(childValueHolder, inNode, ((ScopeTreeNode)inNode).getNodeLevel()+1);
                inNode.addChild(node);
                addDescendants(node);
            }
        }
    }
}
