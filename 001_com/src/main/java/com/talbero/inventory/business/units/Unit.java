package com.talbero.inventory.business.units;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A unit (a container or other equipment with its cargo) as far as services use it: its natural id,
 * its line operator, the parts that name its other business units (equipment state, goods,
 * routing) and the carrier visit declared for its inbound move, through which guarded service rules
 * reach the visit that guards the unit. Notices offer the unit's fields that lead to a business unit
 * as the parties they mail; the fields are read through the mapping.
 */
public class Unit extends HibernatingEntity implements Serializable {

	private Long unitGkey;
	private String unitId;
	private ScopedBizUnit unitLineOperator;
	private EquipmentState unitEquipmentState;
	private GoodsBase unitGoods;
	private Routing unitRouting;
	private CarrierVisit unitDeclaredIbCv;

	/**
	 * The operator and the owner of the unit's equipment.
	 */
	public static class EquipmentState implements Serializable {
		private ScopedBizUnit eqsEqOperator;
		private ScopedBizUnit eqsEqOwner;
	}

	/**
	 * The consignee and the shipper of the unit's goods.
	 */
	public static class GoodsBase implements Serializable {
		private ScopedBizUnit gdsConsigneeBzu;
		private ScopedBizUnit gdsShipperBzu;
	}

	/**
	 * The trucking company that carries the unit.
	 */
	public static class Routing implements Serializable {
		private ScopedBizUnit rtgTruckingCompany;
	}
}
