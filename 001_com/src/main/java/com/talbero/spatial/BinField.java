/*
 * Declares the metafield ids for the bin entities, grouped by the prefixes ABN, BCX, BNM, BNT and
 * BTP. Each id is built once by MetafieldIdFactory.valueOf from a camel-case string matching its
 * constant's name, for example abnBinLevel for ABN_BIN_LEVEL. Other interfaces reuse these ids:
 * BlockCompoundField starts its compound id with ABN_PARENT_BIN.
 */
package com.talbero.spatial;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the bins of the spatial model, their types, contexts and name tables.
 */
public interface BinField {
	/**
	 * The ABN ids cover a bin's name, long and alternate names, level, type, subtype, parent, name
	 * table set, geometry and life cycle state.
	 */
	public static final MetafieldId ABN_BIN_LEVEL = MetafieldIdFactory.valueOf("abnBinLevel");
	public static final MetafieldId ABN_BIN_NAME_TABLE_SET = MetafieldIdFactory.valueOf("abnBinNameTableSet");
	public static final MetafieldId ABN_BIN_TYPE = MetafieldIdFactory.valueOf("abnBinType");
	/**
	 * The geometry is kept in several fields: a centerline, a polygon, a geodetic anchor, and
	 * vertical and z-index ranges.
	 */
	public static final MetafieldId ABN_CENTERLINE = MetafieldIdFactory.valueOf("abnCenterline");
	/**
	 * The geodetic anchor is split into three ids: latitude, longitude and orientation.
	 */
	public static final MetafieldId ABN_GEODETIC_ANCHOR_LATITUDE = MetafieldIdFactory.valueOf("abnGeodeticAnchorLatitude");
	public static final MetafieldId ABN_GEODETIC_ANCHOR_LONGITUDE = MetafieldIdFactory.valueOf("abnGeodeticAnchorLongitude");
	public static final MetafieldId ABN_GEODETIC_ANCHOR_ORIENTATION = MetafieldIdFactory.valueOf("abnGeodeticAnchorOrientation");
	public static final MetafieldId ABN_GKEY = MetafieldIdFactory.valueOf("abnGkey");
	public static final MetafieldId ABN_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("abnLifeCycleState");
	public static final MetafieldId ABN_LONG_NAME = MetafieldIdFactory.valueOf("abnLongName");
	public static final MetafieldId ABN_NAME = MetafieldIdFactory.valueOf("abnName");
	public static final MetafieldId ABN_NAME_ALT = MetafieldIdFactory.valueOf("abnNameAlt");
	/**
	 * ABN_PARENT_BIN links a bin to its parent. BlockCompoundField uses it as the first step of a
	 * compound id, so renaming its string would also change that id.
	 */
	public static final MetafieldId ABN_PARENT_BIN = MetafieldIdFactory.valueOf("abnParentBin");
	public static final MetafieldId ABN_POLYGON = MetafieldIdFactory.valueOf("abnPolygon");
	public static final MetafieldId ABN_SUB_TYPE = MetafieldIdFactory.valueOf("abnSubType");
	/**
	 * The vertical and z-index limits each come as a max and min pair of separate ids.
	 */
	public static final MetafieldId ABN_VERTICAL_MAX = MetafieldIdFactory.valueOf("abnVerticalMax");
	public static final MetafieldId ABN_VERTICAL_MIN = MetafieldIdFactory.valueOf("abnVerticalMin");
	public static final MetafieldId ABN_Z_INDEX_MAX = MetafieldIdFactory.valueOf("abnZIndexMax");
	public static final MetafieldId ABN_Z_INDEX_MIN = MetafieldIdFactory.valueOf("abnZIndexMin");

	/**
	 * The BCX ids are a description, a gkey and an id.
	 */
	public static final MetafieldId BCX_DESCRIPTION = MetafieldIdFactory.valueOf("bcxDescription");
	public static final MetafieldId BCX_GKEY = MetafieldIdFactory.valueOf("bcxGkey");
	public static final MetafieldId BCX_ID = MetafieldIdFactory.valueOf("bcxId");

	/**
	 * The BNM ids are a user name at a logical position in a name table, plus a gkey and a life
	 * cycle state.
	 */
	public static final MetafieldId BNM_GKEY = MetafieldIdFactory.valueOf("bnmGkey");
	public static final MetafieldId BNM_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("bnmLifeCycleState");
	public static final MetafieldId BNM_LOGICAL_POSITION = MetafieldIdFactory.valueOf("bnmLogicalPosition");
	public static final MetafieldId BNM_NAME_TABLE = MetafieldIdFactory.valueOf("bnmNameTable");
	public static final MetafieldId BNM_USER_NAME = MetafieldIdFactory.valueOf("bnmUserName");

	/**
	 * The BNT ids are a table's index and name, plus a gkey and a life cycle state.
	 */
	public static final MetafieldId BNT_GKEY = MetafieldIdFactory.valueOf("bntGkey");
	public static final MetafieldId BNT_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("bntLifeCycleState");
	public static final MetafieldId BNT_TABLE_INDEX = MetafieldIdFactory.valueOf("bntTableIndex");
	public static final MetafieldId BNT_TABLE_NAME = MetafieldIdFactory.valueOf("bntTableName");

	/**
	 * The BTP ids are a context, a description, a gkey and an id.
	 */
	public static final MetafieldId BTP_CONTEXT = MetafieldIdFactory.valueOf("btpContext");
	public static final MetafieldId BTP_DESCRIPTION = MetafieldIdFactory.valueOf("btpDescription");
	public static final MetafieldId BTP_GKEY = MetafieldIdFactory.valueOf("btpGkey");
	public static final MetafieldId BTP_ID = MetafieldIdFactory.valueOf("btpId");
}
