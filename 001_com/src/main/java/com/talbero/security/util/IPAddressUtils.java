package com.talbero.security.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.BitSet;

import org.apache.log4j.Logger;

/**
 * Utility class that contains different facilities dealing with IP Address that are not unique enough to go in the
 * IP Address Range Class.
 *
 */
public class IPAddressUtils {

    private IPAddressUtils() {
    }

    /**
     * Cheap and dirty method to check if an IP Address is valid or not.
     * @param inIPAddress The IP Address String to check
     *
     * @return boolean true if it is a valid IP Address (IPv6 or IPv4) or false if invalid.
     */
    public static boolean isValidateIPAddress(String inIPAddress) {
        try {
            // getByName also resolves host names, so any resolvable name counts as valid, not only
            // address literals.
            InetAddress.getByName(inIPAddress);
            return true;
        } catch (UnknownHostException e) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(e);
            }
        }
        return false;
    }

    /**
     * Creates an IPAddress based byte array with given total bits and a mask prefix.  This is used for doing bit level
     * comparisons between IPAddress objects (InetAddresses).   All prefix values should range from 1 to the totalBits.
     * <p/>
     * An IPv4 Class C address should have a mask prefix of 24, producing: 11111111.11111111.11111111.00000000
     *
     * @param inPrefix    - the mask prefix for the mask byte array.
     * @param inTotalBits - total bits for the IP address, 128 bits if IPv6 or 32 if IPv4.
     * @return - a byte array representing the mask prefix.
     */
    public static byte[] createIPByteArrayMask(int inTotalBits, int inPrefix) {
        // Clamping to at least 1 keeps bit inTotalBits-1 set, which toByteArray relies on for the
        // array width; prefix 0 would give an empty set and a zero-length array.
        if (inPrefix < 1) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("createIPByteArrayMask mask prefix  with value " + inPrefix + " must be greater than or equal to 0");
            }
            inPrefix = 1;
        }
        if (inPrefix > inTotalBits) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("createIPByteArrayMask mask prefix with value " + inPrefix + " must be less than or equal to " + inTotalBits);
            }
            inPrefix = inTotalBits;
        }
        BitSet bitSet = new BitSet(inTotalBits);
        bitSet.set(0, inTotalBits - inPrefix, false);
        // Bit i is the i-th least significant bit, so the prefix fills the top. Example: 32 and 24
        // set bits 8-31, which toByteArray turns into 255.255.255.0.
        bitSet.set(inTotalBits - inPrefix, inTotalBits, true);
        return toByteArray(bitSet);
    }

    /**
     * Utility method used to convert this bit set to a byte array, remember, when converting typically a byte array is dealt with in
     * the big-endian order, where byte 0 is the most significant byte.  Therefore the most significant byte of the bit set
     * would be represented as byte 0 in byte array.
     *
     * @param inBits - bit set to convert.
     * @return - a byte array where the bits set in the bit set correspond to there values in the byte array.
     */
    public static byte[] toByteArray(BitSet inBits) {
        // length() is the highest set bit plus one, so the highest set bit fixes the width; masks
        // from createIPByteArrayMask give 4 or 16 bytes.
        byte[] bytes = new byte[inBits.length() / 8];
        for (int i = 0; i < inBits.length(); i++) {
            if (inBits.get(i)) {
                // Bit i lands in byte i/8 counted from the end, at position i%8, so bit 0 is the
                // low bit of the last byte.
                bytes[bytes.length - i / 8 - 1] |= 1 << (i % 8);
            }
        }
        return bytes;
    }

    private static final Logger LOGGER = Logger.getLogger(IPAddressUtils.class);
}
