/*
 * Stores and applies a rule for one line and routing point pair that limits which equipment ids
 * may be used. A rule is looked up by the gkeys of its line and routing point, and created when
 * none exists. validateEqId reads the stored range set back and, depending on the range-used flag,
 * requires the id to fall inside or outside it. validateChanges checks the required fields and
 * that the pair is unique.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.SerialRangeSet;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.Nullable;

public class LinePortRule extends LinePortRuleHbr {


    /**
     * The ranges are stored as the text from serialize(), and validateEqId rebuilds a
     * SerialRangeSet from that text. The flag passed in replaces the TRUE default set by this().
     */
    public LinePortRule(ScopedBizUnit inLine, RoutingPoint inPoint, SerialRangeSet inRanges, Boolean inIsRangeUsed) {
        this();
        setPodruleLine(inLine);
        setPodruleRoutingPoint(inPoint);
        setPodruleSerialRanges(inRanges.serialize());
        setPodruleIsRangeUsed(inIsRangeUsed);
    }

    /**
     * New rules default to inclusion mode, where ids must lie inside the ranges.
     */
    public LinePortRule() {
        setPodruleIsRangeUsed(Boolean.TRUE);
    }

    public static LinePortRule findLinePortRule(ScopedBizUnit inLine, RoutingPoint inPoint) {
        // Matches on both gkeys, so a rule is keyed by its line and routing point pair.
        // findOrCreateLinePortRule and validateEqId treat a null result as no rule.
        DomainQuery dq = QueryUtils.createDomainQuery("LinePortRule").
                addDqPredicate(PredicateFactory.eq(ArgoField.PODRULE_LINE, inLine.getBzuGkey())).
                addDqPredicate(PredicateFactory.eq(ArgoField.PODRULE_ROUTING_POINT, inPoint.getPointGkey()));

        return (LinePortRule) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static LinePortRule createLinePortRule(ScopedBizUnit inLine, RoutingPoint inPoint, SerialRangeSet inRanges, Boolean inIsRangeUsed) {
        LinePortRule podrule = new LinePortRule(inLine, inPoint, inRanges, inIsRangeUsed);
        HibernateApi.getInstance().saveOrUpdate(podrule);
        return podrule;
    }

    /**
     * When a rule already exists it is returned as stored, and inRanges and inIsRangeUsed are not
     * applied to it.
     */
    public static LinePortRule findOrCreateLinePortRule(ScopedBizUnit inLine, RoutingPoint inPoint, SerialRangeSet inRanges, Boolean inIsRangeUsed) {
        LinePortRule podrule = findLinePortRule(inLine, inPoint);
        if (podrule == null) {
            podrule = createLinePortRule(inLine, inPoint, inRanges, inIsRangeUsed);
        }
        return podrule;
    }

    /**
     * With no rule for the pair, any id passes. With the flag TRUE the id must be in the set, or
     * PODRULE_NOT_IN_RANGE is raised. With FALSE the set lists excluded ids, and an id inside it
     * raises PODRULE_IN_RANGE. Each violation carries the id, the line id and the point id as
     * message arguments.
     */
    public static void validateEqId(ScopedBizUnit inLine, RoutingPoint inPod, String inEqId) throws BizViolation {
        LinePortRule podrule = findLinePortRule(inLine, inPod);
        if (podrule != null) {
            SerialRangeSet range = new SerialRangeSet(podrule.getPodruleSerialRanges());
            if (podrule.getPodruleIsRangeUsed()) {
                if (!range.isEqIdWithinRangeSet(inEqId)) {
                    throw BizViolation.create(ArgoPropertyKeys.PODRULE_NOT_IN_RANGE, null, inEqId, inLine.getBzuId(), inPod.getPointId());
                }
            } else {
                if (range.isEqIdWithinRangeSet(inEqId)) {
                    throw BizViolation.create(ArgoPropertyKeys.PODRULE_IN_RANGE, null, inEqId, inLine.getBzuId(), inPod.getPointId());
                }
            }
        }
    }

    @Override
    @Nullable
    public BizViolation validateChanges(FieldChanges inChanges) {

        // Each failed check wraps the previous violation, so all failures are reported together. A
        // null result means the changes are valid.
        BizViolation bvChain = null;

        MetafieldIdList ids = new MetafieldIdList();
        ids.add(ArgoField.PODRULE_LINE);
        ids.add(ArgoField.PODRULE_ROUTING_POINT);

        if (this.getPodruleLine() == null) {
            bvChain = BizViolation.create(ArgoPropertyKeys.PODRULE_LINE_REQUIRED, bvChain);
        }
        if (this.getPodruleRoutingPoint() == null) {
            bvChain = BizViolation.create(ArgoPropertyKeys.PODRULE_POD_REQUIRED, bvChain);
        }
        // An empty string counts as missing, the same as null.
        if (getPodruleSerialRanges() == null || this.getPodruleSerialRanges().length() == 0) {
            bvChain = BizViolation.create(ArgoPropertyKeys.PODRULE_RANGE_REQUIRED, bvChain);
        }

        // Uniqueness is judged over the line and routing point fields together, the same pair that
        // findLinePortRule looks up.
        if (!isUniqueInClass(ids)) {
            bvChain = BizViolation.create(ArgoPropertyKeys.PODRULE_NOT_UNIQUE, bvChain, this.getPodruleLine().getBzuId(), this.getPodruleRoutingPoint().getPointId());
        }
        return bvChain;
    }

    @Override
    public String toString() {
        return "Line Port Restriction:"
                + this.getPodruleLine().getBzuId() + " "
                + this.getPodruleRoutingPoint().getPointId() + " "
                + this.getPodruleIsRangeUsed();
    }
}
