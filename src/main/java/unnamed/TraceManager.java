/*
 * Implements several callback interfaces with an untyped holder whose type each method assumes by
 * casting: a ProviderRegistry for the bind methods, an 8-byte ByteBuffer for updateDigest,
 * Resources for transform, a FutureCompleter for onComplete and a ConfigHolder for
 * onReceiveAuthConfig, while the singleton holds a synchronized map. Static helpers post a line
 * message to a Handler, create parent directories and unzip an archive in two passes. The first
 * pass checks entry names and sums their sizes; the second extracts the entries and reports
 * percentage progress to a DownloadTask. A holder of another type fails the cast.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class TraceManager implements ResourceTransformer, CallTypeAdapter, ResourceBinder, ConfigListener, SearchOptions, Finishable {
    /**
     * volatile makes the instance built inside the lock visible to threads that read it outside
     * the lock in getInstance.
     */
    public static volatile TraceManager instance;
    public Object holder;

    /**
     * Each bind method forwards to the registry with true as its last argument.
     */
    @Override
    public final void bind(TypeKey key, TypeKey key2, ValueSerializer serializer) {
        ((ProviderRegistry) this.holder).bind(key, key2, serializer, true);
    }

    /**
     * Kind 7 gets an 8-byte buffer, exactly one long, for updateDigest; every other kind gets an
     * empty ArrayList.
     */
    public TraceManager(byte kind) {
        switch (kind) {
            case 7:
                this.holder = ByteBuffer.allocate(8);
                break;
            default:
                this.holder = new ArrayList();
                break;
        }
    }

    public static TraceManager getInstance() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (instance == null) {
            synchronized (TraceManager.class) {
                if (instance == null) {
                    TraceManager manager = new TraceManager();
                    manager.holder = Collections.synchronizedMap(new HashMap());
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Sends message code 102 with the text as obj and the line id in its data bundle under
     * "lineID"; obtainMessage takes the message from the handler's pool and binds it to that
     * handler.
     */
    public static void sendLineMessage(Handler handler, int lineID, String message) {
        Message msg = handler.obtainMessage();
        msg.obj = message;
        msg.what = 102;
        Bundle bundle = new Bundle();
        bundle.putInt("lineID", lineID);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Recurses up to the first existing ancestor and creates the missing directories on the way
     * back down. For /x/a/b/c.txt with only /x present, it creates a and then b; the file itself
     * is not created.
     */
    public static void ensureParentDirs(File file) {
        File parent = file.getParentFile();
        if (!parent.exists()) {
            ensureParentDirs(parent);
            parent.mkdir();
        }
    }

    /**
     * Both passes check cancelFlag before each entry, and the second pass also checks it before
     * each write, so setting cancelled stops the work early.
     */
    public static void unzipWithProgress(File zipFile, File destDir, StackReporter progressTask, UnzipState state) throws IOException {
        DownloadTask observer = (DownloadTask) progressTask.target;
        StringBuffer fileNames = new StringBuffer();
        CancelFlag cancelFlag = (CancelFlag) state.cancelFlag;
        long totalSize = 0L;

        // First pass: check the entry names and sum up the uncompressed size
        try {
            FileInputStream fileIn = new FileInputStream(zipFile);
            CheckedInputStream checkedIn = new CheckedInputStream(fileIn, new CRC32());
            ZipInputStream zipIn = new ZipInputStream(checkedIn);

            // Directory entries skip the name check but are still counted in totalSize.
            for (ZipEntry entry = zipIn.getNextEntry(); entry != null; entry = zipIn.getNextEntry()) {
                if (cancelFlag != null && cancelFlag.cancelled) {
                    zipIn.closeEntry();
                    zipIn.close();
                    checkedIn.close();
                    fileIn.close();
                    break;
                }
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    // An unsafe name fails the observer and ends the scan; the second pass then
                    // extracts the entries before it and stops at the same name.
                    if (!isSafeEntryName(entryName)) {
                        if (observer != null) {
                            observer.fail();
                        }
                        break;
                    }
                    fileNames.append(entry.getName()).append(";");
                }
                // getSize returns -1 for an unknown size, which lowers the total; entries of 300
                // and 700 bytes give 1000.
                totalSize += entry.getSize();
                zipIn.closeEntry();
            }

            String summary = fileNames.toString();
            // Names are joined with ';', for example "a.txt;b.txt;", and only a non-empty list
            // replaces state.entryNames.
            if (summary.length() > 1) {
                state.entryNames = summary;
            }

            zipIn.close();
            checkedIn.close();
            fileIn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Second pass: extract the entries and report progress
        FileInputStream fileIn2 = new FileInputStream(zipFile);
        // New streams are opened because a ZipInputStream only reads forward and the first pass
        // used up the previous one.
        CheckedInputStream checkedIn2 = new CheckedInputStream(fileIn2, new CRC32());
        ZipInputStream zipIn2 = new ZipInputStream(checkedIn2);
        int processed = 0;

        ZipEntry entry = zipIn2.getNextEntry();
        while (entry != null) {
            if (cancelFlag != null && cancelFlag.cancelled) {
                zipIn2.closeEntry();
                break;
            }
            String destFileName = destDir.getPath() + File.separator + entry.getName();
            if (isSafeEntryName(entry.getName())) {
                File destFile = new File(destFileName);
                File parent = destFile.getParentFile();
                // Safe names contain no separator, so the parent here is destDir; it is created
                // when missing, together with its own missing parents.
                if (!parent.exists()) {
                    File grandParent = parent.getParentFile();
                    if (!grandParent.exists()) {
                        ensureParentDirs(grandParent);
                        grandParent.mkdir();
                    }
                    parent.mkdir();
                }

                if (!entry.isDirectory()) {
                    BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(destFile));
                    int count = 0;
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Reads up to 1024 bytes at a time from the current entry; read returns -1 at
                    // the end of the entry.
                    while ((bytesRead = zipIn2.read(buffer, 0, 1024)) != -1) {
                        // Cancelling mid-entry keeps the partly written file, and the outer loop
                        // then stops at its own cancel check.
                        if (cancelFlag != null && cancelFlag.cancelled) {
                            break;
                        }
                        fos.write(buffer, 0, bytesRead);
                        count += bytesRead;

                        if (totalSize > 0L) {
                            // Progress counts bytes from earlier entries plus this entry against
                            // totalSize; 300 earlier and 200 here out of 1000 give (300 + 200) *
                            // 100 / 1000 = 50.
                            long percentage = ((long) processed + count) * 100L / totalSize;
                            if ((cancelFlag == null || !cancelFlag.cancelled) && observer != null) {
                                try {
                                    long currentTime = System.currentTimeMillis();
                                    // Report at most every 500 ms, and only when the percentage grew
                                    if (currentTime - observer.lastNotifyTime > 500L) {
                                        if ((int) percentage > observer.getcompleteCode()) {
                                            observer.setCompleteCode((int) percentage);
                                            observer.notifyProgress();
                                        }
                                        // The time is updated after each check past 500 ms even
                                        // when the percentage did not grow, so the next report
                                        // waits another 500 ms.
                                        observer.lastNotifyTime = currentTime;
                                    }
                                } catch (Exception ignored) {}
                            }
                        }
                    }
                    fos.close();
                    processed += count;
                } else {
                    destFile.mkdirs();
                }

                zipIn2.closeEntry();
                entry = zipIn2.getNextEntry();
                continue;
            }
            // In this pass an unsafe name fails the observer and stops extraction, keeping the
            // entries written before it.
            if (observer != null) {
                observer.fail();
            }
            break;
        }

        zipIn2.close();
        checkedIn2.close();
        fileIn2.close();
    }

    // Rejects entry names that could point outside the target directory
    public static boolean isSafeEntryName(String name) {
        // Only flat names such as "file.txt" pass; "dir/file.txt" and "a..b" are both rejected.
        return !name.contains("..") && !name.contains("/") && !name.contains("\\") && !name.contains("%");
    }

    @Override
    public final Type resolveType() {
        return (Type) this.holder;
    }

    /**
     * Feeds the input and then the long as 8 bytes in ByteBuffer's default big-endian order, so
     * the value 1 adds seven zero bytes and then 0x01; the holder must be the kind-7 buffer.
     */
    @Override
    public final void updateDigest(byte[] input, Object byteValue, MessageDigest digest) {
        Long value = (Long) byteValue;
        digest.update(input);
        // The lock keeps concurrent calls from mixing values in the shared buffer; rewinding to 0
        // lets putLong write at the start, and without it a second call would overflow the 8
        // bytes.
        synchronized ((ByteBuffer) this.holder) {
            ((Buffer) (ByteBuffer) this.holder).position(0);
            byte[] bytes = ((ByteBuffer) this.holder).putLong(value.longValue()).array();
            digest.update(bytes);
        }
    }

    @Override
    public final void bindFunction(TypeKey key, Function1 function) {
        ((ProviderRegistry) this.holder).bindFunction(key, function, true);
    }

    @Override
    public final void bindValue(TypeKey key, ValueSerializer serializer) {
        // getClass only forces a null check on the serializer before it is wrapped.
        serializer.getClass();
        SerializerWrapper wrapper = new SerializerWrapper(serializer);
        ((ProviderRegistry) this.holder).bindValue(key, wrapper, true);
    }

    /**
     * Completes the FutureCompleter held as holder.
     */
    @Override
    public final void onComplete() {
        ((FutureCompleter) this.holder).complete();
    }

    @Override
    public final LoadedResource transform(LoadedResource res, LoadOptions options) {
        Resources resources = (Resources) this.holder;
        // A null resource stays null instead of being wrapped.
        return res == null ? null : new ResourceDrawableWrapper(resources, res);
    }

    public TraceManager(Object obj) {
        this.holder = obj;
    }

    public TraceManager() {
    }

    /**
     * Same as the other call adapter, except that a kind-1 FutureReporter is attached to the call
     * context.
     */
    @Override
    public final Object createFuture(CallContext callContext) {
        ResultFuture future = new ResultFuture(callContext);
        callContext.attach(new FutureReporter(future, (byte) 1));
        return future;
    }

    @Override
    public final void bindLambda(TypeKey key, Function1 function) {
        // getClass only forces a null check on the key; the function is wrapped and bound as a
        // value.
        key.getClass();
        FunctionWrapper wrapper = new FunctionWrapper(function);
        ((ProviderRegistry) this.holder).bindValue(key, wrapper, true);
    }

    @Override
    public final void bindHandler(TypeKey key, Function1 function) {
        ((ProviderRegistry) this.holder).registerHandler(key, function, true);
    }

    /**
     * Builds a message with code 3 for the fetcher's trace handler. obj carries the entry's
     * enabled flag when an entry exists. The JSON objects under "184" and "185" are saved through
     * DirectDataFetcher and also stored as strings under "cache_control" and "parm_control". The
     * finally block sends the message even when a step fails, with obj still null if no flag was
     * set, and sends nothing when traceState is null.
     */
    @Override
    public final void onReceiveAuthConfig(AuthConfigResult result) {
        // The fetcher is used again in the finally block, so it must not be null.
        DirectDataFetcher fetcher = ((ConfigHolder) this.holder).fetcher;
        Message msg = new Message();
        try {
            if (result.entry != null) {
                msg.obj = new FlagHolder(result.entry.enabled);
            }
            if (result.json != null) {
                // optJSONObject returns null when the key is missing or is not an object, so that
                // section is skipped.
                JSONObject apiObj = result.json.optJSONObject("184");
                if (apiObj != null) {
                    DirectDataFetcher.saveCacheControl(apiObj);
                    DescriptorParent.put(DirectDataFetcher.PREFS_NAME, "cache_control", apiObj.toString());
                }
            }
            if (result.json != null) {
                JSONObject paramObj = result.json.optJSONObject("185");
                if (paramObj != null) {
                    DirectDataFetcher.saveParamControl(paramObj);
                    DescriptorParent.put(DirectDataFetcher.PREFS_NAME, "parm_control", paramObj.toString());
                }
            }
        } catch (Throwable th) {
            DistanceUtil.logError(th, "ManifestConfig", "run");
        } finally {
            msg.what = 3;
            if (fetcher.traceState != null) {
                fetcher.traceState.sendMessage(msg);
            }
        }
    }
}
