package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IEntitySetManager;
import com.talbero.argo.business.api.ReferenceDataManager;
import com.talbero.argo.business.api.SparcsLoader;
import com.talbero.argo.business.api.SparcsReferenceImporter;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.model.DataQuality;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.model.YrdBlkSharedYard;
import com.talbero.argo.business.model.YrdBlkSupplement;
import com.talbero.argo.business.reference.Container;
import com.talbero.argo.business.reference.CreditCardReader;
import com.talbero.argo.business.reference.Equipment;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.Workstation;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.quartz.ReportDefinitionJobByDefinitionKey;
import com.talbero.argo.quartz.ReportDefinitionJobByFormValues;
import com.talbero.argo.quartz.SqlReportJob;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.ISessionFactoryPostInitializer;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.CrudResult;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.BizWarning;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.SecurityField;
import com.talbero.xpscache.sparcsio.AttributeClass;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Implements a facade to access Argo platform business functions.
 */
public class ArgoFacadeImpl implements ArgoFacade {

  private static final Logger LOGGER = Logger.getLogger(ArgoFacadeImpl.class);

  /**
   * The manager bean is looked up once, when the facade is constructed, and reused by every call.
   */
  private final ArgoManager _argmgr = (ArgoManager) Roastery.getBean("argoManager");

  /**
   * Purge one or more entities
   * @param inRequest - request with CRUD
   * @param inOutResponse - response will be crud result
   */
  public void purgeEntities(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
    //get first crud command
    final CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
    //get the entity name
    final String entityName = crudOperation.getClassName();
    // The entity class is resolved once from the operation's class name and used to load every
    // key.
    final Class entityClass = HiberCache.entityName2EntityClass(entityName);
    final Serializable[] primaryKeys = crudOperation.getPrimaryKeys();
    // A null or empty key list deletes nothing. Only the first CRUD operation is used, and all
    // keys must belong to its one entity class.
    if (primaryKeys == null || primaryKeys.length == 0) {
      return;
    }
    for (Serializable gkey : primaryKeys) {
      final Entity ent = (Entity) HibernateApi.getInstance().load(entityClass, gkey);
      HibernateApi.getInstance().delete(ent, true);
    }
  }

  /**
   * Launches a background job that regenerates the ISO equipment type codes.
   *
   * @param inRequest    request for generateEquipTypeCodes functionality
   * @param inOutResponse response of the request; its result holds the job name
   * @throws BizViolation an exception indicating the failure .
   */
  public void generateIsoEquipTypeCodes(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
    // Every launch uses this same fixed job name.
    String jobName = "GenerateIsoJob";
    QuartzJobDetail qj = new QuartzJobDetail(jobName, GenerateIsoJob.class);
    // The user context travels to the job under "QuartzUserContext". GenerateIsoJob.execute reads
    // it back under the same key, so both names must change together.
    qj.setJobParm("QuartzUserContext", inRequest.getUserContext());
    qj.fire();

    final ValueObject vh = new ValueObject(null);
    // The job name is returned under a null field id. Callers can pass it as JOB_NAME_KEY to
    // getBackgroundJobProgress to follow the job.
    vh.setFieldValue((MetafieldId) null, jobName);
    inOutResponse.setResult(vh);
  }

  /**
   * Fires a report job by form values, using the parameters from the query's report map.
   *
   * @param inRequest    the BizRequest
   * @param inOutResponse the BizResponse
   * @throws BizViolation the BizViolation
   */
  public void generateReportByFormValues(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

    FinderQuery finderQuery = (FinderQuery) inRequest.getDataQuery();

    Map reportMap = (Map) finderQuery.getQueryParameter("reportMap");
    // The job name comes from the "JOB_NAME_KEY" entry of the query's "reportMap" parameter. The
    // same map is then copied whole into the job parameters.
    String jobName = (String) reportMap.get("JOB_NAME_KEY");

    QuartzJobDetail qj = new QuartzJobDetail(jobName, ReportDefinitionJobByFormValues.class);
    registerParams(qj, reportMap);
    qj.fire();
  }

