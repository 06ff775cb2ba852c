package com.talbero.argo.business.model;

import com.google.common.collect.Sets;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoBizFacade;
import com.talbero.argo.business.ArgoDatabasePurgeJob;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.api.IArgoYardUtils;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.business.reference.Commodity;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.ChePool;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.business.xps.model.WorkShift;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.argo.util.EntityXmlFileHandler;
import com.talbero.external.argo.EMobileFormCustomActionHandler;
import com.talbero.external.util.ArgoExtensionUtils;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QuartzClusterUtil;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.BizWarning;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.spatial.business.atoms.BinNameTypeEnum;
import com.talbero.spatial.business.model.AbstractBin;
import com.talbero.spatial.business.model.BinType;
import com.talbero.spatial.business.model.block.AbstractBlock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Top level Pea providing argo specific methods.
 *
 */
public class ArgoManagerPea extends BaseSessionPea implements ArgoManager {

	private static DatabaseHelper _dbHelper;
	
	/**
	 * The bean is looked up on first use and then cached in a static field shared by all
	 * instances.
	 */
	private static DatabaseHelper  getDbHelper() {
			if(_dbHelper == null) { 
				_dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
			}
			return _dbHelper;
	}

	@Override
	// Allow Ahead
	public Date getArgoCurrentTime() {
		long t = getArgoCurrentTimeMillis();
		return new Date(t);
	}

	@Override
	// Allow Ahead
	public long getArgoCurrentTimeMillis() {
		return TimeUtils.getCurrentTimeMillis();
	}

	@Override
	// Allow Ahead
	public ScopeCoordinates getScopeCoordinates(String inOprId, String inCpxId, String inFcyId, String inYrdId) {

		// Each level is looked up only when its parent was found. A yard id is therefore ignored
		// unless operator, complex and facility all resolve.
		Operator opr = StringUtils.isNotEmpty(inOprId) ? Operator.findOperator(inOprId) : null;

		Complex cpx = (StringUtils.isNotEmpty(inCpxId) && opr != null) ? Complex.findComplex(inCpxId,opr) : null;

		Facility fcy = (StringUtils.isNotEmpty(inFcyId) && cpx != null) ? Facility.findFacility(inFcyId,cpx) : null;

		Yard yrd = (StringUtils.isNotEmpty(inYrdId) && fcy != null) ? Yard.findYard(inYrdId,fcy) : null;


		Long[] coordArray;
		
	 // The array is as long as the deepest resolved level. For example, if the operator and
	 // complex are found but the facility id is unknown, only two gkeys are kept.
	 if(yrd != null) coordArray = new Long[]{opr.getOprGkey(),cpx.getCpxGkey(),fcy.getFcyGkey(),yrd.getYrdGkey()};
	 else if(fcy != null) coordArray = new Long[]{opr.getOprGkey(),cpx.getCpxGkey(),fcy.getFcyGkey()};
	 else if(cpx != null) coordArray = new Long[]{opr.getOprGkey(),cpx.getCpxGkey()};
	 else if(opr != null) coordArray = new Long[]{opr.getOprGkey()};
	 else coordArray = new Long[0];

		ScopeCoordinates scopeCoordinates = new ScopeCoordinates(coordArray);
		// All four ids are kept as passed, including those that did not resolve.
		scopeCoordinates.setBusinessCoords(new String[]{inOprId,inCpxId,inFcyId,inYrdId});

		return scopeCoordinates;

	}

	@Override
	// Allow Ahead
	public ScopeCoordinates getScopeCoordinates(Long inOprId, Long inCpxId, Long inFcyId, Long inYrdId) {
		 Long[] coordArray;
		
		 // The deepest non-null id sets the length, and ancestors are copied as passed even if
		 // null. For example, (1, null, 3, null) gives {1, null, 3}.
		 if(inYrdId != null) coordArray = new Long[]{inOprId,inCpxId,inFcyId,inYrdId};
		 else if(inFcyId != null) coordArray = new Long[]{inOprId,inCpxId,inFcyId};
		 else if(inCpxId != null) coordArray = new Long[]{inOprId,inCpxId};
		 else if(inOprId != null) coordArray = new Long[]{inOprId};
		 else coordArray = new Long[0];
		 
		return new ScopeCoordinates(coordArray);
	}

