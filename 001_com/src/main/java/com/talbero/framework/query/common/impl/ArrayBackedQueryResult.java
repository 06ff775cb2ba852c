package com.talbero.framework.query.common.impl;

public class ArrayBackedQueryResult {

}
