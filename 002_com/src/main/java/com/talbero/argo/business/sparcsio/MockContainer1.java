/*
 * Supplies one fixed container record through the IXpeContainerArgoAccessor interface, with every
 * getter returning a literal, null or a freshly built object instead of reading stored data. The
 * getters fall into two families. The Kq, Kb, Kmcb and M getters return primitives, Strings and
 * Dates, and many of them carry concrete sample values such as an equipment id, ports, a commodity
 * and a yard position. The boxed Containerargo getters nearly all return null, so a caller that
 * reads both families sees data in the first and absence in the second. The class keeps no state,
 * and no call depends on another, so calls may come in any order.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.argo.business.xps.mediators.IXpeContainerArgoAccessor;
import com.talbero.community.bento.datatypes.Point3D;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * Declares no fields and no constructor, so every instance behaves identically. Apart from the
 * clock-based empty-selection time and the new list from getContainerargoBundleSlaves, repeated
 * calls return equal results. Package-private visibility limits direct construction to classes in
 * com.talbero.argo.business.sparcsio.
 */
class MockContainer1 implements IXpeContainerArgoAccessor {

    /**
     * Each Kq getter returns a char literal. The arrive and depart values differ ('T' against
     * 'V'), so code that compares the two sees distinct qualifiers rather than an equal pair.
     */
    public char getKqArrive() {
        return 'T';
    }

    public char getKqDepart() {
        return 'V';
    }

    /**
     * Category 'E' and status 'F' are plain letters with no further derivation; whatever a
     * consumer maps them to depends only on these literals.
     */
    public char getKqCategory() {
        return 'E';
    }

    public char getKqStatus() {
        return 'F';
    }

    public char getKqRfrType() {
        return 'A';
    }

    /**
     * Returns a space (code 32), not the char with code 0. A test against '\0' therefore treats it
     * as present, while a trim or blank check treats it as empty.
     */
    public char getKqRehandle() {
        return ' ';
    }

    /**
     * The int literal 1 is narrowed to char, giving the control character with code 1. This is not
     * the digit '1' (code 49) that getKqChkDigit returns. Printing it shows no visible digit, and
     * comparing it with '1' yields false.
     */
    public char getKqHazStowReq() {
        return 1;
    }

    /**
     * Equip and the FTX qualifier both return a space, just like the rehandle qualifier, so all
     * three read as blank to trim-based checks.
     */
    public char getKqEquip() {
        return ' ';
    }

    /**
     * The digit character '1' has code 49, so Character.getNumericValue turns it into the number
     * 1. Arithmetic on the raw char, such as c - '0', also gives 1.
     */
    public char getKqChkDigit() {
        return '1';
    }

    public char getKqFTXQualifier() {
        return ' ';
    }

    /**
     * The Kb getters return false, except for the desired power state, live reefer and on-power
     * getters, which return true. A consumer that branches on reefer power therefore takes the
     * powered path for this record.
     */
    public boolean getKbPreferCelsiusTemp() {
        return false;
    }

    public boolean getKbBundleKey() {
        return false;
    }

    /**
     * True here matches getKbOnPower, which is also true, so a comparison of desired and current
     * power state finds them equal and sees no pending power change.
     */
    public boolean getKbDesiredOnPowerState() {
        return true;
    }

    public boolean getKbSentReeferRequest() {
        return false;
    }

    public boolean getKbProtectFromHost() {
        return false;
    }

    /**
     * Returns false even though getMReeferTemp01 supplies 250. The boolean and the numeric
     * temperature are independent literals, so neither is computed from the other.
     */
    public boolean getKbReeferTemp() {
        return false;
    }

    public boolean getKbUniqueRef() {
        return false;
    }

    public boolean getKbOD() {
        return false;
    }

    public boolean getKbTynes() {
        return false;
    }