	@Override
	// Allow Ahead
	public UserContext createUserContext(String inOprId, String inCpxId, String inFcyId, String inYrdId, String inPointId, String inPointUn) {
		// Each level is found or created in parent order, since each one needs its parent. The
		// gkeys are read before the session is closed.
		this._hibernateApi.createSessionIfNecessary();   	

    	RoutingPoint rpt  = RoutingPoint.findOrCreateRoutingPoint(inPointId, inPointUn);
    	Operator opr      = Operator.findOrCreateOperator(inOprId, inOprId);
    	Complex cpx       = Complex.findOrCreateComplex(inCpxId, inCpxId, opr, "some name");
    	Facility fcy      = Facility.findOrCreateFacility(inFcyId, inFcyId, cpx, rpt);
		  Yard yrd = Yard.findOrCreateYard(inYrdId, inYrdId, fcy);
    	ScopeCoordinates sc = getScopeCoordinates(opr.getOprGkey(), cpx.getCpxGkey(), fcy.getFcyGkey(), yrd.getYrdGkey());

    	UserContext testUser = UserContextUtils.createGuestContext();

    	// The session is closed and the transaction unbound before the user context is built, so
    	// the new context does not inherit this request's bindings.
    	this._hibernateApi.closeSessionIfNecessary(true);
    	TransactionParms.unbindIfBound();
    	UserContext uc = UserContextUtils.createUserContext(testUser.getUserKey(), testUser.getUserId(), sc);
    	return uc;
	}

    @Override
    // Allow Ahead
    public void exportSnx(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Only the first CRUD operation of the request is exported.
        CrudOperation crudOperation = (CrudOperation)inRequest.getCrudOperationIterator().next();
        
        String inEntityName      = crudOperation.getClassName();
        Serializable[] inPrimaryKeys  = crudOperation.getPrimaryKeys();
    
        CodeTimer ct = new CodeTimer(LOGGER,Level.WARN);
        EntityXmlFileHandler handler = new EntityXmlFileHandler(inEntityName, inPrimaryKeys, "snx", "http://www.talbero.com/argo snx.xsd");
        
        ArgoUiHelper.storeFileToClient(handler, DEFAUL_FILE_EXTENSIONS);
        ct.report("export SNX");
    }

		@Override
		public void loadExchangeAreasFromYardModel(@Nullable Long inYrdGkey) throws BizViolation {
			IArgoYardUtils argoYardUtils = (IArgoYardUtils) Roastery.getBean("argoYardUtils");

			Yard yard;
			// An explicit gkey wins. Otherwise the thread's yard is used, and failing that the
			// active yard of the thread's facility, which must then be set.
			if (inYrdGkey != null) {
				yard = Yard.hydrate(inYrdGkey);

			} else {
				//By default, checks context for yard to load exchange areas
				yard = ContextHelper.getThreadYard();
				if (yard == null) {
					Facility facility = ContextHelper.getThreadFacility();
					yard = facility.getActiveYard();
				}
			}

			// With no yard resolved, nothing is loaded and nothing is deleted.
			if (yard != null) {
				AbstractBin yardBinModel = ArgoBizFacade.getActiveYardModel(yard);

				// Exchange area ids are block names. Names from all three block kinds are gathered
				// before the cleanup below, so an area is deleted only if no block of any kind
				// still has its name.
				Set<String> xchareasLoaded = new HashSet<String>();

				// Grid Truck/Sparcs
				Set<AbstractBlock> gridBlocks = argoYardUtils.findAllGridBlocks(yardBinModel);
				for (AbstractBlock blk : gridBlocks) {
					xchareasLoaded.add(blk.getBlockName());
					loadExchangeAreaFromBlock(blk, yard);
				}

				// Wheeled Transfer Zone
				Set<AbstractBlock> wheeledTzBlocks = argoYardUtils.findAllWheeledTransferZoneBlocks(yardBinModel);
				for (AbstractBlock blk : wheeledTzBlocks) {
					xchareasLoaded.add(blk.getBlockName());
					loadExchangeAreaFromBlock(blk, yard);
				}

				// Transtainer Transfer Zone
				Set<AbstractBlock> tzBlocks = argoYardUtils.findAllTranstainerTransferZoneBlocks(yardBinModel);
				for (AbstractBlock blk : tzBlocks) {
					xchareasLoaded.add(blk.getBlockName());
					loadTranstainerExchangeAreaFromBlock(blk, yard);
				}

				//delete non-existent exhange areas from db
				for (ExchangeArea xcharea : ExchangeArea.findAllExchangeAreas()) {
					if (!xchareasLoaded.contains(xcharea.getXchareaId())) {
						Roastery.getHibernateApi().delete(xcharea);
					}
				}
			}
		}


