package com.talbero.framework.presentation.util;

public interface UserInfoBase {

}
