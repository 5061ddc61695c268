/*
 * Runs a chain of byte-array transformations. process first passes the data to the next stage, if
 * chain holds one, and then applies this stage's own transform to that result. The no-argument
 * constructor makes chain a queue for up to 20 CacheKey entries, which addToPool fills.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ChainedCipher {
    // Either the next stage of the chain or, for pooling instances, a bounded queue
    public Object chain;
    public byte[] process(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] result = data;
        // When chain is a queue or null, this stage is innermost and transforms its input
        // directly; for stages A to B, A.process(x) returns A.transform(B.transform(x)).
        ChainedCipher next = chain instanceof ChainedCipher ? (ChainedCipher)chain : null;
        if (next != null) {
            result = next.process(result);
        }
        return transform(result);
    }
    public abstract byte[] transform(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    public ChainedCipher() {
        chain = new ArrayDeque<>(20);
    }
    public ChainedCipher(ChainedCipher chain) {
        this.chain = chain;
    }

    public void addToPool(CacheKey cacheKey) {
        // This cast works only on instances built with the no-argument constructor; any other
        // chain value makes it fail.
        ArrayDeque<CacheKey> chian = (ArrayDeque<CacheKey>) chain;
        // Once 20 entries are queued, further keys are dropped and older ones are never evicted.
        if(chian.size() < 20) {
            chian.offer(cacheKey);
        }
    }

    public ChainedCipher(int unused) {}
}
