/*
 * Wraps one data object under exactly one DataFlavor for AWT data transfer, and getTransferData
 * hands back that same object only when asked for an equal flavor, throwing
 * UnsupportedFlavorException otherwise.
 */
package com.bradania.ui.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public final class TransferredObject
    implements Transferable
{
    private DataFlavor[]  _flavor;
    private Object _data;

    public TransferredObject(
        Object data,
        DataFlavor flavor)
    {
        _data = data;
        _flavor = new DataFlavor [] { flavor };
    }

    public DataFlavor[] getTransferDataFlavors() { return _flavor; }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavor.equals(_flavor[0]);
    }

    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException
    {
        if (isDataFlavorSupported(flavor))
            return _data;
        throw new UnsupportedFlavorException(flavor);
    }
}
