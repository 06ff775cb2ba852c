/*
 * Abstract base for ULC-context tests that check the metafields used by variforms. One group of
 * helpers reads XML from the classpath and builds exclusion sets: two hard-coded sets of field
 * ids, merged with every metafield id listed in metafields/XpscacheBizMetafields.xml. The other
 * group asks _formProvider for variform ids, after first looking up form ARG071, and resolves
 * those ids to forms or tables and their CREATE-action metafield ids. Those helpers assert that
 * _formProvider is non-null, so it must be assigned before they are called.
 */
package com.talbero.billing;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

public abstract class BillingUlcContextTestCase extends UlcContextSaTestBase {

	/**
	 * Holds the element name "metafield"; getExcludeXpsCacheList passes the same name as a literal
	 * instead of reading this field.
	 */
	protected static String METAFIELD = "metafield";

	/**
	 * Constructor for BillingUlcContextTestCase.
	 *
	 * @param inName
	 */
	public BillingUlcContextTestCase(String inName) {
		super(inName);
	}

	/**
	 * Resolves inParentFolder + "/" + inXmlFileName through Spring's DefaultResourceLoader, so a
	 * path without a URL prefix is looked up on the classpath. It then parses the stream into a
	 * JDOM Document, and any open or parse failure is rethrown as a BizFailure.
	 */
	protected Document loadDocumentFromClasspath(String inParentFolder, String inXmlFileName) {
		DefaultResourceLoader loader = new DefaultResourceLoader();
		Resource resource = loader.getResource(inParentFolder + "/" + inXmlFileName);
		InputStream inputStream;
		try {
			inputStream = resource.getInputStream();
		} catch (IOException e) {
			// The IOException is not chained; only its toString text goes into the BizFailure
			// message.
			throw BizFailure.create("could not open file: " + e);
		}

		try {
			// use SAX builder without external dtd validation and without external entities
			SAXBuilder builder = new SAXBuilder();
			// These three features stop the parser from fetching the DOCTYPE's external DTD and
			// from expanding external general or parameter entities, so a document that references
			// such files or URLs is parsed without reading them.
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			return builder.build(inputStream);
		} catch (Exception e) {
			// Catches every Exception from the builder, including JDOMException and the feature
			// setters, and turns it into a single BizFailure.
			throw BizFailure.create("could not build JDOM Tree from file content: " + e);
		} finally {
			try {
				// Runs on both success and failure, so the stream is closed even when build
				// throws; a failing close is swallowed so it cannot replace the returned document
				// or the BizFailure already thrown.
				inputStream.close();
			} catch (IOException e) {
				// no means to recover, swallow exception
			}
		}
	}

	/**
	 * Same steps and failure handling as loadDocumentFromClasspath, but static, so it can be
	 * called without a test instance.
	 */
	private static Document loadVariformDocumentFromClasspath(String inParentFolder, String inXmlFileName){
	    DefaultResourceLoader loader = new DefaultResourceLoader();
	    Resource resource = loader.getResource(inParentFolder+"/"+inXmlFileName);
	    InputStream inputStream;
	    try {
	        inputStream = resource.getInputStream();
	    } catch (IOException e) {
	        throw BizFailure.create("could not open file: "+e);
	    }

	    try{
	        // use SAX builder without external dtd validation and without external entities
	        SAXBuilder builder = new SAXBuilder();
	        builder.setFeature(
	                "http://apache.org/xml/features/nonvalidating/load-external-dtd",
	                false);
	        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

	        return builder.build(inputStream);
	    } catch (Exception e) {
	        throw BizFailure.create("could not build JDOM Tree from file content: "+e);
	    } finally {
	          try {
	              inputStream.close();
	          } catch (IOException e) {
	              // no means to recover, swallow exception
	          }
	    }
	}

