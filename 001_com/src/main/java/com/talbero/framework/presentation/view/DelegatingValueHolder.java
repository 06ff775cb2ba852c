/*
 * Wraps another ValueHolder and forwards every field and primary-key read to it, while adding a
 * thread-safe obsolete flag and its own equality. hashCode follows the wrapped holder. equals
 * compares two wrappers by their inner holders, and matches ValueObjects by entity class name plus
 * primary key. The inner holder can be swapped with setData without touching the flag.
 */
package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

/*
 * This class wraps around a given value holder and
 * provides some extra add capabilities like obsolete flag
 * and hashCode implementation following delegate object's instead of wrapper
 */
@SuppressWarnings("unused")
public class DelegatingValueHolder implements ValueHolder {
	/**
	 * May be null, because the constructor and setData accept any value. In that case hashCode,
	 * equals called on this wrapper and every forwarding method throw NullPointerException, and
	 * only toString copes.
	 */
	private ValueHolder _valueHolder;
    /**
     * Held apart from the inner holder, so the flag keeps its value across setData.
     */
    private AtomicBoolean _obsolete;

	private static final long serialVersionUID = 12234554L;

	public DelegatingValueHolder(ValueHolder inData) {
        _valueHolder = inData;
        _obsolete = new AtomicBoolean(false);
    }

	@Override
	public int hashCode() {
		return this.getInnerValueHolder().hashCode();
	}

	@Override
	public boolean equals( Object inObj ) {

		// A bare ValueHolder never equals a wrapper, even when it is the very object being
		// wrapped.
		if( !( inObj instanceof DelegatingValueHolder ) ){
			return false;
		}

		DelegatingValueHolder object = (DelegatingValueHolder) inObj;
		ValueHolder innerObject1 = this.getInnerValueHolder();
		ValueHolder innerObject2 = object.getInnerValueHolder();

		// Two wrappers over distinct ValueObject instances with the same entity class name and
		// primary key 42 are equal. Objects.equals also makes two null class names or two null
		// keys match.
		if( innerObject1 instanceof ValueObject && innerObject2 instanceof ValueObject ){
			return Objects.equals( ( (ValueObject) innerObject1 ).getEntityClassName(),
					( (ValueObject) innerObject2 ).getEntityClassName() )
					&& Objects.equals( innerObject1.getEntityPrimaryKey(), innerObject2.getEntityPrimaryKey() );
		}
		return this.getInnerValueHolder().equals( object.getInnerValueHolder() );
	}

	public ValueHolder getInnerValueHolder() {
		return _valueHolder;
	}

	/**
	 * Replacing the inner holder changes hashCode. A wrapper kept in a hash-based collection must
	 * be removed before this call and re-added after it.
	 */
	public void setData( ValueHolder inValueHolder ) {
		this._valueHolder = inValueHolder;
	}

	@Override
	public String toString() {
		return "DelegatingValueHolder [data=" + _valueHolder + "]";
	}

	@Override
	@Nullable
	public Object getFieldValue( MetafieldId inMetafieldId ) {
		return this._valueHolder.getFieldValue( inMetafieldId );
	}

	@Override
	public MetafieldIdList getFields() {
		return this._valueHolder.getFields();
	}

	@Override
	public boolean isFieldPresent( MetafieldId inMetafieldId )
	{
		return _valueHolder.isFieldPresent( inMetafieldId );
	}

	@Override
	public int getFieldCount()
	{
		return _valueHolder.getFieldCount();
	}

	@Override
	public Object getFieldValue( int inIndex )
	{
		return _valueHolder.getFieldValue( inIndex );
	}

	@Override
	@Nullable
	public Serializable getEntityPrimaryKey()
	{
		return _valueHolder.getEntityPrimaryKey();
	}

	@Override
	@Nullable
	public MetafieldId getPrimaryKeyField()
	{
		return _valueHolder.getPrimaryKeyField();
	}

    public boolean isObsolete() {
        return _obsolete.get();
    }

    public void setObsolete(boolean inMarkAbsolute) {
        _obsolete.set(inMarkAbsolute);
    }
}
