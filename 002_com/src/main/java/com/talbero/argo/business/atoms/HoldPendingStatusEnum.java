/*
 * Represents three states of a pending hold, PENDING, MATCHED and STALE, as AtomizedEnum constants
 * without colours or icon, with static lookups that pass HoldPendingStatusEnum.class to the
 * inherited helpers.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Captures status of a pending hold.
 */
public class HoldPendingStatusEnum extends AtomizedEnum
{
	  public static HoldPendingStatusEnum getEnum(String inName) {
		  // Casts the base-class result to this type; a null passes through the cast.
		  return (HoldPendingStatusEnum)getEnum(HoldPendingStatusEnum.class, inName);
	  }

	  public static Map getEnumMap() {
		  return getEnumMap(HoldPendingStatusEnum.class);
	  }

	  public static List getEnumList() {
		  return getEnumList(HoldPendingStatusEnum.class);
	  }

	  /**
	   * Uses the same helper and gives the same result as getEnumList, typed as a Collection.
	   */
	  public static Collection getList() {
		  return getEnumList(HoldPendingStatusEnum.class);
	  }

	  public static Iterator iterator()	 {
		  return iterator(HoldPendingStatusEnum.class);
	  }

	  /**
	   * The key equals the field name for all three, and every display argument after the resource
	   * keys is empty.
	   */
	  public static final HoldPendingStatusEnum PENDING	 = new HoldPendingStatusEnum("PENDING", "atom.HoldPendingStatusEnum.PENDING.description", "atom.HoldPendingStatusEnum.PENDING.code", "", "", "");
	  public static final HoldPendingStatusEnum MATCHED	 = new HoldPendingStatusEnum("MATCHED", "atom.HoldPendingStatusEnum.MATCHED.description", "atom.HoldPendingStatusEnum.MATCHED.code", "", "", "");
	  public static final HoldPendingStatusEnum STALE	 = new HoldPendingStatusEnum("STALE", "atom.HoldPendingStatusEnum.STALE.description", "atom.HoldPendingStatusEnum.STALE.code", "", "", "");

	  protected HoldPendingStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		  super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	  }

	  /**
	   * Hibernate mapping details for the Atom
	   * @return	mapping class
	   */
	  public	String getMappingClassName()
	  {
		  // This method lacks @Override, so if its name were mistyped or the base method removed
		  // it would silently become a separate method; the returned literal is likewise unchecked
		  // by the compiler.
		  return "com.talbero.argo.persistence.atoms.UserTypeHoldPendingStatusEnum";
	  }

}
