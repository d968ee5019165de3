/*
 * Uploads an ECR file to a VPO endpoint as a multipart/form-data POST, and checks a VPO user's
 * credentials with the same kind of request. The public methods store the URL and user details in
 * a VPOHttpParameters instance, then pass it to a VPOHttpClient. That client opens a connection,
 * writes metadata parts built by a MetadataBuilder subclass, optionally writes the file part,
 * writes the closing boundary, and then reads the response code. User name, password and license
 * number must be set before authenticateUser or upload, since both check them first; the URL is
 * optional and falls back to a default. Failures are wrapped in EPException, except that
 * authenticateUser returns false when authentication is rejected.
 */
package com.bradania.net;

import com.bradania.lang.EPException;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Class <b>VPOEcrUploadHandler</b> contains methods necessary for uploading an
 * EP Connector "Extended Collaboration Receipt" (ECR) to EP's VPortOffice (VPO)
 * system and for authenticating an EP VPO user.
 * 
 */
public final class VPOEcrUploadHandler {
	/**
	 * Each setter validates its value before storing it; setUser stores user name, password and
	 * license in that order, so if a later one fails, the earlier ones stay stored.
	 */
	private final VPOHttpParameters params = new VPOHttpParameters();
	/**
	 * Holds the connection, writer and boundary of the request in progress in its fields, and is
	 * reused for every call on this handler.
	 */
	private final VPOHttpClient     vpoClient = new VPOHttpClient();
	
	// Callers supply the target VPO URL and the credentials (user name, password
	// and license number) of the VPO user on behalf of whom the ECR will be uploaded.
	// If the URL is not specified, a default VPO URL is used.
	public VPOEcrUploadHandler() {
	}
	
	/**
	 * An empty or unparsable URL fails here as EPException wrapping the cause, not later at
	 * connect time.
	 */
	public VPOEcrUploadHandler(String url) throws EPException {
		this();
		
		setURL(url);
	}
	
	public VPOEcrUploadHandler(String vpoUserName, String vpoPassword, String licenseNumber) throws EPException {
		this();
		
		setUser(vpoUserName, vpoPassword, licenseNumber);
	}
	
	public VPOEcrUploadHandler(String url, String vpoUserName, String vpoPassword, String licenseNumber) throws EPException {
		this(url);
		
		setUser(vpoUserName, vpoPassword, licenseNumber);
	}
	
	/**
	 * Returns false only when the server answers 403 Forbidden; missing user details, any other
	 * status code and I/O failures are all thrown as EPException.
	 */
	public boolean authenticateUser() throws EPException {
		boolean authenticated = false;
		try {
			params.checkVPOUserInformation();
			vpoClient.authenticateUser(params);
			authenticated = true;
		} catch (VPOAuthenticationException ae) {
		} catch (Exception ex) {
			throw new EPException(ex);
		}
		
		return authenticated;
	}
	
	public void setURL(String url) throws EPException {
		try {
			params.setURL(url);
		} catch (Exception ex) {
			throw new EPException(ex);
		}
	}
	
	public void setUser(String vpoUserName, String vpoPassword, String licenseNumber) throws EPException {
		try {
			params.setVPOUserInformation(vpoUserName, vpoPassword, licenseNumber);
		} catch (Exception ex) {
			throw new EPException(ex);
		}
	}

	/**
	 * User details are checked before the filename, so a missing detail is reported even when the
	 * filename is also bad. Every non-201 response, including 403, ends up as EPException here.
	 */
	public void upload(String filename) throws EPException {
		try {
			params.checkVPOUserInformation();
			params.setFilename(filename);
			vpoClient.uploadECR(params);
		} catch (Exception ex) {
			throw new EPException(ex);
		}
	}
	
	private static final class VPOHttpParameters {
		private String filename;
		private String licenseNumber;
		private String url;
		private String vpoPassword;
		private String vpoUserName;
		
		/**
		 * Reports only the first missing item, in the order user name, password, license number; a
		 * value of only whitespace counts as missing.
		 */
		private void checkVPOUserInformation() throws IllegalStateException {
			String badElement = null;
			
			if ((vpoUserName == null) || (vpoUserName.trim().length() == 0))
				badElement = "VPO user name";
			else if ((vpoPassword == null) || (vpoPassword.trim().length() == 0))
				badElement = "VPO password";
			else if ((licenseNumber == null) || (licenseNumber.trim().length() == 0))
				badElement = "License number";
			
			if (badElement != null)
				throw new IllegalStateException(badElement + " is not available");
		}
		
