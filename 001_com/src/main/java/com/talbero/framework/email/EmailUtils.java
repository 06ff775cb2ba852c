package com.talbero.framework.email;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.message.MessageLevel;

import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * Checks e-mail addresses. An address is a local part of letters, digits and the characters
 * <code>_ % + - . '</code> (not starting with a dot or an apostrophe), an "@" and a domain of
 * dot-separated labels of letters, digits and inner hyphens, ending in a top-level domain of at
 * least two letters.
 */
public final class EmailUtils {

  private EmailUtils() {
  }

  /**
   * @throws InvalidEmailAddressException when the address is null, empty or not well formed
   */
  public static void validateEmailAddress(@Nullable String inEmailAddress) {
    if (inEmailAddress == null || inEmailAddress.trim().isEmpty()) {
      throw new InvalidEmailAddressException("The e-mail address is null or empty");
    }
    if (!isValidEmailAddress(inEmailAddress)) {
      throw new InvalidEmailAddressException("The e-mail address [" + inEmailAddress + "] is not well formed");
    }
  }

  /**
   * Reports a null or empty address (EMAIL_ADDRESS_NULL_OR_INVALID) or one not well formed
   * (EMAIL_ADDRESS_FORMAT_INVALID) as an error in the response.
   */
  public static void validateEmailAddress(@Nullable String inEmailAddress, BizResponse inOutResponse) {
    if (inEmailAddress == null || inEmailAddress.trim().isEmpty()) {
      inOutResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.EMAIL_ADDRESS_NULL_OR_INVALID, null, inEmailAddress);
    } else if (!isValidEmailAddress(inEmailAddress)) {
      inOutResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.EMAIL_ADDRESS_FORMAT_INVALID, null, inEmailAddress);
    }
  }

  /**
   * Checks a list of addresses separated by commas or semicolons; each invalid address adds one
   * error to the response.
   */
  public static void validateEmailAddresses(@Nullable String inEmailAddresses, BizResponse inOutResponse) {
    if (inEmailAddresses == null || inEmailAddresses.trim().isEmpty()) {
      inOutResponse.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.EMAIL_ADDRESS_NULL_OR_INVALID, null, inEmailAddresses);
      return;
    }
    for (String address : ADDRESS_SEPARATOR.split(inEmailAddresses)) {
      validateEmailAddress(address.trim(), inOutResponse);
    }
  }

  /**
   * Whether the text is one well-formed address (no list, no surrounding blanks).
   */
  public static boolean isValidEmailAddress(@Nullable String inEmailAddress) {
    return inEmailAddress != null && EMAIL_PATTERN.matcher(inEmailAddress).matches();
  }

  private static final Pattern ADDRESS_SEPARATOR = Pattern.compile("[,;]");

  private static final Pattern EMAIL_PATTERN = Pattern.compile(
      "[A-Za-z0-9_%+\\-][A-Za-z0-9_%+\\-.']*"
      + "@"
      + "(?:[A-Za-z0-9](?:[A-Za-z0-9\\-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");
}
