/*
 * Checks email address validation in EmailUtils through two single-address paths and one
 * multi-address path. Each single-address case goes through both helpers: one treats a thrown
 * InvalidEmailAddressException as rejection, and the other looks for the format or null-or-invalid
 * message keys in a fresh BizResponse. The multi-address tests pass comma- or semicolon-separated
 * strings to validateEmailAddresses and check the response's message count. The sample addresses
 * are static constants at the end of the class, and suite and main let the class run on its own
 * under the JUnit 3 text runner.
 */
package com.talbero.framework.util.email;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.email.EmailUtils;
import com.talbero.framework.email.InvalidEmailAddressException;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.test.BaseTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * A test suite for checking valid and invalid email addresses validates
 *
 */
@SuppressWarnings({"HardCodedStringLiteral"})
public class ValidateEmailAddressSaTestSuite extends BaseTestCase {

    // JUnit 3 builds one instance per test method through this constructor and passes the method
    // name on to BaseTestCase.
    public ValidateEmailAddressSaTestSuite(String inS) {
        super(inS);
    }

    // Both single-address helpers must reject an otherwise ordinary address that ends with a
    // semicolon or comma.
    public void testInvalidEmailAddressesWithSemicolonAndComma() {

        for (int i = 0; i < EMAIL_ADDRESSES_WITH_COMMA_AND_SEMICOLON.length; i++) {
            String emailAddress = EMAIL_ADDRESSES_WITH_COMMA_AND_SEMICOLON[i];
            assertTrue(emailAddress + " should be invalid!",
                    isEmailAddressInvalid(emailAddress));
            assertTrue(emailAddress + " should be invalid!",
                    isEmailAddressInvalid2(emailAddress));
        }


    }

    // For the exception helper, empty and null input must raise InvalidEmailAddressException in
    // particular, because any other exception would error the test rather than count as rejection.
    public void testNullEmailAddress() {
        assertTrue("Empty String should be invalid!",
                isEmailAddressInvalid(""));
        assertTrue("'null' should be invalid!",
                isEmailAddressInvalid(null));

        assertTrue("Empty String should be invalid!",
                isEmailAddressInvalid2(""));
        assertTrue("'null' should be invalid!",
                isEmailAddressInvalid2(null));
    }

    // Only the exception helper is checked here, and testInvalidEmailAddresses also runs both
    // constants through the message helper.
    public void testInvalidEmailAddressWithoutDomain() {
        assertTrue("Maximus.Decimus.Meridius email address without a domain should be invalid!",
                isEmailAddressInvalid(NO_DOMAIN_EMAIL_ADDRESS));

        assertTrue("@rome.org email address without a name should be invalid!",
                isEmailAddressInvalid(NO_NAME_EMAIL_ADDRESS));
    }

    // Some entries hold two addresses, yet each must be rejected when validated as a single
    // address.
    public void testRandomInvalidEmailAddresses() {
        for (String emailAddress : RANDOM_INVALID_EMAIL_ADDRESSES) {
            assertTrue(emailAddress + " should be invalid!",
                    isEmailAddressInvalid(emailAddress));
            assertTrue(emailAddress + " should be invalid!",
                    isEmailAddressInvalid2(emailAddress));
        }
    }

    public void testInvalidEmailAddresses() {

        // These cover a leading dot or apostrophe, a second @, characters outside the permitted
        // set, an empty name before the dot, and top-level parts that are one character long or
        // begin with a digit.
        String[] emailAddresses = new String[]{
                NO_DOMAIN_EMAIL_ADDRESS,
                NO_NAME_EMAIL_ADDRESS,
                EMAIL_START_WITH_DOT,
                EMAIL_WITH_TWO_DOMAIN_FLAG,
                EMAIL_USER_WITH_NON_PERMITTED_CHAR,
                EMAIL_COMPANY_WITH_NON_PERMITTED_CHAR,
                EMAIL_WITH_NO_COMPANY,
                EMAIL_WITH_ONE_CHAR_DOMAIN, // Newer domains can have 2 or more chars
                EMAIL_WITH_NUMERIC_IN_DOMAIN,
                EMAIL_WITH_APSTROPHE_IN_COMPANY,
                EMAIL_START_WITH_APSTROPHE
        };


        for (String emailAddress : emailAddresses) {
            assertTrue("Email Address \t(" + emailAddress + ")\t Should be invalid", isEmailAddressInvalid(emailAddress));
            assertTrue("Email Address \t(" + emailAddress + ")\t Should be invalid", isEmailAddressInvalid2(emailAddress));
        }
    }

    // Apostrophes inside the local part and hyphens in subdomains must pass both helpers, unlike a
    // leading apostrophe or an apostrophe in the domain.
    public void testRandomValidEmailAddresses() {
        for (String emailAddress : RANDOM_VALID_EMAIL_ADDRESSES) {
            assertFalse(emailAddress + " should be valid!", isEmailAddressInvalid(emailAddress));
            assertFalse(emailAddress + " should be valid!", isEmailAddressInvalid2(emailAddress));
        }
    }


    // A comma-joined pair gets no messages from the multi-address method, while comma-joined pairs
    // fail the single-address helpers in testRandomInvalidEmailAddresses.
    public void testMultipleEmailAddressesWithComma() {
        String emailAddress = "abc@company.example,bcd@company.example";
        BizResponse response = new BizResponse();

        EmailUtils.validateEmailAddresses(emailAddress, response);

        assertTrue(emailAddress + " should be valid!",
                response.getMessageCount() == 0);
    }

