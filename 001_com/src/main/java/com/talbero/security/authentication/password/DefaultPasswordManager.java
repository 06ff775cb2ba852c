/*
 * Checks a candidate password and gathers every rule it breaks into one BizResponse rather than
 * stopping at the first. A null or empty password yields only a required-field violation. Any
 * other password goes through the strength checks, whose limits are read per user context from
 * FrameworkConfig. The private counters each scan the characters once and count only ASCII
 * classes, so the checks are independent of each other.
 */
package com.talbero.security.authentication.password;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityField;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.commons.lang.CharUtils;
import org.apache.commons.lang.StringUtils;

public class DefaultPasswordManager implements IPasswordManager
{

	/**
	 * StringUtils.isEmpty is true for both null and "", so checkPasswordStrength is never reached
	 * with a null string.
	 */
	public BizResponse validatePassword( UserContext inUserContext, String inPassword )
	{
		BizResponse bizResponse = new BizResponse();
		if ( StringUtils.isEmpty( inPassword ) )
		{
			bizResponse.appendMessage( BizViolation.create( FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, null,
					SecurityField.BUSER_PASSWORD) );
		}
		else
		{
			//Check password strength
			checkPasswordStrength( bizResponse, inUserContext, inPassword );
		}
		return bizResponse;
	}

	/**
	 * Runs every check in turn and appends one violation per failed rule, with the configured
	 * limit as its argument. A password can therefore collect several messages at once.
	 */
	protected void checkPasswordStrength( MessageCollector inMessageCollector, UserContext inUserContext,
										  String inPassword )
	{
		//check password length
		long minLength = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LENGTH.getValue( inUserContext );
		// No positive-limit guard is needed here, because a limit of zero or below can never
		// exceed a length.
		if ( inPassword.length() < minLength )
		{
			inMessageCollector.appendMessage( BizViolation.create( SecurityPropertyKeys.SECURITY__PASSWORD_LENGTH_VIOLATION,
					null, minLength ) );
		}

		//check minimum numeric characters
		long requiredNumericChars = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_NUMERIC.getValue( inUserContext );
		// A limit of zero or below switches this rule off and skips the character scan.
		if ( ( requiredNumericChars > 0 ) && ( getNumeric( inPassword ) < requiredNumericChars ) )
		{
			inMessageCollector.appendMessage( BizViolation.create( SecurityPropertyKeys.SECURITY__PASSWORD_NUMERIC_VIOLATION,
					null, requiredNumericChars ) );
		}
		//check minimum upper case characters
		long requiredUpperCaseChars = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_UPPER_CASE.getValue( inUserContext );
		// The boolean argument true selects the upper-case count. For "abC1", one upper-case
		// letter fails a limit of 2.
		if ( ( requiredUpperCaseChars > 0 ) && ( getCasedAlpha( inPassword, true ) < requiredUpperCaseChars ) )
		{
			inMessageCollector.appendMessage( BizViolation.create( SecurityPropertyKeys.SECURITY__PASSWORD_UPPER_CASE_VIOLATION,
					null, requiredUpperCaseChars ) );

		}

		//check minimum lower case characters
		long requiredMinChars = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LOWER_CASE.getValue( inUserContext );
		// The boolean argument false selects the lower-case count, so this rule is kept apart from
		// the upper-case rule.
		if ( ( requiredMinChars > 0 ) && ( getCasedAlpha( inPassword, false ) < requiredMinChars ) )
		{
			inMessageCollector.appendMessage( BizViolation.create( SecurityPropertyKeys.SECURITY__PASSWORD_LOWER_CASE_VIOLATION,
					null, requiredMinChars ) );
		}

		//check minimum number of special characters
		long requiredSpecialChars = FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_SPECIAL_CHARACTER.getValue( inUserContext );
		// Special characters are whatever is not ASCII alphanumeric, so non-ASCII letters also
		// count. For "Ab1!", the length 4 minus 3 alphanumerics leaves 1 special character.
		if ( ( requiredSpecialChars > 0 ) && ( ( inPassword.length() - getAlphaNumeric( inPassword ) ) < requiredSpecialChars ) )
		{
			inMessageCollector.appendMessage( BizViolation.create( SecurityPropertyKeys.SECURITY__PASSWORD_SPECIAL_CHARS_VIOLATION,
					null, requiredSpecialChars ) );
		}
	}

	/**
	 * Counts only the ASCII digits '0' to '9'.
	 */
	private int getNumeric( String inString )
	{
		int count = 0;
		char[] chars = inString.toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			char character = chars[ i ];
			if ( CharUtils.isAsciiNumeric( character ) )
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts ASCII letters of one case. Non-ASCII letters are never counted by either branch.
	 */
	private int getCasedAlpha( String inString, boolean inUppercase )
	{
		int count = 0;
		char[] chars = inString.toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			char character = chars[ i ];
			if ( inUppercase )
			{
				if ( CharUtils.isAsciiAlphaUpper( character ) )
				{
					count++;
				}
			}
			else
			{
				if ( CharUtils.isAsciiAlphaLower( character ) )
				{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Counts ASCII letters and digits. Its result is subtracted from the length to get the
	 * special-character count.
	 */
	private int getAlphaNumeric( String inString )
	{
		int count = 0;
		char[] chars = inString.toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			char character = chars[ i ];
			if ( CharUtils.isAsciiAlphanumeric( character ) )
			{
				count++;
			}
		}
		return count;
	}
}
