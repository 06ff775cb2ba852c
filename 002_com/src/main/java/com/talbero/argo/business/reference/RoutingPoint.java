/*
 * Finds, creates and imports routing points and resolves them from the codes other parties use,
 * working through the shared HibernateApi instance and UnLocCode for UN locations. Lookups by id
 * expect a single match, while lookups by SPLC, schedule D or K code or UN location take the first
 * primary key the query returns. importSparcsPortCode resolves or creates the UN location first,
 * then the actual port of discharge, and then finds or creates the point and overwrites its
 * location, actual port of discharge and terminal. validateChanges adds numeric checks on the
 * schedule codes to the inherited validation chain.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.PointTransitToModeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

/**
 * A routing point: a port or terminal that units are routed to or from.
 */
public class RoutingPoint extends RoutingPointHbr implements IObsoleteable {

    /**
     * The encodings a point can be looked up by besides its id.
     */
    public static final String ENCODING_SPLC_CODE = "SPLC";
    /**
     * The encoding names are compared case-sensitively with equals in
     * resolveRoutingPointFromEncoding.
     */
    public static final String ENCODING_SCHEDULE_D_CODE = "SCHEDULE_D";
    public static final String ENCODING_SCHEDULE_K_CODE = "SCHEDULE_K";
    public static final String ENCODING_UNLOC = "UNLOC";

    /**
     * A new point starts active and is not a placeholder.
     */
    public RoutingPoint() {
        setPointLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setPointIsPlaceholderPoint(Boolean.FALSE);
    }

