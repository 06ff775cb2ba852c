package com.talbero.community.ulc.client.application.layout;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.shared.internal.Anything;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jetbrains.annotations.Nullable;

/**
 * A panel backed by a GroupLayout. This panel contains a layout population method that will take an
 * Anything that should exactly match the structure of the GroupLayout created in the application.
 */
@Deprecated
public class UIGroupLayoutPane extends UIComponent {

    /**
     * Access the GroupLayout defining the layout of the panel.
     *
     * @return the GroupLayout associated with the panel, or null if the panel has not been created yet.
     */
    @Nullable
    public GroupLayout getLayout() {
        // Null until restoreState has run, so every layout-building method below requires
        // restoreState first.
        LayoutManager result = null;

        if (_panel != null) {
            result = _panel.getLayout();
        }

        // The cast holds because restoreState always installs a GroupLayout on the panel it
        // creates.
        return (GroupLayout) result;
    }

    /**
     * Create the panel with a GroupLayout and populate the layout structure from the "groupLayout" entry of the
     * Anything argument passed.
     *
     * @param inArgs the Anything describing the component.
     */
    @Override
    public void restoreState(Anything inArgs) {
        // The panel and its layout must exist before populateLayout, because every group and
        // spring is created through getLayout().
        _panel = new JPanel();
        GroupLayout layout = new GroupLayout(_panel);
        _panel.setLayout(layout);

        Anything layoutData = inArgs.get("groupLayout");
        populateLayout(layoutData);

        // Called last so the base state is applied to the panel that getBasicComponent already
        // returns.
        super.restoreState(inArgs);
    }

    /**
     * Process a request to manipulate the layout manager.
     */
    @Override
    public void handleRequest(String inRequest, Anything inArgs) {
        // Components arrive as session-managed references and are resolved to their Swing
        // components before linking. The axis value goes to GroupLayout unchanged.
        if ("linkSize".equals(inRequest)) {
            Anything uiComponents = inArgs.get("components");
            int axis = inArgs.getInt("axis");
            Component[] components = new Component[uiComponents.size()];

            for (int i = 0; i < components.length; i++) {
                UIComponent uiComponent = (UIComponent) getSession().getManaged(UIComponent.class, uiComponents.get(i));
                components[i] = uiComponent.getBasicComponent();
            }

            getLayout().linkSize(components, axis);
        } else if ("setHonorsVisibility".equals(inRequest)) {
            // Whether components hidden with setVisible(false) still take space in the layout.
            boolean honorsVisibility = inArgs.getBoolean("honorsVisibility");

            getLayout().setHonorsVisibility(honorsVisibility);
        } else {
            super.handleRequest(inRequest, inArgs);
        }
    }

    /**
     * Populate the structure of this layout from the structure defined in the argument
     *
     * @param inLayout the layout defined in Anything format
     */
    public void populateLayout(Anything inLayout) {
        // Both axes must be described. Each entry needs a "className" of SequentialGroup or
        // ParallelGroup, or toGroup returns null.
        Anything horizontalGroup = inLayout.get("horizontalGroup");
        getLayout().setHorizontalGroup(toGroup(horizontalGroup));

        Anything verticalGroup = inLayout.get("verticalGroup");
        getLayout().setVerticalGroup(toGroup(verticalGroup));
    }

    /**
     * Create a Group based on the Object type described in the argument
     *
     * @param inGroup the Anything describing the group
     * @return the Group to be added
     */
    @Nullable
    public GroupLayout.@Nullable Group toGroup(Anything inGroup) {
        // Any other className, including "Group", yields null.
        GroupLayout.Group result = null;
        String className = inGroup.get("className").toString();

        if ("SequentialGroup".equals(className)) {
            result = toSequentialGroup(inGroup);
        } else if ("ParallelGroup".equals(className)) {
            result = toParallelGroup(inGroup);
        }

        return result;
    }