	/**
	 * Returns a new HashSet on each call, so callers may add to it freely; getExcludeXpsCacheList
	 * merges it into its result.
	 */
	protected Set<String> getExcludedMeasurements() {
		Set<String> excludeList = new HashSet<String>();
		excludeList.add("blitemPackageWidthCm");
		excludeList.add("unitOogBackCm");
		excludeList.add("brthgDraftFwdDepartCm");
		excludeList.add("vesclassBridgeToBowCm");
		excludeList.add("blitemPieceWidthCm");
		excludeList.add("vesclassSternOverhangCm");
		excludeList.add("eqsrlrngWidthMm");
		excludeList.add("eqtypWidthMm");
		excludeList.add("unitOogLeftCm");
		excludeList.add("blitemPackageLengthCm");
		excludeList.add("unitOogRightCm");
		excludeList.add("vesclassBeamCm");
		excludeList.add("eqWidthMm");
		excludeList.add("vesclassBowOverhangCm");
		excludeList.add("unitOogFrontCm");
		excludeList.add("brthgDraftFwdArriveCm");
		excludeList.add("blitemPieceLengthCm");
		excludeList.add("blitemPieceHeightCm");
		excludeList.add("eqHeightMm");
		excludeList.add("eqtypLengthMm");
		excludeList.add("brthgDraftAftArriveCm");
		excludeList.add("eqsrlrngHeightMm");
		excludeList.add("brthgDraftAftDepartCm");
		excludeList.add("eqLengthMm");
		excludeList.add("eqsrlrngLengthMm");
		excludeList.add("eqtypHeightMm");
		excludeList.add("vesclassLoaCm");
		excludeList.add("unitOogTopCm");
		excludeList.add("blitemPackageHeightCm");
		excludeList.add("blitemPackageVolumeCm3");
		excludeList.add("blitemTotalVolumeCm3");
		excludeList.add("tbduOogBackCm");
		excludeList.add("tbduOogFrontCm");
		excludeList.add("tbduOogLeftCm");
		excludeList.add("tbduOogRightCm");
		excludeList.add("tbduOogTopCm");
		excludeList.add("tbduTempRequiredC");
		excludeList.add("tranOogLeft");
		excludeList.add("tranOogFront");
		excludeList.add("tranOogTop");
		excludeList.add("tranOogBack");
		excludeList.add("tranOogRight");
		excludeList.add("arTranOogLeft");
		excludeList.add("arTranOogFront");
		excludeList.add("arTranOogTop");
		excludeList.add("arTranOogBack");
		excludeList.add("arTranOogRight");
		excludeList.add("eqoiOogRightCm");
		excludeList.add("eqoiOogBackCm");
		excludeList.add("eqoiOogLeftCm");
		excludeList.add("eqoiOogFrontCm");
		excludeList.add("eqoiOogTopCm");
		excludeList.add("arEqoiOogBackCm");
		excludeList.add("arEqoiOogFrontCm");
		excludeList.add("arEqoiOogLeftCm");
		excludeList.add("arEqoiOogRightCm");
		excludeList.add("arEqoiOogTopCm");
		excludeList.add("arBlitemPieceWidthCm");
		excludeList.add("arBlitemPackageWidthCm");
		excludeList.add("arBlitemPieceLengthCm");
		excludeList.add("arBlitemPieceHeightCm");
		excludeList.add("arBlitemPackageHeightCm");
		excludeList.add("arBlitemPackageLengthCm");
		excludeList.add("cutOffDate");

		excludeList.add("linellOogBackCm");
		excludeList.add("linellOogFrontCm");
		excludeList.add("linellOogLeftCm");
		excludeList.add("linellOogRightCm");
		excludeList.add("linellOogTopCm");
		excludeList.add("arLinellOogBackCm");
		excludeList.add("arLinellOogFrontCm");
		excludeList.add("arLinellOogLeftCm");
		excludeList.add("arLinellOogRightCm");
		excludeList.add("arLinellOogTopCm");

		excludeList.add("linedlOogBackCm");
		excludeList.add("linedlOogFrontCm");
		excludeList.add("linedlOogLeftCm");
		excludeList.add("linedlOogRightCm");
		excludeList.add("linedlOogTopCm");
		excludeList.add("arLinedlOogBackCm");
		excludeList.add("arLinedlOogFrontCm");
		excludeList.add("arLinedlOogLeftCm");
		excludeList.add("arLinedlOogRightCm");
		excludeList.add("arLinedlOogTopCm");

		excludeList.add("gapptCtrOogFrontCm");
		excludeList.add("gapptCtrOogBackCm");
		excludeList.add("gapptCtrOogLeftCm");
		excludeList.add("gapptCtrOogRightCm");
		excludeList.add("gapptCtrOogTopCm");
		excludeList.add("arGapptCtrOogFrontCm");
		excludeList.add("arGapptCtrOogBackCm");
		excludeList.add("arGapptCtrOogLeftCm");
		excludeList.add("arGapptCtrOogRightCm");
		excludeList.add("arGapptCtrOogTopCm");

		excludeList.add("brthgDistanceFromDockCm");
		excludeList.add("tptTrackWidth");
		excludeList.add("tpsSpotLength");
		excludeList.add("unitGoodsAndCtrWtKg");

		return excludeList;
	}

