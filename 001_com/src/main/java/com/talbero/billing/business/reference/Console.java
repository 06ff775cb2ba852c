package com.talbero.billing.business.reference;

/**
 *
 * Console entity, which extends ConsoleHbr
 *
 */
public class Console extends ConsoleHbr
{
    //no new implementation on the basis of this class needed
}
