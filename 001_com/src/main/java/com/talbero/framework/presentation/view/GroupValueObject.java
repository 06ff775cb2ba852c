package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import org.jetbrains.annotations.NotNull;

/**
 * A ValueObject implementation containing all the data elements required to group by during run-time.
 * This means that only group by and aggregate operations will occur on the values in this ValueObject.
 * As input it needs an instance of the actual Holder to group by, in order to properly derive the key
 * and values for it.
 */

public class GroupValueObject extends ValueObject {

  /**
   * Copies from inVh only the fields named by the sort sequence's Ordering entries. Any two
   * holders that agree on those fields therefore carry the same grouping values.
   */
  public GroupValueObject(@NotNull ValueHolder inVh, SortSequence inSortSequence) {
    super("none");

    for (Object order : inSortSequence.getOrderings()) {
      // Entries that are not Ordering are skipped. A field listed twice is simply set again with
      // the same value.
      if (order instanceof Ordering) {   // only orderings contribute group fields
        MetafieldId mfid = ((Ordering)order).getFieldId();
        this.setFieldValue(mfid, inVh.getFieldValue(mfid));
      }
    }
  }

  public String getGroupLabel() {
    return _groupLabel;
  }

  public void setGroupLabel(String inGroupLabel) {
    _groupLabel = inGroupLabel;
  }

  public boolean isOpened() {
    return _isOpened;
  }

  public void setOpened(boolean inIsOpened) {
    _isOpened = inIsOpened;
  }

  /*
   * Private Members
   */

  private String _groupLabel;
  private boolean _isOpened;
}
