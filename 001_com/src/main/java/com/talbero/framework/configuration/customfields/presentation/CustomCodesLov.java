/*
 * Builds a fixed list of value and label pairs from ValueSource records, each labelled by passing
 * its MFDCH_VALUE and MFDCH_DESCRIPTION fields through the LABEL1_PAREN_LABEL2 style. The list is
 * built once in the constructor, then returned by getCollection and counted by getSize. When the
 * search criteria implement IAdditionalLovSearchCriteria, getCollection builds a new list from the
 * extra values instead, each labelled with the translated LABEL_DEFUNCT_OPTION text. findLabel and
 * findValue return their input unchanged, and hasExpired always answers false.
 */
package com.talbero.framework.configuration.customfields.presentation;

import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.list.ValueHolderBackedLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CustomCodesLov extends ValueHolderBackedLov
{
  /**
   * Raw list holding the constructor argument; this class reads only its size.
   */
  final List _values;
  final Collection<LovValue> _lovCollection;

  public CustomCodesLov(List<ValueSource> inValues)
  {
    super(Style.LABEL1_PAREN_LABEL2);

    _values = inValues;
    // Presized to the input count: one entry per ValueSource, in input order. A null argument
    // fails here with NullPointerException.
    _lovCollection = new ArrayList<LovValue>(_values.size());

    for (ValueSource codedvalue : inValues)
    {
      // Both casts require the fields to hold Strings; any other type throws ClassCastException.
      String value = (String) codedvalue.getFieldValue(ConfigSettingField.MFDCH_VALUE);
      String desc =  (String) codedvalue.getFieldValue(ConfigSettingField.MFDCH_DESCRIPTION);
      String displayLabel = Style.LABEL1_PAREN_LABEL2.stylizeLabel(value, desc, value);
      // The stored value is the raw code, so choosing an entry yields the code, not the styled
      // label.
      _lovCollection.add(new LocalizedLovValue(displayLabel, value));
    }
  }

  @Override
  public int getSize(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria)
  {
    // Counts only the entries built in the constructor; the criteria, including any additional
    // values, are not consulted.
    return _lovCollection.size();
  }

  @Override
  public Collection<LovValue> getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria)
  {
    // With additional criteria, only the extra entries are returned and the constructor's entries
    // are left out; for extras "A" and "B" the result has exactly two entries, with values "A" and
    // "B".
    if (inSearchCriteria instanceof IAdditionalLovSearchCriteria) {
      List additionalCriteria = ((IAdditionalLovSearchCriteria) inSearchCriteria).getAdditionalLovSearchCriteria();
      List<LovValue> additionalLovs = new ArrayList(additionalCriteria.size());
      for (Object anAdditionalCriteria : additionalCriteria) {
        // Each additional criterion must be a String, or the cast throws ClassCastException.
        String extraValue = (String) anAdditionalCriteria;
        // The same message is looked up again for every extra value, so every extra entry gets the
        // same description.
        String defunctDesc = inRequestContext.getMessageTranslator().getMessage(ConfigPropertyKeys.LABEL_DEFUNCT_OPTION);
        String displayLabel = Style.LABEL1_PAREN_LABEL2.stylizeLabel(extraValue, defunctDesc, extraValue);
        LovValue addLov = new LocalizedLovValue(displayLabel, extraValue);
        additionalLovs.add(addLov);
      }
      return additionalLovs;
    }
    return _lovCollection;
  }

  @Override
  public String findLabel(RequestContext inRequestContext, String inValue)
  {
    // No lookup is made in the collection; any input string comes back as its own label.
    return inValue;
  }

  @Override
  public String findValue(RequestContext inRequestContext, String inLabel)
  {
    return inLabel;
  }

  @Override
  public boolean hasExpired()
  {
    // Always false, because the list is fixed when the object is built.
    return false;
  }
}
