package com.talbero.framework.util;

public class ChainedRuntimeException extends RuntimeException {
}
