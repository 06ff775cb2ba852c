/*
 * Holds three strings for one processor: its name, its service class name and its config file
 * path. The setters make no checks, so any of them may be null.
 */
package com.talbero.payment;

public class PaymentServiceLocator
{
	public String getProcessorName()
	{
		return _processorName;
	}

	public void setProcessorName(String inProcessorName)
	{
		this._processorName = inProcessorName;
	}

	public String getServiceClassName()
	{
		return _serviceClassName;
	}

	public void setServiceClassName(String inServiceClassName)
	{
		this._serviceClassName = inServiceClassName;
	}

	public String getConfigFilePath()
	{
		return _configFilePath;
	}

	public void setConfigFilePath(String inConfigFilePath)
	{
		this._configFilePath = inConfigFilePath;
	}

	private String _processorName;
	private String _configFilePath;
	private String _serviceClassName;
}
