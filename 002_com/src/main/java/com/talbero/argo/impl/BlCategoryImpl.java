/*
 * Represents a value of the blCategory union type; its two nested classes each hold a
 * string-valued member of that union. All of these constructors only pass their SchemaType and a
 * flag to the XmlBeans base classes.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BlCategory;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * A union based XML schema type.
 */
public class BlCategoryImpl extends XmlUnionImpl implements BlCategory, BlCategory.Member, BlCategory.Member2 {
  private static final long serialVersionUID = 1L;

  /**
   * Passes false as the base flag, while the protected constructor lets a subclass choose it.
   */
  public BlCategoryImpl(SchemaType sType) {
    super(sType, false);
  }

  protected BlCategoryImpl(SchemaType sType, boolean b) {
    super(sType, b);
  }
  /**
  * A nested string-valued member type of the union.
  */
  public static class MemberImpl extends JavaStringHolderEx implements Member {
    private static final long serialVersionUID = 1L;

    /**
     * Same constructor pair as the enclosing class, built on JavaStringHolderEx.
     */
    public MemberImpl(SchemaType sType) {
      super(sType, false);
    }
    protected MemberImpl(SchemaType sType, boolean b){
      super(sType, b);
    }
  }
  /**
  * A second nested string-valued member type of the union.
  */
  public static class MemberImpl2 extends JavaStringHolderEx implements Member2 {
    private static final long serialVersionUID = 1L;

    public MemberImpl2(SchemaType sType) {
      super(sType, false);
    }
    protected MemberImpl2(SchemaType sType, boolean b){
      super(sType, b);
    }
  }
}
