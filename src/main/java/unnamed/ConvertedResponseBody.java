/*
 * Stands in for a response body whose content has already been converted. It still reports its
 * media type and length, but any read through source() throws IllegalStateException.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class ConvertedResponseBody extends ResponseBody {
   public final long contentLength;
   public final MediaType contentType;

   public ConvertedResponseBody(MediaType contentType, long contentLength) {
      this.contentType = contentType;
      this.contentLength = contentLength;
   }

   public final long contentLength() {
      return this.contentLength;
   }

   public final MediaType contentType() {
      return this.contentType;
   }

   public final BufferedSource source() {
      throw new IllegalStateException("Cannot read raw response body of a converted body.");
   }
}
