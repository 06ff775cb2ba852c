/*
 * Builds a menu tree from an XML resource whose root and nested menu, menuItem and separator
 * elements refer to templates by menuNodeRefId. getRoot parses the resource once through the
 * Spring resource loader, then walks the elements depth-first and turns each one into a
 * MutableMenu with translated text and a command bean fetched on first use. Templates the user may
 * not see are dropped together with their subtrees. setResourceLoader and setMenuTemplateProvider
 * must both be called before getRoot, and subclasses supply the request context.
 */
package com.talbero.framework.ulc.server.application.menu;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.security.SecurableMenuItem;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.ApplicationContextUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.xml.XmlFactory;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.securable.ISecurableObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.util.ClassUtils;

public abstract class AbstractMenuTreeProvider implements IMenuTreeProvider, ResourceLoaderAware {
	/**
	 * Element and attribute names recognised in the menu XML; any other element name below the
	 * root makes the build fail.
	 */
	private static final String ELEMENT_MENU = "menu";
	private static final String ELEMENT_MENU_ITEM = "menuItem";
	private static final String ELEMENT_SEPARATOR = "separator";
	private static final String ATTRIBUTE_MENU_NODE = "menuNodeRefId";
	private static final String ATTRIBUTE_MENU_POSITION = "position";
	
	
	/**
	 * Cached parsed XML root; the built tree is cached separately in _menuRoot, each filled on
	 * first use.
	 */
	private Element _rootElement;
	private String _path;
	private IMenu _menuRoot;
	
	protected IMenuTemplateProvider _menuTemplateProvider;
	
	private ResourceLoader _resourceLoader;
	
	public AbstractMenuTreeProvider(String inPath) {
		super();
		
		if (inPath == null) {
			throw new IllegalArgumentException("path must not be null");
		}
		
		_path = inPath;
	}
	
	@Override
	@Nullable
	public final IMenu getRoot() {
		// A null tree, which results when the root template is denied, is not cached, so each call
		// rebuilds it from the cached XML.
		if (_menuRoot == null) {
			_menuRoot = parseTree();
		}
		
		return _menuRoot;
	}

	@Nullable
	private IMenu parseTree() {
		Element root = getRootElement();
		
		String templateMenuRef = root.getAttributeValue(ATTRIBUTE_MENU_NODE);
		String position = root.getAttributeValue(ATTRIBUTE_MENU_POSITION);
		// The root's own attributes give its template and position; with no matching template no
		// error is logged for the root and its text is the raw reference.
		MutableMenu menuRoot = createMenu(templateMenuRef, position, MenuType.ROOT);

		if (menuRoot != null) {
			parseMenu(root, menuRoot);
		}
		return menuRoot;
	}

	private void parseMenu(@NotNull Element inDomParent, @NotNull MutableMenu inMenuParent) {
		RequestContext rc = getRequestContext();

		List menuNodes = inDomParent.getChildren();
		// Recursion is depth-first: a node is added to its parent and linked back to it before its
		// own children are parsed, so each subtree is complete before the next sibling is read.
		for (int i = 0; i < menuNodes.size(); i++) {
			Element node = (Element)menuNodes.get(i);

			String menuNodeType = node.getName();
			String templateMenuNodeRefId = node.getAttributeValue(ATTRIBUTE_MENU_NODE);
			String position = node.getAttributeValue(ATTRIBUTE_MENU_POSITION);
			
			MutableMenu menuItem;
			if (ELEMENT_MENU.equals(menuNodeType)) {
				menuItem = createMenu(templateMenuNodeRefId, position, MenuType.MENU);
			}
			else if (ELEMENT_MENU_ITEM.equals(menuNodeType)) {
				menuItem = createMenu(templateMenuNodeRefId, position, MenuType.MENU_ITEM);
			}
			else if (ELEMENT_SEPARATOR.equals(menuNodeType)) {
				// Separators get no id and no security check; their text is the element name
				// itself, and any nested elements are still parsed as their children.
				menuItem = new MutableMenu(rc, null, menuNodeType, position, MenuType.SEPARATOR);
			}
			else {
				// An unknown element aborts the whole build, and since no tree is cached getRoot
				// throws again on the next call.
				throw new IllegalArgumentException("Illegal node: " + menuNodeType);
			}

			// A null node means its template was denied, and then its nested elements are skipped
			// too.
			if (menuItem != null) {
				inMenuParent.add(menuItem);
				menuItem.setParent(inMenuParent);
				parseMenu(node, menuItem);
			}
		}
	}
		
	
	@Nullable
	private MutableMenu createMenu(String inTemplateMenuRef, String inPosition, MenuType inMenuType) {
		MenuId menuId = MenuId.getInstance(inTemplateMenuRef);
		IMenuTemplate template = getMenuTemplateProvider().getTemplate(menuId);
		RequestContext rc = getRequestContext();
				
		// A reference with no template still yields a node whose id is made from the reference and
		// whose text is the reference itself; such a node has no command.
		if (template == null) {				
				if (!MenuType.ROOT.equals(inMenuType)) {
					LOGGER.error("no menu node template defined defined for id: " + inTemplateMenuRef);  
				}
				return new MutableMenu(rc, menuId, inTemplateMenuRef, inPosition, inMenuType);
		}
		else {
			// A known template is kept only if shouldAddTemplate allows it for the current user.
			if (shouldAddTemplate(template)) {
				return new MutableMenu(rc, template, inPosition, inMenuType);
			}
			else {
				return null;
			}
		}
	}
	
