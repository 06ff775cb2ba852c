/*
 * Holds shared MetafieldId constants, each built once when the interface is initialized by passing
 * a camel-case key string to MetafieldIdFactory.valueOf, so callers can name a field through a
 * constant rather than a raw key string. The keys fall into five prefix groups: argouser, argrole,
 * bizgrpbzu, bizgrp and kyset.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the Argo user, business group and key set entities.
 */
public interface UserArgoField {
	/**
	 * Each key is its group prefix followed by the field name with a capital first letter; for
	 * example, argouser plus BizGroup gives argouserBizGroup, and the constant name is the same
	 * text split at the prefix and upper-cased.
	 */
	public static final MetafieldId ARGOUSER_BIZ_GROUP = MetafieldIdFactory.valueOf("argouserBizGroup");
	public static final MetafieldId ARGOUSER_COMPANY_BIZ_UNIT = MetafieldIdFactory.valueOf("argouserCompanyBizUnit");
	public static final MetafieldId ARGOUSER_COMPLEX = MetafieldIdFactory.valueOf("argouserComplex");
	public static final MetafieldId ARGOUSER_FACILITY = MetafieldIdFactory.valueOf("argouserFacility");
	public static final MetafieldId ARGOUSER_HORIZON_DAYS = MetafieldIdFactory.valueOf("argouserHorizonDays");
	public static final MetafieldId ARGOUSER_MY_LIST_CHOICE = MetafieldIdFactory.valueOf("argouserMyListChoice");
	public static final MetafieldId ARGOUSER_OPERATOR = MetafieldIdFactory.valueOf("argouserOperator");
	public static final MetafieldId ARGOUSER_YARD = MetafieldIdFactory.valueOf("argouserYard");

	/**
	 * The only key with the argrole prefix.
	 */
	public static final MetafieldId ARGROLE_OPERATOR = MetafieldIdFactory.valueOf("argroleOperator");

	/**
	 * Two keys share the bizgrpbzu prefix, one ending in BizGroup and one in BizUnit.
	 */
	public static final MetafieldId BIZGRPBZU_BIZ_GROUP = MetafieldIdFactory.valueOf("bizgrpbzuBizGroup");
	public static final MetafieldId BIZGRPBZU_BIZ_UNIT = MetafieldIdFactory.valueOf("bizgrpbzuBizUnit");

	public static final MetafieldId BIZGRP_GKEY = MetafieldIdFactory.valueOf("bizgrpGkey");
	public static final MetafieldId BIZGRP_ID = MetafieldIdFactory.valueOf("bizgrpId");
	public static final MetafieldId BIZGRP_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("bizgrpLifeCycleState");
	public static final MetafieldId BIZGRP_NAME = MetafieldIdFactory.valueOf("bizgrpName");

	/**
	 * The kyset group has four keys: an entity name, a name, and an owner gkey and owner type
	 * pair.
	 */
	public static final MetafieldId KYSET_ENTITY_NAME = MetafieldIdFactory.valueOf("kysetEntityName");
	public static final MetafieldId KYSET_NAME = MetafieldIdFactory.valueOf("kysetName");
	public static final MetafieldId KYSET_OWNER_GKEY = MetafieldIdFactory.valueOf("kysetOwnerGkey");
	public static final MetafieldId KYSET_OWNER_TYPE = MetafieldIdFactory.valueOf("kysetOwnerType");
}
