package com.talbero.services.presentation;

public class AllUnitFlagTypesLov {
}
