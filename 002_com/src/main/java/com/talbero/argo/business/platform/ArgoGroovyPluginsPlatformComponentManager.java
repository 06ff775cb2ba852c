/*
 * Publishes Groovy digital assets as platform components of type GROOVY_PLUGIN with Groovy
 * content. The inherited domain query is narrowed to assets in Groovy format that are not flagged
 * as pre-deployed. Each matching asset is copied into the mutator it is given, including its audit
 * fields and its operator scope.
 */
package com.talbero.argo.business.platform;

import com.talbero.argo.ArgoAssetsField;
import com.talbero.argo.business.atoms.DigitalAssetTypeEnum;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.platform.business.IPlatformComponent;
import com.talbero.platform.business.IPlatformComponentMutator;
import com.talbero.platform.util.CustomizationComponentContentTypeEnum;

public class ArgoGroovyPluginsPlatformComponentManager extends AbstractArgoPlatformComponentManager<DigitalAsset> {

  public ArgoGroovyPluginsPlatformComponentManager() {
    super("GROOVY_PLUGIN", "DigitalAsset");
    setSupportedContentType(CustomizationComponentContentTypeEnum.GROOVY.name());
  }

  @Override
  protected DomainQuery createDomainQuery() {
    // Starts from the superclass query so that its predicates still apply; the two predicates
    // added here only narrow the result further.
    DomainQuery dq = super.createDomainQuery();
    dq.addDqPredicate(PredicateFactory.eq(ArgoAssetsField.DA_FORMAT, DigitalAssetTypeEnum.GROOVY));
    dq.addDqPredicate(PredicateFactory.ne(ArgoAssetsField.DA_PRE_DEPLOYED, true));
    return dq;
  }

  @Override
  protected IPlatformComponent convertEntityToPlatformComponent(DigitalAsset inEntity, IPlatformComponentMutator inComponent) {
    // The asset id becomes the business name and the stored Groovy source becomes the component
    // content. The mutator that was passed in is filled in place and then returned.
    inComponent.setBusinessName(inEntity.getDaId());
    inComponent.setComponentDesc(inEntity.getDaDescription());
    inComponent.setComponentContent(inEntity.getDaGroovyCode());
    inComponent.setAuditFields(inEntity.getDaCreated(), inEntity.getDaCreator(), inEntity.getDaChanged(), inEntity.getDaChanger());
    // Digital assets can be operator scoped so determine scope accordingly
    setOperatorScope(inComponent, inEntity.getDaOperator());
    return inComponent;
  }

}
