package com.talbero.framework.util.scope;

public class ScopeCoordinates {
}
