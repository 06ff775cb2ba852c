/*
 * Registers a fixed set of named buttons as commons-lang Enum constants and maps each one to a
 * label PropertyKey and icon paths. setToStandardButton does the work: it compares the given
 * constant by identity and writes the matching label key and context-relative image paths into a
 * ClickElement. getStandardButton finds a constant by its string name in the Enum registry, and
 * resetFromStandardButton chains the two, logging an error instead of throwing when the name is
 * unknown. The String constants are also the registry keys, so lookups must use exactly those
 * strings.
 */
package com.talbero.framework.web.html.model;

import com.talbero.framework.FrameworkPropertyKeys;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * StandardButton. Typesafe Enum pattern.
 *
 * This class exists to hold the list of standard buttons in the system, whose properties are as follows:
 *   - an image and an image mouse over
 *   - a label (selected via a property key)
 *
 */
public final class StandardButton extends org.apache.commons.lang.enums.Enum {

	// Instantiate new one for each button object that you want to create.
	private StandardButton(String inName) {
		// The commons-lang Enum constructor records this instance under its name in a registry
		// kept per class, which getEnumMap reads; that library rejects a second constant with the
		// same name.
		super(inName);
	}

	/**
	 * General button actions
	 */
	public static final String ADD = "add";
	public static final String VIEW = "view";
	public static final String EDIT = "edit";
	public static final String DELETE = "delete";
	public static final String SUBMIT = "submit";
	public static final String CANCEL = "cancel";
	public static final String HELP = "help";
	public static final String PHOTOS = "photos";
	public static final String SEND = "send";
	public static final String PRINT = "print";
	public static final String RUN_QUERY = "runQuery";
	public static final String NEW_SEARCH = "newSearch";
	/**
	 * EXCEL and PDF are upper case while the other names are lower or camel case; lookups match
	 * exactly, so getStandardButton("excel") returns null.
	 */
	public static final String EXCEL = "EXCEL";
	public static final String PDF = "PDF";
	public static final String CLEAR = "clear";
  public static final String CLOCK = "clock";
  public static final String EDI = "edi";
  public static final String LINK = "link";
  public static final String NEW_ITEM = "newItem";
  public static final String NEW_NOTE = "newNote";
  public static final String NOTE = "note";
  public static final String VIEW_ITEM = "viewItem";
  public static final String DUPLICATE = "duplicate";
  public static final String LOCK = "lock";

  /**
   * Each constant is created once, when the class is initialised, so == is enough to tell them
   * apart in setToStandardButton.
   */
  public static final StandardButton ADD_BUTTON = new StandardButton(ADD);
	public static final StandardButton VIEW_BUTTON = new StandardButton(VIEW);
	public static final StandardButton EDIT_BUTTON = new StandardButton(EDIT);
	public static final StandardButton DELETE_BUTTON = new StandardButton(DELETE);
	public static final StandardButton SUBMIT_BUTTON = new StandardButton(SUBMIT);
	public static final StandardButton CANCEL_BUTTON = new StandardButton(CANCEL);
	public static final StandardButton HELP_BUTTON = new StandardButton(HELP);
	public static final StandardButton PHOTOS_BUTTON = new StandardButton(PHOTOS);
	public static final StandardButton SEND_BUTTON = new StandardButton(SEND);
	public static final StandardButton PRINT_BUTTON = new StandardButton(PRINT);
	public static final StandardButton RUN_QUERY_BUTTON = new StandardButton(RUN_QUERY);
	public static final StandardButton NEW_SEARCH_BUTTON = new StandardButton(NEW_SEARCH);
	public static final StandardButton EXCEL_BUTTON = new StandardButton(EXCEL);
	public static final StandardButton PDF_BUTTON = new StandardButton(PDF);
	public static final StandardButton CLEAR_BUTTON = new StandardButton(CLEAR);
  public static final StandardButton CLOCK_BUTTON = new StandardButton(CLOCK);
  public static final StandardButton EDI_BUTTON = new StandardButton(EDI);
  public static final StandardButton LINK_BUTTON = new StandardButton(LINK);
  public static final StandardButton NEW_ITEM_BUTTON = new StandardButton(NEW_ITEM);
  public static final StandardButton NEW_NOTE_BUTTON = new StandardButton(NEW_NOTE);
  public static final StandardButton NOTE_BUTTON = new StandardButton(NOTE);
  public static final StandardButton VIEW_ITEM_BUTTON = new StandardButton(VIEW_ITEM);
  public static final StandardButton DUPLICATE_BUTTON = new StandardButton(DUPLICATE);
  public static final StandardButton LOCK_BUTTON = new StandardButton(LOCK);

