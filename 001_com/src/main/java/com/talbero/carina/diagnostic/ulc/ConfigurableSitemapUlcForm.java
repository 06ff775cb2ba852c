package com.talbero.carina.diagnostic.ulc;

import com.talbero.carina.diagnostic.presentation.ITreeVisitor;
import com.talbero.carina.diagnostic.presentation.SitemapDebuggerTreeVisitor;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaHyperlinkListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.HyperlinkEvent;
import com.solvozo.base.application.util.Color;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ConfigurableSitemapUlcForm extends UlcForm {

	public ConfigurableSitemapUlcForm() {
	}

	@Override
	protected ULCComponent createContentComponent() {
		removeButton(FrameworkUserActions.CANCEL);
		// A new visitor is created on every build, so old HTML is never reused. The field must be
		// assigned here because walkNavigationTree reads it.
		_treeVisitor = new SitemapDebuggerTreeVisitor();
		final ULCHtmlPane htmlPane = new ULCHtmlPane();
		htmlPane.setBackground(getDefaultLabelBackground());
		htmlPane.setVeto(true);
		// The walk, including the visitor's cleanup, finishes before the HTML is read on the next
		// line.
		walkNavigationTree();
		String html = _treeVisitor.getHtml().toString();
		htmlPane.setText(html);
		// Both callbacks forward to the form's protected handlers, so subclasses can change link
		// behaviour by overriding them.
		htmlPane.addHyperlinkListener(new AbstractCarinaHyperlinkListener() {
			@Override
			protected void safeLinkActivated(HyperlinkEvent inEvent) {
				ConfigurableSitemapUlcForm.this.handleLinkActivated(inEvent);
			}

			@Override
			protected void safeLinkError(HyperlinkEvent inEvent) {
				ConfigurableSitemapUlcForm.this.handleLinkError(inEvent);
			}
		});
		ULCScrollPane scrollPane = new ULCScrollPane(htmlPane);
		scrollPane.setOpaque(true);
		return scrollPane;
	}

	private Color getDefaultLabelBackground() {
		return ClientContext.getColor("Label.background");
	}

	protected void handleLinkActivated(HyperlinkEvent inEvent) {
		String urlString = inEvent.getDescription();
		String nodeId = StringUtils.removeStart(urlString, "node://");
		NavigationId navigationId = NavigationId.valueOf(nodeId);
		IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
		INavigationTreeProvider navigationTreeProvider = requestContext.getNavigationTreeProvider();
		INavigator navigator = ControllerHelper.getNavigator();
		INavigation node = navigationTreeProvider.getRoot().find(navigationId);
		navigator.openPanel(node, true);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug((new StringBuilder()).append("selected navigation node: ").append(node).toString());
		}
	}

	/**
	 * Link errors are ignored unless a subclass overrides this.
	 */
	protected void handleLinkError(HyperlinkEvent inEvent) {
	}

	/**
	 * The visitor is initialised before the traversal and cleaned up after it; the traversal
	 * always starts at level 0.
	 */
	private void walkNavigationTree() {
		IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
		INavigationTreeProvider navigationTreeProvider = requestContext.getNavigationTreeProvider();
		INavigation root = navigationTreeProvider.getRoot();
		_treeVisitor.init();
		traverse(root, _treeVisitor, 0);
		_treeVisitor.cleanup();
	}

	/**
	 * Pre-order walk: each node is visited before its children. The root is at level 0, its
	 * children at 1, and grandchildren at 2. The increment changes only this call's copy of
	 * inLevel, so siblings share one level. Recursion depth equals tree depth.
	 */
	private void traverse(INavigation inRoot, ITreeVisitor inVisitor, int inLevel) {
		inVisitor.visitNode(inRoot, inLevel);
		inLevel++;
		List children = inRoot.getChildren();
		for (int i = 0; i < children.size(); i++) {
			INavigation child = (INavigation) children.get(i);
			traverse(child, inVisitor, inLevel);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ConfigurableSitemapUlcForm.class);
	/**
	 * Null until createContentComponent runs; replaced on every rebuild.
	 */
	private ITreeVisitor _treeVisitor;
}
