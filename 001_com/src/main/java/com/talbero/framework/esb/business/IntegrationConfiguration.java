package com.talbero.framework.esb.business;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.util.scope.IGlobalScope;

import org.hibernate.bytecode.javassist.FieldHandled;

/**
 * Concrete entity; fields, identity and lazy XML access come from IntegrationConfigurationHbr.
 */
public class  IntegrationConfiguration extends IntegrationConfigurationHbr implements  IGlobalScope,  IDataModelNotExtensible, FieldHandled {

}
