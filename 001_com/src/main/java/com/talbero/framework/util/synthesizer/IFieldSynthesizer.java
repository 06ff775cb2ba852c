package com.talbero.framework.util.synthesizer;

public interface IFieldSynthesizer {
}
