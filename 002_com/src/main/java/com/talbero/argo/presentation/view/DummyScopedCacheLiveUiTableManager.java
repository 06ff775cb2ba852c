/*
 * Table manager whose custom model is always a new empty list, so the table shows no rows whatever
 * arguments are passed.
 */
package com.talbero.argo.presentation.view;

import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DummyScopedCacheLiveUiTableManager extends DefaultSharedUiTableManager {

	@Nullable
	public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        return new ArrayList<>();
    }

}
