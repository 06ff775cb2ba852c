package com.talbero.extension.bean;

import com.talbero.extension.invocation.dynamiccode.beans.ICustomDynamicBeanSeeder;
import com.talbero.external.framework.beans.DynamicBeanFactoryUtils;
import com.talbero.framework.ExtensionPropertyKeys;

import junit.framework.TestCase;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Utilities for test custom beans
 */
public class CustomBeanTestUtils
{
    /**
     * Test that a system bean is not deleted
     */
    public static void assertSystemBeanNotDeleted(TestCase inTest, ListableBeanFactory inFactory, String inBeanId)
    {

        final ICustomDynamicBeanSeeder  seeder = DynamicBeanFactoryUtils.getBeanSeeder();

        try
        {
            seeder.removeCustomBeanDefinition(inFactory, inBeanId);
            // fail throws AssertionFailedError, which is an Error and not an Exception, so it
            // escapes the catch below and fails the test.
            TestCase.fail("system bean should not be deleted id=" + inBeanId);
        }
        catch (Exception e)
        {
            // The removal must throw with a message naming the bean id. A null message would
            // itself throw here.
            TestCase.assertTrue(e.getMessage().contains(inBeanId));
        }
    }

    /**
     * Test that bean name is not valid
     */
    public static void assertNameCausesValidationFailure(TestCase inTest, String inBeanId, ListableBeanFactory inFactory)
    {
        // if a name is too closely mirroring the naming convention validation catches it
        try
        {
            // The bean id is passed for both string arguments, and registration is expected to
            // reject it.
            DynamicBeanFactoryUtils.registerPrototypeBean(inFactory, inBeanId, inBeanId);
            TestCase.fail("incorrect bean id should fail " + inBeanId);
        }
        catch (Exception e)
        {
            TestCase.assertTrue(e.getMessage().contains(inBeanId));
            // The message must contain both the id and the naming-prefix error key.
            TestCase.assertTrue(e.getMessage().contains(ExtensionPropertyKeys.ERROR_VALIDATION_NAMING_PREFIX.getKey()));
        }
    }

    /**
     * Static utilities only
     */
    private CustomBeanTestUtils()
    {
    }

}
