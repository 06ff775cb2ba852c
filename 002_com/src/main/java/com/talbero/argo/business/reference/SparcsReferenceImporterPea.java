package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.api.SparcsLoader;
import com.talbero.argo.business.api.SparcsReferenceImporter;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.argo.business.sparcsio.ReferenceLoader;
import com.talbero.argo.business.sparcsio.ReferenceRow;
import com.talbero.argo.business.xps.mediators.IXpeServiceAccessor;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.SevereErrorsInResponseException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.sparcsio.AttributeClass;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class has implemented SPARCS reference data import methods from the interface SparcsReferenceImporter
 *
 */
public class SparcsReferenceImporterPea extends BaseSessionPea implements SparcsReferenceImporter {

    /**
     * Running count for the current importReferenceData call. That loop reads it and
     * ImporterCallback increments it, so it is reset at the start of each call.
     */
    private int _totalRecordCount;
    /**
     * Exact factor: one foot is 0.3048 m.
     */
    public static final double MILIMETERS_PER_FOOT = 304.8;
    public static final String DEFAULT_CMD_ONE_CHAR_CODE = "#";

    /**
     * imports all the carrier services from the iterator
     *
     * @param inUserContext - the current user context
     * @param inSparcsLoader - the input feed
     * @param inLocTypeEnum       - the location type
     */
    public void importCarrierServices(final UserContext inUserContext, SparcsLoader inSparcsLoader, final LocTypeEnum inLocTypeEnum) {
        final Iterator srvcIter = inSparcsLoader.getCarrierServicesIterator();
        if (srvcIter == null) {
            LOGGER.warn("no iterator found");
            return;
        }

        try {                                       // don't waste a transaction if there is nothing to find
            while(srvcIter.hasNext()) {
                // Each service gets its own transaction, and next() is called inside it. A failure
                // rolls back only the current service before the import is aborted.
                PersistenceTemplate cb = new PersistenceTemplate(inUserContext);
                MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        IXpeServiceAccessor ssa = (IXpeServiceAccessor) srvcIter.next();
                        importCarrierService(ssa, inLocTypeEnum);
                    }
                });

