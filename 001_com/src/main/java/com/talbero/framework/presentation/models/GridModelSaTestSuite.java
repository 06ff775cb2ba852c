/*
 * An ignored JUnit suite whose only test asserts that a newly constructed Date is not null.
 */
package com.talbero.framework.presentation.models;

import java.util.Date;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

@Ignore
public class GridModelSaTestSuite {

    @Test
    public void testDate(){
        Date date = new Date();
        Assert.assertNotNull(date);
    }
}
