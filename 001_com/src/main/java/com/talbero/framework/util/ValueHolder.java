package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/** This class is a Generic Hashtable style interface for Entities and ValueObjects. It is used to separate the
 * field values from the object-specific interfaces. <br><br>
 * <p/>
 * <b>NOTE:</b> This interface imposes an immutability constraint! You cannot add a field value
 * to a ValueHolder in an established manner! The metafieldIdList which comes back from &quot;getFields&quot;
 * must be cloned before you can change that list. At that point, <b>you will not have a ValueHolder!</b><br>
 * <br>
 * For ValueHolder implementations that are associated with an entity, the key field for
 * that entity should be accessible from <code>MetafieldId.PRIMARY_KEY</code>, even if the actual key
 * field retrieved in an object's &quot;getFields&quot; list is something different from
 * <code>MetafieldId.PRIMARY_KEY</code> (e.g., ID) For value objects without an entity association in their
 * ancestry, the <code>MetafieldId.PRIMARY_KEY</code> field (and by association <code>getEntityPrimaryKey()</code>)
 * returns null.
 */

public interface ValueHolder extends Serializable, ValueMap
{
	/**
	 * Per the class rule, clone this list before changing it; the changed copy no longer describes
	 * this holder.
	 */
	public MetafieldIdList getFields();

	/**
	 * The index is a position in getFields; index 0 is the first field listed there.
	 */
	public Object getFieldValue(int inFieldIndex);

	/**
	 * Null for value objects with no entity in their ancestry. Otherwise the same value is also
	 * readable through MetafieldId.PRIMARY_KEY.
	 */
	@Nullable
	public Serializable getEntityPrimaryKey();

	/**
	 * Returns the identifier (e.g., <code>MetafieldId</code>) that can be used to access the prime or unique
	 * identifying field of this <code>ValueHolder</code>. If the class and its ancestry have some other sort of
	 * field that represents the concept of uniqueness, then the class may return that.
	 *
	 * @return key field or primary key field ID, whichever is most appropriate
	 */
	@Nullable
	public MetafieldId getPrimaryKeyField();
}
