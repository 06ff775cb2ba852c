package com.talbero.framework.query.business;

public class SavedPredicateUtils {

}
