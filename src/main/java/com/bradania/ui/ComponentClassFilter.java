/*
 * Accepts a component only if it is an instance of the given class or a subclass of it; null is
 * rejected.
 */
package com.bradania.ui;

import java.awt.Component;

public class ComponentClassFilter
    implements ComponentFilter
{
    private Class   _class;

    public ComponentClassFilter(Class type)
    {
        _class = type;
    }

    public boolean    accept(Component part)
    {
        return _class.isInstance(part);
    }
}
