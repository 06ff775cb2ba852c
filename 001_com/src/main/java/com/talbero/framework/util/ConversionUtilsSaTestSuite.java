/*
 * Checks that ConversionUtils.convertNumberToDouble rounds to two decimals under each
 * RoundingMode, using positive and negative inputs whose third decimal is 5. The expectations
 * treat 208.355 and 208.365 as exact midpoints, so the modes differ only in which way that tie or
 * dropped digit goes.
 */
package com.talbero.framework.util;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;

import java.math.RoundingMode;

public class ConversionUtilsSaTestSuite extends BaseTestCase {

	//////////////////////////////////////////////////////////////////
	// PUBLIC
	//////////////////////////////////////////////////////////////////

	public ConversionUtilsSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Test for various rounding modes when rounding decimal number to double.
	 */
	public void testConvertNumberToDouble() {
		UserContext uc = getTestUser();

		// HALF_UP sends the tie away from zero, so 208.355 gives 208.36 and -208.355 gives
		// -208.36.
		Double numValue = ConversionUtils.convertNumberToDouble(uc, 208.355, 2, RoundingMode.HALF_UP);
		assertEquals(Double.valueOf(208.36), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.355, 2, RoundingMode.HALF_UP);
		assertEquals(Double.valueOf(-208.36), numValue);

		// HALF_DOWN sends the tie toward zero, giving 208.35 and -208.35.
		numValue = ConversionUtils.convertNumberToDouble(uc, 208.355, 2, RoundingMode.HALF_DOWN);
		assertEquals(Double.valueOf(208.35), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.355, 2, RoundingMode.HALF_DOWN);
		assertEquals(Double.valueOf(-208.35), numValue);

		// HALF_EVEN keeps the even last digit: 208.355 goes up to 208.36, while 208.365 stays at
		// 208.36 because 6 is already even.
		numValue = ConversionUtils.convertNumberToDouble(uc, 208.355, 2, RoundingMode.HALF_EVEN);
		assertEquals(Double.valueOf(208.36), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, 208.365, 2, RoundingMode.HALF_EVEN);
		assertEquals(Double.valueOf(208.36), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.355, 2, RoundingMode.HALF_EVEN);
		assertEquals(Double.valueOf(-208.36), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.365, 2, RoundingMode.HALF_EVEN);
		assertEquals(Double.valueOf(-208.36), numValue);

		// CEILING rounds toward positive infinity and FLOOR toward negative infinity, so the sign
		// decides: -208.355 gives -208.35 under CEILING but -208.36 under FLOOR.
		numValue = ConversionUtils.convertNumberToDouble(uc, 208.355, 2, RoundingMode.CEILING);
		assertEquals(Double.valueOf(208.36), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.355, 2, RoundingMode.CEILING);
		assertEquals(Double.valueOf(-208.35), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, 208.355, 2, RoundingMode.FLOOR);
		assertEquals(Double.valueOf(208.35), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.355, 2, RoundingMode.FLOOR);
		assertEquals(Double.valueOf(-208.36), numValue);

		// UP moves away from zero and DOWN moves toward it, whatever the dropped digit is.
		numValue = ConversionUtils.convertNumberToDouble(uc, 208.355, 2, RoundingMode.UP);
		assertEquals(Double.valueOf(208.36), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.355, 2, RoundingMode.UP);
		assertEquals(Double.valueOf(-208.36), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, 208.355, 2, RoundingMode.DOWN);
		assertEquals(Double.valueOf(208.35), numValue);

		numValue = ConversionUtils.convertNumberToDouble(uc, -208.355, 2, RoundingMode.DOWN);
		assertEquals(Double.valueOf(-208.35), numValue);
	}

}
