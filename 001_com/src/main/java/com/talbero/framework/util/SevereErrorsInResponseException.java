package com.talbero.framework.util;

public class SevereErrorsInResponseException extends RuntimeException {
}
