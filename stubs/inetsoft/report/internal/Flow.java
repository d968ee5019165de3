/*
 * Stand-in (report engine): lays elements out down an area of a given width. Text flows
 * along lines (a change of alignment or a newline starts a new line), painters, separators
 * and table rows are blocks of their own. The result is a list of blocks that a sheet packs
 * onto pages; each element on a page gets one ElementPaintable.
 */
package inetsoft.report.internal;

import inetsoft.report.StylePage;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Flow
{
	private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
	private static final Pattern FIELD = Pattern.compile("\\{([PNDT])(?:,([^}]*))?\\}");

	private final double dWidth;
	private final List<Block> blocks = new ArrayList<Block>();
	private final List<TextPiece> line = new ArrayList<TextPiece>();
	private double dLineWidth;
	private int iLineAlign = -1;
	private Font fontLast;
	private double dY;

	public Flow(double width)
	{
		dWidth = width;
	}

	public static FontMetrics metrics(Font font)
	{
		return MEASURE.getFontMetrics(font);
	}

	/** Fills the page fields: {P} page, {N} pages, {D,fmt} date, {T,fmt} time. */
	public static String fillFields(String text, StylePage page)
	{
		if (text.indexOf('{') < 0)
		{
			return text;
		}
		Matcher m = FIELD.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find())
		{
			String value;
			String kind = m.group(1);
			if (kind.equals("P"))
			{
				value = Integer.toString(page.getPageNumber());
			}
			else if (kind.equals("N"))
			{
				value = Integer.toString(page.getPageTotal());
			}
			else
			{
				String fmt = m.group(2) != null ? m.group(2) : (kind.equals("D") ? "MM/dd/yyyy" : "hh:mm aa");
				value = new SimpleDateFormat(fmt).format(new Date());
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public double getWidth()
	{
		return dWidth;
	}

	public List<Block> getBlocks()
	{
		endLine(false);
		return blocks;
	}

	public double getHeight()
	{
		endLine(false);
		return dY;
	}

	/** Adds text to the current line, wrapping at the area's width. */
	public void addText(ElementDef owner, String text, Font font, int align)
	{
		fontLast = font;
		if (iLineAlign != -1 && iLineAlign != align)
		{
			endLine(false);
		}
		iLineAlign = align;
		FontMetrics fm = metrics(font);
		String[] paras = (text == null ? "" : text).split("\r?\n", -1);
		for (int p = 0; p < paras.length; p++)
		{
			if (p > 0)
			{
				endLine(true);
				iLineAlign = align;
			}
			String rest = expandTabs(paras[p]);
			while (rest.length() > 0)
			{
				int n = fit(rest, fm, dWidth - dLineWidth);
				if (n == 0 && !line.isEmpty())
				{
					endLine(false);
					iLineAlign = align;
					continue;
				}
				n = Math.max(n, 1);
				String part = rest.substring(0, n);
				rest = rest.substring(n);
				if (!line.isEmpty() || part.trim().length() > 0 || rest.length() == 0)
				{
					addPiece(owner, part, font);
				}
				if (rest.length() > 0)
				{
					endLine(false);
					iLineAlign = align;
					rest = rest.replaceFirst("^ +", "");
				}
			}
			if (paras[p].length() == 0)
			{
				// an empty text still marks its element's place on the line
				addPiece(owner, "", font);
			}
		}
	}

	/** Tabs stop every 8 characters. */
	private static String expandTabs(String text)
	{
		StringBuilder sb = new StringBuilder();
		for (char ch : text.toCharArray())
		{
			if (ch == '\t')
			{
				do
				{
					sb.append(' ');
				}
				while (sb.length() % 8 != 0);
			}
			else
			{
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	private void addPiece(ElementDef owner, String part, Font font)
	{
		TextPiece piece = new TextPiece(owner, part, font);
		piece.dX = dLineWidth;
		piece.dW = metrics(font).stringWidth(part);
		dLineWidth += piece.dW;
		line.add(piece);
	}

	/** How many characters of text fit in the width: up to a space where one falls in it. */
	private static int fit(String text, FontMetrics fm, double width)
	{
		if (fm.stringWidth(text) <= width)
		{
			return text.length();
		}
		int n = 0;
		while (n < text.length() && fm.stringWidth(text.substring(0, n + 1)) <= width)
		{
			n++;
		}
		int space = text.lastIndexOf(' ', n);
		return space > 0 ? space + 1 : n;
	}

	/**
	 * Ends the current line. A line holding visible text is as high as its tallest font; an
	 * empty line takes no room unless forced (a newline), when it is one line of the last font.
	 */
	public void endLine(boolean force)
	{
		double height = 0;
		boolean bVisible = false;
		for (TextPiece piece : line)
		{
			if (piece.sText.length() > 0)
			{
				bVisible = true;
				height = Math.max(height, metrics(piece.font).getHeight());
			}
		}
		if (!bVisible && force)
		{
			height = metrics(fontLast != null ? fontLast : new Font("Dialog", Font.PLAIN, 10)).getHeight();
		}
		if (!line.isEmpty() || force)
		{
			double shift = 0;
			if (iLineAlign == 2)
			{
				shift = (dWidth - dLineWidth) / 2;
			}
			else if (iLineAlign == 4)
			{
				shift = dWidth - dLineWidth;
			}
			Block block = new Block(height);
			for (TextPiece piece : line)
			{
				piece.dX += shift;
				piece.iAlign = iLineAlign;
				piece.dBaseline = height - (bVisible ? metrics(piece.font).getDescent() : 0);
				block.add(piece);
			}
			addBlock(block);
		}
		line.clear();
		dLineWidth = 0;
		iLineAlign = -1;
	}

	public void setFont(Font font)
	{
		fontLast = font;
	}

	public void addBlock(Block block)
	{
		block.dTop = dY;
		dY += block.dHeight;
		blocks.add(block);
	}

	public double getCurrentY()
	{
		return dY;
	}

	/** A block of the layout: a height and the pieces drawn in it, relative to its top left. */
	public static class Block
	{
		final double dHeight;
		double dTop;
		final List<Piece> pieces = new ArrayList<Piece>();
		final Set<ElementDef> owners = new LinkedHashSet<ElementDef>();
		/** For a table row: its table and row, so a page can repeat the header rows. */
		TableElementDef table;
		int iRow = -1;

		public Block(double height)
		{
			dHeight = height;
		}

		public void add(Piece piece)
		{
			pieces.add(piece);
			owners.add(piece.owner);
		}

		public double getHeight()
		{
			return dHeight;
		}

		public double getTop()
		{
			return dTop;
		}

		public Set<ElementDef> getOwners()
		{
			return owners;
		}

		public List<Piece> getPieces()
		{
			return pieces;
		}

		public TableElementDef getTableElement()
		{
			return table;
		}

		public int getRow()
		{
			return iRow;
		}
	}

	/** Something drawn in a block, relative to the block's top left. */
	public abstract static class Piece
	{
		final ElementDef owner;

		protected Piece(ElementDef owner)
		{
			this.owner = owner;
		}

		public ElementDef getOwner()
		{
			return owner;
		}

		public abstract void draw(Graphics2D g, StylePage page, double x, double y);
	}

	static class TextPiece extends Piece
	{
		final String sText;
		final Font font;
		double dX;
		double dW;
		double dBaseline;
		int iAlign;

		TextPiece(ElementDef owner, String text, Font font)
		{
			super(owner);
			sText = text;
			this.font = font;
		}

		public void draw(Graphics2D g, StylePage page, double x, double y)
		{
			if (sText.length() == 0)
			{
				return;
			}
			String text = fillFields(sText, page);
			g.setFont(font);
			g.setColor(java.awt.Color.black);
			double xText = x + dX;
			if (!text.equals(sText))
			{
				// keep right and centred text in place once the fields are filled
				double dDiff = dW - g.getFontMetrics(font).stringWidth(text);
				xText += iAlign == 4 ? dDiff : iAlign == 2 ? dDiff / 2 : 0;
			}
			g.drawString(text, (float) xText, (float) (y + dBaseline));
		}
	}

	/** The part of one element on one page: its pieces and where they go. */
	public static class ElementPaintable
	{
		private final ElementDef owner;
		private final List<Piece> pieces = new ArrayList<Piece>();
		private final List<double[]> places = new ArrayList<double[]>();

		public ElementPaintable(ElementDef owner)
		{
			this.owner = owner;
		}

		public ElementDef getElement()
		{
			return owner;
		}

		public void add(Piece piece, double x, double y)
		{
			pieces.add(piece);
			places.add(new double[] { x, y });
		}

		public int getPieceCount()
		{
			return pieces.size();
		}

		public Piece getPiece(int i)
		{
			return pieces.get(i);
		}

		public double[] getPlace(int i)
		{
			return places.get(i);
		}

		public void paint(Graphics2D g, StylePage page)
		{
			for (int i = 0; i < pieces.size(); i++)
			{
				pieces.get(i).draw(g, page, places.get(i)[0], places.get(i)[1]);
			}
		}
	}
}