    /**
     * True, so code that filters for live reefers includes this record even though getKbReeferTemp
     * is false and the refcon getters report no data.
     */
    public boolean getKbLiveReefer() {
        return true;
    }

    public boolean getKbDamage() {
        return false;
    }

    public boolean getKbStop() {
        return false;
    }

    /**
     * The three hold flags and getKbStop all return false, so a consumer that blocks on any of
     * them finds nothing to block.
     */
    public boolean getKbHold1() {
        return false;
    }

    public boolean getKbHold2() {
        return false;
    }

    public boolean getKbHold3() {
        return false;
    }

    public boolean getKbHomeBrew() {
        return false;
    }

    public boolean getKbChanged() {
        return false;
    }

    public boolean getKbFolded() {
        return false;
    }

    public boolean getKbCOU() {
        return false;
    }

    public boolean getKbUnVerified() {
        return false;
    }

    public boolean getKbMultHazard() {
        return false;
    }

    public boolean getKbOnPower() {
        return true;
    }

    public boolean getKbWasDelivered() {
        return false;
    }

    public boolean getKbAddSlaveHeights() {
        return false;
    }

    public boolean getKbTransferableRelease() {
        return false;
    }

    public boolean getKbValidateReleaseGroup() {
        return false;
    }

    public boolean getKbWheeledCare() {
        return false;
    }

    public boolean getKbMustPlanToWheels() {
        return false;
    }

    public boolean getKbSpecialBox() {
        return false;
    }

    public boolean getKbAddSlaveWeights() {
        return false;
    }

    public boolean getKbVerifiedLoadList() {
        return false;
    }

    public boolean getKbPlugProjection() {
        return false;
    }

    /**
     * Every Kmcb getter returns false, which includes both twin-projection getters, so no pairing
     * with a neighbouring record is signalled in either direction.
     */
    public boolean getKmcbInspected() {
        return false;
    }

    public boolean getKmcbWashed() {
        return false;
    }

    public boolean getKmcbPretripped() {
        return false;
    }

    public boolean getKmcbFumigated() {
        return false;
    }

    public boolean getKmcbRefconHasData() {
        return false;
    }

    public boolean getKmcbRefconMonitored() {
        return false;
    }

    public boolean getKmcbAnomalyForED() {
        return false;
    }

    public boolean getKmcbTwinProjectionWithPrev() {
        return false;
    }

    public boolean getKmcbTwinProjectionWithNext() {
        return false;
    }

    public boolean getKmcbTentativeLoad() {
        return false;
    }

    public boolean getKmcbAutoGQNeedassignment() {
        return false;
    }

    /**
     * A fixed key of 1032. Every instance returns the same number, so two instances compared by
     * this key look like the same record.
     */
    public int getMKey() {
        return 1032;
    }

    /**
     * Zero, which agrees with getKbBundleKey returning false and with getContainerargoBundleSlaves
     * returning an empty list.
     */
    public int getMBundleKey() {
        return 0;
    }

    /**
     * The hexadecimal literal 0x10b evaluates to 256 + 11 = 267. That fits well inside the short
     * range (maximum 32767), so no cast is needed.
     */
    public short getMEquipHeight() {
        return 0x10b;
    }

    /**
     * 0x103 evaluates to 256 + 3 = 259.
     */
    public short getMWeight() {
        return 0x103;
    }

    /**
     * 0x23 evaluates to 2 × 16 + 3 = 35.
     */
    public short getMTareWeight() {
        return 0x23;
    }

    /**
     * 0x1b0 evaluates to 256 + 11 × 16 = 432. All four hex-valued getters return independent
     * literals, so none is computed from another.
     */
    public short getMPayLoad() {
        return 0x1b0;
    }

    /**
     * Returns 250, while the upper and lower reefer temperature getters below both return 0. Any
     * range check built from those two therefore works on the interval [0, 0].
     */
    public short getMReeferTemp01() {
        return 250;
    }

    public short getMUpperReefTemp() {
        return 0;
    }

