/*
 * Extends MutableTableLens with the operations report code uses to build and style a table:
 * growing rows, naming and spanning cells, header and trailer counts, and formats, presenters,
 * fonts, colours, alignment, insets, wrapping and borders at cell, row, column or table level.
 * EPDefaultTableLens implements it mostly by inheriting from DefaultTableLens. TableLensDisposer
 * and the static EPDefaultTableLens.setColAmountFormat overloads take any implementation through
 * this type.
 */
package com.bradania.report;

import inetsoft.report.Presenter;
import inetsoft.report.lens.MutableTableLens;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.Format;

/**
 * Our EPMutableTableLens interface
 */
public interface EPMutableTableLens extends MutableTableLens
{
	/**
	 * Releases resources held by the table.
	 */
	void dispose();

	/**
	 * EPDefaultTableLens adds one empty row by asking setRowCount for one more row.
	 */
	public void addRow();

	public void addRows(int iVal);

	/**
	 * EPDefaultTableLens builds a thousands-grouped DecimalFormat with this many decimal places
	 * and passes it to setFormat for the column.
	 */
	public void setColAmountFormat(int iColumn, int iDecimalPlaces);

	int findColumn(String name);

	void setSpan(int row, int col, Dimension spans);

	void removeAllSpans();

	void setHeaderRowCount(int rows);

	void setHeaderColCount(int cols);

	void setTrailerRowCount(int rows);

	void setTrailerColCount(int cols);

	void setColHeader(int col, Object header);

	Object getColHeader(int col);

	/**
	 * In EPDefaultTableLens the count may only grow: a value not above the current count throws
	 * IllegalArgumentException, and existing cells are kept.
	 */
	void setRowCount(int cnt);

	void setRowFormat(int row, Format fmt);

	void setColAutoSize(boolean autoSize);

	void setRowAutoSize(boolean autoSize);

	/**
	 * The setColAmountFormat overloads set column formats through this method.
	 */
	void setFormat(int col, Format fmt);

	void setFormat(String col, Format fmt);

	void setPresenter(int col, Presenter pres);

	void setPresenter(String col, Presenter pres);

	void setRowPresenter(int row, Presenter pres);

	Format getFormat(int col);

	Format getFormat(int r, int c);

	Presenter getPresenter(int col);

	Presenter getPresenter(int r, int c);

	void setBackground(int r, int c, Color bground);

	void setForeground(int r, int c, Color bground);

	void setFont(int r, int c, Font font);

	void setFont(Font font);

	void setAlignment(int r, int c, int alignment);

	void setAlignment(int val);

	void setInsets(int r, int c, Insets ins);

	void setInsets(Insets insets);

	void setRowFont(int row, Font font);

	void setRowForeground(int row, Color color);

	void setRowBackground(int row, Color color);

	void setRowAlignment(int row, int alignment);

	void setRowInsets(int row, Insets insets);

	void setRowHeight(int row, int height);

	void setRowHeight(int height);

	void setRowLineWrap(int row, boolean wrap);

	void setColFont(int col, Font font);

	void setColForeground(int col, Color color);

	void setColBackground(int col, Color color);

	void setColAlignment(int col, int alignment);

	void setColInsets(int col, Insets insets);

	void setColWidth(int col, int width);

	void setColLineWrap(int col, boolean wrap);

	void setLineWrap(int row, int col, boolean wrap);

	void setLineWrap(boolean wrap);

	void setRowBorderColor(int row, Color color);

	void setRowBorderColor(Color color);

	void setRowBorder(int row, int border);

	void setRowBorder(int border);

	void setRowBorder(int row, int side, int border);

	void setRowBorderColor(int row, int side, Color color);

	void setColBorderColor(int col, Color color);

	void setColBorderColor(Color color);

	void setColBorder(int col, int border);

	void setColBorder(int border);

	void setColBorder(int col, int side, int border);

	void setColBorderColor(int col, int side, Color color);	
}