		private String getFilename() {
			return this.filename;
		}
		
		private String getLicenseNumber() {
			return this.licenseNumber;
		}
		
		private String getURL() {
			return this.url;
		}
		
		private String getVPOPassword() {
			return this.vpoPassword;
		}
		
		private String getVPOUserName() {
			return this.vpoUserName;
		}
		   
		/**
		 * A blank name gives IllegalArgumentException, a path that does not exist gives
		 * FileNotFoundException, and a directory gives IllegalArgumentException; the field changes
		 * only when all checks pass.
		 */
		private void setFilename(String filename) throws IllegalArgumentException, FileNotFoundException {
			validate("ECR filename", filename);
			
			File file = new File(filename);
			if (!file.exists())
				throw new FileNotFoundException("File \"" + filename + "\" cannot be found");
			else if (!file.isFile())
				throw new IllegalArgumentException("Filename \"" + filename + " does not represent a valid file");
			
			this.filename = filename;
		}
		
		private void setLicenseNumber(String licenseNumber) throws IllegalArgumentException {
			validate("License number", licenseNumber);
			this.licenseNumber = licenseNumber;
		}
		
		/**
		 * Only checks that java.net.URL can parse the string; no connection is attempted.
		 */
		private void setURL(String url) throws IllegalArgumentException, MalformedURLException {
			validate("URL", url);
			
			VPOHttpClient.validateURL(url);
			
			this.url = url;
		}
		
		private void setVPOPassword(String password) throws IllegalArgumentException {
			validate("VPO password", password);
			this.vpoPassword = password;
		}
		
		private void setVPOUserInformation(String username, String password, String licenseNumber) throws IllegalArgumentException {
			setVPOUserName(username);
			setVPOPassword(password);
			setLicenseNumber(licenseNumber);
		}
		
		private void setVPOUserName(String username) throws IllegalArgumentException {
			validate("VPO user name", username);
			this.vpoUserName = username;
		}
		
		/**
		 * Whitespace-only values are rejected, but non-blank values are stored untrimmed.
		 */
		private void validate(String name, String value) throws IllegalArgumentException {
			if ((value == null) || (value.trim().length() == 0))
				throw new IllegalArgumentException(name + " cannot be null or empty");
		}
	}
	/**
	 * Handles one multipart request at a time. initConnection must run first to create the
	 * connection, writer and boundary, and writeLastBoundary closes the writer, so body parts can
	 * only be written between those two calls.
	 */
	private static final class VPOHttpClient {
		private static final String DEFAULT_URL   = "http://vpo.example/EPBridge/default.aspx";
		private static final int FILE_BUFFER_SIZE = 8192;

		static final String CRLF = "\r\n";
		
		/**
		 * Prefixed to the boundary to form each delimiter line, and appended again to form the
		 * closing line.
		 */
		private static final String BOUNDARY_INDICATOR = "--";
		
		private String boundary;
		private String boundaryLine;
		private String lastBoundaryLine;
		
		private URL url;
		
		private HttpURLConnection   connection;
		private DataOutputStream    httpWriter;
		
		/**
		 * Sends only metadata parts, with no file part, and expects 200 OK; the finally block
		 * disconnects even when writing or the status check throws.
		 */
		private void authenticateUser(VPOHttpParameters params) throws VPOAuthenticationException, VPOUploadException, IOException {
			try {
				// Connect to VPO API
				this.initConnection(params);
				
				// Write auth user request
				this.writeRequestMetadata(new AuthenticateUserRequestMetadataBuilder().buildMetadata(params));
				writeLastBoundary();
				
				// Get HTTP response to determine if user was authenticated or not
				getResponse(HttpURLConnection.HTTP_OK);
			} finally {
				// Close connection
				this.closeConnection();
			}
		}
		
		/**
		 * Nulling the field makes a repeated call do nothing.
		 */
		private final void closeConnection() {
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
		}
		
