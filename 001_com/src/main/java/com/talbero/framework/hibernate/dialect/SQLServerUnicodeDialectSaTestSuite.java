/*
 * Checks how the SQL Server dialect names BLOB columns. Without a length it should give
 * varbinary(MAX). With a length it should give varbinary(n) for most lengths below 8000, and
 * varbinary(MAX) for length 255 and for lengths from 8001.
 */
package com.talbero.framework.hibernate.dialect;

import java.sql.Types;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.hibernate.dialect.Dialect;

public class SQLServerUnicodeDialectSaTestSuite extends TestCase
{

	private static final String VARBINARY_MAX = "varbinary(MAX)";
	/**
	 * This is the exclusive upper bound of the parameterized range. The lengths tested above it
	 * start at 8001 and expect MAX.
	 */
	public static final int PARAMETERIZED_MAX_LENGTH = 8000;

	public SQLServerUnicodeDialectSaTestSuite(String inS)
	{
		super(inS);
	}

	public static Test suite()
	{
		return new TestSuite(SQLServerUnicodeDialectSaTestSuite.class);		
	}
	
	public void testBlobMapping()
	{
		Dialect dialect = new SQLServerUnicodeDialect();		
		assertEquals(VARBINARY_MAX, dialect.getTypeName(Types.BLOB));
		
		// Precision and scale are fixed values passed to every call, and only the length varies
		// between assertions.
		int precision = 1;
		int scale = 2;
		
		for (int columnLength = 0; columnLength < 254; columnLength++)
			ensureParametrizedLengthBinary(dialect, precision, scale, columnLength);

		// Length 255 is expected to give varbinary(MAX) rather than varbinary(255).
		ensureMaxLengthBinary(dialect, precision, scale, 255);

		for (int columnLength = 256; columnLength < PARAMETERIZED_MAX_LENGTH; columnLength++)
			ensureParametrizedLengthBinary(dialect, precision, scale, columnLength);

		for (int columnLength = 8001; columnLength < 8010; columnLength++)
			ensureMaxLengthBinary(dialect, precision, scale, columnLength);
	}

	private static void ensureMaxLengthBinary(Dialect inDialect, int inPrecision, int inScale, int inColumnLength) {
		assertEquals(VARBINARY_MAX, inDialect.getTypeName(Types.BLOB, inColumnLength, inPrecision, inScale));
	}

	private static void ensureParametrizedLengthBinary(Dialect inDialect, int inPrecision, int inScale, int inColumnLength) {
		// For length 12 this accepts a name that starts with "varbinary(", ends with ")" and
		// contains "12".
		String typeName = inDialect.getTypeName(Types.BLOB, inColumnLength, inPrecision, inScale);
		assertTrue(typeName.startsWith("varbinary("));
		assertTrue(typeName.endsWith(")"));
		assertTrue(typeName.contains(String.valueOf(inColumnLength)));
	}
}
