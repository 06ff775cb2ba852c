/*
 * Tests that a CHE zone created through the CRUD delegate with only rail track names and no
 * selected block is stored and can be found again for its CHE and yard. The yard key is read
 * inside a yard-1111 session, the create request goes out with that key, and lookup and cleanup
 * each run in their own session.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CheZoneSaTestSuite extends BaseArgoTestCase {

	public CheZoneSaTestSuite(String inS) {
		super(inS);
	}
	

	@SuppressWarnings({"unchecked", "UnnecessaryBoxing"})
	public void doNottestCreateCheZoneWithNoBlock() throws BizViolation {
		String cheName = "NIKI33";
		Long cheId = 11L;

		Serializable[] ufvGkey = new Serializable[1];
		Serializable[] unitGkey = new Serializable[1];

		// A one-element array lets the lambda below store the yard key, since lambdas can only
		// capture effectively final locals.
		final Long[] yardKey = new Long[1];
		try {
			// Get / Set the Yard
			sessionForYard1111().invokeRunnable(() -> yardKey[0] = ContextHelper.getThreadYard().getYrdGkey())
					.throwIfError();

			// Create Che Zone
			PresentationContextUtils.getRequestContext();
			CrudBizDelegate crudDelegate = CrudDelegate.getBizDelegate();

			BizResponse bizResponse = null;

			FieldChanges fieldChanges = new FieldChanges();
			// Both track names are set and the selected block is left out, so preProcessInsert
			// takes the rail branch and resolves the block from track TR1.
			fieldChanges.setFieldChange(ArgoField.CHEZONE_FIRST_TRACK_NAME, "TR1");
			fieldChanges.setFieldChange(ArgoField.CHEZONE_LAST_TRACK_NAME, "TR1");
			fieldChanges.setFieldChange(ArgoField.CHEZONE_ORD_FIRST_ROW, 1);
			fieldChanges.setFieldChange(ArgoField.CHEZONE_ORD_LAST_ROW, 2);
			fieldChanges.setFieldChange(ArgoField.CHEZONE_CHE_ID, cheId);
			fieldChanges.setFieldChange(ArgoField.CHEZONE_CHE_NAME, cheName);
			fieldChanges.setFieldChange(ArgoField.CHEZONE_YARD, yardKey[0]);
			// The insert hook overwrites these ordinals with the looked-up track indexes when TR1
			// is found.
			fieldChanges.setFieldChange(ArgoField.CHEZONE_ORD_FIRST_TRACK, 1);
			fieldChanges.setFieldChange(ArgoField.CHEZONE_ORD_LAST_TRACK, 1);
			fieldChanges.setFieldChange(ArgoField.CHEZONE_PKEY, 1);

			bizResponse = crudDelegate.requestCreate(getTestUserContextAtYrd1111(), "CheZone", null, fieldChanges);

			assertFalse("Request failed: " + bizResponse, bizResponse.hasRequestFailed());
			
			sessionForYard1111().invokeRunnable(() -> {
				List<CheZone> cheZones = findCheZoneForCheAndYard(cheId, yardKey[0]);
				assertNotNull("No CheZone found", cheZones);
				assertFalse("CheZone not found", cheZones.isEmpty());
			}).throwIfError();
			
		} finally {
			// Runs even when an assertion fails, deleting every zone the finder matches so later
			// runs start without leftovers.
			sessionForYard1111().invokeRunnable(() -> {
				List<CheZone> cheZones = findCheZoneForCheAndYard(cheId, yardKey[0]);
				if (cheZones != null) {
					for (CheZone cheZone : cheZones) {
						Roastery.getHibernateApi().delete(cheZone);
					}
				}
			}).throwIfError();
		}
	}

	@Nullable
	private List<CheZone> findCheZoneForCheAndYard(@NotNull Long inCheId, @NotNull Long inYardKey) {
		// Matches only zones whose selected block is "UNKNOWN", so the created zone is found only
		// if TR1's parent bin carries that name.
		DomainQuery cheZoneQuery = QueryUtils.createDomainQuery("CheZone")
				.addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_SEL_BLOCK, "UNKNOWN"))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_CHE_ID, inCheId))
				.addDqPredicate(PredicateFactory.eq(ArgoField.CHEZONE_YARD, inYardKey));
		// Callers check for both null and an empty list.
		List<CheZone> cheZones = (List<CheZone>) HibernateApi.getInstance().findEntitiesByDomainQuery(cheZoneQuery);
		return cheZones;
	}
}
