/*
 * The suite pushes single-field updates to equip type records through the CRUD business delegate,
 * then reloads each record to check that the derived dimensions were recomputed. Each test fetches
 * the record for a fixed id inside a short Hibernate session, records the original values and ends
 * the session. It then alternates an update helper, which sends one FieldChanges entry via
 * requestUpdate, with a verify helper, which opens a fresh session, loads by gkey, asserts and
 * closes. Every test ends by writing the original value back and checking the result, and setUp
 * supplies the user context and delegate that every update shares.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LengthUnitEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests the EquipType business object such that setting nominal length, nominal height or physical
 * length/height results in the derived eq type length, height, width and basic length fields.
 */
public class EquipTypeSaTestSuite extends BaseArgoTestCase {

    /**
     * JUnit 3 constructor; the name passed in picks which test method the instance runs.
     */
    public EquipTypeSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        // TestSuite built from the class collects every public void test method by reflection, so
        // a new test only needs the test prefix to be run.
        return new TestSuite(EquipTypeSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Every requestUpdate in the helpers runs under this context, and it is fetched again
        // before each test method.
        _uc = getTestUserContextAtYrd1111();
        // Shared by all update helpers; verification bypasses it and reads through HibernateApi
        // instead.
        _delegate = CrudDelegate.getBizDelegate();
    }

    @Override
    protected void tearDown() throws Exception {
        // Nothing to undo here because each test restores its own record's original value before
        // finishing.
        super.tearDown();
    }

    public void testEquipTypeValuesOnNominalLengthChange() {
        // Each test works on a different id (T2200 to T2203), so updates in one test never touch
        // the record another test checks.
        String equipTypeId = "T2200";

        // The session is open only to read the original values, and it ends before any update, so
        // the updates and checks below run outside it.
        startHibernateAtYard1111();
        EquipType t2200 = EquipType.findOrCreateEquipType(equipTypeId);
        Long originalLenthMm = t2200.getEqtypLengthMm();
        EquipBasicLengthEnum originalBasicLenth = t2200.getEqtypBasicLength();
        EquipNominalLengthEnum originalNominalLength = t2200.getEqtypNominalLength();
        Long originalHeightMm = t2200.getEqtypHeightMm();
        Long originalWidthMm = t2200.getEqtypWidthMm();
        endHibernate();

        // Expected results: NOM05 gives a 1524 mm length with BASIC20, a 2438 mm width and an
        // unchanged height.
        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM05);
        verifyEqTypeValues(t2200, 1524L, EquipNominalLengthEnum.NOM05, EquipBasicLengthEnum.BASIC20, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM10);
        verifyEqTypeValues(t2200, 3048L, EquipNominalLengthEnum.NOM10, EquipBasicLengthEnum.BASIC20, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM20);
        verifyEqTypeValues(t2200, 6068L, EquipNominalLengthEnum.NOM20, EquipBasicLengthEnum.BASIC20, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM22);
        verifyEqTypeValues(t2200, 6706L, EquipNominalLengthEnum.NOM22, EquipBasicLengthEnum.BASIC20, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM23);
        verifyEqTypeValues(t2200, 7010L, EquipNominalLengthEnum.NOM23, EquipBasicLengthEnum.BASIC20, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM24);
        verifyEqTypeValues(t2200, 7328L, EquipNominalLengthEnum.NOM24, EquipBasicLengthEnum.BASIC20, originalHeightMm,
                           2438L);

