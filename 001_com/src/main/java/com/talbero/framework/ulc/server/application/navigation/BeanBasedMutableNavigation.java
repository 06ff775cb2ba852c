/*
 * A navigation node whose controller and command are named by bean references and fetched from the
 * current request context's bean factory on first use. Nodes are built through the static create
 * methods: from another node, from a template whose text is looked up as a translated property, or
 * from id, text and level alone. Setting a bean reference checks its bean definition at once and
 * rejects singleton controller or command beans. duplicate copies only the configuration, while
 * transfer also hands the loaded controller and command to the copy.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.context.ApplicationContextUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.util.ClassUtils;

/**
 * A class that can be used to represent a mutable navigation node.
 *
 */
public final class BeanBasedMutableNavigation extends AbstractMutableNavigation
{

	/**
	 * Copies configuration only: children, parent, enabled flag, backing command and cached
	 * controller and command are not copied, so the copy loads its own on demand. Each bean-ref
	 * setter re-runs the singleton checks against the current request context.
	 */
	static BeanBasedMutableNavigation create(BeanBasedMutableNavigation inNavigation)
	{
		BeanBasedMutableNavigation navigation = new BeanBasedMutableNavigation();
		navigation.setId(inNavigation.getId());
		navigation.setText(inNavigation.getText());
		navigation.setMnemonic(inNavigation.getMnemonic());
		navigation.setIcon(inNavigation.getIcon());
		navigation.setSelectedIcon(inNavigation.getSelectedIcon());
		navigation.setLevel(inNavigation.getLevel());
		navigation.setControllerBeanRef(inNavigation.getControllerBeanRef());
		navigation.setCommandBeanRef(inNavigation.getCommandBeanRef());
    navigation.setVariformId( inNavigation.getVariformId());
    navigation.setDestination(inNavigation.getDestination());
		return navigation;
	}

    /**
     * Sets only id, text and level; with no bean refs, both loads return null.
     */
    static BeanBasedMutableNavigation create(NavigationId inId, String inText, NavigationLevel inLevel)
	{
		BeanBasedMutableNavigation navigation = new BeanBasedMutableNavigation();
		navigation.setId(inId);
		navigation.setText(inText);
		navigation.setLevel(inLevel);
        return navigation;
    }

	static BeanBasedMutableNavigation create(INavigationTemplate inTemplate, NavigationLevel inLevel)
	{
		BeanBasedMutableNavigation navigation = new BeanBasedMutableNavigation();
		navigation.setId(inTemplate.getId());
		// The text is not taken from the template but translated from a property key built from
		// the template id.
		navigation.setText(translate(inTemplate));
		navigation.setMnemonic(inTemplate.getMnemonic());
		navigation.setIcon(inTemplate.getIcon());
		navigation.setSelectedIcon(inTemplate.getSelectedIcon());
		navigation.setLevel(inLevel);
		navigation.setControllerBeanRef(inTemplate.getControllerRef());
		navigation.setCommandBeanRef(inTemplate.getCommandRef());
    navigation.setVariformId(inTemplate.getVariformId());
    navigation.setDestination(inTemplate.getDestination());
		return navigation;
	}

	private static @Nullable String translate(INavigationTemplate inNavigation)
	{
		// The key joins the node prefix, the id name and the node-text suffix; a template with a
		// null id makes getName throw NullPointerException.
		String key = ResourceTypeEnum.NODE.getPropertyPrefix() +
		             inNavigation.getId().getName() +
		             ResourceTypeEnum.NODE_TEXT.getPropertySuffix();
		PropertyKey propertyKey = PropertyKeyFactory.valueOf(key);
		String translation = FrameworkPresentationUtils.getTranslation(propertyKey);
		return translation;
	}

	private BeanBasedMutableNavigation()
	{
	}

	public String getControllerBeanRef()
	{
		return _controllerBeanRef;
	}

	public void setControllerBeanRef(String inBeanRef)
	{
		_controllerBeanRef = inBeanRef;
		assertControllerIsNonSingletonBean();
	}

	public String getCommandBeanRef()
	{
		return _commandBeanRef;
	}

	public void setCommandBeanRef(String inBeanRef)
	{
		_commandBeanRef = inBeanRef;
		// Both the controller ref and the command ref are checked here.
		assertControllerIsNonSingletonBean();
		assertCommandIsNonSingletonBean();
	}

