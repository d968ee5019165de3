package com.bradania.ui;

import java.awt.Component;

/**
 *  Performs an action on each component it is given.
 */
public interface ComponentVisitor
{
    /**
     * Returns nothing. Any result must be kept in the visitor's own state.
     */
    public void    visit(Component part);

}
