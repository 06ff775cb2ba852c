package com.talbero.security.util;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.util.BizViolation;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Utility class that is generic in nature that allows for testing of and parsing of IP Address ranges. For the
 * purpose of this statement a list of IP Address segments that are individual addresses, ranges of addresses or
 * CIDR addresses
 *
 */
public class IPAddressRange {

    /** The list of individual Address Range segment that make up an IP Address Range String */
    private List<SingleIPAddressRange> _addressRanges = new ArrayList<SingleIPAddressRange>();


    private static final String ROUTING_PREFIX_SEPERATOR = "/";
    private static final String RANGE_SEPERATOR = ",";
    private static final String RANGE_DIVIDER = "-";
    private String _rangeString;

    /**
     * Trims surrounding whitespace; a null range string throws NullPointerException here.
     */
    IPAddressRange(String inRangeString) {
        _rangeString = inRangeString.trim();
    }

    /**
     * Determines if a string represents a valid IP address range string, if the range string is valid then no Biz
     * Violation will be thrown.
     *
     * @param inRangeString The range string to check
     * @throws BizViolation If the range string is not valid
     */
    public static void isValidRangeString(String inRangeString) throws BizViolation {
        // Parsing alone does the validation; the parsed segments are discarded.
        IPAddressRange ipAddressRange = new IPAddressRange(inRangeString);
        ipAddressRange.parseRangeString();
    }

    /**
     * Tests to see if an address is within the defined range contained in the provided Range String.
     * @param inRangeString The range string to check.
     * @param inIPAddressToCheck The IP Address to check.
     * @return true if the address is within range of false if not with the range.
     * @throws BizViolation BizViolation If the range string is not valid.
     */
    public static boolean isAddressWithinRange(String inRangeString, InetAddress inIPAddressToCheck) throws BizViolation {
        IPAddressRange ipAddressRange = new IPAddressRange(inRangeString);
        // Parsing throws before any check, so an invalid string never yields a result.
        ipAddressRange.parseRangeString();
        return ipAddressRange.isAddressInRange(inIPAddressToCheck);
    }

    /**
     * Parses the current range string into individual IP Address segments that make up the overall range.
     *
     * @throws BizViolation If a parse error occurs within the range string.
     */
    private void parseRangeString() throws BizViolation {
        BizViolation bv = null;
        // Segments are comma separated, and StringTokenizer skips empty tokens, so "a,,b" gives
        // two segments. Errors from all segments are chained and thrown together once parsing
        // ends.
        if (_rangeString.contains(RANGE_SEPERATOR)) {
            StringTokenizer st = new StringTokenizer(_rangeString, RANGE_SEPERATOR);
            while (st.hasMoreElements()) {
                bv = parseIndividualRange(((String)st.nextElement()).trim(), bv);
            }
        } else {
            bv = parseIndividualRange(_rangeString, bv);
        }
        if (bv != null) {
            throw bv;
        }
    }

