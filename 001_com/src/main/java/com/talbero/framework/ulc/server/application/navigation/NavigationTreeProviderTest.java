/*
 * Walks the navigation tree of the current request context as the authenticated admin user and
 * checks its configuration. testValidPaths recurses from the root through traverse. traverse looks
 * up each node's template and verifies that its controller, command or variform reference resolves
 * to a bean, form or table of a supported kind, logging one indented line per node.
 * testNodeSecurity runs only when the security settings deny nodes by default. It recurses through
 * traverseForSecurity to collect every functional sub-module without privileges, then fails with a
 * list of them. Subclasses can narrow or extend the checks through shouldExclude,
 * excludeFromSecurity and checkNavigationControllerBean.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.security.SecurableNode;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.util.StringUtils;

/**
 * This test case tests the validity of the navigation tree configuration.
 *
 */
public class NavigationTreeProviderTest extends UlcContextSaTestBase {

    public NavigationTreeProviderTest(String inName) {
        super(inName);
    }

    /**
     * A reference matching this pattern, such as 'myInvalidPanelController', may fail to create
     * its bean without failing the test. The match is case-sensitive, the whole string must match,
     * and 'Invalid' must come before 'Controller'.
     */
    private static final String INVALID_COUNTROLLER_SUFFIX = ".*Invalid.*Controller.*";

    @Override
    protected boolean shouldClearContext() {
        return true;
    }

    /**
     * Tests the valiability of the navigation configuration.
     *
     */
    public void testValidPaths() {
        INavigationTreeProvider navigationTreeProvider = ((UlcRequestContext)getRequestContext()).getNavigationTreeProvider();
        assertNotNull(navigationTreeProvider);
        INavigation navigationRoot = navigationTreeProvider.getRoot();
        // The root is wrapped in a one-element list because traverse works on child lists. The
        // count that traverse returns is not checked here, and the empty list means only the name
        // rules in shouldExclude skip nodes.
        List navigationRootList = new ArrayList(Arrays.asList(new INavigation[] {navigationRoot}));
        traverse(navigationRootList, 0, Collections.emptyList());
    }

    /**
     * Node security is only tested when nodes are denied by default.
     *
     */
    protected boolean shouldTestNodeSecurity() {
        SecurityModuleSettings modSettings = (SecurityModuleSettings)PortalApplicationContext.getBean("securityModuleSettings");
        return modSettings.shouldDefaultDenyNodes();
    }

    public void testNodeSecurity() {
        if(shouldTestNodeSecurity()) {
            //Else there is no purpose to trying to validate anything
            INavigationTreeProvider navigationTreeProvider = ((UlcRequestContext)getRequestContext()).getNavigationTreeProvider();
            assertNotNull(navigationTreeProvider);
            INavigation navigationRoot = navigationTreeProvider.getRoot();
            List navigationRootList = new ArrayList(Arrays.asList(new INavigation[] {navigationRoot}));
            List<NavigationId> unsecuredNodes = new ArrayList();
            // unsecuredNodes is shared by the whole recursion and collects the ids in depth-first
            // order.
            traverseForSecurity(navigationRootList, 0, unsecuredNodes);
            if(!unsecuredNodes.isEmpty()) {
                StringBuilder buf = new StringBuilder("You have the following unsecured nodes: ");
                buf.append(StringUtils.collectionToDelimitedString(unsecuredNodes, ",\n"));
                // Inside this branch the assertion always fails, and its message lists every
                // unsecured id, separated by a comma and a newline.
                assertTrue(buf.toString(), unsecuredNodes.isEmpty());
            }
        }
    }

