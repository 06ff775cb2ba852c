package com.talbero.framework.quartz;

import com.talbero.framework.portal.DataSourceDatabaseType;
import com.talbero.framework.portal.QuartzDriverDelegateClassFactory;
import com.talbero.framework.portal.context.PortalApplicationContext;

import java.util.Properties;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

/**
 * Quartz scheduler factory bean that picks the job store lock handler
 * matching the configured database type.
 *
 */

public final class QuartzSchedulerBean extends SchedulerFactoryBean {

    //~ Static Fields/Initializers /////////////////////////////////////////////

    public static final String PERSISTENT_SCHEDULER_BEAN_NAME = "persistentQuartzScheduler";
    public static final String DEFAULT_SCHEDULER_BEAN_NAME = "defaultQuartzScheduler";

    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(QuartzSchedulerBean.class);

    //~ Constructors ///////////////////////////////////////////////////////////

    QuartzSchedulerBean(String inSchedulerName) {
        setSchedulerName(inSchedulerName);
    }

    QuartzSchedulerBean() {
    }

    //~ Methods ////////////////////////////////////////////////////////////////

    @Override
    public void afterPropertiesSet() throws Exception {
        // The database type is read before the parent builds the scheduler, so the lock handler
        // added below is part of the properties it uses.
        DataSourceDatabaseType dsDataBaseType = (DataSourceDatabaseType) PortalApplicationContext.getBean("dataSourceDatabaseType");
        // Only an exact "sqlserver" type changes the handler; a null or any other type keeps the
        // job store default.
        if ("sqlserver".equals(dsDataBaseType.getDatabaseType())) {
            getQuartzProperties().put(
                    "org.quartz.jobStore.lockHandler.class", "org.quartz.impl.jdbcjobstore.UpdateLockRowSemaphore");
            LOGGER.info("Quartz semaphore implementation is set to org.quartz.impl.jdbcjobstore.UpdateLockRowSemaphore for MS SQL Server");
        } else {
            LOGGER.info("Quartz semaphore implementation is using default org.quartz.impl.jdbcjobstore.StdRowLockSemaphore");
        }
        // A scheduler that keeps its jobs in the database reads them through the driver delegate of
        // the database type, where one is configured.
        if (_dataSource != null) {
            String delegateClass = ((QuartzDriverDelegateClassFactory) PortalApplicationContext.getBean(
                    QuartzDriverDelegateClassFactory.BEAN_ID)).getQuartzDelegateClass();
            if (delegateClass != null) {
                getQuartzProperties().put("org.quartz.jobStore.driverDelegateClass", delegateClass);
            }
        }
        // Must stay last; properties put after this call would not reach the scheduler it creates.
        super.afterPropertiesSet();
    }

    @Override
    public void setDataSource(DataSource inDataSource) {
        _dataSource = inDataSource;
        super.setDataSource(inDataSource);
    }

    /**
     * Keeps the properties handed over, so afterPropertiesSet can add to them.
     */
    @Override
    public void setQuartzProperties(Properties inQuartzProperties) {
        _quartzProperties = inQuartzProperties;
        super.setQuartzProperties(inQuartzProperties);
    }

    /**
     * The Quartz properties the scheduler will be created with; an empty set is installed when none were given.
     */
    private Properties getQuartzProperties() {
        if (_quartzProperties == null) {
            setQuartzProperties(new Properties());
        }
        return _quartzProperties;
    }

    private Properties _quartzProperties;
    private DataSource _dataSource;
}
