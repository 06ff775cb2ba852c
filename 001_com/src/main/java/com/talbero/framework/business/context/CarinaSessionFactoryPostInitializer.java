package com.talbero.framework.business.context;

import com.talbero.framework.MailServerConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.scope.BaseEntityScoper;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.apache.log4j.Logger;
import org.hibernate.Interceptor;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Initializes HibernateApi and the entity scoper once the Hibernate session factory is available.
 */
public class CarinaSessionFactoryPostInitializer extends AbstractSessionFactoryPostInitializer {


    /**
     * Initializes the global HiberAPI
     * @param inBeanFactory spring bean context
     */
    public void postInitialize(ListableBeanFactory inBeanFactory){
        // Sets HibernateApi's session factory and the globally-scoped flag, then turns off the
        // Hibernate proxy warning.
        initEntityScoper(inBeanFactory);

        // disable the uninitialized Hibernate proxy warning
        LogUtils.setShowHibernateProxyWarning(false);

    }

    /**
     * Initializes the system entity scoper. We need to know if we are in single or multiple scope deployment. It can be locally scoped or global
     */
    private static void initEntityScoper(ListableBeanFactory inBeanFactory) {
        // Initialize HiberAPI.
        SessionFactory hiberFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");
        // The HibernateApi singleton gets its session factory here, before it is handed to the
        // scoper.
        HibernateApi hibernateApi = HibernateApi.getInstance();
        hibernateApi.setSessionFactory(hiberFactory);
        // and its entity interceptor, so the post initialisers after this one write through the
        // entities' life cycle
        if (hibernateApi.getEntityInterceptor() == null && inBeanFactory.containsBean("auditInterceptor")) {
            hibernateApi.setEntityInterceptor((Interceptor) inBeanFactory.getBean("auditInterceptor"));
        }

        // Stays false only when an entityScoper bean exists and its most specific scope is not the
        // global level.
        boolean isGloballyScoped = false;
        ApplicationModuleSettings moduleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
        //Determining if we have globally scoped from the presence of entityScoper bean in the application.
        //if we find no entity scoper involved, then we can imply global level privates by virtue of no entityScoper bean is defined
        if (inBeanFactory.containsBean("entityScoper")) {
            // HibernateApi is injected only into the instance from inBeanFactory. The scope check
            // below looks the bean up again through Roastery.
            EntityScoper entityScoper = (EntityScoper) inBeanFactory.getBean("entityScoper");
            // give the scoper access to HibernateApi
            if (entityScoper instanceof BaseEntityScoper) {
                BaseEntityScoper baseEntityScoper = (BaseEntityScoper) entityScoper;
                baseEntityScoper.setHibernateApi(hibernateApi);
            }

            EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
            // Compares the long values rather than the two Long objects.
            if (ScopeCoordinates.GLOBAL_LEVEL.longValue() == scoper.getMostSpecificSupportedScopeEnum().getScopeLevel().longValue()) {
                isGloballyScoped = true;
                LOGGER.info("Application is considered globally scoped ");
            }
        } else {
            // With no entityScoper bean defined, the application is treated as globally scoped.
            isGloballyScoped = true;
        }

        moduleSettings.setGloballyScoped(isGloballyScoped);
        // This only logs the configured SMTP host; nothing is set up here.
        LOGGER.info("Initializing Mail Server using the following Default SMTP Host: " + MailServerConfig.HOST.toString());

    }


    private static final Logger LOGGER = Logger.getLogger(CarinaSessionFactoryPostInitializer.class);
}
