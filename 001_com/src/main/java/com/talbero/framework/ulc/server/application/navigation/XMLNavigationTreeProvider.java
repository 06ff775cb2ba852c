/*
 * Builds a navigation tree from an XML resource and then lets callers insert, remove and rename
 * nodes in it. The first call to getRoot runs parseTree. parseTree reads the DOM root once through
 * getRootElement and parse, then walks the appUnit, bizUnit, funcMod and funcSubMod levels. Each
 * element becomes a node through createNavigation, which looks up a template by the element's
 * nodeRefId and applies the variform command, role security and licensing checks. postProcessTree
 * then prunes the result. The parsed DOM root and the tree are cached in fields, so the resource
 * loader and template provider must be set before the first getRoot call.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.NavigationNodeVariformUiCommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.controller.ISessionLifecycleListener;
import com.talbero.framework.ulc.server.security.SecurableNode;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.xml.XmlFactory;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * Builds the navigation tree from an XML definition loaded from the classpath.
 */
public class XMLNavigationTreeProvider implements IMutableNavigationTreeProvider, ResourceLoaderAware {

    /**
     * Each level parser asks only for children carrying its own element name and skips any other
     * name. The exception is the content of a funcMod, where every child is dispatched by name and
     * an unknown name fails the parse.
     */
    private static final String ELEMENT_APPLICATION_UNIT = "appUnit";
    private static final String ELEMENT_BUSINESS_UNIT = "bizUnit";
    private static final String ELEMENT_FUNCTIONAL_MODUL = "funcMod";
    private static final String ELEMENT_FUNCTIONAL_SUB_MODUL = "funcSubMod";
    private static final String ELEMENT_SEPARATOR = "separator";

    /**
     * Read from the document root and from every element; its value feeds
     * NavigationId.getInstance, and for funcMod elements also PrivilegeIdFactory.valueOf.
     */
    private static final String ATTRIBUTE_NAVIGATION_NODE = "nodeRefId";

    /**
     * Classpath-relative location of the XML definition; the constructor guarantees it is never
     * null.
     */
    private String _path;
    /**
     * When false, postProcessTree re-enables the ancestors of enabled nodes before pruning; the
     * constructor sets it to true.
     */
    private boolean _securedPath;
    /**
     * DOM root cached by getRootElement, so the resource is read at most once per instance.
     */
    private Element _rootElement;
    /**
     * Tree cached by getRoot; addNavigation, removeNavigation and updateNavigationName change this
     * same instance in place.
     */
    private INavigation _navigationRoot;
    private INavigationTemplateProvider _navigationTemplateProvider;
    private ResourceLoader _resourceLoader;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private String _app;

    public XMLNavigationTreeProvider(String inPath) {
        // A null path is rejected here, so parse can always build a resource name from _path.
        if (inPath == null) {
            throw new IllegalArgumentException("path must not be null");
        }
        _path = inPath;
        _securedPath = true;
    }

    /**
     * Gets whether or not this definition is associated with the secured path.
     *
     * @return true if the path is secured
     */
    public boolean isSecuredPath() {
        return _securedPath;
    }

    public void setSecuredPath(boolean inSecuredPath) {
        _securedPath = inSecuredPath;
    }

    public final INavigation getRoot() {
        // Only the first call parses. It then tells the session-local lifecycle listener that the
        // tree exists, so that call must run while a rich UI request context is current. Later
        // calls return the cached tree without notifying the listener again.
        if (_navigationRoot == null) {
            _navigationRoot = parseTree();
            IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();

            // The bean id comes from an overridable method, so a subclass can point this at
            // another session bean.
            ISessionLifecycleListener lifecycleListener = (ISessionLifecycleListener) requestContext.getSessionLocalBean(getSessionLifecyleListenerBeanIdForApp());

            lifecycleListener.navigationTreeParsed();
        }
        return _navigationRoot;
    }

    public String getSessionLifecyleListenerBeanIdForApp() {
        return "sessionLifecycleListener";
    }

    /**
     * The root element's own nodeRefId becomes the APPLICATION node, which createNavigation always
     * enables, and its appUnit children are attached below it. Pruning runs only after the whole
     * tree has been built, because enablement may still move upward during post-processing.
     */
    public INavigation parseTree() {
        Element rootElement = getRootElement();

        String inTemplateNavigationRef = rootElement.getAttributeValue(ATTRIBUTE_NAVIGATION_NODE);

        AbstractMutableNavigation navigationRoot = createNavigation(inTemplateNavigationRef,
                NavigationLevel.APPLICATION);

        parseAppUnits(rootElement, navigationRoot);

        postProcessTree(navigationRoot);

        return navigationRoot;
    }


