package com.talbero.framework.ulc.server.application.view.form.widget;

/**
 * Visitor over form widgets. Widgets without an overload of their own are visited as {@code IFormWidget}.
 */
public interface IFormWidgetVisitor {

    void visit(IFormWidget inFormWidget);

    void visit(AbstractLovFormWidget inFormWidget);

    void visit(AbstractTextFormWidget inFormWidget);

    void visit(LookupFormWidget inFormWidget);

    void visit(ChildFormWidget inFormWidget);

    void visit(OpenInDialogFormWidget inFormWidget);

    void visit(LookupTwoFieldFormWidget inFormWidget);
}
