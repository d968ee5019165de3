/*
 * Yes-or-no test on a single component, implemented by the class-based filters.
 */
package com.bradania.ui;

import java.awt.Component;

public interface ComponentFilter
{
    public boolean    accept(Component part);
}
