package com.talbero.carina.diagnostic.management;

/**
 * A diagnostics MBean whose attributes are the readable properties of its target bean, read as strings.
 */
public interface ICarinaMBean {

	/**
	 * @return a one-line description of what the MBean reports
	 */
	String getDescription();

	/**
	 * @return the JMX object name the MBean is registered under
	 */
	String getMBeanName();

	String getAttributeAsString(String inFieldId);

	String[] getAttributeNames();
}

