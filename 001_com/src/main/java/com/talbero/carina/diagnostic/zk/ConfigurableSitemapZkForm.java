/*
 * Builds a read-only sitemap form: when its content is created it walks the navigation tree
 * depth-first from the provider's root and adds one indented row per visible node to a vertical
 * box. Each row shows the node text and its navigation id. When a template exists for the node,
 * the row also shows a readable list of the privileges securing it. Functional sub-module rows are
 * links, and clicking one opens that node through the navigation manager. The three providers and
 * the manager are supplied through setters and must be set before the content is built, and the
 * _initialVisit flag is shared between content creation and each node visit.
 */
package com.talbero.carina.diagnostic.zk;

import com.google.common.collect.Sets;
import com.talbero.framework.presentation.navigation.INavigationManager;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplateProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.security.SecurableNode;
import com.talbero.framework.zk.util.ZkComponentSclassUtils;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.util.SecurityUtils;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.A;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Html;
import org.zkoss.zul.Label;
import org.zkoss.zul.Vbox;

public class ConfigurableSitemapZkForm extends ZForm {
	
	private INavigationManager _navigationManager;
	private INavigationTreeProvider _navigationTreeProvider;
	private INavigationTemplateProvider _navigationTemplateProvider;
	/**
	 * True until the first business module row of the current build has been added;
	 * createContentComponent resets it so every rebuild starts without a leading line break.
	 */
	private boolean _initialVisit;

	private static final String CSS_SITEMAP_DEBUGGER = "sitemap-debugger-layout";
	private static final Logger LOGGER = Logger.getLogger(ConfigurableSitemapZkForm.class);

	/**
	 * Navigation levels that are not listed in the sitemap.
	 */
	private static final Set<NavigationLevel> NAVIGATION_GLOBAL_LEVELS =  Sets.newHashSet(NavigationLevel.APPLICATION, NavigationLevel.APPLICATION_UNIT, NavigationLevel.SEPARATOR);

	@Override
	protected Component createContentComponent() {
		_initialVisit = true;
		
		//The form has no cancel button.
		removeButton(FrameworkUserActions.CANCEL);

		Vbox vbox = new Vbox();
		vbox.setVflex("1");
		setVflex("1");
		ZkComponentSclassUtils.addSclass(vbox, CSS_SITEMAP_DEBUGGER);

		walkNavigationTree(vbox);
		
		return vbox;
	}

	private void walkNavigationTree(HtmlBasedComponent inLinkArea) {
		INavigation root = getNavigationTreeProvider().getRoot();
		traverse(inLinkArea, root, 0);
	}

	/**
	 * Pre-order walk: a node's row is added before its children's rows, so rows appear in tree
	 * order. The root is at level 0 and each step down adds one.
	 */
	private void traverse(HtmlBasedComponent inLinkArea,
					      INavigation inRoot, int inLevel) {

		this.visitNode(inLinkArea, inRoot, inLevel);

		inLevel += 1;
		List<INavigation> children = inRoot.getChildren();
		for (INavigation child : children) {
			traverse(inLinkArea, child, inLevel);
		}
	} 

	private void visitNode(HtmlBasedComponent inLinkArea,
					INavigation inNode, int inLevel) {

		NavigationLevel level = inNode.getLevel();
		
		// Hidden levels get no row, but traverse recurses regardless of this return, so their
		// children are still listed.
		if (NAVIGATION_GLOBAL_LEVELS.contains(level)) {
			return;
		}
		
		// Business modules are separated by a blank line, except the first one of this build.
		if(level == NavigationLevel.BUSINESS_MODULE) {
			if(_initialVisit) {
				_initialVisit = false;
			} else {
				inLinkArea.appendChild(new Html("<br/>"));
			}
		}

		Hlayout hlayout = new Hlayout();
		// Indents four non-breaking spaces per level below level 1: level 1 gets none, level 3
		// gets 8. For the root at level 0 the count is -4, and StringUtils.repeat returns an empty
		// string for that.
		hlayout.appendChild(addSpace((inLevel - 1) * 4));
		
		String labelText = inNode.getText();
		// Only functional sub-module nodes are clickable; every other level is a plain label.
		if (level == NavigationLevel.FUNCTIONAL_SUB_MODULE) {
			hlayout.appendChild(createAnchor(inNode));
		} else {
			hlayout.appendChild(new Label(labelText));
		}

		addAfterLink(hlayout, inNode);

		inLinkArea.appendChild(hlayout);
	}

	/**
	 * Turns the id name stored in the anchor target back into a NavigationId, resolves the node
	 * from it, and asks the navigation manager to open that node.
	 */
	private void handleLinkActivated(String inNodeId) {
		NavigationId navigationId = NavigationId.valueOf(inNodeId);
		INavigation node = NavigationUtils.getNode(navigationId);
		getNavigationManager().openNode(node);
	}

	private void addAfterLink(HtmlBasedComponent inHbox, INavigation inNode) {
		NavigationId id = inNode.getId();
		inHbox.appendChild(new Label("(id=" + id.getName() + ")"));
		
		ConfigAttributeDefinition privileges = getSecuredPrivileges(inNode);
		if (privileges != null) {
			inHbox.appendChild(new Label((" - " + SecurityUtils.getReadableStringForPrivileges(privileges, true))));
		}
	}

	/**
	 * Returns null when the node has no navigation template, in which case no privilege text is
	 * shown. Otherwise it asks the secured-object manager for the privileges of the template,
	 * wrapped as a securable node.
	 */
	@Nullable
	private ConfigAttributeDefinition getSecuredPrivileges(@NotNull INavigation inNode) {
		ConfigAttributeDefinition privileges = null;
		INavigationTemplate template = this.getNavigationTemplateProvider().getTemplate(inNode.getId());
		if (template != null) {
			ISecuredObjectManager manager = SecurityBeanUtils.getSecuredObjectManager();
			privileges = manager.getPrivileges(SecurableNode.valueOf(template));
		}

		return privileges;
	}

	private HtmlBasedComponent createAnchor(@NotNull final INavigation inNode) {
		// The anchor target carries the navigation node name, used to open the node on click.
		final A anchor = new A();
		anchor.setTarget(inNode.getId().getName());
		anchor.setLabel(inNode.getText());
		anchor.addEventListener(Events.ON_CLICK, new EventListener<Event>() {

			@Override
			public void onEvent(Event inEvent) {
				handleLinkActivated(anchor.getTarget());
			};
		});
		
		return anchor;
	}

	private static Html addSpace(int inRepeat) {
		return new Html(StringUtils.repeat("&nbsp;", inRepeat));
	}

	public INavigationTreeProvider getNavigationTreeProvider() {
		return _navigationTreeProvider;
	}

	public void setNavigationTreeProvider(INavigationTreeProvider inNavigationTreeProvider) {
		_navigationTreeProvider = inNavigationTreeProvider;
	}

	public INavigationManager getNavigationManager() {
		return _navigationManager;
	}

	public void setNavigationManager(INavigationManager inNavigationManager) {
		this._navigationManager = inNavigationManager;
	}

	public INavigationTemplateProvider getNavigationTemplateProvider() {
		return _navigationTemplateProvider;
	}

	public void setNavigationTemplateProvider(INavigationTemplateProvider inNavigationTemplateProvider) {
		_navigationTemplateProvider = inNavigationTemplateProvider;
	}
}