	private void assertCommandIsNonSingletonBean()
	{
		if (_commandBeanRef == null)
		{
			return;
		}
		// The bean factory must be a ConfigurableListableBeanFactory or the cast fails. A command
		// bean is rejected only when it has a definition, is a singleton and resolves to an
		// ICommand class; a singleton whose class is not an ICommand, such as a command factory,
		// passes.
		ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory)getUlcRequestContext().getListableBeanFactory();
		BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, _commandBeanRef);
		if (beanDefinition != null && beanDefinition.isSingleton()
				&& ClassUtils.isAssignable(ICommand.class, BeanFactoryUtil.resolveBeanClass(factory, _commandBeanRef)))
		{
			throw new IllegalArgumentException("Command beans must not be singletons - " + _commandBeanRef + "'");
		}
	}

	private void assertControllerIsNonSingletonBean()
	{
		if (_controllerBeanRef == null)
		{
			//controller ref is optional.
			return;
		}

		RequestContext rc = getUlcRequestContext();

		//Ensure the bean class is non-singleton
		ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory)rc.getListableBeanFactory();
		BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, _controllerBeanRef);
		// A missing controller definition is only logged and does not stop the setter.
		if (beanDefinition == null)
		{
			LOGGER.error("Cannot find controller bean " + _controllerBeanRef + " in current request context bean factory.");
			return;
		}
		Class beanType = BeanFactoryUtil.resolveBeanClass(factory, _controllerBeanRef);

		// Controller instances must not be singletons, while factories pass whatever their scope.
		// The ICommand and ICommandFactory branches apply the same rules to a command bean named
		// by the controller ref, and any other type throws at configuration time.
		if (ClassUtils.isAssignable(IPanelController.class, beanType))
		{
			boolean isSingleton = beanDefinition.isSingleton();
			if (isSingleton)
			{
				throw new IllegalArgumentException("Controller beans must not be singletons - " + _controllerBeanRef + "'");
			}
		}
		else if (ClassUtils.isAssignable(IPanelControllerFactory.class, beanType))
		{
			//noop.
		}
		else if (ClassUtils.isAssignable(ICommand.class, beanType))
		{
			boolean isSingleton = beanDefinition.isSingleton();
			if (isSingleton)
			{
				throw new IllegalArgumentException("Command beans must not be singletons - " + _controllerBeanRef + "'");
			}
		}
		else if (ClassUtils.isAssignable(ICommandFactory.class, beanType))
		{
			//noop.
		}
		else
		{
			LOGGER.error("Unsupported bean type: " + beanType);
			throw new IllegalStateException("Unsupported bean type: " + beanType);
		}
	}

	/**
	 * Fetches the bean on every call, and getController caches the result. A factory bean yields a
	 * newly created controller, a controller bean is returned as is, and any other type throws
	 * IllegalStateException.
	 */
	protected @Nullable IPanelController loadController()
	{
		if (_controllerBeanRef == null)
		{
			return null;
		}

		Object bean = getUlcRequestContext().getBean(_controllerBeanRef);
		if (bean instanceof IPanelControllerFactory)
		{
			IPanelController controller =
					((IPanelControllerFactory)bean).createPanelController();
			return controller;
		}
		if (bean instanceof IPanelController)
		{
			IPanelController controller = (IPanelController) bean;
			return controller;
		}
		throw new IllegalStateException("Unsupported bean type: " +
										bean + ". Expected an IPanelControllerFactory or an IPanelController bean.");
	}

	protected @Nullable ICommand loadCommand()
	{
		if (_commandBeanRef == null)
		{
			return null;
		}

		Object bean = getUlcRequestContext().getBean(_commandBeanRef);
		// Factory checks come first, so a bean that is both a factory and a command is used as a
		// factory.
		if (bean instanceof ICommandFactory)
		{
			ICommand command = ((ICommandFactory)bean).createCommand();
			return command;
		}
		// An AbstractBaseCommand is given this node's id name as its id and as the
		// nodeNavigationId attribute, which needs a non-null id. Testing it before the plain
		// ICommand branch ensures those values are set.
		if (bean instanceof AbstractBaseCommand)
		{
			AbstractBaseCommand baseCommand = (AbstractBaseCommand)bean;
			baseCommand.setId(getId().getName());
			baseCommand.setAttribute("nodeNavigationId", getId().getName());
			return (ICommand) bean;
		}
		if (bean instanceof ICommand)
		{
			ICommand command = (ICommand)bean;
			return command;
		}
		throw new IllegalStateException("Unsupported bean type: " +
										bean + ". Expected an ICommandFactory or an ICommand bean.");
	}

	public INavigation duplicate()
	{
		BeanBasedMutableNavigation duplicatedNode = BeanBasedMutableNavigation.create(this);
		return duplicatedNode;
	}

	/**
	 * Unlike duplicate, forces both loads on this node and hands the results to the copy, then
	 * clears this node's controller so that a later getController loads a new one; this node's
	 * command field is left as is.
	 */
	public INavigation transfer()
	{
		BeanBasedMutableNavigation duplicatedNode = BeanBasedMutableNavigation.create(this);
		duplicatedNode.setController(getController());
		duplicatedNode.setCommand(getCommand());
		setController(null);
		return duplicatedNode;
	}

	private String								_controllerBeanRef;
	private String								_commandBeanRef;

	private static final Logger LOGGER = Logger.getLogger(BeanBasedMutableNavigation.class);
}
