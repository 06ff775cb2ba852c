/*
 * Holds five metafield ids for archive entities, each built by MetafieldIdFactory.valueOf from the
 * constant's name in camel case. For example, AR_PRPSRC_PROPERTY_GROUP becomes
 * "arPrpsrcPropertyGroup". No methods or shared state are involved.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the archive entities.
 */
public interface ArgoArchiveField {
	public static final MetafieldId AR_CRANEACTIVITY_VVD = MetafieldIdFactory.valueOf("arCraneactivityVvd");
	public static final MetafieldId AR_CV_ORIGINAL_GKEY = MetafieldIdFactory.valueOf("arCvOriginalGkey");
	public static final MetafieldId AR_PRPSRC_APPLIED_TO_ENTITY = MetafieldIdFactory.valueOf("arPrpsrcAppliedToEntity");
	public static final MetafieldId AR_PRPSRC_APPLIED_TO_PRIMARY_KEY = MetafieldIdFactory.valueOf("arPrpsrcAppliedToPrimaryKey");
	public static final MetafieldId AR_PRPSRC_PROPERTY_GROUP = MetafieldIdFactory.valueOf("arPrpsrcPropertyGroup");
}
