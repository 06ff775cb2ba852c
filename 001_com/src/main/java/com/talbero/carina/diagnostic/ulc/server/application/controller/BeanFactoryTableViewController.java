/*
 * Shows the beans of a Spring ConfigurableListableBeanFactory in a variform table. Subclasses only
 * choose which factory goes to the constructor. The model is filled from
 * BeanFactoryUtil.getBeanValues and sorted ascending by bean order. Refresh replaces the model's
 * values with a fresh read. The drop-down Initialize action first sets _initializeBean, so that
 * read and later ones ask the utility to initialize beans. The update command opens a text dialog
 * with the diagnostics of the selected bean, keyed by its first primary key.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

class BeanFactoryTableViewController extends DefaultVariformTableViewController {

    /**
     * Passes a fixed table id to the superclass and keeps the factory for every later read of bean
     * values.
     */
    protected BeanFactoryTableViewController(ConfigurableListableBeanFactory inBeanFactory) {
        super("TABLE_BEAN_FACTORY");
        _beanFactory=inBeanFactory;
    }

    @Override
    protected AbstractMetafieldTableModel createTableModel() {
        // create table model with composite value holders
        ITableDefinition tableDefinition = getTableDefinition();
        // Only the fields that are viewable for the current request context become columns of the
        // model.
        MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
        AbstractMetafieldTableModel model = new ValueHolderTableModel(getBeanValues(), inViewableFields, null, tableDefinition);
        // Rows start sorted ascending by the bean order field.
        model.setOrderings(new SortSequence(Ordering.asc(DiagnosticBizMetafield.BEAN_ORDER)));
        return model;
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
        // Editing a row does not change the bean; it opens a text dialog showing that bean's
        // diagnostics.
        return new AbstractShowSingleEntryDiagnosticsCommand() {
            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                new AbstractTextDialogCommand() {
                    @Override
                @NotNull
                   protected PropertyKey getDialogTitle() {
                        // The first primary key is taken as the bean name, so a row keyed
                        // dataSource gets the title "dataSource Bean ".
                        return PropertyKeyFactory.valueOf(inPrimaryKeys[0].toString() + " Bean ");
                    }

                    @Override
                @NotNull
                    protected String getTextString() {
                        String beanName = inPrimaryKeys[0].toString();
                        // Sets the file prefix to "Bean" plus the bean name before building the
                        // text; for example, bean dataSource gives BeandataSource.
                        setFilePrefix("Bean" + beanName);
                        return BeanFactoryUtil.getBeanDiagnostics(_beanFactory, beanName);
                    }
                }.execute();
            }};
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        TableLocation.TableLocationList tableLocations;

        // Create drop down menu entry that initializes the beans and refreshes the table
            tableLocations = new TableLocation.TableLocationList();
            tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
            // Adds the Initialize entry only to the drop-down button pane, using the shared
            // TABLE_DESC_INITIALIZE_BEANS description.
            addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.INITIALIZE, TABLE_DESC_INITIALIZE_BEANS,
                    tableLocations, new AbstractEntityCommand() {
                        @Override
                        public int getPrimaryKeySupport() {
                            // Returns the same primary key support value as the refresh command it
                            // delegates to.
                            return 7;
                        }

                        @Override
                        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                            // Nothing resets this flag, so once it is set, this refresh and every
                            // later one read the values with initialization.
                            _initializeBean = true;
                            createRefreshCommand().execute(inEntityName, inPrimaryKeys);
                        }
                    }
            );
    }

    /**
     * Returns a command that refreshes the table model by replacing its values
     * with the current bean values of the bean factory.
     *
     * @return a command to refresh the table model
     */
    @Override
    protected IEntityCommand createRefreshCommand() {
        return new AbstractEntityCommand() {
            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                // Assumes the model is the ValueHolderTableModel made in createTableModel; the
                // cast fails for any other model.
                ValueHolderTableModel tableModel = (ValueHolderTableModel) getTableView().getTable().getModel();

                // Reads the factory again, so the table shows its current state rather than the
                // state from when the view opened.
                tableModel.replaceValues(getBeanValues());
            }


            @Override
            public int getPrimaryKeySupport() {
                return 7;
            }
        };
    }

    /**
     * The initial model and every refresh both use this; the flag decides whether beans are
     * initialized while their values are read.
     */
    protected List<ValueObject> getBeanValues() {
        return BeanFactoryUtil.getBeanValues(_beanFactory, _initializeBean);
    }

    /**
     * The initialize-beans label key serves as the id and fills two more slots, along with the
     * 16x16 actions icon and trailing placement.
     */
    public static final ITableActionDescription TABLE_DESC_INITIALIZE_BEANS = new TableActionDescription(
                FrameworkUiPropertyKeys.LABEL__INITIALIZE_BEANS.getKey(),
                FrameworkUiPropertyKeys.LABEL__INITIALIZE_BEANS,
                FrameworkIcons.ACTIONS_16x16_NORMAL,
                FrameworkUiPropertyKeys.LABEL__INITIALIZE_BEANS,
                null,
                null,
                TableViewOption.TRAILING);

    /**
     * Starts false, so tables open without initializing beans until the user picks Initialize.
     */
    private boolean _initializeBean = false;
    /**
     * Fixed at construction, so which factory is shown depends only on the subclass constructor.
     */
    private final ConfigurableListableBeanFactory _beanFactory;

    private static final Logger LOGGER = Logger.getLogger(BeanFactoryTableViewController.class);



}
