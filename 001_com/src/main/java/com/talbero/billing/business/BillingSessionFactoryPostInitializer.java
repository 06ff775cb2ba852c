/*
 * Forces the extract database's Hibernate bean to be created once the main session factory is
 * initialized. If that fails, the error is logged and rethrown as a runtime exception.
 */
package com.talbero.billing.business;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.SystemRuntimeException;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;

public class BillingSessionFactoryPostInitializer extends AbstractSessionFactoryPostInitializer {

    public static final Logger LOGGER = Logger.getLogger(BillingSessionFactoryPostInitializer.class);

	public BillingSessionFactoryPostInitializer() {
	}

	/**
     * Billing post Initializer instantiates the Extract Session factory.
     * @param inBeanFactory
     */
    @Override
    public void postInitialize(ListableBeanFactory inBeanFactory) {
        // The result of getBean is discarded; the call is made only so that bean creation happens
        // now.
        try {
            //Instantiating the Extract Database Session Factory.
           Roastery.getBean("extractHibernateApi");
        } catch (Exception e) {
            LOGGER.error("Could not instantiate extractHibernateApi session factory");
            // Rethrowing keeps the original exception as the cause, so the real reason the extract
            // database could not be reached stays in the stack trace.
            throw new SystemRuntimeException("Extract Database not available!", e);
        }
    }
}
