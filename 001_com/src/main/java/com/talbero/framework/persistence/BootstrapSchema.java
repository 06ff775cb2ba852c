package com.talbero.framework.persistence;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.LogUtils;
import com.talbero.security.util.SecurityUtils;

import org.apache.log4j.Logger;

public class BootstrapSchema
{
	private static final Logger LOGGER = Logger.getLogger(BootstrapSchema.class);

	private BootstrapSchema()
	{ }

	public static void main(String[] inArgs)
	{
		// First initialize things
		initializeServices();
		// Complete the basic security initialization
		SecurityUtils.updateToSimplePasswords();
		LogUtils.forceLogAtInfo(LOGGER, "Schema creation completed OK");
		// Reached only if every started service succeeded, since any failure exits earlier with
		// status 1.
		System.exit(0);
	}

	// Call on each of the required services to do whatever it is it wants to do upon initialization.
	private static void initializeServices()
	{
		// Server configuration for standalone faceless mode.
		DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS);
		// Access all the ILifecycleService implementations.
		final String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(),
		                                                                       ILifecycleService.class);
		// Beans start in the order the bean factory lists them. Any listed after
		// persistenceLifecycleService are never initialized, and if no bean has that name, all of
		// them are.
		for (String bean : beanNames)
		{
			final ILifecycleService service = (ILifecycleService) PortalApplicationContext.getBean(bean);
			try
			{
				LogUtils.forceLogAtInfo(LOGGER, "Initializing " + bean);
				service.initialize(config);
				// Set only when initialize returns without throwing.
				service.setInitialized(true);
				// Stop after the persistence service is initialized
				if (bean.equals("persistenceLifecycleService"))
				{
					break;
				}
			}
			catch (Throwable e)
			{
				// If the bean cannot tolerate its initialization failing, log the failure as fatal.
				if (service.abortOnInitError())
				{
					// abortOnInitError only picks fatal or error logging; the exit status is 1
					// either way.
					final String message = "Application bootstrap FAILED since " + bean + " CANNOT be initialized";
					LOGGER.fatal(message, e);
					LOGGER.fatal(e.getMessage());
				}
				else
				{
					// otherwise just log an error.
					LOGGER.error("FAILED initializing service for " + bean);
				}
				// Either way, the bootstrap exits.
				System.exit(1);
			}
		}
	}
}
