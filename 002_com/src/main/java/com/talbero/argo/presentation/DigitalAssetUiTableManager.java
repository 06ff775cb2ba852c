/*
 * Builds the digital-asset table query by taking the shared base query from the superclass and
 * narrowing it by asset format, depending on the type given at construction.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

/**
 * Class to show list of Digital Assets, optionally restricted to one asset type
 */
public class DigitalAssetUiTableManager extends DefaultSharedUiTableManager {
    private DigitalAssetTypeEnum _assetType;

    public DigitalAssetUiTableManager(DigitalAssetTypeEnum inAssetType) {
        super();
        _assetType = inAssetType;
    }

    public DataQuery createQuery() {
        DomainQuery dq = (DomainQuery) super.createQuery();

        // The image case matches either an image format or a null DA_FORMAT, so assets with no
        // recorded format are listed as images.
        if (DigitalAssetTypeEnum.IMAGE.equals(_assetType)) {
          dq.addDqPredicate(PredicateFactory.disjunction()
            .add(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.IMAGE))
          	.add(PredicateFactory.isNull(ArgoAssetsField.DA_FORMAT)));
        } else if (_assetType != null) {
            // Any other type needs an exact format match; a null type adds no predicate and lists
            // every asset.
            dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, _assetType));
        }
        return dq;
    }
}
