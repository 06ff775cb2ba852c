/*
 * Finds yards whose XPS import state is READY and whose facility's non-operational flag is false
 * or null, optionally limited to one scope level and gkey, and turns them into scope data. Both
 * public methods share the private query builder: findActiveYardScope builds four-level
 * ScopeCoordinates (operator, complex, facility, yard) for the lowest-id match only, while
 * getReadyOperationalYardScopes returns the path name of every match. An unrecognised scope level
 * makes the builder log and return null, which both public methods turn into an empty list.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.XpsImportStateEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.optimization.business.YardScopeFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class YardScopeFinderImpl implements YardScopeFinder {

	@Override
	public List<ScopeCoordinates> findActiveYardScope(int inScopeLevel, Serializable inScopeGkey) {
		List<Yard> yards = getReadyOperationalYards(inScopeLevel, inScopeGkey);

		// A null list only comes from an unrecognised scope level, so it is handled the same as
		// finding no yards.
		if (yards != null && !yards.isEmpty()) {
			// only the first yard (ordered by id) is returned
			Yard yard = yards.get(0);
			// Walks up the ownership chain yard to facility to complex to operator so that every
			// level's gkey and id can be filled in.
			Facility fcy = yard.getYrdFacility();
			Complex cpx = fcy.getFcyComplex();
			Operator opr = cpx.getCpxOperator();

			//construct scope coordinates.
			ScopeCoordinates coordinates = new ScopeCoordinates(new Long[]{opr.getOprGkey(), cpx.getCpxGkey(),
				fcy.getFcyGkey(), yard.getYrdGkey()});
			// Business ids follow the same operator, complex, facility, yard order as the gkey
			// array above.
			coordinates.setBusinessCoords(new String[]{opr.getOprId(), cpx.getCpxId(), fcy.getFcyId(), yard.getYrdId()});

			// The result holds at most one entry, even when several yards match.
			List<ScopeCoordinates> list = new ArrayList<ScopeCoordinates>();
			list.add(coordinates);
			return list;
		} else {
			// Collections.emptyList() is immutable, so callers cannot add to the result.
			return Collections.emptyList();
		}
	}

	/**
	 * Returns ready yards of operational facilities, ordered by yard id, or null when the scope
	 * level is not one of the five known levels.
	 */
	private List<Yard> getReadyOperationalYards(int inScopeLevel, Serializable inScopeGkey) {
		MetafieldId cpxOpr    = ArgoField.CPX_OPERATOR;
		MetafieldId fcyCpx    = ArgoField.FCY_COMPLEX;
		MetafieldId yrdFcy    = ArgoField.YRD_FACILITY;
		// Compound paths let a yard be filtered by its complex (yard to facility to complex) and
		// by its operator (that path plus complex to operator).
		MetafieldId yrdCpx    = MetafieldIdFactory.getCompoundMetafieldId(yrdFcy, fcyCpx);
		MetafieldId yrdOpr    = MetafieldIdFactory.getCompoundMetafieldId(yrdCpx, cpxOpr);

		MetafieldId scopeLevelMetafield;
		// The scope level picks which gkey the yard is compared against. Level 4 compares the
		// yard's own gkey and level 3 the yard's facility gkey.
		if (ScopeCoordinates.SCOPE_LEVEL_4.intValue() == inScopeLevel) {
			scopeLevelMetafield = ArgoField.YRD_GKEY;
		} else if (ScopeCoordinates.SCOPE_LEVEL_3.intValue() == inScopeLevel) {
			scopeLevelMetafield = yrdFcy;
		} else if (ScopeCoordinates.SCOPE_LEVEL_2.intValue() == inScopeLevel) {
			// Level 2 compares the complex gkey reached through the yard's facility.
			scopeLevelMetafield = yrdCpx;
		} else if (ScopeCoordinates.SCOPE_LEVEL_1.intValue() == inScopeLevel) {
			// Level 1 compares the operator gkey reached through facility and complex.
			scopeLevelMetafield = yrdOpr;
		} else if (ScopeCoordinates.GLOBAL_LEVEL.intValue() == inScopeLevel) {
			// At global level no scope predicate is added, so yards in every scope are candidates.
			scopeLevelMetafield = null;
		} else {
			LOGGER.error(String.format("Unexpected scope level %d",inScopeLevel));
			// A null return, rather than an empty list, tells callers the level was invalid.
			return null;
		}

		//search for a yard that is ready and belongs to a facility that is operational.
		MetafieldId fcyIsNonOperationalId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.YRD_FACILITY,ArgoField.FCY_IS_NON_OPERATIONAL);
		DomainQuery dq = QueryUtils.createDomainQuery("Yard");
		// Skipped at global level, where scopeLevelMetafield is null.
		if (scopeLevelMetafield != null)
			dq.addDqPredicate(PredicateFactory.eq(scopeLevelMetafield, inScopeGkey));
		// A facility whose flag was never set (null) counts as operational, as does one explicitly
		// set to false.
		Junction facilityIsNonoperationalDisjunction = PredicateFactory.disjunction()
				.add(PredicateFactory.eq(fcyIsNonOperationalId, Boolean.FALSE))
				.add(PredicateFactory.isNull(fcyIsNonOperationalId));
		// The ascending YRD_ID ordering is what makes yards.get(0) in findActiveYardScope the
		// lowest id; the path-name field is added so getPathName can be read for each result.
		dq.addDqPredicate(facilityIsNonoperationalDisjunction)
			.addDqPredicate(PredicateFactory.eq(ArgoField.YRD_XPS_IMPORT_STATE, XpsImportStateEnum.READY))
			.addDqField(ArgoBizMetafield.YRD_PATH_NAME)
			.addDqOrdering(Ordering.asc(ArgoField.YRD_ID));
		return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}

	@Override
	public List<String> getReadyOperationalYardScopes(int inScopeLevel, Serializable inScopeGkey){
		List<Yard> yards = getReadyOperationalYards(inScopeLevel, inScopeGkey);
		if (yards != null && !yards.isEmpty()) {
			List<String> scopeNames = new ArrayList<String>(yards.size());
			for(Yard yard : yards){
				scopeNames.add(yard.getPathName());
			}
			return scopeNames;
		}else {
			return Collections.emptyList();
		}		
	}

	private static final Logger LOGGER = Logger.getLogger(YardScopeFinderImpl.class);
}