    private void parseAppUnits(Element inDomParent, AbstractMutableNavigation inNavParent) {
        // A null result from createNavigation means a variform command disabled the template. The
        // element is then skipped together with its whole subtree, because the recursion below is
        // never entered.
        List nodes = inDomParent.getChildren(ELEMENT_APPLICATION_UNIT);
        for (int i = 0; i < nodes.size(); ++i) {
            Element node = (Element) nodes.get(i);
            String inTemplateNavigationRef = node.getAttributeValue(ATTRIBUTE_NAVIGATION_NODE);

            AbstractMutableNavigation navigation = createNavigation(inTemplateNavigationRef,
                    NavigationLevel.APPLICATION_UNIT);
            if (navigation != null) {
                inNavParent.add(navigation);
                navigation.setParent(inNavParent);
                parseBizUnits(node, navigation);
            }
        }
    }


    private void parseBizUnits(Element inDomParent, AbstractMutableNavigation inNavParent) {
        // Works like parseAppUnits one level down; bizUnit elements become BUSINESS_MODULE nodes
        // and their funcMod children are parsed next.
        List nodes = inDomParent.getChildren(ELEMENT_BUSINESS_UNIT);
        for (int i = 0; i < nodes.size(); ++i) {
            Element node = (Element) nodes.get(i);
            String inTemplateNavigationRef = node.getAttributeValue(ATTRIBUTE_NAVIGATION_NODE);

            AbstractMutableNavigation navigation = createNavigation(inTemplateNavigationRef,
                    NavigationLevel.BUSINESS_MODULE);
            if (navigation != null) {
                inNavParent.add(navigation);
                navigation.setParent(inNavParent);
                parseFuncModule(node, navigation);
            }
        }
    }

    /**
     * Turns the node reference into a privilege id and asks the license manager whether it is
     * licensed within the current user's scope coordinate. Only funcMod elements that sit directly
     * under a bizUnit are checked this way.
     */
    private boolean isGrantedByLicensing(String inTemplateNavigationNodeRef) {
        UserContext userContext = getRequestContext().getUserContext();
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        IPrivilegeId privilegeId = PrivilegeIdFactory.valueOf(inTemplateNavigationNodeRef);

        return licenseManager.isPrivilegeLicensed(userContext.getScopeCoordinate(), privilegeId, true);
    }

    protected RequestContext getRequestContext() {
        return PresentationContextUtils.getRequestContext();
    }

    private void parseFuncModule(Element inDomParent, AbstractMutableNavigation inNavParent) {
        // An unlicensed module is dropped at once with its whole subtree. A module refused by role
        // security stays in the tree as a disabled node and is removed only later, unless
        // propagation re-enables it.
        List nodes = inDomParent.getChildren(ELEMENT_FUNCTIONAL_MODUL);
        for (int i = 0; i < nodes.size(); ++i) {
            Element node = (Element) nodes.get(i);
            String inTemplateNavigationRef = node.getAttributeValue(ATTRIBUTE_NAVIGATION_NODE);

            AbstractMutableNavigation navigation = createNavigation(inTemplateNavigationRef,
                    NavigationLevel.FUNCTIONAL_MODULE);
            if (navigation != null) {
                // Check licensing
                if (isGrantedByLicensing(inTemplateNavigationRef)) {
                    inNavParent.add(navigation);
                    navigation.setParent(inNavParent);
                    parseFuncSubModule(node, navigation);
                }
            }
        }
    }

