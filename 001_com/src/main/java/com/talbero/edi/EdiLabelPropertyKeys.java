/*
 * Defines the internationalisation keys for EDI labels, each made by
 * PropertyKeyFactory.keyWithFormat from a key name and a default English text. The action labels
 * cover batch actions such as cancel, export, extract, post, remap and repost.
 */
package com.talbero.edi;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * EDI label Property Keys.
 */
public interface EdiLabelPropertyKeys {

    /**
     * Each constant's first argument repeats the constant's own name, and none of the default
     * texts in this file holds a {n} placeholder, so these labels take no arguments.
     */
    public static final PropertyKey LABEL_ACTION_CANCEL_EDI_BATCH = PropertyKeyFactory.keyWithFormat("LABEL_ACTION_CANCEL_EDI_BATCH", "Action cancel edi batch");
    public static final PropertyKey LABEL_ACTION_EXPORT_SEGMENTS = PropertyKeyFactory.keyWithFormat("LABEL_ACTION_EXPORT_SEGMENTS", "Action export segments");
    public static final PropertyKey LABEL_ACTION_EXTRACT = PropertyKeyFactory.keyWithFormat("LABEL_ACTION_EXTRACT", "Action extract");
    public static final PropertyKey LABEL_ACTION_POST = PropertyKeyFactory.keyWithFormat("LABEL_ACTION_POST", "Action post");
    public static final PropertyKey LABEL_ACTION_REMAP = PropertyKeyFactory.keyWithFormat("LABEL_ACTION_REMAP", "Action remap");
    public static final PropertyKey LABEL_ACTION_REPOST = PropertyKeyFactory.keyWithFormat("LABEL_ACTION_REPOST", "Action repost");
    public static final PropertyKey LABEL_EMAIL_ADDRESS = PropertyKeyFactory.keyWithFormat("LABEL_EMAIL_ADDRESS", "Email address");
    public static final PropertyKey LABEL_FTP_ADDRESS = PropertyKeyFactory.keyWithFormat("LABEL_FTP_ADDRESS", "Ftp address");
}

