package com.talbero.argo.ulc;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.solvozo.testframework.operator.ULCFrameOperator;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Base for Argo tests bound to one of three yards: YRD1111, YRD1121 or YRD1131. Yard-specific
 * helpers dispatch on the active yard id.
 */
public class ArgoTestBase extends BaseArgoTestCase implements ArgoTestDataConsts, IBaseULCHelper
{
    protected  ULCFrameOperator _mainFrame;

    /**
     * Argo test base class.
     * @param inS       test name.
     */
    public ArgoTestBase(String inS){
        super(inS);
    }

    /**
     * Returns YRD1111 unless the two-argument constructor set another id.
     */
    protected String getYardId(){
        return _yrdId;
    }

    /**
     * Argo test base class.
     * @param inTitle   test title.
     * @param inYrdId   yard id.
     */
    public ArgoTestBase(String inTitle, String inYrdId) {
        // The id is not checked here. Any value other than the three known yards makes the
        // dispatch methods throw BizFailure.
        super(inTitle);
        _yrdId = inYrdId;
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Each test makes sure type 42R0 exists in the active yard. The session is closed again
        // before the test body runs.
        startHibernateAtYard();
        EquipType.findOrCreateEquipType("42R0");
        endHibernate();
        
    }

    @Override
    public void createUnit (String inCtrId) {
        
    }
    /**
     * Checks whether the ULC 7.0 directory exists in the user's home directory.
     * @return true if the directory exists
     */
    public boolean isUlcLicenseExistsOnAgent(){
        int ulcmajor  =  7;
        int ulcminor  =  0 ;
        String ulc  =  ".ulc-";
        String ulcDir = ulc + ulcmajor  +  "." + ulcminor;
        String homeDir = System.getProperty("user.home");
        // For a home directory H, the path is H\.ulc-7.0.
        String ulcFilePath = homeDir +  "\\" + ulcDir;
        File file = new File(ulcFilePath);
        // A plain file with that name gives false; only a directory counts.
        return file.exists() && file.getAbsoluteFile().isDirectory();
    }

    /**
     * Tears down test case.
     *
     * @throws Exception set tear down.
     */
    @Override
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Calls super.failOnException.
     *
     * @param inComment      comment to log
     * @param inCaughtException exception that was thrown
     */
    @Override
    public void failOnException(String inComment, Exception inCaughtException) {
        super.failOnException(inComment, inCaughtException);
    }

    public String getMessage(PropertyKey inKey) {
        return TestUtils.getMessage(inKey, getTestUserContext());
    }

    public String getMessage(PropertyKey inKey, Object[] inParams) {
        return TestUtils.getMessage(inKey, inParams, getTestUserContext());
    }

    /**
     * Return scope for Yard object
     *
     * @return scope for yard
     */
    public TestScope getScope() {
        TestScope scope = new TestScope();
        // The yard, facility, complex and operator are read while the yard session is open.
        startHibernateAtYard();
        Yard yrd = getYrd();
        Facility fcy = yrd.getYrdFacility();
        Complex cpx = fcy.getFcyComplex();
        Operator opr = cpx.getCpxOperator();

        scope._fcyId = fcy.getFcyId();
        scope._cpxId = cpx.getCpxId();
        scope._oprId = opr.getOprId();
        // The yard id comes from the field, not from the Yard entity.
        scope._yrdId = getYardId();

        endHibernate();
        return scope;
    }

    /**
     * Exposes properties describing a test scope.
     */
    public class TestScope {
        String _yrdId;
        String _fcyId;
        String _cpxId;
        String _oprId;
    }


    /**
     * Returns the user context for the active yard (YRD1111, YRD1121 or YRD1131).
     *
     * @return UserContext for related yard
     */
    public final UserContext getTestUserContextAtYrd() {
        // A null yard id matches no branch and ends in the BizFailure below.
        if ("YRD1121".equals(getYardId())) {
            return getTestUserContextAtYrd1121();
        }
        if ("YRD1131".equals(getYardId())) {
            return getTestUserContextAtYrd1131();
        }
        if ("YRD1111".equals(getYardId())) {
            return getTestUserContextAtYrd1111();
        }
        throw BizFailure.create("Return user context found for <" + getYardId() + ">");

    }


