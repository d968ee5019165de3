package com.bradania.ui;

import java.awt.LayoutManager;

/**
* Convenience class for creating sub panels.
*/
public class EPSubpanel extends EPPanelBase
{
/**
* Constructor to set layout and buffer properties of panel.
*/
  public EPSubpanel(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    setup();
  }

/**
* Constructor to set layout manager of panel.
*/
  public EPSubpanel(LayoutManager layout)
  {
    super(layout);
    setup();
  }

/**
* Constructor to set buffer property of panel.
*/
  public EPSubpanel(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    setup();
  }

/**
* Default constructor.
*/
  public EPSubpanel()
  {
    setup();
  }

/**
* Initialise the sub panel's properties.
*/
  private void setup()
  {
    // Transparent, so the enclosing panel's background shows through.
    setOpaque(false);
    setDisableChildren(true);
  }
}
