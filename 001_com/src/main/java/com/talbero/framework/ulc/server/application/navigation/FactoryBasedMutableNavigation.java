/*
 * Builds navigation nodes whose panel controller and command come from factories, and copies them.
 * Both create methods fill a fresh node with the same ten values, taken from either another node
 * or an IDynamicNavigationTemplate: id, text, mnemonic, both icons, level, both factories,
 * variform id and destination. loadController and loadCommand return null when their factory is
 * unset, and otherwise ask the factory again on each call. duplicate gives a copy carrying only
 * those values, while transfer also hands the current controller and command to the copy and then
 * clears the controller on the source.
 */
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable navigation node that creates its controller and command through factories.
 */
 final class FactoryBasedMutableNavigation extends AbstractMutableNavigation {

     /**
      * Reads each value through the source's getters, so a later setter call on the source does
      * not change the copy; duplicate and transfer both go through here.
      */
     static FactoryBasedMutableNavigation create(FactoryBasedMutableNavigation inNavigation) {
       
         FactoryBasedMutableNavigation navigation = new FactoryBasedMutableNavigation();
        navigation.setId(inNavigation.getId());
        navigation.setText(inNavigation.getText());
        navigation.setMnemonic(inNavigation.getMnemonic());
        navigation.setIcon(inNavigation.getIcon());
        navigation.setSelectedIcon(inNavigation.getSelectedIcon());
        navigation.setLevel(inNavigation.getLevel());
        navigation.setControllerFactory(inNavigation.getControllerFactory());
        navigation.setCommandFactory(inNavigation.getCommandFactory());
        navigation.setVariformId(inNavigation.getVariformId());
        navigation.setDestination(inNavigation.getDestination());
         return navigation;
     }

     /**
      * Keep this property list in step with the node-copying create above: a property added to
      * only one of them is lost on the other path.
      */
     static  FactoryBasedMutableNavigation create(IDynamicNavigationTemplate inTemplate) {
         
         FactoryBasedMutableNavigation navigation = new FactoryBasedMutableNavigation();
         navigation.setId(inTemplate.getId());
         navigation.setText(inTemplate.getText());
         navigation.setMnemonic(inTemplate.getMnemonic());
         navigation.setIcon(inTemplate.getIcon());
         navigation.setSelectedIcon(inTemplate.getSelectedIcon());
         navigation.setLevel(inTemplate.getLevel());
         navigation.setControllerFactory(inTemplate.getControllerFactory());
         navigation.setCommandFactory(inTemplate.getCommandFactory());
         navigation.setVariformId(inTemplate.getVariformId());
         navigation.setDestination(inTemplate.getDestination());

         return navigation;
     }

     /**
      * Private, so nodes exist only through the two create methods.
      */
     private FactoryBasedMutableNavigation() {
     }

     public IPanelControllerFactory getControllerFactory() {
         return _controllerFactory;
     }

     public void setControllerFactory(IPanelControllerFactory inControllerFactory) {
         _controllerFactory = inControllerFactory;
     }

     /**
      * The null check lets a node with no controller factory be built and copied; callers get null
      * rather than an exception.
      */
     @Nullable
     protected IPanelController loadController() {
         if (_controllerFactory == null) {
             return null;
         }
         return _controllerFactory.createPanelController();
     }

     public ICommandFactory getCommandFactory() {
         return _commandFactory;
     }

     public void setCommandFactory(ICommandFactory inCommandFactory) {
         _commandFactory = inCommandFactory;
     }

     @Nullable
     protected ICommand loadCommand() {
         if (_commandFactory == null) {
             return null;
         }
         return _commandFactory.createCommand();
     }

    public INavigation duplicate(){
        FactoryBasedMutableNavigation duplicatedNode = FactoryBasedMutableNavigation.create(this);
        return duplicatedNode;
    }
    
    /**
     * The controller is read into the copy before setController(null) clears it here, so swapping
     * those steps would hand over null; the command is set on the copy but stays on this node too.
     */
    public INavigation transfer(){
        FactoryBasedMutableNavigation duplicatedNode = FactoryBasedMutableNavigation.create(this);
        duplicatedNode.setController(getController());
        duplicatedNode.setCommand(getCommand());
        this.setController(null);
        return duplicatedNode;
    }  

     /**
      * Either factory may be null, which loadController and loadCommand treat as nothing to
      * create.
      */
     private IPanelControllerFactory _controllerFactory;
     private ICommandFactory _commandFactory;
 }
