/*
 * Holds a URL and the connection opened from it.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP request to one URL; prepare opens its connection once (WidgetDefinition.isUnavailable).
 */
public class HttpRequest {

   URL url;
   HttpURLConnection connection;
   boolean prepared;

   static void prepare(HttpRequest request, int guard) throws IOException {
      // openConnection only creates the connection object; the network is used later, when the
      // connection is.
      request.connection = (HttpURLConnection)request.url.openConnection();
      // An IOException from openConnection leaves prepared false.
      request.prepared = true;
   }
}
