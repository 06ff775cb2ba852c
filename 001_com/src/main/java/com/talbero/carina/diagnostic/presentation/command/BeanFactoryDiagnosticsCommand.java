/*
 * Shows the Spring diagnostics text for a single bean, chosen from whichever bean factory backs
 * the table the command was launched from. The bean name is the first selected primary key. The
 * source table's shared UI manager is found through the command's attributes, and its concrete
 * type picks the Roastery, portal, ULC or ZK application context factory. The base class uses the
 * name for the dialog title and file prefix and shows the diagnostics in a refreshable text
 * dialog.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.presentation.view.PortalContextSharedUiTableManager;
import com.talbero.carina.diagnostic.presentation.view.RoasterySharedUiTableManager;
import com.talbero.carina.diagnostic.presentation.view.UlcAppContextSharedUiTableManager;
import com.talbero.carina.diagnostic.presentation.view.ZkAppContextSharedUiTableManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.server.context.StandAloneZkApplicationContextBootstrap;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A command to show diagnostics for a bean of one of the various {@link ConfigurableListableBeanFactory} bean factories.
 */
public class BeanFactoryDiagnosticsCommand extends AbstractDiagnosticsCommand
{
	/**
	 * Set again on every getDisplayString call, so a refresh from the dialog looks up the factory
	 * anew.
	 */
	private ConfigurableListableBeanFactory _beanFactory;

	@Override
	protected String getFilePrefix()
	{
		// E.g. a bean named dataSource gives the prefix "BeandataSource".
		return "Bean" + extractBeanName();
	}

	@Override
	protected String getDisplayString()
	{
		// At least one selected key is required; index 0 is read without a length check.
		Serializable[] primaryKeys = getSourceAsArray();
		// The lookup order is: an explicit sourceTableSharedUiManager attribute first, then the
		// parent command's uiManager attribute, then the manager exposed by a parent that is
		// ISharedUiTableManagerAware.
		ISharedUiTableManager parentSharedMngr = (ISharedUiTableManager)getAttribute("sourceTableSharedUiManager");
		if( parentSharedMngr == null )
		{
			Object parent = getAttribute("parent");
			if( parent instanceof VariformUiCommand )
			{
				parentSharedMngr = (ISharedUiTableManager)((VariformUiCommand)parent).getAttribute("uiManager");
			}
			else if( parent instanceof ISharedUiTableManagerAware )
			{
				parentSharedMngr = ((ISharedUiTableManagerAware)parent).getSharedUiTableManager();
			}
		}

		// These are separate ifs rather than an else-if chain, so if a manager matched several
		// types, the last matching check would decide the factory.
		if( parentSharedMngr instanceof RoasterySharedUiTableManager )
		{
			_beanFactory = (ConfigurableListableBeanFactory)Roastery.getBeanFactory();
		}
		if(parentSharedMngr instanceof PortalContextSharedUiTableManager )
		{
			_beanFactory = (ConfigurableListableBeanFactory)PortalApplicationContext.getBeanFactory();
		}
		if(parentSharedMngr instanceof UlcAppContextSharedUiTableManager )
		{
			_beanFactory = ((ConfigurableApplicationContext) StandAloneUlcApplicationContextBootstrap.getApplicationContext()).getBeanFactory();
		}
		if(parentSharedMngr instanceof ZkAppContextSharedUiTableManager )
		{
			_beanFactory = ((ConfigurableApplicationContext) StandAloneZkApplicationContextBootstrap.getApplicationContext()).getBeanFactory();
		}
		// The first key's string form is the bean name passed to the diagnostics utility.
		String diagnostics =  BeanFactoryUtil.getBeanDiagnostics(_beanFactory, primaryKeys[0].toString());
		return diagnostics;
	}

	@Override
	protected PropertyKey getDialogTitle()
	{
		// E.g. dataSource gives the title "dataSource Bean " (with a trailing space), built as a
		// plain key rather than a translated one.
		return PropertyKeyFactory.valueOf(extractBeanName() + " Bean ");
	}

	private String extractBeanName()
	{
		Serializable[] primaryKeys = getSourceAsArray();
		String name = primaryKeys[0].toString();
		return name;
	}

	private static final Logger LOGGER = Logger.getLogger(BeanFactoryDiagnosticsCommand.class);

}
