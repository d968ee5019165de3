package com.bradania.ui;

import java.awt.Component;

/** AppearanceSetter is a {@link ComponentVisitor} that applies its associated
    appearance to the GUI components with which it is invoked. */
public class AppearanceSetter implements ComponentVisitor {
    private EPAppearance _appearance;

    public AppearanceSetter(EPAppearance appearance) { _appearance = appearance; }

    /**
     * Every visited component receives the single appearance given at construction.
     */
    public void visit(Component part) { _appearance.applyTo(part); }

    public EPAppearance getAppearance() { return _appearance; }
}
