/*
 * Gadget entity that stores its configurable properties as a map from field-id strings to string
 * values, and shows them to callers as a map keyed by MetafieldId with converted values under
 * GADGET_PROPERTY_VALUE_MAP. Writes come through applyFieldChanges, which converts that field and
 * removes it before the superclass applies the rest; reads come through getField, which converts
 * back using the user context of the bound transaction. getValueObject limits the value object to
 * five fields.
 */
package com.talbero.framework.configuration.dashboard;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.IFieldConverter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class Gadget extends GadgetHbr
{
	public void setGadgetPropertyValueMap(Map inMap)
	{
		// The stored map is replaced as a whole on each call, so keys missing from inMap are
		// dropped.
		Map stringHashMap = new HashMap();

		for (Iterator it = inMap.keySet().iterator(); it.hasNext();)
		{
			MetafieldId metafieldId = (MetafieldId) it.next();
			Object value = inMap.get(metafieldId);
			// Arrays are joined into one comma-separated string before conversion: {7L, 9L}
			// becomes "7,9". A null element throws NullPointerException.
			if (value instanceof Serializable[])
			{
				StringBuilder swapString = new StringBuilder("");
				Serializable[] serializables = (Serializable[]) value;

				for (Object keys : serializables) {
					if (swapString.length() > 0) {
						swapString.append(",");
					}
					swapString.append(keys.toString());
				}
				value =  swapString.toString();
			}
			String stringValue = HiberCache.property2String(metafieldId, value);
			// Keys are stored as plain field-id strings, so reading them back needs
			// MetafieldIdFactory.valueOf.
			stringHashMap.put(metafieldId.getFieldId(), stringValue);
		}
		setGadgetStringProperty(stringHashMap);
	}

	@Override
	public void applyFieldChanges(FieldChanges inFieldChanges)
	{
		// Handled here and then removed, so super.applyFieldChanges never sees this computed
		// field.
		if (inFieldChanges.hasFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP))
		{
			// The new value must be a Map; a null value fails at inMap.keySet().
			setGadgetPropertyValueMap((Map) inFieldChanges.getFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP).getNewValue());
			inFieldChanges.removeFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
		}
		super.applyFieldChanges(inFieldChanges);
	}

	/**
	 * Returns all the property keys and values which are Strings
	 * It needs to be converted to respective entity classes.
	 */
	@Nullable
	public Map getGadgetPropertyValueMap() {
		Map stringMap = getGadgetStringProperty();

		if (stringMap == null) {
			return null;
		}

		// Requires TransactionParms to be bound to the current transaction; the converter comes
		// from that user's translation context.
		ITranslationContext translationContext = TranslationUtils.getTranslationContext(TransactionParms.getBoundParms().getUserContext());
		IFieldConverter converter = translationContext.getFieldConverter();
		Map map = new HashMap();

		for (Iterator iterator = stringMap.keySet().iterator(); iterator.hasNext(); ) {
			String fieldId =  (String)iterator.next();
			MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
			String stringValue = (String)stringMap.get(fieldId);
			try
			{
				Object value = converter.validateAndConvert(translationContext, null, metafieldId, stringValue);
				map.put(metafieldId,value);
			}
			catch (BizViolation inBizViolation)
			{
				// An entry that fails conversion is logged without the exception and left out, so
				// the result can hold fewer entries than the stored map.
				LOGGER.error("Unable to convert the metafield value for field "+ fieldId + " whose string value is " + stringValue+".");
			}

		}

		return map;
	}

	@Override
	@Nullable
	public Object getField(MetafieldId inMetafieldId)
	{
		if (FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP.equals(inMetafieldId))
		{
			return getGadgetPropertyValueMap();
		}

		return super.getField(inMetafieldId);
	}

	@Override
	public ValueObject getValueObject()
	{
		// Only these five fields are passed to the superclass to build the value object.
		MetafieldIdList list = new MetafieldIdList();
		list.add(DashboardField.GADGET_ID);
		list.add(DashboardField.GADGET_SOURCE);
		list.add(DashboardField.GADGET_DASHBOARD);
		list.add(DashboardField.GADGET_WND_PROPERTIES);
		list.add(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
		return super.getValueObject(list);
	}

	private static final Logger LOGGER = Logger.getLogger(Gadget.class);

}
