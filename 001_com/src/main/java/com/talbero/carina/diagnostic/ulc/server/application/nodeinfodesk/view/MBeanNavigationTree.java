/*
 * Builds a navigation tree of beans once, the first time it is asked for. Each bean id given to
 * the constructor is looked up in the portal application context and becomes a branch. Each of
 * that bean's attribute names becomes a leaf holding a MetafieldId. A bean that fails to load is
 * logged and left out. Both getComponent and getTree go through initIfNeeded, so the same tree is
 * returned on every later call.
 */
package com.talbero.carina.diagnostic.ulc.server.application.nodeinfodesk.view;

import com.talbero.carina.diagnostic.management.ICarinaMBean;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTree;

import org.apache.log4j.Logger;

public class MBeanNavigationTree extends AbstractPanel {

    /**
     * The array is kept as given and only read in initIfNeeded, so it must be non-null by the
     * first getTree or getComponent call.
     */
    public MBeanNavigationTree(String[] inBeans) {
        _beans = inBeans;
    }

    @Override
    public ULCComponent getComponent() {
        return getTree();
    }

    public ULCTree getTree() {
        initIfNeeded();
        return _tree;
    }

    protected final void initIfNeeded() {

        if(_tree == null) {
            MBeanTreeNode rootTreeNode = new MBeanTreeNode("root");

            for(String beanId : _beans) {
                // The lookup, the cast and the attribute reads share one try. The branch is added
                // to the root only after all its leaves are built, so a bean that fails partway
                // leaves no half-filled branch.
                try {
                    ICarinaMBean mbean = (ICarinaMBean)PortalApplicationContext.getBean(beanId);
                    MBeanTreeNode beanTreeNode = new MBeanTreeNode(beanId);

                    for(String field : mbean.getAttributeNames()) {
                        MetafieldTreeNode child = new MetafieldTreeNode(MetafieldIdFactory.valueOf(field));
                        child.setLeaf(true);
                        beanTreeNode.add(child);
                    }
                    rootTreeNode.add(beanTreeNode);
                }
                catch (Exception e) {
                    LOGGER.error(beanId + " bean failed loading due to: " + e);
                }
            }

            _tree = new ULCCarinaTree(rootTreeNode);
            // single tree selection
            _tree.getSelectionModel().setSelectionMode(1);
            // Hiding the synthetic root makes the bean ids the top-level entries, and root handles
            // keep those entries expandable.
            _tree.setRootVisible(false);
            _tree.setShowsRootHandles(true);

            ViewHelper.createTitledBorderPane(_tree, (PropertyKey) null);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(MBeanNavigationTree.class);

    private String[] _beans;
    private ULCTree _tree;
}
