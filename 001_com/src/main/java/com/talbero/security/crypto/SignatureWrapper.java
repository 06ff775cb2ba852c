package com.talbero.security.crypto;

public class SignatureWrapper {
}
