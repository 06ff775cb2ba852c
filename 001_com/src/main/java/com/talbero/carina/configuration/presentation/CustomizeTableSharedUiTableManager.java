/*
 * Feeds the table of menu actions for one table variform that a user can customize.
 * createCustomModel resolves the target variform from the TARGET_VARIFORM attribute. It then finds
 * or creates the name of the variform's database-stored custom configuration through the
 * dbBackedVariformDelegate, loads that configuration's DOM root, and has the
 * dbBackedVariformHelper turn it into row value objects ordered by menu category.
 * isGrantedBySecurity also withholds create, update and delete when the user's scope is not
 * supported. Both delete-command factories pass along the target variform cached by
 * createCustomModel.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.command.CustomizeTableShowDeleteFormCommand;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.scope.IScopedEntityBizFacade;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Variform-specific shared table manager.
 *
*/
public class CustomizeTableSharedUiTableManager extends AbstractSharedUiTableManager {

     /**
      * Attribute name under which the target table variform is read.
      */
     public static final String TARGET_VARIFORM = "TARGET_VARIFORM";

    /**
     * Cached after the first successful attribute lookup; later calls reuse it and do not read the
     * attribute again.
     */
    private TableVariform _targetVariform;

    public CustomizeTableSharedUiTableManager(){
    }

    @Override
    @Nullable
    public List<ValueObject> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        // The attribute is read only when nothing is cached yet. If it is still missing, building
        // the model fails with a no-variform violation.
        if (_targetVariform == null) {
            _targetVariform = (TableVariform)getAttribute(TARGET_VARIFORM);
        }

        if (_targetVariform == null) {
            throw BizViolation.create(FrameworkPropertyKeys.FAILURE_APPL_NO_VARIFORM_ID, null );
        }

        // Rows are ordered by ascending menu category.
        setOrderings(new SortSequence(
                Ordering.asc(FrameworkGuiMetafield.OVRCFGVARTAB_MENU_CATEGORY)
        ));

        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        IDbBackedVariformFormHelper variformHelper = (IDbBackedVariformFormHelper)requestContext.getBean(IDbBackedVariformFormHelper.BEAN_ID);
        IDbBackedVariformDelegate variformDelegate = (IDbBackedVariformDelegate)PortalApplicationContext.getBean("dbBackedVariformDelegate");

        // One collector is shared by the delegate calls below and checked after each one. The
        // first check throws on a warning-level message and the later checks throw on errors, each
        // converted into a BizViolation.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();

        boolean isItACustomDef = false;
        // A non-empty stored name means the variform already has a custom definition, and
        // isItACustomDef passes that on to the helper. Otherwise a new name is generated and the
        // flag stays false.
        String customConfigName = variformDelegate.getCustomVariformConfigName(requestContext, mc, _targetVariform.getVariformId());
        if (mc.containsMessageLevel(MessageLevel.WARNING)) {
            throw CarinaUtils.convertToBizViolation(mc);
        }


        if (StringUtils.isNotEmpty(customConfigName)) {
            isItACustomDef = true;
        } else {
            // need to create a config name
            customConfigName = variformDelegate.createCustomVariformConfigName(requestContext, mc, _targetVariform.getVariformId());
            if (mc.hasError()) {
                throw CarinaUtils.convertToBizViolation(mc);
            }
        }

        // The DOM root is loaded by name, whether the name was found or just created.
        Element dbCustomDefRoot = variformDelegate.getCustomVariformDOMRoot(requestContext, mc, customConfigName);
        if (mc.hasError()) {
             throw CarinaUtils.convertToBizViolation(mc);
        }

        return variformHelper.createMenuActionsValueObject(_targetVariform, dbCustomDefRoot, isItACustomDef);
    }

    /**
     * Starts from the base decision and can only narrow it. When the base allows the action, the
     * scoped entity facade is asked whether the user's scope is supported; if it is not, CREATE,
     * UPDATE and DELETE are denied, while other actions keep the base result. An error from that
     * check is thrown wrapped in MessageCollectorWrapperException rather than being treated as a
     * denial.
     */
    @Override
    public boolean isGrantedBySecurity(UserAction inAction) {
        boolean allowedBySecurity = super.isGrantedBySecurity(inAction);
        if (allowedBySecurity) {
            IScopedEntityBizFacade scopedEntityFacade = (IScopedEntityBizFacade) PortalApplicationContext.getBean("scopedEntityBizFacade");
            MessageCollector collector = MessageCollectorFactory.createMessageCollector();
            Boolean isScopeSupported = scopedEntityFacade.isUserScopeSupported(FrameworkPresentationUtils.getUserContext(), collector);
            if (collector.hasError()) {
                throw new MessageCollectorWrapperException(collector);
            }
            if (!isScopeSupported && (FrameworkUserActions.CREATE == inAction || FrameworkUserActions.UPDATE == inAction
                    || FrameworkUserActions.DELETE == inAction)) {
                allowedBySecurity = false;
            }
        }
        return allowedBySecurity;
    }

    /**
     * @see com.talbero.framework.presentation.view.AbstractSharedUiTableManager#getEntityDeleteCommand
     */
    @Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, IDeleteUiProcessor inDeleteUiProcessor, Map inArgs) {
        // Both overloads ignore inArgs and hand the cached target variform to the delete form
        // command.
        return new CustomizeTableShowDeleteFormCommand(inFormId, inDeleteUiProcessor, _targetVariform);
    }

    @Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        return new CustomizeTableShowDeleteFormCommand(inFormId, _targetVariform);
    }
}
