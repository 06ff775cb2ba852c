package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplateProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.security.SecurableNode;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.util.SecurityUtils;

import org.springframework.security.ConfigAttributeDefinition;

/**
 * Enhanced sitemap controller that also shows node ids and security
 * information for debugging.
 */
public final class SitemapDebuggerController extends SitemapController {

  /**
   * Creats a new tree visitor.
   *
   * @return tree visitor
   */
  protected ITreeVisitor createTreeVisitor() {
    // Installed by SitemapController's field initialiser, so every instance uses the debug visitor
    // unless setTreeVisitor replaces it.
    return new DebugTreeVisitor();
  }

  /**
   * Visitor for visiting each tree node.
   */
  protected static class DebugTreeVisitor extends DefaultTreeVisitor {

    /**
     * This will get called with the node that was added after link.
     *
     * @param inNode The node that was added after link.
     */
    protected void addAfterLink(INavigation inNode) {

      // The provider bean is fetched again for each visited node from the current request context.
      INavigationTemplateProvider navigationTemplateProvider = (INavigationTemplateProvider) UlcRequestContextFactory.currentUlcRequestContext().getBean("navigationTemplateProvider");

      NavigationId id = inNode.getId();
      INavigationTemplate template = navigationTemplateProvider.getTemplate(id);

      // The id is shown for every printed node, not only for links.
      getHtml().append("(id=" + id.getName() + ")");

      ISecuredObjectManager securedObjectManager = SecurityBeanUtils.getSecuredObjectManager();
      // Privileges are shown only when the node has a template and the manager returns a
      // definition for it.
      if (template != null) {
        ConfigAttributeDefinition attributeDefinition = securedObjectManager.getPrivileges(SecurableNode.valueOf(template));
        if (attributeDefinition != null) {
          getHtml().append(" - ").append(SecurityUtils.getReadableStringForPrivileges(attributeDefinition, true));
        }
      }
    }
  }
}
