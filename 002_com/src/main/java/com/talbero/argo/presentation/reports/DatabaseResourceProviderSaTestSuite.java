package com.talbero.argo.presentation.reports;

import com.talbero.argo.test.BaseArgoTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;

public class DatabaseResourceProviderSaTestSuite extends BaseArgoTestCase {

	/**
	 * 10,000,000 bytes, so the round trip stores and reads back a blob of about 10 MB.
	 */
	private static final int TEST_BLOB_SIZE = 10000000;
	
	private String _name;
	private String _mimeType;
	private String _fileExtension;
	private String _userName;
	private byte[] _byteArray;
	private DatabaseResourceProvider _resourceProv;
	
	public DatabaseResourceProviderSaTestSuite(String inS) {
		super(inS);
	}
	
	
	public static Test suite() {
		return (new TestSuite(DatabaseResourceProviderSaTestSuite.class));
	}
	
	protected void setUp() throws Exception {
		_byteArray = new byte[TEST_BLOB_SIZE];
		for (int i = 0; i < _byteArray.length; i++) {
			// byteValue keeps the low eight bits, so the pattern cycles 0..127, -128..-1; for
			// example i = 200 gives -56.
			_byteArray[i] = new Integer(i).byteValue();
		}
		_name = "name";
		_mimeType = "application/pdf";
		_fileExtension = ".pdf";
		_userName = "userName";
	}
	
	
	public void testPersistence() {
		// Store the resource in the data base
		DatabaseResourceProvider resourceProvider = new DatabaseResourceProvider(getTestUserContextAtFcy111(),
				_byteArray, _name, _mimeType, _fileExtension, _userName);

		/*
		 * Retrieve the resource and compare the original byte array with the
		 * retrieved array. The result array must have the same length, Of
		 * course, its content must be the same byte per byte.
		 */
		byte[] recoveredByteArray = resourceProvider.getBytes();
		// Comparing lengths first makes a truncated blob fail before the byte-by-byte loop runs.
		assertEquals(_byteArray.length, recoveredByteArray.length);
		for (int i = 0; i < _byteArray.length; i++) {
			assertEquals(_byteArray[i], recoveredByteArray[i]);
		}
	}
}