    /**
     * Parses a single IP Address range segment.
     *
     * @param inSingleRange The Range segment to parse, All IP Address and range segments parsed as InetAddress objects.
     * @param inBizViolationChain The bizViolation chain, each parse error will be added to this BizViolation, this allows for capturing multiple
     * error within a single viloation.
     * @return BizViolation As described above.
     */
    private BizViolation parseIndividualRange(String inSingleRange, BizViolation inBizViolationChain) {
        // The dash test comes first, so a segment containing both a dash and a slash is parsed as
        // a dashed range.
        if (inSingleRange.contains(RANGE_DIVIDER)) {
            String initialValue = inSingleRange.substring(0, inSingleRange.indexOf(RANGE_DIVIDER)).trim();
            String finalValue = inSingleRange.substring(inSingleRange.indexOf(RANGE_DIVIDER) + 1).trim();
            InetAddress initialAddress = null;
            InetAddress finalAddress = null;

            try {
                // InetAddress.getByName also accepts host names and resolves them, so a name
                // rather than a literal may need a lookup.
                initialAddress = InetAddress.getByName(initialValue);
            } catch (UnknownHostException e) {
                inBizViolationChain = BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_IP_ADDRESS, inBizViolationChain, initialValue);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Error parsing IP Address:", e);
                }
            }
            try {
                finalAddress = InetAddress.getByName(finalValue);
            } catch (UnknownHostException e) {
                inBizViolationChain = BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_IP_ADDRESS, inBizViolationChain, finalValue);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Error parsing IP Address:", e);
                }
            }
            if (initialAddress != null && finalAddress != null) {
                // The start must not exceed the end; equal ends form a one-address range.
                if (!isAddressEqualOrGreater(initialAddress, finalAddress)) {
                    inBizViolationChain = BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_IP_ADDRESS_ORDER, inBizViolationChain, inSingleRange);
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Error parsing IP Address Range, Address Order is bad: " + inSingleRange);
                    }
                }
            }
            // The segment is stored even when an end failed to parse; the chained violation is
            // thrown before any range check uses it.
            _addressRanges.add(new SingleIPAddressRange(initialAddress, finalAddress, 0));


        } else if (inSingleRange.contains(ROUTING_PREFIX_SEPERATOR)) {
            String initialValue = inSingleRange.substring(0, inSingleRange.indexOf(ROUTING_PREFIX_SEPERATOR)).trim();
            InetAddress initialAddress = null;
            try {

                // A non-numeric prefix raises NumberFormatException before the address is
                // resolved, so only the prefix error is reported for that segment.
                int routingPrefix = Integer.parseInt(inSingleRange.substring(inSingleRange.indexOf(ROUTING_PREFIX_SEPERATOR) + 1).trim());
                initialAddress = InetAddress.getByName(initialValue);
                _addressRanges.add(new SingleIPAddressRange(initialAddress, null, routingPrefix));
                // Prefix 0 is rejected because SingleIPAddressRange uses 0 to mean "not CIDR";
                // valid limits are 1-32 for IPv4 and 1-128 for IPv6.
                if ((initialAddress instanceof Inet6Address && ((routingPrefix < 1) || (routingPrefix > 128))) ||
                        (initialAddress instanceof Inet4Address && ((routingPrefix < 1) || (routingPrefix > 32)))) {
                    inBizViolationChain = BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_IP_ADDRESS_PREFIX, inBizViolationChain, routingPrefix);
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Error parsing IP Address Prefix, value is not within defined range for IP type: " + routingPrefix);
                    }
                }
            } catch (NumberFormatException e) {
                inBizViolationChain = BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_IP_ADDRESS_PREFIX, inBizViolationChain, inSingleRange);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Error parsing IP Address Prefix:", e);
                }
            } catch (UnknownHostException e) {
                inBizViolationChain = BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_IP_ADDRESS, inBizViolationChain, initialValue);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Error parsing IP Address:", e);
                }
            }
        } else {
            try {
                // A blank segment adds nothing and raises no error, so an empty range string
                // yields no segments.
                if (StringUtils.isNotEmpty(inSingleRange.trim())) {
                    _addressRanges.add(new SingleIPAddressRange(InetAddress.getByName(inSingleRange), null, 0));
                }
            } catch (UnknownHostException e) {
                inBizViolationChain = BizViolation.create(SecurityPropertyKeys.SECURITY__BAD_IP_ADDRESS, inBizViolationChain, inSingleRange);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Error parsing IP Address:", e);
                }
            }
        }
        return inBizViolationChain;
    }

    /**
     * Tests to see if the given IP Address falls within one of the ranges that make up the given IP range String.
     *
     * @param inIPAddressToCheck The IP Address to check to see if it falls within one of the IP Range segments
     * @return boolean True if the address is within one of the IP Range segments or false if not
     */
    private boolean isAddressInRange(InetAddress inIPAddressToCheck) {
        // No segments means no restriction: every address is accepted.
        if (_addressRanges.isEmpty()) {
            return true;
        }
        boolean result = false;
        // Segments are tried in the order written and the first match ends the search.
        for (SingleIPAddressRange ipAddressRange : _addressRanges) {
            if (ipAddressRange.isCIDRAddressRange()) {
                InetAddress initial = ipAddressRange.getInitialAddress();
                int index = ipAddressRange.getRoutingPrefix();
                byte[] maskBytes = IPAddressUtils.createIPByteArrayMask(((initial instanceof Inet6Address) ? 128 : 32), index);
                byte[] initialBytes = initial.getAddress();
                byte[] testBytes = inIPAddressToCheck.getAddress();

                boolean failedByte = testBytes.length != initialBytes.length;
                for (int i = 0; !failedByte && i < initialBytes.length; i++) {
                    byte initialByte = initialBytes[i];
                    byte testByte = testBytes[i];
                    byte maskByte = maskBytes[i];
                    // Both sides are masked with the same byte, so sign extension to int cannot
                    // cause a false mismatch.
                    if ((initialByte & maskByte) != (testByte & maskByte)) {
                        failedByte = true;
                        break;
                    }
                }
                if (!failedByte) {
                    result = true;
                    break;
                }
            } else if (ipAddressRange.isDashedAddressRange()) {
                InetAddress initialAddress = ipAddressRange.getInitialAddress();
                InetAddress finalAddress = ipAddressRange.getFinalAddress();

                // Both ends are inclusive: initial <= address <= final.
                if (initialAddress.getAddress().length == inIPAddressToCheck.getAddress().length
                        && finalAddress.getAddress().length == inIPAddressToCheck.getAddress().length
                        && isAddressEqualOrGreater(initialAddress, inIPAddressToCheck) && isAddressEqualOrGreater(inIPAddressToCheck, finalAddress)) {
                    result = true;
                    break;
                }
            } else if (ipAddressRange.isSingleAddress()) {
                // A single address matches only through InetAddress.equals, so it must be exactly
                // the same address.
                if (ipAddressRange.getInitialAddress().equals(inIPAddressToCheck)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Tests to see if an IP Address is lower or equal to another IP Address
     *
     * @param inLowerAddress The lower IP Address to test.
     * @param inHigherAddress The higher IP Address to test.
     * @return boolean true if the lower address is indeed lower or equal to then higher address, false if it is greater.
     */
    private static boolean isAddressEqualOrGreater(InetAddress inLowerAddress, InetAddress inHigherAddress) {
        byte[] lowBytes = inLowerAddress.getAddress();
        byte[] highBytes = inHigherAddress.getAddress();
        // Compare from the most significant byte; the first differing byte decides the order
        for (int i = 0; i < lowBytes.length; i++) {
            byte lowByte = lowBytes[i];
            byte highByte = highBytes[i];
            // Masking with 0xff reads the signed bytes as 0-255; without it 200 would read as -56
            // and sort below 5.
            if ((0xff & highByte) < (0xff & lowByte)) {
                return false;
            }
            if ((0xff & highByte) > (0xff & lowByte)) {
                return true;
            }
        }
        // All bytes equal: equal addresses count as in order.
        return true;
    }

    /**
     * Inner class that represents an individual IP Address range segment within the larger IP Address Range.
     */
    private class SingleIPAddressRange {
        /**
         * The kind of segment follows from which fields are set: a final address for a dashed
         * range, a non-zero prefix for CIDR, neither for a single address.
         */
        private InetAddress _initialAddress;
        private InetAddress _finalAddress;
        private int _routingPrefix;

        /**
         * Inner class that represents an individual IP Address range segment within the larger IP Address Range.
         *
         * @param inInitialAddress The Initial or lower address of this IP address range segment
         * @param inFinalAddress The Final or higher address of this IP address range segment
         * @param inRoutingPrefix The routing prefix (Applies to CIDR addresses such as 192.168.1/24) or 0 indicating it is not a CIDR address.
         */
        private SingleIPAddressRange(InetAddress inInitialAddress, InetAddress inFinalAddress, int inRoutingPrefix) {
            _initialAddress = inInitialAddress;
            _finalAddress = inFinalAddress;
            _routingPrefix = inRoutingPrefix;
        }

        public boolean isSingleAddress() {
            return _initialAddress != null && _finalAddress == null && _routingPrefix == 0;
        }

        public boolean isCIDRAddressRange() {
            return _initialAddress != null && _finalAddress == null && _routingPrefix != 0;
        }

        public boolean isDashedAddressRange() {
            return _initialAddress != null && _finalAddress != null && _routingPrefix == 0;
        }

        public InetAddress getInitialAddress() {
            return _initialAddress;
        }

        public InetAddress getFinalAddress() {
            return _finalAddress;
        }

        public int getRoutingPrefix() {
            return _routingPrefix;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(IPAddressRange.class);
}
