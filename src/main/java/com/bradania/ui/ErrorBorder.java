/*
 * Marks a component as in error by putting one shared red line border outermost in its border
 * chain, and strips such borders again. Compound borders are handled as a tree: removeBorders
 * rebuilds it without matching nodes, getBorder searches it outside half first, and combine joins
 * two halves while dropping a null side, so removing one half leaves the other as a plain border
 * rather than a half-empty compound.
 */
package com.bradania.ui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

public class ErrorBorder extends LineBorder implements Border {
    /**
     * The constructor is private, so this is the only instance and every error border in use is
     * this object.
     */
    private static ErrorBorder _bdrCurrent = new ErrorBorder();

    public static Border createErrorBorder() {
    return _bdrCurrent;
    }

    public static void changeErrorBorder(JComponent part, boolean addBorder) {
    // Stripping first means repeated calls with true never stack several red borders;
    // addErrorBorder(JComponent) alone does not strip.
    Border border = removeErrorBorders(part.getBorder());
    if (addBorder) {
        border = addErrorBorder(border);
        }
    part.setBorder(border);
    }

    public static void addErrorBorder(JComponent part) {
    part.setBorder( addErrorBorder(part.getBorder()) );
    }

    public static void removeErrorBorders(JComponent part) {
    part.setBorder(removeErrorBorders(part.getBorder()));
    }

    private static Border removeErrorBorders(Border border) {
    return removeBorders(border, ErrorBorder.class);
    }
    
    public static Border removeBorders(Border border, Class type) {
        // Example: Compound(ErrorBorder, Compound(A, B)) becomes Compound(A, B), because combine
        // returns the inside half when the outside is null. A null border matches neither branch
        // and comes back null.
        if (type.isInstance(border)) {
            border = null;
            }
        else if (border instanceof CompoundBorder) {
            CompoundBorder comp = (CompoundBorder) border;
            border = combine(
                removeBorders(comp.getOutsideBorder(), type),
                removeBorders(comp.getInsideBorder(), type) );
            }
        return border;
    }

    public static Border getBorder(Border border, Class type) {
        if (!type.isInstance(border)) {
            if (border instanceof CompoundBorder) {
                CompoundBorder comp = (CompoundBorder) border;
                border = getBorder(comp.getOutsideBorder(), type);
                if (border == null) {
                    border = getBorder(comp.getInsideBorder(), type);
                    }
                }
            else {
                border = null;
                }
            }
        return border;
    }
    
    public static Border combine(Border outside, Border inside) {
    if (outside == null) {
        return inside;
        }
    if (inside == null) {
        return outside;
        }
        return BorderFactory.createCompoundBorder(outside, inside);
    }

    private static Border addErrorBorder(Border border) {
    return combine(createErrorBorder(), border);
    }

    private ErrorBorder() {
    super(Color.red);
    }
}
