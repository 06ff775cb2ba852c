package com.talbero.framework.configuration.setting;

import com.google.common.net.InetAddresses;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;

import net.jcip.annotations.ThreadSafe;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Application setting. The setting value may be overridden by a system property whose name is built from the
 * ancestor setting names followed by the setting name.
 *
 */
@ThreadSafe
public final class AppSetting {

	private static final Logger LOGGER = Logger.getLogger(AppSetting.class);

	/**
	 * Concise name of the setting.
	 */
	@NotNull
	private final String _name;

	/**
	 * Full name of the system property.
	 */
	@NotNull
	private final String _systemProperty;

	/**
	 * Default value of the setting.
	 */
	@Nullable
	private final String _value;

	/**
	 * Constructs an instance of AppSetting.
	 *
	 * @param inName                 the setting name
	 * @param inValue                the setting value
	 * @param inParentSystemProperty the setting ancestor names
	 */
	public AppSetting(@NotNull final String inName, @Nullable final String inValue, @Nullable final String inParentSystemProperty) {
		_name = inName;
		_value = inValue;
		// The property name is the parent, a dot, then the name. For example, parent "app.db" and
		// name "url" give "app.db.url". A null parent gives just "url". An empty parent still adds
		// the dot, giving ".url".
		_systemProperty = (inParentSystemProperty == null ? "" : inParentSystemProperty + ".") + _name;
	}

	/**
	 * Returns the setting name.
	 *
	 * @return setting name
	 */
	@NotNull
	public String getName() {
		return _name;
	}

	/**
	 * Returns whether the setting is defined or not.
	 *
	 * @return true if is defined, false otherwise
	 */
	public boolean isDefined() {
		// Blank counts as undefined. A system property set to spaces therefore hides the default
		// and still reports not defined.
		return StringUtils.isNotBlank(getValue());
	}