	/**
	 * 
	 * @return RequestContext
	 */
	protected abstract RequestContext getRequestContext();
		
	/**
	 * 
	 * @param inTemplate IMenuTemplate
	 * @return true if template should be added, false otherwise
	 */
	protected boolean shouldAddTemplate(IMenuTemplate inTemplate) {
		// Asks the 'roleDecisionManager' bean whether the current user context may see the
		// template wrapped as a securable menu item; subclasses may override this to change the
		// filter.
		RequestContext requestContext = getRequestContext();
		UserContext userContext = requestContext.getUserContext();
		IDecisionManager accessDecisionManager = (IDecisionManager)PortalApplicationContext.getBean("roleDecisionManager");
		
		ISecurableObject menuItem = SecurableMenuItem.valueOf(inTemplate);
		boolean isAllowed = accessDecisionManager.isAllowed(userContext, menuItem);
		
		
		return isAllowed;
	}
	
	protected final Element getRootElement() {
		if (_rootElement == null) {
			_rootElement = parse();
		}
		
		return _rootElement;
	}
	
	protected Element parse() {
		// The path is turned into a class path file name and resolved through the loader injected
		// by Spring, which must be set before this runs.
		Resource resource = _resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(_path));
		if (resource == null) {
			throw new IllegalArgumentException("Cannot find menu node resource path: " + _path);
		}
		
