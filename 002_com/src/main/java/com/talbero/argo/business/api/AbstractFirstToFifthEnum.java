/*
 * Maps the five FirstToFifthEnum constants to the Longs 1 to 5 and back. A constant or number
 * outside those five logs an error and yields null.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.FirstToFifthEnum;
import com.talbero.framework.util.AtomizedEnum;

import org.apache.log4j.Logger;

public class AbstractFirstToFifthEnum extends AtomizedEnum {

    protected AbstractFirstToFifthEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);

    }


    /**
     * Compares this instance to each constant with equals, e.g. THIRD returns 3.
     */
    public Long getLongValue() {
        // The key is only used in the error message below.
        String key = this.getKey();

        if (FirstToFifthEnum.FIRST.equals(this)) {
            return new Long(1);

        } else if (FirstToFifthEnum.SECOND.equals(this)) {
            return new Long(2);

        } else if (FirstToFifthEnum.THIRD.equals(this)) {
            return new Long(3);

        } else if (FirstToFifthEnum.FOURTH.equals(this)) {
            return new Long(4);

        } else if (FirstToFifthEnum.FIFTH.equals(this)) {
            return new Long(5);

        }
        // safety catch for mis-aligned code
        LOGGER.error("No mapping for FirstToFithEnum found: " + key);
        return null;
    }

    /**
     * A null input returns null without logging.
     */
    public static FirstToFifthEnum getEnumForLong(Long inLongValue) {
        if (inLongValue == null) {
            return null;
        }
        // intValue keeps only the low 32 bits, e.g. 4294967297L becomes 1 and maps to FIRST.
        int value = inLongValue.intValue();

        switch(value) {

            case 1:
                return FirstToFifthEnum.FIRST;
            case 2:
                return FirstToFifthEnum.SECOND;
            case 3:
                return FirstToFifthEnum.THIRD;
            case 4:
                return FirstToFifthEnum.FOURTH;
            case 5:
                return FirstToFifthEnum.FIFTH;
        }

        // safety catch for mis-aligned code
        LOGGER.error("No mapping to FirstToFithEnum found for value: "+ value);
        // Any other value, such as 0 or 6, reaches here after logging.
        return null;
    }



    private static final Logger LOGGER = Logger.getLogger(AbstractFirstToFifthEnum.class);

}
