package com.talbero.carina.diagnostic.ulc.server.application.view;

import com.talbero.carina.diagnostic.ulc.server.application.model.HQLTableModel;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCSplitPane;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;

/**
 * Lazy panel with one script editor that switches between HQL and Groovy text, above a result area
 * that callers fill with tables or Groovy output.
 */
public class HQLView extends AbstractLazyPanel {

    private static final String DEFAULT_HQL =
            "// Each HQL statment ends with a newline or semicolon.  Max. 100 rows returned.  Multiple HQLs allowed." +
            "\n\n" +
            "from Unit;\n" +
            "select lower(u.unitId), u.unitCreateTime from Unit u where u.unitId like '%UYVU%' or u.unitVisitState = '1ACTIVE' order by u.unitId\n";

    private static final String DEFAULT_GROOVY =
            "/*\n" +
            "* Sample Groovy Class.  As below, your class must have a no-arg execute() method that returns a String.\n" +
            "*/\n" +
            "class GroovyHello {\n" +
            "    public String execute() {\n" +
            "        return \"Hello World!\"\n" +
            "    }\n" +
            "}";

    /* (non-Javadoc)
     * @see com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel#prepareComponent()
     */
    @Override
    protected void prepareComponent() {
        initComponents();
    }
    
    /**
     * Adds the table to the panel
     * @param inModel table model.
     */
    
    public void addTable(HQLTableModel inModel) {
        //Get the screen width and make the columns a min. width of 50
        int screenWidth = ClientContext.getScreenWidth();

        ULCTable table = new ULCTable();
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
        
        table.setModel(inModel);
        ULCScrollPane scrollpane = new ULCScrollPane(table);

        //The code below will compact the table columns to the
        // smallest sensible size thus allowing for full fit or a
        // horizontal scrollbar
        for (int i = table.getColumnCount(); i > 0; i--) {
            table.getColumnModel().getColumn(i-1).setMinWidth(50);
        }

        //If the table's width exceeds the screen width turn off auto-resize, thus
        // introducing the horizontal scrollbar
        if ((table.getColumnCount() * 50) > screenWidth) {
            table.setAutoResizeMode(ULCTable.AUTO_RESIZE_OFF);
        }

        // Each call appends another result pane below earlier ones; they stay until clearTables is
        // called.
        _tableBox.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollpane);
    }

    public void addGroovyResult(String inResult) {

        ULCScrollPane scrollpane = new ULCScrollPane(new ULCStaticTextArea(inResult));
        _tableBox.add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollpane);
    }

    /**
     * Clears the tables from the panel
     */
    
    public void clearTables() {
        // Removes Groovy results as well as tables.
        _tableBox.removeAll();
    }

    /**
     * Initialise the components
     */
    private void initComponents() {
        if (_executeButton != null) {
            return;
        }

        ULCSplitPane mainBox = new ULCSplitPane(ULCSplitPane.VERTICAL_SPLIT);

        mainBox.add(createUpperPane());
        mainBox.add(createBottomPane());
        
        _component = mainBox;
    }

    /**
     * Create the containing HQL statement components
     * @return upper display pane.
     */
    private ULCComponent createUpperPane() {
        ULCBoxPane box = new ULCBoxPane(true);

        ULCComponent buttons = createCommandButtons();
        box.add(ULCBoxPane.BOX_LEFT_TOP, buttons);

        // The 170 pixel minimum height keeps the editor and buttons visible when the split pane
        // divider is dragged up.
        box.setMinimumSize(new Dimension(5, 170));
        box.setBorder(BorderFactory.createTitledBorder
                (ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__HQL_QUERY)));
        // Starts with the HQL text because the HQL radio button is selected initially.
        _scriptTextArea = new ULCTextArea(_hqlContent, 5, 10);
        _scriptTextArea.setLineWrap(false);
        _scriptTextArea.setName("Hql_Area");
        box.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCScrollPane(_scriptTextArea));
        
        return box;
    }

    /**
     * Create the containing HQL results components
     * @return bottom display pane.
     */
    private ULCComponent createBottomPane() {
        _tableBox = new ULCBoxPane(true);
        
        _tableBox.setBorder(BorderFactory.createTitledBorder
                (ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__HQL_RESULT)));
        
        return _tableBox;
    }

    /**
     * Creation of the buttons on the top half of the window
     *
     * @return command panel.
     */
    private ULCComponent createCommandButtons() {
        ULCBoxPane box = new ULCBoxPane(false, 15);

        _executeButton = new ULCButton();
        _executeButton.setIcon(FrameworkIcons.MOVE_RIGHT_16x16_NORMAL.getIcon());
        _executeButton.setName("Run");
        box.add(_executeButton);

        _hqlButton = new ULCRadioButton("HQL", true);
        _groovyButton = new ULCRadioButton("Groovy", false);

        ULCButtonGroup buttonGroup = new ULCButtonGroup();
        _hqlButton.setGroup(buttonGroup);
        _groovyButton.setGroup(buttonGroup);

        ULCBoxPane buttonBox = new ULCBoxPane(false);
        buttonBox.add(ULCBoxPane.BOX_LEFT_CENTER, _hqlButton);
        buttonBox.add(ULCBoxPane.BOX_LEFT_CENTER, _groovyButton);
        box.add(buttonBox);
        // Each listener acts only while the area holds the other mode's text. It saves that text
        // before loading its own, so switching back and forth keeps both scripts.
        _hqlButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                if (_groovyShown) {
                    _groovyContent = _scriptTextArea.getText();
                    _scriptTextArea.setText(_hqlContent);
                    _groovyShown = false;
                }
            }
        });

        _groovyButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                if (!_groovyShown) {
                    _hqlContent = _scriptTextArea.getText();
                    _scriptTextArea.setText(_groovyContent);
                    _groovyShown = true;
                }
            }
        });


        return box;
    }

    /**
     * 
     * @return statement text area.
     */
    public ULCTextArea getHQLTextArea() {
        return _scriptTextArea;
    }

    /**
     * 
     * @return execute button.
     */
    public ULCButton getExecuteButton() {
        initComponents();
        return _executeButton;
    }

    /**
     * Checks if the selected code is Groovy code or HQL.
     * @return true if object is Groovy code,
     * false if object is HQL code.
     */

    public boolean isGroovyCode() {
        // Only valid after the components have been built; before that the radio button is null.
        return _groovyButton.isSelected();
    }

    /**
     * Holds the Groovy script only while HQL mode is shown. While Groovy is shown, the current
     * text lives only in the text area.
     */
    private String _groovyContent =
            "/*\n" +
            "* Sample Groovy Class.  As below, your class must have a no-arg execute() method that returns a String.\n" +
            "*/\n" +
            "class GroovyHello {\n" +
            "    public String execute() {\n" +
            "        return \"Hello World!\"\n" +
            "    }\n" +
            "}";

    /**
     * Holds the HQL script only while Groovy mode is shown, mirroring the Groovy field above.
     */
    private String _hqlContent =
            "// Each HQL statment ends with a newline or semicolon.  Max. 100 rows returned.  Multiple HQLs allowed." +
            "\n\n" +
            "from Unit;\n" +
            "select lower(u.unitId), u.unitCreateTime from Unit u where u.unitId like '%UYVU%' or u.unitVisitState = '1ACTIVE' order by u.unitId\n";
    private ULCTextArea _scriptTextArea;
    private ULCBoxPane _tableBox;
    private ULCButton _executeButton;
    private ULCRadioButton _hqlButton;
    private ULCRadioButton _groovyButton;
    private boolean _groovyShown;

}
