package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.lovs.LovFactory;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * LovFactory that takes a list of factories from Spring.
 *
 */
public class SpringLovFactory extends DispatchingLovFactory {

	/**
	 * Registers each bean that is a LovFactory with the dispatching parent, in list order; other
	 * beans are logged by class name and skipped.
	 */
	public void setFactories(List inListOfBeans) {
		Iterator i = inListOfBeans.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof LovFactory) {
				LovFactory f = (LovFactory)o;
				addLovFactory(f);
			}
			else {
				LOGGER.error("Unknown type of factory provided: " + o.getClass().getName());
			}
		}
	}

	private static final Logger LOGGER = Logger.getLogger(SpringLovFactory.class);
}
