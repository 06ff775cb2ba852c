/*
 * Adds scope resolution and a computed event type to the persisted integration service message.
 * Each scope method looks up the entityScoper bean from Roastery on every call and turns the
 * stored scope level and scope key into a scope enum or a path name. getIsmEventTypeId asks the
 * servicesManager bean for the event's type instead of returning the stored field.
 */
package com.talbero.argo.business.integration;

import com.talbero.argo.ArgoIntegrationField;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IntegrationServiceMessage extends IntegrationServiceMessageHbr implements IFlexibleScope, FieldHandled {
	private transient FieldHandler _fieldHandler;

	public Object getIsmScopeLevelName() {
		EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
		return scoper.getScopeEnum(getScopeLevel());
	}

	@Nullable
	 public String getIsmScopeName() {
		// Without a scope key there is no node to look up, so null is returned before any bean
		// lookup.
		if (getIsmScopeGkey() == null) {
			return null;
		}
		EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
		IScopeEnum scopeEnum = scoper.getScopeEnum(getScopeLevel());
		ScopeCoordinates sc = scoper.getScopeCoordinates(scopeEnum, getIsmScopeGkey());
		return scoper.getScopeNodeEntity(sc).getPathName();
	}

	public Serializable getScopeKey() {
		return getIsmScopeGkey();
	}

	@NotNull
	 public MetafieldId getScopeKeyFieldId() {
		return ArgoIntegrationField.ISM_SCOPE_GKEY;
	}

	@NotNull
	 public MetafieldId getScopeLevelFieldId() {
		return ArgoIntegrationField.ISM_SCOPE_LEVEL;
	}

	public int getScopeLevel() {
		// Unboxes the stored Long, so a null scope level throws NullPointerException here and in
		// the scope-name methods that call this one.
		return getIsmScopeLevel().intValue();
	}

	@Override
	public String getIsmEventTypeId() {
		if (getIsmEventPrimaryKey() == null) {
			return null;
		}
		ServicesManager servicesMgr = (ServicesManager)Roastery.getBean("servicesManager");
		// getEventType is called twice with the same key. Null is returned when no event type is
		// found.
		return servicesMgr.getEventType(getIsmEventPrimaryKey()) != null ? servicesMgr.getEventType(getIsmEventPrimaryKey()).getId() : null;
	}

	@Override
	public FieldHandler getFieldHandler() {
		return _fieldHandler;
	}

	@Override
	public void setFieldHandler(FieldHandler inFieldHandler) {
		_fieldHandler = inFieldHandler;
	}

}
