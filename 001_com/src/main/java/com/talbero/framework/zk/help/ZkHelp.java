/*
 * Builds a ZK help window from a JavaHelp help set. After the page is composed, afterCompose looks
 * up the navigator tab box and calls initUI, which loads the help set named by the page arguments
 * and adds one tab and panel per navigator view. TOC and index views become tree widgets whose
 * selection listeners load the chosen topic's URL into the contents iframe. A search view gets a
 * textbox, a result list and a no-results label backed by a ZkHelpSearcher. While the TOC tree is
 * built, nodes with context IDs are stored in a map so setContextId can later select and show a
 * topic by ID, and closing only hides the window.
 */
package com.talbero.framework.zk.help;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.JavaHelpTreeNode;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeNodeSelectionListener;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.help.event.SearchResultListListener;
import com.talbero.framework.zk.help.event.TabListener;
import com.talbero.framework.zk.view.ZTreeWidget;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.HelpSet;
import javax.help.IndexView;
import javax.help.NavigatorView;
import javax.help.SearchView;
import javax.help.ServletHelpBroker;
import javax.help.TOCView;
import javax.help.TreeItem;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Iframe;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Tabpanels;
import org.zkoss.zul.Tabs;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Toolbar;
import org.zkoss.zul.Treeitem;
import org.zkoss.zul.Window;

public class ZkHelp extends Window implements AfterCompose {

    /**
     * Reads helpBaseUrl and helpSetId from the current execution's arguments and joins them with
     * one slash, so a base ending in /help and an id of main.hs give a URL ending in
     * /help/main.hs; a trailing slash on the base would yield a double slash. Any failure, such as
     * a malformed URL or an unreadable help set, is rethrown wrapped by BizFailure.
     * _tabBoxNavigator must already be set, as afterCompose ensures.
     */
    public void initUI() {
        try {
            Map argMap = Executions.getCurrent().getArg();
            String helpBaseUrl = (String) argMap.get("helpBaseUrl");
            String helpSetId = (String) argMap.get("helpSetId");
            String helpSetUrl = helpBaseUrl + "/" + helpSetId;
            _helpSet = new HelpSet(null, new URL(helpSetUrl));
            ServletHelpBroker helpBroker = new ServletHelpBroker();
            helpBroker.setHelpSet(_helpSet);

            setTitle(_helpSet.getTitle());

            // Set up views (e.g. TOC, Index, Favorites, Search) for left half of JHelp
            Tabs tbViews = new Tabs();
            Tabpanels tpViews = new Tabpanels();
            for (NavigatorView view : _helpSet.getNavigatorViews()) {
                // Create 'Tab' for 'TabBox'

                Tab tab = new Tab();
                // The tab id is the view's name, not its label; setContextId finds the TOC tab by
                // the id "TOC", so it depends on the help set naming its TOC view that way,
                // otherwise getFellow throws.
                tab.setId(view.getName());
                tbViews.appendChild(tab);

                // Create 'Tabpanel' for 'TabBox'
                Tabpanel tabpanel = new Tabpanel();
                tabpanel.setStyle("overflow:auto;");

                // Set 'Tabs' and 'Tabpanels' to 'TabBox'
                if (view instanceof TOCView) {
                    tab.setLabel("TOC");
                    addViewContentTree(view, tab, tabpanel);
                } else if (view instanceof IndexView) {
                    tab.setLabel("Index");
                    addViewContentTree(view, tab, tabpanel);
                } else if (view instanceof SearchView) {
                    // Special support for Search
                    tab.setLabel("Search");

                    // Create 'Toolbar' for 'Search'
                    Toolbar srchToolbar = new Toolbar();

                    // Create 'Textbox' for Search
                    _searchTextbox = new Textbox();
                    srchToolbar.appendChild(_searchTextbox);

                    // onOK fires when Enter is pressed in the textbox, so each Enter runs a full
                    // search on the current text.
                    _searchTextbox.addEventListener("onOK", new EventListener() {
                        public void onEvent(Event inEvent) throws Exception {
                            handleListClick(_searchTextbox.getValue());
                        }
                    });

                    // Create 'Listbox' for 'Search Results'
                    _searchResultsListbox = new Listbox();
                    // The list starts hidden; handleListClick shows either it or the no-results
                    // label after each search, never both.
                    _searchResultsListbox.setId("searchResultsListbox");
                    _searchResultsListbox.setVisible(false);
                    _searchResultsListbox.addEventListener("onSelect", new SearchResultListListener());
                    srchToolbar.appendChild(_searchResultsListbox);

                    // Create 'Label' for Search Results
                    _labelNoResultsFound = new Label("No Results Found!");
                    _labelNoResultsFound.setVisible(false);

                    // Adding Search stuff to panel
                    tabpanel.appendChild(srchToolbar);
                    tabpanel.appendChild(_labelNoResultsFound);

                    // Only one searcher field exists, so a second search view would replace the
                    // first one's searcher.
                    _helpSearcher = new ZkHelpSearcher((SearchView) view);
                    tab.addEventListener("onClick", new TabListener());
                }

                // Views of any other type still get an empty tab and panel, since both are
                // appended regardless of the branch taken.
                tpViews.appendChild(tabpanel);
            }

            // Tabs go in before Tabpanels, and ZK pairs them by position, so the n-th tab shows
            // the n-th panel created in the loop above.
            _tabBoxNavigator.appendChild(tbViews);
            _tabBoxNavigator.appendChild(tpViews);

        } catch (Exception e) {
            throw BizFailure.wrap(e);
        }
    }

