package com.talbero.carina.configuration.presentation;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;

public class ConfigurationSettingsSharedUiTableManager extends FinderQuerySharedUiTableManager {

    public ConfigurationSettingsSharedUiTableManager() {
        super();
    }

    /**
     * Constructs the default query and adds ordering by configuration id.
     *
     * @return the default query this shared UI table will use
     */
    @Override
    public DataQuery createQuery() {
        // The cast assumes the base class builds a FinderQuery.
        FinderQuery query = (FinderQuery) super.createQuery();
        // Replaces any orderings from the base query with a single ascending sort on the config
        // id.
        query.setOrderings(new Ordering[] {Ordering.asc(ConfigSettingField.CNFIG_ID)});
        return query;
    }
}