	/**
	 * Builds a new mutable set on each call; getExcludeXpsCacheList relies on this when it adds
	 * further ids to the returned set.
	 */
	protected Set<String> getExcludeList() {
	    Set<String> excludeList = new HashSet<String>();
	    excludeList.add("queryOrderings");
	    excludeList.add("scopeNodePrimaryKey");
	    excludeList.add("cnfigInitialVersion");
	    excludeList.add("predicateParmIsRequired");
	    excludeList.add("privId");
	    excludeList.add("relativeTime");
	    excludeList.add("cnfigMinScopeKey");
	    excludeList.add("cnfigEnablerConfig");
	    excludeList.add("queryMetafieldIds");
	    excludeList.add("cnfigRawId");
	    excludeList.add("scopeNodeConfigValue");
	    excludeList.add("cntryStateTableKey");
	    excludeList.add("mfcfgValueClass");
	    excludeList.add("cnfigDescription");
	    excludeList.add("orgCodeNotReq");
	    excludeList.add("cnfigMaxScope");
	    excludeList.add("cnfigScopeChooser");
	    excludeList.add("privDesc");
	    excludeList.add("cnfigDeprecatedVersion");
	    excludeList.add("mfcfgMaxLength");
	    excludeList.add("privName");
	    excludeList.add("scopeNodeLevel");
	    excludeList.add("scopeNodeLabel");
	    excludeList.add("openNodeTabChooser");
	    excludeList.add("buserPrimaryOrgName");
	    excludeList.add("scopeNodeChildren");
	    excludeList.add("orgNameNotReq");
	    excludeList.add("c");
	    excludeList.add("predicateParmValue");
	    excludeList.add("predicateParmVerb");
	    excludeList.add("predicateParmIsMultiValued");
	    excludeList.add("predicateParmMetafieldId");
	    excludeList.add("predicateVerb");
	    excludeList.add("cnfigScopeDeleter");
	    excludeList.add("orgTypeNotReq");
	    excludeList.add("cnfigFeatureId");
	    excludeList.add("cnfigMinScope");
	    // "predicateParmValue" was already added above; the HashSet ignores the second add, so it
	    // appears once.
	    excludeList.add("predicateParmValue");
	    excludeList.add("cnfigMaxScopeKey");
	    excludeList.add("buserGrp");
	    excludeList.add("predicateParmLabel");
	    excludeList.add("predicateParmInternalName");
	    excludeList.add("buserFullName");
	    excludeList.add("mfcfgMinLength");
	    excludeList.add("cnfigModuleId");
	    excludeList.add("gateConfigConfiguration");
	    excludeList.add("queryDisplayTable");
	    excludeList.add("resetButton");
	    excludeList.add("someFieldId");
	    excludeList.add("customEntityFields");
	    excludeList.add("defaultDisplayFields");
	    excludeList.add("esbReadOnlyConfigXml");
	    excludeList.add("viewScanCtrChildTable");
	    excludeList.add("viewScanChsChildTable");
	    excludeList.add("gateLaneChildTable");
	    excludeList.add("gateYardChildTable");
	    excludeList.add("gateConsoleChildTable");
	    excludeList.add("gateLanePrinterChildTable");
	    excludeList.add("gateYardBlockChildTable");
		excludeList.add("imageWarning32X32Normal");
		excludeList.add("binName");//binName is not supposed to be part of XPS cache/BIZ metafields
		excludeList.add("parentAlias");// parentAlias is not supposed to be part of XPS cache/BIZ metafields
		excludeList.add("primaryKey");// primaryKey is not supposed to be part of XPS cache/BIZ metafields
		excludeList.add("creator");// creator is not supposed to be part of XPS cache/BIZ metafields
		excludeList.add("created");// created is not supposed to be part of XPS cache/BIZ metafields
		excludeList.add("changed");// changed is not supposed to be part of XPS cache/BIZ metafields
		excludeList.add("changer");// changer is not supposed to be part of XPS cache/BIZ metafields
		excludeList.add("graphTableChildGraphPathTableKey");
		excludeList.add("capEqoiReservEquipmentTableKey");
		excludeList.add("aruleYrdBlkQuotaChildTableKey");
		excludeList.add("unitSlotOnCarriage");
		excludeList.add("entityPrimaryKeys");
	    return excludeList;
	}

