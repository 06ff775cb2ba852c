/*
 * Concrete, instantiable form of AmqLockHbr; it adds no members.
 */
package com.talbero.framework.esb.business;

public class AmqLock extends AmqLockHbr {
}
