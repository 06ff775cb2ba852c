/*
 * Converts between the load sequence enum and its numeric pattern: STACK is 1 and TIER is 2, while
 * anything else becomes 0 going out and UNKNOWN coming back.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.argo.business.atoms.LoadSequenceEnum;

/**
 * SparcsArgoUtils
 */
public class SparcsArgoUtils {

    private static final Long LOAD_SEQUENCE_PATTERN_UNKNOWN = new Long(0);
    private static final Long LOAD_SEQUENCE_PATTERN_STACK = new Long(1);
    private static final Long LOAD_SEQUENCE_PATTERN_TIER = new Long(2);

    public static Long getXpsVesselLoadPattern(LoadSequenceEnum inLoadSequence) {
        // The constant is placed first in equals, so a null argument falls through to pattern 0.
        if(LoadSequenceEnum.STACK.equals(inLoadSequence)){
            return LOAD_SEQUENCE_PATTERN_STACK;
        }else if(LoadSequenceEnum.TIER.equals(inLoadSequence)){
            return LOAD_SEQUENCE_PATTERN_TIER;
        }
        return LOAD_SEQUENCE_PATTERN_UNKNOWN;
    }

    public static LoadSequenceEnum getN4LoadSequence(Long inLoadSequenceLong) {
        // A null Long maps to UNKNOWN. Otherwise intValue keeps only the low 32 bits, so
        // 4294967297 reads as 1 and gives STACK.
        return (inLoadSequenceLong == null)?LoadSequenceEnum.UNKNOWN:getN4LoadSequence(inLoadSequenceLong.intValue());
    }

    private static LoadSequenceEnum getN4LoadSequence(int inLoadSequenceLong) {
        switch(inLoadSequenceLong){
            case 1:
                return LoadSequenceEnum.STACK;
            case 2:
                return LoadSequenceEnum.TIER;
            default:
                return LoadSequenceEnum.UNKNOWN;
        }
    }
}
