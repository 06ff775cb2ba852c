/*
 * Declares one extension type id, built by name through ExtensionTypeIdFactory; the private
 * constructor keeps the class from being instantiated.
 */
package com.talbero.services.extension;

import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.extension.type.IExtensionTypeId;

public class ServicesExtensionTypes
{

	private ServicesExtensionTypes()
	{
	}

  public static final IExtensionTypeId GENERAL_NOTICES_CODE_EXTENSION = ExtensionTypeIdFactory.valueOf("GENERAL_NOTICES_CODE_EXTENSION");

}