    /**
     * Create a ParallelGroup based on the Anything describing the group
     *
     * @param inParallelGroup the Anything describing the group
     * @return the Group to be added
     */
    public GroupLayout.ParallelGroup toParallelGroup(Anything inParallelGroup) {
        GroupLayout.ParallelGroup result = null;
        // childAlignment is passed to createParallelGroup as a GroupLayout alignment constant.
        int childAlignment = inParallelGroup.getInt("childAlignment");
        boolean resizable = inParallelGroup.getBoolean("resizable");

        // Groups must come from this panel's own layout instance, so the new group is created
        // through getLayout().
        result = getLayout().createParallelGroup(childAlignment, resizable);

        Anything springs = inParallelGroup.get("springs");
        populateChildSprings(result, springs);

        return result;
    }

    /**
     * Create a SequentialGroup based on the Anything describing the group
     *
     * @param inSequentialGroup the Anything describing the group
     * @return the Group to be added
     */
    public GroupLayout.SequentialGroup toSequentialGroup(Anything inSequentialGroup) {
        GroupLayout.SequentialGroup result = null;

        result = getLayout().createSequentialGroup();

        Anything springs = inSequentialGroup.get("springs");
        populateChildSprings(result, springs);

        return result;
    }

    /**
     * Create a ComponentSpring defining this component within the layout and add it to the parent group.
     *
     * @param inParentGroup the group to add to
     * @param inSpring      the Anything describing the spring
     */
    @SuppressWarnings("MagicConstant")
    public void addComponentSpring(GroupLayout.Group inParentGroup, Anything inSpring) {
        // The values are read in the order pref, max, min but passed as min, pref, max, which is
        // the order GroupLayout.add expects.
        UIComponent component = (UIComponent) getSession() .getManaged(UIComponent.class, inSpring.get("component"));
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");
        int min = inSpring.getInt("min");

        // Group.add is not declared on the common Group type, so each concrete group type is cast
        // separately.
        if (inParentGroup instanceof GroupLayout.SequentialGroup) {
            ((GroupLayout.SequentialGroup) inParentGroup).add(component.getBasicComponent(), min, pref, max);
        } else if (inParentGroup instanceof GroupLayout.ParallelGroup) {
            ((GroupLayout.ParallelGroup) inParentGroup).add(component.getBasicComponent(), min, pref, max);
        }
    }

    /**
     * Create a GapSpring defining the gap within the layout and add it to the parent group.
     *
     * @param inParentGroup the group to add to
     * @param inSpring      the Anything describing the spring
     */
    @SuppressWarnings("MagicConstant")
    public void addGapSpring(GroupLayout.Group inParentGroup, Anything inSpring) {
        int min = inSpring.getInt("min");
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");

        if (inParentGroup instanceof GroupLayout.SequentialGroup) {
            ((GroupLayout.SequentialGroup) inParentGroup).add(min, pref, max);
        } else if (inParentGroup instanceof GroupLayout.ParallelGroup) {
            ((GroupLayout.ParallelGroup) inParentGroup).add(min, pref, max);
        }
    }

    /**
     * Create a PaddingSpring defining this component within the layout and add it to the parent group.
     *
     * @param inParentGroup the group to add to
     * @param inSpring      the Anything describing the spring
     */
    @SuppressWarnings("MagicConstant")
    public void addPaddingSpring(GroupLayout.Group inParentGroup, Anything inSpring) {
        // Both ends must be JComponents, because addPreferredGap only accepts JComponent
        // arguments.
        UIComponent source = (UIComponent) getSession().getManaged(UIComponent.class, inSpring.get("source"));
        UIComponent target = (UIComponent) getSession().getManaged(UIComponent.class, inSpring.get("target"));
        int type = inSpring.getInt("type");
        boolean canGrow = inSpring.getBoolean("canGrow");

        // GroupLayout offers preferred gaps only on SequentialGroup, so only that parent type
        // takes this spring.
        if (inParentGroup instanceof GroupLayout.SequentialGroup) {
            ((GroupLayout.SequentialGroup) inParentGroup).addPreferredGap((JComponent)source.getBasicComponent(), (JComponent)target.getBasicComponent(), type, canGrow);
        } else if (inParentGroup instanceof GroupLayout.ParallelGroup) {
        }
    }

