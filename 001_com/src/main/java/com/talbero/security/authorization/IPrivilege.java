package com.talbero.security.authorization;

public interface IPrivilege {
}
