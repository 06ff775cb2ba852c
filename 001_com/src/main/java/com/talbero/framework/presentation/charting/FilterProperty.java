package com.talbero.framework.presentation.charting;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;

/**
 * Intermediate Representation of a Series Filter.
 *
 */
public class FilterProperty extends ConfigProperty
{
  /**
   * Starts without a value, predicate verb or restriction; each is set afterwards.
   */
  public FilterProperty(MetafieldId inFieldId)
  {
    super(inFieldId);
  }

  /**
   * Get the predicate verb comparing the metafield value's restriction and the corresponding property. 
   *
   * @return  the predicate verb comparing the metafield value's restriction and the corresponding property. 
   */
  public PredicateVerbEnum getPredicateVerb()
  {
    return _predicateVerb;
  }

  /**
   * Set the predicate word describing how the series property should appear compared to its value.
   *
   * @param inPredicateVerb   the predicate word describing how the series property should appear compared to its value.
   */
  public void setPredicateVerb(PredicateVerbEnum inPredicateVerb)
  {
    _predicateVerb = inPredicateVerb;
  }

  /**
   * Get the property that restricts the scope of the data visualized by this view.
   *
   * @return  the property that restricts the scope of the data visualized by this view.
   */
  public ConfigProperty getRestrictionProperty()
  {
    return _restrictionProperty;
  }

  /**
   * Set the property that restricts the scope of the data visualized by this view.
   *
   * @param inRestrictionProperty   the property that restricts the scope of the data visualized by this view.
   */
  public void setRestrictionProperty(ConfigProperty inRestrictionProperty)
  {
    _restrictionProperty = inRestrictionProperty;
  }

  /**
   * Return whether this filter defines a restriction or not.
   *
   * @return whether this filter defines a restriction or not.
   */
  public boolean isRestricted()
  {
    // Depends only on the restriction property. A predicate verb alone does not make the filter
    // restricted.
    return _restrictionProperty != null;
  }

  /**
   * Null until a comparison is set.
   */
  private PredicateVerbEnum _predicateVerb;
  private ConfigProperty _restrictionProperty;
}
