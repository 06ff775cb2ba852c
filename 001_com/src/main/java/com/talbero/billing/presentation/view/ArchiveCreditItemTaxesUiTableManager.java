/*
 * Uses the shared table manager's behaviour unchanged and adds no members of its own.
 */
package com.talbero.billing.presentation.view;

import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class ArchiveCreditItemTaxesUiTableManager extends DefaultSharedUiTableManager {
}
