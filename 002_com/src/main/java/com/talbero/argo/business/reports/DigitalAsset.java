package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.event.groovy.GroovyClassCache;
import com.talbero.argo.business.job.GroovyJobDefinition;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;
import org.jetbrains.annotations.Nullable;

/**
 * Persistent asset stored by id, format and owning operator; applyFieldChanges decides the format
 * from which fields are being changed.
 */
public class DigitalAsset extends DigitalAssetHbr implements FieldHandled {

	private transient FieldHandler _fieldHandler;

	public DigitalAsset() {
		// New assets start as not pre-deployed, so the deletion check sees FALSE rather than null
		// for them.
		setDaPreDeployed(Boolean.FALSE);
	}

	/**
	 * create a digital asset object.
	 *
	 * @param inAssetType
	 * @param inInId
	 * @param inShortDescription
	 * @param inByteArray
	 * @return
	 */
	public static DigitalAsset createDigitalAsset(final DigitalAssetTypeEnum inAssetType,
	                                              final String inInId,
	                                              final String inShortDescription,
	                                              final byte[] inByteArray) {
		DigitalAsset digitalAsset = new DigitalAsset();
		digitalAsset.setDaFormat(inAssetType);
		digitalAsset.setDaId(inInId);
		digitalAsset.setDaShortDescription(inShortDescription);
		digitalAsset.setDaByteArray(inByteArray);
		// The owner is the thread operator at creation time; the asset is not saved here.
		digitalAsset.setDaOperator(ContextHelper.getThreadOperator());
		return digitalAsset;
	}

	/**
	 * Finds imagebytes in DA table by id
	 *
	 * @param inImageId
	 * @return
	 */
	public static byte[] findImage(String inImageId) {
		DigitalAsset asset = findImageAsset(inImageId);
		if (asset == null) {
			return null;
		}
		return asset.getDaByteArray();
	}

	/**
	 * Finds and returns the Description and Imagebytes for an asset id
	 *
	 * @param inImageId
	 * @return
	 */
	public static Tuple<String, byte[]> findImageWithDescription(String inImageId) {
		DigitalAsset asset = findImageAsset(inImageId);
		if (asset == null) {
			return null;
		}
		// A missing description becomes an empty string, but the byte array is passed on as stored
		// and may be null.
		return Tuple.create(StringUtils.defaultString(asset.getDaShortDescription()), asset.getDaByteArray());
	}