    private void loadExchangeAreaFromBlock(AbstractBlock inBlk, Yard inYrd) {

        String xchareaId = inBlk.getBlockName();
        ExchangeArea xcharea = ExchangeArea.findOrCreate(xchareaId,inYrd);

        // Lanes are tracked by gkey. Any existing lane of the area not matched to a stack in this
        // pass is deleted.
        Set<Long> xchlnGkeysLoaded = new HashSet<Long>();

        for(AbstractBin abnYardSection : inBlk.findDescendantsOfBinType(BinType.findBinType("ABM_SECTION")))  {
            // Each stack under each section becomes one lane, named by the stack.
            for (AbstractBin abnYardStack : abnYardSection.findDescendantsOfBinType(BinType.findBinType("ABM_STACK"))) {
                ExchangeLane xchln = ExchangeLane.findOrCreate(abnYardStack.getAbnName(),xcharea);
                xchln.setLaneDescription(abnYardStack.getUiFullPositionWithTier(BinNameTypeEnum.STANDARD, null));
                xchlnGkeysLoaded.add(xchln.getLaneGkey());
            }
        }

        //delete non-existent exhange lanes from db
        if(xcharea.hasLanes()) {
            for (ExchangeLane xchln : xcharea.getExchangeLanes()) {
                if (!xchlnGkeysLoaded.contains(xchln.getLaneGkey())) {
                    Roastery.getHibernateApi().delete(xchln);
                }
            }
        }
    }

	/**
	 * Transtainer exchange area to block mapping is different. Below method loads exchange area from a block
	 * @param inBlk
	 * @param inYrd
	 */
	private void loadTranstainerExchangeAreaFromBlock(AbstractBlock inBlk, Yard inYrd) {
		String xchareaId = inBlk.getBlockName();
		ExchangeArea xcharea = ExchangeArea.findOrCreate(xchareaId, inYrd);

		Set<Long> xchlnGkeysLoaded = new HashSet<Long>();

		for (AbstractBin abnYardSection : inBlk.findDescendantsOfBinType(BinType.findBinType("ABM_SECTION"))) {
			// Here each section, not each stack, becomes one lane.
			ExchangeLane xchln = ExchangeLane.findOrCreate(abnYardSection.getAbnName(), xcharea);
			xchln.setLaneDescription(abnYardSection.getUiFullPositionWithTier(BinNameTypeEnum.STANDARD, null));
			xchlnGkeysLoaded.add(xchln.getLaneGkey());
		}

		//delete non-existent exhange lanes from db
		if (xcharea.hasLanes()) {
			for (ExchangeLane xchln : xcharea.getExchangeLanes()) {
				if (!xchlnGkeysLoaded.contains(xchln.getLaneGkey())) {
					Roastery.getHibernateApi().delete(xchln);
				}
			}
		}
	}



	/**
	 * Performs the appropriate form action handler invocation on behalf of the passed CustomActionUserExit.
	 *
	 */
	@Override

	public void executeMobileFormCustomAction(String inProgramId, String inFormActionId, String inPageId, String inButtonId, Map<String, FieldChanges> inFormData) throws BizViolation {
	    // The extension is found by the program id plus "Handler", for example "X" gives
	    // "XHandler".
	    String formHandlerName = inProgramId + "Handler";
	    EMobileFormCustomActionHandler handler = (EMobileFormCustomActionHandler)ArgoExtensionUtils.getExtension(ContextHelper.getThreadUserContext(), formHandlerName, ArgoExtensionTypes.MOBILE_FORM_CUSTOM_ACTION_HANDLER);
	    if (handler != null) {
	        // Only the "postProcessSuccess" action is dispatched. Other action ids, and programs
	        // without a handler, do nothing.
	        if("postProcessSuccess".equals(inFormActionId)) {
	            handler.postProcessSuccess(inPageId, inButtonId, inFormData);
	        }
	    }
	}

	@Override
	// Allow Ahead
	public void removeArchetypeFromCmdy(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
		CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
		Serializable[] primaryKeys = crudOperation.getPrimaryKeys();
		for (Serializable cmdyGkey : primaryKeys) {
			Commodity cmdy = _hibernateApi.load(Commodity.class, cmdyGkey);
			// Archetype commodities and commodities with no archetype are left unchanged. Only the
			// archetype link is cleared.
			if (!Boolean.TRUE.equals(cmdy.getCmdyIsArchetype()) && null != cmdy.getCmdyArchetype()) {
				FieldChanges fieldChanges = new FieldChanges();
				fieldChanges.setFieldChange(ArgoRefField.CMDY_ARCHETYPE, cmdy.getCmdyArchetype().getCmdyGkey(), null);
				cmdy.applyFieldChanges(fieldChanges);
				_hibernateApi.saveOrUpdate(cmdy);
			}
		}
	}