                // Any collected message stops the whole import. The exception is thrown inside the
                // try block, so it reaches the caller wrapped as a system BizFailure.
                if (messageCollector.containsMessage()) {
                    LOGGER.error("Import failed:" + messageCollector);
                    throw new SevereErrorsInResponseException();
                }

            }

        } catch (Exception e) {                                 // unexpected errors are system errors.
            LOGGER.error("importCarrierServices: " , e);
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e);
        }
    }

    /**
     * imports a carrier service from an input feed row
     *
     * @param inXpeBean - the input feed
     * @param inLocTypeEnum - the location type
     * @return - the newly created service
     */
    public CarrierService importCarrierService(IXpeServiceAccessor inXpeBean, LocTypeEnum inLocTypeEnum) {
        CarrierService service = null;

        // *--------------------- Carrier Itinerary ---------------------*/

        if (inXpeBean.getServicePortRotation() != null) {
            String[] portRotations = inXpeBean.getServicePortRotation();
            String[] portSymbols = inXpeBean.getServicePortSymbol();
            String serviceId = inXpeBean.getServiceName().trim();

            // look for CarrierItinerary
            CarrierItinerary itn = CarrierItinerary.findCarrierItinerary(serviceId);
            // Calls are added only when the itinerary is newly created. An existing itinerary
            // keeps its calls even if the feed's rotation differs.
            if (itn == null) {
                if(LOGGER.isInfoEnabled())
                    LOGGER.info("CarrierItinerary not found, creating CarrierItinerary " + serviceId);
                itn = CarrierItinerary.createCarrierItinerary(serviceId, null);
                // Stops at the first null or blank port, so later entries in the rotation are
                // ignored.
                for (int i = 0; i < portRotations.length; i++) {
                    String pointId = (portRotations[i] == null? null : portRotations[i].trim());
                    if (StringUtils.isEmpty(pointId))
                        break;
                    // The itinerary supplies the call number, so a port that appears twice in the
                    // rotation gets distinct calls.
                    String callNumber = itn.getNextCallNumber(pointId);
                    // Defaults to the first character of the point id. A non-blank symbol at the
                    // same index replaces it.
                    String scanCode = pointId.substring(0, 1);
                    if (portSymbols.length > i && portSymbols[i].trim().length() > 0)
                        scanCode = portSymbols[i].trim();
                    if(LOGGER.isInfoEnabled())
                        LOGGER.info("add PortCall for point/call/scanCode " + pointId + "/" + callNumber
                                + "/" + scanCode);
                    itn.addCarrierCall(pointId, callNumber, scanCode, EMPTY_DESTINATIONS);
                }
            }

            // look for CarrierService
            service = CarrierService.findCarrierService(serviceId);

            // An existing service is returned unchanged, and its pkey is set only when the service
            // is created here.
            if (service == null) {
                if(LOGGER.isInfoEnabled())
                    LOGGER.info("CarrierService not found, creating CarrierService " + serviceId);
                service = CarrierService.createCarrierService(serviceId, serviceId, inLocTypeEnum, itn);
                service.setSrvcPkey(inXpeBean.getServicePkey());
            }

        } else {
            LOGGER.warn("No port rotations found!");
        }

        // Null when the feed row has no port rotation.
        return service;
    }

    /**
     * Creates reference data by with data provided by the iterator
     *
     * @param inContext - the current user context
     * @param inSparcsLoader - the input feed
     * @param inAttributeClass - the attribute class
     * @param inMaxRecordsToImport maximum number of records to import
     */
    public void importReferenceData(UserContext inContext, SparcsLoader inSparcsLoader
        , AttributeClass inAttributeClass, int inMaxRecordsToImport) {

        Iterator refDataItr = inSparcsLoader.getReferenceDataIterator(inAttributeClass);
        if (refDataItr == null) {
            LOGGER.warn("no iterator found");
            return;
        }

        ImporterCallback callback = new ImporterCallback(refDataItr, inAttributeClass, inMaxRecordsToImport);
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(inContext);

        _totalRecordCount = 0;
        try {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("importReferenceData: Importing <" + inAttributeClass.getAttributeClassCode() + ">");
            }
            // Runs one transaction per pass. A limit of zero or less means no limit. Otherwise
            // passes continue while the running total is below the limit, and the callback
            // also stops its own batch once it reaches it.
            while (refDataItr.hasNext() && (inMaxRecordsToImport <= 0 || _totalRecordCount < inMaxRecordsToImport)) {
                MessageCollector messageCollector = persistenceTemplate.invoke(callback);

                if (messageCollector.containsMessage()) {
                    LOGGER.error("Import failed:" + messageCollector);
                    throw new SevereErrorsInResponseException();
                }
            }

        } catch (Exception e) {                                 // unexpected errors are system errors.
            LOGGER.error("importReferenceData: " , e);
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e);
        }
    }

    /**
     * Non-static so that it can update the enclosing _totalRecordCount. One instance is reused for
     * every transaction of an import.
     */
    private class ImporterCallback extends CarinaPersistenceCallback {

      // rows are removed from the iterator once read so they are not found again

          private final Iterator _refDataItr;
          private final AttributeClass _attributeClass;
          private int _maxRecordsToImport;


        ImporterCallback(Iterator inRefDataItr, AttributeClass inAttributeClass, int inMaxRecordsToImport) {
            _refDataItr = inRefDataItr;
            _attributeClass = inAttributeClass;
            _maxRecordsToImport = inMaxRecordsToImport;
        }

        protected void doInTransaction() {
            // batchCount is local, so it starts from zero in each transaction, while the total
            // carries across transactions.
            int batchSize = 500;
            int batchCount = 0;

            while(_refDataItr.hasNext()) {
                ReferenceRow refRow = (ReferenceRow) _refDataItr.next();
                _refDataItr.remove();
                // Rows for which no entity is made, such as a missing first field, count toward
                // neither the batch nor the total.
                if (createReferenceEntity(_attributeClass, refRow) != null) {
                    batchCount++;
                    _totalRecordCount++;

                    // A transaction ends after 500 created entities or once the total reaches the
                    // limit. With no limit, 1200 usable rows take three transactions of 500, 500
                    // and 200.
                    if ((batchCount >= batchSize) || (_maxRecordsToImport > 0 && _totalRecordCount >= _maxRecordsToImport)) {
                        LOGGER.warn("importReferenceData: completed batch of " + batchCount
                                +" " + _attributeClass.getAttributeClassCode() + "'s");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Create the reference data entity
     *
     * @param inAttributeClass - the attribute class
     * @param inRefRow Reference row
     * @return Entity
     */
    private Entity createReferenceEntity(AttributeClass inAttributeClass, ReferenceRow inRefRow) {
        Entity   refEntity = null;

        try {
            // These two classes read keyed HashBasedStorage rows, so they are handled before the
            // positional first/second field checks.
            if (inAttributeClass.equals(AttributeClass.UNLOC_CODE)){
                return createUnLocCode(inRefRow);
            } else if (inAttributeClass.equals(AttributeClass.LINE_MASTER)) {
                return createLineMasterRecord(inRefRow);
            }

            // For every other class, a row without a first value yields no entity and is skipped.
            String field1 = inRefRow.getValue(0);
            if (field1 == null)
                return null;
            String field2 = inRefRow.getValue(1);
            if (field2 == null)
                field2 = "";


            // An empty id becomes "?" in the branches below, so blank ids from the feed all map to
            // a single "?" record per class.
            if (inAttributeClass.equals(AttributeClass.EQUIPMENT_TYPE)) {
                refEntity = createEquipmentType(inRefRow);
            } else if (inAttributeClass.equals(AttributeClass.PORT_CODE)) {
                refEntity = createRoutingPoint(inRefRow);
            } else if (inAttributeClass.equals(AttributeClass.COMMODITY)) {
                refEntity = createCommodity(inRefRow);
            } else if (inAttributeClass.equals(AttributeClass.LINE_OPERATOR)) {
                String  lopId = field1.length() == 0 ? "?" : field1;
                // The master business unit is found or created first, with field 2 as its name,
                // and then the scoped unit for the same id is returned.
                MasterBizUnit.findOrCreateBizUnit(lopId, BizRoleEnum.LINEOP, null, field2);
                IBizUnitManager bizUnitManager = getBizUnitManager();
                refEntity = bizUnitManager.findOrCreateScopedBizUnit(lopId, BizRoleEnum.LINEOP);
            } else if (inAttributeClass.equals(AttributeClass.GROUP)) {
                String grpId = field1.length() == 0 ? "?" : field1;
                refEntity   = Group.findOrCreateGroup(grpId);

                // add description
                // use the fourth field as description if we have no description yet
                // OR if the existing description is synthesized (starts with "?")
                String  description = (String) refEntity.getField(ArgoRefField.GRP_DESCRIPTION);
                if (description == null || description.startsWith("?")) {
                    description = inRefRow.getValue(3);
                }
                if (StringUtils.isEmpty(description)) {
                    description = "xxx";  // description must not be empty
                }
                refEntity.setFieldValue(ArgoRefField.GRP_DESCRIPTION, description);

            } else if (inAttributeClass.equals(AttributeClass.DAMAGE_LOC)) {
                //field-1 : damage location code
                //field-2 : damage location description
                String cmp = field2.length() == 0 ? "?" : field2;
                // The description in field 2 serves as both id and description here, and the code
                // in field 1 is not used.
                refEntity = EqComponent.findOrCreateEqComponent(cmp, cmp, null);
            } else if (inAttributeClass.equals(AttributeClass.DAMAGE_TYPE)) {
                //field-1 : damage type code
                //field-2 : damage type description
                String damageId = field2.length() == 0 ? "?" : field2;
                // Like damage locations, keyed by the description in field 2 rather than the code
                // in field 1.
                refEntity = EquipDamageType.findOrCreateEquipDamageType(damageId, damageId, null);
            } else if (inAttributeClass.equals(AttributeClass.STOW)) {
                //field-1 : stow code
                //field-2 : stow description
                String stId = field1.length() == 0 ? "?" : field1;
                SpecialStow stow = SpecialStow.findOrCreateSpecialStow(stId);
                    String stdId = field2.length() == 0 ? "?" : field2;
                stow.setStwDescription(stdId);
                refEntity = stow;

            }

            } catch (NumberFormatException e) {
                LOGGER.error("createReferenceEntity - Failed to convert to number: " , e);
                throw new RuntimeException("Failed to convert to number: " , e);
            }

        return refEntity;
    }

    /**
     * creates an EquipType
     *
     * @param inRefRow - the entity row
     * @return - an EquipType with the properties as specified in the row
     *
     */
    private EquipType createEquipmentType(ReferenceRow inRefRow) {
        //field:
            // 0 type code
            // 1 length as string feet e.g. 20 40
            // 2 height as feet digit followed by inches (e.g. 96) or metric height ending in "cm"
            // 3 tare in tons
            // 4 picture id
            // 5 description

            //A type code ending with x is converted to end with 0.

            String typeId = inRefRow.getValue(0);
            if (typeId.length() == 0)
                typeId = "?";
            // Replaces the fourth character with '0' and drops anything after it, e.g. "22Gx"
            // becomes "22G0".
            if (typeId.charAt(typeId.length() - 1) == 'x')
                typeId = typeId.substring(0, 3) + '0';

            // Looked up first only to learn whether the type is new. Length, height and
            // description are set only for a new type, while tare and picture id are overwritten
            // on every import.
            EquipType equipType = EquipType.findEquipType(typeId);
            boolean newEqtype = false;
            if (equipType == null) {
                newEqtype = true;
                equipType = EquipType.findOrCreateEquipType(typeId);
            }

            //Length is only set by the feed for a new type.
            if (newEqtype && inRefRow.getValue(1) != null)
                equipType.setEqtypLengthMm(convertLength(inRefRow.getValue(1)));

            //Same as length
            if (newEqtype && inRefRow.getValue(2) != null)
                equipType.setEqtypHeightMm(convertHeight(inRefRow.getValue(2)));
            if (inRefRow.getValue(3) != null) {
                // Feed tare is in tonnes, e.g. "2.2" is stored as 2200 kg.
                double tareWtTon =  new Double(inRefRow.getValue(3));
                double tareWtKg = new Double((tareWtTon * 1000));
                equipType.setEqtypTareWeightKg(new Double(tareWtKg));
            }

            if (inRefRow.getValue(4) != null)
                equipType.setEqtypPictId(Long.valueOf(inRefRow.getValue(4)));

            if (newEqtype && inRefRow.getValue(5) != null) {
                equipType.setEqtypDescription(inRefRow.getValue(5));
            }

        return equipType;
    }

    /**
     * creates a RoutingPoint
     *
     * @param inRefRow - the entity row
     * @return - a RoutingPoint with the properties as specified in the row
     *
     */
    private RoutingPoint createRoutingPoint(ReferenceRow inRefRow) {
        String pointId = inRefRow.getValue(0).length() == 0 ? "?" : inRefRow.getValue(0);
        String terminalName = inRefRow.getValue(1);
        if (terminalName == null)
            terminalName = "";
        // The terminal name is cut to 20 characters, but the UN/LOC place name below gets the
        // full, uncut field 1.
        if (terminalName.length() > 20) {
            terminalName = terminalName.substring(0, 20);
        }
        String actualPod = inRefRow.getValue(2);
        String mode 	  = inRefRow.getValue(3);
        String unloc 	  = inRefRow.getValue(4);

        RoutingPoint point = RoutingPoint.importSparcsPortCode(pointId, terminalName, actualPod, mode, unloc);
        // Expects importSparcsPortCode to have linked an UnLocCode to the point.
        UnLocCode location = point.getPointUnLoc();
        location.setUnlocPlaceName(inRefRow.getValue(1));

        return point;
    }

    /**
     * creates a Commodity
     *
     * @param inRefRow - the entity row
     * @return - a Commodity with the properties as specified in the row
     *
     */
    private Commodity createCommodity(ReferenceRow inRefRow) {
        // feed fields
        //field 1: Commodity ID
        //field 2: Commodity description
        //field 3: icon 1
        //field 4: icon 2
        //field 5: Minimum temperature
        //field 6: Maximum Temperature

        String cmId = inRefRow.getValue(0).length() == 0 ? "?" : inRefRow.getValue(0);
        Commodity commodity = Commodity.findOrCreateCommodity(cmId);

        // The same text is used as both description and short name.
        if (StringUtils.isNotEmpty(inRefRow.getValue(1))) {
            commodity.setCmdyDescription(inRefRow.getValue(1));  // set short name also
            commodity.setCmdyShortName(inRefRow.getValue(1));
        }

        if (StringUtils.isNotEmpty(inRefRow.getValue(2))) {
            commodity.setCmdyIcon1(Long.valueOf(inRefRow.getValue(2)));
        }

        if (StringUtils.isNotEmpty(inRefRow.getValue(3))) {
             commodity.setCmdyIcon2(Long.valueOf(inRefRow.getValue(3)));
        }

        // Max defaults to min when field 6 is empty. Without a min, neither temperature is
        // touched.
        if (StringUtils.isNotEmpty(inRefRow.getValue(4))){
            commodity.setCmdyTempMin( Double.valueOf(inRefRow.getValue(4)));
            if(StringUtils.isNotEmpty(inRefRow.getValue(5))){
                commodity.setCmdyTempMax(Double.valueOf(inRefRow.getValue(5)));
            }else{
                commodity.setCmdyTempMax(Double.valueOf(inRefRow.getValue(4)));
            }

            // We need to make sure that min temp is less than max temp
            if (commodity.getCmdyTempMin() > commodity.getCmdyTempMax())
            {
                // Swaps when the feed gives them reversed, e.g. min 5 and max -18 become min -18
                // and max 5.
                Double temp = commodity.getCmdyTempMin();
                commodity.setCmdyTempMin( commodity.getCmdyTempMax());
                commodity.setCmdyTempMax( temp);
            }
        }
        // set other REQUIRED properties --------
        commodity.setCmdyOneCharCode(DEFAULT_CMD_ONE_CHAR_CODE);
        // The one-char code and VCG ratio are overwritten on every import, replacing any existing
        // values.
        commodity.setCmdyVcgRatio(DEFAULT_CMD_VCG_RATIO);

        return commodity;
    }

    /**
     * Create Unloc Code for the given Reference row
     * @param inRefRow the reference row, holding values keyed by field
     * @return the found or created UnLocCode
     */
    private UnLocCode createUnLocCode(ReferenceRow inRefRow) {

        // Only works with HashBasedStorage rows, where values are keyed by field and already
        // typed.
        ReferenceLoader.HashBasedStorage unLocRow = (ReferenceLoader.HashBasedStorage)inRefRow;

        // ------------- primary keys ----------

        UnLocCode unLocCode = UnLocCode.findOrCreateUnLocCode((String)unLocRow.getValue(ArgoRefField.UNLOC_ID));


        // ---------- general information -----------

        unLocCode.setUnlocPlaceCode((String)unLocRow.getValue(ArgoRefField.UNLOC_PLACE_CODE));

        // Place name is kept when the feed gives none. The place code, flags, latitude, longitude,
        // remarks and subdivision are set as given, so a missing value replaces an existing one
        // with null.
        String placeName = (String)unLocRow.getValue(ArgoRefField.UNLOC_PLACE_NAME);
        if(StringUtils.isNotEmpty(placeName)) {
            unLocCode.setUnlocPlaceName(placeName);
        }

        unLocCode.setUnlocIsAirport((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_AIRPORT));
        unLocCode.setUnlocIsBorderCrossing((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_BORDER_CROSSING));
        unLocCode.setUnlocIsFixedTransport((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_FIXED_TRANSPORT));
        unLocCode.setUnlocIsFunctionUnknown((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_FUNCTION_UNKNOWN));
        unLocCode.setUnlocIsMultimodal((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_MULTIMODAL));
        unLocCode.setUnlocIsPort((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_PORT));
        unLocCode.setUnlocIsRailTerminal((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_RAIL_TERMINAL));
        unLocCode.setUnlocIsRoadTerminal((Boolean) unLocRow.getValue(ArgoRefField.UNLOC_IS_ROAD_TERMINAL));

        // -------- lat/lng information ------------

        CompassDirectionEnum latNorSEnum = (CompassDirectionEnum)unLocRow.getValue(ArgoRefField.UNLOC_LAT_NOR_S);
        // The hemisphere and status enums are changed only when the row supplies them.
        if (latNorSEnum != null) {
            unLocCode.setUnlocLatNorS(latNorSEnum);
        }

        CompassDirectionEnum longEorWEnum = (CompassDirectionEnum)unLocRow.getValue(ArgoRefField.UNLOC_LONG_EOR_W);
        if (longEorWEnum != null) {
            unLocCode.setUnlocLongEorW(longEorWEnum);
        }

        // ----------- other context stuff --------------

        StatusCodeEnum statusCodeEnum = (StatusCodeEnum)unLocRow.getValue(ArgoRefField.UNLOC_STATUS);
        if (statusCodeEnum != null) {
            unLocCode.setUnlocStatus(statusCodeEnum);
        }
        // -------- other string properties like lat/lng ------------
        unLocCode.setUnlocLatitude((String) unLocRow.getValue(ArgoRefField.UNLOC_LATITUDE));
        unLocCode.setUnlocLongitude((String) unLocRow.getValue(ArgoRefField.UNLOC_LONGITUDE));

        // -------- remarks, and subdiv
        unLocCode.setUnlocRemarks((String) unLocRow.getValue(ArgoRefField.UNLOC_REMARKS));
        unLocCode.setUnlocSubDiv((String) unLocRow.getValue(ArgoRefField.UNLOC_SUB_DIV));

        return unLocCode;

    }

    /**
     * Single mehtod for obtaining the New or Existing Line Master record from DB, based on the key.
     * @param inRefRow The instance of the object which will represent the line master record.
     * @return Line master instance  which represenet the DB record matchined the key attributes.
     */
    private MasterBizUnit createLineMasterRecord(ReferenceRow inRefRow) {

        ReferenceLoader.HashBasedStorage row = (ReferenceLoader.HashBasedStorage) inRefRow;

        // The line name is passed only to findOrCreateBizUnit. Whether an existing unit takes the
        // new name depends on that method.
        String lineId = (String) row.getValue(ArgoRefField.BIZU_ID);
        String lineName = (String) row.getValue(ArgoRefField.BIZU_NAME);

        //We search for the Line Master record, and if record doesn't exist, creae a new line Master
        MasterBizUnit bizu = MasterBizUnit.findOrCreateBizUnit(lineId, BizRoleEnum.LINEOP, null, lineName);
        return bizu;
    }

    /**
     * Converts the height, given either as a feet digit followed by inches (e.g. 96 for 9 ft 6 in)
     * or as a metric value ending in "cm", into milimeters.
     * @param inMeasurement feet digit followed by inches, or metric height ending in "cm"
     * @return Height in milimeters.
     */
    private Long convertHeight(String inMeasurement) {
        // Metric values are in centimetres, e.g. "259cm" becomes 2590 mm.
        if (inMeasurement.endsWith("cm")) {
            String convertedMeasurement = inMeasurement.substring(0, (inMeasurement.length() - 2));
            return new Long(Long.valueOf(convertedMeasurement) * 10);
        } else {
            // The first digit is feet and the rest is inches, e.g. "96" is 9 + 6/12 = 9.5 ft, and
            // 9.5 × 304.8 = 2895.6, truncated to 2895 mm. Heights of ten feet or more cannot be
            // expressed in this form.
            double convertedFeet = new Double(inMeasurement.substring(0, 1));
            double convertedInches = new Double(inMeasurement.substring(1));
            return new Long(new Double((convertedFeet + (convertedInches /12)) * MILIMETERS_PER_FOOT).longValue());
        }
    }

    /**
     * Converts the length in feet into milimeters.
     * @param inMeasurement The length in feet e.g. 20 40
     * @return Length in milimeters.
     */
    private Long convertLength(String inMeasurement) {
        // Truncated, not rounded, e.g. "20" gives 6096 mm and "45" gives 13716 mm.
        double lengthInMm = new Double(inMeasurement) * MILIMETERS_PER_FOOT;
        return new Long(new Double(lengthInMm).longValue());
    }

    private IBizUnitManager getBizUnitManager() {
        Object bean = Roastery.getBean("bizUnitManager");
        return (IBizUnitManager) bean;
    }


    
    /*-----------------------------------------------------------
     * ************************* CONSTANTS **********************
     *-----------------------------------------------------------*/
    public static final Double DEFAULT_CMD_VCG_RATIO     = Double.valueOf("0.5");

    /**
     * Shared zero-length array passed for every call added from the feed, so calls are created
     * with no destinations.
     */
    private static final String[] EMPTY_DESTINATIONS = new String[0];

    private final static Logger LOGGER = Logger.getLogger(SparcsReferenceImporterPea.class);

}
