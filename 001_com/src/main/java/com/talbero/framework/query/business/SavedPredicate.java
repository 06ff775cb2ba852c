package com.talbero.framework.query.business;

public class SavedPredicate {

}