    /**
     * Returns the user context for the facility of the active yard.
     *
     * @return UserContext for related facility
     */
    public final UserContext getTestUserContextAtFcy() {
        // Maps each yard to its facility: YRD1111 to 111, YRD1121 to 112, YRD1131 to 113.
        if ("YRD1121".equals(getYardId())) {
            return getTestUserContextAtFcy112();
        }
        if ("YRD1131".equals(getYardId())) {
            return getTestUserContextAtFcy113();
        }
        if ("YRD1111".equals(getYardId())) {
            return getTestUserContextAtFcy111();
        }
        throw BizFailure.create("Return user context found for <" + getYardId() + ">");

    }


    /**
     * Starts hibernate at the active yard.
     */
    public final void startHibernateAtYard() {

        if ("YRD1121".equals(getYardId())) {
            startHibernateAtYard1121();
            return;
        }
        if ("YRD1131".equals(getYardId())) {
            startHibernateAtYard1131();
            return;
        }
        if ("YRD1111".equals(getYardId())) {
            startHibernateAtYard1111();
            return;
        }
        throw BizFailure.create("Call start hibernate for <" + getYardId() + ">");
    }

    /**
     * Starts hibernate at the facility of the active yard.
     */
    public final void startHibernateAtFcy() {
        if ("YRD1121".equals(getYardId())) {
            startHibernateAtFcy112();
            return;
        }
        if ("YRD1131".equals(getYardId())) {
            startHibernateAtFcy113();
            return;
        }
        if ("YRD1111".equals(getYardId())) {
            startHibernateAtFcy111();
            return;
        }
        throw BizFailure.create("Call start hibernate for <" + getYardId() + ">");
    }


    /**
     * Starts hibernate at complex CPX11.
     */
    public final void startHibernateAtCpx() {
        // Always complex CPX11, whichever yard is active.
        startHibernateAtCpx11();
    }

    /**
     * Returns the session template for the active yard.
     *
     * @return PersistenceTemplate for the active yard
     */
    public final PersistenceTemplate sessionForYard() {
        if ("YRD1121".equals(getYardId())) {
            return sessionForYard1121();
        }
        if ("YRD1131".equals(getYardId())) {
            return sessionForYard1131();
        }
        if ("YRD1111".equals(getYardId())) {
            return sessionForYard1111();
        }
        throw BizFailure.create("Call sessionForYard for <" + getYardId() + ">");
    }

    /**
     * Returns the active yard.
     *
     * @return Yard for the active yard id
     */
    public final Yard getYrd() {
        if ("YRD1121".equals(getYardId())) {
            return getYrd1121();
        }
        if ("YRD1131".equals(getYardId())) {
            return getYrd1131();
        }
        if ("YRD1111".equals(getYardId())) {
            return getYrd1111();
        }
        throw BizFailure.create("Return yard for <" + getYardId() + ">");
    }

     /**
     * get the gadget title.
     * @param inKey    test title key.
     * @return gadgetTitle  return gadget name.
     */
     public String getGadgetTitle(PropertyKey inKey) {
         // Translation is done in two steps: the message for inKey is used as a second key, and
         // that key's message is returned. If inKey translates to "X", the result is the
         // translation of key "X".
         String message = TranslationUtils.getTranslationContext(
              getTestUserContext()).getMessageTranslator().getMessage(inKey);
         return TranslationUtils.getTranslationContext(
              getTestUserContext()).getMessageTranslator().getMessage(
                  PropertyKeyFactory.valueOf(message));
    }


    /**
     * Return Facility for Yard
     *
     * @return fcy
     */
    public final Facility getFcy() {
        // Each of these getters resolves again from the yard, so getOpr walks yard, facility,
        // complex and operator.
        return getYrd().getYrdFacility();
    }

    /**
     * Return Complex for Facility
     *
     * @return cpx
     */
    public final Complex getCpx() {
        return getFcy().getFcyComplex();
    }

    /**
     * Return Operator for Complex
     *
     * @return opr
     */
    public final Operator getOpr() {
        return getCpx().getCpxOperator();
    }

    public HibernateApi getHibernateApi() {
        return _hibernateApi;
    }

    /**
     * Field initializers run after super() and before the constructor body, so the two-argument
     * constructor's value replaces this default.
     */
    private String _yrdId = "YRD1111"; // this keeps track of what yard is active.

    private static final Logger LOGGER = Logger.getLogger(ArgoTestBase.class);
}
