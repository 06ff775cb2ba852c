package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaHyperlinkListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.HyperlinkEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Provides information about all applicable navigation nodes
 * in the order as seen in the navigation tree.
 */
public class SitemapController extends AbstractLazyPanelController {

  /**
   * This runs during construction, so an override of createTreeVisitor must not depend on subclass
   * instance fields.
   */
  private ITreeVisitor _treeVisitor = this.createTreeVisitor();

  /**
   * Creats a new tree visitor.
   * <p/>
   * To be overwritten in subclasses!
   *
   * @return tree visitor
   */
  protected ITreeVisitor createTreeVisitor() {
    return new DefaultTreeVisitor();
  }

  /**
   * Returns the tree visitor.
   *
   * @return tree visitor
   */
  public ITreeVisitor getTreeVisitor() {
    return _treeVisitor;
  }


  /**
   * Sets the tree visitor.
   *
   * @param inVisitor tree visitor to use
   */
  public void setTreeVisitor(ITreeVisitor inVisitor) {
    // The HTML is generated once, when the panel is built, so a visitor can only be swapped before
    // that.
    assertVisitor(inVisitor);
    _treeVisitor = inVisitor;
  }

  /**
   * Checks if the tree visitor is OK.
   *
   * @param inVisitor tree visitor to use.
   */
  private void assertVisitor(ITreeVisitor inVisitor) {
    if (_panel != null) {
      throw new IllegalStateException("panel is already initialized");
    }

    if (inVisitor == null) {
      throw new IllegalArgumentException("tree visitor must not be null");
    }
  }

  /**
   * Prepares all fields for later use.
   */
  protected void preparePanel() {
    final ULCHtmlPane htmlPane = new ULCHtmlPane();
    htmlPane.setBackground(getDefaultLabelBackground());
    // Veto keeps the pane from following links itself; activation is handled by the listener
    // below.
    htmlPane.setVeto(true);

    // The walk must finish before the buffer is read. init() appends to the existing buffer, so
    // walking with the same visitor twice would repeat the page.
    walkNavigationTree();
    String html = _treeVisitor.getHtml().toString();
    htmlPane.setText(html);

    htmlPane.addHyperlinkListener(new AbstractCarinaHyperlinkListener() {
      protected void safeLinkActivated(HyperlinkEvent inEvent) {
        handleLinkActivated(inEvent);
      }

      protected void safeLinkError(HyperlinkEvent inEvent) {
        handleLinkError(inEvent);
      }
    });

    final ULCScrollPane scrollPane = new ULCScrollPane(htmlPane);
    scrollPane.setOpaque(true);
    _panel = new AbstractPanel() {
      public ULCComponent getComponent() {
        return scrollPane;
      }
    };
  }

  private Color getDefaultLabelBackground() {
    return ClientContext.getColor("Label.background");
  }

