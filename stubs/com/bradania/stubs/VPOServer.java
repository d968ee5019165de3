package com.bradania.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the VPortOffice (VPO) upload portal that net/VPOEcrUploadHandler posts to: an HTTP
 * server on 127.0.0.1 taking multipart/form-data POSTs with the URL-encoded fields u, p, license,
 * docType and cmd. It checks u/p/license against the ones it was started with. cmd=auth answers
 * 200, cmd=sendECR stores the part "file" in its folder and answers 201; wrong credentials 403.
 * <pre>
 *   java com.bradania.stubs.VPOServer port user password license folder
 * </pre>
 * The URL is http://127.0.0.1:port/EPBridge/default.aspx.
 */
public class VPOServer
{
  private final String user;
  private final String password;
  private final String license;
  private final File folder;
  private HttpServer server;

  public VPOServer(String user, String password, String license, File folder)
  {
    this.user = user;
    this.password = password;
    this.license = license;
    this.folder = folder;
  }

  /** Starts the server on 127.0.0.1 at the given port (0 = any free one); returns its URL. */
  public String start(int port) throws IOException
  {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/EPBridge/default.aspx", this::handle);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/EPBridge/default.aspx";
  }

  public void stop()
  {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    Map<String, String> fields = new HashMap<String, String>();
    Map<String, byte[]> files = new HashMap<String, byte[]>();
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    int code = 400;
    if ("POST".equals(exchange.getRequestMethod()) && type != null && type.contains("boundary="))
    {
      parse(exchange.getRequestBody(), type.substring(type.indexOf("boundary=") + 9), fields, files);
      boolean known = user.equals(fields.get("u")) && password.equals(fields.get("p"))
                      && license.equals(fields.get("license"));
      String cmd = fields.get("cmd");
      if (!known)
        code = 403;
      else if ("auth".equals(cmd))
        code = 200;
      else if ("sendECR".equals(cmd) && files.size() == 1)
      {
        Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
        Files.write(new File(folder, new File(file.getKey()).getName()).toPath(), file.getValue());
        code = 201;
      }
    }
    exchange.sendResponseHeaders(code, -1);
    exchange.close();
  }

  /** Splits a multipart body into URL-decoded fields and the file parts (by file name). */
  private static void parse(InputStream in, String boundary, Map<String, String> fields, Map<String, byte[]> files)
      throws IOException
  {
    // ISO-8859-1 maps each byte to one char and back, so file bytes pass unchanged.
    String body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    String delimiter = "--" + boundary;
    int start = body.indexOf(delimiter);
    while (start >= 0 && !body.startsWith("--", start + delimiter.length()))
    {
      int headStart = start + delimiter.length() + 2;
      int headEnd = body.indexOf("\r\n\r\n", headStart);
      int next = body.indexOf("\r\n" + delimiter, headEnd);
      if (headEnd < 0 || next < 0)
        break;
      String head = body.substring(headStart, headEnd);
      String content = body.substring(headEnd + 4, next);
      String name = attribute(head, "name");
      String filename = attribute(head, "filename");
      if (filename != null)
        files.put(filename, content.getBytes(StandardCharsets.ISO_8859_1));
      else if (name != null)
        fields.put(name, URLDecoder.decode(content, "UTF-8"));
      start = next + 2;
    }
  }

  private static String attribute(String head, String key)
  {
    int at = head.indexOf("; " + key + "=\"");
    if (at < 0)
      return null;
    at += key.length() + 4;
    return head.substring(at, head.indexOf('"', at));
  }

  public static void main(String[] args) throws IOException
  {
    VPOServer server = new VPOServer(args[1], args[2], args[3], new File(args[4]));
    System.out.println("VPOServer at " + server.start(Integer.parseInt(args[0])));
  }
}
