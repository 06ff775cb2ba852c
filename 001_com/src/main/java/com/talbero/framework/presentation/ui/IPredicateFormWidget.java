package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for asserting behavior of predicate or similar forms.
 */
public interface IPredicateFormWidget {

  /**
   * Sets the MetafieldIds that will be used on this <code>PredicateForm</code> in the order in which
   * they should appear. Does not redraw the screen.
   *
   * @param inPredicateFields list of MetafieldIds
   * @param inAllVisible      if true, all predicates will be forced to show, even if their <code>showOnPredicateBuilder</code>
   *                          property is set to false.
   */
  void setPredicateFields(MetafieldIdList inPredicateFields, boolean inAllVisible);

  /**
   * Like setPredicateFields, but with labels for the predicates keyed in the map. The map must not
   * be null; an empty map gives no alternate labels.
   */
  void setPredicateFieldsWithAlternateLabels(MetafieldIdList inPredicateFields,
                                             @NotNull Map<MetafieldId, PropertyKey> inAlternateLabelsByPredicateId, boolean inAllVisible);

  /**
   * Set the context field for this PredicateForm
   *
   * @param inEntityName name of the associated entity. If provided, model metafields will have
   *                     this as context field after wrapping. Will overwrite any provided context field.
   */
  void setEntityName(String inEntityName);

  boolean isEnableable();

  void setEnableable(boolean inEnableable);

  boolean isParameterizable();

  void setParameterizable(boolean inParameterizable);

  boolean isShowApplyButton();

  void setShowApplyButton(boolean inShowApplyButton);

  /**
   * Gives direct access to the apply button, e.g. to hook it to the adapter.
   *
   * @return Wrapped apply button, not <code>null</code> if exist
   */
  public IAdapterButton getApplyButton();

  /**
   * See {@link #getApplyButton()}
   * @return Wrapped add criterion button, not <code>null</code> if exist
   */
  public IAdapterButton getAddCriterionButton();

  /**
   * Set new LovKeys for fields.
   *
   * @param inLovKeys LovKeys by field
   */
  void setOverrideableLovkeys(Map<MetafieldId, LovKey> inLovKeys);

  /**
   * @param inEnabled enabled state of FilterForm
   * @see CarinaForm#setEnabled
   */
  void setEnabled(boolean inEnabled);

  /**
   * Accepts either a CarinaWidget whose component implements this interface or a direct
   * implementation. The wrapped component is checked first. Null or any other object gives null,
   * since instanceof is false for null.
   */
  @Nullable
  public static IPredicateFormWidget castPredicateFormWidget(@Nullable Object inObject) {
    IPredicateFormWidget predicateFormWidget = null;
    if (inObject instanceof CarinaWidget &&
            (((CarinaWidget) inObject).getComponent()) instanceof IPredicateFormWidget) {
      predicateFormWidget = (IPredicateFormWidget) ((CarinaWidget) inObject).getComponent();
    } else if (inObject instanceof IPredicateFormWidget) {
      predicateFormWidget = (IPredicateFormWidget) inObject;
    }
    return predicateFormWidget;
  }
}