  /**
   * Every map entry, JOB_NAME_KEY included, becomes a job parameter under its own key. Keys must
   * be Strings, and a null map adds nothing.
   */
  private void registerParams(QuartzJobDetail inJob, Map inJobParams) {
    if (inJobParams != null) {
      for (Iterator iterator = inJobParams.keySet().iterator(); iterator.hasNext(); ) {
        String key = (String) iterator.next();
        inJob.setJobParm(key, inJobParams.get(key));
      }
    }
  }

  /**
   * Fires a report job by definition key, using the parameters from the query's report map.
   *
   * @param inRequest    the BizRequest
   * @param inOutResponse the BizResponse
   * @throws BizViolation the BizViolation
   */
  public void generateReportByDefinitionKey(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

    FinderQuery finderQuery = (FinderQuery) inRequest.getDataQuery();

    Map reportMap = (Map) finderQuery.getQueryParameter("reportMap");
    String jobName = (String) reportMap.get("JOB_NAME_KEY");

    QuartzJobDetail qj = new QuartzJobDetail(jobName, ReportDefinitionJobByDefinitionKey.class);
    registerParams(qj, reportMap);
    qj.fire();
  }

  /**
   * Loads unloc codes from external source. Note that the actual work is outsourced to
   * a <code>SparcsLoader</code> and the <code>SparcsReferenceImporter</code>.
   *
   * @param inRequest    contains user info
   * @param inOutResponse the response
   * @throws com.talbero.framework.util.BizViolation if there's trouble loading the unloc codes
   * @see com.talbero.argo.business.api.SparcsLoader
   * @see com.talbero.argo.business.api.SparcsReferenceImporter
   */
  public void importUnlocCodes(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
    LOGGER.info("importUnlocCodes: begin");
    SparcsLoader sl = (SparcsLoader) Roastery.getBean("sparcsLoader");
    sl.locateDataSource();
    SparcsReferenceImporter sri = (SparcsReferenceImporter) Roastery.getBean("sparcsReferenceImporter");
    sri.importReferenceData(inRequest.getUserContext(), sl, AttributeClass.UNLOC_CODE, -1);
    LOGGER.info("importUnlocCodes: end");
  }

  /**
   * Loads Line Operator Master codes from external source. Note that the actual work is outsourced to
   * a <code>SparcsLoader</code> and the <code>SparcsReferenceImporter</code>.
   *
   * @param inRequest contains user info; a filter maxResult of 1 skips the import.
   * @param inOutResponse receives a warning that the line master import was launched
   * @throws com.talbero.framework.util.BizViolation if there's trouble loading line master codes
   * @see com.talbero.argo.business.api.SparcsLoader
   * @see com.talbero.argo.business.api.SparcsReferenceImporter
   */
  public void importLineMaster(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
    FinderQuery fq = (FinderQuery) inRequest.getDataQuery();
    // A query whose maxResults is exactly 1 returns at once. Nothing is imported and no launch
    // warning is sent.
    if (fq.getMaxResults() == 1) {
      return;
    }

    LOGGER.info("importLineMaster: begin");
    SparcsLoader sl = (SparcsLoader) Roastery.getBean("sparcsLoader");
    sl.locateDataSource();
    SparcsReferenceImporter sri = (SparcsReferenceImporter) Roastery.getBean("sparcsReferenceImporter");
    sri.importReferenceData(inRequest.getUserContext(), sl, AttributeClass.LINE_MASTER, -1);
    LOGGER.info("importLineMaster: end");
    // The launch notice goes back as a warning registered on the response, not thrown, so the
    // request still completes normally.
    BizViolation bw = BizWarning.create(ArgoPropertyKeys.IMPORT_LINE_MASTER_LAUNCHED, null);
    inOutResponse.registerExceptions(bw);
  }