  /**
   * Callback method for returning the selected navigation node.
   *
   * @param inEvent The link that was activated
   */
  protected void handleLinkActivated(HyperlinkEvent inEvent) {
    String urlString = inEvent.getDescription();
    String nodeId = StringUtils.removeStart(urlString, "node://");
    NavigationId navigationId = NavigationId.valueOf(nodeId);

    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    INavigationTreeProvider navigationTreeProvider = requestContext.getNavigationTreeProvider();

    INavigator navigator = ControllerHelper.getNavigator();

    // The node is looked up by id in the tree of the current request context.
    INavigation node = navigationTreeProvider.getRoot().find(navigationId);
    navigator.openPanel(node, true);

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("selected navigation node: " + node);
    }
  }

  /**
   * Callback method to handle link errors
   *
   * @param inEvent error event
   */
  protected void handleLinkError(HyperlinkEvent inEvent) {
  }

  /**
   * Walks the navigation tree and creates the site map.
   */
  private void walkNavigationTree() {
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    INavigationTreeProvider navigationTreeProvider = requestContext.getNavigationTreeProvider();
    INavigation root = navigationTreeProvider.getRoot();

    // Order matters: init writes the head and opening body tag, the traversal adds the lines, and
    // cleanup closes the document.
    _treeVisitor.init();
    traverse(root, _treeVisitor, 0);
    _treeVisitor.cleanup();
  }

  /**
   * Walks the surrogate tree and creates the site map.
   *
   * @param inRoot    current root node
   * @param inVisitor current visitor
   * @param inLevel   current level
   */
  private void traverse(INavigation inRoot, ITreeVisitor inVisitor, int inLevel) {
    // Depth-first pre-order: a parent is written before its children, children follow list order,
    // and the root is at level 0.
    inVisitor.visitNode(inRoot, inLevel);
    inLevel++;

    List children = inRoot.getChildren();
    for (int i = 0; i < children.size(); i++) {
      INavigation child = (INavigation) children.get(i);
      traverse(child, inVisitor, inLevel);
    }
  }

  /**
   * Visitor for visiting each navigation node.
   */
  protected static interface ITreeVisitor {

    /**
     * Initializes this visitor.
     */
    void init();

    /**
     * Cleans up this visitor.
     */
    void cleanup();

    /**
     * Handles the visitation of a single node.
     *
     * @param inNode  current surrogate node
     * @param inLevel current level
     */
    void visitNode(INavigation inNode, int inLevel);

    /**
     * Returns the constructed html.
     *
     * @return html
     */
    StringBuffer getHtml();
  }

  /**
   * Default tree visitor to create the site map.
   */
  protected static class DefaultTreeVisitor implements ITreeVisitor {

    /**
     * _initalVisit keeps a blank line from being written before the first business module.
     */
    private StringBuffer _html;
    private boolean _initalVisit;

    public DefaultTreeVisitor() {
      _html = new StringBuffer();
      _initalVisit = true;
    }

    /**
     * Initializes this visitor.
     */
    public void init() {
      _html.append("<html>");
      _html.append("<head>");
      _html.append("<style type=\"text/css\">");
      _html.append(addGlobalStyleInformation());
      _html.append("</style>");
      _html.append("</head>");
      _html.append("<body style=\"").append(addBodyStyleInformation()).append("\">");
    }

    /**
     * Add style information.
     *
     * @return style
     */
    private String addGlobalStyleInformation() {
      return "a {color:" + convertToRGB(Color.blue) + ";}";
    }

    /**
     * Adds style information for html body.
     *
     * @return style infos
     */
    private String addBodyStyleInformation() {
      Font font = getDefaultLabelFont();
      Color backgroundColor = getDefaultLabelBackground();

      // Margin, colour and font come from the client's Label defaults, so the page matches the
      // surrounding labels.
      return "margin:5;background-color:" + convertToRGB(backgroundColor) + ";" +
              "font-size:" + font.getSize() + ";" +
              "font-style:normal;" +
              "font-family:" + font.getName() + ";";
    }

    private Color getDefaultLabelBackground() {
      return ClientContext.getColor("Label.background");
    }

    private Font getDefaultLabelFont() {
      return ClientContext.getFont("Label.font");
    }

    /**
     * Gets color in RGB.
     *
     * @param inColor color
     * @return rgb string
     */
    private String convertToRGB(Color inColor) {
      return "rgb(" + inColor.getRed() + "," + inColor.getGreen() + "," + inColor.getBlue() + ")";
    }

    /**
     * Cleans up this visitor.
     */
    public void cleanup() {
      _html.append("</body></html>");
    }

    /**
     * Handles the visitation of a single node.
     *
     * @param inNode  current navigation node
     * @param inLevel current level
     */
    public void visitNode(INavigation inNode, int inLevel) {
      NavigationLevel level = inNode.getLevel();
      // These levels produce no output, but traverse still visits their children.
      if (level == NavigationLevel.APPLICATION || level == NavigationLevel.APPLICATION_UNIT) {
        return;
      }
      if (level == NavigationLevel.SEPARATOR) {
        return;
      }


      // Each business module after the first gets an extra line break, separating the groups.
      boolean isSubmodule = (level == NavigationLevel.BUSINESS_MODULE);
      if (isSubmodule) {
        if (_initalVisit) {
          _initalVisit = false;
        } else {
          _html.append("<br>");
        }
      }

      // Indent by 4 spaces per level beyond 1, so level 3 gets 8 &nbsp; entries. A count of zero
      // or less gives no indent.
      String space = StringUtils.repeat("&nbsp;", (inLevel - 1) * 4);
      String label = inNode.getText();

      // Only FUNCTIONAL_SUB_MODULE nodes become links; these are the nodes handleLinkActivated
      // opens.
      boolean isLink = level == NavigationLevel.FUNCTIONAL_SUB_MODULE;
      if (isLink) {
        _html.append(space).append("<a href=\"node://").append(inNode.getId().getName()).append("\">").append(label).append("</a>");
      } else {
        _html.append(space).append(label);
      }
      // The hook output goes on the same line, after the label and before the line break.
      addAfterLink(inNode);
      _html.append("<br>");
    }

    /**
     * Overwriteable method.
     *
     * @param inNode The node that was added after link.
     */
    protected void addAfterLink(INavigation inNode) {
    }

    /**
     * Returns the html code that was created.
     *
     * @return html code
     */
    public StringBuffer getHtml() {
      return _html;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(SitemapController.class);
}
