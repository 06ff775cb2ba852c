package com.talbero.framework.util.unit;

public class DataStorageUnit {
}
