/*
 * Groups a content string with two raw Hashtables, cookies and headers, each created empty per
 * instance.
 */
package aero.developer.iTravel.foo.httpRequests;

import java.util.Hashtable;

public class HttpData {
	
  public String content = new String();
  public Hashtable cookies;
  public Hashtable headers;
  
  public HttpData() {
    cookies = new Hashtable();
    headers = new Hashtable();
  }
}
