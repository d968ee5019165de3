package com.bradania.text;

/**
 * Class EPDocument.
 * A CapitalizeDocument that also holds an optional mask string.
 */
public class EPDocument extends CapitalizeDocument {
    /**
     * Only stored here; this class never applies it to inserted text.
     */
    private String szMask = null;  // mask to be used (if any)

    // constructors
    public EPDocument() {
        // Unlike CapitalizeDocument, defaults to no capitalizing; -1 means no length limit.
        this( -1, false );
    }

    public EPDocument( int iLen ) {
        this( iLen, false );
    }
    
    public EPDocument(boolean bCaps) {
        this(-1, bCaps);
    }
    
    public EPDocument( int iLen, boolean bCaps ) {
        super( iLen, bCaps );
    }
    
    public void setMask( String szMask ) {
    	this.szMask = szMask;
    }
    
    public String getMask() {
    	return szMask;
    }
}