    /**
     * Create a AutopaddingSpring defining this component within the layout and add it to the parent group.
     *
     * @param inParentGroup the group to add to
     * @param inSpring      the Anything describing the spring
     */
    @SuppressWarnings("MagicConstant")
    public void addAutopaddingSpring(GroupLayout.Group inParentGroup, Anything inSpring) {
        int type = inSpring.getInt("type");
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");

        // A preferred gap that is not tied to specific components. It is added only under a
        // SequentialGroup.
        if (inParentGroup instanceof GroupLayout.SequentialGroup) {
            ((GroupLayout.SequentialGroup) inParentGroup).addPreferredGap(type, pref, max);
        } else if (inParentGroup instanceof GroupLayout.ParallelGroup) {
        }
    }

    /**
     * Create a ContainerAutopaddingSpring defining this component within the layout and add it to the parent group.
     *
     * @param inParentGroup the group to add to
     * @param inSpring      the Anything describing the spring
     */
    @SuppressWarnings("MagicConstant")
    public void addContainerAutopaddingSpring(GroupLayout.Group inParentGroup, Anything inSpring) {
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");

        // A gap to the container edge. GroupLayout has addContainerGap only on SequentialGroup.
        if (inParentGroup instanceof GroupLayout.SequentialGroup) {
            ((GroupLayout.SequentialGroup) inParentGroup).addContainerGap(pref, max);
        } else if (inParentGroup instanceof GroupLayout.ParallelGroup) {
        }
    }

    /**
     * Step through the springs in the object and add them as either a spring or as a child group.
     *
     * @param inParentGroup the group to add to
     * @param inSprings     the array of springs
     */
    public void populateChildSprings(GroupLayout.Group inParentGroup, Anything inSprings) {
        // A missing "springs" entry leaves the group empty.
        if (inSprings != null) {
            // Springs are added in array order, and for a SequentialGroup that order is the order
            // of the layout along the axis.
            for (int i = 0; i < inSprings.size(); i++) {
                Anything spring = inSprings.get(i);
                String className = spring.get("className").toString();

                // Nested groups recurse through toGroup, so the description may be nested to any
                // depth.
                if ("ParallelGroup".equals(className) || "SequentialGroup".equals(className)) {
                    if (inParentGroup instanceof GroupLayout.SequentialGroup) {
                        ((GroupLayout.SequentialGroup) inParentGroup).add(toGroup(spring));
                    } else if (inParentGroup instanceof GroupLayout.ParallelGroup) {
                        ((GroupLayout.ParallelGroup) inParentGroup).add(toGroup(spring));
                    }
                } else if ("ComponentSpring".equals(className)) {
                    addComponentSpring(inParentGroup, spring);
                } else if ("GapSpring".equals(className)) {
                    addGapSpring(inParentGroup, spring);
                } else if ("PaddingSpring".equals(className)) {
                    addPaddingSpring(inParentGroup, spring);
                } else if ("AutopaddingSpring".equals(className)) {
                    addAutopaddingSpring(inParentGroup, spring);
                } else if ("ContainerAutopaddingSpring".equals(className)) {
                    // An entry with an unknown className is skipped without an error.
                    addContainerAutopaddingSpring(inParentGroup, spring);
                }
            }
        }
    }

    /**
     * Debugging method for a spring of unknown type contained in the argument
     *
     * @param inSpring the Anything describing the spring
     */
    public void printSpring(Anything inSpring) {
    }

    /**
     * Debugging method to read the details of the ComponentSpring contained in the argument
     *
     * @param inSpring the Anything describing the ComponentSpring
     */
    public void printComponentSpring(Anything inSpring) {
        UIComponent component = (UIComponent) getSession().getManaged(UIComponent.class, inSpring.get("component"));
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");
    }

    /**
     * Debugging method to read the details of the GapSpring contained in the argument
     *
     * @param inSpring the Anything describing the GapSpring
     */
    public void printGapSpring(Anything inSpring) {
        int min = inSpring.getInt("min");
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");
    }