    public short getMLowerReefTemp() {
        return 0;
    }

    /**
     * All five overdimension getters return 0, which agrees with getKbOD returning false, so every
     * side reports no excess.
     */
    public short getMOdTop() {
        return 0;
    }

    public short getMOdRight() {
        return 0;
    }

    public short getMOdLeft() {
        return 0;
    }

    public short getMOdFront() {
        return 0;
    }

    public short getMOdBack() {
        return 0;
    }

    /**
     * Arrive and depart visits are different non-null strings ("TRUCK" and "LIN011"), so code that
     * joins them or compares them never meets a null here.
     */
    public String getMArriveVisit() {
        return "TRUCK";
    }

    public String getMDepartVisit() {
        return "LIN011";
    }

    @Nullable
    public String getMChassis() {
        return null;
    }

    /**
     * An 11-character string: four letters followed by seven digits. The check-digit getter
     * returns its own literal rather than computing one from this id.
     */
    public String getMEquipID() {
        return "JJSU9991111";
    }

    public String getMBookingNo() {
        return "BOOK87612";
    }

    @Nullable
    public String getMService() {
        return null;
    }

    /**
     * Returned as text rather than a number, so the four-character form, including any leading
     * digits, stays exactly as written.
     */
    public String getMEquipType() {
        return "4230";
    }

    /**
     * Load port, discharge port and destination are three distinct strings, so code that compares
     * them never finds two of them equal.
     */
    public String getMLoadPort() {
        return "OAK";
    }

    public String getMDischPort() {
        return "HKG";
    }

    public String getMDestination() {
        return "PKL";
    }

    @Nullable
    public String getMEquipFeature() {
        return null;
    }

    public String getMLineOperator() {
        return "APL";
    }

    @Nullable
    public String getMGroup() {
        return null;
    }

    @Nullable
    public String getMNote() {
        return null;
    }

    @Nullable
    public String getMStow() {
        return null;
    }

    @Nullable
    public String getMStow2() {
        return null;
    }

    @Nullable
    public String getMStow3() {
        return null;
    }

    /**
     * "APPLES" sits alongside getMHazardClasses returning null and getKbMultHazard returning
     * false, so no hazard data goes with this commodity.
     */
    public String getMCommodity() {
        return "APPLES";
    }

    @Nullable
    public String getMCustStatus() {
        return null;
    }

    @Nullable
    public String getMCustomer() {
        return null;
    }

    @Nullable
    public String getMDriverID() {
        return null;
    }

    @Nullable
    public String getMReeferFuelLevel() {
        return null;
    }

    /**
     * The three set temperatures and the three actual temperatures are primitive shorts, which
     * cannot be null, so they return 0 where the string getters would return null.
     */
    public short getMSetTemp1() {
        return 0;
    }

    public short getMSetTemp2() {
        return 0;
    }

    public short getMSetTemp3() {
        return 0;
    }

    public short getMActualTemp1() {
        return 0;
    }

    public short getMActualTemp2() {
        return 0;
    }

    public short getMActualTemp3() {
        return 0;
    }

    /**
     * Returns null rather than an empty array, so a loop over the result without a null check
     * throws NullPointerException. The same holds for getContainerargoHazards and
     * getContainerargoFlexStringsCntr.
     */
    @Nullable
    public String[] getMHazardClasses() {
        return null;
    }

    @Nullable
    public String getMTransID() {
        return null;
    }

    /**
     * One of the few non-null free-text getters. Note and customer status next to it return null,
     * so text-joining code sees a mix of values and nulls.
     */
    public String getMRemarks() {
        return "SOME REMARK";
    }

    @Nullable
    public String getMBundledOn() {
        return null;
    }

    @Nullable
    public String getMUserValidated1() {
        return null;
    }

    @Nullable
    public String getMUserValidated2() {
        return null;
    }

    @Nullable
    public String getMUserValidated3() {
        return null;
    }

