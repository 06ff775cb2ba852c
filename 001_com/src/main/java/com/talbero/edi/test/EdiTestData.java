package com.talbero.edi.test;

public class EdiTestData {
}
