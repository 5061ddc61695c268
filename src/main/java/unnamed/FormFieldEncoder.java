/*
 * Adds one named value to an ObjectWriter request builder, converting it with toString and
 * skipping null values. The kind byte picks the target. Kind 0 writes straight to the form body
 * builder, 1 calls appendParameter and any other value calls appendNamedValue. The encoded flag is
 * passed through in every case.
 */
package unnamed;

import java.util.Objects;

import okhttp3.FormBody;

public final class FormFieldEncoder extends ip {
   // 0 adds a form field directly; other kinds delegate to the request builder
   public final byte kind;

   public final String name;

   public final boolean encoded;

   public FormFieldEncoder(String name, boolean encoded, byte kind) {
      super();
      this.kind= kind;
      // Kind is assigned first, but a null name still aborts construction with "name == null".
      Objects.requireNonNull(name, "name == null");
      this.name = name;
      this.encoded = encoded;
   }

   @Override
   public final void addToBuilder(ObjectWriter builder, Object value) {
      String text;
      String fieldName;
      switch(this.kind) {
         case 0:
            if(value != null) {
               text = value.toString();
               // A toString that returns null is skipped as well.
               if(text != null) {
                  fieldName = this.name;
                  // addEncoded takes the text as already percent-encoded, while add encodes it
                  // first.
                  if(this.encoded) {
                     builder.formBuilder.addEncoded(fieldName, text);
                  } else {
                     builder.formBuilder.add(fieldName, text);
                  }
               }
            }
            break;
         case 1:
            if(value != null) {
               text = value.toString();
               if(text != null) {
                  builder.appendParameter(this.name, text, this.encoded);
               }
            }
            break;
         default:
            if(value != null) {
               text = value.toString();
               if(text != null) {
                  builder.appendNamedValue(this.name, text, this.encoded);
               }
            }
      }

   }
}