    public static RoutingPoint hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(RoutingPoint.class, inPrimaryKey);
    }

    public static RoutingPoint findRoutingPoint(String inPointId) {
        DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.POINT_ID, inPointId));
        // The unique-result lookup expects at most one point per id.
        return (RoutingPoint) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The point with the id as a proxy (only its key is queried), or null.
     */
    public static RoutingPoint findRoutingPointProxy(String inPointId) {
        DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.POINT_ID, inPointId));
        // Only the keys are queried; with several matches the first key is used and the rest are
        // ignored.
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        return keys == null || keys.length == 0 ? null : HibernateApi.getInstance().load(RoutingPoint.class, keys[0]);
    }

    /**
     * Finds the point, or creates it at the UN location with the given id (created too when
     * needed).
     */
    public static RoutingPoint findOrCreateRoutingPoint(String inPointId, String inUnLocId) {
        // A point that already exists is returned unchanged, and inUnLocId is then not used.
        RoutingPoint point = findRoutingPoint(inPointId);
        if (point == null) {
            // The UN location is found or created before the point, and the actual port of
            // discharge stays null.
            point = createRoutingPoint(inPointId, UnLocCode.findOrCreateUnLocCode(inUnLocId), null);
        }
        return point;
    }

    /**
     * The point is saved before it is returned, and its terminal and codes stay unset.
     */
    public static RoutingPoint createRoutingPoint(String inPointId, UnLocCode inUnLoc, RoutingPoint inActualPod) {
        RoutingPoint point = new RoutingPoint();
        point.setPointId(inPointId);
        point.setPointUnLoc(inUnLoc);
        point.setPointActualPOD(inActualPod);
        HibernateApi.getInstance().save(point);
        return point;
    }

    /**
     * Creates or updates a point from a port code of a legacy reference file: its id, terminal
     * name, actual port of discharge (a point id), transit mode and UN location.
     */
    public static RoutingPoint importSparcsPortCode(String inPointId, String inTerminalName, String inActualPod, String inMode,
                                                    String inUnLocId) {
        // The UN location comes from inUnLocId when it is non-empty, and otherwise from the point
        // id used as a place code.
        UnLocCode unLoc;
        if (inUnLocId != null && inUnLocId.length() > 0) {
            unLoc = UnLocCode.findUnLocCode(inUnLocId);
            if (unLoc == null) {
                // The mode is used only when a UN location has to be created, and a null or
                // unmatched mode becomes UNKNOWN; an existing UN location keeps its own mode.
                PointTransitToModeEnum mode = inMode == null ? null : PointTransitToModeEnum.getEnum(inMode);
                unLoc = UnLocCode.createUnLocCode(inUnLocId, mode == null ? PointTransitToModeEnum.UNKNOWN : mode);
            }
        } else {
            unLoc = UnLocCode.findOrCreateUnLocCodeByPlaceCode(inPointId);
        }
        RoutingPoint actualPod = null;
        // A port of discharge equal to the point's own id is skipped, so a point never refers to
        // itself here. An id with no matching point leaves actualPod null.
        if (inActualPod != null && inActualPod.length() > 0 && !inActualPod.equals(inPointId)) {
            actualPod = findRoutingPoint(inActualPod);
        }
        RoutingPoint point = findRoutingPoint(inPointId);
        if (point == null) {
            point = createRoutingPoint(inPointId, unLoc, actualPod);
        } else {
            // On an existing point both fields are overwritten, so an empty inActualPod clears any
            // earlier port of discharge.
            point.setPointUnLoc(unLoc);
            point.setPointActualPOD(actualPod);
        }
        // Set after createRoutingPoint has saved the point, so a new point gets its terminal on
        // the saved instance.
        point.setPointTerminal(inTerminalName);
        return point;
    }

    /**
     * Finds a point by one of its codes: the SPLC code, schedule D or K code or UN location id;
     * any other encoding is taken as the point id.
     */
    public static RoutingPoint resolveRoutingPointFromEncoding(String inEncoding, String inCode) {
        // A null or unrecognised encoding falls through to the id lookup at the end of the chain.
        MetafieldId field;
        if (ENCODING_SPLC_CODE.equals(inEncoding)) {
            field = ArgoRefField.POINT_SPLC_CODE;
        } else if (ENCODING_SCHEDULE_D_CODE.equals(inEncoding)) {
            field = ArgoRefField.POINT_SCHEDULE_D_CODE;
        } else if (ENCODING_SCHEDULE_K_CODE.equals(inEncoding)) {
            field = ArgoRefField.POINT_SCHEDULE_K_CODE;
        } else if (ENCODING_UNLOC.equals(inEncoding)) {
            // An unknown UN location id gives null without querying the points.
            UnLocCode unLoc = UnLocCode.findUnLocCode(inCode);
            if (unLoc == null) {
                return null;
            }
            DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint")
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.POINT_UN_LOC, unLoc.getUnlocGkey()));
            return firstPoint(dq);
        } else {
            return findRoutingPoint(inCode);
        }
        DomainQuery dq = QueryUtils.createDomainQuery("RoutingPoint")
                .addDqPredicate(PredicateFactory.eq(field, inCode));
        // Codes are not unique, so a code held by several points yields whichever key the query
        // returns first.
        return firstPoint(dq);
    }

    private static RoutingPoint firstPoint(DomainQuery inDq) {
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(inDq);
        // Loads the first key with hydrate, or returns null when nothing matched.
        return keys == null || keys.length == 0 ? null : hydrate(keys[0]);
    }

    public void updatePointSplcCode(String inSplcCode) {
        setPointSplcCode(inSplcCode);
    }

    /**
     * The id of the point's UN location.
     */
    public String getPointUnlocId() {
        // Null when the point has no UN location.
        return getPointUnLoc() == null ? null : getPointUnLoc().getUnlocId();
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getPointLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setPointLifeCycleState(inLifeCycleState);
    }

    /**
     * The id field serves as the natural key of a point.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.POINT_ID;
    }

    /**
     * The schedule D and K codes are numbers (customs codes of US and foreign ports).
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        // The inherited result starts the chain, and each numeric check appends to it in turn.
        BizViolation bv = super.validateChanges(inChanges);
        bv = validateNumericCode(bv, inChanges, ArgoRefField.POINT_SCHEDULE_D_CODE);
        bv = validateNumericCode(bv, inChanges, ArgoRefField.POINT_SCHEDULE_K_CODE);
        return bv;
    }

    private static BizViolation validateNumericCode(BizViolation inChain, FieldChanges inChanges, MetafieldId inField) {
        // A field that is not among the changes leaves the chain as it is.
        if (inChanges == null || !inChanges.hasFieldChange(inField)) {
            return inChain;
        }
        // A non-null new value is turned into its string before the check.
        Object code = inChanges.getFieldChange(inField).getNewValue();
        try {
            // A value that safeGetLong rejects throws a BizViolation that names the field by its
            // id.
            ArgoUtils.safeGetLong(code == null ? null : code.toString(), inField.getFieldId());
        } catch (BizViolation bv) {
            // The new violation is linked onto the chain so that earlier violations are kept.
            return bv.appendToChain(inChain);
        }
        return inChain;
    }

    /**
     * Shows only the id, as in RoutingPoint[X].
     */
    public String toString() {
        return "RoutingPoint[" + getPointId() + "]";
    }
}
