/*
 * Accepts a component if it is an instance of any class in the list, checking them in order and
 * stopping at the first match.
 */
package com.bradania.ui;

import java.awt.Component;

/**
 *  Accepts components that are instances of any of the given classes.
 *
 */
public class ComponentClassListFilter
    implements ComponentFilter
{

    private Class[] _classes;

    public ComponentClassListFilter(Class[] classes)
    {
        // The array is stored as given, not copied, so changes the caller makes to it later change
        // the filter.
        _classes = classes;
    }

    public ComponentClassListFilter(Class c1, Class c2)
    {
        _classes = new Class[] { c1, c2 };
    }

    public ComponentClassListFilter(Class c1, Class c2, Class c3)
    {
        _classes = new Class[] { c1, c2, c3 };
    }


    public boolean    accept(Component part)
    {
        for (int ii = 0; ii < _classes.length; ii++)
            if (_classes[ii].isInstance(part))
                return true;
        // An empty list, or a null component, gives false.
        return false;
    }


}
