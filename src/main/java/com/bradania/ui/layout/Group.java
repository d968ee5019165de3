/*
 * Collects rows, columns and parts so that one call applies the same anchor, fill, insets, margins
 * or stretch to every member. Members join through methods such as Column.join and Part.join; each
 * setter walks the list in insertion order, calls the matching put hook on every member and
 * returns this for chaining.
 */
package com.bradania.ui.layout;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

public class Group {
	private ArrayList    _alParts;
    public  Group() { this._alParts = new ArrayList(); }
    public  Group(int iInitialCapacity) { this._alParts = new ArrayList(iInitialCapacity); }

	/**
	 * For a Part, putAnchor and putFill keep only the first value given, so a group setting does
	 * not replace one set earlier on that part.
	 */
	public Group setAnchor  (Anchor anchor  ) { Iterator iterator = _alParts.iterator(); while (iterator.hasNext()) ((Block) iterator.next()).putAnchor  (anchor  ); return this;}
	public Group setFill    (Axis   fill    ) { Iterator iterator = _alParts.iterator(); while (iterator.hasNext()) ((Block) iterator.next()).putFill    (fill    ); return this;}
	public Group setInsets  (Insets insets  ) { Iterator iterator = _alParts.iterator(); while (iterator.hasNext()) ((Block) iterator.next()).putInsets  (insets  ); return this;}
	public Group setMargins (Insets insets  ) { Iterator iterator = _alParts.iterator(); while (iterator.hasNext()) ((Block) iterator.next()).putMargins (insets  ); return this;}
	public Group setStretch (Axis va, Stretch stretch) { Iterator iterator = _alParts.iterator(); while (iterator.hasNext()) ((Block) iterator.next()).putStretch (va, stretch); return this;}

	void add (Row    row   ) { _alParts.add(row   ); }
	void add (Column column) { _alParts.add(column); }
	void add (Part   part  ) { _alParts.add(part  ); }
}
