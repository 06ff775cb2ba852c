/*
 * Holds the entity and the optional field changes, both fixed at construction, plus an
 * interception point that is set afterwards. That point feeds getBriefDescription, which toString
 * extends with the field changes.
 */
package com.talbero.extension.handler.business.entityinterception;

import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Context of an entity lifecycle interception: the entity, its pending field changes and the lifecycle
 * point being intercepted.
 */
public class EntityExtensionContext extends AbstractExtensionContext {

	/**
	 * The entity must not be null, since getBriefDescription calls getEntityName on it.
	 */
	public EntityExtensionContext(@NotNull UserContext inUserContext, @NotNull Entity inEntity, @Nullable EFieldChanges inFieldChanges) {
		super(inUserContext);
		_entity = inEntity;
		// Field changes may be null; toString then prints "field changes=null".
		_fieldChanges = inFieldChanges;
	}

	@NotNull
	public Entity getEntity() {
		return _entity;
	}

	@Nullable
	public EFieldChanges getFieldChanges() {
		return _fieldChanges;
	}

	/**
	 * Returns null until setInterceptionPoint has been called.
	 */
	public EntityLifecycleInterceptionPointEnum getInterceptionPoint() {
		return _interceptionPoint;
	}

	public void setInterceptionPoint(EntityLifecycleInterceptionPointEnum inInterceptionPoint) {
		_interceptionPoint = inInterceptionPoint;
	}

	@Override
	public String getBriefDescription() {
		return "Entity interception " + _interceptionPoint + " on " + _entity.getEntityName();
	}

	@Override
	public String toString() {
		return getBriefDescription() + ", field changes=" + _fieldChanges;
	}

	private final Entity _entity;
	private final EFieldChanges _fieldChanges;
	/**
	 * Not final and not set by the constructor, so a description built before the setter runs
	 * reads "Entity interception null on" followed by the entity name.
	 */
	private EntityLifecycleInterceptionPointEnum _interceptionPoint;
}
