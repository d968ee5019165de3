/*
 * Base of the layout tree: holds a width and height in grid cells and defines hooks for
 * subclasses, most of them empty here. makePanel runs a set order: measure the minimum size, set
 * the final size to that measurement, then place components through a new Assembler on the panel.
 */
package com.bradania.ui.layout;

import java.awt.Container;
import java.awt.Insets;

public class Block {
	private int    _iHeight           = 0;
	private int    _iWidth            = 0;
	private boolean _bHasMargins = false;

	Block() {}

	public Container makePanel (Container panel) {
		calculateMinimumSize();
		setFinalSize(getWidth(), getHeight());
		make(new Assembler(panel));
		return panel;
	}
    public Part makePart (Container panel) {
		return new Part(makePanel(panel));
	}

	int getHeight() { return _iHeight; }
	int getWidth()  { return _iWidth;  }

    void setHeight (int h) { _iHeight = h; }
	void setWidth  (int w) { _iWidth  = w; }

	void putAnchor  (Anchor anchor) {}
	void putFill    (Axis   fill  ) {}
	void putInsets  (Insets insets) {}

	/**
	 * Only the first margins call takes effect; later ones are ignored.
	 */
	void putMargins (Insets margins) {
		if (!_bHasMargins) {
			_bHasMargins = true;
			enlargeMoat(margins);
		}
	}

	void putStretch (Axis axis, Stretch stretch) {}

	void enlargeMoat (Insets enlargement) {}

	void calculateMinimumSize() {}

	void setFinalSize (int width, int height) {}
	/**
	 * A plain block takes no cells: the cursor stays and both steps become zero, so the next step
	 * does not move.
	 */
	void make         (Assembler assembler  ) { assembler.setPosition(assembler.h(), assembler.v(), 0, 0); }
}