    private void parseFuncSubModule(Element inDomParent, AbstractMutableNavigation inNavParent) {
        // Takes every child element regardless of its name. Three names are accepted: funcSubMod,
        // separator, and a nested funcMod that forms a composed function. Any other name throws,
        // and the exception aborts the whole parse.
        List nodes = inDomParent.getChildren();
        for (int i = 0; i < nodes.size(); ++i) {
            Element node = (Element) nodes.get(i);
            String navigationNodeType = node.getName();
            String inTemplateNavigationRef = node.getAttributeValue(ATTRIBUTE_NAVIGATION_NODE);

            AbstractMutableNavigation navigation;
            if (ELEMENT_FUNCTIONAL_SUB_MODUL.equals(navigationNodeType)) {
                navigation = createNavigation(inTemplateNavigationRef, NavigationLevel.FUNCTIONAL_SUB_MODULE);
            } else if (ELEMENT_SEPARATOR.equals(navigationNodeType)) {
                // Separators have neither a template nor an id. pruneDisabledNodes never removes
                // them; only pruneRedundantSeparators decides whether one stays.
                navigation = BeanBasedMutableNavigation.create(null,
                        navigationNodeType,
                        NavigationLevel.SEPARATOR);
            } else if (ELEMENT_FUNCTIONAL_MODUL.equals(navigationNodeType)) {
                // Composed functions
                navigation = createNavigation(inTemplateNavigationRef, NavigationLevel.FUNCTIONAL_MODULE);
                if (navigation != null) {
                    parseFuncSubModule(node, navigation);
                }
            } else {
                throw new IllegalArgumentException("Illegal node: " + navigationNodeType);
            }

            if (navigation != null) {
                inNavParent.add(navigation);
                navigation.setParent(inNavParent);
            }
        }
    }

    protected AbstractMutableNavigation createNavigation(String inTemplateNavigationRef,
                                                         NavigationLevel inLevel) {
        // Has three outcomes. If no template exists, an enabled placeholder node is returned with
        // level-specific icons and an error is logged. If a variform command disables the
        // template, null is returned and the caller drops the element. Otherwise a node comes from
        // getNavigationImplementation, enabled for the root or when security allows it.
        NavigationId navigationId = NavigationId.getInstance(inTemplateNavigationRef);

        INavigationTemplate template = getNavigationTemplateProvider().getTemplate(navigationId);

        if (template == null) {
            /**
             * Allow us to more gracefully handle broken/inaccurate navigation templates and XML navigation
             * tree definitions.  This will allow us to still display a tree if erroneous input is provided.
             */
            LOGGER.error("no navigation node template defined for id: " + inTemplateNavigationRef);

            AbstractMutableNavigation navigation = createOrphantNavigation(navigationId,
                                                                           inTemplateNavigationRef,
                                                                           inLevel);
            //default to enabled
            navigation.setEnabled(true);
            return navigation;
        } else if (isNavigationNodeDisabled(template)) {
            return null;

        }

        AbstractMutableNavigation navigation = getNavigationImplementation(template, inLevel);
        //APPLICATION is always the root and will never be disabled.
        navigation.setEnabled(NavigationLevel.APPLICATION == inLevel ||
                              shouldAddTemplate(template));

        return navigation;
    }


