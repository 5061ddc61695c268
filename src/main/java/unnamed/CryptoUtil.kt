/*
 * Collects unrelated static helpers in the companion of an abstract UtilityContract class: a
 * home-country lookup through a signature-verified market app's content provider, XXTEA encryption
 * with its little-endian byte packing, capped time-unit conversion, PNG image edits, a blocking
 * coroutine runner, SHA-256 hex digests, card-list building and running suspend code under a
 * thread context. The helpers share no state except the home-country preferences, which
 * fetchHomeCountry writes on success and clearHomeCountry wipes on the lookup's failure paths.
 * xxteaEncrypt feeds both data and key through toIntArray. sha256Hex goes through sha256ByDigest,
 * and both check the algorithm against shaAlgorithms.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class CryptoUtil : UtilityContract {
    companion object {
        /**
         * Whitelist read by containsSafeAlgorithm; entries are matched exactly and
         * case-sensitively, so "sha-256" is rejected.
         */
        @JvmField
        val shaAlgorithms = arrayOf("SHA-256", "SHA-384", "SHA-512")

        /**
         * Reports through the callback rather than a return value: onSuccess receives the value
         * read from the verified market's provider, and the failure paths call onError. verifyInfo
         * is passed to the provider query as its selection string.
         */
        @JvmStatic
        fun fetchHomeCountry(
            callback: ResultCallback<String?>,
            context: Context,
            verifyInfo: String?
        ) {
            // Both stay null until set; the finally block below reads homeCountry to decide
            // whether to wipe the cached preferences.
            var homeCountry: String? = null
            var verifiedPackageName: String? = null
            try {
                val builder = VerifyKitBuilder()
                val intent = Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withdetailId")
                builder.context = context.applicationContext
                builder.intent = intent
                builder.matchType = 1
                ConfigProvider.get(context) as ConfigProviderImpl
                val signatures = ArrayList<String>()
                signatures.add("3BAF59A2E5331C30675FAB35FF5FFF0D116142D3D4664F1C3CB804068B40614F")
                signatures.add("FFE391E0EA186D0734ED601E4E70E3224B7309D48E2075BAC46D8C667EAE7212")
                // Each hex string is registered as an accepted candidate for the same market
                // package; getVerifiedPackageName then yields the package the builder verified, or
                // null.
                for (signature in signatures) {
                    builder.addCandidate("com.huawei.appmarket", signature)
                }
                // Watches additionally accept the wear market
                if (DeviceTypeUtil.getDeviceType(context) == 2) {
                    builder.addCandidate(
                        "com.huawei.appmarketwear",
                        "CE1EF7188F820973C191227D95D54311ED3A65EC83E37009E898A1C058BBC775"
                    )
                }
                verifiedPackageName = builder.getVerifiedPackageName()
                Log.d(
                    "ServiceVerifyKitUtils",
                    "genVerifiedPackageName, get market packageName from verify kit is: $verifiedPackageName"
                )
            } catch (e: Throwable) {
                Log.e("ServiceVerifyKitUtils", "genVerifiedPackageName error")
            }
            if (verifiedPackageName == null) {
                Log.w("MarketHomeCountryByProvider", "get verify market package name is null")
                // Stored values are wiped before the error is reported, so the callback never sees
                // an old cached country.
                clearHomeCountry(context)
                callback.onError(Exception("get verify market package name is null"))
                return
            }
            val uriString = StringUtils.concat("content://", verifiedPackageName, ".commondata/item/1")
            var uri: Uri? = Uri.parse(uriString)
            // An empty package name gets past the null check above but is rejected here.
            if (uri == null || TextUtils.isEmpty(verifiedPackageName)) {
                Log.w("MarketHomeCountryByProvider", "homeCountry uri is invalid")
                clearHomeCountry(context)
                callback.onError(Exception("homeCountry uri is invalid"))
                return
            }
            // Resolves which installed app owns the authority; the provider is used only if that
            // app's package equals the verified one, otherwise control falls to the error at the
            // end.
            val providerInfo = context.packageManager.resolveContentProvider(uri.authority, 0)
            if (providerInfo != null) {
                val applicationInfo = providerInfo.applicationInfo
                if (applicationInfo != null) {
                    if (TextUtils.equals(
                            verifiedPackageName,
                            applicationInfo.packageName
                        )
                    ) {
                        Log.i("MarketHomeCountryByProvider", "valid provider uri = $uri")
                        uri = Uri.parse(uriString)
                        var cursor: Cursor? = null
                        try {
                            // No selection arguments are passed, and only the first row of the
                            // result is read.
                            cursor = context.contentResolver.query(uri, null, verifyInfo, null, null)
                            if (cursor != null && cursor.moveToFirst()) {
                                val columnIndex = cursor.getColumnIndex("homecountry")
                                homeCountry = cursor.getString(columnIndex)
                                if (homeCountry == null) {
                                    Log.w(
                                        "MarketHomeCountryByProvider",
                                        "by provider get homeCountry is null"
                                    )
                                    callback.onError(Exception("get homeCountry by provider is null"))
                                } else {
                                    // The value is stored twice, as the current home country and
                                    // as the cache entry, before success is reported.
                                    HomeCountryPrefs.getInstance(context).setHomeCountry(homeCountry)
                                    HomeCountryPrefs.getInstance(context).setCountryCache(homeCountry)
                                    if (cursor.getColumnIndex("effectiveduration") == 1) {
                                        val effectiveDuration =
                                            cursor.getLong(cursor.getColumnIndex("effectiveduration"))
                                        HomeCountryPrefs.getInstance(context)
                                            .setEffectiveDuration(effectiveDuration)
                                    }
                                    callback.onSuccess(homeCountry)
                                }
                            } else {
                                Log.e("MarketHomeCountryByProvider", "cursor = null")
                                callback.onError(Exception("cursor is null"))
                            }
                            // Returning here still runs the finally, which closes the cursor and
                            // wipes the preferences whenever no home country was read (null
                            // cursor, empty result or null value).
                            return
                        } catch (e2: Exception) {
                            Log.e("MarketHomeCountryByProvider", "query cursor exception")
                            callback.onError(Exception("query cursor exception"))
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close()
                                } catch (e3: Exception) {
                                    Log.e("MarketHomeCountryByProvider", "close cursor exception")
                                    callback.onError(Exception("close cursor exception"))
                                }
                            }
                            if (TextUtils.isEmpty(homeCountry)) {
                                clearHomeCountry(context)
                            }
                        }
                        return
                    }
                }
            } else {
                Log.w("MarketHomeCountryByProvider", "isProviderValid, invalid provider: $uri")
            }
            // Reached when no provider resolves for the authority, or when its owning package
            // differs from the verified one.
            Log.w("MarketHomeCountryByProvider", "homeCountry uri is invalid")
            clearHomeCountry(context)
            callback.onError(Exception("homeCountry uri is invalid"))
        }

        /**
         * Sets the home country to null, then clears every key in the SharedPreferences behind
         * HomeCountryPrefs with a synchronous commit; a failure to clear is only logged.
         */
        @JvmStatic
        fun clearHomeCountry(context: Context) {
            HomeCountryPrefs.getInstance(context).setHomeCountry(null)
            val prefs = HomeCountryPrefs.getInstance(context)
            try {
                val editor = (prefs.preferences as SharedPreferences).edit()
                editor.clear()
                editor.commit()
            } catch (e: Exception) {
                Log.e("HomeCountrySharedPreference", "clear error")
            }
        }

        /**
         * XXTEA 加密算法（数据按 PKCS#7 方式补齐到 4 字节）
         */
        @JvmStatic
        fun xxteaEncrypt(oriData: ByteArray, oriKey: ByteArray): ByteArray {
            // Empty input comes back as the same array, with no padding block.
            if (oriData.size == 0) {
                return oriData
            }
            // Padding always adds 1 to 4 bytes: 5 input bytes give repeatCount 2, an 8-byte buffer
            // and the value 3 in bytes 5..7, while 8 input bytes give 12 bytes ending in four 4s.
            val repeatCount = oriData.size / 4 + 1
            val repeat = 4 - oriData.size % 4
            val data = ByteArray(repeatCount * 4)
            System.arraycopy(
                oriData, 0,
                data, 0,
                oriData.size
            )
            for (i in oriData.size until data.size) {
                data[i] = repeat.toByte()
            }
            val v = toIntArray(data)
            var k = toIntArray(oriKey)
            // n is the index of the last int. With fewer than 4 input bytes the buffer holds one
            // int, so n is 0 and the padded bytes are returned without any rounds.
            val n = v.size - 1
            if (n > 0) {
                // 密钥不足 4 个 int 时补零
                if (k.size < 4) {
                    val fixedKey = IntArray(4)
                    System.arraycopy(k, 0, fixedKey, 0, k.size)
                    k = fixedKey
                }
                // The XXTEA delta, added to sum once per cycle with Int wrap-around.
                val delta: Int = -0x61c88647
                var sum: Int
                // Cycle count: 8 input bytes give two ints, n = 1 and q = 52/2 + 6 = 32 cycles;
                // longer inputs get fewer cycles, down to 6.
                var q = 52 / (n + 1) + 6
                // Each word is mixed with its left neighbour z and right neighbour y, wrapping
                // around, so z starts as the last word.
                var z = v[n]
                var y: Int
                var p: Int
                var e: Int
                sum = 0
                do {
                    sum += delta
                    // e is bits 2–3 of sum; combined with the low two bits of p it selects one of
                    // the four key ints.
                    e = (sum ushr 2) and 3
                    p = 0
                    // Updates words 0..n-1 in place, each using the just-updated previous word as
                    // z; the last word is handled after the loop with v[0] as its right neighbour.
                    while (p < n) {
                        y = v[p + 1]
                        z = ((((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4))) xor
                                ((y xor sum) + (z xor k[(p and 3) xor e]))) + v[p]
                        v[p] = z
                        p++
                    }
                    y = v[0]
                    z = ((((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4))) xor
                            ((y xor sum) + (z xor k[e xor (p and 3)]))) + v[n]
                    v[n] = z
                } while (--q > 0)
            }
            // Unpacks back to little-endian bytes, the inverse of toIntArray, giving v.size * 4
            // bytes.
            val bytes = ByteArray(v.size shl 2)
            for (i in bytes.indices) bytes[i] = (v[i ushr 2] ushr ((i and 3) shl 3) and 0xff).toByte()
            return bytes
        }

        /**
         * 字节数组按小端序转换为 int 数组
         */
        @JvmStatic
        fun toIntArray(data: ByteArray): IntArray {
            val intArray = IntArray((data.size + 3) ushr 2)
            for (i in data.indices) intArray[i ushr 2] = intArray[i ushr 2] or ((data[i].toInt() and 0xff) shl ((i and 3) shl 3))
            return intArray
        }

        /**
         * 将时间转换为毫秒
         *
         * @param duration 时间
         * @param unit     时间单位
         * @return 时间（毫秒），上限为 Long.MAX_VALUE / 2
         */
        @JvmStatic
        fun convertToMillis(duration: Long, unit: TimeUnit2): Long {
            // Only ordinals 2 to 6 have a factor (1, 1 000, 60 000, 3 600 000, 86 400 000); any
            // other ordinal goes to the precondition helper, and the return 0L is reached only if
            // that helper returns.
            val millisMultiplier = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> (60 * 1000L)
                5 -> (60 * 60 * 1000L)
                6 -> (24 * 60 * 60 * 1000L)
                else -> {
                    Preconditions.throwIllegalStateWithPrefix(
                        unit,
                        "Wrong unit for millisMultiplier: "
                    )
                    return 0L
                }
            }
            if (duration == 0L) {
                return 0L
            }
            // The cases of 1 and of factor 1 skip the multiplication and return the other operand
            // when it is within the cap.
            if (duration == 1L) {
                if (millisMultiplier <= 4611686018427387903L) return millisMultiplier
            } else if (millisMultiplier == 1L) {
                if (duration <= 4611686018427387903L) return duration
            } else {
                // Sums the significant bit lengths of both operands, an upper bound on the
                // product's bit length: 90 (7 bits) times 60 000 (16 bits) gives 23 < 63, so 5 400
                // 000 is returned directly.
                val durationOccupiedBits =
                    128 - duration.countLeadingZeroBits() - millisMultiplier.countLeadingZeroBits()
                if (durationOccupiedBits < 63) return duration * millisMultiplier else {
                    // A 63-bit bound cannot overflow a Long but can exceed the cap, so the product
                    // is checked; 64 or more bits go straight to the cap.
                    if (durationOccupiedBits <= 63) {
                        val result = duration * millisMultiplier
                        if (result <= 4611686018427387903L) return result
                    }
                }
            }
            return 4611686018427387903L
        }

        /**
         * 图片半透明化
         *
         * @param rs 图片数据
         * @return byte数组形式的png图片
         */
        @JvmStatic
        fun halfTransparentPng(rs: ByteArray): ByteArray {
            val image = BitmapFactory.decodeByteArray(rs, 0, rs.size)
            val originHeight = image.height
            val originWidth = image.width
            val bitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            //*****************设置透明度*****************
            val paint = Paint()
            paint.alpha = 128
            //*****************绘制图片*******************
            canvas.drawBitmap(image, 0f, 0f, paint)
            val baos = ByteArrayOutputStream()
            //************转换bitmap到byte[]***************************
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            // Both bitmaps are recycled only after compress has written the bytes; recycling
            // earlier would leave nothing to encode.
            image.recycle()
            bitmap.recycle()
            return baos.toByteArray()
        }

        /**
         * 裁切图片并缩放成 256x256 的方形
         *
         * @param rs 图片数据
         * @return byte数组形式的png图片
         */
        @JvmStatic
        fun cropAndScale(rs: ByteArray, left: Int, top: Int, width: Int, height: Int): ByteArray {
            val image = BitmapFactory.decodeByteArray(rs, 0, rs.size)
            val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            canvas.drawBitmap(
                image,
                Rect(left, top, width + left, height + top),
                Rect(0, 0, 256, 256),
                paint
            )
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            image.recycle()
            bitmap.recycle()
            return baos.toByteArray()
        }

        /**
         * 在当前线程上运行协程并阻塞，直到其完成
         */
        @JvmStatic
        fun runBlocking(context: CoroutineCtx, block: Function2<Any?, Any?, Any?>): Any? {
            val interceptorKey = InterceptorKey.instance
            val interceptor = context.get(interceptorKey) as Interceptor?
            val globalScope = GlobalCoroutineScope.instance
            val eventLoop: EventLoopBase?
            var newContext: CoroutineCtx
            // With no interceptor in context, a thread event loop is obtained and added to the
            // context. With one, the current thread's loop, if any, is only used for pumping
            // below.
            if (interceptor == null) {
                val threadLoop = ThreadEventLoop.obtain()
                eventLoop = threadLoop
                newContext = ContextFactory.newContext(globalScope, context.plus(threadLoop), true)
            } else {
                eventLoop = ThreadEventLoop.current.get() as EventLoopBase?
                newContext = ContextFactory.newContext(globalScope, context, true)
            }
            // Without an interceptor the coroutine falls back to the default dispatcher
            val defaultDispatcher = DispatcherHolder.defaultDispatcher
            if (newContext !== defaultDispatcher && newContext.get(interceptorKey) == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
            val task = BlockingTask(newContext, Thread.currentThread(), eventLoop)
            task.start(StartMode.DEFAULT, task, block)
            val loop = task.eventLoop
            // The use count is raised for the whole pumping loop and lowered in finally, even if
            // the loop throws.
            loop?.incrementUseCount(false)
            try {
                while (true) {
                    // With no event loop the thread parks for Long.MAX_VALUE nanoseconds, until it
                    // is unparked.
                    val parkNanos = loop?.processNextEvent() ?: Long.MAX_VALUE
                    // The state is checked after processing and before parking, so a completion
                    // caused by that event ends the loop without waiting.
                    if (task.getStateValue() !is IncompleteState) {
                        break
                    }
                    LockSupport.parkNanos(task, parkNanos)
                    // Thread.interrupted clears the flag; the interrupt cancels the coroutine but
                    // does not leave the loop, which keeps waiting until the task completes.
                    if (Thread.interrupted()) {
                        task.cancelCoroutine(InterruptedException())
                    }
                }
            } finally {
                loop?.decrementUseCount(false)
            }
            val result = StateUtils.unbox(task.getStateValue())
            val failure = result as? CompletedWithError
            if (failure != null) {
                throw failure.cause
            }
            return result
        }

        @JvmStatic
        fun sha256Hex(content: String?): String {
            val algorithm = "SHA-256"
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(algorithm)) {
                SafeLog.warn("SHA", "content or algorithm is null.")
                return ""
            }
            if (!containsSafeAlgorithm(algorithm)) {
                SafeLog.warn("SHA", "algorithm is not safe or legal")
                return ""
            }
            return HexUtil.toHexString(sha256ByDigest(content!!, algorithm))
        }

        /**
         * Returns an empty array when encoding, the whitelist check or the digest lookup fails.
         */
        private fun sha256ByDigest(content: String, algorithm: String): ByteArray {
            val contentBytes: ByteArray = try {
                content.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                SafeLog.warn("SHA", "Error in generate SHA UnsupportedEncodingException")
                ByteArray(0)
            }
            if (TextUtils.isEmpty(algorithm)) {
                SafeLog.warn("SHA", "content or algorithm is null.")
                return ByteArray(0)
            }
            if (!containsSafeAlgorithm(algorithm)) {
                SafeLog.warn("SHA", "algorithm is not safe or legal")
                return ByteArray(0)
            }
            return try {
                val md = MessageDigest.getInstance(algorithm)
                md.update(contentBytes)
                md.digest()
            } catch (e: NoSuchAlgorithmException) {
                SafeLog.warn("SHA", "Error in generate SHA NoSuchAlgorithmException")
                ByteArray(0)
            }
        }

        /**
         * Linear, exact-match scan of shaAlgorithms.
         */
        private fun containsSafeAlgorithm(algorithm: String): Boolean {
            for (anAlgorithm in shaAlgorithms) {
                if (anAlgorithm == algorithm) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun buildItemCards(itemDataList: List<ItemData>): ArrayList<ItemCard> {
            val result = ArrayList<ItemCard>()

            itemDataList.forEachIndexed { iIndex, iValue ->
                val hasTitle = !iValue.Title.isNullOrEmpty()
                val cards = ArrayList<NotificationItemCard>()
                if (hasTitle) {
                    cards.add(TitleCard(iValue.Title!!))
                } else {
                    cards.add(EmptyCard())
                }

                // Throws NullPointerException if an item's card list is null.
                cards.addAll(iValue.cards!!)

                // Only the last item gets a footer; any other item gets a trailing EmptyCard when
                // the next item has no title.
                if (iIndex == itemDataList.size - 1) {
                    cards.add(FooterCard())
                } else if (itemDataList[iIndex + 1].Title.isNullOrEmpty()) {
                    cards.add(EmptyCard())
                }

                // The second flag is true for each untitled item except the first one.
                result.add(
                    ItemCard(
                        cards,
                        !hasTitle && iIndex != 0,
                        false,
                        true
                    )
                )
            }

            return result
        }

        /**
         * 在指定上下文中直接（不经调度）执行挂起代码块，结束后恢复线程上下文
         */
        @JvmStatic
        suspend fun withThreadContext(
            context: CoroutineCtx,
            value: Any?,
            countOrElement: Any?,
            block: suspend Any?.() -> Any?
        ): Any? {
            val oldValue = ThreadContextUtil.updateThreadContext(context, countOrElement)
            try {
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    block.startCoroutineUninterceptedOrReturn(
                        value,
                        ContextFrameContinuation(continuation, context)
                    )
                }
            } finally {
                // If the block suspends, COROUTINE_SUSPENDED is returned at once and this finally
                // restores the old thread context at that point, before the block resumes.
                ThreadContextUtil.restoreThreadContext(context, oldValue)
            }
        }
    }
}
