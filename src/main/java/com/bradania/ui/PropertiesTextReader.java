package com.bradania.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

/**
 * This abstract class reads a properties file containing text.
 * The format of the text inside the properties file is such that
 * the first part is what will be passed as identifier value, then
 * the text ands with a period and a number. For example:
 * <pre>
 * activityfilter.labels.nofilter.text.1=
 * activityfilter.labels.nofilter.text.5=No Statuses Selected
 * activityfilter.labels.nofilter.text.2=
 * activityfilter.labels.popupmenu.TITLE=Show:
 * activityfilter.labels.nofilter.text.3=Click here to...
 * activityfilter.labels.nofilter.text.4=select statuses to show
 * </pre>
 * Link the strings in sequential order.
 * 
 *
 */
public abstract class PropertiesTextReader 
{

	/**
	 * Suffix of the single-line title key, e.g. "activityfilter.labels.popupmenu.TITLE".
	 */
	protected static final String TITLE = "TITLE";
	
	/**
	 * Stores the loaded text properties
	 */
	private Properties properties;
	
	/**
	 * Protected constructor
	 */
	protected PropertiesTextReader()
	{
		// Runs from the base constructor, before subclass fields are set, so getPropertiesFile
		// must not rely on them.
		loadProperties();
	}
	
	/**
	 * Returns the file were the properties are located.
	 * @return
	 */
	protected abstract String getPropertiesFile();
	
	/**
	 * Load the Message Properties.
	 */
	private void loadProperties()
	{
		properties = new Properties();
		InputStream in = null;
		try 
		{
			// The path is resolved by this class's class loader, from the classpath root.
			in = PropertiesTextReader.class.getClassLoader().getResourceAsStream(getPropertiesFile());
			if (in != null)
				properties.load( in);
		} 
		catch ( IOException e) 
		{
			// On an IOException the properties stay empty or partly loaded, and lookups then
			// return null or an empty array.
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch ( IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Return the title
	 * @param identifier
	 * @return
	 */
	public String getTitle( String identifier)
	{
		String title = null;
		if ( properties != null)
		{
			title = properties.getProperty( identifier + '.'+TITLE);
		}
		return title;
	}
	
	/**
	 * Return title of a properties file replacing values
	 * @param identifier
	 * @return
	 */
	public String getTitle( String identifier, Map<String, String> replaceValues)
	{
		String text = getTitle( identifier);
		
		if ( text != null && replaceValues != null)
		{
			for ( String key: replaceValues.keySet())
			{
				String compareText = text;
				// Every occurrence of "${key}" is replaced. A replacement value that itself
				// contains "${key}" would make this loop never end.
				String keyCompare = "${"+key+"}";
				while ( compareText.indexOf( keyCompare) != -1)
				{
					// text and compareText are equal here, so the index from either is the same.
					text = compareText.substring( 0, text.indexOf( keyCompare));
					text = text + replaceValues.get( key);
					text = text + compareText.substring( compareText.indexOf( keyCompare) + keyCompare.length(), compareText.length());
					
					// Set the current text for a possible new loop.
					compareText = text;
				}
			}
		}
		return text;
	}
	
	/**
	 * Returns the properties text replacing values
	 * @param identifier
	 * @return
	 */
	public String[] getText( String identifier,Map<String, String> replaceValues)
	{
		// Never null; an empty array when no ".1" key exists.
		String[] text = getText( identifier);
		
		if ( text != null && text.length > 0 && replaceValues != null)
		{
			for ( String key: replaceValues.keySet())
			{
				for ( int i=0; i < text.length; i++)
				{
					String compareText = text[i];
					String keyCompare = "${"+key+"}";
					while ( compareText.indexOf( keyCompare) != -1)
					{
						// Edits the array returned by getText in place.
						text[i] = compareText.substring( 0, text[i].indexOf( keyCompare));
						text[i] = text[i] + replaceValues.get( key);
						text[i] = text[i] + compareText.substring( compareText.indexOf( keyCompare) + keyCompare.length(), compareText.length());
					
						// Set the current text for a possible new loop.
						compareText = text[i];
						
					}
				}
			}
		}
		return text;
	}
	
	/**
	 * Return text with the passed identifier string
	 * @param identifier
	 * @return
	 */
	public String[] getText( String identifier)
	{
		ArrayList<String> values = new ArrayList<String>();
		// Numbering starts at 1 and stops at the first gap: with .1, .2 and .4 only two lines come
		// back. Lines follow the numbers, not file order, and empty values count.
		int count = 1;
		String key = identifier + '.' + count;
		String value =properties.getProperty(key);
		while ( value != null)
		{
			values.add( value);
			count ++;
			key = identifier + '.' + count;
			value =properties.getProperty(key);
		}
		return values.toArray( new String[] {});
	}
	
}
