package com.talbero.framework.util.synthesizer;

public abstract class AbstractFieldSynthesizer {
}
