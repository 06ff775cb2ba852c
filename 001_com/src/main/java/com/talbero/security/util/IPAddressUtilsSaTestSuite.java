/*
 * Exercises IP address validation, mask building and range membership against fixed IPv4 and IPv6
 * inputs, using assertion and fail methods inherited through BaseTestCase. The range strings given
 * to IPAddressRange take three element forms: a single address, a start and end address joined by
 * a hyphen, and an address with a slash prefix length. Several elements can be joined with commas.
 * Each membership block sets one range string, then checks addresses just inside and just outside
 * its bounds, and turns an UnknownHostException or BizViolation into a failure with that
 * exception's message. The bad-input tests instead count a BizViolation as the expected result,
 * and an empty range string is expected to contain the tested address rather than throw.
 */
package com.talbero.security.util;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizViolation;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Tests the IPAddressUtils class.
 *<p>
 */
public class IPAddressUtilsSaTestSuite extends BaseTestCase {

	/**
	 * Constructor takes the test case name so that the BaseTestCase can find the
	 *  correct method to execute.
	 * @param inS Name of test case to execute.
	 */
	public IPAddressUtilsSaTestSuite(String inS) {
		// Only the test name is handed up; the suite keeps no fields, so every test method starts
		// from the same empty state.
		super(inS);
	}

    /**
     * Tests IP addresses to make sure they are valid
     *
     */
    public void testValidIPAddresses()	{
		// Each octet at its largest single-byte value, 255, is accepted.
		assertTrue(IPAddressUtils.isValidateIPAddress("255.255.255.255"));
		// Leading zeros are accepted, so "00" and "000" each pass as an octet of zero.
		assertTrue(IPAddressUtils.isValidateIPAddress("0.0.00.000"));
		// Full IPv6 form with eight groups of four hex digits each.
		assertTrue(IPAddressUtils.isValidateIPAddress("2001:0db8:85a3:0000:0000:8a2e:0370:7334"));
		// The "::" shorthand, which stands for a run of zero groups, is also accepted as valid
		// IPv6.
		assertTrue(IPAddressUtils.isValidateIPAddress("fe80::202:b3ff:fe1e:8329"));

		// One octet of 256 does not fit in a byte, and that alone makes the whole address invalid.
		assertFalse(IPAddressUtils.isValidateIPAddress("255.255.255.256"));
		assertFalse(IPAddressUtils.isValidateIPAddress("Random String"));
		// The last group "73234" has five hex digits, more than a 16-bit group can hold, so the
		// address is rejected.
		assertFalse(IPAddressUtils.isValidateIPAddress("2001:0db8:85a3:0000:0000:8a2e:0370:73234"));
	}
	