		/**
		 * Close failures are ignored so they cannot replace an exception already propagating from
		 * the copy.
		 */
		private static void closeInputStream(InputStream inStream) {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException ioe) {
				}
			}
		}
		
		private static void copyFile(String filename, OutputStream outStream) throws IOException {
			BufferedInputStream inStream = null;
			
			try {
				inStream = new BufferedInputStream(new FileInputStream(filename), FILE_BUFFER_SIZE);
				copyFile(inStream, outStream);
			} finally {
				closeInputStream(inStream);
			}
		}
		
		/**
		 * Copies in chunks of up to 8192 bytes until read returns -1; the output stream is left
		 * open so the closing boundary can follow.
		 */
		private static void copyFile(InputStream inStream, OutputStream outStream) throws IOException {
		   byte[] buffer = new byte[FILE_BUFFER_SIZE];
		   int    iBytesRead;

		   while ((iBytesRead = inStream.read(buffer, 0, FILE_BUFFER_SIZE)) != -1) {
		      outStream.write(buffer, 0, iBytesRead);
		   }
		}
		
		private final String getBoundary() {
			return this.boundaryLine;
		}
		
		private final String getLastBoundary() {
			return this.lastBoundaryLine;
		}
		
		/**
		 * 403 is tested before the expected code, so it always becomes VPOAuthenticationException;
		 * any other code different from successCode becomes VPOUploadException with text such as
		 * "500 Internal Server Error".
		 */
		private void getResponse(int successCode) throws VPOAuthenticationException, VPOUploadException, IOException {
			int responseCode = this.connection.getResponseCode();
			String responseMessage = this.connection.getResponseMessage();
			
			if (responseCode == HttpURLConnection.HTTP_FORBIDDEN)
				throw new VPOAuthenticationException("" + responseCode + " " + responseMessage);
			else if (responseCode != successCode)
				throw new VPOUploadException("" + responseCode + " " + responseMessage);
		}
		
		/**
		 * The boundary joins the class name, the time in whole seconds as upper-case hex (4096
		 * seconds gives "1000") and the Date hash code as upper-case hex, separated by hyphens;
		 * boundaryLine is "--" plus the boundary, and lastBoundaryLine adds a trailing "--".
		 */
		private void initBoundary() {
			this.boundary = VPOEcrUploadHandler.class.getName();

			long   lMillis    = System.currentTimeMillis();

			this.boundary += "-" + Long.toHexString(lMillis / 1000).toUpperCase();
			
			int iHashCode = (new Date(lMillis)).hashCode();

			this.boundary += "-" + Integer.toHexString(iHashCode).toUpperCase();

			this.boundaryLine = BOUNDARY_INDICATOR + this.boundary;
			this.lastBoundaryLine = BOUNDARY_INDICATOR + this.boundary + BOUNDARY_INDICATOR;
		}
		
		/**
		 * The method, flags and Content-Type header must be set before connect();
		 * getOutputStream() afterwards supplies the writer for the body.
		 */
		private void initConnection(VPOHttpParameters params) throws IOException {
			// Initialize URL
			initURL(params);
			
			// Create connection and initialize HTTP connection method
			this.connection = (HttpURLConnection) this.url.openConnection();

            this.connection.setRequestMethod("POST");
		    
			// Set connection properties
		    this.connection.setDoInput(true);
		    this.connection.setDoOutput(true);
		    // setDefaultUseCaches changes the default for URLConnections created later, not only
		    // for this one.
		    this.connection.setDefaultUseCaches(false);
		    this.connection.setUseCaches(false);
		
		    // Initialize a unique boundary for the multipart request
		    initBoundary();
		    
		    // The header carries the bare boundary, while the body's delimiter lines prefix it
		    // with "--".
		    this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
		
		    // Now initialize the connection!
		    this.connection.connect();
		    
		    this.httpWriter = new DataOutputStream(this.connection.getOutputStream());
		}
		
		/**
		 * A null user URL selects DEFAULT_URL; the cached URL object is rebuilt only when the
		 * target string differs from it.
		 */
		private void initURL(VPOHttpParameters params) throws MalformedURLException {
			String userURL = params.getURL();
			String targetURL = (userURL != null) ? userURL : DEFAULT_URL;
			if ((this.url == null) || !this.url.toString().equals(targetURL)) {
				this.url = new URL(targetURL);
			}
		}
		
		/**
		 * Part order is metadata, then the file, then the closing boundary; success here is 201
		 * Created rather than 200.
		 */
		private void uploadECR(VPOHttpParameters params) throws IOException, VPOUploadException {
			try {
				// Connect to VPO API
				this.initConnection(params);
				
				// Write upload ECR request metadata
			    this.writeRequestMetadata(new UploadEcrRequestMetadataBuilder().buildMetadata(params));
	            
				// Write file
				this.writeFile(params);
				
				// Write last boundary and close file
				this.writeLastBoundary();

				// Get HTTP response to determine if the ECR was accepted
	            getResponse(HttpURLConnection.HTTP_CREATED);
			} finally {
				// Close connection
	            this.closeConnection();
			}
		}
		
		/**
		 * Parses only to trigger MalformedURLException on bad syntax; the resulting URL object is
		 * discarded.
		 */
		private static void validateURL(String url) throws MalformedURLException {
			new URL(url);
		}
		
		/**
		 * The part's filename header carries the absolute path, and the Content-Type is guessed
		 * from the name alone, not from the file's contents.
		 */
		private void writeFile(VPOHttpParameters params) throws IOException {
			// Get full filename
			String filename = params.getFilename();
			String filepath = new File(filename).getAbsolutePath();
			String contentType = HttpURLConnection.guessContentTypeFromName(filename);
			
		    this.httpWriter.writeBytes(getBoundary() + CRLF);
		      	    
		    this.httpWriter.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + filepath + "\"" + CRLF);
		    this.httpWriter.writeBytes("Content-Type: " + contentType + CRLF + CRLF);
		    
		    copyFile(filepath, this.httpWriter);
		    
		    // Ends the file data so the next delimiter starts on its own line.
		    this.httpWriter.writeBytes(CRLF);
		}
		
		/**
		 * Closing the writer ends the request body, so getResponse must be called after this and
		 * no part can be written after it.
		 */
		private void writeLastBoundary() throws IOException {
			this.httpWriter.writeBytes(getLastBoundary() + CRLF);

		    this.httpWriter.flush();
		    this.httpWriter.close();
		}
		
		/**
		 * Each map entry becomes one form-data part. Values are URL-encoded as UTF-8, so a space
		 * is sent as "+", but names are written unencoded. HashMap iteration makes the order of
		 * the parts unspecified.
		 */
		private void writeRequestMetadata(Map metadataMap) throws IOException, UnsupportedEncodingException {
		    Object[] arrKeys = metadataMap.keySet().toArray();
		    String sName;
		    String sValue;
		    
		    for (int i = 0, len = arrKeys.length; i < len; i++) {
		        sName = (String) arrKeys[i];
		        sValue = URLEncoder.encode((String) metadataMap.get(sName), "UTF-8");
		        
		        this.httpWriter.writeBytes(getBoundary() + CRLF);
		      	    
		        this.httpWriter.writeBytes("Content-Disposition: form-data; name=\"" + sName + "\"" + CRLF + CRLF);
		        this.httpWriter.writeBytes(sValue + CRLF);
		    }
		}  
	}
	
	/**
	 * Each builder owns one map; buildMetadata puts the credentials under "u", "p" and "license"
	 * and returns that same map, which subclasses extend with "docType" and "cmd".
	 */
	private static class MetadataBuilder {
		private final Map map = new HashMap();
		
		MetadataBuilder() {
		}
		
		Map buildMetadata(VPOHttpParameters params) {
		    this.map.put("u", params.getVPOUserName());
		    this.map.put("p", params.getVPOPassword());
		    this.map.put("license", params.getLicenseNumber());
		    
		    return this.map;
		}
	}
	
	private static final class AuthenticateUserRequestMetadataBuilder extends MetadataBuilder {
		@Override
		Map buildMetadata(VPOHttpParameters params) {
		    Map map = super.buildMetadata(params);

		    // These two entries make the request a credential check rather than an ECR upload.
		    map.put("docType", "UTIL");
		    map.put("cmd", "auth");
		    
		    return map;
		}
	}
	
	private static final class UploadEcrRequestMetadataBuilder extends MetadataBuilder {
		@Override
		Map buildMetadata(VPOHttpParameters params) {
		    Map map = super.buildMetadata(params);

		    // The same keys as the authentication request, with values that ask for an ECR upload
		    // instead.
		    map.put("docType", "VGTW");
		    map.put("cmd", "sendECR");
		    
		    return map;
		}
	}
	
	private static class VPOException extends Exception {
		VPOException(String message) {
			super(message);
		}
	}
	
	private static class VPOUploadException extends VPOException {
		VPOUploadException(String message) {
			super(message);
		}
	}
	
	/**
	 * Because this extends VPOUploadException, a catch that handles it separately has to come
	 * before one for the parent, as in authenticateUser.
	 */
	private static final class VPOAuthenticationException extends VPOUploadException {
		VPOAuthenticationException(String message) {
			super(message);
		}
	}
}