    /**
     * Evaluates whether the associated node is disabled by a variform command.
     *
     * @param inTemplate the navigation template
     * @return true if "disabled"
     */
    private boolean isNavigationNodeDisabled(INavigationTemplate inTemplate) {
        // Returns true only when the template names a command bean, that bean is a
        // NavigationNodeVariformUiCommand, and the bean reports the node as not enabled. A missing
        // commandRef or any other bean type counts as not disabled.
        if (inTemplate.getCommandRef() != null) {
            Object commandRefBean = PresentationContextUtils.getRequestContext().getBean(inTemplate.getCommandRef());
            if (commandRefBean instanceof NavigationNodeVariformUiCommand) {
                if (!((NavigationNodeVariformUiCommand) commandRefBean).isNavigationNodeEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Creates the navigation object for the template. Subclasses may override this to create
     * the navigation objects in a different way (by default they are based on spring beans).
     */
    protected AbstractMutableNavigation getNavigationImplementation(INavigationTemplate inTemplate, NavigationLevel inLevel) {
        return BeanBasedMutableNavigation.create(inTemplate, inLevel);
    }


    protected AbstractMutableNavigation createOrphantNavigation(NavigationId inNavigationId,
                                                                String inTemplateNavigationRef,
                                                                NavigationLevel inLevel) {
        // Builds the node from the raw reference alone. Placeholder icons depend on the level:
        // 32x32 for BUSINESS_MODULE, 24x24 for FUNCTIONAL_MODULE, 16x16 for FUNCTIONAL_SUB_MODULE;
        // any other level keeps the icons that create sets.
        AbstractMutableNavigation navigation = BeanBasedMutableNavigation.create(inNavigationId,
                inTemplateNavigationRef,
                inLevel);

        if (NavigationLevel.BUSINESS_MODULE.equals(inLevel)) {
            navigation.setIcon(FrameworkIcons.UNKNOWN_BIZ_UNIT_32x32_NORMAL);
            navigation.setSelectedIcon(FrameworkIcons.UNKNOWN_BIZ_UNIT_32x32_PRESSED);
        } else if (NavigationLevel.FUNCTIONAL_MODULE.equals(inLevel)) {
            navigation.setIcon(FrameworkIcons.UNKNOWN_FUNC_MOD_24x24_NORMAL);
            navigation.setSelectedIcon(FrameworkIcons.UNKNOWN_FUNC_MOD_24x24_PRESSED);
        } else if (NavigationLevel.FUNCTIONAL_SUB_MODULE.equals(inLevel)) {
            navigation.setIcon(FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
            navigation.setSelectedIcon(FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_PRESSED);
        }

        return navigation;
    }

    protected boolean shouldAddTemplate(INavigationTemplate inTemplate) {
        // Used during parsing for static templates. Both overloads wrap the template with
        // SecurableNode.valueOf; Java picks one from the argument's declared type at compile time.
        ISecurableObject securableObject = SecurableNode.valueOf(inTemplate);

        return isGrantedBySecurity(securableObject);
    }

    protected boolean shouldAddTemplate(IDynamicNavigationTemplate inTemplate) {
        // This overload is the one addNavigation reaches, because it passes an
        // IDynamicNavigationTemplate.
        ISecurableObject securableObject = SecurableNode.valueOf(inTemplate);
        return isGrantedBySecurity(securableObject);
    }


    protected boolean isGrantedBySecurity(ISecurableObject inSecurableObject) {
        UserContext userContext = getRequestContext().getUserContext();

        // The "roleDecisionManager" bean is fetched from the portal application context on every
        // call, so each node checked during a parse costs one lookup.
        IDecisionManager accessDecisionManager =
                (IDecisionManager) PortalApplicationContext.getBean("roleDecisionManager");

        boolean isAllowed = accessDecisionManager.isAllowed(userContext, inSecurableObject);

        return isAllowed;
    }


    /**
     * Post-processes the parsed tree: propagates enablement to parents when the path is not secured,
     * then prunes disabled nodes and redundant separators. Subclasses may override this hook.
     *
     * @param inNavigationRoot the root of the parsed tree
     */
    protected void postProcessTree(AbstractMutableNavigation inNavigationRoot) {
        // Order matters here. Propagation must precede pruning, or a disabled parent with enabled
        // children would be removed together with them. Separator cleanup comes last so it sees
        // the gaps pruning leaves. Example: [A, sep, B(disabled), sep, C] becomes [A, sep, sep, C]
        // after pruning, then [A, sep, C].
        if (!isSecuredPath()) {
            propagateEnablement(inNavigationRoot);
        }
        pruneDisabledNodes(inNavigationRoot);
        pruneRedundantSeparators(inNavigationRoot);
    }


    /**
     * Recursively set the parent as enabled
     *
     * @param inNavigation the node whose subtree is processed
     */
    private void propagateEnablement(AbstractMutableNavigation inNavigation) {
        // Post-order, so enablement climbs several levels. An enabled leaf enables its parent, and
        // once the parent's own call resumes after its loop, the parent enables the grandparent.
        List children = inNavigation.getChildren();
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            AbstractMutableNavigation navigation = (AbstractMutableNavigation) iterator.next();
            propagateEnablement(navigation);
        }
        if (inNavigation.isEnabled()) {

            AbstractMutableNavigation parent = (AbstractMutableNavigation) inNavigation.getParent();
            if (parent != null && !parent.isEnabled()) {
                parent.setEnabled(true);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Enabling parent navigation node " + parent.getId());
                }
            }
        }
    }

    private void pruneDisabledNodes(AbstractMutableNavigation inNavigation) {
        // Each child is pruned recursively before it is judged, and removal goes through the
        // iterator of the list getChildren returns. On a secured path, a disabled node is removed
        // together with all its descendants, even enabled ones.
        List children = inNavigation.getChildren();
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            AbstractMutableNavigation navigation = (AbstractMutableNavigation) iterator.next();
            pruneDisabledNodes(navigation);
            if (!navigation.isEnabled() && !NavigationLevel.SEPARATOR.equals(navigation.getLevel())) {
                iterator.remove();
                navigation.setParent(null);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Pruning disabled navigation node " + navigation.getId());
                }
            }
        }
    }


    private void pruneRedundantSeparators(AbstractMutableNavigation inNavigation) {
        // The first pass removes a separator that stands first, stands last, or is directly
        // followed by another separator. i-- re-examines the index that has just shifted down.
        // Trace: [sep, sep, A, sep] loses index 0 twice and becomes [A, sep], then loses the last
        // separator and becomes [A]. The second pass recurses into the children that remain.
        List children = inNavigation.getChildren();
        for (int i = 0; i < children.size(); i++) {
            AbstractMutableNavigation navigation =
                    (AbstractMutableNavigation) children.get(i);
            boolean isSeparator = NavigationLevel.SEPARATOR.equals(navigation.getLevel());

            if (isSeparator) {
                if (i == 0 || i == children.size() - 1) {
                    children.remove(navigation);
                    navigation.setParent(null);
                    i--;
                } else {
                    // This branch is reached only when i < size - 1, so index i + 1 always exists.
                    AbstractMutableNavigation nextNavigation =
                            (AbstractMutableNavigation) children.get(i + 1);
                    boolean nextIsSeparator = NavigationLevel.SEPARATOR.equals(nextNavigation.getLevel());

                    if (nextIsSeparator) {
                        children.remove(navigation);
                        navigation.setParent(null);
                        i--;
                    }
                }
            }
        }

        for (int i = 0; i < children.size(); i++) {
            AbstractMutableNavigation navigation =
                    (AbstractMutableNavigation) children.get(i);
            pruneRedundantSeparators(navigation);
        }


    }

    protected final Element getRootElement() {
        // Final and lazy, so subclasses overriding parse still get a single read per instance.
        if (_rootElement == null) {
            _rootElement = parse();
        }
        return _rootElement;
    }

    protected Element parse() {
                // Resolves the classpath file name from _path through the injected loader.
                // setResourceLoader must therefore have run before this point.
                Resource resource = _resourceLoader.getResource(
                BeanFactoryUtil.getClassPathFileName(_path));

        if (resource == null) {
            throw new IllegalArgumentException("Cannot find navigation node resource path: " + _path);
        }
        Reader reader = null;
        try {
            // InputStreamReader without a charset decodes with the platform default encoding.
            reader = new InputStreamReader(resource.getInputStream());
            Document document = XmlFactory.buildDocument(reader);
            return document.getRootElement();
        } catch (Exception ex) {
            // Any failure, including a resource that cannot be opened, is rethrown unchecked with
            // the path attached. Errors while closing are ignored so they cannot hide the result
            // or the original exception.
            throw new RuntimeException("Could not parse resource: " + _path, ex);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
            }

        }
    }

