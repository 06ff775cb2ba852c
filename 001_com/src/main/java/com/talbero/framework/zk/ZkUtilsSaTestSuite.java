/*
 * Unit tests for the ZK pixel-string helpers, run as a JUnit 3 suite from the main method or from
 * any JUnit 3 runner. The cases set the accepted format: an optional minus sign, a number and the
 * px unit, with spaces allowed around the value and before the unit.
 */
package com.talbero.framework.zk;

import com.talbero.framework.zk.util.ZkUtils;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ZkUtilsSaTestSuite extends TestCase
{
	
	/**
	 * JUnit 3 builds each test instance by calling this constructor with the name of the test
	 * method.
	 */
	public ZkUtilsSaTestSuite(String inS) 
	{	    
		super (inS);
	}
	
	public void testGoodFromPixelString()
	{
		int val =21;
		String valStr = "21px";
		
		
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = " 21px";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "21px ";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		val = -21;
		valStr = "-21px";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = " -21px";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "-21px ";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		// A space between the number and the unit is still accepted.
		valStr = "21 px";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (21, ZkUtils.fromPixelString(valStr));

		valStr = "-21 px";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (-21, ZkUtils.fromPixelString(valStr));

		// A fractional value is accepted and is read as the whole number 21.
		valStr = "21.0px";
		assertTrue(ZkUtils.isPixelString(valStr));
		assertEquals (21, ZkUtils.fromPixelString(valStr));

	}
	
	public void testBadFromPixelString()
	{
		// Every rejected input, null included, gives false from the check and 0 from the
		// conversion rather than an exception.
		int val =0;
		String valStr = null;
		
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = " ";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "px";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = " px";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "px ";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		// A bare number without the unit is rejected, as are a partial unit, extra characters
		// after the unit and a wrong unit.
		valStr = "21";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "21p";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "21pxx";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

		valStr = "21xx";
		assertFalse(ZkUtils.isPixelString(valStr));
		assertEquals (val, ZkUtils.fromPixelString(valStr));

	}	
		
	public void testToPixelString()
	{
		int val =21;
		String valStr = "21px";
		assertEquals (valStr, ZkUtils.toPixelString(val));
		
		// Zero and negative values follow the same format: the number's plain decimal form with px
		// directly after it.
		val = 0;
		valStr = "0px";
		assertEquals (valStr, ZkUtils.toPixelString(val));
				
		val = -21;
		valStr = "-21px";
		assertEquals (valStr, ZkUtils.toPixelString(val));
	}
	
	
    /**
     * TestSuite uses reflection to collect every public method whose name starts with test.
     */
    public static Test suite()
    {
        return (new TestSuite(ZkUtilsSaTestSuite.class));
    }
    
    public static void main(String[] inArgs)
    {
        TestRunner.run(suite());
    }
    
}