    /**
     * Traverses the list of given navigation nodes to verify their validability.
     *
     */
    protected void traverseForSecurity(List inNavigations, int inLevel, List<NavigationId> inSecuredNodes) {
        ISecuredObjectManager objectManager = SecurityBeanUtils.getSecuredObjectManager();
        INavigationTemplateProvider templateProvider = getNavigationTemplateProvider();
        for (Object inNavigation : inNavigations) {
            INavigation navigation = (INavigation) inNavigation;
            NavigationId id = navigation.getId();
            INavigationTemplate navigationTemplate = templateProvider.getTemplate(id);
            // Only functional sub-module nodes need privileges. Nodes at other levels are just
            // descended into.
            if (navigation.getLevel() == NavigationLevel.FUNCTIONAL_SUB_MODULE) {
                if (navigationTemplate == null) {
                    LOGGER.error(id + "returned a null template...");
                    // This continue also skips the node's children, so a sub-module without a
                    // template hides its whole subtree from the check.
                    continue;
                }
                if(excludeFromSecurity(navigationTemplate)) {
                    // An excluded template skips its subtree as well, because the recursive call
                    // below is never reached.
                    continue;
                }
                ConfigAttributeDefinition privileges = objectManager.getPrivileges(SecurableNode.valueOf(navigationTemplate));
                // A null privilege definition and an empty attribute set both count as unsecured.
                if (privileges == null || privileges.getConfigAttributes().isEmpty()) {
                    LOGGER.error("For default deny, you must define a privilege:" + id);
                    inSecuredNodes.add(id);
                }
            }
            traverseForSecurity(navigation.getChildren(), inLevel + 1, inSecuredNodes);
        }
    }

    protected boolean excludeFromSecurity(INavigationTemplate inTemplate) {
        // The default is false, so every sub-module that has a template is checked unless a
        // subclass overrides this.
        return false;
    }

    /**
     * Traverses the list of given navigation nodes to verify their validability.
     *
     * @return the number of functional sub module nodes without controller, command or variform
     */
    protected int traverse(List inNavigations, int inLevel, List inNodesToExclude) {
        INavigationTemplateProvider templateProvider = getNavigationTemplateProvider();
        ListableBeanFactory beanFactory = getBeanFactory();
        int leavesWithoutController = 0;
        for (Object inNavigation : inNavigations) {
            INavigation navigation = (INavigation) inNavigation;
            NavigationId id = navigation.getId();
            // An excluded node is skipped together with all its descendants, because the recursive
            // call at the end of the loop is never reached.
            if (shouldExclude(id, inNodesToExclude)) {
                continue;
            }
            // Indents two spaces per level; for example, level 2 gives four spaces before 'level
            // 2: '.
            StringBuilder msg = createEmptyString(inLevel);
            msg.append("level ").append(inLevel).append(": ").append(id);
            INavigationTemplate navigationTemplate = templateProvider.getTemplate(id);
            // A node without a template is only marked in the log line, not failed, and is not
            // counted. Its children are still traversed.
            if (navigationTemplate == null) {
                msg.append(" -> navigation node not defined!!");
            }
            else {
                // Check bean reference
                if (navigationTemplate.getControllerRef() != null) {
                    String controllerRef = navigationTemplate.getControllerRef();
                    msg.append(", ControllerRef[").append(controllerRef).append("]");
                    boolean containsBean = beanFactory.containsBean(controllerRef);
                    if (containsBean) {
                        try {
                            // Errors raised while obtaining the referenced bean surface here as
                            // BeansException.
                            Object bean = beanFactory.getBean(controllerRef);
                            if (bean instanceof IPanelController || bean instanceof IPanelControllerFactory) {
                                checkNavigationControllerBean(bean, controllerRef);
                                msg.append(" -> ").append(bean.getClass());
                            }
                            else {
                                fail("Unsupported bean type: " + bean.getClass());
                            }
                        }
                        catch (BeansException inBe) {
                           // The error is swallowed only for references that match the pattern.
                           // Any other bean failure is rethrown and fails the test.
                           if (!controllerRef.matches(INVALID_COUNTROLLER_SUFFIX)) {
                               throw inBe;
                           }
                        }
                    }
                    else {
                        fail("Controller bean not found: " + controllerRef);
                    }
                }
                else if (navigationTemplate.getCommandRef() != null) {
                    String commandRef = navigationTemplate.getCommandRef();
                    msg.append(", CommandRef[").append(commandRef).append("]");
                    boolean containsBean = beanFactory.containsBean(commandRef);
                    if (containsBean) {
                        try {
                            Object bean = beanFactory.getBean(commandRef);
                            if (bean instanceof ICommand || bean instanceof ICommandFactory) {
                                checkNavigationControllerBean(bean, commandRef);
                                msg.append(" -> ").append(bean.getClass());
                            }
                            else {
                                fail("Unsupported bean type: " + bean.getClass());
                            }
                        }
                        catch (BeansException inBe) {
                           // Command references are tested against the same controller pattern, so
                           // a failing command bean is tolerated only if its name contains
                           // 'Invalid' followed later by 'Controller'.
                           if (!commandRef.matches(INVALID_COUNTROLLER_SUFFIX)) {
                               throw inBe;
                           }
                        }
                    }
                    else {
                        fail("Command bean not found: " + commandRef);
                    }
                }
                else if (navigationTemplate.getVariformId() != null) {
                    FormProvider formProvider = getRequestContext().getFormProvider();
                    // The check fails only when the id names neither a form nor a table; finding
                    // either one is enough.
                    if (formProvider.findForm(getRequestContext(), navigationTemplate.getVariformId(), formProvider) == null &&
                            formProvider.findTable(getRequestContext(), navigationTemplate.getVariformId(), formProvider) == null) {
                        fail("variformId=" + navigationTemplate.getVariformId() + " does not reference a table or form.");
                     }
                }
                else if (navigation.getLevel() == NavigationLevel.FUNCTIONAL_SUB_MODULE) {
                    // Counts a functional sub-module whose template has none of the three
                    // references. Nodes at other levels without references are not counted.
                    leavesWithoutController++;
                }
            }
            LOGGER.info(msg);
            // The total includes every descendant's count. For example, a node with two
            // unreferenced sub-module children, one of which has one more such child, returns 3.
            leavesWithoutController += traverse(navigation.getChildren(), inLevel + 1, inNodesToExclude);
        }
        return leavesWithoutController;
    }

