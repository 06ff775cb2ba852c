package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ReferenceDataManager;
import com.talbero.argo.business.atoms.EquipMaterialEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.time.CodeTimer;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;

public class ReferenceDataManagerPea extends BaseSessionPea implements ReferenceDataManager {

	public void updateEqWeights(Equipment inEq, Double inEqTareWeightKg, Double inEqSafeWeightKg) {
		inEq.setEqTareWeightKg(inEqTareWeightKg);
		inEq.setEqSafeWeightKg(inEqSafeWeightKg);
	}

	public void updateEqMaterial(Equipment inEq, Boolean inEqIsInsulated, EquipMaterialEnum inEqMaterial) {
		inEq.setEqIsInsulated(inEqIsInsulated);
		inEq.setEqMaterial(inEqMaterial);
	}

	/**
	 *  Creates the archetype equipment types and marks each as its own archetype.
	 *
	 * @param inUc user context to run the transaction with
	 */
	private void makeEquipArchetypes(UserContext inUc) {
		final String[] archetypes = {
				"2000", "2060", "2070", "2200", "2230", "2250", "2260", "2270", "2500", "2550",
				"4000", "4050", "4060", "4200", "4230", "4250", "4260", "4270", "4500", "4530",
				"L500", "M500",
		};

		PersistenceTemplate pt = new PersistenceTemplate(inUc);
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				for (int i = 0; i < archetypes.length; i++) {
					String archetype = archetypes[i];
					// Existing types are reused and only missing ones are created, so repeated
					// runs keep one type per code.
					EquipType existing = EquipType.findEquipType(archetype);
					if (existing == null) {
						existing = EquipType.createOrUpdateIsoCntrType(archetype);
					}
					existing.setFieldValue(ArgoRefField.EQTYP_IS_ARCHETYPE, Boolean.TRUE);
					// Each archetype refers to itself as its archetype.
					existing.setFieldValue(ArgoRefField.EQTYP_ARCHETYPE, existing);
				}

			}
		});
	}


	/**
	 *  Creates or updates equipment types for generated ISO codes, after creating the archetypes.
	 * The first two characters of an ISO code identify the length and height, the last two the type.
	 *
	 * @param inUserContext user context to run with; if null, the global system user context is used
	 * @param inMaxToGenerate maximum amount of codes to generate; 0 means all
	 * @param inJobExecutionContext a quartz JEC used to report progress, or null
	 */
	public synchronized void generateEquipTypes(UserContext inUserContext, int inMaxToGenerate, JobExecutionContext inJobExecutionContext) {
		// These arrays run in parallel: lengths[i] is the length for lengthCodes[i], so both must
		// keep the same size and order.
		char[] lengthCodes = {'2', '4', '9', 'L', 'M'};
		int[] lengths = {20, 40, 45, 45, 48};
		char[] heightCodes = {'0', '1', '2', '3', '4', '5', '6', '7', '8'};
		// These run in parallel with heightCodes in the same way.
		int[] heights = {80, 80, 86, 86, 90, 96, 40, 40, 86};

		char[] type1Codes = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'G', 'V', 'B', 'S', 'R', 'H', 'U', 'P', 'T', 'A'};
		char[] type2Codes = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

		StringBuffer iso = new StringBuffer();


		long isoCount = 0;
		CodeTimer timer = new CodeTimer(LOGGER);
		boolean keepGoing = true;
		// Without a user context, the global-scope system user context is used.
		UserContext uc = (inUserContext != null) ? inUserContext : ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);
		PersistenceTemplate pt = new PersistenceTemplate(uc);
		SaveEquipTypeCallback saveEquipTypeCallback = new SaveEquipTypeCallback();

		// The archetypes are created first, in their own transaction, before any generated codes.
		makeEquipArchetypes(uc);

		for (int i = 0; i < lengthCodes.length && keepGoing; i++) {
			char lengthCode = lengthCodes[i];
			int length = lengths[i];

			iso.setLength(0);
			iso.append(lengthCode);

			for (int j = 0; j < heightCodes.length && keepGoing; j++) {
				char heightCode = heightCodes[j];
				int height = heights[j];

				// Only some length and height pairs are generated. Length 20 keeps the height
				// codes 0,1,2,3,6,7,8, length 40 keeps 2,3,5,8, and lengths 45 and 48 keep only 5.
				// Height 90 is always skipped.
				if ((length < 40 && height > 86) || (length >= 40 && height < 86) || (length > 40 && height < 96) || (height == 90)) {
					continue;
				}

				// The buffer is cut back to the length character and the height is appended.
				// Cutting it to 2 and 3 below replaces the type characters the same way on each
				// pass.
				iso.setLength(1);
				iso.append(heightCode);
				// OK, we have Length and Height now. Make a too big loop for all of the rest.

				LOGGER.info("generateEquipTypes: now doing " + iso + "xx");
				for (int k = 0; k < type1Codes.length && keepGoing; k++) {
					boolean generate = true;

					// Some type codes are only generated for certain lengths
					switch (type1Codes[k]) {
						case '0':
							//fall through
						case '1':
							//fall through
						case 'G':
							//fall through
						case 'S':
							//fall through
						case 'V':
							break;

						case '2':
							//fall through
						case '8':
							//fall through
						case 'B':
							if (length > 40) {
								generate = false;
							}
							break;

						case '3':
							//fall through
						case 'R':
							if (length != 40) {
								generate = false;
							}
							break;

						case '4':
							//fall through
						case 'H':
							if (length != 20) {
								generate = false;
							}
							break;

						case '5':
							//fall through
						case 'U':
							if (length > 40) {
								generate = false;
							}
							break;

						case '6':
							//fall through
						case 'P':
							if (length > 40) {
								generate = false;
							}
							break;

						case '7':
							//fall through
						case 'T':
							if (length > 40) {
								generate = false;
							}
							break;

						case '9':
							//fall through
						case 'A':
							//fall through
						default :
							generate = false;
							break;
					}

					if (generate) {
						iso.setLength(2);
						iso.append(type1Codes[k]);


						for (int l = 0; l < type2Codes.length; l++) {
							iso.setLength(3);
							iso.append(type2Codes[l]);
							saveEquipTypeCallback.setIsoCode(iso.toString());
							// Each code is saved in its own transaction through the shared
							// callback, which takes the code set just before the invoke.
							pt.invoke(saveEquipTypeCallback);
							isoCount++;

							// A limit of zero or less never stops the run.
							if (inMaxToGenerate > 0 && isoCount >= inMaxToGenerate) {
								keepGoing = false;
								break;
							}


							if (inJobExecutionContext != null) {
								// The cast applies to isoCount before the division, so 400 codes
								// report 20. A full run saves 1910 codes, so the last value
								// reported is 95.
								int progressPercent = (int) isoCount / 20;
								QuartzHelper.updateProgress(inJobExecutionContext, progressPercent);
							}


						}
					}
				}
			}
		}
		timer.report("generate " + isoCount + " equipment types.");
	}


	/**
	 *  Clears a cross reference.
	 */
	public void clearCvReferenceFromItinerary(CarrierItinerary inCi) {
		inCi.setItinOwnerCv(null);
	}


	/**
	 * Helper callback to create an equiptype.
	 */
	private class SaveEquipTypeCallback extends CarinaPersistenceCallback {
		private String _isoCode;

		public void setIsoCode(String inIsoCode) {
			_isoCode = inIsoCode;
		}

		protected void doInTransaction() {
			EquipType.createOrUpdateIsoCntrType(_isoCode);
		}
	}


	private static final Logger LOGGER = Logger.getLogger(ReferenceDataManagerPea.class);

}
