package com.talbero.edi.presentation;

public class EdiLovFactory {
}