    /**
     * Debugging method to read the details of the PaddingSpring contained in the argument
     *
     * @param inSpring the Anything describing the PaddingSpring
     */
    public void printPaddingSpring(Anything inSpring) {
        UIComponent source = (UIComponent) getSession().getManaged(UIComponent.class, inSpring.get("source"));
        UIComponent target = (UIComponent) getSession().getManaged(UIComponent.class, inSpring.get("target"));
        int type = inSpring.getInt("type");
        boolean canGrow = inSpring.getBoolean("canGrow");
    }

    /**
     * Debugging method to read the details of the AutopaddingSpring contained in the argument
     *
     * @param inSpring the Anything describing the AutopaddingSpring
     */
    public void printAutopaddingSpring(Anything inSpring) {
        int type = inSpring.getInt("type");
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");
    }

    /**
     * Debugging method to read the details of the ContainerAutopaddingSpring contained in the argument
     *
     * @param inSpring the Anything describing the ContainerAutopaddingSpring
     */
    public void printContainerAutopaddingSpring(Anything inSpring) {
        int pref = inSpring.getInt("pref");
        int max = inSpring.getInt("max");
    }

    /**
     * Debugging method to step through the springs in the object and process them.
     *
     * @param inSprings the array of springs
     */
    public void printSprings(Anything inSprings) {
        if (inSprings != null) {
            for (int i = 0; i < inSprings.size(); i++) {
                Anything spring = inSprings.get(i);
                String className = spring.get("className").toString();

                // "Group" and "SequentialGroup" both go through printGroup, which dispatches again
                // on className.
                if ("Group".equals(className)) {
                    printGroup(spring);
                } else if ("ParallelGroup".equals(className)) {
                    printParallelGroup(spring);
                } else if ("SequentialGroup".equals(className)) {
                    printGroup(spring);
                } else if ("ComponentSpring".equals(className)) {
                    printComponentSpring(spring);
                } else if ("GapSpring".equals(className)) {
                    printGapSpring(spring);
                } else if ("PaddingSpring".equals(className)) {
                    printPaddingSpring(spring);
                } else if ("AutopaddingSpring".equals(className)) {
                    printAutopaddingSpring(spring);
                } else if ("ContainerAutopaddingSpring".equals(className)) {
                    printContainerAutopaddingSpring(spring);
                } else {
                    printSpring(spring);
                }
            }
        }
    }

    /**
     * Debugging method to read the details of the Group contained in the argument
     *
     * @param inGroup the Anything describing the Group
     */
    public void printGroup(Anything inGroup) {
        String className = inGroup.get("className").toString();

        if ("Group".equals(className)) {
            Anything springs = inGroup.get("springs");
            printSprings(springs);
        } else if ("ParallelGroup".equals(className)) {
            printParallelGroup(inGroup);
        } else if ("SequentialGroup".equals(className)) {
            printSequentialGroup(inGroup);
        }
    }

    /**
     * Debugging method to read the details of the SequentialGroup contained in the argument
     *
     * @param inSequentialGroup the Anything describing the SequentialGroup
     */
    public void printSequentialGroup(Anything inSequentialGroup) {
        Anything springs = inSequentialGroup.get("springs");
        printSprings(springs);
    }

    /**
     * Debugging method to read the details of the ParallelGroup contained in the argument
     *
     * @param inParallelGroup the Anything describing the ParallelGroup
     */
    public void printParallelGroup(Anything inParallelGroup) {
        int childAlignment = inParallelGroup.getInt("childAlignment");
        boolean resizable = inParallelGroup.getBoolean("resizable");

        Anything springs = inParallelGroup.get("springs");
        printSprings(springs);
    }

    /**
     * Get the basic component associated with this extended component
     */
    @Override
    public Component getBasicComponent() {
        // Null until restoreState creates the panel.
        return _panel;
    }

    protected JPanel getPanel() {
        return _panel;
    }

    private JPanel _panel = null;

    private final static Logger LOGGER = Logger.getLogger(UIGroupLayoutPane.class);
}
