package com.bradania.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * This interface is to be implemented by classes which provide the 'fast-loader' 
 * function for a client. Given an InputStream, it should read in the stream and 
 * load it into the datastore using the most efficient means available.
 *
 */

public interface QuickImport {


	/**
	 * @return A Properties object containing all of the properties required to
	 * 	perform the operation.
	 */
	public Properties getRequiredProperties();


	/**
	 * @param reqProps Properties of required properties.
	 * @param stream stream of data to use to build the list
	 * @return List of objects created as a result of the load.
	 */
	 public List quickImport(Properties reqProps, InputStream stream)
	 	throws IOException;
}