    /**
     * Wraps the view's content in a ZTreeWidget, keeps it in the TOC or index field, and records
     * the ZK tree on the tab under CONTENT_TREE so tab listeners can reach it. The two branches
     * differ only in the widget field used and the file-tree style given to the TOC.
     */
    private void addViewContentTree(NavigatorView inView, Tab inTab, Tabpanel inTabpanel) {
        // Set the 'Root Node' for the 'Content Tree'
        ITreeNode contentTree = createNodeTree(inView);
        if (inView instanceof TOCView) {
            _tocTreeWidget = new ZTreeWidget(contentTree);
            _tocTreeWidget.getTree().setZclass("z-filetree");
            // The topic URL goes to the contents iframe; a node without a URL, such as the root,
            // falls back to the root's first child, and if that has no URL either nothing loads.
            // setContextId also triggers this listener by firing onTreeNodeSelect.
            _tocTreeWidget.addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    // Get the selected node
                    ITreeNode treeNode = _tocTreeWidget.getSelectedNode();
                    if (treeNode != null) {
                        TreeItem jhTreeItem = (TreeItem) treeNode.getValue();
                        if (jhTreeItem != null && jhTreeItem.getURL() != null) {

                            final Iframe iframe = getHelpIframe();
                            iframe.setSrc(jhTreeItem.getURL().toString());
                        } else {
                            // Fall back to the first child of the root node
                            jhTreeItem = (TreeItem) _tocTreeWidget.getRootNode().getChildren().get(0).getValue();
                            if (jhTreeItem != null && jhTreeItem.getURL() != null) {

                                final Iframe iframe = getHelpIframe();
                                iframe.setSrc(jhTreeItem.getURL().toString());
                            }

                        }
                    }
                }
            });

            inTab.setAttribute(CONTENT_TREE, _tocTreeWidget.getTree());
            inTabpanel.appendChild(_tocTreeWidget.getTree());
        } else if (inView instanceof IndexView) {
            _indexTreeWidget = new ZTreeWidget(contentTree);
            // Same logic as the TOC listener, applied to the index widget.
            _indexTreeWidget.addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    // Get the selected node
                    ITreeNode treeNode = _indexTreeWidget.getSelectedNode();
                    if (treeNode != null) {
                        TreeItem jhTreeItem = (TreeItem) treeNode.getValue();
                        if (jhTreeItem != null && jhTreeItem.getURL() != null) {

                            final Iframe iframe = getHelpIframe();
                            iframe.setSrc(jhTreeItem.getURL().toString());
                        } else {
                            // Fall back to the first child of the root node
                            jhTreeItem = (TreeItem) _indexTreeWidget.getRootNode().getChildren().get(0).getValue();
                            if (jhTreeItem != null && jhTreeItem.getURL() != null) {

                                final Iframe iframe = getHelpIframe();
                                iframe.setSrc(jhTreeItem.getURL().toString());
                            }

                        }
                    }
                }
            });

            inTab.setAttribute(CONTENT_TREE, _indexTreeWidget.getTree());
            inTabpanel.appendChild(_indexTreeWidget.getTree());

        }
        // Each TOC and index tab gets a TabListener, as the search tab does in initUI.
        inTab.addEventListener("onClick", new TabListener());
    }

    /**
     * Creates the 'Content Tree' based on the passed help 'View'.
     *
     * @param inView
     * @return Node Tree
     */
    private ITreeNode createNodeTree(NavigatorView inView) {
        // The root wraps the JavaHelp top node but is relabelled with the help set title. Views
        // that are neither TOC nor index return null, and addViewContentTree only calls this for
        // those two kinds.
        DefaultMutableTreeNode topNode = null;
        if (inView instanceof TOCView) {
            topNode = ((TOCView) inView).getDataAsTree();
        } else if (inView instanceof IndexView) {
            topNode = ((IndexView) inView).getDataAsTree();
        } else {
            return null;
        }

        ITreeNode rootNode = new JavaHelpTreeNode(topNode, null);
        rootNode.setLabel(_helpSet.getTitle());

        // Add children to root node
        addDescendants(rootNode, topNode);

        return rootNode;
    }

    /**
     * Mirrors the Swing tree depth first, linking each JavaHelpTreeNode to its parent. Every
     * child's user object is cast to TreeItem, so the view data must hold only TreeItems.
     */
    private void addDescendants(ITreeNode inNode, DefaultMutableTreeNode inDefaultMutableTreeNode) {
        for (Enumeration nodeChildren = inDefaultMutableTreeNode.children(); nodeChildren.hasMoreElements();) {
            DefaultMutableTreeNode childMutableTreeNode = (DefaultMutableTreeNode) nodeChildren.nextElement();
            JavaHelpTreeNode node = new JavaHelpTreeNode(childMutableTreeNode, inNode);
            inNode.addChild(node);

            // Save node for context help
            TreeItem ti = (TreeItem) childMutableTreeNode.getUserObject();
            // Only TOC nodes with an ID string are recorded; if two nodes share an ID, the later
            // one in tree order replaces the earlier in the map.
            if (node.isTOCNode() && ti.getID() != null && ti.getID().getIDString() != null) {
                _contextIdTreeNodeMap.put(ti.getID().getIDString(), node);
            }

            addDescendants(node, childMutableTreeNode);
        }
    }

    /**
     * Blocks until the searcher finishes. A null, empty or all-whitespace query shows a validation
     * dialog and leaves the previous results untouched.
     */
    private void handleListClick(String inQuery) {
        if (inQuery != null && inQuery.trim().length() > 0) {
            List<Listitem> result = _helpSearcher.search(inQuery);

            _searchResultsListbox.setVisible(!result.isEmpty());
            _labelNoResultsFound.setVisible(result.isEmpty());
            // Old items are removed before new ones are appended, so results never accumulate
            // across searches.
            _searchResultsListbox.getItems().clear();
            for (Listitem item : result) {
                _searchResultsListbox.appendChild(item);
            }
        } else {
            BizViolation bizViolation = BizViolation.create(FrameworkUiPropertyKeys.ERROR__NO_SEARCH_STRING__ENTERED, null);
            MessageDialog.showMessageDialog(bizViolation, null, FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
        }
    }

    /**
     * Resolves the ID to show: a null or unknown ID falls back to the help set's home ID, and an
     * unknown one is also logged. For example, an ID present in the map selects its own TOC node,
     * while an absent one logs an error and selects the home node. initUI must have run first. It
     * then selects the TOC tab and fires onTreeNodeSelect, so the TOC selection listener loads the
     * topic into the iframe.
     */
    public void setContextId(@Nullable String inContextId) {
        String contextId = null;
        String defaultContextId = null;
        if (_helpSet.getHomeID() != null) {
            defaultContextId = _helpSet.getHomeID().getIDString();
        }

        if (defaultContextId == null) {
            LOGGER.error("Report to Navis: Default help context ID (i.e. help set 'home' ID) is null.");
        }

        if (inContextId == null) {
            contextId = defaultContextId;
        } else if (_contextIdTreeNodeMap.containsKey(inContextId)) {
            contextId = inContextId;
        } else {
            contextId = defaultContextId;
            LOGGER.error("Report to Navis: Help context ID not found in help set. contextId=" + inContextId);
        }

        ITreeNode targetNode = _contextIdTreeNodeMap.get(contextId);

        Tab tocTab = (Tab) getFellow("TOC");
        tocTab.setSelected(true);

        _tocTreeWidget.setSelectedNode(targetNode);
        _tocTreeWidget.fireEvent("onTreeNodeSelect", null);
    }

    /**
     * The tab box is looked up before initUI because initUI appends all view tabs and panels to
     * it.
     */
    public void afterCompose() {
        _tabBoxNavigator = (Tabbox) getFellow("tbxNavigator");
        getHelpContentsWindow().setStyle("overflow:auto;");
        initUI();
    }

    /**
     * Hiding keeps the built tabs, trees and search state, so the window can be shown again
     * without reloading the help set.
     */
    @Override
    public void onClose() {
        // do not actually close the window - just hide it
        setVisible(false);
    }

    // ***********************************************************************
    // Instance Variables
    // ***********************************************************************
    private static final Logger LOGGER = Logger.getLogger(ZkHelp.class);
    public static final String CONTENT_TREE = "contentTree";

    private HelpSet _helpSet;

    private Tabbox _tabBoxNavigator;
    private Textbox _searchTextbox;
    private Listbox _searchResultsListbox;
    private Label _labelNoResultsFound;
    private ZkHelpSearcher _helpSearcher;
    /**
     * Filled by addDescendants while the TOC tree is built and read by setContextId; index nodes
     * are never added.
     */
    private Map<String, ITreeNode> _contextIdTreeNodeMap = new HashMap<String, ITreeNode>();
    private Map<String, Treeitem> _contextIdTreeItemMap = new HashMap<String, Treeitem>();

    private ZTreeWidget _tocTreeWidget;
    private ZTreeWidget _indexTreeWidget;

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public HelpSet getHelpSet() {
        return _helpSet;
    }

    /**
     * The iframe is found in the ID space of the contentsWindow window, not of this one.
     */
    public Iframe getHelpIframe() {
        return (Iframe) getFellow("contentsWindow").getFellow("iframe");
    }

    public Window getHelpContentsWindow() {
        return (Window) getFellow("contentsWindow");
    }
}
