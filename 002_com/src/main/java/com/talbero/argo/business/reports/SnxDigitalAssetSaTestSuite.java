/*
 * Round-trip tests for SNX export and import of DigitalAsset, run against yard 1111. Each test
 * opens Hibernate, builds or saves an asset, and builds a predicate that can find the asset again.
 * It then hands both to a verify helper from BaseArgoTestCase and closes Hibernate. The first two
 * tests force the GROOVY format, so they exercise the "groovy-code" path. The third saves a ZIP
 * asset to exercise the Base64 "img" path.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;

public class SnxDigitalAssetSaTestSuite extends BaseArgoTestCase {

	public SnxDigitalAssetSaTestSuite(String inS) {
		super(inS);
	}

	public SnxDigitalAssetSaTestSuite() {
		super("SnxDigitalAssetSaTestSuite");
	}

	public static Test suite() {
		return new TestSuite(SnxDigitalAssetSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// Raises the framework log threshold to WARN, so the import and export runs log only
		// warnings and errors.
		LogUtils.setFrameworkLogLevel(Level.WARN);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testSnxDigitalAssetWithMinProperties() {
		// The Hibernate context must be open before RandomEntity builds the entity and before the
		// predicate is built. endHibernate at the end of the test closes it.
		startHibernateAtYard1111();

		// Getting random entity with min properties
		Entity entity = new RandomEntity().getEntityWithMinChanges("DigitalAsset");
		DigitalAsset da = (DigitalAsset) entity;
		// Forced to GROOVY so the importer takes the groovy-code path, which only the GROOVY
		// format follows.
		da.setDaFormat(DigitalAssetTypeEnum.GROOVY);
		assertNotNull(da);

		// Set is pre deployed to false
		da.setDaPreDeployed(false);

		// Matches the reimported asset by id alone.
		PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoAssetsField.DA_ID, da.getDaId()));

		// Testing import
		verifySnxImportWithMinProperties(da, predicate);
		endHibernate();
	}

	public void testSnxDigitalAssetWithAllProperties() {
		startHibernateAtYard1111();

		FieldChanges changes = new FieldChanges();
		// The format is given both in the initial changes and again in moreChanges.
		changes.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY);

		// Getting random entity with all properties
		Entity entity = new RandomEntity(changes, true) {
			@Override
			protected void moreChanges(FieldChanges inOutChanges) {
				// The override sets the format and the pre-deployed flag on the changes passed to
				// it.
				inOutChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY);
				inOutChanges.setFieldChange(ArgoAssetsField.DA_PRE_DEPLOYED, Boolean.FALSE);

			}
		}.getEntityWithMaxChanges("DigitalAsset");
		DigitalAsset da = (DigitalAsset) entity;
		assertNotNull(da);

		// The extra GROOVY condition means the reimported asset is found only if the import kept
		// its format.
		PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoAssetsField.DA_ID, da.getDaId()))
				.add(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY));

		// Testing import
		verifySnxImportWithAllProperties(da, predicate);
		endHibernate();
	}

	public void testSnxDigitalAssetOfZipFormat() {
		startHibernateAtYard1111();

		// A ZIP asset is exported with its bytes under "img", so the import must read them from there.
		DigitalAsset da = DigitalAsset.createDigitalAsset(DigitalAssetTypeEnum.ZIP, "SNXZIP" + System.currentTimeMillis(),
				"zip asset", new byte[]{80, 75, 3, 4});
		HibernateApi.getInstance().save(da);

		PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoAssetsField.DA_ID, da.getDaId()));
		// The ZIP asset is exported under "img". The importer's non-Groovy path then looks it up
		// with findImageAsset by the same id.
		verifySnxImport(da, predicate, false, null);
		endHibernate();
	}
}
