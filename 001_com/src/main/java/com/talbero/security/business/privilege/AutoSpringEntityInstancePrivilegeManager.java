/*
 * Builds a composite privilege manager whose members come from the topmost bean factory.
 * setTopmostBeanFactory must be called before init, because init hands that factory to
 * AbstractQueryBasedPrivilegeManager.getManagers and installs the returned list as the members.
 */
package com.talbero.security.business.privilege;

import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.security.authorization.entity.AbstractQueryBasedPrivilegeManager;

import java.util.List;

import org.springframework.beans.factory.ListableBeanFactory;

public class AutoSpringEntityInstancePrivilegeManager extends CompositePrivilegeManager implements
		TopmostBeanFactoryAware {

	public void init() {
		List managers = AbstractQueryBasedPrivilegeManager.getManagers(_factory);
		setPrivilegeManagers(managers);
	}
	
	@Override
	public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {
		_factory = inBeanFactory;
	}

	ListableBeanFactory _factory;
}
