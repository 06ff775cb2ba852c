/*
 * Base class for integration tests that check whether metafields are secured and whether a given
 * user may view them. One helper compares each field's secured flag in the business-tier
 * dictionary and in the presentation-tier dictionary. It then checks that the field's VIEW deny
 * list holds exactly one privilege known to the privilege manager, or holds nothing. The other
 * helper logs in as a user and asks the role decision manager, inside a persistence transaction,
 * whether that user may view each listed field. Subclasses inherit testFrameworkSecuredFields,
 * which checks that two framework fields are unsecured.
 */
package com.talbero.security.metafield;

import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.security.FieldSecurityUtils;
import com.talbero.framework.metafields.security.SecurableMetafield;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.TransactionParms;
import com.talbero.security.authorization.IDecisionManager;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.List;

import junit.framework.TestCase;

import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * Superclass for building security/permissions tests that verify
 * MetaFields are secured.
 * Extend this class and call checkFieldSecurityBusinessTier() to assert
 * security is setup properly for biz tier.
 */
public abstract class SecuredFieldSaTestBase extends UlcContextSaTestBase {

    public SecuredFieldSaTestBase(String inS) {
        super(inS);
    }

    /**
     * Test that a few framework fields are not secured.
     */
    public void testFrameworkSecuredFields() {
        // Both fields are expected to be unsecured, so this inherited test fails if either gains a
        // secured flag or a VIEW deny privilege.
        assertDenyPrivilegeExistsForSecuredField(SecurityField.BUSER_UID, false);
        assertDenyPrivilegeExistsForSecuredField(SecurityField.BUSER_PASSWORD, false);
    }

    /**
     * Smoketest for field security supported by framework.
     * Asserts framework security features locate deny privileges of the MetaField on both the biz tier
     * and presentation tier based on the secured property.
     */
    protected void assertDenyPrivilegeExistsForSecuredField(MetafieldId inField, boolean inSecured) {

        // General MetaField 'isSecured' checks
        //
        if (MetafieldIdFactory.isCompoundMetafield(inField)) {
            // Compound metafields are not looked up in either dictionary; only FieldSecurityUtils
            // decides whether they count as secured.
            assertEquals(inSecured, FieldSecurityUtils.isSecured(inField));
        } else {
            // The business-tier dictionary must know the field, or assertNotNull fails before the
            // secured flag is compared.
            IMetafieldDictionary metafieldDictionary = Roastery.getMetafieldDictionary();
            Metafield field = metafieldDictionary.findMetafield(inField);
            assertNotNull(field);
            assertEquals(field + " security incorrect for biz tier", field.isSecured(), inSecured);

            // A fresh request context supplies the presentation-tier dictionary, and its secured
            // flag must match the business tier's for the same field.
            RequestContext requestContext = createRequestContext();
            IMetafieldDictionary presMFD = requestContext.getIMetafieldDictionary();
            Metafield field1 = presMFD.findMetafield(inField);
            assertNotNull(field1);
            assertEquals(field1 +  " security incorrect for ULC tier", inSecured,field1.isSecured());
        }

        // Biz tier checks
        //
        PrivilegeManager privilegeManager = (PrivilegeManager) Roastery.getBean("privilegeManager");
        ISecuredObjectManager securedObjectManager = SecurityBeanUtils.getMetafieldManager();

        // Denials are looked up for the field paired with the VIEW action only, so deny rules on
        // other actions are not checked here.
        ISecurableObject securableObject = SecurableMetafield.valueOf(inField, FrameworkUserActions.VIEW);
        ConfigAttributeDefinition denials = securedObjectManager.getDenials(securableObject);
        // A secured field must have exactly one deny attribute, and it must be an IPrivilege that
        // the privilege manager returns as an equal object under the same id.
        if (inSecured) {
            assertNotNull(denials);
            assertEquals(1, denials.getConfigAttributes().size());
            // The cast assumes getConfigAttributes returns a List; any other collection type
            // throws ClassCastException here.
            ConfigAttribute attribute = (ConfigAttribute) ((List) denials.getConfigAttributes()).get(0);
            assertTrue(attribute instanceof IPrivilege);
            IPrivilege priv = (IPrivilege) attribute;
            IPrivilege privFromManager = privilegeManager.findPrivilege(PrivilegeIdFactory.valueOf(priv.getAttribute()));
            assertEquals(priv, privFromManager);
        } else {
            // An unsecured field must have no deny definition at all; even an empty definition
            // fails this assertion.
            assertNull(denials);
        }
    }

    /**
     * Check field security in business tier.  Verify whether user is allowed to see fields.
     * Uses proper framework hibernate and security transaction resources
     * to check field security.
     */
    protected void checkFieldSecurityBusinessTier(String inUser, final MetafieldId[] inFields, final boolean shouldAllow) {
        // The user name is also passed as the password, so the test user's password must equal its
        // name.
        UserContext context = getAuthenticatedUserContext(inUser, inUser);
        PersistenceTemplate template = new PersistenceTemplate(context);
        template.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                IDecisionManager decisionManager = (IDecisionManager)PortalApplicationContext.getBean("roleDecisionManager");
                // The user context is read from the parameters bound to the running transaction,
                // not from the outer context variable.
                UserContext userContext = TransactionParms.getBoundParms().getUserContext();
                for (MetafieldId field : inFields) {
                    ISecurableObject securableField = SecurableMetafield.valueOf(field, FrameworkUserActions.VIEW);
                    boolean isAllowed = decisionManager.isAllowed(userContext, securableField);
                    // Fields are checked in array order, and the first field whose decision
                    // differs from shouldAllow fails the test.
                    TestCase.assertEquals("inUser access for field " + field + " should be" + shouldAllow, shouldAllow,isAllowed);
                }
            }
        });
    }
}