    /**
     * The numbered and lettered user getters all return null, so every user-defined slot on the M
     * side reads as absent.
     */
    @Nullable
    public String getMUser1() {
        return null;
    }

    @Nullable
    public String getMUser2() {
        return null;
    }

    @Nullable
    public String getMUser3() {
        return null;
    }

    @Nullable
    public String getMUser4() {
        return null;
    }

    @Nullable
    public String getMUser5() {
        return null;
    }

    @Nullable
    public String getMUser6() {
        return null;
    }

    @Nullable
    public String getMUser7() {
        return null;
    }

    @Nullable
    public String getMUser8() {
        return null;
    }

    @Nullable
    public String getMUser9() {
        return null;
    }

    @Nullable
    public String getMUserA() {
        return null;
    }

    @Nullable
    public String getMUserB() {
        return null;
    }

    @Nullable
    public String getMUserC() {
        return null;
    }

    @Nullable
    public String getMUserD() {
        return null;
    }

    @Nullable
    public String getMUserE() {
        return null;
    }

    @Nullable
    public String getMUserF() {
        return null;
    }

    @Nullable
    public String getMUserG() {
        return null;
    }

    @Nullable
    public String getMHostKey() {
        return null;
    }

    /**
     * The position parts come back as separate strings. The row "13" stays text, so it sorts as a
     * string: "13" sorts before "2".
     */
    public char getMPositionQual() {
        return 'Y';
    }

    public String getMPositionLocation() {
        return "MAIN";
    }

    public String getMPositionUserBlock() {
        return "A";
    }

    public String getMPositionUserRow() {
        return "13";
    }

    public String getMPositionUserColumn() {
        return "B";
    }

    public String getMPositionUserStep() {
        return "1";
    }

    /**
     * Every Date getter on the M side returns null. Formatting or comparing any of them without a
     * null check throws NullPointerException.
     */
    @Nullable
    public Date getMUpdateTime() {
        return null;
    }

    @Nullable
    public Date getMLastMoveTime() {
        return null;
    }

    @Nullable
    public Date getMRnDTime() {
        return null;
    }

    @Nullable
    public Date getMYardInTime() {
        return null;
    }

    @Nullable
    public Date getMYardOutTime() {
        return null;
    }

    @Nullable
    public Date getMAppntmntTime() {
        return null;
    }

    @Nullable
    public Date getMUserTime() {
        return null;
    }

    @Nullable
    public Date getMInventoryTime() {
        return null;
    }

    @Nullable
    public Date getMLastRfrTime() {
        return null;
    }

    /**
     * The return type is a primitive short, so it cannot carry null. It returns 0 even though
     * getMLastRfrTime reports no reefer time.
     */
    public short getMLastRfrTemp() {
        return 0;
    }

    /**
     * From here the Containerargo getters implement the interface's boxed accessors. Nearly all
     * return null, so for example getContainerargoEquipmentId is null while getMEquipID returns
     * "JJSU9991111".
     */
    @Override
    @Nullable
    public Long getContainerargoGkey() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoPkey() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoBundleKey() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUpdateTime() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoLastMoveTime() {
        return null;
    }

    /**
     * The Boolean return values are null. Auto-unboxing one in an if condition or assigning it to
     * a boolean throws NullPointerException; the one exception is getContainerargoAutoCheSuitable
     * at the end of the class.
     */
    @Override
    @Nullable
    public Boolean getContainerargoPreferCelsiusTemp() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoDesiredOnPowerState() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoSentReeferRequest() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoOD() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoTynes() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoLiveReefer() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoDamage() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoHold1() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoHold2() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoHold3() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoChanged() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoFolded() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoCOU() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoUnVerified() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoMultHazard() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoOnPower() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoWasDelivered() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoAddSlaveHeights() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoTransferableRelease() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoValidateReleaseGroup() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoWheeledCare() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoMustPlanToWheels() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoSpecialBox() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoAddSlaveWeights() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoVerifiedLoadList() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoPlugProjection() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoDirectHandling() {
        return null;
    }

