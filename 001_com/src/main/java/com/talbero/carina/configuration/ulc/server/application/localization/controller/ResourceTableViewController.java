/*
 * Lists and edits the resources of one bundle, optionally narrowed to a resource type, and keeps
 * the cached bundle in step with the edits. createQuery restricts the table to the bundle and type
 * given at construction. The create and update commands wrap the framework form commands. A create
 * always stores the bundle key on the new resource. After either command has updated the models,
 * updateCache refreshes the cache entry of the changed property.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.controller;

import com.talbero.framework.LocalizationField;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.configuration.localization.IResourceBundleUpdater;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.util.List;

public class ResourceTableViewController extends DefaultVariformTableViewController {

    /**
     * Bundle whose resources are listed; it is also written into every resource created through
     * this table.
     */
    private final Serializable _bundleGkey;
    /**
     * Resource type filter; null means every type in the bundle is listed.
     */
    private final ResourceTypeEnum _resourceType;

    public ResourceTableViewController(String inTableVariformId, String inFormVariformId, Serializable inBundleGkey, ResourceTypeEnum inResourceType) {
        super(inTableVariformId, inFormVariformId);
        _bundleGkey = inBundleGkey;
        _resourceType = inResourceType;
    }

    @Override
    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        // Starts from the framework's query for this table and definition, then adds the bundle
        // predicate and, when a type is set, a type predicate.
        DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
        query.addDqPredicate(PredicateFactory.eq(LocalizationField.CFGBUNDLE, _bundleGkey));
        // For a type with child types, for example children A and B, the filter is resource type
        // in (A, B), which leaves out the type itself. A type without children is matched exactly.
        if (_resourceType != null) {
            List children = _resourceType.getChildResourceTypes();
            if (!children.isEmpty()) {
                query.addDqPredicate(PredicateFactory.in(LocalizationField.CFGRSRC_RESOURCE_TYPE, children));
            } else {
                query.addDqPredicate(PredicateFactory.eq(LocalizationField.CFGRSRC_RESOURCE_TYPE, _resourceType));
            }
        }
        return query;
    }

    /**
     * Refreshes the cached entry for one created or updated resource, acting with the table's user
     * context rather than the system user.
     */
    private void updateCache(Long inUpdatedKey) {
        IResourceBundleUpdater updater = (IResourceBundleUpdater) PortalApplicationContext.getBean("resourceBundleTranslatorFactory");
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        updater.updateCachedProperty(getUserContext(), collector, inUpdatedKey);
        // Collected errors are rethrown wrapped in the collector, after the caller has already
        // updated the models.
        if (collector.hasError()) {
            throw new MessageCollectorWrapperException(collector);
        }
    }

    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                UpdateFormDataCommand updateCommmand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected void updateModels(BizResponse inResponse, String inEntityName, Serializable[] inUpdatedKeys, FieldChanges inChanges) {
                        // Models are updated first and the cache second, so if the cache refresh
                        // throws, the model update has already taken place.
                        super.updateModels(inResponse, inEntityName, inUpdatedKeys, inChanges);
                        // Only the first updated key is refreshed, and it must be a Long.
                        updateCache((Long) inUpdatedKeys[0]);
                    }
                };
                return updateCommmand;
            }
        };
    }

    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        FieldChanges fcs = super.getFieldChanges();
                        fcs.setFieldChange(LocalizationField.CFGBUNDLE, _bundleGkey);
                        return fcs;
                    }

                    protected void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inCreatedKeys, FieldChanges inChanges) {
                        super.updateModels(inBizResponse, inEntityName, inCreatedKeys, inChanges);
                        // After the models are updated, refreshes the cache for the first created
                        // key, which must be a Long.
                        updateCache((Long) inCreatedKeys[0]);
                    }

                };
                return createCommand;
            }
        };
    }

}
