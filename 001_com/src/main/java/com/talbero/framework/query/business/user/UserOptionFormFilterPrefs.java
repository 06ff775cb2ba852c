package com.talbero.framework.query.business.user;

public class UserOptionFormFilterPrefs {

}