	/**
	 * Builds a normalized name for a specific purge job based on the scope coordinates.
	 *
	 * @param inScope
	 * @return
	 */

	@Override
	// Allow Ahead
	@NotNull
	public String buildPurgeJobName(@NotNull ScopeCoordinates inScope) {
		Serializable opScope = inScope.getScopeLevelCoord(ArgoScope.OPERATOR.intValue());
		Operator operator = (Operator) HibernateApi.getInstance().get(Operator.class,opScope);
		Serializable cpScope = inScope.getScopeLevelCoord(ArgoScope.COMPLEX.intValue());
		Complex complex = (Complex) HibernateApi.getInstance().get(Complex.class, cpScope);
		// The name uses only the operator and complex levels, for example "Purge:  OPR/CPX" with
		// two spaces. The scope must carry both levels.
		return "Purge:  " + operator.getOprId() + "/" + complex.getCpxId();
	}

	/**
	 * Builds the appropriate job triggers for the passed scope and submits the job to Quartz for execution.
	 * 
	 * @param inRequest
	 * @param inOutResponse
	 * @throws BizViolation
	 */
	@Override
	// Allow Ahead
	public void launchPurgeJob(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation{

		UserContext userCt = inRequest.getUserContext();
		//Scope
		ScopeCoordinates scope = userCt.getScopeCoordinate();
		int scopeDepth = scope.getDepth();
		if(scopeDepth >= ScopeCoordinates.SCOPE_LEVEL_1) {
			// The job runs as the system user, scoped to the first two levels only. The requesting
			// user is kept as the external id.
			ScopeCoordinates sc = new ScopeCoordinates(new Long[]{(Long)scope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1),(Long)scope.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2)});
			UserContext uc   = UserContextUtils.getSystemUserContext(sc);
			uc.setExternalId(userCt.getUserId());

			// The name comes from the full request scope but depends only on its operator and
			// complex.
			String jobName = buildPurgeJobName(scope);
			String node = QuartzClusterUtil.getClusterExecutionNode(inRequest);
			QuartzJobDetail qj = new QuartzJobDetail(jobName, ArgoDatabasePurgeJob.class);

			long repeatMinutes = ArgoConfig.PURGE_FREQUENCY_IN_MINUTES.getValue(inRequest.getUserContext());
			long startHour = ArgoConfig.PURGE_START_HOUR_OF_THE_DAY.getValue(inRequest.getUserContext());
			long endHour = ArgoConfig.PURGE_END_HOUR_OF_THE_DAY.getValue(inRequest.getUserContext());
			qj.setTrigger(_argoPurgeHelper.createPurgeJobTrigger(jobName, repeatMinutes , startHour, endHour));

			qj.setJobParm("QuartzUserContext", uc);
			qj.setJobParm("Data Purge", jobName);

			//Handing off to quartz for cluster execution if it could be identified
			if(!StringUtils.isBlank(node)){
				qj.setJobClustered(true);
				qj.setExecutionNode(node);
			}
			qj.fire();

		} else {
			throw BizViolation.create(ArgoPropertyKeys.COULD_NOT_RUN_PURGE_OTHER_THAN_COMPLEX_LEVEL, null);
		}

	}


	/**
	 * This method is to delete property source lines which are property source parents of the deleted units . Here inOutGkeys map will have <key value> pair of ;
	 * <"applied_to_entity_name", "List of applied_to_gkey"> . This method changes the map to empty map .
	 * Properties informaions will just be deleted from DB.
	 * In case of failure it will append the failure message into inMessageCollector
	 *
	 */
	@Override
	public void deletePropertySources(Map<String, List<Serializable>> inOutGkeys, MessageCollector inMessageCollector) {

		Iterator<Map.Entry<String, List<Serializable>>> itr = inOutGkeys.entrySet().iterator();
		JdbcTemplate jdbcTemplate = new JdbcTemplate(getDbHelper().getDataSource());
		try {
			LOGGER.info("Property source entries for the units which are being deleted  are getting purged directly using SQL");
			while (itr.hasNext()) {
				Map.Entry<String, List<Serializable>> keyValuePair = itr.next();
				int listSize = keyValuePair.getValue().size();
				// Gkeys are deleted in batches of at most 999 bound values per statement, plus one
				// more for the entity name. For example, 2500 gkeys for one entity give three
				// DELETEs covering 999, 999 and 502 gkeys.
				int maxDelete = 999;
				for (int i = 0; i < listSize; i = i + maxDelete) {
					StringBuilder sqlStringBuilder = new StringBuilder();
					List subList;
					if (listSize > i + maxDelete) {
						subList = keyValuePair.getValue().subList(i, i + maxDelete);
					} else {
						subList = keyValuePair.getValue().subList(i, listSize);
					}

					// The loop only starts below listSize, so a sublist is never empty here. The
					// guard matters only if that loop changes; an empty IN list would not be valid
					// SQL.
					if (!subList.isEmpty()) {
						StringBuilder placeholders = new StringBuilder();
						for (int j = 0; j < subList.size(); j++) {
							placeholders.append(j == 0 ? "?" : ",?");
						}
						sqlStringBuilder.append("DELETE FROM argo_property_source WHERE applied_to_entity = ? AND ");
						sqlStringBuilder.append(" applied_to_gkey IN " + "(" + placeholders + ")");
						List<Object> args = new ArrayList<Object>();
						args.add(keyValuePair.getKey());
						args.addAll(subList);
						jdbcTemplate.update(sqlStringBuilder.toString(), args.toArray());
					}
				}
			}
			//Once the property source on each unit is deleted. We make the inputs map as empty.
			inOutGkeys.clear();
		} catch (Exception inE) {
			inMessageCollector.appendMessage(BizFailure.wrap(inE));
		}
	}

	/**
	 * Whether we should update push rate strategy for specified POW
	 * @param inPow specified POW
	 * @return true if the POW is not a vessel POW
	 */
	@Override
	// Allow Ahead
	public boolean isUpdatePushRateStrategyAllowedForPow(@NotNull final PointOfWork inPow){
		return !inPow.isVesselPow();
	}

	/**
	 * Set POW a different Pool.
	 * Pool connection should be allowed for the POW dispatch modes.
	 * @param inPow
	 * @param inChePool
	 * @throws BizViolation if connection will lead to Pool having conflicting dispatch modes of POWs
	 */
	@Override
	// Allow Ahead
	public void updatePowOwnerPool(@NotNull PointOfWork inPow, @NotNull ChePool inChePool) throws BizViolation {
		// The pool is read before the reference changes, so the pool being left can have its prime
		// route flag recomputed afterwards.
		final ChePool oldPool = inPow.getPointofworkOwnerPool();
		if (inChePool.equals(oldPool)) {
			return;  //pool has not changed
		}

		Collection<PointOfWork> poolPows = inChePool.findConnectedPointOfWorks();
		List<PowDispatchModeEnum> powDispatchModes = getProjectedPowDispatchModes(poolPows, inPow, inPow.getPointofworkDispatchModeEnum());
		// This throws before anything is changed, so a rejected move leaves the POW and both pools
		// untouched.
		validateDispatchModesForChePool(powDispatchModes);

		// validation has passed, do the change
		inPow.setPointofworkOwnerPoolReference(inChePool.getPoolPkey());
		HibernateApi.getInstance().flush(); // refresh collections with the new relationships

		//Update primeRoutePool
		if (oldPool != null) {
			oldPool.setPoolPrimeRoutePool(oldPool.isPoolLinkedToPrimeRoutePow());
		}
		inChePool.setPoolPrimeRoutePool(inChePool.isPoolLinkedToPrimeRoutePow());
	}

	/**
	 * Sets POW dispatch mode.
	 * Dispatch modes connection to the Pool must be allowed.
	 * If mode == null, POW will be set to {@link PointOfWork#POWDISPATCHMODEENUM_INITIAL}.
	 * @param inPow POW
	 * @param inPowDispatchModeEnum new POW dispatch mode
	 * @throws BizViolation if the dispatch modes of the owner Pool would conflict
	 */
	@Override
	// Allow Ahead
	public void updatePowDispatchModeEnum(@NotNull PointOfWork inPow, @Nullable PowDispatchModeEnum inPowDispatchModeEnum) throws BizViolation {
		// A null mode resets the POW to its initial mode. Comparing after that substitution means
		// passing null to a POW already in the initial mode is a no-op.
		PowDispatchModeEnum newPowDispatchModeEnum = inPowDispatchModeEnum != null ? inPowDispatchModeEnum : PointOfWork.POWDISPATCHMODEENUM_INITIAL;
		PowDispatchModeEnum oldPowDispatchModeEnum = inPow.getPointofworkDispatchModeEnum();
		// for performance
		if (newPowDispatchModeEnum.equals(oldPowDispatchModeEnum)) {
			return;
		}

		final ChePool ownerPool = inPow.getPointofworkOwnerPool();
		// within the owner Pool the modes must be consistent
		if (ownerPool != null) {
			Collection<PointOfWork> poolPows = ownerPool.findConnectedPointOfWorks();
			List<PowDispatchModeEnum> powDispatchModes = getProjectedPowDispatchModes(poolPows, inPow, newPowDispatchModeEnum);
			validateDispatchModesForChePool(powDispatchModes);

			// validation has passed, do the change

			//Update primeRoutePool
			Boolean projectedPoolPrimeRoutePool= isPrimeRouteModes(powDispatchModes);
			Boolean currentPrimeRoutePool = ownerPool.getPoolPrimeRoutePool();
			// The pool flag is written only when the projected value differs from the stored one.
			// This happens before the POW's own mode is set, and only after validation has passed.
			if(!projectedPoolPrimeRoutePool.equals(currentPrimeRoutePool)){
				ownerPool.setPoolPrimeRoutePool(projectedPoolPrimeRoutePool);
			}
		}

		inPow.setPointofworkDispatchModeEnum(newPowDispatchModeEnum);
	}

	/**
	 * This method returns true if there exists a POW in the Pool associated with prime route dispatch modes.
	 *
	 * @param inPowDispatchModes
	 * @return
	 */
	private static Boolean isPrimeRouteModes(@NotNull List<PowDispatchModeEnum> inPowDispatchModes){
		// True when any POW's projected mode is OPTIMIZE or OPTIMIZETRUCKS.
		if (inPowDispatchModes.contains(PowDispatchModeEnum.OPTIMIZE) || inPowDispatchModes.contains(PowDispatchModeEnum.OPTIMIZETRUCKS))
			return true;

		return false;
	}

	/**
	 * Forces the new POW dispatch mode, and put all PowDispatchModeEnum collected from all POWs into a list
	 * @param inSameOwnerPows connected POWs
	 * @param inPow changed POW
	 * @param inPowDispatchModeEnum new dispatch mode
	 * @return consolidated PowDispatchModeEnum collection
	 */
	private static List<PowDispatchModeEnum> getProjectedPowDispatchModes(Collection<PointOfWork> inSameOwnerPows, PointOfWork inPow, PowDispatchModeEnum inPowDispatchModeEnum) {
		List<PowDispatchModeEnum> modes = new ArrayList<PowDispatchModeEnum>();
		boolean foundMatchingPow = false;  //if we are looking at inPow, we use inPowDispatchModeMode instead
		for(PointOfWork p:inSameOwnerPows) {
			if(p.equals(inPow)) {
				modes.add(inPowDispatchModeEnum);
				foundMatchingPow = true;
			} else {
				modes.add(p.getPointofworkDispatchModeEnum());
			}
		}
		// When the POW is not yet connected to the pool, as when it is moving to a new pool, its
		// projected mode is appended so it is still counted. For example, a pool with one AUTO POW
		// plus the incoming POW gives two entries and fails the AUTO rule.
		if (!foundMatchingPow) {
			modes.add(inPowDispatchModeEnum);
		}
		return modes;
	}

	/**
	 * Validates that {@code inPowDispatchModes} allows same Pool to be used. We should not put different job modes together, notably
	 * {@link PowDispatchModeEnum#OPTIMIZE} and {@link PowDispatchModeEnum#OPTIMIZETRUCKS} cannot belong to the same Pool
	 * @param inPowDispatchModes job modes grouped by Pool
	 * @throws BizViolation violation
	 */
	protected static void validateDispatchModesForChePool(@NotNull final List<PowDispatchModeEnum> inPowDispatchModes) throws BizViolation {
		// a single POW in a Pool is OK at any dispatch mode
		if(inPowDispatchModes.size() <=1 ) {
			return;
		}
		Set<PowDispatchModeEnum> modes = new HashSet<PowDispatchModeEnum>(inPowDispatchModes);
		// we should not have AUTO at any Pool with several POWs
		if (modes.contains(PowDispatchModeEnum.AUTO)) {
			throw BizViolation.create(ArgoPropertyKeys.CHE_POOL_CANNOT_HAVE_MULTIPLE_POWS_WITH_AUTO, null);
		}

		// if we now have less than two modes, nothing else is expected
		modes.remove(null);
		// Null modes are ignored from here on. A pool whose POWs share one mode, or one mode plus
		// nulls, passes.
		if(modes.size() <= 1) {
			return;
		}

		Set<PowDispatchModeEnum> optimizeModes = Sets.newHashSet(
				PowDispatchModeEnum.OPTIMIZE, PowDispatchModeEnum.STOP, PowDispatchModeEnum.MANUAL, PowDispatchModeEnum.RAILPREDECK, PowDispatchModeEnum.A4);
		Set<PowDispatchModeEnum> optimizeTrucksModes = Sets.newHashSet(
				PowDispatchModeEnum.OPTIMIZETRUCKS, PowDispatchModeEnum.STOP, PowDispatchModeEnum.MANUAL, PowDispatchModeEnum.RAILPREDECK, PowDispatchModeEnum.A4);
		// now just remove "allowed" modes if there are some. If there are dispatch modes not related to truck POW, they will be left and we throw the violation
		if (modes.contains(PowDispatchModeEnum.OPTIMIZE)) {
			modes.removeAll(optimizeModes);
			if(!modes.isEmpty()) {
				throw BizViolation.create(ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZE, null);
			}
		} else if (modes.contains(PowDispatchModeEnum.OPTIMIZETRUCKS)) {
			modes.removeAll(optimizeTrucksModes);
			if(!modes.isEmpty()) {
				throw BizViolation.create(ArgoPropertyKeys.CHE_POOL_HAS_CONFLICTING_POWS_WITH_OPTIMIZETRUCKS, null);
			}
		}
	}

	/**
	 * change che pool for che
	 * @param inChe
	 * @param inChePool
	 */
	@Override
	public void updatePoolForChe(@NotNull Che inChe, @NotNull ChePool inChePool) throws BizViolation {
		if (CheKindEnum.QC.equals(inChe.getCheKindEnum())) {
			throw BizViolation.create(ArgoPropertyKeys.CANNOT_CHANGE_POOL_FOR_QC, null);
		}

		// A null pool is stored as pool key 0. QC kinds are rejected before any change.
		inChe.setChePoolPkey(inChePool == null ? 0 : inChePool.getPoolPkey());
	}

	@Override
	public Serializable  validateAndCreateWorkShift(MessageCollector inMessageCollector, WorkShift inWorkShift)
	{
		//Validate Visit to work shift, if it fails add error to message collector and exit
		if (inWorkShift.isShiftOverlap("Visit"))
		{
			BizViolation bizviolation = BizViolation.create(ArgoPropertyKeys.WORK_SHIFTS_OVERLAPS_WITH_OTHER_SHIFTS, null, inWorkShift.getWorkshiftVisit());
			inMessageCollector.appendMessage(bizviolation);
			return null;
		}

		//Validate POW overlap, if it fails add warning to message collector
		if (inWorkShift.isShiftOverlap("POW"))
		{
			BizViolation bizviolation = BizWarning.create(ArgoPropertyKeys.WORKSHIFT_OVERLAPS_WITH_EXISTING_SHIFT
			, null, inWorkShift.getWorkshiftOwnerPow().getPointofworkName()
			, inWorkShift.getWorkshiftStartTime(), inWorkShift.getWorkshiftEndTime());
			inMessageCollector.appendMessage(bizviolation);
		}

		// The shift is saved before its crane activities. Either activity is saved only when
		// present.
		HibernateApi.getInstance().save(inWorkShift);

		if (inWorkShift.getPrimaryCraneActivity() != null) {

			HibernateApi.getInstance().save(inWorkShift.getPrimaryCraneActivity());
		}
		if (inWorkShift.getSecondaryCraneActivity() != null) {

			HibernateApi.getInstance().save(inWorkShift.getSecondaryCraneActivity());
		}
		// return the gkey of the created entity to UI
		return inWorkShift.getWorkshiftGkey();
	}


	/**
	 * @param inMessageCollector
	 * @param inWorkShift
	 * @param inIsValidationRequired
	 * @param inIsBreakValidationRequired
	 */
	@Override
	public Serializable validateAndUpdateWorkShift(MessageCollector inMessageCollector, WorkShift inWorkShift
			, boolean inIsValidationRequired, boolean inIsBreakValidationRequired)
	{
		//Validate Visit to work shift, if it fails add error to message collector and exit
		if(inIsValidationRequired) {
			if (inWorkShift.isShiftOverlap("Visit")) {
				BizViolation bizviolation = BizViolation.create(ArgoPropertyKeys.WORK_SHIFTS_OVERLAPS_WITH_OTHER_SHIFTS, null, inWorkShift.getWorkshiftVisit());
				// On this failure the message goes to the collector bound to the current
				// transaction rather than to the one passed in.
				inMessageCollector = TransactionParms.getBoundParms().getMessageCollector();
				inMessageCollector.appendMessage(bizviolation);
				return null;
			}
		}

		//Validate POW overlap, if it fails add warning to message collector
		if (inWorkShift.isShiftOverlap("POW"))
		{
			BizViolation bizviolation = BizWarning.create(ArgoPropertyKeys.WORKSHIFT_OVERLAPS_WITH_EXISTING_SHIFT
			, null, inWorkShift.getWorkshiftOwnerPow().getPointofworkName()
			, inWorkShift.getWorkshiftStartTime(), inWorkShift.getWorkshiftEndTime());
			inMessageCollector.appendMessage(bizviolation);
		}

		HibernateApi.getInstance().save(inWorkShift);

		if (inWorkShift.getPrimaryCraneActivity() != null) {

			HibernateApi.getInstance().save(inWorkShift.getPrimaryCraneActivity());
		}
		if (inWorkShift.getSecondaryCraneActivity() != null) {

			HibernateApi.getInstance().save(inWorkShift.getSecondaryCraneActivity());
		}
		// return the gkey of the updated entity to UI
		return inWorkShift.getWorkshiftGkey();
	}

	@Override
	public void updateWorkShift(WorkShift inWs, MessageCollector inMc, FieldChanges inFieldChanges) {

		// Visit and berthing changes are dropped, so this method never changes them.
		inFieldChanges.removeFieldChange(ArgoField.WORKSHIFT_VISIT);
		inFieldChanges.removeFieldChange(ArgoBizMetafield.WORKSHIFT_BERTHINGS);
		//Handle primary break type
		if(inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE)){
			String primaryBrk = (String) inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE).getNewValue();

			// A break type name is replaced by the gkey of the crane delay type found. If none is
			// found, the name stays in the changes and is only logged at debug level.
			CraneDelayType craneDelayType = CraneDelayType.findCraneDelayType(primaryBrk);
			if(craneDelayType!= null )
			inFieldChanges.setFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE, craneDelayType.getCrndlyGkey());
			else{
				LOGGER.debug(" Crane delay type does not to create the work shift "+primaryBrk);
			}
		}

		//Handle Seconday break type
		if(inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE)){
			String secondaryBrk = (String) inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE).getNewValue();
			CraneDelayType craneDelayType = CraneDelayType.findCraneDelayType(secondaryBrk);
			if(craneDelayType!= null )
			inFieldChanges.setFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE, craneDelayType.getCrndlyGkey());
			else{
				LOGGER.debug(" Crane delay type does not to create the work shift "+secondaryBrk);
			}
		}

		boolean isValidationRequired = inFieldChanges.hasFieldChange(ArgoField.WORKSHIFT_START_TIME) || inFieldChanges.hasFieldChange(ArgoField.WORKSHIFT_DURATION);
		boolean isBreakValidationRequired = isBreakValidationRequired(inFieldChanges);

		// A break start time or duration change that comes without a break type change stops the
		// update before anything is applied. Primary is checked before secondary.
		MetafieldId missingType = validateActivityTypeSpecified(inFieldChanges);
		if (missingType != null){
			inMc.appendMessage(BizViolation.create(ArgoPropertyKeys.WORK_SHIFT_CRANE_DELAY_TYPE_NOT_AVAILABLE, null));
			return;
		}
		inWs.updateWorkShiftsAndApplyFieldChanges(inMc, inFieldChanges);
		// This runs after the field changes have been applied, so validation sees the new start
		// time and duration.
		validateAndUpdateWorkShift(inMc, inWs, isValidationRequired, isBreakValidationRequired);
	}

	private MetafieldId validateActivityTypeSpecified(FieldChanges inFieldChanges) {
		if((inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME) || inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION)) &&
				inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE) == null){
			return ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE;
		}
		if((inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME) || inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION)) &&
				inFieldChanges.getFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE) == null){
			return ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE;
		}
		return null;
	}

	private boolean isBreakValidationRequired(FieldChanges inFieldChanges) {
		return inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION)
				|| inFieldChanges.hasFieldChange(ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE);
	}

	@Override
	// Allow Ahead
	public List<WorkShift> findWorkShifts(String inCvId, Long inBerthSequence, Serializable inPowGkey, String inShiftName, Date inShiftStartTime) {
		String appendedCVId = inCvId;
		if(inBerthSequence != null){
			// The berth sequence is appended to the carrier visit id after a dot, for example "V1"
			// and 2 give "V1.2".
			appendedCVId = inCvId+"." + inBerthSequence;
		}
		return WorkShift.findWorkShifts(appendedCVId, inPowGkey, inShiftName,inShiftStartTime);
	}


	private ArgoPurgeHelper _argoPurgeHelper = new ArgoPurgeHelper();

	private static final String[] DEFAUL_FILE_EXTENSIONS = new String[]{".xml"};
	private static final Logger LOGGER = Logger.getLogger(ArgoManagerPea.class);
}
