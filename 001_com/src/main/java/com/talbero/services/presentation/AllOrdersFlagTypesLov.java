package com.talbero.services.presentation;

public class AllOrdersFlagTypesLov {
}