	/**
	 * Returns the setting value.
	 *
	 * @return the setting value
	 */
	@Nullable
	public String getValue() {
		// Read on every call, so a system property set at runtime takes effect without rebuilding
		// the setting.
		final String systemPropertyValue = System.getProperty(_systemProperty);
		// Check the bound system setting first
		if (systemPropertyValue != null) {
			// The guard avoids formatting the message when debug logging is off.
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(String.format("Returning value '%s' for setting %s from system property", systemPropertyValue, _systemProperty));
			}
			// Any non-null property wins, even an empty one; the default is then not consulted.
			return systemPropertyValue;
		}
		// Otherwise get value from appSetting
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(String.format("Returning value '%s' for setting %s", _value, _systemProperty));
		}
		return _value;
	}

	/**
	 * Returns the setting value. If the setting value is blank, an IllegalArgumentException is thrown.
	 *
	 * @return the setting value
	 * @throws IllegalArgumentException if the setting value is blank
	 */
	@NotNull
	public String getRequiredValue() {
		final String value = getValue();
		if (StringUtils.isBlank(value)) {
			throw new IllegalArgumentException(String.format("Missing required setting %s", getSystemProperty()));
		}
		return value;
	}

	/**
	 * Returns the setting value as a boolean value. If the setting value is blank, an IllegalArgumentException is thrown.
	 *
	 * @return the boolean value
	 * @throws IllegalArgumentException if the setting value is blank
	 */
	public boolean booleanValue() {
		final String value = getValue();
		if (StringUtils.isBlank(value)) {
			throw new IllegalArgumentException(String.format("Missing required setting %s", getSystemProperty()));
		}
		// parseBoolean gives true only for "true" in any case, without trimming. Other non-blank
		// text, such as "yes" or " true", yields false rather than an error.
		final boolean booleanValue = Boolean.parseBoolean(value);
		return booleanValue;
		}


	/**
	 * Returns the setting value as a boolean value. If the setting value is blank, the provided default value is returned.
	 *
	 * @param inDefaultValue - default value to use instead of blanks.
	 * @return the boolean value
	 */
	public boolean booleanValue(boolean inDefaultValue) {
		final String value = getValue();
		if (StringUtils.isBlank(value)) {
			return inDefaultValue;
		}
		// Same parsing rule: only "true", ignoring case, gives true.
		final boolean booleanValue = Boolean.parseBoolean(value);
		return booleanValue;
	}

	/**
	 * Returns the setting value as integer value. If the setting value is blank, an IllegalArgumentException is thrown.
	 *
	 * @return the integer value
	 * @throws IllegalArgumentException if the setting value is blank or invalid
	 */
	public int integerValue() {
		// The 0 passed here is never returned, because blank values throw when inUseDefaultValue
		// is false.
		final int integerValue = integerValue(0, false);
		return integerValue;
	}


	/**
	 * Returns the setting value as integer value. If the setting value is blank, an provided default value is returned.
	 *
	 * @param inDefaultValue the default value
	 * @return the integer value
	 * @throws IllegalArgumentException if the setting value is invalid
	 */
	public int integerValue(int inDefaultValue) {
		final int integerValue = integerValue(inDefaultValue, true);
		return integerValue;
	}

	/**
	 * Returns the setting value as an integer value.
	 *
	 * @param inDefaultValue   default value to use when the setting value is blank
	 * @param inUseDefaultValue true to use default value, false is to throw an IllegalArgumentException when the setting value is blank
	 * @return the integer value
	 * @throws IllegalArgumentException if the setting value is blank or invalid
	 */
	private int integerValue(int inDefaultValue, boolean inUseDefaultValue) {
		final String value = getValue();
		if (StringUtils.isBlank(value)) {
			if (inUseDefaultValue) {
				return inDefaultValue;
			} else {
				throw new IllegalArgumentException(String.format("Missing required setting %s", getSystemProperty()));
			}
		}
		try {
			// Trimmed first, so " 42 " gives 42. Text beyond int range, such as "3000000000",
			// fails to parse and is rethrown below.
			final int intValue = Integer.parseInt(value.trim());
			return intValue;
		} catch (final NumberFormatException nfe) {
			// Blank and unparsable values both surface as IllegalArgumentException, with the
			// original parse error kept as the cause.
			throw new IllegalArgumentException(String.format("Error converting %s setting value '%s' to a number: %s",
			                                                 getSystemProperty(),
			                                                 value,
			                                                 nfe.getMessage()),
			                                   nfe);
		}
	}

	/**
	 * Returns the setting value as long value. If the setting value is blank, an IllegalArgumentException is thrown.
	 *
	 * @return the long value
	 * @throws IllegalArgumentException if the setting value is blank or invalid
	 */
	public long longValue() {
		// The 0L passed here is never returned, because blank values throw when inUseDefaultValue
		// is false.
		final long longValue = longValue(0L, false);
		return longValue;
	}

	/**
	 * Returns the setting value as long value. If the setting value is blank, an provided default value is returned.
	 *
	 * @param inDefaultValue the default value
	 * @return the long value
	 * @throws IllegalArgumentException if the setting value is invalid
	 */
	public long longValue(long inDefaultValue) {
		final long longValue = longValue(inDefaultValue, true);
		return longValue;
	}

	/**
	 * Returns the setting value as a long value.
	 *
	 * @param inDefaultValue   default value to use when the setting value is blank
	 * @param inUseDefaultValue true to use default value, false is to throw an IllegalArgumentException when the setting value is blank
	 * @return the long value
	 * @throws IllegalArgumentException if the setting value is blank or invalid
	 */
	private long longValue(long inDefaultValue, boolean inUseDefaultValue) {
		final String value = getValue();
		if (StringUtils.isBlank(value)) {
			if (inUseDefaultValue) {
				return inDefaultValue;
			} else {
				throw new IllegalArgumentException(String.format("Missing required setting %s", getSystemProperty()));
			}
		}
		try {
			// Trimmed first; text beyond long range fails to parse and is rethrown below.
			final long longValue = Long.parseLong(value.trim());
			return longValue;
		} catch (final NumberFormatException nfe) {
			throw new IllegalArgumentException(String.format("Error converting %s setting value '%s' to a number: %s",
			                                                 getSystemProperty(),
			                                                 value,
			                                                 nfe.getMessage()),
			                                   nfe);
		}
	}

	/**
	 * Returns the setting value as a string value. If the setting value is blank, an IllegalArgumentException is thrown.
	 *
	 * @return the string value
	 * @throws IllegalArgumentException if the setting value is blank
	 */
	@NotNull
	public String asString() {
		// Same as getRequiredValue: blank values throw.
		final String value = getRequiredValue();
		return value;
	}

	/**
	 * Returns the setting value as a string value. If the setting value is blank, an provided default value is returned.
	 *
	 * @param inDefaultValue the default value
	 * @return the string value
	 */
	@NotNull
	public String asString(@NotNull String inDefaultValue) {
		final String value = getValue();
		// Unlike getValue, a blank system property falls back to the given default here.
		return StringUtils.isBlank(value) ? inDefaultValue : value;
	}

	/**
	 * Returns the setting value as a file name. If the setting value is null, an IllegalArgumentException is thrown.
	 * If the file does not exists, an IllegalArgumentException is thrown.
	 *
	 * @return the existing file name
	 * @throws IllegalArgumentException if the file is blank or invalid or does not exist
	 */
	@NotNull
	public File asFile() {
		final String fileName = getRequiredValue();
		final File file = AppSettingsFactory.getFile(fileName);
		// A null from AppSettingsFactory is reported as a missing file, naming both the property
		// and the file name.
		if (file == null) {
			throw new IllegalArgumentException(String.format("Missing required file %s: %s", getSystemProperty(), fileName));
		}
		return file;
	}


	/**
	 * Returns the setting value as a file name. If the setting value is null, an IllegalArgumentException is thrown.
	 * If the file does not exists, an IllegalArgumentException is thrown.
	 *
	 * @param inSettingsDir - parent file dir.
	 * @return the existing file name
	 * @throws IllegalArgumentException if the file is blank or invalid or does not exist
	 */
	@NotNull
	public File asFile(@NotNull File inSettingsDir) {
		final String fileName = getRequiredValue();
		final File file = AppSettingsFactory.getFile(inSettingsDir, fileName);
		if (file == null) {
			throw new IllegalArgumentException(String.format("Missing required file %s:{%s} %s", getSystemProperty(),
			                                                 inSettingsDir.getAbsolutePath(), fileName));
		}
		return file;
	}

	/**
	 * Returns the setting value as a file name. If the setting value is null, an provided default value is returned if it exists.
	 * If the file does not exists, an IllegalArgumentException is thrown.
	 *
	 * @param inDefaultValue the default value
	 * @return the existing file name
	 * @throws IllegalArgumentException if the file is blank or invalid or does not exist
	 */
	@NotNull
	public File asFile(@NotNull String inDefaultValue) {
		// The default name is used only when the setting is blank. A setting that names a missing
		// file still throws rather than trying the default.
		final String fileName = asString(inDefaultValue);
		final File file = AppSettingsFactory.getFile(fileName);
		if (file == null) {
			throw new IllegalArgumentException(String.format("Missing required file %s: %s", getSystemProperty(), fileName));
		}
		return file;
	}

	/**
	 * Returns the setting value as a file name. If the setting value is null, an provided default value is returned if it exists.
	 * If the file does not exists, an IllegalArgumentException is thrown.
	 *
	 * @param inSettingsDir - parent file dir.
	 * @param inDefaultValue the default value
	 * @return the existing file name
	 * @throws IllegalArgumentException if the file is blank or invalid or does not exist
	 */
	@NotNull
	public File asFile(@NotNull File inSettingsDir, @NotNull String inDefaultValue) {
		final String fileName = asString(inDefaultValue);
		final File file = AppSettingsFactory.getFile(inSettingsDir, fileName);
		if (file == null) {
			throw new IllegalArgumentException(String.format("Missing required file %s:{%s} %s", getSystemProperty(),
			                                                 inSettingsDir.getAbsolutePath(), fileName));
		}
		return file;
	}

	/**
	 * Returns the setting value as a resource. If the resource does not exists, an IllegalArgumentException is thrown.
	 *
	 * @return the existing resource
	 * @throws IllegalArgumentException if the resource is blank or invalid or does not exist
	 */
	@NotNull
	public URL asResource() {
		final String resourceName = getRequiredValue();
		final URL resource = AppSettingsFactory.getResource(resourceName);
		if (resource == null) {
			throw new IllegalArgumentException(String.format("Missing required resource %s: %s", getSystemProperty(), resourceName));
		}
		return resource;
	}

	/**
	 * Returns the setting value as a resource. If the resource does not exists, an IllegalArgumentException is thrown.
	 *
	 * @param inSettingsDir - settings directory.
	 * @return the existing resource
	 * @throws IllegalArgumentException if the resource is blank or invalid or does not exist
	 */
	@NotNull
	public URL asResource(@NotNull File inSettingsDir) {
		final String resourceName = getRequiredValue();
		final URL resource = AppSettingsFactory.getResource(inSettingsDir, resourceName);
		if (resource == null) {
			throw new IllegalArgumentException(String.format("Missing required resource %s:{%s} %s", getSystemProperty(),
			                                                 inSettingsDir.getAbsolutePath(),resourceName));
		}
		return resource;
	}

	/**
	 * Returns the setting value as a network interface, looked up by IP address, interface name or host name.
	 *
	 * @return the network interface
	 * @throws IllegalArgumentException if the setting value is blank
	 */
	@NotNull
	public NetworkInterface asNetworkInterface() throws SocketException, UnknownHostException {
		final String value = getRequiredValue();
		// A literal IP address is matched against interfaces directly, with no name lookup.
		if (InetAddresses.isInetAddress(value)) {
			return requireNetworkInterface(NetworkInterface.getByInetAddress(InetAddresses.forString(value)), value);
		} else {
			// Try "value" as network interface name, e.g. eth0
			final NetworkInterface networkInterface = NetworkInterface.getByName(value);
			if (networkInterface != null) {
				return networkInterface;
			} else {
				// Last but not least, resolve "value" as a host name
				return requireNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getByName(value)), value);
			}
		}
	}

	/**
	 * Returns the setting value as a network interface, looked up by IP address, interface name or host name.
	 *
	 * @param inDefaultValue the setting default value
	 * @return the network interface
	 */
	@NotNull
	public NetworkInterface asNetworkInterface(@NotNull String inDefaultValue) throws SocketException, UnknownHostException {
		final String value = asString(inDefaultValue);
		if (InetAddresses.isInetAddress(value)) {
			return requireNetworkInterface(NetworkInterface.getByInetAddress(InetAddresses.forString(value)), value);
		} else {
			// Try "value" as network interface name, e.g. eth0
			final NetworkInterface networkInterface = NetworkInterface.getByName(value);
			if (networkInterface != null) {
				return networkInterface;
			} else {
				// Last but not least, resolve "value" as a host name
				return requireNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getByName(value)), value);
			}
		}
	}

	@NotNull
	private NetworkInterface requireNetworkInterface(@Nullable NetworkInterface inNetworkInterface, @NotNull String inValue) {
		if (inNetworkInterface == null) {
			throw new IllegalArgumentException(String.format("No network interface for setting %s: %s", getSystemProperty(), inValue));
		}
		return inNetworkInterface;
	}

	/**
	 * Returns the setting value as an inetAddress.
	 *
	 * @return inetAddress
	 * @throws IllegalArgumentException if the setting value is blank
	 * @throws UnknownHostException if the address cannot be resolved
	 */
	@NotNull
	public InetAddress asInetAddress() throws UnknownHostException {
		final String value = getRequiredValue();
		// getByName accepts a literal IP address or a host name. A host name triggers a resolver
		// lookup, and failure throws UnknownHostException.
		final InetAddress address = InetAddress.getByName(value);
		return address;
	}

	/**
	 * Returns the setting value as an inetAddress.
	 *
	 * @param inDefaultValue the setting default value
	 * @return the inetAddress
	 * @throws UnknownHostException if the address cannot be resolved
	 */
	@NotNull
	public InetAddress asInetAddress(@NotNull String inDefaultValue) throws UnknownHostException {
		final String value = asString(inDefaultValue);
		final InetAddress address = InetAddress.getByName(value);
		return address;
	}

	/**
	 * Get a class of the specified type, based on its full name, and return it upcast so as to be both assignable to
	 * inKlass and castable to inKlass -- maybe.
	 * If we do not succeed in forming the requested Class object in both ways (assignable and castable), we'll throw an
	 * IllegalArgumentException upon finding the first pre-requisite that we do not satisfy.
	 *
	 * @param inKlass Class that we'll look up and qualify class-name to check type compatibility with.
	 * @param <U>     Class parameter, our type <u> must be specified.
	 * @return Class object that is located, is valid, and is compatible with inKlass
	 */
	@NotNull
	@SuppressWarnings("unchecked")
	public <U> Class<U> asClass(@NotNull Class<U> inKlass) {
		final Class<U> castedClass;
		final String value = getRequiredValue();

		Class<?> queryClass;
		try {
			// Class.forName loads through AppSetting's own class loader and runs the class's
			// static initializers.
			queryClass = Class.forName(value);
		} catch (final ClassNotFoundException e) {
			throw new IllegalArgumentException(String.format("Error getting %s classof %s: %s",
			                                                 value,
			                                                 inKlass.getCanonicalName(),
			                                                 e),
			                                   e);
		}
		// The assignability check is what makes the unchecked cast hold: the loaded class is
		// inKlass or one of its subtypes.
		if (inKlass.isAssignableFrom(queryClass)) {
			castedClass = (Class<U>)queryClass;
		} else {
			throw new IllegalArgumentException(String.format("Error in hierarchy %s classof %s",
			                                                 value,
			                                                 inKlass.getCanonicalName()));
		}
		return castedClass;
	}

	/**
	 * Returns the fully qualified name of the system property.
	 *
	 * @return fully qualified name of the system property
	 */
	@NotNull
	public String getSystemProperty() {
		return _systemProperty;
	}

	@Override
	public String toString() {
		// Shows the effective value, so a system property override is visible.
		return _systemProperty + "=" + getValue();
	}
}
