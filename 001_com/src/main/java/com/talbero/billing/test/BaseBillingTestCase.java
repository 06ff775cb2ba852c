package com.talbero.billing.test;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.api.IEntitySetManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.argo.business.reference.EntitySetUse;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.MasterBizUnit;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.security.FrameworkUlcPrivs;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.business.user.SecRolePrivilegeMapping;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import com.talbero.billing.business.model.ExtractHibernateApi;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * Provides access to utilities relevant to running testcases.
 */

public class BaseBillingTestCase extends BaseArgoTestCase {

	/**
	 * Load a file from the testdata directory. Wrap as a JDOM Document.
	 *
	 * @param inXmlFileName the filename of the XML file
	 * @return the JDOM Document of the XML markup of inXmlFileName
	 */
	@Override
	public Document loadDocumentFromClasspath(String inXmlFileName) {
		DefaultResourceLoader loader = new DefaultResourceLoader();
		// DefaultResourceLoader resolves a plain relative path against the classpath, so the file
		// is looked up under testdata/ on the classpath.
		Resource resource = loader.getResource(TESTDATA_DIR + inXmlFileName);

		InputStream inputStream;
		try {
			inputStream = resource.getInputStream();
		} catch (IOException e) {
			throw BizFailure.create("could not open file: " + e);
		}

		try {
			SAXBuilder builder = new SAXBuilder();
			return builder.build(inputStream);
		} catch (Exception e) {
			throw BizFailure.create("could not build JDOM Tree from file content: " + e);
		} finally {
			// A failure to close is ignored so that it cannot replace the parsed document or the
			// parse failure.
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Load a file from the testdata directory, returning contents as a String
	 *
	 * @param inFileName the file name relative to the testdata directory.
	 * @return the entire contents of the file.
	 */
	@Override
	public String loadFileAsStringFromClasspath(String inFileName) {
		DefaultResourceLoader loader = new DefaultResourceLoader();
		Resource resource = loader.getResource(TESTDATA_DIR + inFileName);

		InputStream inputStream;
		try {
			inputStream = resource.getInputStream();
		} catch (IOException e) {
			throw BizFailure.create("could not open file: " + e);
		}
		BufferedReader in = null;
		try {
			String line;
			in = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder buffer = new StringBuilder();

			while ((line = in.readLine()) != null) {
				buffer.append(line);
				// Every line, including the last one, ends with the platform line separator. A
				// file whose lines end in \r\n therefore comes back with the platform separator,
				// and the result always ends with one.
				buffer.append(System.getProperty("line.separator"));
			}
			String xml = buffer.toString();
			return xml;
		}
		catch (IOException e) {
			throw new BizFailure(ArgoPropertyKeys.UNABLE_TO_LOAD_FILE, new NullPointerException(), null);
		} finally {
			if (in != null) {
				try {
					// Closing the reader also closes the underlying input stream.
					in.close();
				}
				catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Imports the given exemplar via SNX xml snippet.
	 * Fails as soon as something goes wrong during import
	 *
	 * @param inEntityName the name of the Entity being imported
	 * @param inElement    the element of xml file to be imported
	 * @precondition the entities that inElement is relates to are already imported
	 * @see BaseBillingTestCase#importSnxFromFile(String, UserContext)
	 */
	@Override
	public void importEntityViaSnx(String inEntityName, Element inElement) {
		try {
			tryImportingEntityViaSnx(inElement);
		} catch (BizViolation bizViolation) {
			failOnException("Import failed <" + inEntityName + ">", bizViolation);
		}
	}

	@Override
	public void importSnxFromFile(String inFilename, UserContext inUc) {

		Document document = null;
		try {
			document = loadDocumentFromClasspath(inFilename);
		} catch (Exception e) {
			failOnException("Could not load Document from File", e);
		}

		importSnx(document, inUc);
	}


	@Override
	public void importSnx(final Document inSnx, UserContext inUc) {
		// Each child element of the root is imported in its own transaction, in document order.
		// Elements that reference others must come after them.
		try {
			PersistenceTemplate pt = new PersistenceTemplate<Object>(inUc);
			List<Element> elementList = inSnx.getRootElement().getChildren();
			for (final Element inElement : elementList) {
				String elementName = inElement.getName();
				ISnxImporter importer;
				try {
					importer = SnxUtil.getSnxImporterForElement(elementName);
				} catch (Exception e) {
					failOnException("Could not find Importer", e);
					// Stops importing the remaining elements when an importer cannot be found.
					return;
				}
				// The anonymous callback captures a final copy of the importer.
				final ISnxImporter finalImporter = importer;
				CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
					@Override
					protected void doInTransaction() {
						try {
							// Scope parameters and the SNX thread data source are set before
							// parsing, inside the transaction that runs the parse.
							finalImporter.setScopeParameters();
							ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
							finalImporter.parseElement(inElement);
						} catch (Exception e) {
							LOGGER.error("doInTransaction: " + CarinaUtils.getStackTrace(e));
							TransactionParms parms = TransactionParms.getBoundParms();
							MessageCollector msgCollector = parms.getMessageCollector();
							if (msgCollector != null) {
								msgCollector.registerExceptions(e);
							}
						}
					}
				};
				MessageCollector msgs = pt.invoke(callback);
				// An assertion failure is an Error, not an Exception, so the catch below does not
				// swallow it.
				assertFalse(msgs.toString(), msgs.hasError());
			}

		} catch (Exception e) {
			failOnException("SNX Import failed", e);
		}
	}

	@Override
	public void tryImportingEntityViaSnx(Element inElement) throws BizViolation {
		// Runs inside the caller's transaction, and a BizViolation goes straight to the caller.
		// assertSnxException relies on this.
		ISnxImporter importer = SnxUtil.getSnxImporterForElement(inElement.getName());
		importer.setScopeParameters();
		ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
		importer.parseElement(inElement);
	}

	@Override
	public void importEntityAtYrd1111(String inXmlFileName, String inEntityName, String inEntityElement) {
		importEntityForSession(sessionForYard1111(), inXmlFileName, inEntityName, inEntityElement);
	}

	/**
	 * Import an XML file whose root contains an element for an Entity of type inEntityName
	 *
	 * @param inXmlFileName the name of the XML file
	 * @param inEntityName  the name of the EntityModel *
	 * @param inEntityElement The name of the element within the file
	 * @precondition the entities that inElement is relates to are already imported
	 * @see BaseBillingTestCase#importEntityAtFcy111(String, String, String)
	 */
	@Override
	public void importEntityAtFcy111(String inXmlFileName, String inEntityName, String inEntityElement) {
		importEntityForSession(sessionForFacility111(), inXmlFileName, inEntityName, inEntityElement);
	}

	private void importEntityForSession(PersistenceTemplate inSession, String inXmlFileName,
										String inEntityName, String inEntityElement) {

		MessageCollector msgs = inSession.invoke(importEntityFromXml(inXmlFileName,
				inEntityName, inEntityElement));
		// Errors the import registered on the collector fail the test here.
		assertFalse(msgs.toString(), msgs.hasError());

	}

	private CarinaPersistenceCallback importEntityFromXml(final String inXmlFileName,
														  final String inEntityName, final String inEntityElement) {

		return new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// Runs inside the transaction opened by the session's invoke, so the import joins
				// that transaction.
				Document d = loadDocumentFromClasspath(inXmlFileName);
				// Only the first child with the given element name under the root is imported.
				importEntityViaSnx(inEntityName, d.getRootElement().getChild(inEntityElement));
			}
		};
	}

	/**
	 * Extracts an exemplar for the given inEntityName as a JDOM element.
	 *
	 * @param inEntityName   the name of the EntityModel
	 * @param inEntityGkeys the gkeys for the primary keys
	 * @return the element for the extracted entity
	 */
	@Override
	public Element exportEntityViaSnx(String inEntityName, Serializable[] inEntityGkeys) {
		IEntityXmlExporter exporter = SnxUtil.getSnxExporterForEntity(inEntityName);
		exporter.setPrimaryKeys(inEntityGkeys);
		// Returns only the first exported element. If the exporter yields none, next() throws
		// NoSuchElementException.
		return (Element) exporter.getElementIterator().next();
	}

	@Override
	public void assertSnxRequiredViolation(String inEntityName, Element inEntityElement, String inAttributeName) {
		assertSnxException(inEntityElement, inAttributeName, ArgoPropertyKeys.VALIDATION_REQUIRED_FIELD);
	}


	@Override
	public void assertSnxValueViolation(String inEntityName, Element inEntityElement, String inAttributeName) {
		assertSnxException(inEntityElement, inAttributeName, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
	}

	private void assertSnxException(Element inEntityElement, String inAttributeName, PropertyKey inExceptionKey) {
		try {
			tryImportingEntityViaSnx(inEntityElement);
			fail("Expected violation for attribute <" + inAttributeName + "> was not raised");
		} catch (BizViolation e) {
			assertException(e, inExceptionKey);
			// The first message parameter of the violation must be the name of the offending
			// attribute.
			assertEquals(inAttributeName, e.getParms()[0]);
		}
	}


	/**
	 * Constructor taking the test name.
	 */
	public BaseBillingTestCase(String inS) {
		super(inS);
	}


	/**
	 * Also rolls back and ends an extract session that an earlier test left bound to the thread.
	 */
	@Override
	protected void releaseWhatEarlierTestsLeft() {
		super.releaseWhatEarlierTestsLeft();
		ExtractHibernateApi extractApi = ExtractHibernateApi.getInstance();
		if (extractApi != null && extractApi.isSessionBoundForCurrentThread()) {
			org.hibernate.classic.Session extractSession = extractApi.getExtractSession(false);
			try {
				if (extractSession.isOpen() && extractSession.getTransaction().isActive()) {
					extractSession.getTransaction().rollback();
				}
			} finally {
				extractApi.endExtractSession(extractSession);
			}
		}
	}

	/**
	 * Creates equipment types, routing points and the test line operator at cpx11 and cpx21.
	 */

	@Override
	protected void setUp() throws Exception {
		// Each block runs in its own session and is ended before the next one starts.
		// startHibernateWithUser also opens a transaction, which endHibernate commits or closes.
		super.setUp();

		startHibernateAtCpx11();
		createEquipmentTypesRoutingPointsAndBizUnits();
		// The POPEYE line operator is created only under CPX11.
		getTestLineOp1();
		endHibernate();

		startHibernateAtCpx21();
		createEquipmentTypesRoutingPointsAndBizUnits();
		endHibernate();

		// The routing point lookups run a second time in each complex. Because they are
		// find-or-create, the rows from the blocks above are reused.
		startHibernateAtCpx11();
		createRoutingPoints();
		endHibernate();

		startHibernateAtCpx21();
		createRoutingPoints();
		endHibernate();
	}

	/**
	 * Fetches and returns a yard-level administrator UserContext. scope = yard.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtYrd1111() {
		// Makes sure _yrd1111Gkey is set before a context is built for it.
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.YARD, _yrd1111Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Tests CRUD update, create, delete
	 *
	 * @param inEntity    The name of the entity to test
	 * @param inCreateSpec The spec for creating the entity
	 * @param inUpdateSpec The spec for updating the entity.
	 */
	@Override
	public void doCrudDelegateTest(String inEntity, FieldChanges inCreateSpec, FieldChanges inUpdateSpec) {
		BizResponse response = _crudDelegate.requestCreate(getTestUserContextAtYrd1111(), inEntity, null, inCreateSpec);
		Serializable createdKey = response.getCreatedPrimaryKey();
		// The key is logged before success is checked, so the log shows it even when the create
		// fails.
		LOGGER.info("doCrudDelegateTest: createdKey = " + createdKey);
		assertTrueResponseSuccess(response);

		// Update and delete target the key returned by the create, each with a freshly fetched
		// yard 1111 context.
		response = _crudDelegate.requestUpdate(getTestUserContextAtYrd1111(), inEntity, createdKey,
				inUpdateSpec);
		assertTrueResponseSuccess(response);

		response = _crudDelegate.requestDelete(getTestUserContextAtYrd1111(), inEntity, createdKey);
		assertTrueResponseSuccess(response);
	}

	/**
	 * Fetches and return a yard-level administrator UserContext, scope = yard.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtYrd1211() {
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.YARD, _yrd1211Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Fetches and returns a yard-level administrator UserContext. scope = yard.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtYrd1121() {
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.YARD, _yrd1121Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Fetches and returns a facility-level administrator UserContext. scope = facility.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtFcy111() {
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.FACILITY, _fcy111Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Fetches and returns a complex-level administrator UserContext. scope = complex.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtCpx11() {
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.COMPLEX, _cpx11Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Fetches and returns a complex-level administrator UserContext. scope = complex.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtCpx21() {
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.COMPLEX, _cpx21Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Fetches and returns a operator-level administrator UserContext. scope = operator.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtOpr1() {
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.OPERATOR, _opr1Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Fetches and returns a operator-level administrator UserContext. scope = operator.
	 *
	 * @return a UserContext instance
	 */
	@Override
	public UserContext getTestUserContextAtOpr2() {
		initializeTestScopes();
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		UserContext userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.OPERATOR, _opr2Gkey, Roastery.getBeanFactory());
		return userContext;
	}

	/**
	 * Starts a Hibernate session bound to the Yard 1111 test convenience user.
	 */
	@Override
	public void startHibernateAtYard1111() {
		// The context is fetched before the session starts. On the first call,
		// initializeTestScopes opens and ends its own sessions, and this order keeps them from
		// nesting inside the one started here.
		UserContext uc = getTestUserContextAtYrd1111();
		startHibernateWithUser(uc);
	}

	public HibernateApi getHibernateApi() {
		return _hibernateApi;
	}


	/**
	 * Starts a Hibernate session bound to the Yard 1121 test convenience user.
	 */
	@Override
	public void startHibernateAtYard1121() {
		UserContext uc = getTestUserContextAtYrd1121();
		startHibernateWithUser(uc);
	}

	/**
	 * Starts a Hibernate session bound to the Yard 1211 test convenience user.
	 */
	@Override
	public void startHibernateAtYard1211() {
		UserContext uc = getTestUserContextAtYrd1211();
		startHibernateWithUser(uc);
	}

	/**
	 * Starts a Hibernate session bound to the Facility 111 test convenience user.
	 */
	@Override
	public void startHibernateAtFcy111() {
		UserContext uc = getTestUserContextAtFcy111();
		startHibernateWithUser(uc);
	}

	/**
	 * Starts a Hibernate session bound to the Complex 11 test convenience user.
	 */
	@Override
	public void startHibernateAtCpx11() {
		UserContext uc = getTestUserContextAtCpx11();
		startHibernateWithUser(uc);
	}

	/**
	 * Starts a Hibernate session bound to the Complex 21 test convenience user.
	 */
	@Override
	public void startHibernateAtCpx21() {
		UserContext uc = getTestUserContextAtCpx21();
		startHibernateWithUser(uc);
	}

	@Override
	public void endHibernate() {
		// The transaction is ended before super.endHibernate closes the session. When no
		// transaction is open, only the session is ended.
		if (hasTransaction()) {
			endTransactionAndSession();
		}

		super.endHibernate();
	}

	/**
	 * Fetches and returns operator instance.
	 *
	 * @return opr1 instance
	 */
	@Override
	public Operator getOpr1() {
		// These getters need an open session, and the key must have been set by
		// initializeTestScopes.
		return _hibernateApi.load(Operator.class, _opr1Gkey);
	}

	@Override
	public Operator getOpr2() {
		return _hibernateApi.load(Operator.class, _opr2Gkey);
	}

	@Override
	public Complex getCpx11() {
		return _hibernateApi.load(Complex.class, _cpx11Gkey);
	}


	@Override
	public Complex getCpx21() {
		return _hibernateApi.load(Complex.class, _cpx21Gkey);
	}

	@Override
	public Facility getFcy111() {
		return _hibernateApi.load(Facility.class, _fcy111Gkey);
	}

	@Override
	public Facility getFcy112() {
		return _hibernateApi.load(Facility.class, _fcy112Gkey);
	}

	@Override
	public Facility getFcy211() {
		return _hibernateApi.load(Facility.class, _fcy211Gkey);
	}

	@Override
	public Yard getYrd1111() {
		return _hibernateApi.load(Yard.class, _yrd1111Gkey);
	}


	/**
	 * Creates the test operators, complexes, facilities and yards unless they were already created.
	 */
	@Override
	public void initializeTestScopes() {

		// The check is on the yard 1111 key because it is assigned near the end of the setup. If
		// any step before it fails, the next call starts over from the beginning. Every step is a
		// find-or-create, so a rerun does not duplicate rows.
		if (_yrd1111Gkey == null) {
			startHibernateWithGlobalUser();
			// COMMIT flush mode holds writes until the transaction commits, so queries in this
			// session do not flush pending creates first. Code that must see earlier creates
			// flushes explicitly, as findOrCreateTestScopedBizUnit does.
			HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);

			Operator opr1, opr2;
			opr1 = Operator.findOrCreateOperator(OPR1, OPR1);
			opr2 = Operator.findOrCreateOperator(OPR2, OPR2);

			Complex cpx11, cpx12, cpx21;
			cpx11 = Complex.findOrCreateComplex(CPX11, CPX11, opr1, "CST6CDT");
			cpx12 = Complex.findOrCreateComplex(CPX12, CPX12, opr1, "CST6CDT");
			cpx21 = Complex.findOrCreateComplex(CPX21, CPX21, opr2, "CST6CDT");

			// Only keys are kept, not the entities. Each session ends below, and later sessions
			// reload the rows by key through the getters.
			_opr1Gkey = opr1.getOprGkey();
			_opr2Gkey = opr2.getOprGkey();

			_cpx11Gkey = cpx11.getCpxGkey();
			_cpx12Gkey = cpx12.getCpxGkey();
			_cpx21Gkey = cpx21.getCpxGkey();

			// Operators and complexes are committed under the global user before any
			// complex-scoped context is built from _cpx11Gkey.
			endHibernate();

			IEntitySetManager esm = (IEntitySetManager) Roastery.getBean("entitySetManager");
			ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
			UserContext userContext = contextProvider.getSystemUserContextForScope(
					ScopeEnum.COMPLEX, _cpx11Gkey, Roastery.getBeanFactory());
			startHibernateWithUser(userContext);
			// Entity sets are ensured for the operator of the current complex scope before the UN
			// entity set and its uses are looked up.
			esm.ensureEntitySetsForOperator(ContextHelper.getThreadOperator(), true);

			HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);

			EntitySet setUn = EntitySet.findOrCreateEntitySet("UN", null);
			EntitySetUse.findOrCreateEntitySetUse("UnLocCode", setUn, ScopeEnum.GLOBAL, null);
			EntitySetUse.findOrCreateEntitySetUse("RoutingPoint", setUn, ScopeEnum.GLOBAL, null);


			Facility fcy111, fcy112;
			fcy111 = Facility.findOrCreateFacility(FCY111, FCY111, cpx11, getRoutingPoint1());
			fcy112 = Facility.findOrCreateFacility(FCY112, FCY112, cpx11, getRoutingPoint2());

			Yard yrd1111, yrd1112, yrd1121;
			yrd1111 = Yard.findOrCreateYard(YRD1111, YRD1111, fcy111);
			yrd1112 = Yard.findOrCreateYard(YRD1112, YRD1112, fcy111);
			yrd1121 = Yard.findOrCreateYard(YRD1121, YRD1121, fcy112);

			_fcy111Gkey = fcy111.getFcyGkey();
			_fcy112Gkey = fcy112.getFcyGkey();

			_yrd1111Gkey = yrd1111.getYrdGkey();
			_yrd1121Gkey = yrd1121.getYrdGkey();
			_yrd1112Gkey = yrd1112.getYrdGkey();

			endHibernate();

			// The CPX12 facility and yard are created under a CPX12-scoped context, so they belong
			// to that complex.
			userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.COMPLEX, _cpx12Gkey,
					Roastery.getBeanFactory());
			startHibernateWithUser(userContext);

			HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);

