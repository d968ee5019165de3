/*
 * Right-aligned text field for decimal amounts. A DecimalDocument limits which characters can be
 * typed, and a DecimalInputVerifier checks the value when focus leaves and supplies the number
 * format. setAllowNegative updates both so they agree. By default it uses two decimal places and
 * 14 columns.
 */
package com.bradania.ui;

import javax.swing.SwingConstants;

import com.bradania.text.DecimalDocument;

/**
* EPCurrencyField.java
* Currency formatted textfield with a fixed number of decimal places.
*/
public class EPCurrencyField extends EPTextField
{
	DecimalDocument   docDecimal;
	DecimalInputVerifier inputDecimal;
	
	public EPCurrencyField()
	{
		this(2, 14);
	}

	public EPCurrencyField(int iDecimals)
	{
		this(iDecimals, 14);
	}
	
	public EPCurrencyField(int iDecimals, int iColumns)
	{
		super();
		
		// The verifier must exist before setDecimalPlaces, which delegates to it.
		inputDecimal = new DecimalInputVerifier(2);
		setHorizontalAlignment(SwingConstants.RIGHT);
		setColumns(iColumns);
		setDecimalPlaces(iDecimals);
		docDecimal = new DecimalDocument();
		setDocument(docDecimal); 	// Restrict input chars
		setSelectAllOnFocus(true);
		setIgnoreOvertypeMode(true);
	}
	
	/**
	 * Re-registers the verifier so the field checks on tab-out with the new scale.
	 */
	public void setDecimalPlaces(int iDecimals){
		inputDecimal.setDecimalPlaces(iDecimals);
		setInputVerifier(inputDecimal); // Input test on tab out
	}
	
	public int getDecimalPlaces(){
		return inputDecimal.getDecimalPlaces();
	}
	
	public void setAllowNegative(boolean b){
		inputDecimal.setAllowNegative(b);
		docDecimal.setAllowNegative(b);
	}
	
	public boolean isAllowNegative(){
		return inputDecimal.isAllowNegative();
	}
	
	public void setDouble(double d){
		setText(inputDecimal.getFormat().format(d));
	}
	
	/**
	 * Blank text gives 0; text containing a comma, such as grouped 1,234.50, is parsed with the
	 * verifier's format. Other text goes through Double; a parse failure is printed and also gives
	 * 0.
	 */
	public double getDouble(){
		String sText = getText();
		if (sText.trim().length()>0) {
			try {
				Number num;
				if (sText.indexOf(',')!=-1)
					num = inputDecimal.getFormat().parse(sText);
				else
					num = new Double(sText);

				return num.doubleValue();
			} catch (Exception ex) { ex.printStackTrace();	};
		} 
		return 0;
	}
	
	public boolean isEmpty(){
		return getString().length() == 0;
	}
}
