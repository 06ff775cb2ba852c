package com.talbero.security.jwt;

public class KeyManager {
}