			Facility fcy121;
			fcy121 = Facility.findOrCreateFacility(FCY121, FCY121, cpx12, getRoutingPoint2());

			Yard yrd1211;
			yrd1211 = Yard.findOrCreateYard(YRD1211, YRD1211, fcy121);

			_fcy121Gkey = fcy121.getFcyGkey();
			_yrd1211Gkey = yrd1211.getYrdGkey();

			endHibernate();

			userContext = contextProvider.getSystemUserContextForScope(ScopeEnum.COMPLEX, _cpx21Gkey, Roastery.getBeanFactory());
			startHibernateWithUser(userContext);
			// Entity sets are ensured again, this time for the operator of CPX21 (OPR2).
			esm.ensureEntitySetsForOperator(ContextHelper.getThreadOperator(), true);

			HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);

			Facility fcy211;
			fcy211 = Facility.findOrCreateFacility(FCY211, FCY211, cpx21, getRoutingPoint3());

			Yard yrd2111;
			yrd2111 = Yard.findOrCreateYard(YRD2111, YRD2111, fcy211);

			_fcy211Gkey = fcy211.getFcyGkey();
			_yrd2111Gkey = yrd2111.getYrdGkey();

			endHibernate();

			// Runs once, after all sessions above have ended.
			esm.initializeUpperLevelModules();

		}
	}


	/**
	 * Create Admin user and role in the DB so these objects will be available to the application
	 */
	@Override
	public void createAndAssignAdminRole() {
		startHibernateWithGlobalUser();

		ArgoUser adminUser = ArgoUser.findOrCreateArgoUser("admin", "", "admin", "User");
		SecRole adminRole = ArgoSecRole.findOrCreateSecRole("Admin");

		addPrivilegeToRole(adminRole, FrameworkUlcPrivs.ACCESS_ALL_NAVIGATION_NODES);
		assignRoleToUser(adminUser, adminRole);

		// If there's a hibernate transaction and session set up from
		// startHibernateWithGlobalUser() that needs to be closed now.
		endHibernate();
	}

	private void assignRoleToUser(BaseUser inUser, SecRole inRole) {
		// For the new Role table
		Set roleUsers = inUser.getBuserRoleList();
		// A user with no role set gets an empty one before the role is added.
		if (roleUsers == null) {
			inUser.setBuserRoleList(new HashSet());
			roleUsers = inUser.getBuserRoleList();
		}
		roleUsers.add(inRole);
		_persister.saveOrUpdateEntity(inUser);
	}

	/**
	 * @param inRole to add Privilege for Admin user
	 * @param inPriv     - Add Privilege to Admin
	 */
	private void addPrivilegeToRole(SecRole inRole, IPrivilege inPriv) {
		// The mapping is added only when the privilege id is not already on the role. The role
		// itself is saved either way.
		String[] privs = inRole.getRolePrivileges();
		boolean privExists = false;

		for (int i = 0; i < privs.length; i++) {
			String privId = privs[i];
			if (privId.equals(inPriv.getAttribute())) {
				privExists = true;
			}
		}

		if (!privExists) {
			SecRolePrivilegeMapping privilege = new SecRolePrivilegeMapping();
			privilege.setRlprivmPrivId(inPriv.getAttribute());
			privilege.setRlprivmRoleGkey(inRole);
			_persister.saveOrUpdateEntity(privilege);
		}
		_persister.saveOrUpdateEntity(inRole);
	}

	public static final String TESTDATA_DIR = "testdata/";

	/**
	 * Finds or creates 30 fake routing points with ids "000" to "029".
	 */
	@Override
	protected RoutingPoint[] getFakeRoutingPointArray() {
		RoutingPoint[] rpa = new RoutingPoint[30];
		for (int i = 0; i < rpa.length; i++) {
			// Pads the index to three digits: for example, 7 becomes "007" and 25 becomes "025".
			// This only holds for indexes below 100, and the array has 30.
			String rpId = i < 10 ? "00" + i : "0" + i;
			// The second argument adds two more zeros, for example "00007" for index 7 and "00025"
			// for index 25.
			rpa[i] = RoutingPoint.findOrCreateRoutingPoint(rpId, "00" + rpId);
		}
		return rpa;
	}


	protected MasterBizUnit getMasterBizUnit1() {
		return MasterBizUnit.findOrCreateBizUnit("001", BizRoleEnum.LINEOP, getOrg1(), "test master biz 01");
	}


	@Override
	protected Organization getOrg1() {
		return Organization.findOrCreateOrganization("ORG1", "Test Organization #1", "TENANT");
	}

	@Override
	protected Organization getOrg2() {
		return Organization.findOrCreateOrganization("ORG2", "Test Organization #2", "'Example'");
	}

	@Override
	protected void startHibernateWithGlobalUser() {
		ScopeCoordinates sc = new ScopeCoordinates(new Long[]{});
		// Empty scope coordinates together with user key 0 make up the global context.
		UserContext globalUserContext = UserContextUtils.createUserContext(new Long(0), "global", sc);

		startHibernateWithUser(globalUserContext);
	}

	@Override
	public void startHibernateWithUser(UserContext inUserContext) {
		// Every session started through this class also opens a transaction, which is why
		// endHibernate closes a transaction first.
		super.startHibernateWithUser(inUserContext);
		startTransaction();
	}


	@Override
	protected void deleteByGkey(Class inClass, Serializable inGkey) {
		// A null key means the entity was never created, so there is nothing to delete.
		if (inGkey == null)
			return;
		Object element = HibernateApi.getInstance().load(inClass, inGkey);
		ArgoUtils.carefulDelete(element);
	}

	/**
	 * Creates the fake routing points and routing points 1 to 6.
	 * A similar method also creates equipment types.
	 */
	protected void createRoutingPoints() {
		// Routing points 1 to 6 only. Routing point 7 is created by
		// createEquipmentTypesRoutingPointsAndBizUnits.
		HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);
		getFakeRoutingPointArray();
		getRoutingPoint1();
		getRoutingPoint2();
		getRoutingPoint3();
		getRoutingPoint4();
		getRoutingPoint5();
		getRoutingPoint6();
	}

	@Override
	protected void createEquipmentTypesRoutingPointsAndBizUnits() {
		HibernateApi.getInstance().setFlushMode(FlushMode.COMMIT);
		getFakeRoutingPointArray();
		getRoutingPoint1();
		getRoutingPoint2();
		getRoutingPoint3();
		getRoutingPoint4();
		getRoutingPoint5();
		getRoutingPoint6();
		getRoutingPoint7();

		EquipType.findOrCreateEquipType("4200");

		String acryTypeId = "A01";
		EquipType acryTyp;
		// A01 is looked up first and created as an ACCESSORY class type only when it is missing.
		acryTyp = EquipType.findEquipType(acryTypeId);
		if (acryTyp == null) {
			EquipType.createEquipType(acryTypeId, EquipClassEnum.ACCESSORY);
		}
	}

	/**
	 * This is to clean things up in tearDown. Deletes the entity through the CRUD delegate
	 * so other tests do not conflict. Exceptions are logged, not thrown.
	 *
	 * @param inUserContext object can do basic crudDelegate operations
	 * @param inEntityName  Entity as string
	 * @param inEntityGkey  the key
	 */
	@Override
    protected void deleteTestData(UserContext inUserContext, String inEntityName, Serializable inEntityGkey) {
		// A null key is logged and skipped. Delete failures are logged rather than thrown, so
		// cleanup continues.
		if (inEntityGkey == null) {
			LOGGER.info("Key is null, delete ignored: " + inEntityName);
		} else {
			LOGGER.info("Delete " + inEntityName + " with key " + inEntityGkey);

			try {
				_delegate.requestDelete(inUserContext, inEntityName, inEntityGkey);
			} catch (Exception e) {
				LOGGER.error("Delete exception:" + e.getMessage());
			}
		}
	}

	/**
	 * Returns the test line operator ScopedBizUnit "POPEYE", finding it first and creating it if missing.
	 *
	 * @return the bizunit or null.
	 */
	@Override
	@Nullable
	public ScopedBizUnit getTestLineOp1() {
		return findOrCreateTestScopedBizUnit("POPEYE", BizRoleEnum.LINEOP);
	}

	/**
	 * Returns the test line operator ScopedBizUnit "CHARON", finding it first and creating it if missing.
	 *
	 * @return the bizunit or null.
	 */
	@Override
	@Nullable
	protected ScopedBizUnit getTestLineOp2() {
		return findOrCreateTestScopedBizUnit("CHARON", BizRoleEnum.LINEOP);
	}

	/**
	 * Returns the ScopedBizUnit with the given Id and Role. It does a find first and
	 * creates the bizunit only if none was found.
	 *
	 * @param inId   the id
	 * @param inRole the role
	 * @return the bizunit or null.
	 */
	@Nullable
	@Override
	protected ScopedBizUnit findOrCreateTestScopedBizUnit(String inId, BizRoleEnum inRole) {
		// Flush pending changes so the find below sees bizunits created earlier in this transaction
		HibernateApi.getInstance().flush();

		// The flush above lets this find see bizunits created earlier under COMMIT flush mode. The
		// manager is asked only when nothing is found.
		ScopedBizUnit scopedBizUnit = ScopedBizUnit.findScopedBizUnit(inId, inRole);
		if (scopedBizUnit == null) {
			scopedBizUnit = getBizUnitManager().findOrCreateScopedBizUnit(inId, inRole);
		}
		return scopedBizUnit;
	}

	@Override
	public IBizUnitManager getBizUnitManager() {
		Object bean = Roastery.getBean("bizUnitManager");
		return (IBizUnitManager) bean;
	}


	protected void createLineOp(String inLine) {
		// The master bizunit is created before the line operator of the same id.
		MasterBizUnit.findOrCreateBizUnit(inLine, BizRoleEnum.LINEOP, null);
		LineOperator.findOrCreateLineOperator(inLine);
	}

	/**
	 * creates an Object that represents a predicate metafield.  This is used by the predicate manager
	 */
	public static ValueHolder createRule(String inMetafieldId, MetafieldId inFieldId, Object inValue
			, String inRuleId, Long inRuleGkey) {
		// Builds a single predicate: the metafield EQ the value, not negated, with no next or sub
		// predicate. The UI value is the same as the value, and the mapped values hold one
		// FieldValue made of the rule gkey and rule id.
		ValueObject vao = new ValueObject("EntityMappingPredicate");
		FieldValue fv1 = new FieldValue(inFieldId, inRuleGkey, inRuleId);
		FieldValue[] fv = {fv1};
		vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
		vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
		vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
		vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
		vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
		vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);
		return vao;
	}

	private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();


	private Serializable _opr1Gkey;
	private Serializable _opr2Gkey;

	private Serializable _cpx11Gkey;
	private Serializable _cpx12Gkey;
	private Serializable _cpx21Gkey;

	private Serializable _fcy111Gkey;
	private Serializable _fcy112Gkey;
	private Serializable _fcy121Gkey;
	private Serializable _fcy211Gkey;

	private Serializable _yrd1111Gkey;
	private Serializable _yrd1112Gkey;
	private Serializable _yrd1121Gkey;
	private Serializable _yrd2111Gkey;
	private Serializable _yrd1211Gkey;

	private static final Logger LOGGER = Logger.getLogger(BaseBillingTestCase.class);
	/**
	 * The names for convenience test objects.
	 */
	private static final String OPR1 = "OPR1";
	private static final String OPR2 = "OPR2";
	private static final String CPX11 = "CPX11";
	private static final String CPX12 = "CPX12";
	private static final String CPX21 = "CPX21";
	private static final String FCY111 = "FCY111";
	private static final String FCY112 = "FCY112";
	private static final String FCY121 = "FCY121";
	private static final String FCY211 = "FCY211";
	private static final String YRD1111 = "YRD1111";
	private static final String YRD1112 = "YRD1112";
	private static final String YRD1211 = "YRD1211";
	private static final String YRD1121 = "YRD1121";
	private static final String YRD2111 = "YRD2111";

	protected static final String ROUTING_POINT_1_ID = "OAK";
	protected static final String ROUTING_POINT_1_UN = "USOAK";
	protected static final String ROUTING_POINT_2_ID = "LYT";
	protected static final String ROUTING_POINT_2_UN = "NZLYT";
	protected static final String ROUTING_POINT_3_ID = "LAX";
	protected static final String ROUTING_POINT_3_UN = "USLAX";
	protected static final String ROUTING_POINT_4_ID = "KHH";
	protected static final String ROUTING_POINT_4_UN = "TWKHH";
	protected static final String ROUTING_POINT_5_ID = "SIN";
	protected static final String ROUTING_POINT_5_UN = "SGSIN";
	protected static final String ROUTING_POINT_6_ID = "HKG";
	protected static final String ROUTING_POINT_6_UN = "CNHKG";
	protected static final String ROUTING_POINT_7_ID = "HON";
	protected static final String ROUTING_POINT_7_UN = "USHON";



}