    // This passes when at least one of the two format message keys is recorded for the mixed
    // input, and other keys do not count.
    public void testMultipleEmailAddressesWithOneInvalidAddress() {
        String emailAddress = "abc@compa,ny.example;adf";

        assertTrue(emailAddress + " should be valid!", isEmailAddressesInvalid(emailAddress));
    }

    // Exactly two messages are expected for the two parts abc and adf, neither of which contains
    // an @.
    public void testMultipleEmailAddressesWithTwoInvalidAddress() {
        String emailAddress = "abc;adf";

        BizResponse response = new BizResponse();

        EmailUtils.validateEmailAddresses(emailAddress, response);
        assertTrue(emailAddress + " should be valid!",
                response.getMessageCount() == 2);
    }


    // The semicolon separates addresses just as the comma does, so two well-formed addresses give
    // no messages.
    public void testValidMultipleEmailAddresses() {
        String emailAddress = "abc@company.example;bcd@company.example";
        BizResponse response = new BizResponse();

        EmailUtils.validateEmailAddresses(emailAddress, response);
        assertTrue(emailAddress + " should be valid!",
                response.getMessageCount() == 0);
    }

    // The count is compared with ==, so any extra or missing message fails the test.
    public void testInValidMultipleEmailAddressesWithComma() {
        String emailAddress = "abc@compa,ny.example;bcd@company.example";
        BizResponse response = new BizResponse();

        EmailUtils.validateEmailAddresses(emailAddress, response);
        assertTrue(emailAddress + " should be valid!",
                response.getMessageCount() == 2);
    }


    // This returns true only when validateEmailAddress throws InvalidEmailAddressException, and a
    // normal return means the address was accepted.
    private boolean isEmailAddressInvalid(String inEmailAddress) {
        boolean invalidEmail = false;
        try {
            EmailUtils.validateEmailAddress(inEmailAddress);
        } catch (InvalidEmailAddressException invalidEmailAddressEx) {
            invalidEmail = true;
        }
        return invalidEmail;
    }


    // A fresh BizResponse for each call keeps messages from earlier addresses out of the result,
    // and only the two format keys count as rejection.
    private boolean isEmailAddressInvalid2(String inEmailAddress) {
        BizResponse response = new BizResponse();
        EmailUtils.validateEmailAddress(inEmailAddress, response);

        if (response.containsMessage(FrameworkUiPropertyKeys.EMAIL_ADDRESS_FORMAT_INVALID)
                || response.containsMessage(FrameworkUiPropertyKeys.EMAIL_ADDRESS_NULL_OR_INVALID)
                ) {

            return true;
        }
        return false;
    }


    // The message check is the same as in isEmailAddressInvalid2 but goes through
    // validateEmailAddresses, so a separated list is passed in one call.
    private boolean isEmailAddressesInvalid(String inEmailAddress) {
        BizResponse response = new BizResponse();
        EmailUtils.validateEmailAddresses(inEmailAddress, response);

        if (response.containsMessage(FrameworkUiPropertyKeys.EMAIL_ADDRESS_FORMAT_INVALID)
                || response.containsMessage(FrameworkUiPropertyKeys.EMAIL_ADDRESS_NULL_OR_INVALID)
                ) {

            return true;
        }
        return false;
    }


    // TestSuite(Class) collects the public test methods by reflection and builds each one through
    // the String constructor.
    public static Test suite() {
        return new TestSuite(ValidateEmailAddressSaTestSuite.class);
    }

    /**
     * The main routine.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    private static final String[] RANDOM_INVALID_EMAIL_ADDRESSES = new String[]{
            "Maximus.Decimus.Meridius@rome.org,Marcus.Aurelius@rome.org",
            "Commodus Aurelius@rome.org",
            "Maximus.Decimus.Meridius@rome.org; Marcus.Aurelius@rome.org",
            "Commodus@Aurelius@rome.org"
    };

    private static final String[] RANDOM_VALID_EMAIL_ADDRESSES = new String[]{
            "jane@company.example",
            "app.editr@edi.shipping-line.example",
            "Jane.O'Reilly@company.example",
            "O'Reilly@company.example",
            "O'Reilly12@company.example",
            "jane123@company.example"
    };

    // Each entry is one address followed by a trailing separator.
    private static final String[] EMAIL_ADDRESSES_WITH_COMMA_AND_SEMICOLON = new String[]{
            "Joe.Dirt@redneck.com;",
            "Maximus.Decimus.Meridius@rome.org,"
    };
    private static final String NO_DOMAIN_EMAIL_ADDRESS = "Maximus.Decimus.Meridius";
    private static final String NO_NAME_EMAIL_ADDRESS = "@rome.org";
    private static final String EMAIL_START_WITH_DOT = ".user@company.example";
    private static final String EMAIL_WITH_TWO_DOMAIN_FLAG = "user@company@company.example";
    private static final String EMAIL_USER_WITH_NON_PERMITTED_CHAR = "user<1b>@company.example";
    private static final String EMAIL_COMPANY_WITH_NON_PERMITTED_CHAR = "user@comp%3@example";
    private static final String EMAIL_WITH_NO_COMPANY = "user@.com";
    private static final String EMAIL_WITH_ONE_CHAR_DOMAIN = "user@company.c";
    private static final String EMAIL_WITH_NUMERIC_IN_DOMAIN = "user@company.1c";
    private static final String EMAIL_WITH_APSTROPHE_IN_COMPANY = "user@com'pany.example";
    private static final String EMAIL_START_WITH_APSTROPHE = "'user@company.example";

}