  public void getBackgroundJobProgress(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
    FinderQuery fq = (FinderQuery) inRequest.getDataQuery();
    // The job name is a query parameter here, the same name the launching call returned.
    String jobName = (String) fq.getQueryParameter("JOB_NAME_KEY");
    int progress = QuartzHelper.getJobProgress(jobName);

    final ValueObject vh = new ValueObject(null);
    // Progress is the int from QuartzHelper, boxed and returned under a null field id.
    vh.setFieldValue((MetafieldId) null, new Integer(progress));
    inOutResponse.setResult(vh);
  }

  /**
   * Specialized method to validate and check digit of an equipment id.
   *
   * @param inRequest    containing field containing a valueobject with id and class
   * @param inOutResponse containing a DOUBLE_BLIND_IS_ID_VALID field value
   * @throws BizViolation
   */
  @Override
  public void doubleBlindEqIdValidation(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
      EquipClassEnum eqClass = (EquipClassEnum) inRequest.getParameterValue(ArgoRefField.EQ_CLASS.getFieldId());
      String eqIdFull = (String) inRequest.getParameterValue(ArgoRefField.EQ_ID_FULL.getFieldId());
      // The check digit is verified against the given equipment class, and the result is returned
      // as a boolean under DOUBLE_BLIND_IS_ID_VALID.
      boolean valid = Equipment.isCheckDigitCorrect(eqClass, eqIdFull);
      ValueObject resultVao = new ValueObject(null);
      resultVao.setFieldValue(ArgoBizMetafield.DOUBLE_BLIND_IS_ID_VALID, valid);
      inOutResponse.setResult(resultVao);
  }

  /**
   * Specialized method to fix the check digit of a master container by renumbering it.
   *
   * @param inRequest    containing the full equipment id and the correct check digit
   * @param inOutResponse the response
   * @throws BizViolation
   */
  @Override
  public void fixMasterCheckDigit(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
      String eqIdFull = (String) inRequest.getParameterValue(ArgoRefField.EQ_ID_FULL.getFieldId());
      String checkDigit = (String) inRequest.getParameterValue(ArgoRefField.EQ_ID_CHECK_DIGIT.getFieldId());
      Container container = Container.findContainer(eqIdFull);
      if(container != null) {
        // Keeps the first ten characters of the stored id and puts the supplied check digit after
        // them. For example, an 11-character id "ABCU1234567" with check digit "0" becomes
        // "ABCU1234560". eqIdFull must be at least ten characters long or substring throws, and
        // checkDigit is appended as given.
        String correctId = eqIdFull.substring(0, 10) + checkDigit;
        container.setEquipmentIdFields(correctId);
        LOGGER.error("fixMasterCheckDigit: renumbered " + eqIdFull + " to " + correctId);
      } else {
        // A missing container is only logged. The caller gets no violation, and the response
        // carries no result either way.
        LOGGER.error("fixMasterCheckDigit: could not find container to renumber(?): " + eqIdFull);
      }
  }

  /**
   * Copies a reference set for the given entity; the result holds the keys of the copies.
   *
   * @param inRequest
   * @param inOutResponse
   */
  @Override
  public void copyReferenceSet(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
      ValueObject resultVao = new ValueObject(null);
      // The result object is set on the response first and filled afterwards. The caller receives
      // the same instance holding the copied keys under ENSET_GKEY.
      inOutResponse.setResult(resultVao);
      CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
      FieldChanges changes = crudOperation.getFieldChanges();
      String entityName = (String) changes.getFieldChange(ArgoField.ENSTU_ENTITY_ID).getNewValue();
      Serializable entitySetPrimaryKey = (Serializable) changes.getFieldChange(ArgoField.ENSTU_ENTITY_SET).getNewValue();
      IEntitySetManager esm = (IEntitySetManager) Roastery.getBean("entitySetManager");
      Serializable[] keys = esm.copyReferenceSet(entityName, entitySetPrimaryKey);
      resultVao.setFieldValue(ArgoField.ENSET_GKEY, keys);
  }

