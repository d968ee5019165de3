package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * This class can be used as a Utility library for functions common to swing components
 */
public final class SWINGUtil
{
  /**
   * Default private constructor
   */
  private SWINGUtil()
  {
  }

  /**
   * Finds all the components held by the container.
   * @param cnt Container to lookup the nested components
   * @param vctCollector Used to collect the nested components
   */
  public static void getNestedComponents( Container cnt, Vector vctCollector)
   {
    // Only the direct children; deeper levels come from the recursion below.
    Component[] cmp = cnt.getComponents();
    for( int iLoop=0;iLoop<cmp.length;iLoop++)
    {
      // Matches are appended depth first in container order; the collector is never cleared.
      if ( ( cmp[iLoop] instanceof EPField) ||
           ( cmp[iLoop] instanceof AbstractButton) ||
           ( cmp[iLoop] instanceof JComboBox) ||
           ( cmp[iLoop] instanceof JTextComponent)
         )
        vctCollector.addElement( cmp[iLoop]);
      // Only containers can hold nested components
      if ( cmp[iLoop] instanceof Container)
        getNestedComponents( (Container)cmp[iLoop], vctCollector);
    }
   }
}
