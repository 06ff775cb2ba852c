package com.talbero.argo.presentation.controller;

import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import org.easymock.EasyMock;

/**
 * Tests how the add-flag helper fills the guardian list.
 */
public class MinimalAddFlagViewHelperSaTestSuite extends UlcContextSaTestBase {

    public MinimalAddFlagViewHelperSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * A flag type with no guardian LOV key gets an error and no result row; the widget is then left
     * without a LOV and nothing fails.
     */
    public void testGuardianLovOfUnknownFlagType() {
        MinimalAddFlagViewHelper helper = new MinimalAddFlagViewHelper(new LogicalEntityIdentifier(1L, LogicalEntityEnum.UNIT),
                FlagActionEnum.ADD_HOLD, null, "NO_SUCH_FLAG_TYPE", null, null, null, LogicalEntityEnum.UNIT, false, false);
        ICarinaLovWidget widget = EasyMock.createMock(ICarinaLovWidget.class);
        EasyMock.replay(widget);
        helper.setGuardianLov(widget);
        EasyMock.verify(widget);
    }
}