    protected boolean shouldExclude(NavigationId inId, List inNodesToExclude) {
        // The name rules come before the list and are case-sensitive. A null id or name skips both
        // rules and falls through to the list lookup.
        if (inId != null && inId.getName() != null && inId.getName().contains("INVALID")) {
            //Invalid nodes are excluded from testing
            return true;
        }
        if (inId != null && inId.getName() != null && inId.getName().startsWith("CUSTOM_NODE")) {
            //Custom Nodes are invalid for testing
            return true;
        }
        // Membership uses the equals method of the ids through List.contains.
        return inNodesToExclude.contains(inId);
    }

    // Hook for subclasses to check a referenced controller or command bean.
    protected void checkNavigationControllerBean(Object inBean, String inControllerRef) {
    }

    @Override
    protected UserContext getTestUser() {
        // Both tests run in the context of the authenticated admin user returned here.
        return getAuthenticatedUserContext("admin", "admin");
    }

    private StringBuilder createEmptyString(int inLevel) {
        // The initial capacity of 300 covers the indent plus the node, reference and class text
        // appended in traverse. Longer messages still grow the builder.
        StringBuilder sb = new StringBuilder(300);
        for (int i = 0; i < inLevel * 2; i++) {
            sb.append(" ");
        }
        return sb;
    }

    /**
     * Provides template provider.
     *
     */
    @Deprecated
    protected INavigationTemplateProvider getTemplateProvider() {
        // Delegates to getNavigationTemplateProvider, which both traversals call directly.
        return getNavigationTemplateProvider();
    }

    /**
     * Gets the bean factory.
     *
     */
    @Override
    protected ListableBeanFactory getBeanFactory() {
        // Bean lookups in traverse use the factory of the same request context that supplies the
        // tree provider.
        return getRequestContext().getListableBeanFactory();
    }

    public static Test suite() {
        return new TestSuite(NavigationTreeProviderTest.class);
    }

    public static void main(String[] inArgs) {
        // Lets the test run from the command line with the JUnit text runner.
        TestRunner.run(suite());
    }

    private static final Logger LOGGER = Logger.getLogger(NavigationTreeProviderTest.class);

}
