package com.talbero.framework.zk.util;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.HtmlBasedComponent;

/**
 * <p>A utility class that provides methods for manipulating the sclasses in
 * a component. It also expose some commonly used helper classes. For the full
 * class list, refer to the css files.
 * </p>
 *
 */
public class ZkComponentSclassUtils {

	/**
	 * The separator for sclass.
	 */
	private static final String SCLASS_SEPARATOR = " ";

	/**
	 * This class should not be constructed.
	 */
	private ZkComponentSclassUtils ()
	{
	}

	/**
	 * Returns all sclasses in the component.
	 * @param inComponent current component test manipulate with sclass.
	 * @return List of the sclass
	 */
	public static List<String> getSclasses (@NotNull HtmlBasedComponent inComponent)
	{
		// A null sclass becomes "" and splits into one empty string, not an empty list; doubled
		// spaces also leave empty entries.
		String currentSclass = StringUtils.defaultString (inComponent.getSclass());
		String[] currentSclasses = currentSclass.split(SCLASS_SEPARATOR);

		// Returns a mutable copy, so callers can add and remove entries before writing it back.
		return Lists.newArrayList(currentSclasses);
	}

	/**
	 *
	 * Set sclasses to current components.
	 * @param inComponent current component
	 * @param inSclasses sclasses needed to add
	 */
	public static void setSclasses (@NotNull HtmlBasedComponent inComponent, @NotNull List<String> inSclasses) {
		inComponent.setSclass(StringUtils.join(inSclasses, SCLASS_SEPARATOR));
	}

	/**
	 * Clears all sclasses in component
	 * @param inComponent current component tests manipulate with sclass.
	 */
	public static void clearSclasses (@NotNull HtmlBasedComponent inComponent) {
		inComponent.setSclass("");
	}

	/**
	 * Adds sclass to component if not already present
	 * @param inComponent current component tests manipulate with sclass.
	 * @param inSclass 	  current sclass needed to add.
	 */
	public static void addSclass(@NotNull HtmlBasedComponent inComponent, @Nullable String inSclass) {

		if (StringUtils.isNotBlank(inSclass)) {
			List<String> sclasses = getSclasses(inComponent);
			// The comparison is exact and untrimmed, so " foo" and "foo" count as different
			// classes.
			if (!sclasses.contains(inSclass)) {
				sclasses.add(inSclass);
				setSclasses(inComponent, sclasses);
			}
		}
	}

	/**
	 * Adds sclass to component if not already present and vice versa
	 * @param inComponent current component tests manipulate with sclass.
	 * @param inSclass 	  current sclass needed to add.
	 */
	public static void toggleSclass(@NotNull HtmlBasedComponent inComponent, @Nullable String inSclass) {

		if (StringUtils.isNotBlank(inSclass)) {
			List<String> sclasses = getSclasses(inComponent);
			if (sclasses.contains(inSclass)) {
				// Only the first occurrence is removed; a class listed twice stays on the
				// component.
				sclasses.remove(inSclass);
			} else {
				sclasses.add(inSclass);
			}
			setSclasses(inComponent, sclasses);
		}
	}

	/**
	 * Removes sclass from the component if present
	 * @param inComponent specific component to remove sclass
	 * @param inSclass sclass to removed
	 */
	public static void removeSclass(@NotNull HtmlBasedComponent inComponent, @Nullable String inSclass) {

		if (StringUtils.isNotBlank(inSclass)) {
			List<String> sclasses = getSclasses(inComponent);
			// Only the first occurrence is removed; a duplicated class stays.
			sclasses.remove(inSclass);
			setSclasses(inComponent, sclasses);
		}
	}

	/**
	 * Whether current component is of the primary type.
	 * @param inComponent current component that needs to be checked.
	 */
	public static boolean isPrimary(@NotNull HtmlBasedComponent inComponent) {
		List<String> sclasses = getSclasses(inComponent);
		return sclasses.contains("primary");
	}

	/**
	 * Whether current component is in the disabled mode.
	 * @param inComponent current component that needs to be checked.
	 */
	public static boolean isDisabled(@NotNull HtmlBasedComponent inComponent) {
		List<String> sclasses = getSclasses(inComponent);
		return sclasses.contains("disabled");
	}

	/**
	 * Method is hit when we need to do a check for already added sclass in a component
	 */
	public static boolean containsSclasses(@NotNull HtmlBasedComponent inComponent, String inSclass){
		if(StringUtils.isNotBlank(inSclass)) {
			List<String> sclasses = getSclasses(inComponent);
			// Unlike addSclass and removeSclass, the argument is trimmed before the check.
			return sclasses.contains(inSclass.trim());
		}
		return false;
	}
}
