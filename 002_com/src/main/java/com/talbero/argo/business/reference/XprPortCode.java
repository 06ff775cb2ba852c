/*
 * Adapts a RoutingPoint to the port-code reference-data accessor interface, pairing it with a yard
 * key that is used to work out the carrier mode for onward transit. The constructor keeps the
 * point's UnLocCode, which the name and code getters read. The transit-mode getter loads the Yard
 * through HibernateApi on each call and follows its facility to the relay for this point. It then
 * maps the relay's default carrier mode onto the one-letter MODE constants.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.FacilityRelay;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.mediators.IXpeRefDataPortCodeAccessor;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;

import java.io.Serializable;

public class XprPortCode implements IXpeRefDataPortCodeAccessor {

    public final static String MODE_VESSEL = "V";
    public final static String MODE_RAIL = "R";
    public final static String MODE_TRUCK = "T";


    /**
     * Default constructor.
     */
    public XprPortCode() {
    }

    /**
     * Constructor to prepare this object to return data values.
     * @param inRoutingPoint the RoutingPoint to be used
     * @param inYardGkey yard for rail/truck transhipment calculation
     */
    public XprPortCode(final RoutingPoint inRoutingPoint, final Serializable inYardGkey) {
        _routingPoint = inRoutingPoint;
        // The UnLocCode reference is taken once here, so later getters keep using it even if the
        // point is given a different code afterwards.
        _unloc = inRoutingPoint.getPointUnLoc();
        _yardGkey = inYardGkey;
    }

    public Long getRefdataportcodeGkey() {
        return _routingPoint.getPointGkey();
    }

    public Long getRefdataportcodePkey() {
        return new Long(0);
    }

    public String getRefdataportcodeReferenceCode() {
        if (_routingPoint == null) {
            return null;
        }
        return _routingPoint.getPointId();
    }

    public String getRefdataportcodeFullName() {
        return _unloc.getUnlocPlaceName();
    }

    public String getRefdataportcodeActualPortName() {
                RoutingPoint actual = _routingPoint.getPointActualPOD();
                final UnLocCode unloc;
                // When no actual POD point is set, the point's own UnLocCode is used; a null code
                // on the chosen point yields null.
                if (actual == null) {
                    unloc = _routingPoint.getPointUnLoc();
                } else {
                    unloc = actual.getPointUnLoc();
                }
                return (unloc == null) ? null : unloc.getUnlocId();
    }

    public String getRefdataportcodeTransitToMode() {
        // The yard is loaded by the constructor's key on every call; the facility's relay to this
        // routing point supplies the carrier mode.
        Yard yard = HibernateApi.getInstance().load(Yard.class, _yardGkey);
        Facility facility = yard.getYrdFacility();
        FacilityRelay relay = facility.findFacilityRelayToPoint(_routingPoint);
        if (relay != null) {
            LocTypeEnum mode = relay.getFcyrelayCarrierModeDefault();
            if (LocTypeEnum.VESSEL.equals(mode)) {
                return MODE_VESSEL;
            }
            if (LocTypeEnum.TRAIN.equals(mode)) {
                return MODE_RAIL;
            }
            if (LocTypeEnum.RAILCAR.equals(mode)) {
                return MODE_RAIL;
            }
            if (LocTypeEnum.TRUCK.equals(mode)) {
                return MODE_TRUCK;
            }
        }
        // Vessel is returned when the facility has no relay to this point, or when the relay's
        // default mode is none of vessel, train, railcar or truck; train and railcar both map to
        // "R".
        return MODE_VESSEL; // Default to vessel.
    }

    public String getRefdataportcodeUnLocCode() {
        return _unloc.getUnlocId();
    }

    public String getRefdataportcodeIsActive() {
        if (_routingPoint == null) {
            return "F";
        }
        return (_routingPoint.getLifeCycleState() == LifeCycleStateEnum.ACTIVE) ? "T" : "F";
    }

    private RoutingPoint _routingPoint;
    private UnLocCode _unloc;
    private Serializable _yardGkey;
}
