/*
 * Tests the password helpers of SecurityUtils under PowerMock, with only its static
 * passwordEncoder() replaced by an Md5BCryptPasswordEncoder of strength 11 wrapping an
 * Md5PasswordEncoder. setUp installs that mock before each test, and the tests then check hashing,
 * verification, MD5-to-BCrypt conversion and hash-type detection. The class runs under JUnit 4
 * through PowerMockRunner, or under JUnit 3 through suite().
 */
package com.talbero.security.util;

import com.talbero.security.crypto.Md5BCryptPasswordEncoder;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.commons.lang.RandomStringUtils;
import org.easymock.EasyMock;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.modules.junit4.PowerMockRunner;
import org.springframework.security.providers.encoding.Md5PasswordEncoder;

@RunWith(PowerMockRunner.class)
@PrepareForTest(SecurityUtils.class)
public class SecurityUtilsSaTestSuite extends TestCase {
	private String _password = "hello";  

	/**
	 * Lets JUnit 3 runners execute this class through PowerMockSuite, so the class is still loaded
	 * by PowerMock's class loader and the static mock can work.
	 */
	public static TestSuite suite() throws Exception {
		return new PowerMockSuite(SecurityUtilsSaTestSuite.class.getSimpleName(), 
				new Class[] { SecurityUtilsSaTestSuite.class });
	}
	
	@Override
	@Before
	public void setUp() {
		// A partial static mock replaces only passwordEncoder; the other static methods of
		// SecurityUtils keep their real behaviour.
		PowerMock.mockStaticPartial(SecurityUtils.class, "passwordEncoder");
		// anyTimes lets each test call the encoder as often as it needs, and replay must follow
		// before any test calls the mocked method.
		EasyMock.expect(SecurityUtils.passwordEncoder()).andReturn(new Md5BCryptPasswordEncoder(11, new Md5PasswordEncoder())).anyTimes();
		PowerMock.replay(SecurityUtils.class);
	}
	
	@Test
	public void testPasswordHashing() {
		String encodedPassword = SecurityUtils.encryptPassword(_password);
		assertNotNull(encodedPassword);
	}
	
	@Test
	public void testValidPassword() {
		String encodedPassword = SecurityUtils.encryptPassword(_password);
		boolean valid = SecurityUtils.verifyPassword(_password, encodedPassword);
		assertTrue(valid);
	}
	
	@Test
	public void testFixedPassword() {
		// This hash was not produced in this run, so the test checks verification against a fixed
		// stored value rather than only a round trip.
		String helloHash = "$2a$11$g4rxIurhFMVs6Ig9K3iHyOlSasMJ87UIfWfxIIgXl7MMtzRXgzudu";
		boolean valid = SecurityUtils.verifyPassword("hello", helloHash);
		assertTrue(valid);
	}
	
	@Test
	public void testMD5Password() {
		// A null salt gives a plain MD5 hash of the password.
		String md5Hash = new Md5PasswordEncoder().encodePassword(_password, null);
		String md5BCryptHash = SecurityUtils.encodeMD5ToBCrypt(md5Hash);
		boolean valid = SecurityUtils.verifyPassword(_password, md5BCryptHash);
		assertTrue(valid);
	}

	@Test
	public void testVerifyMd5Hash() {
		// A random 50-character input keeps the check from depending on one chosen value.
		String hash = new Md5PasswordEncoder().encodePassword(RandomStringUtils.randomAlphanumeric(50), null);
		assertTrue(SecurityUtils.isMD5Hash(hash));
	}
	
	@Test
	public void testVerifyBCryptHash() {
		String hash = new Md5BCryptPasswordEncoder(11, new Md5PasswordEncoder()).encodePassword(RandomStringUtils.randomAlphanumeric(50), null);
		assertTrue(SecurityUtils.isBCryptHash(hash));
	}
}
