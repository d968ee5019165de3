/*
 * Places components on a grid of equal cells from the Rectangle constraints held in comptable.
 * getGridSize finds how many columns and rows the constraints reach; getLayoutSize multiplies that
 * grid by the largest per-cell share of any component's preferred or minimum size, plus insets;
 * layoutContainer splits the parent's inner area evenly among the cells. Components with no stored
 * constraint are skipped in each of these loops.
 */
package com.bradania.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Lays components out on a grid of equal cells. Each component is added with a Rectangle
 * constraint giving its cell column, row, width and height in cells; the grid is as large as
 * the constraints reach, and a cell is as large as the largest share a component asks for.
 */
public class GraphPaperLayout implements LayoutManager2
{
  /**
   * Maps each component to its own copy of its constraint, so later changes to the caller's
   * Rectangle do not move the component.
   */
  protected Hashtable comptable = new Hashtable();

  public void addLayoutComponent(Component comp, Object constraints)
  {
    if (!(constraints instanceof Rectangle))
      throw new IllegalArgumentException("cannot add to layout: constraint must be a Rectangle");
    comptable.put(comp, new Rectangle((Rectangle) constraints));
  }

  public void addLayoutComponent(String name, Component comp)
  {
    // A component added without a Rectangle is refused.
    throw new IllegalArgumentException("cannot add to layout: constraint required");
  }

  public void removeLayoutComponent(Component comp)
  {
    comptable.remove(comp);
  }

  /** The number of columns (width) and rows (height) the constraints reach. */
  private Dimension getGridSize(Container parent)
  {
    Dimension grid = new Dimension(0, 0);
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Rectangle rect = (Rectangle) comptable.get(parent.getComponent(i));
      if (rect == null) continue;
      // The grid reaches the furthest right and bottom edge of any constraint; a rectangle at x 2
      // with width 3 makes the grid at least 5 columns wide.
      grid.width = Math.max(grid.width, rect.x + rect.width);
      grid.height = Math.max(grid.height, rect.y + rect.height);
    }
    return grid;
  }

  private Dimension getLayoutSize(Container parent, boolean preferred)
  {
    Dimension grid = getGridSize(parent);
    Dimension cell = new Dimension(0, 0);
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component comp = parent.getComponent(i);
      Rectangle rect = (Rectangle) comptable.get(comp);
      // Spans of zero or less are skipped, so the divisions below never divide by zero.
      if (rect == null || rect.width <= 0 || rect.height <= 0) continue;
      Dimension size = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
      // Ceiling division: a component 100 pixels wide over 3 cells asks for (100 + 2) / 3 = 34 per
      // cell, and 3 cells of 34 still fit it.
      cell.width = Math.max(cell.width, (size.width + rect.width - 1) / rect.width);
      cell.height = Math.max(cell.height, (size.height + rect.height - 1) / rect.height);
    }
    Insets insets = parent.getInsets();
    return new Dimension(insets.left + insets.right + grid.width * cell.width,
        insets.top + insets.bottom + grid.height * cell.height);
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return getLayoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return getLayoutSize(parent, false);
  }

  public Dimension maximumLayoutSize(Container target)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container parent)
  {
    Dimension grid = getGridSize(parent);
    // With no constrained components there is nothing to place, and the cell size would divide by
    // zero.
    if (grid.width == 0 || grid.height == 0) return;
    Insets insets = parent.getInsets();
    double cellWidth = (parent.getWidth() - insets.left - insets.right) / (double) grid.width;
    double cellHeight = (parent.getHeight() - insets.top - insets.bottom) / (double) grid.height;
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component comp = parent.getComponent(i);
      Rectangle rect = (Rectangle) comptable.get(comp);
      if (rect == null) continue;
      int x = insets.left + (int) Math.round(rect.x * cellWidth);
      int y = insets.top + (int) Math.round(rect.y * cellHeight);
      // Both edges are rounded from cell boundaries, so neighbours share edges with no gaps; 100
      // pixels over 3 columns puts the second column at 33 to 67, 34 wide.
      int x2 = insets.left + (int) Math.round((rect.x + rect.width) * cellWidth);
      int y2 = insets.top + (int) Math.round((rect.y + rect.height) * cellHeight);
      comp.setBounds(x, y, x2 - x, y2 - y);
    }
  }

  public float getLayoutAlignmentX(Container target)
  {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target)
  {
    return 0.5f;
  }

  /**
   * No sizes are cached, so there is nothing to discard.
   */
  public void invalidateLayout(Container target)
  {
  }
}
