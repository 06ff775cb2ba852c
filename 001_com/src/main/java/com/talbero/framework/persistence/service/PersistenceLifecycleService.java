package com.talbero.framework.persistence.service;

import com.talbero.extension.model.ExtensionModelUtils;
import com.talbero.extension.model.schema.IExecutedSchemaExtension;
import com.talbero.extension.model.schema.ISchemaExtensionLoader;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.IBusinessContextStatsFacade;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.hibernate.customization.IReloadableSessionFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;
import com.talbero.framework.util.FrameworkComponentUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

public class PersistenceLifecycleService extends AbstractLifecycleService
		implements IPersistenceReloader, ApplicationContextAware {

	private static final Logger LOGGER = Logger.getLogger(PersistenceLifecycleService.class);

	private static final String CLOSE_METHOD = "close";

	private ApplicationContext _applicationContext;
	
	public PersistenceLifecycleService() {
	}

    @Override
    public void initialize(IServerConfig inConfig) {

        @NotNull DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");

        // An unsupported database version is only logged. Startup still continues and persistence
        // is still marked ready.
        if (!dbHelper.isSupportedVersion()) {
            LOGGER.fatal("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@\n" +
                         "This database version is not currently supported by Navis.\n" +
                         "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        }

        // we need hibernate cache metadata to be loaded before any extensions get loaded by the extension loader so we
        // get the session factory before extensions.
        Roastery.getHibernateApi();

        // schema extensions are already executed at this point. If there is some change we need to reset the field dictionaries
        ISchemaExtensionLoader loader = ExtensionModelUtils.getSchemaExtensionLoader();
        // Dictionaries are reset only when a schema extension actually ran. A null extension, or
        // one with no executable part, leaves them untouched.
        IExecutedSchemaExtension extension = loader.getLastExecutedSchemaExtension();
        if(extension != null) {
            if(extension.getExecutableSchemaExtension() != null) {
                MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) Roastery.getBean("MetafieldDictionaryProvider");
                mfdp.reset();
            }
        }

        // Persistence is marked ready only after the session factory is obtained and the
        // dictionaries are current.
        inConfig.setPersistenceReady(true);
        // collecting business context statistics is an opt-in feature that must be started in the system properties
		IBusinessContextStatsFacade businessContextStatsFacade = (IBusinessContextStatsFacade)Roastery.getBean("businessContextStatsBean");
		// Any value other than exactly "true", including an unset property, leaves statistics
		// collection off.
		String prop = System.getProperty("com.talbero.performance.CollectBusinessStats");
		businessContextStatsFacade.setAvailable("true".equals(prop));
    }


	@Override
	public void dispose(IServerConfig inConfig) {
		// Four pools are closed in this order, and then readiness is cleared. A close that throws
		// is logged inside closeDataSource and does not stop the remaining ones.
		closeDataSource("primaryDataSource");
		closeDataSource("quartzDataSource");
		closeDataSource("jbpmDataSource");
		closeDataSource("systemDataSource");
		inConfig.setPersistenceReady(false);
	}

	/**
	 * Closes the innermost pool through reflection, because DataSource itself declares no close
	 * method. A pool without a no-argument close is skipped with only a debug message.
	 */
	private static void closeDataSource(@NotNull String inDataSourceName) {
		DataSource dataSource = (DataSource) Roastery.getBean(inDataSourceName);

		//unwrap DataSource decorators down to the target data source
		if (dataSource instanceof DelegatingDataSource) {
			// Every DelegatingDataSource layer is unwrapped, so close is sent to the real pool
			// rather than to a decorator.
			while (dataSource instanceof DelegatingDataSource) {
				dataSource = ((DelegatingDataSource)dataSource).getTargetDataSource();
			}
		}

		final Class<? extends DataSource> dataSourceClass = dataSource.getClass();
		// getDeclaredMethods sees only methods declared on the concrete class itself, not
		// inherited ones.
		Optional<Method> closeMethodOpt = Arrays.stream(dataSourceClass.getDeclaredMethods())
				.filter(inMethod -> CLOSE_METHOD.equals(inMethod.getName()) && inMethod.getParameterCount() == 0)
				.findFirst();
		if (!closeMethodOpt.isPresent()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(String.format("There is no close method associated with the data source %s of class %s",
						inDataSourceName, dataSourceClass.getName()));
			}
			return; //no luck, we're examining the wrong datasource instance (without closeMethod), but at least it is not a failure
		}
		final DataSource targetDataSource = dataSource;
		final Method closeMethod = closeMethodOpt.get();
		try {
			// This lets a close method that is not public still be invoked.
			closeMethod.setAccessible(true);
			closeMethod.invoke(targetDataSource);
		} catch (@NotNull Exception inEx) {
			LOGGER.error("Cannot close datasource: " + inDataSourceName + " due to the  " + inEx);
		}
	}
    /**
     * Reload tenant persistence, because some source changes, for example extension is installed.
     * <p>
     * Can be invoked to reload persistence for target tenant while server is runnig
     */
    @Override
    public void reloadPersistence(UserContext inContext) {
        ISchemaExtensionLoader loader = ExtensionModelUtils.getSchemaExtensionLoader();
        final LocalSessionFactoryBean localSessionFactoryBean = PersistenceUtils.getLocalSessionFactoryBean();
        // Nothing happens at all, including the event, unless the session factory bean supports
        // reloading.
        if (localSessionFactoryBean instanceof IReloadableSessionFactory) {
            final IReloadableSessionFactory reloadableSessionFactory = (IReloadableSessionFactory) localSessionFactoryBean;
            final boolean reloadResult = loader.processSchemaExtensions(inContext, reloadableSessionFactory, false);
            // If the schema extensions cannot be applied, persistence is restarted without any
            // extensions.
            if(!reloadResult) {
                loader.restartPersistenceWithoutExtensions(inContext, reloadableSessionFactory);
            }

            // now clear out any residual hibernate cache type data
            HiberCache.reload();
            FrameworkComponentUtils.refreshMetafieldDictionary(inContext, true);

            //Send event that persistence context has been changed for provided UserContext
            final PersistenceApplicationLifecycleEvent event =
                    new PersistenceApplicationLifecycleEvent(inContext);
            // Listeners are notified only after the cache and the metafield dictionary have been
            // refreshed.
            getApplicationContext().publishEvent(event);
        }
    }


	@Override
	public void setApplicationContext(ApplicationContext inApplicationContext) throws BeansException {
		// Set by Spring. reloadPersistence publishes its event through this context.
		this._applicationContext = inApplicationContext;
	}

	public ApplicationContext getApplicationContext() {
		return this._applicationContext;
	}
}
