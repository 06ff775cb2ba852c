/*
 * Declares how clients of the inventory web service get its port address and a port, at the stored
 * address or a given URL.
 */
package com.talbero.www.services.inventoryservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Client view of the inventory web service.
 */
public interface InventoryService extends Service {

	String getInventoryServicePortAddress();

	InventoryServicePort getInventoryServicePort() throws ServiceException;

	InventoryServicePort getInventoryServicePort(URL inPortAddress) throws ServiceException;
}