	/**
	 * Sets various property of the ClickElement based upon the button that is passed in.
	 */
	public static void setToStandardButton(ClickElement inOutClickElement, StandardButton inStandardButton) {
		// The identity tests match only these static instances; a null or any other button matches
		// no branch and the element is left unchanged.
		if (inStandardButton == ADD_BUTTON) {
			// Each branch writes only the label key and image paths; the destination, appearance
			// and other ClickElement fields are never touched.
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_CREATE);
			// The paths start with a slash, so AppUri appends them to the context path as they
			// are, giving for example /app/common/images/icons/add.gif when the context path is
			// /app.
			inOutClickElement.setImageContextRelativePath("/common/images/icons/add.gif");
			inOutClickElement.setImageMouseOverContextRelativePath("/common/images/icons/add_over.gif");
		} else if (inStandardButton == DELETE_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_DELETE);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/delete.gif");
			inOutClickElement.setImageMouseOverContextRelativePath("/common/images/icons/delete_over.gif");
		} else if (inStandardButton == EDIT_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_EDIT);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/edit.gif");
			inOutClickElement.setImageMouseOverContextRelativePath("/common/images/icons/edit_over.gif");
		} else if (inStandardButton == VIEW_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_VIEW);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/viewItem.gif");
			inOutClickElement.setImageMouseOverContextRelativePath("/common/images/icons/view_over.gif");
		} else if (inStandardButton == SUBMIT_BUTTON) {
			// SUBMIT, CANCEL and RUN_QUERY set a label only, so any images already on the element
			// stay.
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_SUBMIT);
		} else if (inStandardButton == CANCEL_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_CANCEL);
		} else if (inStandardButton == PHOTOS_BUTTON) {
			// Fields a branch does not set keep their earlier values: applying PHOTOS to an
			// element already set up as ADD leaves add_over.gif as its mouse-over image.
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_PHOTO);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/photos.gif");
		} else if (inStandardButton == HELP_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_HELP);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/help.gif");
			inOutClickElement.setImageMouseOverContextRelativePath("/common/images/icons/help_over.gif");
		} else if (inStandardButton == SEND_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_SEND);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/send.gif");
		} else if (inStandardButton == PRINT_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_PRINT);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/print.gif");
		} else if (inStandardButton == RUN_QUERY_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_RUN_QUERY);
		} else if (inStandardButton == NEW_SEARCH_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_NEW_SEARCH);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/viewItem.gif");
		} else if (inStandardButton == EXCEL_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_EXPORT_EXCEL);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/excel.gif");
		} else if (inStandardButton == PDF_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_EXPORT_PDF);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/pdf.gif");
		} else if (inStandardButton == CLEAR_BUTTON) {
			inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_CLEAR);
			inOutClickElement.setImageContextRelativePath("/common/images/icons/clear.gif");
		} else if (inStandardButton == CLOCK_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_CLOCK);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/clock.gif");
		} else if (inStandardButton == EDI_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_EDI);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/edi.gif");
		} else if (inStandardButton == LINK_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_LINK);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/link.gif");
		} else if (inStandardButton == NEW_ITEM_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_NEW_ITEM);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/newItem.gif");
		} else if (inStandardButton == NEW_NOTE_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_NEW_NOTE);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/newNote.gif");
		}  else if (inStandardButton == NOTE_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_NOTE);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/note.gif");
		} else if (inStandardButton == VIEW_ITEM_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_VIEW_ITEM);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/viewItem.gif");
		} else if (inStandardButton == DUPLICATE_BUTTON) {
      inOutClickElement.setLabelResourceKey(FrameworkPropertyKeys.LABEL_ACTION_DUPLICATE);
      inOutClickElement.setImageContextRelativePath("/common/images/icons/duplicate.gif");
		}  else if (inStandardButton == LOCK_BUTTON) {
      // LOCK sets an image only and leaves the element's current label key in place.
      inOutClickElement.setImageContextRelativePath("/common/images/icons/lock.gif");
		}
	}

	public static StandardButton getStandardButton(String inStandardButtonName) {
		// getEnumMap returns the name-to-constant map filled by the constructors; the map is raw,
		// so each value must be cast.
		Map m = getEnumMap(StandardButton.class);
		// An unknown name gives null, which callers must handle; resetFromStandardButton checks
		// for it.
		return (StandardButton)m.get(inStandardButtonName);
	}

	/**
	 * same as setToStandardButton, but takes a string instead of an instantiated object
	 */
	public static void resetFromStandardButton(ClickElement inOutClickElement, String inStandardButtonName) {
		StandardButton sb = getStandardButton(inStandardButtonName);
		if (sb != null) {
			setToStandardButton(inOutClickElement, sb);
		} else {
			// An unknown name is only logged at error level; the element keeps its earlier label
			// and images and the caller gets no signal.
			LOGGER.error("resetFromStandardButton(): Unknown standard button named " + inStandardButtonName);
		}
	}

	/**
	 * Used only by resetFromStandardButton.
	 */
	private static final Logger LOGGER = Logger.getLogger(StandardButton.class);

}