  /**
   * Re-runs the post initialization of the entity set manager after an operator is inserted.
   * @param inRequest
   * @param inOutResponse
   * @throws BizViolation
   */
  public void postProcessOperatorInsert(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
    ValueObject resultVao = new ValueObject(null);
    inOutResponse.setResult(resultVao);
    // The same "entitySetManager" bean is used here through its post-initializer interface, so its
    // initialization runs again after the insert.
    ISessionFactoryPostInitializer esm = (ISessionFactoryPostInitializer) Roastery.getBean("entitySetManager");
    esm.postInitialize(Roastery.getBeanFactory());
  }

  /** Retrieve all the workstations in the system.
   *
   * @param inRequest the request
   * @param inOutResponse receives the workstations as a query result
   * @throws com.talbero.framework.util.BizViolation
   */
  @Override
  public void getWorkstations(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation
  {
    LOGGER.info("ArgoFacadeImpl: getWorkstations: querying Workstations");

    // Get all workstations from db into value object
    List workstations = Workstation.getAllWorkstations();
    //Converting to value objects
    Iterator itr = workstations.iterator();
    ArrayList vaoList = new ArrayList();
    while (itr.hasNext()) {
      Workstation workstation = (Workstation) itr.next();
      // The value object is taken from a copy of each workstation, not from the loaded entity.
      Workstation copiedWorkstation = workstation.copyWorkstationValues();
      vaoList.add(copiedWorkstation.getValueObject());
    }

    QueryResult queryResult = new QueryResultImpl(vaoList);
    inOutResponse.setQueryResult(queryResult);
  }

  /** Retrieve the card reader belongs to current workstation.
   *
   * @param inRequest contains the user context with the console gkey
   * @param inOutResponse receives the card reader value object
   * @throws com.talbero.framework.util.BizViolation
   */
  @Override
  public void getWorkstationsCreditCardReader(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation
  {
    LOGGER.info("ArgoFacadeImpl: getWorkstationsCreditCardReader: querying Credit Card Reader");

    ArgoUserContext uc = (ArgoUserContext) inRequest.getUserContext();

        if (uc.getConsoleGkey() != null) {
            // The console gkey is held as a String and parsed to a Long. Without a console gkey no
            // result is set.
            Long workstationGKey = new Long((String) uc.getConsoleGkey());
          CreditCardReader ccr = Workstation.getWorkstationsCardReader(workstationGKey);
          inOutResponse.setResult(ccr.getValueObject());
        }
  }


    /**
   * Share a Yard Block in the current Yard with a different Yard.
   *
   * Called on the ARGO facade by the YrdBlkSupplement Controller.
   *
   * Required parameters:
   * CRUD operation contains YrdBlkSharedYard changes
   *
   * @param inRequest the Request.
   * @param inOutResponse The Response.
   */
  public void shareYardBlock(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    final ValueObject resultVao = new ValueObject(null);
    inOutResponse.setResult(resultVao);

    Iterator crudIterator = inRequest.getCrudOperationIterator();
    CrudOperation crud = null;
      // Only the first CRUD operation counts. With none, or with no YBY_YARD change, nothing is
      // shared and the empty result stands.
      if (crudIterator.hasNext()) {
        crud = (CrudOperation) crudIterator.next();
      }
    if (crud != null) {
      FieldChanges fieldChanges = crud.getFieldChanges();
      FieldChange fc = fieldChanges.getFieldChange(ArgoField.YBY_YARD);
      if (fc != null) {
        Serializable ybyYardGkey = (Serializable)fc.getNewValue();
        Yard ybyYard = HibernateApi.getInstance().load(Yard.class, ybyYardGkey);
        FieldChange yrdSuplFc = fieldChanges.getFieldChange(ArgoField.YBY_YRD_SUPL);
        // When YBY_YARD is changed, a YBY_YRD_SUPL change must be present too. A null new value
        // for it skips the sharing.
        if (yrdSuplFc.getNewValue() != null) {
          YrdBlkSupplement ybs = HibernateApi.getInstance().load(YrdBlkSupplement.class, (Serializable)yrdSuplFc.getNewValue());
          ybs.shareWithYard(ybyYard);
        }
      }
    }
  }


  /**
   * Undo the sharing of a Yard Block with another Yard.
   *
   * Called on the ARGO facade by the YrdBlkSupplement Controller.  Required parameters:
   * YBY_YRD_SUPL and YBY_YARD
   *
   * @param inRequest the Request.
   * @param inOutResponse The Response.
   */
  public void undoShareYardBlock(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    final ValueObject resultVao = new ValueObject(null);
    inOutResponse.setResult(resultVao);

    Serializable ybsGkey = inRequest.getParameterValue(ArgoField.YBY_YRD_SUPL.getFieldId());
    Serializable ybyGkey = inRequest.getParameterValue(ArgoField.YBY_YARD.getFieldId());
    // Both keys are required; if either is missing, nothing is undone and the empty result is
    // returned.
    if (ybsGkey != null && ybyGkey != null) {
      YrdBlkSupplement ybs = HibernateApi.getInstance().load(YrdBlkSupplement.class, ybsGkey);
      // The second key identifies a YrdBlkSharedYard record, not a Yard. The yard to unshare is
      // taken from that record.
      YrdBlkSharedYard yby = HibernateApi.getInstance().load(YrdBlkSharedYard.class, ybyGkey);
      ybs.undoShareWithYard(yby.getYbyYard());
    }
  }


  /**
   * Triggers the data integrity checker engine to run.
   *
   * @param inRequest    the BizRequest
   * @param inOutResponse the BizResponse
   * @throws BizViolation the BizViolation
   */
  public void checkDataIntegrity(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

   IXpsMessageContextFactory contextFactory = (IXpsMessageContextFactory)Roastery.getBean("xpsMessageContextFactory");
    IXpsMessageContext xpsMessageContext = contextFactory.getXpsMessageContextForYard(
            ContextHelper.getThreadYard());
    // If no message context exists for the thread's yard, no job starts and no return value is
    // set.
    if (xpsMessageContext != null) {
      final String jobName = IntegrityChecker.startNewIntegrityCheckerJob(
              ContextHelper.getThreadUserContext(),
              xpsMessageContext, inRequest.getParameters());

      // The return value is the name of the started integrity checker job.
      inOutResponse.setReturnValue(jobName);
    }
  }

  public void generateSQLReport(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

    FinderQuery finderQuery = (FinderQuery) inRequest.getDataQuery();

    Map reportMap = (Map) finderQuery.getQueryParameter("reportMap");
    String jobName = (String) reportMap.get("JOB_NAME_KEY");

    QuartzJobDetail qj = new QuartzJobDetail(jobName, SqlReportJob.class);
    registerParams(qj, reportMap);
    qj.fire();
  }

  /**
   * Create or update Line Operator.
   *
   * Called on the ARGO facade by the LineOperator Controller.
   *
   * @param inRequest the Request.
   * @param inOutResponse The Response.
   */
  public void createOrUpdateLineOperator(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    Iterator crudIterator = inRequest.getCrudOperationIterator();
    if (crudIterator.hasNext()) {
      LineOperator line = null;
      CrudOperation crud = (CrudOperation) crudIterator.next();
      FieldChanges fieldChanges = crud.getFieldChanges();
      Serializable[] primaryKeys = crud.getPrimaryKeys();
      // The CrudResult is added to the response before any work, so an update still returns a
      // result, just without a new instance key.
      CrudResult result = new CrudResult(crud.getKey());
      inOutResponse.addCrudResult(result);

      // A null array, an empty array or a null first key all mean a new line operator. Otherwise
      // only the first key is used to resolve the existing one.
      boolean isCreate = (primaryKeys == null || primaryKeys.length == 0 || primaryKeys[0] == null);

      if (isCreate) {
        line = new LineOperator();
        line.applyFieldChanges(fieldChanges);
      } else {
        line = LineOperator.resolveLineOprFromScopedBizUnit(ScopedBizUnit.hydrate(primaryKeys[0]));
        line.applyFieldChanges(fieldChanges);
        // Propagating the line's default monitors to reefer units happens only on update, after
        // the new field values are applied, so the units pick up the changed defaults.
        line.propagateLineDefaultMonitorsToReeferUnits(true);
      }
      HibernateApi.getInstance().saveOrUpdate(line);

      // The new key is registered only for creates, and only after saveOrUpdate, so the new
      // instance already has its primary key.
      if (isCreate) {
        result.registerNewInstanceKey(line.getPrimaryKey());
      }
    }
  }


  /**
   * Retrieves persisted {@link DataQuality} rule DTO
   * @param inRequest contains {@link DataSourceEnum} and {@link PropertyGroupEnum} descriptive enumerations
   * @param inOutResponse
   * @throws BizViolation
   */
  public void getDataQualityRuleDto(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    DataSourceEnum sourceEnum = (DataSourceEnum) inRequest.getParameterValue(DataSourceEnum.class.getName());
    PropertyGroupEnum propertyGroup = (PropertyGroupEnum) inRequest.getParameterValue(PropertyGroupEnum.class.getName());
    DataQuality rule = DataQuality.find(ContextHelper.getThreadComplex(), sourceEnum, propertyGroup);
    // When no rule exists for this complex, source and property group, the return value is null.
    ValueHolder dto = (rule == null ? null : rule.getDqMappingPredicateDto());
    inOutResponse.setReturnValue(dto);
  }


  /**
   * Persists {@link DataQuality} rule DTO
   * @param inRequest
   * @param inOutResponse
   * @throws BizViolation
   */
  public void saveDataQualityRuleDto(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    DataSourceEnum sourceEnum = (DataSourceEnum) inRequest.getParameterValue(DataSourceEnum.class.getName());
    PropertyGroupEnum propertyGroup = (PropertyGroupEnum) inRequest.getParameterValue(PropertyGroupEnum.class.getName());
    ValueHolder dto = (ValueHolder) inRequest.getParameterValue(ArgoBizMetafield.DQ_MAPPING_PREDICATE.getFieldId());

    // findOrCreate lets the first save for a complex, source and property group create the rule.
    final DataQuality rule = DataQuality.findOrCreate(ContextHelper.getThreadComplex(), sourceEnum, propertyGroup);
    rule.setDqMappingPredicateDto(dto);

    // The refresh is broadcast after the DTO is set, so listeners reload the changed rule.
    ArgoUtils.broadcastDataQualityRuleRefresh(inRequest.getUserContext(), null);
  }


  /**
   * Converts yard exchange area assignments into active exchange areas.
   *
   * @param inRequest
   * @param inOutResponse
   * @throws BizViolation
   */
  public void loadExchangeAreasFromYardModel(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    Long yrdGkey = (Long) inRequest.getParameterValue(ArgoField.YRD_GKEY.getFieldId());
    _argmgr.loadExchangeAreasFromYardModel(yrdGkey);
  }


  public void executeMobileFormCustomAction(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
    String programId = (String) inRequest.getParameterValue(ArgoBizMetafield.MOBILE_PROGRAM_ID.getFieldId());
    String formAction = (String) inRequest.getParameterValue(ArgoBizMetafield.MOBILE_FORM_ACTION.getFieldId());
    String pageId = (String) inRequest.getParameterValue(ArgoBizMetafield.MOBILE_FORM_PAGE_ID.getFieldId());
    String formId = (String) inRequest.getParameterValue(ArgoBizMetafield.MOBILE_FORM_BUTTON_ID.getFieldId());
    // The form data is an unchecked cast; values are expected to be FieldChanges keyed by String.
    Map<String, FieldChanges> formData = (Map) inRequest.getParameterValue(ArgoBizMetafield.MOBILE_FORM_DATA.getFieldId());

    _argmgr.executeMobileFormCustomAction(programId, formAction, pageId, formId, formData);
  }

  /**
   * Finds the equipment type whose id the request's field changes hold (the handheld equipment type
   * program): the query result holds its id and description; an unknown id is an error.
   */
  public void findEquipTypeById(BizRequest inRequest, BizResponse inOutResponse) {
    CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
    FieldChange idChange = crudOperation.getFieldChanges().getFieldChange(ArgoRefField.EQTYP_ID);
    Object id = (idChange == null) ? null : idChange.getNewValue();
    DomainQuery dq = QueryUtils.createDomainQuery("EquipType")
        .addDqField(ArgoRefField.EQTYP_ID)
        .addDqField(ArgoRefField.EQTYP_DESCRIPTION)
        .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_ID, id));
    QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
    if (result.getTotalResultCount() == 0) {
      inOutResponse.appendMessage(MessageLevel.SEVERE, ArgoPropertyKeys.EQUIP_TYPE_NOT_FOUND, null, id);
    }
    inOutResponse.setQueryResult(result);
  }