    @Override
    @Nullable
    public Boolean getContainerargoRailRASPriorityContainer() {
        return null;
    }

    @Override
    public Long getContainerargoReservedForCheId() {
        return -1L;
    }

    @Override
    @Nullable
    public Boolean getContainerargoStop() {
        return null;
    }

    /**
     * The equipment height and the weight family are null here, although getMEquipHeight and
     * getMWeight return 267 and 259. The two families are never reconciled.
     */
    @Override
    @Nullable
    public Long getContainerargoEquipmentHeight() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoWeight() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoWeightAdvised() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoWeightGateMeasured() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoWeightYardMeasured() {
        return null;
    }

    /**
     * Float temperatures are null while getMReeferTemp01 returns 250. Unboxing either Float to
     * float throws NullPointerException.
     */
    @Override
    @Nullable
    public Float getContainerargoReeferTemp() {
        return null;
    }

    @Override
    @Nullable
    public Float getContainerargoUpperReeferTemp() {
        return null;
    }

    @Override
    @Nullable
    public Float getContainerargoLowerReeferTemp() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoOverdimensionTop() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoOverdimensionRight() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoOverdimensionLeft() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoOverdimensionFront() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoOverdimensionBack() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoArriveVisit() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoDepartVisit() {
        return null;
    }

    /**
     * The Character qualifiers return null rather than the Kq chars above, so switching on one of
     * them directly throws NullPointerException during unboxing.
     */
    @Override
    @Nullable
    public Character getContainerargoQArrive() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQDepart() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQCategory() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQStatus() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQReeferType() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQRehandle() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQHazStowReq() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQEquipmentType() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQCheckDigit() {
        return null;
    }

    @Override
    @Nullable
    public Character getContainerargoQFtxQualifier() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoEquipmentId() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoBookingNumber() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoService() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoEquipmentType() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoLoadPort() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoDischargePort() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoDestination() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoOrigin() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoEquipmentFeature() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoLineOperator() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoGroup() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoStow1() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoStow2() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoStow3() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoCommodity() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoRemarks() {
        return null;
    }

    /**
     * Null array, just as on the M side: iterating it or reading its length needs a null check
     * first.
     */
    @Override
    @Nullable
    public String[] getContainerargoHazards() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserValidated1() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserValidated2() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserValidated3() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserValidated4() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserValidated5() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser1() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser2() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser3() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser4() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser5() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser6() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser7() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser8() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser9() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUser10() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserA() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserB() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserC() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserD() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserE() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserF() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserG() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserH() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserI() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserJ() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserK() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserL() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserM() {
        return null;
    }

    /**
     * Null instead of an empty array, so callers must guard before they index into it or read its
     * length.
     */
    @Override
    @Nullable
    public String[] getContainerargoFlexStringsCntr() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserN() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoUserO() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoHostKey() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoChassis() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoTransId() {
        return null;
    }

    /**
     * The eight flex dates all return null, just like the other Date getters, so only the
     * empty-selection time below ever yields a Date.
     */
    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate1() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate2() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate3() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate4() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate5() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate6() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate7() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUfvFlexDate8() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoRnDTime() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoYardInTime() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoYardOutTime() {
        return null;
    }

    /**
     * Builds a new Date from the current clock on each call. Two calls return different objects,
     * and their times can differ by milliseconds. A caller that needs a stable value should read
     * it once and keep the result.
     */
    @Override
    public Date getContainerargoEmptySelectionTime() {
        return Calendar.getInstance().getTime();
    }

    @Override
    @Nullable
    public Date getContainerargoAppointmentTime() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoUserTime() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoLastReeferTime() {
        return null;
    }

    @Override
    @Nullable
    public Float getContainerargoLastReeferTemp() {
        return null;
    }

