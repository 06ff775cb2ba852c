package com.talbero.carina.diagnostic.management.persistence;

import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.extension.model.ExtensionModelUtils;
import com.talbero.extension.model.schema.ISchemaExtensionLoader;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

/**
 * @see PersistenceDiagnosticsMBean
 */
public class PersistenceDiagnostics extends AbstractCarinaMbean implements PersistenceDiagnosticsMBean {

    /**
     * {@inheritDoc}
     *
     * @return Description about {@code PersistenceDiagnosticsMBean}.
     */
    @Override
    public String getDescription() {
        return "Hibernate specific diagnostics.";
    }

    /**
     * Returns {@code HiberCache}'s debug details.
     *
     * @return "HiberCache" diagnostics details
     */
    @Override
    public String getHiberCacheDiagnostics() {
        // This reads static HiberCache state, so it does not depend on any session or transaction.
        return HiberCache.getDebugString();
    }

    /**
     * {@inheritDoc}
     *
     * @return Diagnostic details of the session factory and the session factory bean, or a notice if
     *         Hibernate is not used.
     */
    @Override
    public String getSessionFactoryDiagnostics() {
        // The session factory beans are only read when Hibernate is in use. Otherwise a fixed
        // notice is returned so the attribute never comes back empty.
        if (Roastery.usesHibernate()) {
            SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
            LocalSessionFactoryBean factorybean = PersistenceUtils.getLocalSessionFactoryBean();
            // The factory details and the factory-bean details are joined directly, with no
            // separator added between them.
            return DiagnosticUtils.getDiagnosticDetails(hiberFactory, true) + DiagnosticUtils.getDiagnosticDetails(factorybean,
                    true);
        } else {
            return "Hibernate not used.";
        }
    }

    /**
     * Returns the class mapping details from hibernate Configuration with values and formatted.
     *
     * @return class mappings with details and formatted as {@code String}
     */
    @Override
    public String getMappingConfiguration() {
        return DiagnosticUtils.getDiagnosticDetails(PersistenceUtils.getMappingConfiguration(), true);
    }

    /**
     * Returns the details of ExtensionLoader "enabled" status and formatted details.
     *
     * @return formatted details as {@code java.lang.String}
     */
    @Override
    public String getSchemaExtensionDiagnostics() {
        StringBuilder buf = new StringBuilder();
        // Two newlines separate the enabled flag from the loader's details. The flag is printed
        // even when extensions are disabled.
        buf.append("Extension Enabled = " + ExtensionModelUtils.schemaExtensionsEnabled() + "\n\n");
        ISchemaExtensionLoader schemaExtensionLoader = ExtensionModelUtils.getSchemaExtensionLoader();
        buf.append(DiagnosticUtils.getDiagnosticDetails(schemaExtensionLoader, true));
        return buf.toString();
    }

}
