package unnamed;

public interface Emitter2 extends Flow, Emitter {
   /**
    * Emits one value; the caller's Continuation is passed alongside it.
    */
   Object emit(Object value, Continuation continuation);
}