	/**
	 * Combines three sources into one set: getExcludeList, getExcludedMeasurements and the id
	 * attribute of each metafield element in the XML. Because getExcludeList returns a fresh set,
	 * the additions here do not affect later calls.
	 */
	protected Set<String> getExcludeXpsCacheList() {
	    Set<String> mfIdList = getExcludeList();
	    mfIdList.addAll(getExcludedMeasurements());
	    // A missing or unparsable file surfaces as the BizFailure from loadDocumentFromClasspath,
	    // so this method does not return a partial set.
	    Document doc = loadDocumentFromClasspath("metafields", "XpscacheBizMetafields.xml");
	    Element metafieldsElement = doc.getRootElement();
	    // Only direct children of the root named "metafield" in the root's namespace are read;
	    // nested elements and elements in another namespace are ignored.
	    List<Element> fieldElements = metafieldsElement.getChildren("metafield", metafieldsElement.getNamespace());

	    for (Element eField : fieldElements) {
	        String mfId = eField.getAttributeValue("id");

	        // getAttributeValue returns null when the id attribute is absent, and such elements
	        // are skipped instead of adding null to the set.
	        if (mfId != null) {
	            mfIdList.add(mfId);
	        }
	    }
	    return mfIdList;
	}

	/**
	 * Unions the field ids of the CREATE-action metafield lists of all variforms. Each id is tried
	 * first as a form and, failing that, as a table; ids that resolve to neither are skipped.
	 */
	protected Set<String> getMfidSet() {
	    Set<String> mfidSet = new HashSet<String>();
	    Set<String> formIds = getVariformIdList();

	    try {

	        // Starts as null. The first list found becomes the accumulator, and the lists of later
	        // variforms are appended to it with addAll.
	        MetafieldIdList list = null;

	        for (String formId : formIds) {
	            Variform tableForm = _formProvider.findForm(getRequestContext(), formId, null);

	            if (tableForm == null) {
	                tableForm = _formProvider.findTable(getRequestContext(), formId, null);
	            }

	            if (tableForm != null) {
	               if(list == null) {
	                   list = tableForm.getMetafieldIdList(FormAction.CREATE);
	               } else {
	                   list.addAll(tableForm.getMetafieldIdList(FormAction.CREATE));
	               }
	            }
	        }


	        // When no variform resolved, list is still null and the method returns an empty set.
	        if (list != null && list.getSize() > 0) {
	            for( MetafieldId mfid : list){
	                mfidSet.add(mfid.getFieldId());
	            }
	        }
	    } catch (Exception e) {
	        // Any exception ends the loop and is only logged. mfidSet is filled after the loop, so
	        // an exception inside the loop leaves the returned set empty.
	        LOGGER.warn(e);
	    }

	    return mfidSet;
	}

	/**
	 * Maps each variform id to its CREATE-action metafield list, but only for ids that resolve as
	 * tables and whose list is non-null and non-empty. Ids that resolve only as forms are skipped.
	 */
	protected Map<String, MetafieldIdList> getVariFormMfidMap() {
	    Map<String, MetafieldIdList> variformMfidMap = new HashMap<String, MetafieldIdList>();
	    Set<String> formIds = getVariformIdList();

	    try {
	        for (String variFrmId : formIds) {
	            TableVariform tableForm = _formProvider.findTable(getRequestContext(), variFrmId, null);

	            if (tableForm == null) {
	                continue;
	            }

	            MetafieldIdList mfidList = tableForm.getMetafieldIdList(FormAction.CREATE);

	            if (mfidList != null && mfidList.getSize() > 0) {
	                // The key comes from the table's own getVariformId, not from the loop variable
	                // variFrmId.
	                variformMfidMap.put(tableForm.getVariformId(), mfidList);
	            }
	        }
	    } catch (Exception e) {
	        // An exception stops the loop after being logged; entries put before it stay in the
	        // returned map.
	        LOGGER.warn(e);
	    }

	    return variformMfidMap;
	}
	
