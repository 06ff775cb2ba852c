/*
 * Declares an empty controller class with no fields or methods.
 */
package com.talbero.security.ulc.server.application.controller;

public class UserFormController
{
}
