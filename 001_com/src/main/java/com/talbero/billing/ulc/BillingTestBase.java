/*
 * A base class for billing tests that are bound to one yard ID, which is YRD1111 unless the
 * two-argument constructor supplies another. The yard-dispatching methods map that ID to one of
 * three yard-specific helpers inherited from the parent. They throw BizFailure for any other ID.
 * getFcy, getCpx and getOpr walk from the yard to its facility, then its complex, then its
 * operator. getScope performs that walk inside a Hibernate session and captures the IDs. Each
 * session override builds a fresh PersistenceTemplate from the test user context with the matching
 * suffix.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.billing.business.model.InvoiceManagerBaseTestCase;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;

import java.io.File;

public class BillingTestBase extends InvoiceManagerBaseTestCase {
    public BillingTestBase(String inS) {
        super(inS);
    }

    /**
     * Only this constructor changes the yard. The single-argument constructor keeps the field's
     * default of YRD1111.
     */
    public BillingTestBase(String inTitle, String inYrdId) {
        super(inTitle);
        _yrdId = inYrdId;
    }

    /**
     * Field initializers run after super() returns and before the constructor body, so the
     * assignment in the two-argument constructor overrides this default.
     */
    private String _yrdId = "YRD1111";

    public void setUp() throws Exception {
        super.setUp();
        // Opening and closing a session once in setUp makes an unsupported yard ID fail setUp with
        // BizFailure, before any test runs.
        startHibernateAtYard();
        endHibernate();
    }


    public final UserContext getTestUserContextAtYrd() {
        // The supported IDs are YRD1121, YRD1131 and YRD1111. For example, "YRD1131" returns
        // getTestUserContextAtYrd1131. equals is called on the literal, so a null ID reaches the
        // else branch rather than throwing NullPointerException.
        if ("YRD1121".equals(getYardId())) {
            return getTestUserContextAtYrd1121();
        } else if ("YRD1131".equals(getYardId())) {
            return getTestUserContextAtYrd1131();
        } else if ("YRD1111".equals(getYardId())) {
            return getTestUserContextAtYrd1111();
        } else {
            throw BizFailure.create("Return user context found for <" + getYardId()+ ">");
        }
    }

    public final UserContext getTestUserContextAtFcy() {
        // Maps yard IDs to facility contexts: YRD1121 to Fcy112, YRD1131 to Fcy113 and YRD1111 to
        // Fcy111.
        if ("YRD1121".equals(getYardId())) {
            return getTestUserContextAtFcy112();
        } else if ("YRD1131".equals(getYardId())) {
            return getTestUserContextAtFcy113();
        } else if ("YRD1111".equals(getYardId())) {
            return getTestUserContextAtFcy111();
        } else {
            throw BizFailure.create("Return user context found for <" + getYardId()+ ">");
        }
    }

    /**
     * Any session opened here is closed by the caller through endHibernate, as setUp and getScope
     * do.
     */
    public final void startHibernateAtYard() {
        if ("YRD1121".equals(getYardId())) {
            startHibernateAtYard1121();
        } else if ("YRD1131".equals(getYardId())) {
            startHibernateAtYard1131();
        } else if ("YRD1111".equals(getYardId())) {
            startHibernateAtYard1111();
        } else {
            throw BizFailure.create("Call start hibernate for <" + getYardId()+ ">");
        }
    }

    public final PersistenceTemplate sessionForYard() {
        if ("YRD1121".equals(getYardId())) {
            return sessionForYard1121();
        } else if ("YRD1131".equals(getYardId())) {
            return sessionForYard1131();
        } else if ("YRD1111".equals(getYardId())) {
            return sessionForYard1111();
        } else {
            throw BizFailure.create("Call sessionForYard for <" + getYardId()+ ">");
        }
    }


    public final Yard getYrd() {
        if ("YRD1121".equals(getYardId())) {
            return getYrd1121();
        } else if ("YRD1131".equals(getYardId())) {
            return getYrd1131();
        } else if ("YRD1111".equals(getYardId())) {
            return getYrd1111();
        } else {
            throw BizFailure.create("Return yard for <" + getYardId()+ ">");
        }
    }


    public final Facility getFcy() {
        // Each call resolves the yard again through getYrd, so an unsupported ID throws here as
        // well.
        return getYrd().getYrdFacility();
    }

    public final Complex getCpx() {
        return getFcy().getFcyComplex();
    }

    public final Operator getOpr() {
        return getCpx().getCpxOperator();
    }

    protected String getYardId() {
        return _yrdId;
    }

    /**
     * Every override returns a new PersistenceTemplate per call, built on the test user context
     * with the same suffix.
     */
    @Override
    protected PersistenceTemplate sessionForFacility11No() {
        return new PersistenceTemplate(getTestUserContextAtFcy11No());
    }


    @Override
    public PersistenceTemplate sessionForYard1111() {
        return new PersistenceTemplate(getTestUserContextAtYrd1111());
    }

    @Override
    public PersistenceTemplate sessionForYard1211() {
        return new PersistenceTemplate(getTestUserContextAtYrd1211());
    }

    @Override
    protected PersistenceTemplate sessionForYard1112() {
        return new PersistenceTemplate(getTestUserContextAtYrd1112());
    }

    @Override
    protected PersistenceTemplate sessionForFacility111() {
        return new PersistenceTemplate(getTestUserContextAtFcy111());
    }

    @Override
    public PersistenceTemplate sessionForCpx11() {
        return new PersistenceTemplate(getTestUserContextAtCpx11());
    }

    @Override
    protected PersistenceTemplate sessionForCpx12() {
        return new PersistenceTemplate(getTestUserContextAtCpx12());
    }

    @Override
    protected PersistenceTemplate sessionForFacility112() {
        return new PersistenceTemplate(getTestUserContextAtFcy112());
    }

    @Override
    public PersistenceTemplate sessionForYard1121() {
        return new PersistenceTemplate(getTestUserContextAtYrd1121());
    }

    @Override
    public PersistenceTemplate sessionForYard1131() {
        return new PersistenceTemplate(getTestUserContextAtYrd1131());
    }
    @Override
     protected PersistenceTemplate sessionForYard1141() {
        return new PersistenceTemplate(getTestUserContextAtYrd1141());
    }
    @Override
    protected PersistenceTemplate sessionForYard2111() {
        return new PersistenceTemplate(getTestUserContextAtYrd2111());
    }
    @Override
    protected PersistenceTemplate sessionForYard2112() {
        return new PersistenceTemplate(getTestUserContextAtYrd2112());
    }


    /**
     * The scope is read inside its own session and that session is closed before returning. _yrdId
     * is copied from the configured ID, not read from the yard entity.
     */
    public final TestScope getScope() {
        TestScope scope = new TestScope();
        this.startHibernateAtYard();
        Yard yrd = this.getYrd();
        Facility fcy = yrd.getYrdFacility();
        Complex cpx = fcy.getFcyComplex();
        Operator opr = cpx.getCpxOperator();

        scope._fcyId = fcy.getFcyId();
        scope._cpxId = cpx.getCpxId();
        scope._oprId = opr.getOprId();
        scope._yrdId = this.getYardId();
        this.endHibernate();
        return scope;
    }


    /**
     * TestScope is an inner, non-static class, so each instance holds a reference to its enclosing
     * test. Its package-private fields are filled by getScope.
     */
    public class TestScope {
        String _yrdId;
        String _fcyId;
        String _cpxId;
        String _oprId;

    }

    /**
     * The path is built from user.home, a backslash and ".ulc-7.0". With home directory H, the
     * path is H\.ulc-7.0. The result is true only if that path exists and is a directory.
     */
    public boolean isUlcLicenseExistsOnAgent(){
        int ulcmajor = 7;
        int ulcminor =0;
        String ulc =".ulc-";
        String ulcDir = ulc + ulcmajor + "." + ulcminor;
        String homeDir = System.getProperty("user.home");
        String ulcFilePath = homeDir+"\\"+ulcDir;
        File file = new File(ulcFilePath);
        return file.exists() && file.getAbsoluteFile().isDirectory() ;
    }
}
