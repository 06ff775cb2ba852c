package com.talbero.edi.presentation.controller;

public class EdiConfigTreeFormController {
}
