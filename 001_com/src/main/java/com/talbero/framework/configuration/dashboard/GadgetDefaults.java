/*
 * Entity for a gadget's default properties, using the same string-map storage as Gadget:
 * setGadgetPropertyValueMap turns MetafieldId keys and values into strings,
 * getGadgetPropertyValueMap converts them back through the bound user's field converter, and both
 * are reached through the GADGET_PROPERTY_VALUE_MAP field in applyFieldChanges and getField.
 * Unlike Gadget, array values are not joined before conversion, and the value object carries three
 * fields.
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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * API for the GadgetDefaults entity.
 * <pre>
 *
 * It holds set of default properties for the gadget, as a map of property names and their values.
 *
 *</pre>
 */
public class GadgetDefaults extends GadgetDefaultsHbr
{
  /**
   * Used only to report entries that fail conversion.
   */
  private static final Logger LOGGER = Logger.getLogger(GadgetDefaults.class);

  public void setGadgetPropertyValueMap(Map inMap)
  {
    // Each call builds a new map that replaces the stored one, so keys absent from inMap are lost.
    Map stringHashMap = new HashMap();

    for (Iterator it = inMap.keySet().iterator(); it.hasNext();)
    {
      MetafieldId metafieldId = (MetafieldId) it.next();
      Object value = inMap.get(metafieldId);
      // Unlike Gadget, array values go straight to property2String without being joined with
      // commas.
      String stringValue = HiberCache.property2String(metafieldId, value);
      stringHashMap.put(metafieldId.getFieldId(), stringValue);
    }
    setGadgetDefaultStringProperty(stringHashMap);
  }

  @Override
  public void applyFieldChanges(FieldChanges inFieldChanges)
  {
    // Converted and removed first, so the superclass applies only the remaining ordinary changes.
    if (inFieldChanges.hasFieldChange(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP))
    {
      // The new value must be a Map; a null value throws NullPointerException when its keys are
      // read.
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
  public Map getGadgetPropertyValueMap()
  {
    Map stringMap = getGadgetDefaultStringProperty();

    if (stringMap == null)
    {
      return null;
    }
    // Needs bound TransactionParms; without a stored map the method returns null before reaching
    // this point.
    ITranslationContext translationContext = TranslationUtils.getTranslationContext(TransactionParms.getBoundParms().getUserContext());
    IFieldConverter converter = translationContext.getFieldConverter();
    Map map = new HashMap();

    for (Iterator iterator = stringMap.keySet().iterator(); iterator.hasNext();)
    {
      String fieldId = (String) iterator.next();
      // Stored keys are field-id strings and are turned back into MetafieldId here.
      MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
      String stringValue = (String) stringMap.get(fieldId);
      try
      {
        // Conversion uses the same translation context for each entry, with null as the second
        // argument.
        Object value = converter.validateAndConvert(translationContext, null, metafieldId, stringValue);
        map.put(metafieldId, value);
      }
      catch (BizViolation inBizViolation)
      {
        // The failing entry is skipped and the rest still convert, so a single bad value does not
        // empty the map.
        LOGGER.error("Unable to convert the metafield value for field " + fieldId + " whose string value is " + stringValue + ".");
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
    // Only these three fields are handed to the superclass to build the value object.
    MetafieldIdList list = new MetafieldIdList();
    list.add(DashboardField.GADGET_ID);
    list.add(DashboardField.GADGET_DASHBOARD);
    list.add(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP);
    return super.getValueObject(list);
  }
}