		Reader reader = null;
		// Any failure while reading or building the document is wrapped in a RuntimeException
		// naming the path; a failure while closing the reader is ignored.
		try {
			reader = new InputStreamReader(resource.getInputStream());
			Document document = XmlFactory.buildDocument(reader);
			return document.getRootElement();
		}
		catch (Exception e) {
			throw new RuntimeException("Could not parse resource: " + _path, e);
		}
		finally {
			try {
				if (reader != null) {
					reader.close();
				}				
			}
			catch (IOException ignore) {
				// NOP;
			}
		}
	}
	
	
	
	public IMenuTemplateProvider getMenuTemplateProvider() {
		return _menuTemplateProvider;
	}
	
	public void setMenuTemplateProvider(IMenuTemplateProvider inTemplateProvider) {
		_menuTemplateProvider = inTemplateProvider;
	}
	
	/**
	 * Called by Spring because the class is ResourceLoaderAware; parse depends on it.
	 */
	public void setResourceLoader(ResourceLoader inResourceLoader) {
		_resourceLoader = inResourceLoader;
	}

	/**
	 * Tree node built either from a template, with translated text and a checked command
	 * reference, or from a raw id and text; parseMenu links children and parents through add and
	 * setParent.
	 */
	private static class MutableMenu extends AbstractMenu {
		private final IMenuTemplate _template;
		private final MenuId _id;
		private String _text;
		private Character _mnemonic;
		private String _accelerator;
		private IconId _icon;
		
		private final MenuType _type;
		
		private ICommand _command;
		
		private IMenu _parent;
		private final List _children;
		private RequestContext _rc;
		private String _position;
		
		/**
		 * Needs a non-null template, since the id, text and visual attributes are read from it;
		 * the command check at the end can throw and so abort building the whole tree.
		 */
		MutableMenu(RequestContext inRc, IMenuTemplate inTemplate, String inPosition, MenuType inType) {
			
			_rc = inRc;
			_template = inTemplate;
			_id = _template.getId();

			_text = translate(inTemplate);
			_mnemonic = _template.getMnemonic();
			_accelerator = _template.getAccelerator();
			_icon = _template.getIcon();
			
			_type = inType;
			
			_command = null;

			_parent = null;
			_children = new ArrayList();
			
			_position = inPosition;
			
			assertNonSingletonCommand();
		}

		@Nullable
		private String translate(IMenuTemplate inNavigation) {
			String text;
			String prefix = ResourceTypeEnum.MENU.getPropertyPrefix();
			// The key joins the menu prefix, the template id's name and the menu text suffix, so
			// an id named file gives prefix + 'file' + suffix.
			String key = prefix + inNavigation.getId().getName() + ResourceTypeEnum.MENU_TEXT.getPropertySuffix();
			PropertyKey propertyKey = PropertyKeyFactory.valueOf(key);
			 text = getRequestContext().getMessageTranslator().getMessage(propertyKey);
			return text;
		}

		private void assertNonSingletonCommand() {
			String commandRef = _template.getCommandRef();
			if (commandRef == null) {
				return;
			}
			
			ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory) getRequestContext().getListableBeanFactory();
			BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, commandRef);
			Class beanType = BeanFactoryUtil.resolveBeanClass(factory, commandRef);
			// The referenced bean must be an ICommand or IBaseCommand and must not be a singleton;
			// either violation throws from the constructor.
			if (!ClassUtils.isAssignable(ICommand.class, beanType) && !ClassUtils.isAssignable(IBaseCommand.class, beanType)) {							
				throw new IllegalStateException("Unsupported bean type: " + beanType);
			}
			else {
				boolean isSingleton = beanDefinition.isSingleton();
				if (isSingleton) {
					throw new IllegalArgumentException("Command beans must not be singletons - " + commandRef + "'");
				}
			}
		}
		
		/**
		 * Used for unknown references and separators; it performs no command check, and the node
		 * never has a command.
		 */
		MutableMenu(RequestContext inRc, MenuId inId, String inText, String inPosition, MenuType inType) {
			_rc = inRc;
			_template = null;
			_id = inId;
			_text = inText;
			_mnemonic = null;
			_accelerator = null;
			_icon = null;
			
			_type = inType;
			_command = null;
			_parent = null;
			_children = new ArrayList();
			
			_position = inPosition;
		}
		
		/** {@inheritDoc} */
		@Override
		public MenuId getId() {
			return _id;
		}

		/** {@inheritDoc} */
		@Override
		public String getText() {
			return _text;
		}
		
		public void setText(String inText) {
			_text = inText;
		}
		
		/** {@inheritDoc} */
		@Override
		public Character getMnemonic() {
			return _mnemonic;
		}
		
		public void setMnemonic(Character inMnemonic) {
			_mnemonic = inMnemonic;
		}
		
		/** {@inheritDoc} */
		 @Override
		 public String getAccelarator() {
		 	return _accelerator;
		 }
		 
		 public void setAccelerator(String inAccelerator) {
		 	_accelerator = inAccelerator;
		 }
		
		/** {@inheritDoc} */
		@Override
		public IconId getIcon() {
			return _icon;
		}
		
		public void setIcon(IconId inIcon) {
			_icon = inIcon;
		}
		
		/** {@inheritDoc} */
		@Override
		public MenuType getType() {
			return _type;
		}
		
		
		@Override
		public String getPosition() {
			return _position; 
		}
		
		
		/** {@inheritDoc} */
		@Override
		public ICommand getCommand() {
			// The command bean is fetched on the first call and kept; with no command reference
			// null is returned each time.
			initCommandIfNeeded();
			return _command;
		}
		
		/** {@inheritDoc} */
		@Override
		public String getCommandRefId() {
			return _template != null ? _template.getCommandRef() : null;
		}
		
		private void initCommandIfNeeded() {
			if (_command == null) {
				_command = loadCommand();
			}
		}
		
		@Nullable
		private ICommand loadCommand() {
			String commandRef = (_template != null) ? _template.getCommandRef() : null;
			if (commandRef == null) {
				return null;
			}
			else {
				Object bean = getRequestContext().getBean(commandRef);
				if (bean instanceof ICommand) {
					ICommand command = (ICommand) bean;
					return command;
				}
				else {
					throw new IllegalStateException("Unexpected bean type: " + bean);	
				}
				
			}
		}
		
		/** {@inheritDoc} */
		@Override
		public IMenu getParent() {
			return _parent;
		}
		
		/** {@inheritDoc} */
		@Override
		public IMenu duplicate() {
			// Copies only this node: no parent, no children. With a template, text, mnemonic, accelerator
			// and icon are read again from it, and the command bean is validated again.
			MutableMenu duplicatedNode = (_template != null) ? new MutableMenu(_rc, _template, _position, _type)
					: new MutableMenu(_rc, _id, _text, _position, _type);
			return duplicatedNode;
		}
		
		public void setParent(IMenu inParent) {
			_parent = inParent;
		}
		
		/** {@inheritDoc} */
		@Override
		public List getChildren() {
			// The live child list is returned, so changes made through it change the tree.
			return _children;
		}
		
		/**
		 * Only appends the child; the caller must also call setParent on it, as parseMenu does.
		 */
		public void add(IMenu inMenu) {
			_children.add(inMenu);
		}
		
		/**
		 * 
		 * @return RequestContext
		 */
		private RequestContext getRequestContext() {
			return _rc;
		}
				
	}
	
	
	private static final Logger LOGGER = Logger.getLogger(AbstractMenuTreeProvider.class);
}
