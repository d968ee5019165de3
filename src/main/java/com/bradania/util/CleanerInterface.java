/*
 * Lets a component be called back through releaseAll when Cleaner.removeAll tears it down.
 */
package com.bradania.util;

public interface CleanerInterface
{
    public void releaseAll();
}