    public void addNavigation(IDynamicNavigationTemplate inTemplate,
                              NavigationId inParent,
                              AnchorEnum inAnchor,
                              NavigationId inRelativeTo,
                              boolean inCheckPermissions) {
        // getRoot parses the tree first if that has not happened yet. find searches the whole
        // tree, and an unknown parent id throws.
        INavigation parentNode = getRoot().find(inParent);

        if (parentNode == null) {
            throw new IllegalArgumentException("Specified parent node is not part of the navigation tree");
        }

        //separators are always added; other nodes only if permitted (when permissions are checked)
        if (inTemplate.getLevel() != NavigationLevel.SEPARATOR && inCheckPermissions && !shouldAddTemplate(inTemplate)) {
            return;
        }

        AbstractMutableNavigation newNode = FactoryBasedMutableNavigation.create(inTemplate);

        // The anchor node is looked up anywhere in the tree. If it is null or not a child of this
        // parent, addNavigationAtAnchor falls back to appending.
        INavigation relativeToNode = getRoot().find(inRelativeTo);

        AbstractMutableNavigation mutableParentNode = (AbstractMutableNavigation) parentNode;

        addNavigationAtAnchor(newNode, mutableParentNode, inAnchor, relativeToNode);
    }


    public void addNavigation(IDynamicNavigationTemplate inTemplate,
                              NavigationId inParent,
                              AnchorEnum inAnchor,
                              NavigationId inRelativeTo) {
        // Convenience form that always checks permissions.
        addNavigation(inTemplate, inParent, inAnchor, inRelativeTo, true);
    }