	/**
	 * Every caller of getMfidSet and getVariFormMfidMap passes through these assertions, so a
	 * missing provider or a small id set fails the test here.
	 */
	protected Set<String> getVariformIdList(){
	    assertNotNull("Form provider must have been defined", _formProvider);
        // The result of this lookup is discarded; the id set is read from the provider only after
        // the lookup has been made.
        _formProvider.findForm(getRequestContext(), "ARG071", null);
        Set<String> formIds = _formProvider.getVariformIds();

        assertNotNull(formIds);
        // Requires more than ten ids; for example, a provider reporting exactly 10 fails this
        // assertion.
        assertTrue(formIds.size() > 10);
	    return formIds;

	}
	
	protected List<TableVariform> getTableVariformList() {
	    return getTableVariformList(null);
	}
	
	/**
	 * Returns the table variforms except those with the given caching strategy (none when null).
	 * An id that findTable can't resolve is still added, as a null entry.
	 */
	protected List<TableVariform> getTableVariformList(@Nullable CachingStrategyEnum inExcludeStrategy){
        List<TableVariform> tableVariforms = new ArrayList<TableVariform>();
        assertNotNull("Form provider must have been defined", _formProvider);
        _formProvider.findForm(getRequestContext(), "ARG071", null);
        Set<String> tableVariformIds = _formProvider.getVariformIds(VariformTypeEnum.TABLE);
        for(String tableFormId : tableVariformIds) {
            
            TableVariform tvf = _formProvider.findTable(getRequestContext(), tableFormId, null);
            // A table is skipped only when it resolved and its caching strategy equals the
            // excluded one. With a null strategy nothing is skipped, and an unresolved id falls
            // through so that null is added below.
            if(null != tvf && null != inExcludeStrategy && inExcludeStrategy.equals(tvf.getCachingStrategy())) {
                continue;
            } 
            tableVariforms.add(tvf);
        }
        return tableVariforms;
	}
	
	/**
	 * Lists every FORM-type variform, adding whatever findForm returns for each id, null included.
	 * The isEmpty check only skips the loop; an empty id set yields an empty list.
	 */
	protected List<Form> getFormVariformList(){
	    List<Form> formVariformIds = new ArrayList<Form>();
        assertNotNull("Form provider must have been defined", _formProvider);
        // As in getVariformIdList, form ARG071 is looked up first and the result ignored before
        // the FORM-type ids are read.
        _formProvider.findForm(getRequestContext(), "ARG071", null);
        Set<String> formIds = _formProvider.getVariformIds(VariformTypeEnum.FORM);

        if (!formIds.isEmpty()) {
           
            for (String formId : formIds) {
                Form f = _formProvider.findForm(getRequestContext(), formId, null);
                formVariformIds.add(f);
            }
        }
        return formVariformIds;
	}

	/**
	 * Shared by getMfidSet and getVariFormMfidMap, which log swallowed exceptions at warn level.
	 */
	protected static final Logger LOGGER = Logger.getLogger(BillingUlcContextTestCase.class);
	/**
	 * Static, so one collection is shared by all instances and tests in the same JVM; nothing in
	 * this class clears it.
	 */
	protected static Collection<String> _errors = new ArrayList<String>();

	protected ScopeCoordinates _coordinate;
	protected Set<String> _excludeFromTest = new HashSet<String>();
	protected Set<String> _groupsToExclude = new HashSet<String>();
	protected List<Element> _fieldElementsForAllFields = new ArrayList<Element>();
	protected List<Element> _fieldElements = new ArrayList<Element>();
	protected IMetafieldDictionary _dictionary;
	protected MessageTranslator _translator;
	/**
	 * Must be assigned before any variform helper runs; those helpers assert it is non-null before
	 * using it.
	 */
	protected FormProvider _formProvider;
	protected MetafieldIdList _metafields;
}