	public static DigitalAsset findImageAsset(String inImageId) {
		DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_ID, inImageId));
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE));
		// Use the scoping context?  This is a global asset.  We want to scope this upward one to our parent operator only.
		return (DigitalAsset) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	public static String findGroovyClassCode(String inClassId) {
		DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_ID, inClassId));
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY));
		// Use the scoping context?  This is a global asset.  We want to scope this upward one to our parent operator only.
		DigitalAsset da = (DigitalAsset) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
		if (da == null) {
			return null;
		} else {
			return da.getDaGroovyCode();
		}
	}

	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		// Any violation from the superclass is kept and chained into the uniqueness violation.
		BizViolation bv = super.validateChanges(inChanges);
		DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset")
				.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_ID, getDaId()))
				.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, getDaFormat()))
				.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_OPERATOR, getDaOperator().getOprGkey()));
		// Scoping is off so that rows the current scope would hide still count as duplicates of
		// the same id, format and operator.
		dq.setScopingEnabled(false);
		Serializable[] keys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
		// A violation is raised only when the first matching key belongs to a different row; an
		// asset matching only itself passes.
		if (keys.length > 0 && !keys[0].equals(getPrimaryKey())) {
			bv = BizViolation.create(ArgoPropertyKeys.DIGITAL_ASSET_UNIQUE_ID_ERROR, bv, null);
		}
		return bv;
	}

	/**
	 * Gets groovy code.
	 *
	 * @return the da groovy code.
	 */
	public String getDaGroovyCode() {
		// Decodes with the platform default charset, the same one applyFieldChanges uses to encode
		// the code.
		return new String(this.getDaByteArray());
	}

	@Override
	public void applyFieldChanges(FieldChanges inFieldChanges) {
		// The operator is always set to the thread operator.
		// If groovy code is given, it is compiled to derive the class ID, stored as the byte array, and the format is set to GROOVY.
		// If the embedded app upload path is given, it is removed and the format is set to ZIP.
		// Otherwise, for an asset without a format yet, the ID is upper-cased and the format is set to IMAGE.

		FieldChanges mungedChanges = new FieldChanges(inFieldChanges);
		// The operator is forced before any branch runs, so a caller cannot assign the asset to
		// another operator.
		mungedChanges.setFieldChange(ArgoAssetsField.DA_OPERATOR, ContextHelper.getThreadOperatorKey());

		if (mungedChanges.hasFieldChange(ArgoBizMetafield.DA_GROOVY_CODE)) {
			// Parse the incoming code to get the class name.
			String code = (String) mungedChanges.getFieldChange(ArgoBizMetafield.DA_GROOVY_CODE).getNewValue();
			Class groovyClass = new GroovyClassCache().parseGroovy(code);
			// The id always follows the parsed class, e.g. code declaring class MyPlugin is stored
			// under id "MyPlugin", whatever id the caller sent.
			String className = groovyClass.getSimpleName();
			mungedChanges.setFieldChange(ArgoAssetsField.DA_ID, className);
			mungedChanges.setFieldChange(ArgoAssetsField.DA_BYTE_ARRAY, code.getBytes());
			// The code goes on as the byte array, so the metafield change is dropped before super
			// applies the changes.
			mungedChanges.removeFieldChange(ArgoBizMetafield.DA_GROOVY_CODE);
			mungedChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY);
		} else if (mungedChanges.hasFieldChange(ArgoBizMetafield.EMBED_APP_UPLOAD_PATH)) {
			mungedChanges.removeFieldChange(ArgoBizMetafield.EMBED_APP_UPLOAD_PATH);
			mungedChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.ZIP);
		} else {
			// New image assets get an upper-case DA_ID
			if (this.getDaFormat() == null) {
				if (mungedChanges.hasFieldChange(ArgoAssetsField.DA_ID)) {
					String daid = (String) mungedChanges.getFieldChange(ArgoAssetsField.DA_ID).getNewValue();
					if (daid != null) {
						mungedChanges.setFieldChange(ArgoAssetsField.DA_ID, daid.toUpperCase());
					}
				}
				mungedChanges.setFieldChange(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE);
			}
		}
		super.applyFieldChanges(mungedChanges);
	}

	/**
	 * Find GroovyClass by Id
	 *
	 * @param inClassId - id
	 * @return GroovyClass
	 */
	@Nullable
	public static DigitalAsset findGroovyClass(String inClassId) {
		DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_ID, inClassId));
		dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY));
		// Use the scoping context?  This is a global asset.  We want to scope this upward one to our parent operator only.
		DigitalAsset da = (DigitalAsset) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
		return da;
	}

	/**
	 * Finds or creates a groovy pre deployed plugin. If it exists, reloads the byte array and returns the digital asset
	 * @param inId
	 * @param inShortDescription
	 * @param inByteArray
	 * @return
	 */
	@Nullable
	public static DigitalAsset findOrCreatePreDeployedGroovyPlugin(final String inId,
	                                                      final String inShortDescription,
	                                                      final byte[] inByteArray){
		DigitalAsset da = findGroovyClass(inId);
		if(da == null){
			da = createDigitalAsset(DigitalAssetTypeEnum.GROOVY, inId, inShortDescription, inByteArray);
			// Only newly created assets are flagged pre-deployed; an existing asset keeps its own
			// flag and description and gets only new bytes.
			da.setDaPreDeployed(true);
		}
		else {
			LogUtils.forceLogAtInfo(LOGGER, "Groovy plug-in " + inId + " already exist, replacing the byte array");
			da.setDaByteArray(inByteArray);
		}

		HibernateApi.getInstance().saveOrUpdate(da);
		return da;
	}

	/**
	 * Returns true for a null or empty operator list; otherwise every operator must own a
	 * pre-deployed groovy asset with exactly this code.
	 */
	public static boolean groovyPluginExists(String inDaId, String inGvyCode, Serializable[] inOprGkeys){
		if(inOprGkeys != null && inOprGkeys.length > 0) {
			for (Serializable oprGkey : inOprGkeys) {
				DomainQuery dq = QueryUtils.createDomainQuery("DigitalAsset");
				dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_ID, inDaId));
				dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_PRE_DEPLOYED, true));
				dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY));
				dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_OPERATOR, oprGkey));
				DigitalAsset digitalAsset = (DigitalAsset) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
				if (digitalAsset == null || !digitalAsset.getDaGroovyCode().equals(inGvyCode)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public BizViolation validateDeletion() {
		BizViolation bv = super.validateDeletion();
		// A pre-deployed asset can never be deleted, and the job check below is skipped for it.
		if(getDaPreDeployed() != null && getDaPreDeployed()){
			bv = BizViolation.create(ArgoPropertyKeys.GROOVY_PLUGIN_IS_PRE_DEPLOYED_CANNOT_DELETE, bv, getDaId());
		}
		else if (DigitalAssetTypeEnum.GROOVY.equals(getDaFormat())){
			// if not pre deployed , make sure, the groovy plugin is not referred by any groovy job.
			DomainQuery dq = QueryUtils.createDomainQuery("GroovyJobDefinition");
			// Every groovy job is loaded and checked, and one violation is chained for each job
			// that lists this plugin.
			Serializable[] jobGkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
			if (jobGkeys != null && jobGkeys.length > 0) {
				for (Serializable jobGkey : jobGkeys) {
					GroovyJobDefinition job = HibernateApi.getInstance().load(GroovyJobDefinition.class, jobGkey);
					if (job != null) {
						Set groovyPlugins = job.getGrvjobGroovyPlugins();
						// Membership uses the primary-key equality from DigitalAssetHbr.
						if (groovyPlugins.contains(this)) {
							bv = BizViolation.create(ArgoPropertyKeys.GROOVY_PLUGIN_IS_REFERRED_IN_GROOVY_JOB, bv, getDaId(), job.getJobdefId());
						}
					}
				}
			}
		}
		return bv;
	}

	public static DigitalAsset hydrate(Serializable inPrimaryKey) {
		return HibernateApi.getInstance().load(DigitalAsset.class, inPrimaryKey);
	}

	@Override
	public FieldHandler getFieldHandler() {
		// This override takes the place of the superclass accessor, so the byte-array getter and
		// setter read this field.
		return _fieldHandler;
	}

	@Override
	public void setFieldHandler(FieldHandler inFieldHandler) {
		_fieldHandler = inFieldHandler;
	}

	private static final Logger LOGGER = Logger.getLogger(DigitalAsset.class);

}
