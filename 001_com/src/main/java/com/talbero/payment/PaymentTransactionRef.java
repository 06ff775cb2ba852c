package com.talbero.payment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Class holding the details returned by a payment transaction.
 *
 */
public class PaymentTransactionRef
{
	/**
	 * Replaces all current values, including those put in through add(). The input must not be
	 * null.
	 */
	public void setTxnValues(String inTxnValuesStr)
	{
		parseValuePairs(inTxnValuesStr);
	}

	public Map<String, String> getTxnValues()
	{
		return Collections.unmodifiableMap(_txnResult);
	}

	public void add(String inKey, String inValue)
	{
		_txnResult.put(inKey, inValue);
	}

	public String get(String inKey)
	{
		return _txnResult.get(inKey);
	}

	/**
	 * Writes each pair as key="value", joined by commas, e.g. a map holding id=7 gives id="7". An
	 * empty map gives "". Pair order follows HashMap iteration.
	 */
	public String toString()
	{
		StringBuilder resultBuf = new StringBuilder(_txnResult.size() * 40);
		for (Map.Entry<String, String> pair : _txnResult.entrySet())
		{
			resultBuf.append(pair.getKey()).append("=").append("\"").append(pair.getValue()).append("\",");
		}
		if (resultBuf.length() == 0)
		{
			return "";
		}
		// Drops the trailing comma.
		return resultBuf.substring(0, resultBuf.length() - 1);
	}

	/**
	 * Parse a value-pair String as key-value pairs delimited by commas.  Assignment of values are made with equal signs
	 * ("="), and pairs are separated by commas (",").  Only the value is enclosed in double quotes; the key may not
	 * contain equal signs or commas, and the value may not contain double quotes or commas.
	 *
	 * @param inTxnValuesStr  Key-value pair, assigned and delimited by patterns stated.
	 */
	private void parseValuePairs(String inTxnValuesStr)
	{
		// Splitting on commas first means a quoted value holding a comma is cut, and its pieces
		// fail to match.
		String[] pairsArr = inTxnValuesStr.split(String.valueOf(COMMA_SEPARATOR));
		if (pairsArr != null)
		{
			_txnResult = new HashMap<String, String>(pairsArr.length);
			for (String aPairsArr : pairsArr)
			{
				Matcher matcher = VALUE_PAIR_PATTERN.matcher(aPairsArr);
				// Pieces that do not match are dropped. For example, x="" fails because a value
				// needs at least one character, while an empty key is accepted.
				if (matcher.matches())
				{
					_txnResult.put(matcher.group(1), matcher.group(2));
				}
			}
			if (! _txnResult.isEmpty())
			{
				LOGGER.info("Found " + _txnResult.size() + " pairs in string '" + inTxnValuesStr + "'");
			}
			else
			{
				LOGGER.error("Invalid value-pair '" + inTxnValuesStr + "'");
			}
		}
	}

	private static final Logger LOGGER = Logger.getLogger(PaymentTransactionRef.class);
	private static final char COMMA_SEPARATOR = ',';
	private static final String VALUE_PAIR_REGEX = "([^=,]*)=\"([^\"]+)\"";
	private static final Pattern VALUE_PAIR_PATTERN = Pattern.compile(VALUE_PAIR_REGEX);

	private Map<String, String> _txnResult = new HashMap<String, String>(5);
}
