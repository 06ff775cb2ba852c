/*
 * Defines the internationalisation keys for EDI messages, titles and menu entries. Each key is
 * made by PropertyKeyFactory.keyWithFormat from a key name that repeats the constant's name and a
 * default English text. Most default texts are plain. A few hold numbered {n} placeholders, and
 * the code that formats them must supply one argument for each.
 */
package com.talbero.edi;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * EDI Property Keys.
 */
public interface EdiPropertyKeys {

    /**
     * CANCEL_EDI_BATCH and CANCEL_EDI_BATCHES are separate keys, one for a single batch and one
     * for several; neither text takes an argument.
     */
    public static final PropertyKey CANCEL_EDI_BATCH = PropertyKeyFactory.keyWithFormat("CANCEL_EDI_BATCH", "Cancel edi batch");
    public static final PropertyKey CANCEL_EDI_BATCHES = PropertyKeyFactory.keyWithFormat("CANCEL_EDI_BATCHES", "Cancel edi batches");
    /**
     * The double underscore is part of this key's name, so any reference to the key by its string
     * must spell it the same way.
     */
    public static final PropertyKey DIALOG__EXPORT_XSD = PropertyKeyFactory.keyWithFormat("DIALOG__EXPORT_XSD", "Export xsd");
    public static final PropertyKey EDIBATCH_BATCH = PropertyKeyFactory.keyWithFormat("EDIBATCH_BATCH", "Edibatch batch");
    public static final PropertyKey EDIBATCH_CONFIGURATION = PropertyKeyFactory.keyWithFormat("EDIBATCH_CONFIGURATION", "Edibatch configuration");
    public static final PropertyKey EDI_BATCH_IMG_PANE_TITLE = PropertyKeyFactory.keyWithFormat("EDI_BATCH_IMG_PANE_TITLE", "Edi batch img pane title");
    public static final PropertyKey EDI_BATCH_INSPECT = PropertyKeyFactory.keyWithFormat("EDI_BATCH_INSPECT", "Edi batch inspect");
    public static final PropertyKey EDI_BATCH_INSPECTOR_TITLE = PropertyKeyFactory.keyWithFormat("EDI_BATCH_INSPECTOR_TITLE", "Edi batch inspector title");
    public static final PropertyKey EDI_EXTRACT = PropertyKeyFactory.keyWithFormat("EDI_EXTRACT", "Edi extract");
    public static final PropertyKey EDI_FILE_UPLOAD = PropertyKeyFactory.keyWithFormat("EDI_FILE_UPLOAD", "Edi file upload");
    public static final PropertyKey EDI_INTERCHANGE_INSPECT = PropertyKeyFactory.keyWithFormat("EDI_INTERCHANGE_INSPECT", "Edi interchange inspect");
    public static final PropertyKey EDI_POST = PropertyKeyFactory.keyWithFormat("EDI_POST", "Edi post");
    public static final PropertyKey EDI_POST_ERROR = PropertyKeyFactory.keyWithFormat("EDI_POST_ERROR", "Edi post error");
    public static final PropertyKey EDI_STALE_TRANSACTION_ERROR = PropertyKeyFactory.keyWithFormat("EDI_STALE_TRANSACTION_ERROR", "Edi stale transaction error");
    public static final PropertyKey EDI_UPDATE_BATCH_NOTES = PropertyKeyFactory.keyWithFormat("EDI_UPDATE_BATCH_NOTES", "Edi update batch notes");
    public static final PropertyKey EDI_UPDATE_CARRIER_VISIT = PropertyKeyFactory.keyWithFormat("EDI_UPDATE_CARRIER_VISIT", "Edi update carrier visit");
    /**
     * The titles for an extract's failure and warnings messages sit beside the plain success text;
     * none of the three takes an argument.
     */
    public static final PropertyKey EXTRACT_FAILURE_MESSAGE_TITLE = PropertyKeyFactory.keyWithFormat("EXTRACT_FAILURE_MESSAGE_TITLE", "Extract failure message title");
    public static final PropertyKey EXTRACT_SUCCESSFUL = PropertyKeyFactory.keyWithFormat("EXTRACT_SUCCESSFUL", "Extract successful");
    public static final PropertyKey EXTRACT_WARNINGS_MESSAGE_TITLE = PropertyKeyFactory.keyWithFormat("EXTRACT_WARNINGS_MESSAGE_TITLE", "Extract warnings message title");
    public static final PropertyKey INSPECTOR_EDI_PROCESSES = PropertyKeyFactory.keyWithFormat("INSPECTOR_EDI_PROCESSES", "Inspector edi processes");
    public static final PropertyKey INSPECTOR_EDI_SEGMENTS = PropertyKeyFactory.keyWithFormat("INSPECTOR_EDI_SEGMENTS", "Inspector edi segments");
    public static final PropertyKey INSPECTOR_EDI_TRANSACTIONS = PropertyKeyFactory.keyWithFormat("INSPECTOR_EDI_TRANSACTIONS", "Inspector edi transactions");
    public static final PropertyKey REQUIRED_SESSION = PropertyKeyFactory.keyWithFormat("REQUIRED_SESSION", "Required session");
    public static final PropertyKey UNABLE_TO_EXPORT_SEGMENTS = PropertyKeyFactory.keyWithFormat("UNABLE_TO_EXPORT_SEGMENTS", "Unable to export segments");
    /**
     * Unlike UNABLE_TO_EXPORT_SEGMENTS just above, this text takes three arguments, which fill
     * {0}, {1} and {2} in that order.
     */
    public static final PropertyKey UNABLE_TO_EXPORT_XSD = PropertyKeyFactory.keyWithFormat("UNABLE_TO_EXPORT_XSD", "Unable to export xsd: {0}, {1}, {2}");
    public static final PropertyKey UNABLE_TO_INSPECT_BATCH_FROM_TRANSACTION = PropertyKeyFactory.keyWithFormat("UNABLE_TO_INSPECT_BATCH_FROM_TRANSACTION", "Unable to inspect batch from transaction");
    /**
     * Takes one argument, which fills {0}.
     */
    public static final PropertyKey UNABLE_TO_PARSE_XML = PropertyKeyFactory.keyWithFormat("UNABLE_TO_PARSE_XML", "Unable to parse xml: {0}");
    public static final PropertyKey UPLOAD = PropertyKeyFactory.keyWithFormat("UPLOAD", "Upload");
    /**
     * Takes two arguments, which fill {0} and {1} in that order.
     */
    public static final PropertyKey XSD_NOT_AVAILABLE = PropertyKeyFactory.keyWithFormat("XSD_NOT_AVAILABLE", "Xsd not available: {0}, {1}");
    /**
     * Up to this line the keys run in ASCII order of name, with EDIBATCH before EDI_. The keys
     * from here on, for the configuration lists and errors, are added after them out of that
     * order, so a new key can't be placed by order alone.
     */
    public static final PropertyKey EDI_MAILBOXES = PropertyKeyFactory.keyWithFormat("EDI_MAILBOXES", "Edi mailboxes");
    public static final PropertyKey EDI_MESSAGE_MAPS = PropertyKeyFactory.keyWithFormat("EDI_MESSAGE_MAPS", "Edi message maps");
    public static final PropertyKey EDI_RELEASE_MAPS = PropertyKeyFactory.keyWithFormat("EDI_RELEASE_MAPS", "Edi release maps");
    public static final PropertyKey EDI_FILTERS = PropertyKeyFactory.keyWithFormat("EDI_FILTERS", "Edi filters");
    public static final PropertyKey EDI_FILTER_ENTRIES = PropertyKeyFactory.keyWithFormat("EDI_FILTER_ENTRIES", "Edi filter entries");
    public static final PropertyKey EDI_SETTINGS = PropertyKeyFactory.keyWithFormat("EDI_SETTINGS", "Edi settings");
    public static final PropertyKey EDI_ERRORS = PropertyKeyFactory.keyWithFormat("EDI_ERRORS", "Edi errors");
}