  @Deprecated
  public void createCarrierCall(BizRequest inRequest, BizResponse inOutResponse) {
  }

  public void purgeArgoUser(final BizRequest inRequest, final BizResponse inOutResponse) throws BizViolation {
    final CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
    final Serializable[] primaryKeys = crudOperation.getPrimaryKeys();
    // A null or empty key list deletes nothing. Only the first CRUD operation of the request is
    // read.
    if (primaryKeys == null || primaryKeys.length == 0) {
      return;
    }
    for (Serializable buserGkey : primaryKeys) {
      final ArgoUser user = ArgoUser.hydrate(buserGkey);
      // delete UserOptionFormFilterPrefs
      DomainQuery dq = QueryUtils.createDomainQuery("UserOptionFormFilterPrefs");
      // Filter preferences, personal saved queries and authentication history keyed by this user
      // are deleted before the user record itself.
      dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.USRFILT_USER, buserGkey));
      HibernateApi.getInstance().deleteByDomainQuery(dq);

      // delete SavedQueries
      dq = QueryUtils.createDomainQuery("SimpleSavedQuery");
      dq.addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_BUSER_GKEY, buserGkey));
      // Only the user's personal saved queries (no role key) are deleted. Queries tied to a role
      // are kept.
      dq.addDqPredicate(PredicateFactory.isNull(SimpleSavedQueryField.QUERY_ROLE_GKEY));
      HibernateApi.getInstance().deleteByDomainQuery(dq);

      dq = QueryUtils.createDomainQuery("AuthenticationHistory")
              .addDqPredicate(PredicateFactory.eq(SecurityField.AUTHHIST_USER, buserGkey));
      HibernateApi.getInstance().deleteByDomainQuery(dq);

      // The user is deleted last, after the rows keyed by its gkey are gone.
      ArgoUtils.carefulDelete(user, true);
    }
  }

  /**
   * Clears {@link DataQuality} rules in cache
   */
  public void clearDataQualityRuleCache() {
    // Clears only the cached DataQuality rules; the stored rules are left as they are.
    DataQuality.clearCache();
  }

  /**
   * Runs on the Quartz scheduler thread, not the request thread, so the user context comes from
   * the job data map rather than the request.
   */
  public static class GenerateIsoJob implements Job {

    public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
      Map jobDataMap = inJobExecutionContext.getJobDetail().getJobDataMap();
      // Reads the user context that generateIsoEquipTypeCodes stored under this key before firing.
      UserContext uc = (UserContext) jobDataMap.get("QuartzUserContext");
      LOGGER.info("generateIsoEquipTypeCodes: begin");
      ReferenceDataManager rm = (ReferenceDataManager) Roastery.getBean("referenceDataManager");
      rm.generateEquipTypes(uc, -1, inJobExecutionContext);
      LOGGER.info("generateIsoEquipTypeCodes: end");
    }
  }

}