    public void removeNavigation(NavigationId inNodeToRemove, INavigation inParent) {
        // Searches only the direct children of the given parent and removes the first node whose
        // id matches. An id that is not found leaves the tree unchanged. Separators are skipped
        // because their id is null.
        if (inParent == null) {
            throw new IllegalArgumentException("Specified parent node is not part of the navigation tree");
        }

        List children = inParent.getChildren();
        for (int i = 0; i < children.size(); i++) {
            AbstractMutableNavigation node = (AbstractMutableNavigation) children.get(i);
            NavigationId navId = node.getId();

            if (navId != null) {
                if (navId.equals(inNodeToRemove)) {
                    AbstractMutableNavigation mutableParentNode = (AbstractMutableNavigation) inParent;
                    mutableParentNode.remove(node);

                    break;
                }
            }
        }
    }

    /**
     * Uses the same direct-children search as removeNavigation and changes only the display text
     * of the first match.
     */
    public void updateNavigationName(NavigationId inNodeToUpdate, INavigation inParent, String inNewName) {
        if (inParent == null) {
            throw new IllegalArgumentException("Specified parent node is not part of the navigation tree");
        }

        List children = inParent.getChildren();
        for (int i = 0; i < children.size(); i++) {
            AbstractMutableNavigation node = (AbstractMutableNavigation) children.get(i);
            NavigationId navId = node.getId();

            // separators have no id
            if (navId != null && navId.equals(inNodeToUpdate)) {
                node.setText(inNewName);
                break;
            }
        }
    }


    private void addNavigationAtAnchor(AbstractMutableNavigation inNode,
                                       AbstractMutableNavigation inParentNode,
                                       AnchorEnum inAnchor,
                                       INavigation inRelativeToNode) {
        // Example for AFTER_SEPARATOR: with children [A, sep, B] and anchor A, the index moves
        // from 0 to 1 past the separator and the node is inserted at 2, giving [A, sep, new, B].
        // AFTER inserts directly behind the anchor and FIRST inserts at position 0.
        if (AnchorEnum.AFTER_SEPARATOR == inAnchor) {
            if (inRelativeToNode != null) {
                List children = inParentNode.getChildren();
                int index = children.indexOf(inRelativeToNode);
                if (index != -1) {
                    if (index + 1 < children.size()) {
                        INavigation nextNode = (INavigation) children.get(index + 1);
                        if (nextNode.getLevel() == NavigationLevel.SEPARATOR) {
                            index++;
                        }
                    }
                    inParentNode.add(index + 1, inNode);
                    inNode.setParent(inParentNode);
                    return;
                }
            }
        } else if (AnchorEnum.AFTER == inAnchor) {
            if (inRelativeToNode != null) {
                List children = inParentNode.getChildren();
                int index = children.indexOf(inRelativeToNode);
                if (index != -1) {
                    inParentNode.add(index + 1, inNode);
                    inNode.setParent(inParentNode);
                    return;
                }
            }
        } else if (AnchorEnum.FIRST == inAnchor) {
            inParentNode.add(0, inNode);
            inNode.setParent(inParentNode);
            return;
        }

        // Reached for any other anchor value, a null anchor node, or an anchor that is not among
        // this parent's children; the node is appended at the end.
        inParentNode.add(inNode);
        inNode.setParent(inParentNode);
    }


    /**
     * Every createNavigation call reads the provider, so it must be set before the first parse.
     */
    public final INavigationTemplateProvider getNavigationTemplateProvider() {
        return _navigationTemplateProvider;
    }

    public final void setNavigationTemplateProvider(INavigationTemplateProvider inTemplateProvider) {
        _navigationTemplateProvider = inTemplateProvider;
    }

    /**
     * Spring calls this because the class implements ResourceLoaderAware; parse depends on it.
     */
    public void setResourceLoader(ResourceLoader inResourceLoader) {
        _resourceLoader = inResourceLoader;
    }

    public String getApp() {
        return _app;
    }

    public void setApp(String inApp) {
        _app = inApp;
    }

    /**
     * Returns the path exactly as given to the constructor, before it is resolved to a classpath
     * file name.
     */
    public String getPath() {
        return _path;
    }

    private static final Logger LOGGER = Logger.getLogger(XMLNavigationTreeProvider.class);
}