    @Override
    @Nullable
    public Date getContainerargoInventoryTime() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoBundledOn() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoTareWeight() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoPayload() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoEquipRequestId() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoNote() {
        return null;
    }

    /**
     * Creates a new empty raw ArrayList on each call. Anything a caller adds to it is lost by the
     * next call, and the raw type leads to unchecked warnings when a caller assigns it to a
     * generic collection.
     */
    @Override
    public Collection getContainerargoBundleSlaves() {
        return new ArrayList();
    }

    @Override
    @Nullable
    public String getContainerargoDamageCode() {
        return null;
    }

    /**
     * Visit state, transit state and dray status are null Longs, so unboxing them or switching on
     * them throws NullPointerException.
     */
    @Override
    @Nullable
    public Long getContainerargoVisitState() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoTransitState() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoFireCode() {
        return null;
    }

    @Override
    @Nullable
    public Long getContainerargoDrayStatus() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoSeal1() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoSeal2() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoSeal3() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoSeal4() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoPositionOnTruck() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoTruckLicense() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoTruckCompany() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoTruckDriver() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoCustomsAgent() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoShipper() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoConsignee() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoExchangeLane() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoContainerGrade() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoImportDelivGroup() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoECn() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoReeferComment() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoDeliveryTask() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoOpdPort1() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoOpdPort2() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoOpdPort3() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoBillOfLading() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoBoxStrength() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoLowBillOfLading() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoBookingRelease() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoContainerCondition() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoFacilityId() {
        return null;
    }

    @Override
    public Long getContainerargoLocOrientation() {
        return null;
    }

    @Nullable
    public Point3D getContainerargoLocPdsCoordinates() {
        return null;
    }

    @Override
    public String getContainerargoMnRStatus() {
        return null;
    }

    @Override
    public String getContainerargoChassisType() {
        return null;
    }

    @Override
    public String getContainerargoChassisLineOp() {
        return null;
    }

    @Override
    public String getContainerargoN4StowFactor() {
        return null;
    }

    @Override
    public String getContainerargoN4StackingFactor() {
        return null;
    }

    @Override
    public String getContainerargoN4SectionFactor() {
        return null;
    }

    @Override
    public String getContainerargoN4SegregationFactor() {
        return null;
    }

    @Override
    @Nullable
    public String getContainerargoN4OptimalRailTZSlot() {
        return null;
    }

    @Override
    public String getContainerargoProjDischPort() {
        return null;
    }

    @Override
    public Long getContainerargoTankRailType() {
        return null;
    }

    @Override
    public String getContainerargoHousekeepingCurrentSlot() {
        return null;
    }

    @Override
    public String getContainerargoHousekeepingFutureSlot() {
        return null;
    }

    @Override
    public Long getContainerargoHousekeepingCurrentScore() {
        return null;
    }

    @Override
    public Long getContainerargoHousekeepingFutureScore() {
        return null;
    }

    /**
     * Null Date, unlike getContainerargoEmptySelectionTime, so housekeeping timestamp comparisons
     * need a guard.
     */
    @Override
    public Date getContainerargoHousekeepingTimeStamp() {
        return null;
    }

    @Override
    public Long getContainerargoCarrierIncompatibilityReason() {
        return null;
    }

    @Override
    public String getContainerargoArchCommodity() {
        return null;
    }

    @Override
    public Long getContainerargoUnitCombo() {
        return null;
    }

    @Override
    public Long getContainerargoRailConeStatus() {
        return null;
    }

    @Override
    public Long getContainerargoEqUnitRole() {
        return null;
    }

    /**
     * Returns the shared Boolean.TRUE constant. It is the only Containerargo Boolean getter that
     * returns a value, so it is also the only one that unboxes without a NullPointerException.
     */
    @Override
    public Boolean getContainerargoAutoCheSuitable() {
        return Boolean.TRUE;
    }
}
