package com.talbero.xpscache.business.model;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpscacheField;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;
import org.apache.commons.lang.SerializationUtils;
import org.apache.log4j.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * An object of the data base cache of a yard: the serialized {@link XpsObject} mirroring an entity,
 * keyed by yard, XPS table id and the gkey of the entity, with the last action taken on it.
 * Deleted objects stay with the action DELETE until they are purged.
 */
public class XpsCachedObject extends HibernatingEntity implements Serializable {

	private Long xpsobjGkey;
	private Long xpsobjYard;
	private Integer xpsobjTableId;
	private Long xpsobjN4Gkey;
	private XpsCachedObjectActionEnum xpsobjAction;
	private Date xpsobjChanged;
	private byte[] xpsobjData;

	public XpsCachedObject() {
	}

	/**
	 * Stores the objects in the cache of the yard, creating or updating one row per object.
	 */
	public static void insertAll(Long inYardGkey, List<XpsObject> inObjects) {
		HibernateApi hibernateApi = HibernateApi.getInstance();
		for (XpsObject object : inObjects) {
			XpsCachedObject cached = findByN4Gkey(inYardGkey, object.getTableId(), object.getGkey());
			if (cached == null) {
				cached = new XpsCachedObject();
				cached.setXpsobjYard(inYardGkey);
				cached.setXpsobjTableId(object.getTableId());
				cached.setXpsobjN4Gkey(object.getGkey());
				cached.setXpsobjAction(XpsCachedObjectActionEnum.CREATE);
			} else {
				cached.setXpsobjAction(XpsCachedObjectActionEnum.UPDATE);
			}
			cached.setXpsObject(object);
			hibernateApi.saveOrUpdate(cached);
		}
	}

	/**
	 * The cached object of the entity with the gkey in the table of the yard, or null.
	 */
	public static XpsCachedObject findByN4Gkey(Long inYardGkey, int inTableId, Long inN4Gkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject")
				.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_YARD, inYardGkey))
				.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_TABLE_ID, inTableId))
				.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_N4_GKEY, inN4Gkey));
		return (XpsCachedObject) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Removes the cached object of the entity with the gkey in the table of the yard, if any.
	 */
	public static void delete(Long inYardGkey, int inTableId, Long inN4Gkey) {
		XpsCachedObject cached = findByN4Gkey(inYardGkey, inTableId, inN4Gkey);
		if (cached != null) {
			HibernateApi.getInstance().delete(cached);
		}
	}

	/**
	 * The live (not deleted) objects of the tables in the cache of the yard.
	 */
	public static Collection<XpsObject> convertToXpsObjects(Integer[] inTableIds, Serializable inYardGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject")
				.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_YARD, inYardGkey))
				.addDqPredicate(PredicateFactory.in(XpscacheField.XPSOBJ_TABLE_ID, (Object[]) inTableIds))
				.addDqPredicate(PredicateFactory.ne(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.DELETE));
		List found = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		Collection<XpsObject> result = new ArrayList<XpsObject>(found.size());
		for (Object o : found) {
			XpsObject object = ((XpsCachedObject) o).getXpsObject();
			if (object != null) {
				result.add(object);
			}
		}
		return result;
	}

	/**
	 * The cached object, or null when the row holds none or it cannot be read.
	 */
	public XpsObject getXpsObject() {
		if (xpsobjData == null) {
			return null;
		}
		try {
			return (XpsObject) SerializationUtils.deserialize(xpsobjData);
		} catch (RuntimeException e) {
			LOGGER.warn("cannot read cached object " + xpsobjGkey + " of table " + xpsobjTableId + ": " + e);
			return null;
		}
	}

	public void setXpsObject(XpsObject inObject) {
		xpsobjData = inObject == null ? null : SerializationUtils.serialize(inObject);
	}

	@Override
	public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
		super.preProcessInsertOrUpdate(inOutMoreChanges);
		inOutMoreChanges.setFieldChange(XpscacheField.XPSOBJ_CHANGED, changedNow());
	}

	/**
	 * The time of a change, to the whole second (the purge counts days): given as a change on save, so
	 * the audit stamp, to the millisecond, leaves it.
	 */
	private static Date changedNow() {
		return new Date(TimeUtils.getCurrentTimeMillis() / 1000 * 1000);
	}

	@Override
	public Serializable getPrimaryKey() {
		return getXpsobjGkey();
	}

	public Long getXpsobjGkey() {
		return xpsobjGkey;
	}

	protected void setXpsobjGkey(Long inXpsobjGkey) {
		xpsobjGkey = inXpsobjGkey;
	}

	public Long getXpsobjYard() {
		return xpsobjYard;
	}

	public void setXpsobjYard(Long inXpsobjYard) {
		xpsobjYard = inXpsobjYard;
	}

	public Integer getXpsobjTableId() {
		return xpsobjTableId;
	}

	public void setXpsobjTableId(Integer inXpsobjTableId) {
		xpsobjTableId = inXpsobjTableId;
	}

	public Long getXpsobjN4Gkey() {
		return xpsobjN4Gkey;
	}

	public void setXpsobjN4Gkey(Long inXpsobjN4Gkey) {
		xpsobjN4Gkey = inXpsobjN4Gkey;
	}

	public XpsCachedObjectActionEnum getXpsobjAction() {
		return xpsobjAction;
	}

	public void setXpsobjAction(XpsCachedObjectActionEnum inXpsobjAction) {
		xpsobjAction = inXpsobjAction;
		xpsobjChanged = changedNow();
	}

	public Date getXpsobjChanged() {
		return xpsobjChanged;
	}

	public void setXpsobjChanged(Date inXpsobjChanged) {
		xpsobjChanged = inXpsobjChanged;
	}

	public byte[] getXpsobjData() {
		return xpsobjData;
	}

	public void setXpsobjData(byte[] inXpsobjData) {
		xpsobjData = inXpsobjData;
	}

	private static final Logger LOGGER = Logger.getLogger(XpsCachedObject.class);
}
