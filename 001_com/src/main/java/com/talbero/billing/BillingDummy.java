package com.talbero.billing;

/**
 * main does nothing, so running this class returns at once with no output.
 */
public class BillingDummy {
    public static void main(String[] inArgs) {
    } // end main
} // end BillingDummy
