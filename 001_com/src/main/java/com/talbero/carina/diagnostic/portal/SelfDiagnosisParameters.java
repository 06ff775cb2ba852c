package com.talbero.carina.diagnostic.portal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The thresholds and constants the self diagnosis checks the JVM and the database against. The bean
 * "selfDiagnosisParameters" is filled from the application context.
 */
public class SelfDiagnosisParameters {

	/**
	 * @return the JVM thresholds by key, e.g. "mx:64bit"
	 */
	public Map<String, Threshold> getJvmThresholds() {
		return Collections.unmodifiableMap(_jvmThresholds);
	}

	public void setJvmThresholds(Map<String, Threshold> inJvmThresholds) {
		_jvmThresholds = inJvmThresholds == null ? new HashMap<String, Threshold>() : new HashMap<String, Threshold>(inJvmThresholds);
	}

	/**
	 * @return the database thresholds by key, e.g. "connMaxActive"
	 */
	public Map<String, Threshold> getDbThresholds() {
		return Collections.unmodifiableMap(_dbThresholds);
	}

	public void setDbThresholds(Map<String, Threshold> inDbThresholds) {
		_dbThresholds = inDbThresholds == null ? new HashMap<String, Threshold>() : new HashMap<String, Threshold>(inDbThresholds);
	}

	/**
	 * @return the constant with the key, e.g. the class name for "db:datasource:oracle", or null
	 */
	public String getConstant(String inKey) {
		return _constants.get(inKey);
	}

	public void setConstants(Map<String, String> inConstants) {
		_constants = inConstants == null ? new HashMap<String, String>() : new HashMap<String, String>(inConstants);
	}

	/**
	 * Limits of one checked value. Which of them apply depends on the check.
	 */
	public static class Threshold {

		public Long getMin() {
			return _min;
		}

		public void setMin(Long inMin) {
			_min = inMin;
		}

		public Long getWarn() {
			return _warn;
		}

		public void setWarn(Long inWarn) {
			_warn = inWarn;
		}

		public Long getError() {
			return _error;
		}

		public void setError(Long inError) {
			_error = inError;
		}

		public Long getLow() {
			return _low;
		}

		public void setLow(Long inLow) {
			_low = inLow;
		}

		public Long getHigh() {
			return _high;
		}

		public void setHigh(Long inHigh) {
			_high = inHigh;
		}

		public Long getRecommended() {
			return _recommended;
		}

		public void setRecommended(Long inRecommended) {
			_recommended = inRecommended;
		}

		@Override
		public String toString() {
			return "Threshold[min=" + _min + ", warn=" + _warn + ", error=" + _error + ", low=" + _low + ", high=" + _high
					+ ", recommended=" + _recommended + "]";
		}

		private Long _min;
		private Long _warn;
		private Long _error;
		private Long _low;
		private Long _high;
		private Long _recommended;
	}

	private Map<String, Threshold> _jvmThresholds = new HashMap<String, Threshold>();
	private Map<String, Threshold> _dbThresholds = new HashMap<String, Threshold>();
	private Map<String, String> _constants = new HashMap<String, String>();
}