        // NOM30 is the first step whose expected basic length is BASIC40; every nominal length
        // before it in this sequence expects BASIC20.
        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM30);
        verifyEqTypeValues(t2200, 9144L, EquipNominalLengthEnum.NOM30, EquipBasicLengthEnum.BASIC40, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM32);
        verifyEqTypeValues(t2200, 9754L, EquipNominalLengthEnum.NOM32, EquipBasicLengthEnum.BASIC40, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM40);
        verifyEqTypeValues(t2200, 12192L, EquipNominalLengthEnum.NOM40, EquipBasicLengthEnum.BASIC40, originalHeightMm,
                           2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM42);
        verifyEqTypeValues(t2200, 12802L, EquipNominalLengthEnum.NOM42, EquipBasicLengthEnum.BASIC40, originalHeightMm,
                           2438L);

        // From NOM45 onward the expected height is 2896 mm whatever the original was, so these
        // nominal lengths also drive the height.
        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM45);
        verifyEqTypeValues(t2200, 13716L, EquipNominalLengthEnum.NOM45, EquipBasicLengthEnum.BASIC40, 2896L, 2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM46);
        verifyEqTypeValues(t2200, 14021L, EquipNominalLengthEnum.NOM46, EquipBasicLengthEnum.BASIC40, 2896L, 2438L);

        // Width is not monotonic in length: NOM48 and NOM53 expect 2591 mm while their neighbours
        // NOM46, NOM51 and NOM546 expect 2438 mm.
        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM48);
        verifyEqTypeValues(t2200, 14630L, EquipNominalLengthEnum.NOM48, EquipBasicLengthEnum.BASIC40, 2896L, 2591L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM51);
        verifyEqTypeValues(t2200, 15545L, EquipNominalLengthEnum.NOM51, EquipBasicLengthEnum.BASIC40, 2896L, 2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM53);
        verifyEqTypeValues(t2200, 16154L, EquipNominalLengthEnum.NOM53, EquipBasicLengthEnum.BASIC40, 2896L, 2591L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM546);
        verifyEqTypeValues(t2200, 16612L, EquipNominalLengthEnum.NOM546, EquipBasicLengthEnum.BASIC40, 2896L, 2438L);

        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOM60);
        verifyEqTypeValues(t2200, 18288L, EquipNominalLengthEnum.NOM60, EquipBasicLengthEnum.BASIC40, 2896L, 2438L);

        // NOMXX expects the same 12192 mm length and BASIC40 as NOM40.
        updateEqTypeNominalLength(t2200, EquipNominalLengthEnum.NOMXX);
        verifyEqTypeValues(t2200, 12192L, EquipNominalLengthEnum.NOMXX, EquipBasicLengthEnum.BASIC40, 2896L, 2438L);

        //Reset to original nominal length enum
        updateEqTypeNominalLength(t2200, originalNominalLength);
        // Length, basic length and width return to their originals, but the height stays at 2896
        // mm because resetting the nominal length does not restore it.
        verifyEqTypeValues(t2200, originalLenthMm, originalNominalLength, originalBasicLenth, 2896L, originalWidthMm);
    }

    //Helper
    private void verifyLengthPlusHalf(EquipType inType,
                                      EquipNominalLengthEnum inLower,
                                      EquipNominalLengthEnum inHigher,
                                      EquipBasicLengthEnum inBasic) {
        // The cast drops any fraction of the unit conversion, so the exact-length check uses a
        // whole number of millimetres.
        long len = (long) inLower.getValueInUnits(LengthUnitEnum.MILLIMETERS);
        updateEqTypeLengthMm(inType, len);
        verifyEquipTypeValues(inType, len, inLower, inBasic);
        // Integer midpoint between the two nominal lengths. If the lower and higher bounds were
        // 6068 and 6706 mm, as the nominal test asserts for NOM20 and NOM22, plusHalf would be
        // (6068 + 6706) / 2 = 6387.
        long plusHalf = ((long) (len + inHigher.getValueInUnits(
                LengthUnitEnum.MILLIMETERS))) / 2;
        //NOM60 is its own upper bound, so the midpoint equals its length;
        //shift the value above it instead.
        if (inLower.equals(EquipNominalLengthEnum.NOM60)) {
            // The expected result is still NOM60, so this checks that a length past the largest
            // nominal value maps to NOM60.
            plusHalf = plusHalf + 1000;
        }
        updateEqTypeLengthMm(inType, plusHalf);
        // The midpoint must still classify as the lower nominal length and keep the same basic
        // length, so lengths between two nominal values are expected to resolve downward.
        verifyEquipTypeValues(inType, plusHalf, inLower, inBasic);
    }

    public void testEquipTypeValuesOnPhysicalLengthChange() {
        String equipTypeId = "T2201";

        startHibernateAtYard1111();
        EquipType t2201 = EquipType.findOrCreateEquipType(equipTypeId);
        Long originalLenthMm = t2201.getEqtypLengthMm();
        EquipBasicLengthEnum originalBasicLenth = t2201.getEqtypBasicLength();
        EquipNominalLengthEnum originalNominalLength = t2201.getEqtypNominalLength();
        endHibernate();

        // NOM20 is the only lower bound here expecting BASIC20. Each pair is two neighbouring
        // nominal lengths, so one call checks the exact value and the midpoint below the next one.
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM20, EquipNominalLengthEnum.NOM22, EquipBasicLengthEnum.BASIC20);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM30, EquipNominalLengthEnum.NOM32, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM32, EquipNominalLengthEnum.NOM40, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM40, EquipNominalLengthEnum.NOM42, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM42, EquipNominalLengthEnum.NOM45, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM45, EquipNominalLengthEnum.NOM48, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM48, EquipNominalLengthEnum.NOM51, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM51, EquipNominalLengthEnum.NOM53, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM53, EquipNominalLengthEnum.NOM546, EquipBasicLengthEnum.BASIC40);
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM546, EquipNominalLengthEnum.NOM60, EquipBasicLengthEnum.BASIC40);
        // Passing NOM60 as both bounds triggers the 1000 mm offset in the helper.
        verifyLengthPlusHalf(t2201, EquipNominalLengthEnum.NOM60, EquipNominalLengthEnum.NOM60, EquipBasicLengthEnum.BASIC40);

        //Set length back to orignal value
        updateEqTypeLengthMm(t2201, originalLenthMm);
        // Restores the recorded length and checks that the original nominal and basic lengths are
        // derived again.
        verifyEquipTypeValues(t2201, originalLenthMm, originalNominalLength, originalBasicLenth);
    }

    public void testEquipTypeValuesOnPhysicalHeightChange() {
        String equipTypeId = "T2202";

        startHibernateAtYard1111();
        EquipType t2202 = EquipType.findOrCreateEquipType(equipTypeId);
        Long originalHeightMm = t2202.getEqtypHeightMm();
        EquipNominalHeightEnum originalNominalHeight = t2202.getEqtypNominalHeight();
        endHibernate();

        //Start at NOM40
        updateEqTypeHeightMm(t2202, 1260L); //NOM40
        verifyEqTypeValues(t2202, 1260L, EquipNominalHeightEnum.NOM40);

        updateEqTypeHeightMm(t2202, 1295L); //NOM43
        verifyEqTypeValues(t2202, 1295L, EquipNominalHeightEnum.NOM43);

        updateEqTypeHeightMm(t2202, 1448L); //NOM49
        verifyEqTypeValues(t2202, 1448L, EquipNominalHeightEnum.NOM49);

        updateEqTypeHeightMm(t2202, 2286L); //NOM76
        verifyEqTypeValues(t2202, 2286L, EquipNominalHeightEnum.NOM76);

        updateEqTypeHeightMm(t2202, 2438L); //NOM80
        verifyEqTypeValues(t2202, 2438L, EquipNominalHeightEnum.NOM80);

        updateEqTypeHeightMm(t2202, 2591L); //NOM86
        verifyEqTypeValues(t2202, 2591L, EquipNominalHeightEnum.NOM86);

        updateEqTypeHeightMm(t2202, 2743L); //NOM90
        verifyEqTypeValues(t2202, 2743L, EquipNominalHeightEnum.NOM90);

        updateEqTypeHeightMm(t2202, 2769L); //NOM91
        verifyEqTypeValues(t2202, 2769L, EquipNominalHeightEnum.NOM91);

        updateEqTypeHeightMm(t2202, 2896L); //NOM96
        verifyEqTypeValues(t2202, 2896L, EquipNominalHeightEnum.NOM96);

        updateEqTypeHeightMm(t2202, 2997L); //NOM910
        verifyEqTypeValues(t2202, 2997L, EquipNominalHeightEnum.NOM910);

        updateEqTypeHeightMm(t2202, 3048L); //NOM10
        verifyEqTypeValues(t2202, 3048L, EquipNominalHeightEnum.NOM10);

        updateEqTypeHeightMm(t2202, 3099L); //NOM102
        verifyEqTypeValues(t2202, 3099L, EquipNominalHeightEnum.NOM102);

        updateEqTypeHeightMm(t2202, 3454L); //NOM114
        verifyEqTypeValues(t2202, 3454L, EquipNominalHeightEnum.NOM114);

        updateEqTypeHeightMm(t2202, 3505L); //NOM116
        verifyEqTypeValues(t2202, 3505L, EquipNominalHeightEnum.NOM116);

        updateEqTypeHeightMm(t2202, 3962L); //NOM130
        verifyEqTypeValues(t2202, 3962L, EquipNominalHeightEnum.NOM130);

        // 12591 mm matches none of the listed heights, and the expected nominal height is NOMNA
        // rather than the nearest value.
        updateEqTypeHeightMm(t2202, 12591L); //NA 12591
        verifyEqTypeValues(t2202, 12591L, EquipNominalHeightEnum.NOMNA);

        //Set height to orignal value
        updateEqTypeHeightMm(t2202, originalHeightMm);
        // Writing the original height back must reproduce the original nominal height through the
        // same mapping.
        verifyEqTypeValues(t2202, originalHeightMm, originalNominalHeight);
    }


    public void testEquipTypeValuesOnNominalHeightChange() {
        String equipTypeId = "T2203";

        startHibernateAtYard1111();
        EquipType t2203 = EquipType.findOrCreateEquipType(equipTypeId);
        EquipNominalHeightEnum originalNominalHeight = t2203.getEqtypNominalHeight();
        Long originalHeightMm = t2203.getEqtypHeightMm();
        endHibernate();

        // This runs the mapping backwards: setting the enum must yield the same millimetre values
        // the physical height test pairs with it, e.g. NOM86 with 2591 mm.
        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM40);
        verifyEqTypeValues(t2203, 1260L, EquipNominalHeightEnum.NOM40);

        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM43);
        verifyEqTypeValues(t2203, 1295L, EquipNominalHeightEnum.NOM43);

        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM80);
        verifyEqTypeValues(t2203, 2438L, EquipNominalHeightEnum.NOM80);

        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM86);
        verifyEqTypeValues(t2203, 2591L, EquipNominalHeightEnum.NOM86);

        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM90);
        verifyEqTypeValues(t2203, 2743L, EquipNominalHeightEnum.NOM90);

        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM96);
        verifyEqTypeValues(t2203, 2896L, EquipNominalHeightEnum.NOM96);

        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM910);
        verifyEqTypeValues(t2203, 2997L, EquipNominalHeightEnum.NOM910);

        updateEqTypeNominalHeight(t2203, EquipNominalHeightEnum.NOM130);
        verifyEqTypeValues(t2203, 3962L, EquipNominalHeightEnum.NOM130);

        //Set back to orignal nominal height
        updateEqTypeNominalHeight(t2203, originalNominalHeight);
        verifyEqTypeValues(t2203, originalHeightMm, originalNominalHeight);
    }

    /**
     * Hydrates an equip type
     * @param inPrimaryKey
     * @return EquipType
     */
    private static EquipType hydrate(Serializable inPrimaryKey) {
        // Loads through the current session, so it must only be called between
        // startHibernateAtYard1111 and endHibernate, as the verify helpers do.
        return HibernateApi.getInstance().load(EquipType.class, inPrimaryKey);
    }

    //Helpers
    private void updateEqTypeLengthMm(EquipType inEqType, Long inLengthMm) {
        // Each helper sends exactly one field change, so any other field that changes afterwards
        // must have been derived by the update.
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(ArgoRefField.EQTYP_LENGTH_MM, inLengthMm);
        updateEqType(inEqType, fcs);
    }

    private void updateEqTypeNominalLength(EquipType inEqType, EquipNominalLengthEnum inLengthEnum) {
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(ArgoRefField.EQTYP_NOMINAL_LENGTH, inLengthEnum);
        updateEqType(inEqType, fcs);
    }

    private void updateEqTypeHeightMm(EquipType inEqType, Long inHeightEnum) {
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(ArgoRefField.EQTYP_HEIGHT_MM, inHeightEnum);
        updateEqType(inEqType, fcs);
    }

    private void updateEqTypeNominalHeight(EquipType inEqType, EquipNominalHeightEnum inHeightEnum) {
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(ArgoRefField.EQTYP_NOMINAL_HEIGHT, inHeightEnum);
        updateEqType(inEqType, fcs);
    }

    private void updateEqType(EquipType inEqType, FieldChanges inFcs) {
        // The passed object is used only for its gkey, so it can be a copy loaded in an
        // already-ended session; the entity name plus gkey pick the record to update.
        BizResponse br = _delegate.requestUpdate(_uc, "EquipType", inEqType.getEqtypGkey(), inFcs);
        // A rejected update fails the test here instead of surfacing later as a mismatched value.
        assertTrueResponseSuccess(br);
    }

    private void verifyEquipTypeValues(EquipType inEqType,
            Long inLengthMm,
            EquipNominalLengthEnum inNominalLength,
            EquipBasicLengthEnum inBasicLength) {
        // A fresh session makes the load read the state saved by the delegate, not the stale
        // object the test holds.
        startHibernateAtYard1111();
        EquipType eqType = hydrate(inEqType.getEqtypGkey());
        assertEquals("Wrong lengthmm", inLengthMm, eqType.getEqtypLengthMm());
        assertEquals("Wrong nominal length", inNominalLength, eqType.getEqtypNominalLength());
        assertEquals("Wrong basic length", inBasicLength, eqType.getEqtypBasicLength());
        endHibernate();
    }

    private void verifyEqTypeValues(EquipType inEqType,
            Long inLengthMm,
            EquipNominalLengthEnum inNominalLength,
            EquipBasicLengthEnum inBasicLength,
            Long inHeightMm,
            Long inWidthMm) {
        startHibernateAtYard1111();
        // assertNotNull comes before the field checks so that a missing record fails with a clear
        // assertion.
        EquipType eqtyp = hydrate(inEqType.getEqtypGkey());
        assertNotNull(eqtyp);
        assertEquals("Wrong lengthmm", inLengthMm, eqtyp.getEqtypLengthMm());
        assertEquals("Wrong nominal length", inNominalLength, eqtyp.getEqtypNominalLength());
        assertEquals("Wrong basic length", inBasicLength, eqtyp.getEqtypBasicLength());
        assertEquals("Wrong heightmm", inHeightMm, eqtyp.getEqtypHeightMm());
        assertEquals("Wrong widthmm", inWidthMm, eqtyp.getEqtypWidthMm());
        endHibernate();
    }

    private void verifyEqTypeValues(EquipType inEqType, Long inHeightthMm, EquipNominalHeightEnum inNominalHeight) {
        // Checks only height and nominal height, leaving length fields unasserted for the height
        // tests.
        startHibernateAtYard1111();
        EquipType eqtyp = hydrate(inEqType.getEqtypGkey());
        assertNotNull(eqtyp);
        assertEquals("Wrong lengtmm", inHeightthMm, eqtyp.getEqtypHeightMm());
        assertEquals("Wrong nominal height", inNominalHeight, eqtyp.getEqtypNominalHeight());
        endHibernate();
    }

    /**
     * Both fields are assigned in setUp before each test method and are read only by updateEqType.
     */
    private UserContext _uc;
    private CrudBizDelegate _delegate;

}
