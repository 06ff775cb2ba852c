package com.talbero.services.business.rules;

public class HoldPermissionView {
}
