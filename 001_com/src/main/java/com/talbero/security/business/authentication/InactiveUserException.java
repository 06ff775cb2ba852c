package com.talbero.security.business.authentication;

import javax.security.auth.login.LoginException;

/**
 * This is thrown during the authentication process.
 * It represents inactive N4 system user.
 *
 */
public class InactiveUserException extends LoginException{
}
