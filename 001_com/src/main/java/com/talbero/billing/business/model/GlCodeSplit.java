/*
 * Adds validation and lookup helpers to the GL code split entity, which pairs a GL code with a
 * split GL code and an amount. findOrCreateGlCodeSplit first queries for a split that matches all
 * three values, and builds and saves a new one only when none is found, so repeated calls with the
 * same inputs reuse one row. validateChanges requires the code pair to be unique and both the
 * split code and the amount to be present.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.Nullable;

/**
 * Business relevant methods for GlCodeSplit.
 *
 */
public class GlCodeSplit extends GlCodeSplitHbr {

  // ----------------------------------------------------------------------
  //  Constructors
  // ----------------------------------------------------------------------

  // Define no-args constructor explicitly.
  public GlCodeSplit() {
    super();
  }

  
  @Nullable
  public BizViolation validateChanges(FieldChanges inFieldChanges) {
    // Starts from the parent's violations and chains each new one onto bv, so every problem found
    // is reported together.
    BizViolation bv = super.validateChanges(inFieldChanges);
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(BillingField.GLSPLIT_GL_CODE);
    fields.add(BillingField.GLSPLIT_SPLIT_GL_CODE);
    // Uniqueness covers only the GL code and split GL code pair, not the amount, so a second split
    // for the same pair with another amount is rejected here.
    if(!isUniqueInClass(fields)) {
      bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_GL_CODE_SPLIT, bv, null,
          getGlsplitSplitGlCode().getGlcdId());
    }
    bv = checkRequiredField(bv, BillingField.GLSPLIT_SPLIT_GL_CODE);
    bv = checkRequiredField(bv, BillingField.GLSPLIT_RATE_SPLIT_AMOUNT);
    return bv;
  }
  
  
  public static GlCodeSplit findOrCreateGlCodeSplit(GlCode inGlCode, Double inAmount, GlCode inSplitGlCode) {
	  GlCodeSplit split = findGlCodeSplit(inGlCode, inAmount, inSplitGlCode);
	  if( split == null) {
		  split = createGlCodeSplit(inGlCode, inAmount, inSplitGlCode);
	  }
	  return split;
	  
  }
  
  public static GlCodeSplit createGlCodeSplit(GlCode inGlCode, Double inAmount, GlCode inSplitGlCode) {
	  GlCodeSplit split = new GlCodeSplit();
	  split.setGlsplitRateSplitAmount(inAmount);
	  split.setGlsplitGlCode(inGlCode);
	  split.setGlsplitSplitGlCode(inSplitGlCode);
	  HibernateApi.getInstance().save(split);
	  return split;
  }

public static GlCodeSplit findGlCodeSplit(GlCode inGlCode, Double inAmount, GlCode inSplitGlCode) {
  DomainQuery dq = QueryUtils.createDomainQuery("GlCodeSplit")
  			.addDqPredicate(PredicateFactory.eq(BillingField.GLSPLIT_RATE_SPLIT_AMOUNT, inAmount))
  			.addDqPredicate(PredicateFactory.eq(BillingField.GLSPLIT_GL_CODE, inGlCode.getGlcdGkey()))
  			.addDqPredicate(PredicateFactory.eq(BillingField.GLSPLIT_SPLIT_GL_CODE, inSplitGlCode.getGlcdGkey()));
  
  // The amount is matched by exact Double equality; findOrCreateGlCodeSplit treats a null result
  // as no match and creates a split.
  return (GlCodeSplit)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
}
  
  
}
