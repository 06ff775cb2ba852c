/*
 * Builds the list of cached classes that a provider reports. getCachedClasses creates an empty
 * list, lets the subclass fill it through addCachedClasses, and returns it. getClassVo turns one
 * class into a value object keyed by its serialization UID.
 */
package com.talbero.carina.diagnostic.cache;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.util.ValueObject;

import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractCachedClassProvider implements ICachedClassProvider {

	@NotNull
	@Override
	public List<ValueObject> getCachedClasses() {

		List<ValueObject> cachedClasses = new ArrayList<ValueObject>();

		addCachedClasses(cachedClasses);

		return cachedClasses;

	}

	protected abstract void addCachedClasses(List<ValueObject> inClasses);


	/**
	 * The UID is stored twice: once as the primary key and once as text under CLASS_UID_VERSION.
	 */
	protected ValueObject getClassVo(Class inClass) {
		ValueObject vo = new ValueObject(inClass.getName());
		vo.setFieldValue(DiagnosticBizMetafield.CLASS_CACHE_CLASS, inClass);
		long uid = ObjectStreamClass.lookup(inClass).getSerialVersionUID();
		vo.setEntityPrimaryKey(uid);
		vo.setFieldValue(DiagnosticBizMetafield.CLASS_UID_VERSION, uid + "");
		return vo;
	}
}
