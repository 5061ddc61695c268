/*
 * Writes boolean arrays one element at a time through a collection encoder, and builds
 * deserialized results through the inherited merge and builder logic. serialize asks for the array
 * size, opens a collection with the shared descriptor, writes each value with
 * encodeBooleanElement, then closes that same structure. The generic element iterator is disabled
 * on purpose, so every path writes primitive booleans without boxing.
 */
package unnamed;

import java.util.Iterator;

public abstract class BooleanArraySerializer2 extends l8 {

   public final BooleanArrayDescriptor descriptor;

   public BooleanArraySerializer2(KSerializer serializer) {
      super(serializer);
      // The descriptor wraps the element serializer's descriptor, and this one instance is passed
      // to both beginCollection and endStructure.
      this.descriptor = new BooleanArrayDescriptor(serializer.getDescriptor());
   }
   @Override
   public final SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      // getClass acts as a null check: a null decoder throws NullPointerException before merge
      // runs.
      decoder.getClass();
      return this.merge(decoder);
   }

   @Override
   public final void serialize(Encoder encoder, Object collection) {
      int size = this.collectionSize(collection);
      BooleanArrayDescriptor descriptor = this.descriptor;
      // The size is computed first because the encoder receives it when the collection is opened.
      CompositeEncoder output = encoder.beginCollection(descriptor, size);
      this.writeElements(output, collection, size);
      output.endStructure(descriptor);
   }

   public Object emptyArray() {
      return new boolean[0];
   }

   @Override
   public final Iterator iterator(Object collection) {
      throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead".toString());
   }

   @Override
   public final Object buildResult() {
      // Starts from a fresh zero-length array.
      return (Counter)this.toBuilder(this.emptyArray());
   }

   public void writeElements(CompositeEncoder composite, Object collection, int size) {
      boolean[] content = (boolean[]) collection;
      composite.getClass();
      content.getClass();

      // Only the first size entries are written, so a size larger than the array throws
      // ArrayIndexOutOfBoundsException.
      for(int i = 0; i < size; i++) {
         composite.encodeBooleanElement(
                 descriptor, i, content[i]
         );
      }

   }
}
