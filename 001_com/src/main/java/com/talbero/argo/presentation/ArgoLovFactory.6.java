package com.talbero.argo.presentation;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.ObsoleteFilteredDomainQueryLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

public class ArgoLovFactory implements LovFactory {

	private static Lov fetchActiveTrainVisitsForServiceOrder(@NotNull LovKey inLovKey) {
		// Visits in any of these four phases are excluded, so only train visits in the remaining
		// phases reach the list.
		final CarrierVisitPhaseEnum[] DISALLOWED_PHASES = {CarrierVisitPhaseEnum.DEPARTED,CarrierVisitPhaseEnum.CANCELED,
				CarrierVisitPhaseEnum.CLOSED, CarrierVisitPhaseEnum.ARCHIVED};
		// The two added fields supply the two labels of the LABEL1_PAREN_LABEL2 style.
		DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit").addDqPredicate(PredicateFactory.in(ArgoField.CV_CARRIER_MODE, new LocTypeEnum[] {LocTypeEnum.TRAIN}))
				.addDqPredicate(PredicateFactoryBase.not(PredicateFactory.in(ArgoField.CV_VISIT_PHASE, DISALLOWED_PHASES)))
				.addDqField(ArgoField.CV_ID).addDqField(ArgoField.CV_CARRIER_MODE);
		// The filter comes from the LOV key, so the same query can be narrowed differently per
		// key.
		return new ObsoleteFilteredDomainQueryLov(dq, Style.LABEL1_PAREN_LABEL2, inLovKey.getFilter());

	}

	/**
	 * For large Unloc lov, we do not need cache of complete text search,
	 * so caching is turned off.
	 */
	private static class UnlocCodeLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {
		UnlocCodeLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
			super(inDomainQuery, inLovStyle, inFilter);
			setCached(false);
		}
	}

	/**
	 * Unlike UnlocCodeLov, this large list leaves caching at its default.
	 */
	private static class LargeObsoleteFilteredLov extends ObsoleteFilteredDomainQueryLov implements ILargeLov {
		LargeObsoleteFilteredLov(DomainQuery inDomainQuery, Style inLovStyle, IQueryFilter inFilter) {
			super(inDomainQuery, inLovStyle, inFilter);
		}
	}

	/*
	 * When the unique flag is set, each value is replaced by one whose key and label
	 * are both the original label.
	 */
	private class ArgoDomainQueryLov extends DomainQueryLov {

		private boolean _unique;
		private Collection _newLovs = new ArrayList();

		ArgoDomainQueryLov(DomainQuery inDq, Style inStyle, boolean inUnique) {
			super(inDq, inStyle);
			_unique = inUnique;
		}

		@Override
		public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria) {
			Collection lovs = super.getCollection(inRequestContext, inSearchCriteria);
			// A null or empty result is returned as it is, even when the unique flag is set.
			if (_unique && !(lovs == null || lovs.isEmpty())) {
				Iterator itr = lovs.iterator();
				while (itr.hasNext()) {
					LovValue lov = (LovValue) itr.next();
					String label = lov.getLabel(inRequestContext);
					// The key becomes the label resolved for this request, so keys follow the
					// labels and no longer carry the original key.
					LovValue newLov = new LocalizedLovValue(label, label);
					_newLovs.add(newLov);
				}
				return _newLovs;
			}
			return lovs;
		}
	}

}
