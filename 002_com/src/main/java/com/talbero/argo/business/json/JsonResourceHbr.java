/*
 * Holds the persisted state of a JSON resource: its key, type name, name, raw content bytes,
 * active flag, creation and change audit data, and owning Yard. Equality and hash code depend only
 * on the key. The contents bytes are read and written through a Hibernate FieldHandler when one is
 * set, so Hibernate can intercept access to that field; without a handler the field is used
 * directly.
 */
package com.talbero.argo.business.json;

import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class JsonResourceHbr extends HibernatingEntity implements Serializable, FieldHandled
{

	@Override
	public Serializable getPrimaryKey()
	{
		return getJsonresGkey();
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other) return true;
		final Object id = getJsonresGkey();
		// An entity with no key yet is equal only to itself, because the identity check above has
		// already returned for that case.
		if (id == null) return false;
		if (!(other instanceof JsonResourceHbr)) return false;
		final JsonResourceHbr that = (JsonResourceHbr) other;
		return id.equals(that.getJsonresGkey());
	}

	@Override
	public int hashCode()
	{
		final Object id = getJsonresGkey();
		// The hash changes when a key is assigned, for example on save. An unsaved entity placed
		// in a HashSet and then saved may no longer be found there.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	private Long jsonresGkey;
	private String jsonresType;
	private String jsonresName;
	private byte[] jsonresContents;
	private Boolean jsonresIsActive;
	private Date jsonresCreated;
	private String jsonresCreator;
	private Date jsonresChanged;
	private String jsonresChanger;
	private Yard jsonresYard;

	/**
	 * This field is transient, so the handler is not carried over when the entity is
	 * Java-serialized.
	 */
	private transient FieldHandler _fieldHandler;

	@Override
	public FieldHandler getFieldHandler()
	{
		return _fieldHandler;
	}

	@Override
	public void setFieldHandler(FieldHandler inFieldHandler)
	{
		_fieldHandler = inFieldHandler;
	}

	public Long getJsonresGkey()
	{
		return jsonresGkey;
	}

	public void setJsonresGkey(Long jsonresGkey)
	{
		this.jsonresGkey = jsonresGkey;
	}

	public String getJsonresType()
	{
		return jsonresType;
	}

	public void setJsonresType(String jsonresType)
	{
		this.jsonresType = jsonresType;
	}

	public String getJsonresName()
	{
		return jsonresName;
	}

	public void setJsonresName(String jsonresName)
	{
		this.jsonresName = jsonresName;
	}

	public byte[] getJsonresContents()
	{
		// When a handler is present, the handler decides the returned value and is given the
		// current field value. The cast requires the handler to return a byte array.
		return (byte[]) (getFieldHandler() == null ? jsonresContents : getFieldHandler().readObject(this, "jsonresContents", jsonresContents));
	}

	public void setJsonresContents(byte[] jsonresContents)
	{
		if (getFieldHandler() == null)
		{
			this.jsonresContents = jsonresContents;
		}
		else
		{
			// The handler receives both the old and the new value, and whatever it returns becomes
			// the stored field value.
			this.jsonresContents = (byte[]) getFieldHandler().writeObject(this, "jsonresContents", this.jsonresContents,
					jsonresContents);
		}
	}

	public Boolean getJsonresIsActive()
	{
		return jsonresIsActive;
	}

	/**
	 * The setter is protected. JsonResource sets the flag to FALSE in its constructor, and
	 * JsonResourceManagerPea, which is in the same package, changes it through setActive and
	 * clearActive.
	 */
	protected void setJsonresIsActive(Boolean jsonresIsActive)
	{
		this.jsonresIsActive = jsonresIsActive;
	}

	public Date getJsonresCreated()
	{
		return jsonresCreated;
	}

	public void setJsonresCreated(Date jsonresCreated)
	{
		this.jsonresCreated = jsonresCreated;
	}

	public String getJsonresCreator()
	{
		return jsonresCreator;
	}

	public void setJsonresCreator(String jsonresCreator)
	{
		this.jsonresCreator = jsonresCreator;
	}

	public Date getJsonresChanged()
	{
		return jsonresChanged;
	}

	public void setJsonresChanged(Date jsonresChanged)
	{
		this.jsonresChanged = jsonresChanged;
	}

	public String getJsonresChanger()
	{
		return jsonresChanger;
	}

	public void setJsonresChanger(String jsonresChanger)
	{
		this.jsonresChanger = jsonresChanger;
	}

	public Yard getJsonresYard()
	{
		return jsonresYard;
	}

	public void setJsonresYard(Yard jsonresYard)
	{
		this.jsonresYard = jsonresYard;
	}
}