    /**
     * Tests IP address ranges validation
     *
     */
    public void testValidRangeStrings()	{

		// The return values of isValidRangeString are never asserted. The test passes only if none
		// of these calls throws BizViolation, which would reach the catch and fail with its
		// message.
		try {
			IPAddressRange.isValidRangeString("134.37.94.107");
			IPAddressRange.isValidRangeString("134.37.94.107-134.37.94.109");
			IPAddressRange.isValidRangeString("134.37.94.107/24");
			// All three element forms are comma-joined here with overlapping coverage, since .107
			// appears alone and again inside the /24 block. The overlap must still be accepted.
			IPAddressRange.isValidRangeString("134.37.94.107,134.37.94.108-134.37.94.109,134.37.94.107/24");
			IPAddressRange.isValidRangeString("fe80:0000:0000:0000:0202:b3ff:fe1e:8329");
			IPAddressRange.isValidRangeString("fe80:0000:0000:0000:0202:b3ff:fe1e:8329-fe80:0000:0000:0000:0202:b3ff:fe1e:8342");
			// An IPv6 prefix of 96 fixes the first six of the eight 16-bit groups.
			IPAddressRange.isValidRangeString("fe80:0000:0000:0000:0202:b3ff:fe1e:8329/96");
			IPAddressRange.isValidRangeString("fe80:0000:0000:0000:0202:b3ff:fe1d:8329,fe80:0000:0000:0000:0202:b3ff:fe1e:8329/96");
			} 
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}
	}

    /**
     * Tests IP mask creations
     *
     */
    public void testByteArrayMask()	{
		// One array variable is reused for every case. Each call's result replaces the previous
		// one, so the assertions after a call only see that call's mask.
		byte[] theMask;

		// The cases show the first argument is the address width in bits and the second the prefix
		// length. With 32 and 24, the result has 4 bytes: 24 / 8 = 3 leading bytes of 255, then
		// one byte of 0.
		theMask = IPAddressUtils.createIPByteArrayMask(32,24);
		assertTrue(theMask[0] == (byte)255);
		assertTrue(theMask[1] == (byte)255);
		assertTrue(theMask[2] == (byte)255);
		assertTrue(theMask[3] == (byte)0);

		// A prefix of 33 is wider than the 32-bit address, yet the expected result is an all-ones
		// mask rather than an error, so an over-long prefix is held at the full width.
		theMask = IPAddressUtils.createIPByteArrayMask(32,33);
		assertTrue(theMask[0] == (byte)255);
		assertTrue(theMask[1] == (byte)255);
		assertTrue(theMask[2] == (byte)255);
		assertTrue(theMask[3] == (byte)255);

		// For a prefix of 0, the expected first byte is 128 (binary 10000000), with the top bit
		// set, followed by three zero bytes.
		theMask = IPAddressUtils.createIPByteArrayMask(32,0);
		assertTrue(theMask[0] == (byte)128);
		assertTrue(theMask[1] == (byte)0);
		assertTrue(theMask[2] == (byte)0);
		assertTrue(theMask[3] == (byte)0);

		// A negative prefix is expected to produce the same mask as a prefix of 0, not an
		// exception.
		theMask = IPAddressUtils.createIPByteArrayMask(32,-1);
		assertTrue(theMask[0] == (byte)128);
		assertTrue(theMask[1] == (byte)0);
		assertTrue(theMask[2] == (byte)0);
		assertTrue(theMask[3] == (byte)0);

		// A width of 128 gives 16 bytes. A prefix of 96 gives 96 / 8 = 12 bytes of 255 at indexes
		// 0 to 11, then zeros from index 12 to 15. Only the first and last byte of each run is
		// checked.
		theMask = IPAddressUtils.createIPByteArrayMask(128,96);
		assertTrue(theMask[0] == (byte)255);
		assertTrue(theMask[11] == (byte)255);
		assertTrue(theMask[12] == (byte)00);
		assertTrue(theMask[15] == (byte)00);

		// A prefix of 133 exceeds 128 and, like the 32/33 case, is expected to give all ones
		// through the last index, 15.
		theMask = IPAddressUtils.createIPByteArrayMask(128,133);
		assertTrue(theMask[0] == (byte)255);
		assertTrue(theMask[11] == (byte)255);
		assertTrue(theMask[12] == (byte)255);
		assertTrue(theMask[15] == (byte)255);
	}
	
    /**
     * An IPv4 address is outside an IPv6 prefix range, even one whose first four bytes it shares.
     */
    public void testIPv4AddressInIPv6PrefixRange() throws Exception {
		// The prefix bytes 0x86, 0x25, 0x5e and 0x6b equal 134, 37, 94 and 107, the same as the
		// IPv4 address. The expected false shows that an address of a different family is not
		// treated as a match, however its bytes line up. Any exception simply propagates through
		// the throws clause and fails the test.
		assertFalse(IPAddressRange.isAddressWithinRange("8625:5e6b::/32", InetAddress.getByName("134.37.94.107")));
	}

    /**
     * Tests IP addresses to make sure they are in valid ranges
     *
     */
    public void testWithinRangeStringsIPv4()	{

		//Start with a few ranges
		String theRangeString;

		// A bare address with no hyphen or slash acts as a range holding exactly that one address.
		theRangeString = "134.37.94.107";
		try {

			//Single IP address, so only .107 works
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107")));
			// Changing only the third octet is enough to leave a single-address range.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.95.107")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.108")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
			}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}
		// The hyphen bounds are inclusive: 127, 128 and 129 match, while 126 and 130, one step
		// outside each end, do not.
		theRangeString = "134.37.94.127-134.37.94.129";
		try {

			//Range test
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.126")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.127")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.128")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.129")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.130")));
			// This address has the same last octet as the start bound but a different third octet.
			// Its rejection shows the comparison spans the whole address, not just the final
			// octet.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.95.127")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		// This range sits near the top of the last octet, from 252 to 254, so the end bound is
		// checked close to the 255 limit.
		theRangeString = "134.37.94.252-134.37.94.254";
		try {

			//Range test
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.251")));
			// Both ends and the middle are checked, matching the pattern of the 127 to 129 block
			// above.
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.252")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.253")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.254")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.95.255")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		//Now for subnet testing
		theRangeString = "134.37.94.107/24";
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107")));
			// The host part of zero still lies inside the /24 block.
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.000")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.255")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.101")));

			//Have to change each segment to no longer be in the subnet
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.95.107")));
			// A change in the second octet alone also falls outside the 24 fixed bits.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.38.94.107")));
			// Both the first and second octets differ here, so the address is again outside the
			// block.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("135.38.94.107")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}
		// A /25 prefix also fixes the top bit of the last octet. 107 is 01101011 in binary, with
		// that top bit 0, so the block runs from .0 to .127.
		theRangeString = "134.37.94.107/25";
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.000")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107")));
			// .127 (01111111) is the highest address whose last octet still has a top bit of 0.
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.127")));

			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.95.128")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.38.94.255")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		//And now start testing each part
		
		theRangeString = "134.37.94.107,134.37.94.108-134.37.94.109,134.37.94.107/24";
		// A comma list matches when any one element matches. Here .107 matches the single entry,
		// .108 the hyphen range, and .102 only the /24 element.
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.108")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.102")));
			// No element covers a second octet of 38, so the list as a whole rejects this address.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.38.94.255")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		// The same three elements appear in a different order, and the results must be identical,
		// so membership cannot depend on element position.
		theRangeString = "134.37.94.108-134.37.94.109,134.37.94.107,134.37.94.107/24";
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.108")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.102")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.38.94.255")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		// With the /24 element first, the same four checks must still give the same answers.
		theRangeString = "134.37.94.107/24,134.37.94.108-134.37.94.109,134.37.94.107";
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.108")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.102")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.38.94.255")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}
	}

    /**
     * Tests IP addresses to make sure they are in valid ranges
     *
     */
    public void testWithinRangeStringsIPv6()	{

		//Start with a few ranges
		String theRangeString;

		// The same single-address case in IPv6, comparing all eight groups.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1e:8329";
		try {

			//Single IP address, so only :8329 works
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8329")));
			// The groups are hexadecimal, so 8330 is 0x8330, which is 7 above 0x8329 rather than
			// its direct neighbour. 8328 is the address just below.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8330")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8328")));
			}
		catch(UnknownHostException inUnknownHostException) {
			fail(inUnknownHostException.getMessage());
		} catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		// This range is inclusive from 0x8329 to 0x8332. That covers 0x8332 - 0x8329 + 1 = 10
		// addresses, including 0x832a through 0x832f.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1e:8329-fe80:0000:0000:0000:0202:b3ff:fe1e:8332";
		try {

			//Range test
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8328")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8329")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8330")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8332")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8333")));
			// Only the seventh group drops from fe1e to fe1d, placing the address far below the
			// range, even though its last group equals the start bound.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8329")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		// The range sits at the top of the last 16-bit group. ffff, just above the end bound fffe,
		// must be rejected, so the end bound is not widened to the group maximum.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1e:fffc-fe80:0000:0000:0000:0202:b3ff:fe1e:fffe";
		try {

			//Range test
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:fffb")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:fffc")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:fffd")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:fffe")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:ffff")));
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		//Now for subnet testing
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1e:8329/112";
		// A /112 prefix fixes 112 / 16 = 7 groups and frees the last one, so every address from
		// fe1e:0000 to fe1e:ffff matches.
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8329")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:0001")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:ffff")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:1234")));

			//Have to change each segment to no longer be in the subnet
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1c:8329")));
			// fe1c and fe1f lie on each side of fe1e in the seventh group, and both are outside
			// the fixed bits.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1f:8329")));
			// A change in the first group alone is also caught, so every fixed group takes part in
			// the comparison.
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("ff80:0000:0000:0000:0202:b3ff:fe1e:8329")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8323/126";
		// A /126 prefix leaves the low 2 bits free. 0x8323 ends in binary 11, so the block is
		// 0x8320 to 0x8323. 0x8322 is inside it, and 0x8324 begins the next block.
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8322")));

			//Have to change each segment to no longer be in the subnet
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8324")));
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		//And now start testing each part
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1e:8325,fe80:0000:0000:0000:0202:b3ff:fe1e:8327-fe80:0000:0000:0000:0202:b3ff:fe1e:8328,fe80:0000:0000:0000:0202:b3ff:fe1d:8329/112";
		// 8325 matches the single entry and 8328 the inclusive end of the hyphen range. fe1d:8329
		// matches only the /112 element, which covers every fe1d:xxxx address. fe1e:ffff is in
		// none of them.
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8325")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8328")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8329")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:ffff")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1e:8327-fe80:0000:0000:0000:0202:b3ff:fe1e:8328,fe80:0000:0000:0000:0202:b3ff:fe1d:8329/112,fe80:0000:0000:0000:0202:b3ff:fe1e:8325";
		// The elements are reordered, with the single entry last, and each check must give the
		// same result as before.
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8325")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8328")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8329")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:ffff")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8329/112,fe80:0000:0000:0000:0202:b3ff:fe1e:8325,fe80:0000:0000:0000:0202:b3ff:fe1e:8327-fe80:0000:0000:0000:0202:b3ff:fe1e:8328";
		// With the /112 element first, the outcome must stay the same, confirming that order is
		// irrelevant for IPv6 lists too.
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8325")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:8328")));
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8329")));
			assertFalse(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1e:ffff")));
			}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}
	}

    /**
     * Tests bad IP addresses and ranges
     *
     */
    public void testWithinRangeStringsIPv4Bad()	{

		String theRangeString;
		// The mask test expects createIPByteArrayMask to accept a prefix of 33. A range string
		// with /33, however, is expected to be rejected with BizViolation.
		theRangeString = "134.37.94.107/33";

		//Invalid subnet
		try {
			// The fail call after this line runs only if no exception was thrown. A BizViolation
			// jumps to the empty catch and counts as a pass, while an UnknownHostException fails
			// the test.
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.000"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// A prefix length that is not a number must be rejected rather than treated as zero or
		// ignored.
		theRangeString = "134.37.94.107/xx";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.000"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		
		// The address part of a subnet element is validated as well, so the octet 334 fails even
		// with a legal /24 prefix.
		theRangeString = "134.37.94.334/24";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.000"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		
		// An invalid start bound (333) rejects the range, even though the tested address would lie
		// below the end bound.
		theRangeString = "134.37.94.333-134.37.94.254";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.251"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// A start bound above the end bound (254 > 250) raises BizViolation, rather than the
		// bounds being swapped or the range being treated as empty.
		theRangeString = "134.37.94.254-134.37.94.250";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.251"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// An invalid end bound is caught just as an invalid start bound is.
		theRangeString = "134.37.94.111-134.37.94.333";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.251"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		
		// A bare single address with an octet out of range is rejected as well.
		theRangeString = "134.37.94.333";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.111"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		theRangeString = "134.37.94.107,134.37.94.108-134.37.94.109,134.37.333.107/24";
		try {
			// The first element already matches .107, yet a BizViolation is still required. A bad
			// later element must therefore be reported rather than skipped once a match is found.
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// The empty range string is expected to return true for the tested address. A BizViolation
		// here would fail the test.
		theRangeString = "";
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("134.37.94.107")));
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

	}
	/**
     * Tests bad IP addresses and ranges
     *
     */
    public void testWithinRangeStringsIPv6Bad()	{

		String theRangeString;
		// A prefix of 129 exceeds the 128 bits of an IPv6 address and must be rejected.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8329/129";

		//Invalid subnet
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8329"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// A non-numeric IPv6 prefix is rejected just as the IPv4 one is.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8329/xx";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8329"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// This address has nine groups, one more than IPv6 allows, so the element is invalid
		// whatever its prefix.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8323:9999/24";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		
		// The letter g is not a hex digit, so the start bound fails to parse.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:832g-fe80:0000:0000:0000:0202:b3ff:fe1d:8323";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// The end bound contains the five-digit group b3fff, which does not fit in 16 bits.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8323-fe80:0000:0000:0000:0202:b3fff:fe1d:8323";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// The start bound is one above the end bound (8323 > 8322), and that inversion is enough
		// for BizViolation.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8323-fe80:0000:0000:0000:0202:b3ff:fe1d:8322";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		
		// A single address with a non-hex digit in its last group is rejected.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:832g";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// Only the last element is bad, with the five-digit group 83d23. It must still fail the
		// whole list, even though the tested address matches the middle hyphen range.
		theRangeString = "fe80:0000:0000:0000:0202:b3ff:fe1d:8322,fe80:0000:0000:0000:0202:b3ff:fe1d:8323-fe80:0000:0000:0000:0202:b3ff:fe1d:8324,fe80:0000:0000:0000:0202:b3ff:fe1d:83d23/24";
		try {
			IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323"));
			fail("Should get a BizFailure for bad range string");
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			//Expect this
		}

		// As in the IPv4 test, an empty range string is expected to contain this IPv6 address
		// rather than raise BizViolation.
		theRangeString = "";
		try {
			assertTrue(IPAddressRange.isAddressWithinRange(theRangeString, InetAddress.getByName("fe80:0000:0000:0000:0202:b3ff:fe1d:8323")));
		}
		catch(UnknownHostException inUnknownHOstException) {
			fail(inUnknownHOstException.getMessage());
		}
		catch(BizViolation inBizViolation) {
			fail(inBizViolation.getMessage());
		}

	}

}
